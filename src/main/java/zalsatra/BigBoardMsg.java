/*
 * Protocol packet 22512 carrying a 64-bit cuid, a byte flag and four fixed-width strings. OnWrite
 * and OnRead use the same order and widths of 50, 50, 100 and 200, which must stay matched for
 * both sides to agree.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class BigBoardMsg extends Protocol {
	// 大喇叭消息 协议包
	public static final int XY_ID =22512;

	public static final int MAX_LENGTH = 412;

	public long cuid;
	public int flag;
	public String szName="";
	public String szNike="";
	public String szMsg="";
	public String szUrl="";

	public void Reset() {

	}

	public BigBoardMsg() {
		super(XY_ID, MAX_LENGTH);
		Reset();
	}

	@Override
	public void OnWrite(bostream bs) {
		bs.writeUint64( cuid);
		bs.writeByte(flag);
		bs.writeString2(szName, 50);
		bs.writeString2(szNike, 50);
		bs.writeString2(szMsg, 100);
		bs.writeString2(szUrl, 200);
	}

	@Override
	public void OnRead(bistream bs) {
		cuid =bs.readUint64();
		flag = bs.readByte();
		szName = bs.readString2(50);
		szNike = bs.readString2(50);
		szMsg = bs.readString2(100);
		szUrl = bs.readString2(200);
	}
}
