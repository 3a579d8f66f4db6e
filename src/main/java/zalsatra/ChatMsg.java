/*
 * Encodes and decodes one chat message. OnWrite and OnRead use the same field order: a flag, a
 * channel, then a ctrl byte. Color and font bytes come next only when ctrl is positive. Last are
 * two user id strings and the message text, with limits 50, 50 and 500 passed to the stream. Both
 * sides must keep this order exactly, because the ctrl byte alone decides whether the color and
 * font fields are there.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class ChatMsg extends Protocol
{	
	public static final int XY_ID=23002;
	public static final int MAX_LENGTH=1024;

	public static final int BEEP	=2;
	
	public static final int CHAT=0;			//游戏桌面中的公式房间中发送聊天	
	public static final int PRIVATECHAT=1;	//游戏桌面中发送私聊		
	public static final int ROOM=2;			//服务端自己发送房间聊天	
	public static final int GAME=3;			//服务端自己发送桌面消息	
	public static final int SYSTEM=4;		//系统消息
	public static final int BH=5;			//战报广播消息
	public static final int All=6;			//系统群发消息
	
	public static final int ADMIN=3;
	public static final int SERVER=4;
	public static final int PLAYER=0;
	public static final int TABLE=1;
	
	public int m_channel=0;	
	public int ctrl=0;
	public long m_color=0;
	public String m_fromuserid="";
	public String m_touserid="";
	public String m_msg="";
	public byte[] font;
	public int m_flag;
	public ChatMsg()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{
		
	}
	@Override
	public void OnWrite(bostream bs)
	{
		bs.writeByte(m_flag);
		bs.writeByte(m_channel);
		bs.writeByte(ctrl);
		// ctrl is also the font byte count: ctrl 3 sends a color and 3 font bytes, while ctrl 0
		// puts the sender id right after the three leading bytes.
		if(ctrl>0)
		{
			bs.writeUint(m_color);
			// When ctrl is positive, font must hold at least ctrl bytes.
			bs.writefromByteArray(font,0,ctrl);
		}
		bs.writeString2(m_fromuserid,50);
		bs.writeString2(m_touserid,50);
		
		bs.writeString2(m_msg,500);		
	}
	@Override
	public void OnRead(bistream bs)
	{
		
		m_flag=bs.readByte();
		m_channel=bs.readByte();
		ctrl=bs.readByte();
		if(ctrl>0)
		{
			m_color=bs.readUint();
			// Each read gets a new 260-byte buffer, and only its first ctrl bytes are filled.
			font=new byte[260];
			bs.readtoByteArray(font,0,ctrl);
		}
		
		m_fromuserid=bs.readString2(50);
		m_touserid=bs.readString2(50);
		
		m_msg=bs.readString2(500);
	}
}
