/*
 * Builds and parses the authentication request message. OnWrite and OnRead walk the fields in the
 * same order, so any change to one must be made to the other. The login mode, name and password
 * are sent only for non-anonymous logins, and four extra 512-limit strings are sent only when the
 * client type is 6.
 */
package game.Protocol.AG40.AuthSvr;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

public class ReqAuthPlayer extends Protocol {
	// 最大长度
	public final static int MAX_LENGTH = 1024;
	// 协议ID
	public final static int XY_ID = XYID_Protocol_AG40_AuthSvr.CMDT_REQAUTH;

	public ReqAuthPlayer() {
		super(XY_ID, MAX_LENGTH);
		Reset();
	}

	public void Reset() {
	}

	// 写入
	@Override
	public void OnWrite(bostream bs) {
		bs.writeByte(m_clientype);
		bs.writeUshort(m_areaid);
		bs.writeBoolean(m_bAnonymous);
		// The reader tests the same flag after reading it, so m_bAnonymous must be written before
		// these fields and must not move.
		if (!m_bAnonymous) {
			bs.writeByte(m_loginmode);
			// The limit arguments (50, 20, 50, 512) must match those passed to readString2 in
			// OnRead.
			bs.writeString2(m_customerid, 50);
			bs.writeString2(m_pwd, 20);
		}
		bs.writeString2(m_identify, 50);
		bs.writeInt(m_osver);
		bs.writeInt(m_userip);
		bs.writeUint(m_suid);
		// 渠道类型6时附带扩展会话数据
		if (6 == m_clientype) {
			bs.writeString2(m_ezhomesessionid, 512);
			bs.writeString2(m_activetype, 512);
			bs.writeString2(m_resourceid, 512);
			bs.writeString2(m_encdata, 512);
		}
	}

	// 读取
	@Override
	public void OnRead(bistream bs) {
		m_clientype = bs.readByte();
		m_areaid = bs.readUshort();
		m_bAnonymous = bs.readBool();
		if (!m_bAnonymous) {
			m_loginmode = bs.readByte();
			m_customerid = bs.readString2(50);
			m_pwd = bs.readString2(20);
		}
		m_identify = bs.readString2(50);
		m_osver = bs.readInt();
		m_userip = bs.readInt();
		m_suid = bs.readUint();
		// The client type is read first, so this check sees the same value the writer tested.
		if (6 == m_clientype) {
			m_ezhomesessionid = bs.readString2(512);
			m_activetype = bs.readString2(512);
			m_resourceid = bs.readString2(512);
			m_encdata = bs.readString2(512);
		}
	}
	public int m_clientype;// 渠道类型
	public int m_areaid;// 区域ID
	public boolean m_bAnonymous;// 是否匿名登录
	public int m_loginmode;// 登录模式
	public String m_customerid;// 用户登录名
	public String m_pwd;// 用户登录密码
	public String m_identify;// 渠道自定义的唯一标示
	public int m_osver;// 操作系统版本
	public int m_userip;// 用户IP地址
	public long m_suid;// 渠道自定义的唯一标示
	
	public String m_ezhomesessionid;
	public String m_activetype;
	public String m_resourceid;
	public String m_encdata;
}
