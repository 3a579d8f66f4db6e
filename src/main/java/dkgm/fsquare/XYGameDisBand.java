/*
 * Carries a single game-state byte, m_GameState; OnWrite and OnRead each move exactly that one
 * byte, and it stays zero after construction since Reset is empty.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_DISBAND;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameDisBand extends Protocol{
	public static final int XY_ID = CMDT_DB_DISBAND;
	public static final int MAX_LENGTH = 1020;
	public byte m_GameState;
	public XYGameDisBand()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{
		
	}
	@Override
	public void OnWrite(bostream os) {
		os.writeByte(m_GameState);
	}

	@Override
	public void OnRead(bistream is) {
		m_GameState =(byte) is.readByte();
	}
}
