/*
 * Account record (user name, password, id, sex, picture id and an extra byte block), serialized in
 * one fixed order by OnWrite and OnRead.
 */
package game.GameDef;

import game.vtool.bistream;
import game.vtool.bostream;

public class CUserAccount {
	public static int MAX_LENGTH = 400;

	public CUserAccount() {
		Reset();
	}

	public void Reset() {
	}

	public void OnWrite(bostream write) // Write Functions
	{
		write.writeString2(m_userName, 50);
		write.writeString2(m_userPwd, 20);
		write.writeUint(m_userId);
		write.writeByte(m_sex);
		write.writeUshort(m_picid);
		write.writeByteArraybyByte(m_adataEx, 255);
	}

	public void OnRead(bistream read) {
		// Any exception while reading is printed and swallowed: fields read before the failure
		// hold new values, the rest keep their old ones, and the caller is not told.
		try{
			
			m_userName = read.readString2(50);
			m_userPwd = read.readString2(20);
			m_userId  = read.readUint();
			m_sex = read.readByte();
			m_picid = read.readUshort();
			m_adataEx = read.readByteArraybyByte(255);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public String m_userName; // 用户名,文本，最大长度50个字节
	public String m_userPwd; // 密码，最大长度20个字节
	public long m_userId;


	public int m_sex; // 性别,数字0表示男,1表示女
	public int m_picid;
	public byte[] m_adataEx;

}
