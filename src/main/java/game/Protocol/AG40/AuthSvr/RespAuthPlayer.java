/*
 * Encodes and decodes the authentication reply. Two flag bytes always come first, and m_flag then
 * chooses the body. Flag 0 carries the session, client IP, account, status ints, type byte and
 * five uint64 values. Flags 1 and 11 add type, subtype and a string to the callback pair, flags 2,
 * 3 and 17 carry only the callback pair, and flag 4 carries an error text.
 */
package game.Protocol.AG40.AuthSvr;

import game.GameDef.CUserAccount;
import game.GameDef.SessionID;
import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

public class RespAuthPlayer extends Protocol {
	// 最大长度
	public final static int MAX_LENGTH = 8000;
	// 协议ID
	public final static int XY_ID = XYID_Protocol_AG40_AuthSvr.CMDT_RESPAUTHPLAYER;

	public RespAuthPlayer() {
		super(XY_ID, MAX_LENGTH);
		Reset();
	}

	public void Reset() {
	}

	// 写入
	@Override
	public void OnWrite(bostream bs) {
		bs.writeByte(m_flag);
		bs.writeByte(m_flag2);
		// 0 表示认证成功
		if (m_flag == 0) {
			m_sessionid.OnWrite(bs);
			bs.writeInt(m_clientip);
			acc.OnWrite(bs);
			bs.writeInt(m_limited);
			bs.writeInt(m_protected);
			bs.writeInt(m_eusedtime);
			bs.writeInt(m_eusedays);
			bs.writeInt(m_elevel);
			bs.writeByte(m_etype);
			for (int i = 0; i < 5; i++) {
				bs.writeUint64(m_lastRuid[i]);
			}
		} else if (1 == m_flag
				|| 11 == m_flag) {
			bs.writeUint(callback);
			bs.writeInt(m_sacallback);
			bs.writeByte(m_etype);
			bs.writeByte(m_subetype);
			bs.writeString2(m_enum, 1000);
		} else if (2 == m_flag) {
			bs.writeUint(callback);
			bs.writeInt(m_sacallback);
		} else if (3 == m_flag) {
			bs.writeUint(callback);
			bs.writeInt(m_sacallback);
		} else if (17 == m_flag) {
			bs.writeUint(callback);
			bs.writeInt(m_sacallback);
		} else if (4 == m_flag) {
			bs.writeString2(m_errmsg, 100);
		}
	}

	// 读取
	@Override
	public void OnRead(bistream bs) {
		m_flag = bs.readByte();
		m_flag2 = bs.readByte();
		// Flags with no branch here leave all body fields untouched from any earlier read.
		if (m_flag == 0) {
			// Each successful read creates a new SessionID, a new CUserAccount and a new
			// five-element array, so earlier objects are not overwritten in place.
			m_sessionid = new SessionID("");
			m_sessionid.OnRead(bs);
			m_clientip = bs.readInt();
			acc = new CUserAccount();
			acc.OnRead(bs);
			m_limited = bs.readInt();
			m_protected = bs.readInt();
			m_eusedtime = bs.readInt();
			m_eusedays = bs.readInt();
			m_elevel = bs.readInt();
			m_etype = bs.readByte();
			m_lastRuid = new long[5];
			for (int i = 0; i < 5; i++) {
				long ru = bs.readUint64();
				m_lastRuid[i] = ru;
			}
		} else if (1 == m_flag
				|| 11 == m_flag) {
			callback = bs.readUint();
			m_sacallback = bs.readInt();
			m_etype = bs.readByte();
			m_subetype = bs.readByte();
			m_enum = bs.readString2(1000);
		} else if (2 == m_flag) {
			callback = bs.readUint();
			m_sacallback = bs.readInt();
		} else if (3 == m_flag) {
			callback = bs.readUint();
			m_sacallback = bs.readInt();
		} else if (17 == m_flag) {
			callback = bs.readUint();
			m_sacallback = bs.readInt();
		} else if (4 == m_flag) {
			m_errmsg = bs.readString2(100);
		}
	}
	
	public int m_flag2;
	/**
	 * 0 means success; the other handled values select the layouts above.
	 */
	public int m_flag;// 标志ID，代表认证失败信息值
	public SessionID m_sessionid;
	public int m_clientip;

	public CUserAccount acc;
	public int m_limited;// 用户模式
	public int m_protected;// 是否是保护用户
	public int m_eusedtime;// 在线时长
	public int m_eusedays;// 在线天数
	public int m_elevel;// 等级

	public int m_etype;// 类别ID
	public int m_subetype;// 类别号
	public String m_enum;// 错误号

	/**
	 * Stays null unless a flag-0 reply has been read.
	 */
	public long[] m_lastRuid=null;
	public long callback;
	public int m_sacallback;
	public String m_errmsg;

}
