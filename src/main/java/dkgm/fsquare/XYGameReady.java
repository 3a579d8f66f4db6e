/*
 * Carries one int, m_flag, as the whole message; OnWrite and OnRead move just that int, and it is
 * zero after construction because Reset sets nothing.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_READY;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameReady extends Protocol{
	public static final int XY_ID = CMDT_DB_READY;
	public static final int MAX_LENGTH = 1020;
	public int m_flag;
	public XYGameReady()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{
		
	}
	@Override
	public void OnWrite(bostream os) {
		os.writeInt(m_flag);
	}
	@Override
	public void OnRead(bistream is) {
		m_flag = is.readInt();
	}
}
