/*
 * Asks for a match order: a flag byte, then a start value and an end value, each an unsigned
 * short, read back in the same order.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class ReqMatchOrder extends Protocol {
	public final static int XY_ID = 22517;
	public final static int MAX_LENGTH = 21;
	/**
	 * These fields are package-private, so only code in zalsatra can set them.
	 */
	int flag;
	int start;
	int end;

	public ReqMatchOrder() {
		super(XY_ID, MAX_LENGTH);
		Reset();
	}

	public void Reset() {

	}

	@Override
	public void OnRead(bistream bs) {
		flag = bs.readByte();
		start = bs.readUshort();
		end = bs.readUshort();
	}

	@Override
	public void OnWrite(bostream bs) {
		bs.writeByte(flag);
		bs.writeUshort(start);
		bs.writeUshort(end);
	}
}
