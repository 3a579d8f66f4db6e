/*
 * Carries a flag byte and a message limited to 100 under CMDT_ZEROJF. MAX_LENGTH adds 4 to that
 * 100.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class ZeroJfMsg extends Protocol {
	public static final int XY_ID   = (XYID_Protocol_AG40_GameSvr.CMDT_ZEROJF);
	public static final int MAX_LENGTH = 4+100;
	public ZeroJfMsg () {
        super(XY_ID,MAX_LENGTH);
        Reset();
    }
	
	public void Reset() {
	}	
	public int  flag;       
    public String    msg;	
    
	public void OnWrite(bostream bs) {
		// The write and read order must match: the flag first, then the message, with the same
		// limit of 100.
		bs.writeByte(flag);
		bs.writeString2(msg,100);      
	}
	
	public void OnRead(bistream bs) {
		flag=bs.readByte();
		msg=bs.readString2(100);
	}                  
}
