/*
 * Message 22009 announcing a user who joined the room. OnRead builds new game-info, account,
 * CUserInfoN, CUserInfoEx and CUserBhInfo objects from the stream, then reads relation, anonymity,
 * cause, desk, seat and game state. OnWrite emits the same fields in the same order and widths, so
 * the two must change together.
 */
package zalsatra;

import game.GameDef.CUserAccount;
import game.GameDef.CUserBhInfo;
import game.GameDef.CUserGameInfo;
import game.GameDef.CUserInfoEx;
import game.GameDef.CUserInfoN;
import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class RoomUserJoined extends Protocol {

	public static final int XY_ID = 22009;

	public CUserGameInfo gInfo;
	public CUserAccount acc;
	public CUserInfoN nInfo;
	public CUserInfoEx nxInfo;
	public CUserBhInfo bhInfo;
	public int m_relation;
	public int m_bAnonymous;
	public int m_cause;
	public int deskid;
	public int seatid;
	public int m_gameState;
	/**
	 * Buffer size passed to Protocol: the account's own maximum plus fixed byte allowances.
	 */
	public static final int MAX_LENGTH = CUserAccount.MAX_LENGTH + 300 + 2048
			+ 400 + 200 + 24;

	public RoomUserJoined() {
		super(XY_ID, MAX_LENGTH);

		Reset();
	};

	public void Reset() {

	};

	public void OnWrite(bostream bs) {
		// All five nested objects must be set before writing; Reset leaves them null, and only
		// OnRead creates them.
		gInfo.OnWrite(bs);
		acc.OnWrite(bs);
		nInfo.OnWrite(bs);
		nxInfo.OnWrite(bs);
		bhInfo.OnWrite(bs);
		bs.writeByte(m_relation);
		bs.writeByte(m_bAnonymous);
		bs.writeShort(m_cause);
		bs.writeUshort(deskid);
		bs.writeUshort(seatid);
		bs.writeSbyte(m_gameState);

	};

	public void OnRead(bistream bs) {
		gInfo = new CUserGameInfo();
		gInfo.OnRead(bs);
		acc = new CUserAccount();
		acc.OnRead(bs);
		nInfo = new CUserInfoN();
		nInfo.OnRead(bs);
		nxInfo = new CUserInfoEx();
		nxInfo.OnRead(bs);
		bhInfo = new CUserBhInfo();
		bhInfo.OnRead(bs);

		m_relation = bs.readByte();
		m_bAnonymous = bs.readByte();
		m_cause = bs.readShort();
		deskid = bs.readUshort();
		seatid = bs.readUshort();
		m_gameState = bs.readSbyte();

	};
}
