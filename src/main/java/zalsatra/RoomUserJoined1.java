/*
 * Message 22200 for a joined user in CUser2011 form: a 64-bit user id, the account record, desk
 * and seat as unsigned shorts, and a signed-byte game state, read and written in that order.
 */
package zalsatra;

import game.GameDef.CUser2011;
import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class RoomUserJoined1 extends Protocol {
	public static final int XY_ID = 22200;

	public final static int MAX_LENGTH = 1024;
	long cuid;
	CUser2011 acc;
	int deskid;
	int seatid;
	int m_gameState;

	public RoomUserJoined1() {
		super(XY_ID, MAX_LENGTH);
		Reset();
	}

	public void Reset() {
	}

	public void OnWrite(bostream bs) {
		bs.writeUint64(cuid);
		// acc must be set before OnWrite; only OnRead creates it.
		acc.OnWrite(bs);
		bs.writeUshort(deskid);
		bs.writeUshort(seatid);
		bs.writeSbyte(m_gameState);
	}

	public void OnRead(bistream bs) {
		cuid = bs.readInt64();
		acc = new CUser2011();
		acc.OnRead(bs);
		deskid = bs.readUshort();
		seatid = bs.readUshort();
		m_gameState = bs.readSbyte();
	}
}
