/*
 * Reply to a player action: a result code byte from the constants below, then a message string
 * limited to 250, written and read in that order.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class RespPlayerAct extends Protocol {
	public final static int XY_ID = 22506;
	public final static int MAX_LENGTH = 251;

	public RespPlayerAct()
	{
		super(XY_ID, MAX_LENGTH);
		Reset();
	}
	
	public void Reset()
	{	
		
	}
	
	@Override
	public void OnWrite(bostream bs) {
		bs.writeByte(m_flag);
		bs.writeString2(msg,250);
	}
	
	@Override
	public void OnRead(bistream bs) {
		m_flag = bs.readByte();
		msg = bs.readString2(250);
	}
	
	
	/**
	 * The codes run from 0 to 29 with no gaps, so all fit the single byte that m_flag is sent in.
	 * SUCCESS is 0.
	 */
	public static final int SUCCESS = 0;
	public static final int ROOMAUTOSTART = 1;
	public static final int NOTABLE = 2;
	public static final int NOSEAT = 3;
	public static final int TABLEINSET = 4;
	public static final int TABLENOTNORMAL = 5;
	public static final int TABLENOTPLAY = 6;
	public static final int PLAYINGNOTSTAND = 7;
	public static final int SEEINGNOTSTAND = 8;
	public static final int IPCONFLICT = 9;
	public static final int OTHERNETSLOW = 10;
	public static final int OTHERESCAPE = 11;
	public static final int OTHERLOWJF = 12;
	public static final int OTHERLOWSR = 13;
	public static final int YOURNETSLOW = 14;
	public static final int YOURESCAPE = 15;
	public static final int YOURLOWJF = 16;
	public static final int YOURLOWSR = 17;
	public static final int PWDERROR = 18;
	public static final int SITCONDITIONERR = 19;
	public static final int OTHERSSEAT = 20;
	public static final int OTHERSITDOWN = 21;
	public static final int INTABLE = 22;
	public static final int SEECONDITIONERR = 23;
	public static final int NOTWAITPLAY = 24;
	public static final int NOTJIONMATCH = 25;
	public static final int NOTPARTNER = 26;
	public static final int NOTMATCHGAMETIME = 27;
	public static final int CANNOTSEE = 28;
	public static final int OTHERERR = 29;
	/**
	 * OnRead fills this from one byte. Compare it against the constants above.
	 */
	public int m_flag;
	public String msg;
	
}
