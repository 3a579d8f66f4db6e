/*
 * Sends a desk number and a mode as two single bytes, written and read in the same order; Reset is
 * empty, so both stay zero after construction until a caller sets them.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_DESK;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameDBDesk extends Protocol{
	public static final int XY_ID = CMDT_DB_DESK;
	public static final int MAX_LENGTH = 1020;
	// 构造函数
	public XYGameDBDesk()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	// 重设函数
	public void Reset()
	{
		
	}
	public byte m_desk;
	public byte m_mode;
	public void OnWrite(bostream os)
	{
		os.writeByte(m_desk);
		os.writeByte(m_mode);
	}
	public void OnRead(bistream is)
	{
		m_desk = (byte)is.readByte();
		m_mode = (byte)is.readByte();
	}
};
