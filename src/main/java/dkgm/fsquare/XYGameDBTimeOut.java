/*
 * Carries one byte, m_who, as the whole message; OnWrite and OnRead move just that byte, and the
 * empty Reset leaves it at zero after construction.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_TIMEOUT;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameDBTimeOut extends Protocol{
	public static final int XY_ID = CMDT_DB_TIMEOUT;
	public static final int MAX_LENGTH = 1020;
	public byte m_who;
	public XYGameDBTimeOut()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{
		
	}
	@Override
	public void OnWrite(bostream os) {
		os.writeByte(m_who);
	}

	@Override
	public void OnRead(bistream is) {
		m_who = (byte)is.readByte();
	}
}
