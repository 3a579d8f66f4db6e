/*
 * Start-game message under protocol 23001 that carries a single byte, m_CanStart, written and read
 * with no other fields.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class StartGame extends Protocol
{	
	
	public final static int XY_ID = 23001;
	public final static int MAX_LENGTH = 1;
	

	public StartGame()  {
		super(XY_ID,MAX_LENGTH);
		this.Reset();
	}

	public void Reset() {

	}	
	public int m_CanStart;
	public void OnWrite(bostream os) {	
		os.writeByte(m_CanStart);
	}
	
	public void OnRead(bistream is) {			
		this.m_CanStart = is.readByte();	
	}			
}
