/*
 * Request to join a room. It has the same layout as the game join request, plus a character string
 * before the lock string, both given a limit of 50.
 */
package zalsatra;

import game.GameDef.SessionID;
import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class ReqJoinRoom extends Protocol {
	public final static int XY_ID = 22001;
	public final static int MAX_LENGTH = 166;
	public ReqJoinRoom()
	{
		super(XY_ID, MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{
		
	}
	@Override
	public void OnRead(bistream bs)
	{
		// Each read builds a new SessionID, so an earlier reference is left untouched.
		m_ssid =  new SessionID("");
		m_ssid.OnRead(bs);
		m_ruid = bs.readUint64();
		m_cause = bs.readShort();
		m_userip = bs.readInt();
		m_character = bs.readString2(50);
		m_lock = bs.readString2(50);
	}
	@Override
	public void OnWrite(bostream bs) {
		// There is no null guard here, so m_ssid must be set or read in before writing.
		m_ssid.OnWrite(bs);
		bs.writeUint64(m_ruid);
		bs.writeShort(m_cause);
		bs.writeInt(m_userip);
		bs.writeString2(m_character,50);
		bs.writeString2(m_lock,50);
	}
	public SessionID m_ssid;
	public long 	m_ruid;
	public int 		m_cause;
	public int 		m_userip;
	public String			m_character;
	public String			m_lock;
}
