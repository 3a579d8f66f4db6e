/*
 * Carries a play message holding the last and current player, a piece id, an int flag, board and
 * piece coordinates, a 5x5 piece grid and a full 20x20 board. OnRead reads the fields in exactly
 * the order OnWrite writes them, so a field added to one must go in the same place in the other.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_CLPLAY;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameCLPlay extends Protocol{
	public static final int XY_ID = CMDT_DB_CLPLAY;
	public static final int MAX_LENGTH = 1020;
	public byte m_LastPlayer;
	public byte m_whoPlayer;
	public int Isbeat;
	public byte m_ChessId;
	public byte m_chessX;
	public byte m_chessY;
	public byte m_bordX;
	public byte m_bordY;
	public byte[][] m_Chess = new byte[5][5];
	public byte[][] m_BordChess = new byte[20][20];
	public XYGameCLPlay()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{
	}
	@Override
	public void OnWrite(bostream os) {
		os.writeByte(m_LastPlayer);
		os.writeByte(m_whoPlayer);
		os.writeByte(m_ChessId);
		// Isbeat is the only int here, and on the wire it sits between the piece id and the board
		// coordinates rather than where it is declared.
		os.writeInt(Isbeat);
		os.writeByte(m_bordX);
		os.writeByte(m_bordY);
		os.writeByte(m_chessX);
		os.writeByte(m_chessY);
		for(int i=0;i<5;i++)
		{
			for(int j=0;j<5;j++)
				os.writeByte(m_Chess[i][j]);
		}
		for(int i=0;i<20;i++)
		{
			for(int j=0;j<20;j++)
				os.writeByte(m_BordChess[i][j]);
		}
	}
	@Override
	public void OnRead(bistream is) {
		m_LastPlayer = (byte)is.readByte();
		m_whoPlayer = (byte)is.readByte();
		m_ChessId = (byte)is.readByte();
		Isbeat = is.readInt();
		m_bordX = (byte)is.readByte();
		m_bordY = (byte)is.readByte();
		m_chessX = (byte)is.readByte();
		m_chessY = (byte)is.readByte();
		for(int i=0;i<5;i++)
		{
			for(int j=0;j<5;j++)
				m_Chess[i][j] = (byte)is.readByte();
		}
		for(int i=0;i<20;i++)
		{
			for(int j=0;j<20;j++)
				m_BordChess[i][j] = (byte)is.readByte();
		}
	}
}
