/*
 * Protocol 22503 announcing that a user left. It carries cuid, lid, iparam, icouse and a reason
 * string written with size argument 250, in that order both ways.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class GameUserLeaved extends Protocol {
	public GameUserLeaved() {
		super(XY_ID, MAX_LENGTH);
		
		this.Reset();
	}
	
	public static final int XY_ID    	= (22503);
	public static final int MAX_LENGTH  = (270);
	
	public void Reset()
	{
	}
	public long cuid;
	public int  lid;
	public int iparam;     
	public int    icouse;
	public String szCouse;
	
	public void OnWrite(bostream out)
	{
		out.writeUint64(cuid);
		out.writeInt(lid);
		out.writeInt(iparam);
		out.writeInt(icouse);
		out.writeString2(szCouse,250);
	}
	public void OnRead(bistream in)
	{
		cuid   = in.readUint64();
		lid      = in.readInt();
		iparam = in.readInt();
		icouse = in.readInt();
		szCouse = in.readString2(250);
	}
}
