/*
 * Encodes a player's seat state: an id, a state byte, then table and seat as unsigned shorts. A
 * presence byte follows, where bit 1 marks a lock-with id and bit 2 a see-with id. Each id is
 * written after the byte only when present.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

public class PlayerStateInfo extends Protocol{
	public final static int XY_ID = 22504;
	/**
	 * 30 is the longest encoding: 8+1+2+2+1, plus both optional 8-byte ids.
	 */
	public final static int MAX_LENGTH = 30;
	public PlayerStateInfo()
	{
		super(XY_ID, MAX_LENGTH);
		Reset();
	}
	
	@Override
	public void OnRead(bistream bs) {
		m_cuid = bs.readUint64();
		m_state = bs.readByte();
		m_tableid = bs.readUshort();
		m_sitorder = bs.readUshort();
		int d = bs.readByte();
		// An absent id reads back as 0, so 0 stands for "none" and cannot be sent as a real id.
		if((d&1)>0)
		{
			m_lockwith = bs.readUint64();
		}
		else
		{
			m_lockwith = 0;
		}		
		if((d&2)>0)
		{
			m_seewith = bs.readUint64();
		}
		else
		{
			m_seewith = 0;
		}
	}

	@Override
	public void OnWrite(bostream bs) {
		bs.writeUint64(m_cuid);
		bs.writeByte(m_state);
		bs.writeUshort(m_tableid);
		bs.writeUshort(m_sitorder);
		// Example: m_lockwith=7 and m_seewith=0 give d=1. Only the lock id follows, and the reader
		// sets m_seewith to 0.
		int d = 0;
		if(m_lockwith!=0)
			d|=1;
		if(m_seewith!=0)
			d|=2;
		bs.writeByte(d);
		
		if(m_lockwith!=0)
			bs.writeUint64(m_lockwith);
		
		if(m_seewith!=0)
			bs.writeUint64(m_seewith);
		
	}
	
	public void Reset()
	{
		
	}
	

	public long m_cuid; 
	public long m_lockwith;
	public long m_seewith; 
	public int m_state,m_tableid,m_sitorder; 
	

}
