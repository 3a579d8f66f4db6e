/*
 * Carries a pop-up text: a 64-bit sender id, a name and a body passed to writeString2 with limits
 * 50 and 500, and a post byte. OnRead takes them in the same order.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class PopMsg extends Protocol {
	public final static int XY_ID = 22509;
	public final static int MAX_LENGTH = 562;

	public PopMsg()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	
	public void Reset()	
	{
		
	}

	@Override
	public void OnWrite(bostream bs) {
		bs.writeUint64(cuidAdmin);
		bs.writeString2(cuidName,50);
		
		bs.writeString2(msg,500);
		bs.writeByte(post);		
	}

	@Override
	public void OnRead(bistream bs) {
		cuidAdmin = bs.readUint64();
		cuidName = bs.readString2(50);
		
		msg = bs.readString2(500);
		post = bs.readByte();
	}
	/**
	 * The fields start non-null, so a fresh message can be written without setting the strings.
	 */
	public long cuidAdmin = 0;
	public String cuidName = "";
	public String msg = "";
	public int post = 0;
}
