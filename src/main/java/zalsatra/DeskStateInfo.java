/*
 * Carries one table's state: a state byte, an unsigned-short table id and the byte m_bpwd, written
 * and read in the same order so both ends agree on the layout.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

public class DeskStateInfo extends Protocol
{
	public static final int XY_ID=22507;
	public static final int MAX_LENGTH=4;
	
	public int m_state;
	public int m_tableid;
	public int m_bpwd;
	
	public DeskStateInfo()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	public void Reset()
	{

	}
	@Override
	public void OnWrite(bostream bs)
	{
		bs.writeByte(m_state);
		bs.writeUshort(m_tableid);
		bs.writeByte(m_bpwd);
	}
	@Override
	public void OnRead(bistream bs)
	{
		m_state=bs.readByte();
		m_tableid=bs.readUshort();
		m_bpwd=bs.readByte();
	}
}
