/*
 * Notice that the server will close, under protocol 22015: a one-byte cause code, a cause text
 * written with size 300 and an int parameter, encoded and decoded in that order. Fields default to
 * zero or empty, so a fresh instance can be written without setting them.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class ServerWillClose extends Protocol
{	
	public final static int XY_ID = 22015;
	public final static int MAX_LENGTH = 308;

	public int		icause = 0;
	public String	szCause = "";
	public int		param = 0;//如果输入输出报错，表示进程号
	
	public ServerWillClose()  {
		super(XY_ID,MAX_LENGTH);
		this.Reset();
	}

	public void Reset() {
	}	
	
	
	public void OnWrite(bostream os) {	
		os.writeByte(icause);
		os.writeString2(szCause, 300);
		os.writeInt(param);
	}
	
	public void OnRead(bistream is) {			
		icause = is.readByte();			
		szCause = is.readString2(300);			
		param = is.readInt();			
	}			
}
