/*
 * Describes one game table: its id, owning room, display texts, rule switches and per-game costs,
 * and converts that state to and from the game's binary streams. OnWrite and OnRead walk the
 * fields in one fixed order with matching widths and length arguments, so a record written by one
 * side is read back field for field by the other. Any change to one method must be mirrored in the
 * other.
 */
package game.GameDef;

import game.vtool.bistream;
import game.vtool.bostream;

public class CDeskInfo {

	public final static int MAX_LENGTH = 6000;

	/**
	 * Reset has an empty body, so a new instance keeps Java defaults (zero numbers, null strings
	 * and arrays) until OnRead or the caller fills them.
	 */
	public CDeskInfo() {
	    Reset();
	}

	public void Reset() {
	}

	public void OnWrite(bostream write) // Write Functions
	{
	    write.writeUint64(m_ruid);
	    write.writeUshort(m_deskid);
	    write.writeString2(m_szName,10);
	    write.writeString2(m_szDesc,200);
	    write.writeUint(m_deskFaceId);
	    write.writeUint(m_seatFaceId);
	    write.writeString2(m_szBeginGameRule,1024);
	    write.writeString2(m_szSeeRule,1024);
	    write.writeString2(m_szGameRule,2048);
	    write.writeString2(m_szGameRule2,1024);
	    
	    // The six rule switches are held as int but travel as single bytes; their field comments
	    // give 0 for no and 1 for yes.
	    write.writeByte(m_isAutoXChange);
	    write.writeByte(m_isDouble);
	    write.writeByte(m_isThree);
	    write.writeByte(m_isProtected);
	    write.writeByte(m_isCanEmo);
	    write.writeByte(m_isCanAv);
	    
	    write.writeUint(m_paySrPerGame);
	    write.writeUint(m_deskRes);
	    write.writeByteArraybyByte(m_dataex,255);
	    write.writeUint(m_deskBei);
	}

	public void OnRead(bistream read) {
	    m_ruid = read.readUint64();
	    m_deskid = read.readUshort();
	    m_szName = read.readString2(10);
	    m_szDesc = read.readString2(200);
	    m_deskFaceId = read.readUint();
	    m_seatFaceId = read.readUint();
	    m_szBeginGameRule = read.readString2(1024);
	    m_szSeeRule = read.readString2(1024);
	    m_szGameRule = read.readString2(2048);
	    m_szGameRule2 = read.readString2(1024);
	    
	    m_isAutoXChange = read.readByte();
	    m_isDouble = read.readByte();
	    m_isThree = read.readByte();
	    m_isProtected = read.readByte();
	    m_isCanEmo = read.readByte();
	    m_isCanAv = read.readByte();
	    
	    m_paySrPerGame = read.readUint();
	    m_deskRes = read.readUint();
	    m_dataex = read.readByteArraybyByte(255);
	    m_deskBei = read.readUint();
	}

	public long m_ruid=0; //房间id
	public int m_deskid;  //号码
	public String m_szName;//名称:
	public String m_szDesc; //描述

	public long m_deskFaceId; //座位头像
	public long m_seatFaceId; //头像

	public String m_szBeginGameRule; //开始游戏提示
	public String m_szSeeRule;  //观看提示
	public String m_szGameRule;  //规则提示
	public String m_szGameRule2;  //游戏内部的规则提示

	public int  m_isAutoXChange;  //自动洗牌  0 否 1 是
	public int  m_isDouble;   //  0 否 1 是
	public int  m_isThree;  //   0 否 1 是
	public int  m_isProtected;  //   0 否 1 是
	public int  m_isCanEmo;  //  是否允许发送表情
	public int  m_isCanAv;  //   是否允许显示头像

	public long m_deskRes;  //桌子积分
	public long  m_paySrPerGame;//每局花费游戏记分牌或资源币

	public byte[] m_dataex;            //附加结构
	public long m_deskBei;   //桌子底倍
}
