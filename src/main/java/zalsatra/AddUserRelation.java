/*
 * Message 19024 carries one user relation. OnWrite emits the session id, cuid as 8 bytes, relation
 * as one byte and szName as a length-prefixed gb2312 string of at most 50 bytes, and OnRead
 * consumes the same fields in the same order.
 */
package zalsatra;

import game.GameDef.SessionID;
import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

/**
 * 添加用户基本关系
 * 
 * 
 */

class AddUserRelation extends Protocol {
	public static final int XY_ID = 19024;
	public static final int MAX_LENGTH = 78;

	public final int RELATION_NORMAL = 0;
	public final int RELATION_MYSELF = 1;
	public final int RELATION_LEAST = 2;
	public final int RELATION_FRIEND = 3;
	public final int RELATION_ENEMY = 4;

	public SessionID ssid;
	public long cuid = 0;
	public int relation;
	public String szName;

	public AddUserRelation() {
		super(XY_ID, MAX_LENGTH);
		Reset();
	}

	public void Reset() {

	}

	@Override
	public void OnWrite(bostream os) {
		// ssid must be assigned before writing, since it is dereferenced here.
		ssid.OnWrite(os);
		os.writeInt64(cuid);
		os.writeByte(relation);
		os.writeString2(szName, 50);
	}

	@Override
	public void OnRead(bistream is) {
		ssid = new SessionID("");
		ssid.OnRead(is);
		cuid = is.readInt64();
		relation = is.readByte();
		szName = is.readString2(50);
	}
}
