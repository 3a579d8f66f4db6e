/*
 * Carries a full game-state snapshot: who is to play, desk, state, mode and color bytes, a 20x20
 * board view, 21 int piece states, per-player arrays sized by PLAYER_COUNT, current coordinates, a
 * 5x5 piece grid and 16-slot names. OnWrite sends every part in a fixed order and OnRead decodes
 * the same sequence. The arrays are allocated once at construction and OnRead fills them element
 * by element, so references taken to them stay valid across reads.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_GAMEDATA;
import static dkgm.fsquare.XYconst.PLAYER_COUNT;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameData extends Protocol{
	public static final int XY_ID = CMDT_DB_GAMEDATA;
	public static final int MAX_LENGTH = 1020;
	public byte m_whoPlayer;
	public byte m_lstPlayer;
	public byte m_deskPlayer;
	public byte m_GameState;
	public byte m_GameMode;
	public byte m_myColor;
	/**
	 * These arrays are allocated by field initializers, which run after the super call and before
	 * the constructor calls Reset, so Reset can already use them.
	 */
	public byte[][] m_viewData = new byte[20][20];
	public int[] m_chessState = new int[21];
	public byte[] m_Role = new byte[PLAYER_COUNT];
	public byte[] m_reslut = new byte[PLAYER_COUNT];
	public byte[] m_addSorce = new byte[PLAYER_COUNT];
	public byte[] m_block = new byte[PLAYER_COUNT];
	public int[] m_nsorce = new int[PLAYER_COUNT];
	public int[] m_bTrust = new int[PLAYER_COUNT];
	public int[] m_leavePlay = new int[PLAYER_COUNT];
	public int[] m_GameEnd  = new int[PLAYER_COUNT];
	public byte[] m_index = new byte[PLAYER_COUNT];
	public byte m_chessX;
	public byte m_chessY;
	public byte m_bordX;
	public byte m_bordY;
	public byte[][] m_chess = new byte[5][5];
	/**
	 * Each name is a fixed 16 slots per player; OnWrite passes each char to writeByte and OnRead
	 * casts each byte back to char, so names go slot by slot with no length prefix.
	 */
	public char[][] m_name = new char[PLAYER_COUNT][16];
	public XYGameData()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{
	}
	@Override
	public void OnWrite(bostream os) {
		os.writeByte(m_whoPlayer);
		os.writeByte(m_lstPlayer);
		os.writeByte(m_deskPlayer);
		os.writeByte(m_GameState);
		os.writeByte(m_GameMode);
		os.writeByte(m_myColor);
		for(int i=0;i<20;i++)
		{
			for(int j=0;j<20;j++)
				os.writeByte(m_viewData[i][j]);
		}
		for(int i=0;i<21;i++)
		{
			os.writeInt(m_chessState[i]);
		}
		// Per-player arrays go out one whole array at a time, not interleaved per player: all
		// roles, then all results, and so on. With PLAYER_COUNT at 4 that is 16 bytes followed by
		// 16 ints, then the 4 index bytes.
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			os.writeByte(m_Role[i]);
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			os.writeByte(m_reslut[i]);
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			os.writeByte(m_addSorce[i]);
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			os.writeByte(m_block[i]);
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			os.writeInt(m_nsorce[i]);
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			os.writeInt(m_bTrust[i]);
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			os.writeInt(m_leavePlay[i]);
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			os.writeInt(m_GameEnd[i]);
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			os.writeByte(m_index[i]);
		}
		// As in the play messages, board coordinates precede piece coordinates on the wire.
		os.writeByte(m_bordX);
		os.writeByte(m_bordY);
		os.writeByte(m_chessX);
		os.writeByte(m_chessY);
		for(int i=0;i<5;i++)
		{
			for(int j=0;j<5;j++)
				os.writeByte(m_chess[i][j]);
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			for(int j=0;j<16;j++)
				os.writeByte(m_name[i][j]);
		}
	}
	@Override
	public void OnRead(bistream is) {
		// Read order must match OnWrite exactly; counting values, a full message is 519 bytes and
		// 37 ints.
		m_whoPlayer =(byte)is.readByte();
		m_lstPlayer =(byte)is.readByte();
		m_deskPlayer = (byte)is.readByte();
		m_GameState = (byte)is.readByte();
		m_GameMode = (byte)is.readByte();
		m_myColor = (byte)is.readByte();
		for(int i=0;i<20;i++)
		{
			for(int j=0;j<20;j++)
				m_viewData[i][j] = (byte)is.readByte();
		}
		for(int i=0;i<21;i++)
		{
			m_chessState[i] = is.readInt();
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			m_Role[i] = (byte)is.readByte();
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			m_reslut[i] = (byte)is.readByte();
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			m_addSorce[i] = (byte)is.readByte();
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			m_block[i] = (byte)is.readByte();
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			m_nsorce[i] = is.readInt();
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			m_bTrust[i] = (int)is.readInt();
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			m_leavePlay[i] = (int)is.readInt();
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			m_GameEnd[i] = (int)is.readInt();
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			m_index[i] = (byte)is.readByte();
		}
		m_bordX = (byte)is.readByte();
		m_bordY = (byte)is.readByte();
		m_chessX = (byte)is.readByte();
		m_chessY = (byte)is.readByte();
		for(int i=0;i<5;i++)
		{
			for(int j=0;j<5;j++)
				m_chess[i][j] = (byte)is.readByte();
		}
		for(int i=0;i<PLAYER_COUNT;i++)
		{
			for(int j=0;j<16;j++)
				m_name[i][j] = (char)is.readByte();
		}
	}
}
