/*
 * Connection-failure notice under protocol 30003, made of two ints written and read as error then
 * param. Both start at -1, which is what an instance holds before it is read or assigned.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class SocketClose extends Protocol
{	
	public final static int XY_ID = 30003;
	public final static int MAX_LENGTH = 8;
	

	public SocketClose()  {
		super(XY_ID,MAX_LENGTH);
		this.Reset();
	}

	public void Reset() {

	}	
	
	public int error = -1; //连接故障的ID
	public int param = -1; //连接故障的参考值，可能为进程号

	public void OnWrite(bostream os) {	
		os.writeInt(error);
		os.writeInt(param);
	}
	
	public void OnRead(bistream is) {			
		error = is.readInt();			
		param = is.readInt();
	}			
}
