/*
 * Carries end-of-game results for every player: a score, a result, a block byte, an added-score
 * byte and an index.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_GAMEEND;
import static dkgm.fsquare.XYconst.PLAYER_COUNT;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameEnd extends Protocol{
	public static final int XY_ID = CMDT_DB_GAMEEND;
	public static final int MAX_LENGTH = 1020;
	public int[] m_sorce = new int[PLAYER_COUNT];
	public byte[] m_result = new byte[PLAYER_COUNT];
	public byte[] m_block = new byte[PLAYER_COUNT];
	public byte[] m_addSorce = new byte[PLAYER_COUNT];
	public byte[] m_index = new byte[PLAYER_COUNT];
	//构造函数
	public XYGameEnd()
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
		// Unlike XYGameData, fields are interleaved per player: each player's int score is
		// followed by that player's four bytes before the next player starts, so with PLAYER_COUNT
		// at 4 this writes four groups of one int and four bytes.
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			os.writeInt(m_sorce[i]);
			os.writeByte(m_result[i]);
			os.writeByte(m_block[i]);
			os.writeByte(m_addSorce[i]);
			os.writeByte(m_index[i]);
		}
	}
	@Override
	public void OnRead(bistream is) {
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			m_sorce[i] = is.readInt();
			m_result[i] = (byte)is.readByte();
			m_block[i] = (byte)is.readByte();
			m_addSorce[i] = (byte)is.readByte();
			m_index[i] = (byte)is.readByte();
			
		}
	}

}
