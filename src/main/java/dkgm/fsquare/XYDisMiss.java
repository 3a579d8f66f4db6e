/*
 * Protocol message 25013, at most 1020 bytes, whose body is one int flag, m_IsDismiss, written by
 * OnWrite and read back by OnRead in the same form.
 */
package dkgm.fsquare;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class XYDisMiss extends Protocol{
	final public static int XY_ID = 25013;
	final public static int MAX_LENGTH = 1020;

	public int m_IsDismiss;	
	
	public XYDisMiss( ) { 
		super(XY_ID, MAX_LENGTH); 
		Reset();
	}
	public void Reset( )
	{
	}
	@Override
	public void OnWrite(bostream bs) 
    {	
		bs.writeInt(m_IsDismiss);
		
	}
	@Override
	public void OnRead(bistream bs) 
	{
		m_IsDismiss  =  (int)bs.readInt();
		
	}	
	
}
