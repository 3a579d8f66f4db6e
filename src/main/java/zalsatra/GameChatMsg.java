/*
 * Carries one chat message as protocol 24001 with a 2048 ceiling. OnWrite and OnRead handle the
 * same seven fields in the same order, so any change to one must be mirrored in the other to keep
 * both sides aligned.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class GameChatMsg extends Protocol{
	public GameChatMsg() {
		super(XY_ID, MAX_LENGTH);
		
		this.Reset();
	}
	
	
	
	public static final int XY_ID     = (24001);
	public static final int MAX_LENGTH = (2048);
	
	public long cuid;
	public String userId;
	public String msgStr;
	public int msgInt;
	public int ctrlInt;
	public String touser;
	public int cs;
	public void Reset()
	{
	}
	
	public void OnWrite(bostream out)
	{
		out.writeUint64(this.cuid);
		// Each string goes through writeString2 with its own size argument: 50 for user names and
		// 1024 for the text. OnRead passes the same values for the same fields.
		out.writeString2(this.userId, 50);
		out.writeString2(this.msgStr, 1024);
		out.writeInt(this.msgInt);
		out.writeInt(this.ctrlInt);
		out.writeString2(this.touser, 50);
	 	out.writeInt(this.cs);
	}
	
	public void OnRead(bistream in)
	{
		this.cuid = in.readUint64();
		this.userId = in.readString2(50);
		this.msgStr = in.readString2(1024);
		this.msgInt = in.readInt();
		this.ctrlInt = in.readInt();
		this.touser = in.readString2(50);
		this.cs = in.readInt();
	}
}
