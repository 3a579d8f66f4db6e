/*
 * Chat message packet with protocol id 24001 and a 2048-byte limit. OnWrite and OnRead handle the
 * same seven fields in the same order with the same string widths, 50, 1024 and 50. A change to
 * one method must be mirrored in the other, or peers will misread every field that follows it.
 */
package dkgm.fsquare;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class GameChatMsg extends Protocol
{
	// 协议号
	public static final int XY_ID = 24001;
	public static final int MAX_LENGTH = 2048;
	
	// 游戏内容
	public long cuid;
	public String userId;
	public String msgStr;
	public int msgInt;
	public int ctrlInt;
	public String touser;
	//字体
	public int cs;
	// 构建函数
	public GameChatMsg()
	{
		super(XY_ID, MAX_LENGTH);
		Reset();
	}
	
	// 复位
	public void Reset()
	{

	}

	public void OnWrite(bostream bs)
	{
		bs.writeUint64(cuid);
		bs.writeString2(userId,50);
		bs.writeString2(msgStr,1024);
		bs.writeInt(msgInt);
		bs.writeInt(ctrlInt);
		bs.writeString2(touser,50);
		bs.writeInt(cs);
	}

	public void OnRead(bistream bs)
	{
		cuid = bs.readUint64();
		userId = bs.readString2(50);
		msgStr = bs.readString2(1024);
		msgInt = bs.readInt();
		ctrlInt = bs.readInt();
		touser = bs.readString2(50);
		cs  =bs.readInt();
	}
}
