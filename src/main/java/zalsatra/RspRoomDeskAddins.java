/*
 * Carries one desk's info under protocol 22004, handing both encoding and decoding entirely to
 * CDeskInfo.
 */
package zalsatra;

import game.GameDef.CDeskInfo;
import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class RspRoomDeskAddins extends Protocol
{	
	
	public final static int XY_ID = 22004;
	public final static int MAX_LENGTH = 6001;
	

	public RspRoomDeskAddins()  {
		super(XY_ID,MAX_LENGTH);
		this.Reset();
	}

	public void Reset() {

	}	

	public CDeskInfo m_DeskInfo;
	public void OnWrite(bostream os) {	
		m_DeskInfo.OnWrite(os);
	}
	
	public void OnRead(bistream is) {			
		// Each read builds a fresh CDeskInfo; OnWrite needs m_DeskInfo to be set first, or it
		// throws a NullPointerException.
		this.m_DeskInfo = new CDeskInfo();
		this.m_DeskInfo.OnRead(is);
	}			
}
