/*
 * Carries the start of a game: a color byte, the player to move, and one role byte per player.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_START;
import static dkgm.fsquare.XYconst.PLAYER_COUNT;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameStart extends Protocol{
	public static final int XY_ID = CMDT_DB_START;
	public static final int MAX_LENGTH = 1020;
	
	
	public byte m_whoPlay;
	public byte m_color;
	public byte[] m_Role = new byte[PLAYER_COUNT]; 
	
	//构造函数
	public XYGameStart()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	
	
	
	//重设函数
	public void Reset()
	{
			
	}
	@Override
	public void OnWrite(bostream os) {
		// Color is written before m_whoPlay, the reverse of declaration order; the loop bound 4
		// equals PLAYER_COUNT, so the whole m_Role array is sent.
		os.writeByte(m_color);
		os.writeByte(m_whoPlay);
		for (int i = 0; i < 4; i++) {
			os.writeByte(m_Role[i]);
		}
	}
	@Override
	public void OnRead(bistream is) {
		m_color = (byte)is.readByte();
		m_whoPlay = (byte)is.readByte();
		for (int i = 0; i < 4; i++) {
			m_Role[i] = (byte)is.readByte();
		}
	}
};
