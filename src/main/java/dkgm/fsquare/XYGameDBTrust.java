/*
 * Carries an int m_Trust and a byte m_who; the int goes on the wire first, the reverse of
 * declaration order, and OnRead reads them back in that same order.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_TRUST;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameDBTrust extends Protocol{
	public static final int XY_ID = CMDT_DB_TRUST;
	public static final int MAX_LENGTH = 1020;
	public byte m_who;
	public int m_Trust;
	public XYGameDBTrust()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{
		
	}
	@Override
	public void OnWrite(bostream os) {
		os.writeInt(m_Trust);
		os.writeByte(m_who);
	}
	@Override
	public void OnRead(bistream is) {
		m_Trust = is.readInt();
		m_who = (byte)is.readByte();
	}
}
