/*
 * Message 22010 for a user leaving the room: a 64-bit user id, a name string sized 50, a short
 * cause code and a cause string sized 250, read and written in the same order with the same sizes.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class RoomUserLeaved extends Protocol {

	public static final int XY_ID = 22010;

	public long cuid;
	public String szName;
	public int m_cause;
	public String m_szcause;
	public static final int MAX_LENGTH = 320;

	public RoomUserLeaved() {
		super(XY_ID, MAX_LENGTH);
		Reset();
	}

	public void Reset() {
	}

	public void OnWrite(bostream bs) {
		bs.writeUint64(cuid);
		bs.writeString2(szName, 50);
		bs.writeShort(m_cause);
		bs.writeString2(m_szcause, 250);
	}

	public void OnRead(bistream bs) {
		cuid = bs.readUint64();
		szName = bs.readString2(50);
		m_cause = bs.readShort();
		m_szcause = bs.readString2(250);
	}
}
