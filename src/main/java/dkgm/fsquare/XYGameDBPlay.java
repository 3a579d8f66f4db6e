/*
 * Carries one move: last and current player, board coordinates, piece coordinates and a 5x5 piece
 * grid, 31 byte values in all. OnRead mirrors OnWrite field for field, so the two must change
 * together.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_PLAY;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameDBPlay extends Protocol{
	public static final int XY_ID = CMDT_DB_PLAY;
	public static final int MAX_LENGTH = 1020;
	public byte m_LastPlayer;
	public byte m_whoPlayer;
	public byte m_chessX;
	public byte m_chessY;
	public byte m_bordX;
	public byte m_bordY;
	public byte[][] m_chess = new byte[5][5];
	public XYGameDBPlay()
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
		// Board coordinates are written before piece coordinates, the reverse of their declaration
		// order.
		os.writeByte(m_bordX);
		os.writeByte(m_bordY);
		os.writeByte(m_chessX);
		os.writeByte(m_chessY);
		// The grid goes out row by row, with index i as the outer loop.
		for(int i=0;i<5;i++)
		{
			for(int j=0;j<5;j++)
				os.writeByte(m_chess[i][j]);
		}
	}
	@Override
	public void OnRead(bistream is) {
		m_LastPlayer = (byte)is.readByte();
		m_whoPlayer = (byte)is.readByte();
		m_bordX = (byte)is.readByte();
		m_bordY = (byte)is.readByte();
		m_chessX = (byte)is.readByte();
		m_chessY = (byte)is.readByte();
		for(int i=0;i<5;i++)
		{
			for(int j=0;j<5;j++)
				m_chess[i][j] = (byte)is.readByte();
		}
	}
}
