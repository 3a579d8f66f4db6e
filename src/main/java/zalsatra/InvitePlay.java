/*
 * Protocol 23003 carrying only one cuid, written and read as a single Uint64. MAX_LENGTH 8 is
 * exactly that value's size.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

/***
** 邀请我玩游戏
**/

class InvitePlay extends Protocol{

	public InvitePlay() {

		super(XY_ID, MAX_LENGTH);

		this.Reset();
	}
	

	
	public static final int XY_ID     = (23003);
	public static final int MAX_LENGTH = (8);
	
	public long  cuid=0;
	
	public void Reset()
	{
		
	}
	
	public void OnWrite(bostream out)
	{
		out.writeUint64(cuid);
	}
	
	public void OnRead(bistream in)
	{
		cuid = in.readUint64();
	}
}
