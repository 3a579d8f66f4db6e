/*
 * Game statistics for a user (score, chips, win, loss, draw and escape counts, experience, level
 * and an extra byte block), serialized in a fixed order.
 */
package game.GameDef;

import game.vtool.bistream;
import game.vtool.bostream;

public class CUserGameInfo {
	public final static int MAX_LENGTH = 300;
	
	public CUserGameInfo(){
		Reset();
	}
	
	public void Reset(){
		
	}
	
	public void OnWrite(bostream write){
		// Score and chips use the signed writeInt64 and the level writeSbyte, while the friend
		// flag at the end uses writeUint64; the reader must use the same signed or unsigned call
		// for each field.
		write.writeInt64(m_jf);
		write.writeInt64(m_sr);
		write.writeInt(m_win);
		write.writeInt(m_lost);
		write.writeInt(m_peace);
		write.writeInt(m_escape);
		write.writeInt(m_jy);
		write.writeSbyte(cancel);
		write.writeByteArraybyByte(m_gamedataEx,255);
		write.writeUint64(m_cuidfriend);
		

	} 
	
	public void OnRead(bistream read){
		m_jf = read.readInt64();
		m_sr = read.readInt64();
		m_win = read.readInt();
		m_lost = read.readInt();
		m_peace = read.readInt();
		m_escape = read.readInt();
		m_jy = read.readInt();
		cancel = read.readSbyte();
		m_gamedataEx = read.readByteArraybyByte(255);
		m_cuidfriend = read.readUint64();
	}
	
	
	public long m_jf;//用户积分
	public long m_sr;//用户记分牌数
	public int m_win;//赢得局数
	public int m_lost;//输的局数
	public int m_peace;//平了局数
	public int m_escape;//逃到局数
	public int m_jy;//用户经验
	public int cancel;//玩家等级
	public byte[] m_gamedataEx;//附加结构
	public long m_gameright;	//	权限
	public long m_cuidfriend; 	//	是否是好友0什么都不是1是仇人2是好友
}
