/*
 * Extended user record (id, platform nickname, node id, bank chips, VIP level, extra bytes and
 * rights), written and read in one fixed order. CGameUser reads m_ptName from it as the preferred
 * display name.
 */
package game.GameDef;

import game.vtool.bistream;
import game.vtool.bostream;

public class CUserInfoEx {

	public final static int MAX_LENGTH = 400;

	public CUserInfoEx() {
		Reset();
	}

	public void Reset() {

	}

	public void OnWrite(bostream write) {
		write.writeUint64(mcuid);
		write.writeString2(m_ptName, 50);
		write.writeUint(m_ptId);
		write.writeUint64(m_bankSr);
		write.writeUint(m_vipId);
		write.writeByteArraybyByte(m_xdataEx, 255);
		write.writeUint64(m_right);

	}

	public void OnRead(bistream read) {
		mcuid = read.readUint64();
		m_ptName = read.readString2(50);
		m_ptId = read.readUint();
		m_bankSr = read.readUint64();
		m_vipId = read.readUint();
		m_xdataEx = read.readByteArraybyByte(255);
		m_right = read.readUint64();
	}

	public long mcuid;//用户id
	public String m_ptName;//用户昵称
	public long m_ptId;//节点id
	public long m_bankSr;//银行记分牌数
	public long m_vipId;//VIP等级
	public byte[] m_xdataEx;//附加结构
	public long m_right;	//	权限
}
