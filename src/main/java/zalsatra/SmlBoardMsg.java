/*
 * Horn broadcast under protocol 22510: a flag byte, two 64-bit unsigned ids, a name and a nickname
 * each written with size 50, and message text written with size 100, all written and read in that
 * order. The ids and strings default to 0 and empty, so a fresh instance can be written without
 * setting them.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

//小喇叭及中喇叭
class SmlBoardMsg extends Protocol
{	
	public final static int XY_ID = 22510;
	public final static int MAX_LENGTH = 220;
	
	public int flag;//1-大喇叭 2-小喇叭
	public long user = 0L;
	public long ruid = 0L;
	public String username = "";
	public String usernike = "";
	public String msg = "";

	public SmlBoardMsg()  {
		super(XY_ID,MAX_LENGTH);
		this.Reset();
	}

	public void Reset() {

	}	

	public void OnWrite(bostream os) {
		os.writeByte(flag); 
		os.writeUint64(user);   
		os.writeUint64(ruid);   
		os.writeString2(username,50);   
		os.writeString2(usernike,50);   
		os.writeString2(msg,100);   
	}
	
	public void OnRead(bistream is) {		
		flag = is.readByte(); 
		user = is.readUint64(); 
		ruid = is.readUint64(); 
		username = is.readString2(50);
		usernike = is.readString2(50);
		msg = is.readString2(100);
	}			
}
