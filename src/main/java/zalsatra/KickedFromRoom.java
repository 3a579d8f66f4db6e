/*
 * Protocol 22014 carrying icause as a short, szCause with size argument 300, and an int param, in
 * that order both ways. The -1 and empty-string defaults remain if OnRead is never called.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

/**
 * 被踢出房间
 */
class KickedFromRoom extends Protocol{

	public KickedFromRoom() {
		super(XY_ID, MAX_LENGTH);
		
		this.Reset();
	}
	public static final int XY_ID      = (22014);
	public static final int MAX_LENGTH = (308);
	
	public int icause = -1;
	public String szCause = "";
	public int param = -1;
	
	public void Reset() { }
	
	public void OnWrite(bostream out)
	{
		out.writeShort(icause);
		out.writeString2(szCause,300);
		out.writeInt(param);
	}
	
	public void OnRead(bistream in)
	{
		icause = in.readShort();
		szCause = in.readString2(300);
		param = in.readInt();
	}
}
