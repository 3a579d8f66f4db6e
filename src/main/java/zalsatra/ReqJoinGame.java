/*
 * Request to join a game. A session id is serialized by SessionID itself, followed by a 64-bit id,
 * a short cause, an int IP and a lock string limited to 50.
 */
package zalsatra;

import game.GameDef.SessionID;
import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

public class ReqJoinGame extends Protocol {

	public final static int XY_ID = 0x55FB;
	public final static int MAX_LENGTH = 100;
	public ReqJoinGame()
	{
		super(XY_ID, MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{
		
	}
	@Override
	public void OnRead(bistream bs) {
		// Each read builds a new SessionID before filling it, so an earlier reference is left
		// untouched.
		m_sessionid = new SessionID("");
		m_sessionid.OnRead(bs);
		m_ruid = bs.readUint64();
		m_cause = bs.readShort();
		m_LoginUserIp = bs.readInt();
		m_LoginLock = bs.readString2(50);
	}
	@Override
	public void OnWrite(bostream bs) {
		// A missing session id is replaced with an empty one, so writing never passes null.
		if(m_sessionid==null)m_sessionid = new SessionID("");
		m_sessionid.OnWrite(bs);
		bs.writeUint64(m_ruid);
		bs.writeShort(m_cause);
		bs.writeInt(m_LoginUserIp);
		bs.writeString2(m_LoginLock,50);
	}
	
	public SessionID m_sessionid;
	public long m_ruid;
	public int  m_cause;
	public int  m_LoginUserIp;
	public String m_LoginLock;
}
