/*
 * Sends one player's numeric record as a fixed-length message. OnWrite and OnRead handle the same
 * eight fields in the same order: two 64-bit values, five ints, then a third 64-bit value. A new
 * field must go into both methods at the same position.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class PlayerNumInfo extends Protocol {
	public final static int XY_ID = 22508;
	/**
	 * 44 is 3×8 + 5×4, the byte size of the fields that follow at 8 bytes per 64-bit value and 4
	 * per int.
	 */
	public final static int MAX_LENGTH = 44;

	public PlayerNumInfo()
	{
		super(XY_ID, MAX_LENGTH);
		Reset();
	}
	
	
	public void Reset()
	{
		
	}

	@Override
	public void OnWrite(bostream bs) {
		bs.writeUint64(m_sr);
		bs.writeUint64(m_jf);
		bs.writeInt(m_jy);
		bs.writeInt(m_Win);
		bs.writeInt(m_Lost);
		bs.writeInt(m_Peace);
		bs.writeInt(m_Escape);
		bs.writeUint64(m_cuid);
	}

	@Override
	public void OnRead(bistream bs) {
		m_sr = bs.readUint64();
		m_jf = bs.readUint64();
		m_jy = bs.readInt();
		m_Win = bs.readInt();
		m_Lost = bs.readInt();
		m_Peace = bs.readInt();
		m_Escape = bs.readInt();
		m_cuid = bs.readUint64();
	}

	public long m_sr;
	public long m_jf;
	public int m_jy;
	public int m_Win;
	public int m_Lost;
	public int m_Peace;
	public int m_Escape;
	public long m_cuid;
}
