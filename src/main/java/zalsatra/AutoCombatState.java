/*
 * Protocol packet 22516 carrying an int curwait followed by a byte flag; OnWrite and OnRead use
 * that same order.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class AutoCombatState extends Protocol {
	// 自动战斗状态 协议包
	public static final int XY_ID =22516;

	public static final int MAX_LENGTH = 21;

	public int curwait;
	public int flag;
	
	public void Reset() {

	}

	public AutoCombatState() {
		super(XY_ID, MAX_LENGTH);
		Reset();
	}

	@Override
	public void OnWrite(bostream bs) {
		bs.writeInt(curwait);
		bs.writeByte(flag);
	}

	@Override
	public void OnRead(bistream bs) {
		curwait = bs.readInt();
		flag = bs.readByte();
	}
}
