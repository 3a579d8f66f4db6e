/*
 * Carries a single mode byte; OnWrite and OnRead each move exactly one byte, and the empty Reset
 * leaves m_mode at zero until a caller sets it.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_MODE;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameDBMode extends Protocol{
	public static final int XY_ID = CMDT_DB_MODE;
	public static final int MAX_LENGTH = 1020;
	// 构造函数
	public XYGameDBMode()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	// 重设函数
	public void Reset()
	{
		
	}
	public byte m_mode;
	public void OnWrite(bostream os)
	{
		os.writeByte(m_mode);
	}
	public void OnRead(bistream is)
	{
		m_mode = (byte)is.readByte();
	}
};
