/*
 * Full room record: the base room layouts followed by start and end modes, gift and payment
 * amounts, rule texts, desk rule switches, and scoring and banker limits. OnWrite and OnRead each
 * call the superclass first, then handle this class's fields in the same order, so the whole
 * record is one continuous stream of three nested layouts. The run from the begin-game rule
 * through m_deskRes uses the same order and widths as the matching part of CDeskInfo.
 */
package game.GameDef;

import game.vtool.bistream;
import game.vtool.bostream;

public class CRoomInfo extends CRoomBaseInfo {

	public final static int MAX_LENGTH = 7600;

	public CRoomInfo() {
		Reset();
	}

	@Override
	public void Reset() {
	}

	@Override
	public void OnWrite(bostream write) // Write Functions
	{
	    super.OnWrite(write);
	    
	    write.writeUshort(m_minGamePlayer);
	    // Mode and switch fields from here on are ints sent as single bytes; their field comments
	    // give the codes, e.g. m_startGameMode 0 starts at once and 1 waits.
	    write.writeByte(m_isAutoCombo);
	    write.writeByte(m_startGameMode);
	    write.writeByte(m_endGameMode);
	    write.writeString2(m_szRoomWelcome,300);
	    write.writeUint(m_testSr);
	    write.writeUint(m_musicId);
	    write.writeUint(m_roomRes);
	    write.writeByteArraybyByte(m_dataex,255);
	    write.writeByte(m_isHideUserInfo);
	    write.writeByte(m_isCanSay);
	    write.writeUint(m_sendSrPerGame);
	    write.writeUint(m_sendSrPerTime);
	    write.writeUint(m_getSrPerGame);
	    write.writeString2(m_szJoinRoomRule,1024);
	    write.writeString2(m_szBeginGameRule,1024);
	    write.writeString2(m_szSeeRule,1024);
	    write.writeString2(m_szGameRule,2048);
	    write.writeString2(m_szGameRule2,1024);
	    write.writeByte(m_isAutoXChange);
	    write.writeByte(m_isDouble);
	    write.writeByte(m_isThree);
	    write.writeByte(m_isProtected);
	    write.writeByte(m_isCanEmo);
	    write.writeByte(m_isCanAv);
	    write.writeUint(m_paySrPerGame);
	    write.writeUint(m_deskRes);
	    // The scoring block closes the record: the play mode byte, the two base amounts and the
	    // three banker and carry limits, all but the mode sent as uint.
	    write.writeByte(m_playJFSR);
	    write.writeUint(m_baseJF);
	    write.writeUint(m_baseSR);
	    write.writeUint(m_MinBanks);
	    write.writeUint(m_MaxBanks);
	    write.writeUint(m_MaxTotalAllowBanks);
	  
	}

	@Override
	public void OnRead(bistream read) {
		// Reads must keep the exact sequence of OnWrite; reading a field with another width or out
		// of turn desynchronizes every field after it, up to the banker limits at the end.
		super.OnRead(read);
		m_minGamePlayer = read.readUshort();
		m_isAutoCombo = read.readByte();
		m_startGameMode = read.readByte();
		m_endGameMode = read.readByte();
		m_szRoomWelcome = read.readString2(300);
		m_testSr = read.readUint();
		m_musicId = read.readUint();
		m_roomRes = read.readUint();
		m_dataex = read.readByteArraybyByte(255);
		m_isHideUserInfo = read.readByte();
		m_isCanSay = read.readByte();

		
		m_sendSrPerGame = read.readUint();
		m_sendSrPerTime = read.readUint();
		m_getSrPerGame = read.readUint();
		m_szJoinRoomRule = read.readString2(1024);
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
		m_playJFSR = read.readByte();
		m_baseJF = read.readUint();
		m_baseSR = read.readUint();
		m_MinBanks = read.readUint();
		m_MaxBanks = read.readUint();
		m_MaxTotalAllowBanks = read.readUint();

	}

	public int m_minGamePlayer; // 游戏开始最低人数
	public int m_isAutoCombo; // 自动连续开局 0 否 1 是
	public int m_startGameMode; // 开桌模式 0 不需要等待开始 1 需要等待开始
	public int m_endGameMode; // 结桌模式 0 一局结束 1 每局结束
	public String m_szRoomWelcome; // 提示语句

	public long m_testSr; // 测试记分牌
	public long m_musicId; // 音乐背景id
	public long m_roomRes; // 房间积分
	public byte[] m_dataex; // 附加结构
	public int m_isHideUserInfo; // 是否隐藏用户信息 0 否 1 是
	public int m_isCanSay; // 是否允许发言 0 否 1 是
	public long m_sendSrPerGame; // 每局赠送游戏记分牌或资源币
	public long m_sendSrPerTime; // 每隔多少小时赠送游戏记分牌或资源币
	public long m_getSrPerGame; // 每局赢取游戏记分牌或资源币
	public long m_paySrPerGame;// 每局花费游戏记分牌或资源币

	public int m_playJFSR; // 打积分或打记分牌 0 打记分牌 1 打积分
	public long m_baseJF; // 底积分数量
	public long m_baseSR; // 底记分牌数量
	/**
	 * These limits are plain values; this class stores and transmits them without comparing them,
	 * so any ordering between them is up to the callers.
	 */
	public long m_MinBanks; // 最小上庄(银行只)(或做庄)(记分牌只)要求
	public long m_MaxBanks; // 最大上庄(银行只)(或做庄)(记分牌只)要求
	public long m_MaxTotalAllowBanks; // 最大进桌携带要求

	// 游戏规则 全局
	public String m_szGameRule; // 规则提示
	public String m_szGameRule2; // 游戏内部的规则提示
	public String m_szBeginGameRule; // 开始游戏提示
	public String m_szSeeRule; // 观看提示

	// deskstation游戏规则
	public int m_isAutoXChange; // 自动洗牌 0 否 1 是
	public int m_isDouble; // 0 否 1 是
	public int m_isThree; // 0 否 1 是
	public int m_isProtected; // 0 否 1 是
	public int m_isCanEmo; // 是否允许发送表情
	public int m_isCanAv; // 是否允许显示头像
	public long m_deskRes; // 桌子积分 #define RES_CURRENCY 0 换成玖贝
}
