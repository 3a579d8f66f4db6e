/*
 * Sends a player action as one byte from the action constants. Sit down, can start, game ready and
 * watch are also followed by table id, seat and a password limited to 20.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

public class ReqPlayerAct extends Protocol{
	public final static int XY_ID = 22505;
	public final static int MAX_LENGTH = 250;

	public ReqPlayerAct()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{
		
	}
	
	
	@Override
	public void OnWrite(bostream bs) {
		bs.writeByte(m_Action);
		// The reader and the writer must test the same action set, or the bytes after the action
		// byte get out of step.
		if(m_Action == SITDOWN || m_Action == CANSTART || m_Action == GAMEREADY|| m_Action == SEEWAR)
		{
			bs.writeShort(m_TableID);
			bs.writeByte(m_SitOrder);
			bs.writeString2(m_PWD,20);
		}
		else if(m_Action == GAMEREADY)
		{
			bs.writeByteArraybyByte(m_Data,200);
		}
	}

	@Override
	public void OnRead(bistream bs) {
		m_Action = bs.readByte();
		if(m_Action == SITDOWN || m_Action == CANSTART || m_Action == GAMEREADY|| m_Action == SEEWAR)
		{
			m_TableID = bs.readShort();
			m_SitOrder = bs.readByte();
			m_PWD = bs.readString2(20);
		}
		else if(m_Action == GAMEREADY)
		{
			m_Data = bs.readByteArraybyByte(200);
		}
	}

	/**
	 * STANDUP and AUTOBATTLE fall outside that set and carry only the action byte.
	 */
	public static final int SITDOWN = 1;
	public static final int STANDUP = 2;
	public static final int CANSTART= 3;
	public static final int SEEWAR  = 4;
	public static final int GAMEREADY = 5;
	public static final int AUTOBATTLE = 6;
	

	public int m_Action;
	public int m_SitOrder,m_TableID;
	public String m_PWD;
	public byte[] m_Data;
	

	
}
