/*
 * Carries one boolean, m_IsOutCard, written with writeBoolean and read back with readBool; it is
 * false after construction because Reset sets nothing.
 */
package dkgm.fsquare;

import static dkgm.fsquare.XYconst.CMDT_DB_ROBOT;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYGameDBRobot extends Protocol{
	public static final int XY_ID = CMDT_DB_ROBOT;
	public static final int MAX_LENGTH = 1020;
	// 构造函数
	public XYGameDBRobot()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	// 重设函数
	public void Reset()
	{
		
	}
	public boolean m_IsOutCard;
	public void OnWrite(bostream os)
	{
		os.writeBoolean(m_IsOutCard);
	}
	public void OnRead(bistream is)
	{
		m_IsOutCard = is.readBool();
	}
};
