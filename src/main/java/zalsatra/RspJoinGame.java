/*
 * Message 22012 carrying two byte flags and then a string sized 300, read and written in that
 * order.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class RspJoinGame extends Protocol {

	public static final int XY_ID = 22012;

	public int m_flag;
	public int m_flag2;
	public String failmsg;

	public static final int MAX_LENGTH = 320;

	public RspJoinGame() {
		super(XY_ID, MAX_LENGTH);
		Reset();

	}

	public void Reset() {
	}

	public void OnWrite(bostream bs) {
		bs.writeByte(m_flag);
		bs.writeByte(m_flag2);
		bs.writeString2(failmsg, 300);
	}

	public void OnRead(bistream bs) {
		m_flag = bs.readByte();
		m_flag2 = bs.readByte();
		failmsg = bs.readString2(300);
	}
}
