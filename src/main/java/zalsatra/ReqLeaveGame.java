/*
 * Request to leave a game. Its whole body is one short cause, which is why MAX_LENGTH is 2.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

public class ReqLeaveGame extends Protocol {

	public final static int XY_ID = 22013;
	public final static int MAX_LENGTH = 2;
	
	public ReqLeaveGame()
	{
		super(XY_ID, MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{
		
	}
	@Override
	public void OnRead(bistream bs) {
		m_cause = bs.readShort();
	}
	@Override
	public void OnWrite(bostream bs) {
		bs.writeShort(m_cause);
	}
	
	public int m_cause;
}
