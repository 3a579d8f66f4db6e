/*
 * Carries an int end flag and a byte naming a player; on the wire the int comes first, the reverse
 * of the field order, and OnRead must keep that order to decode it.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_PLAYEND;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameDBPlayEnd extends Protocol{
	public static final int XY_ID = CMDT_DB_PLAYEND;
	public static final int MAX_LENGTH = 1020;
	public byte m_whoEnd;
	public int m_playEnd;
	public XYGameDBPlayEnd()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{
	}
	@Override
	public void OnWrite(bostream os) {
		os.writeInt(m_playEnd);
		os.writeByte(m_whoEnd);
	}
	@Override
	public void OnRead(bistream is) {
		m_playEnd = is.readInt();
		m_whoEnd = (byte)is.readByte();
	}
}
