/*
 * Extends the basic room record with parent hall, creator, description, face ids, table and seat
 * counts and the join rule text. Its stream layout is the base layout followed by these fields,
 * and CRoomInfo appends further fields after it.
 */
package game.GameDef;

import game.vtool.bistream;
import game.vtool.bostream;

public class CRoomBaseInfo extends CRoomBaseBaseInfo {
	public final static int MAX_LENGTH = 1600;

	/**
	 * The base constructor already calls Reset, which dispatches to this override, so Reset runs
	 * twice; both bodies are empty.
	 */
	public CRoomBaseInfo() {
		Reset();
	}

	@Override
	public void Reset() {
	}

	@Override
	public void OnWrite(bostream write) // Write Functions
	{
		super.OnWrite(write);
		write.writeString2(m_szParentName, 50);
		write.writeUint64(m_creater);
		write.writeString2(m_createrName, 50);
		write.writeString2(m_szDesc, 300);
		write.writeUint(m_roomFaceId);
		write.writeUint(m_deskFaceId);
		write.writeUint(m_seatFaceId);
		write.writeUshort(m_deskNum);
		write.writeUshort(m_seatNum);
		write.writeByte(m_gaotefalg);
		write.writeString2(m_szJoinRoomRule, 1024);
	}

	@Override
	public void OnRead(bistream read) {
		super.OnRead(read);
		m_szParentName = read.readString2(50);
		m_creater = read.readUint64();
		m_createrName = read.readString2(50);
		m_szDesc = read.readString2(300);
		
	    m_roomFaceId = read.readUint();
	    m_deskFaceId = read.readUint();
	    m_seatFaceId = read.readUint();
	    
	    m_deskNum = read.readUshort();
	    m_seatNum = read.readUshort();
	    
	    // m_gaotefalg travels as one byte; its field comment lists codes 0 to 3.
	    m_gaotefalg = read.readByte();
	    
	    m_szJoinRoomRule = read.readString2(1024);

	}

	public String m_szParentName; // 所属大厅名称
	public long m_creater; // 创建者id
	public String m_createrName; // 创建者
	public String m_szDesc; // 简介

	public long m_roomFaceId; // 房间头像
	public long m_deskFaceId; // 桌面头像
	public long m_seatFaceId; // 头像

	public int m_deskNum; // 桌数
	public int m_seatNum; // 座位数

	public int m_gaotefalg; // 高特标记 0 普通 1 200脱密 2 256脱密 3 加入服务端没有
	public String m_szJoinRoomRule; // 进入房间的规则或进入提示
	
	   
}
