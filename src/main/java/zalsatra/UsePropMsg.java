/*
 * Prop-use message under protocol 22513. It holds a flag, message text, a sender cuid and name,
 * then m_num, m_tid, m_pid and m_param, and finally a target cuid and meto text. The three ids use
 * signed 64-bit calls, unlike the unsigned 64-bit calls in SmlBoardMsg and RspStartupGameInfo.
 * Both methods must keep this exact order, and all fields default to zero or empty so a fresh
 * instance can be written as is.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class UsePropMsg extends Protocol
{	
	public final static int XY_ID = 22513;
	public final static int MAX_LENGTH = 240;
	
	public int flag = 0;
	public String msg = "";
	public long cuid = 0L;
	public String name = "";
	public int m_num = 0;
	public int m_tid = 0;
	public long m_pid = 0L;
	public int m_param = 0;
	public long cuidto = 0L;
	public String meto = "";

	public UsePropMsg()  {
		super(XY_ID,MAX_LENGTH);
		this.Reset();
	}

	public void Reset() {

	}	

	public void OnWrite(bostream os) {		
		os.writeByte(flag); 
		os.writeString2(msg,100);  
		os.writeInt64(cuid);   
		os.writeString2(name,50);  
		os.writeInt(m_num);    
		os.writeInt(m_tid);    
		os.writeInt64(m_pid);  
		os.writeInt(m_param);  
		os.writeInt64(cuidto); 
		os.writeString2(meto,50);  
	}
	
	public void OnRead(bistream is) {		
		flag = is.readByte(); 
		msg = is.readString2(100);
		cuid = is.readInt64(); 
		name = is.readString2(50);
		m_num = is.readInt(); 
		m_tid = is.readInt(); 
		m_pid = is.readInt64(); 
		m_param = is.readInt();
		cuidto = is.readInt64();
		meto = is.readString2(50); 
	}			
}
