/*
 * Compact user identity record (account name, nickname, sex and a relative id), written and read
 * in the same fixed order.
 */
package game.GameDef;

import game.vtool.bistream;
import game.vtool.bostream;

public class CUser2011 {
	/**
	 * Reset is private and empty and is reached only from the constructor.
	 */
	@SuppressWarnings("unused")
	private void Reset() {

	}

	public CUser2011() {
		Reset();
	}

	public void OnWrite(bostream write) {
		write.writeString2(userName, 50);
		write.writeString2(nikeName, 50);
		write.writeByte(sex);
		write.writeUint(virtualid);
	}

	public void OnRead(bistream read) {
		userName = read.readString2(50);
		nikeName = read.readString2(50);
		sex = read.readByte();
		virtualid = read.readUint();
	}

	public String userName; // 玩家账号
	public String nikeName; // 玩家昵称
	public int sex = 0; // 玩家性别
	public long virtualid = 0; // 相对id

	public static int MAX_LENGTH = 112;
}
