/*
 * Carries the basic room record (id, name, entry conditions and head counts), written to and read
 * from the binary streams in one fixed order. It is the root of the room info hierarchy, and
 * subclasses call these methods first, so these fields lead every longer room record.
 */
package game.GameDef;

import game.vtool.bistream;
import game.vtool.bostream;

public class CRoomBaseBaseInfo {
	public final static int MAX_LENGTH = 100;

	public CRoomBaseBaseInfo() {
		Reset();
	}

	public void Reset() {
	}

	public void OnWrite(bostream write) // Write Functions
	{

		write.writeUint64(m_ruid);
		write.writeString2(m_szName, 50);
		
		write.writeUshort(m_areaCanInto);
		write.writeUint(m_vipCanInto);
		write.writeUint(m_bhCanInto);
		write.writeUint(m_mutexCanInto);
		
		write.writeUint(m_curplayer);
		write.writeUint(m_maxPlayer);
		write.writeUint(m_limitRes);
	}

	/**
	 * Must mirror OnWrite field for field; an added or reordered field shifts everything a
	 * subclass reads after it.
	 */
	public void OnRead(bistream read) {
		m_ruid = read.readUint64();
		m_szName = read.readString2(50);
		
		m_areaCanInto = read.readUshort();
		m_vipCanInto = read.readUint();
		m_bhCanInto = read.readUint();
		m_mutexCanInto = read.readUint();
		
		m_curplayer = read.readUint();
		m_maxPlayer = read.readUint();
		m_limitRes = read.readUint();
	}

	public long m_ruid = 0; // 房间id
	public String m_szName; // 名称

	public int m_areaCanInto; // 区域进入条件 0不限 1国语 2广东
	public long m_vipCanInto; // VIP进入条件，VIP等级大于或等于此数值时，可自由进出，否则禁止入内
	public long m_bhCanInto; // 帮贡可以进入
	public long m_mutexCanInto; // 互斥锁 无特权用户需要输入密码才可以进入

	public long m_curplayer; // 当前人数
	public long m_maxPlayer; // 最大人数
	public long m_limitRes; // 战斗力限制000000
}
