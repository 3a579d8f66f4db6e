/*
 * Protocol 24006 for a tool or emote used from one player on another. The whoask byte, emoID int
 * and whoreson byte come first, then both 64-bit CUIDs. OnRead reads them in that order.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class GameUseTool extends Protocol {
	public GameUseTool() {
		super(XY_ID, MAX_LENGTH);
		
		this.Reset();
	}
	
	public static final int XY_ID    = (24006);
	public static final int MAX_LENGTH = (2048);
	
	public void Reset()
	{
	}
	public long whoaskCUID = 0;
	public long whoresonCUID = 0;
	
	public int  emoID = 0;
	public int  whoask = 0;
	public int  whoreson = 0;
	
	public void OnWrite(bostream out)
	{
		out.writeByte(whoask);
		out.writeInt(emoID);
		out.writeByte(whoreson);
		
		out.writeUint64(whoaskCUID);
		out.writeUint64(whoresonCUID);
	}
	public void OnRead(bistream in)
	{
		whoask = in.readByte();
		emoID  = in.readInt();
		whoreson = in.readByte();
		
		whoaskCUID = in.readUint64();
		whoresonCUID = in.readUint64();
	}
}
