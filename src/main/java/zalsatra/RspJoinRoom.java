/*
 * Encodes and decodes the server's reply to a join-room request under protocol id 22002. The reply
 * carries a result flag, a second flag and a failure message written with size 300, followed by
 * the room info and a desk count only when the flag is 0. OnWrite and OnRead use the same field
 * order and the same zero check, so any change to the conditional room block must be made in both.
 */
package zalsatra;

import game.GameDef.CRoomInfo;
import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class RspJoinRoom extends Protocol
{	
	/**
	 * These constants are the values m_flag can carry; only SUCCESS (0) makes the room block
	 * appear on the wire.
	 */
	public final static int SUCCESS = 0; 
	public final static int MAX_SSIDINFO_ERROR = 1; 
	public final static int SVR_SENDTO_MCT_FOR_SSIDINFO_ERROR = 2;
	public final static int SVR_SENDTO_ADB_NOTFIND_ADB = 3;
	public final static int SVR_SENDTO_ADB_FOR_DATA_ERROR = 4;
	public final static int SVR_SENDTO_NDB_FOR_DATA_ERROR = 5; 
	public final static int SVR_SENDTO_MCT_FOR_JOINROOM_ERROR = 6;
	public final static int MCT_RETURN_SSIDINFO_ERROR = 7;
	public final static int ADB_RETURN_DATA_ERROR = 8; 
	public final static int NDB_RETURN_TASKDATA_ERROR = 9;
	public final static int NDB_RETURN_BHDATA_ERROR = 10;
	public final static int NDB_RETURN_DATA_ERROR = 11;
	public final static int MCT_RETURN_JOINROOM_ERROR = 12;
	public final static int SVR_WAIT_MCT_FOR_SSIDINFO_TIMEOUT = 13;
	public final static int SVR_WAIT_DATA_TIMEOUT = 14;
	public final static int SVR_WAIT_JOINROOM_TIMEOUT = 15;
	public final static int USER_MAX_JOINED_ROOM = 16;
	public final static int USER_MAX_TOJOIN_ROOM = 17;
	public final static int USER_MAX_JOIN_ROOM = 18;
	public final static int USER_ALREADY_INROOM = 19;
	public final static int USER_ALREADY_INTO_ROOM = 20;
	public final static int OVER_MAXROOMPLAYER = 21; //超过玩家最大容量（服务器人数到了）
	public final static int SESSION_TIMEOUT = 22;
	public final static int ERROR_NODEF = 23; //未分配游戏服务器
	public final static int NOT_SIGNUP = 24;
	
	public final static int XY_ID = 22002;
	public final static int MAX_LENGTH = 7920;
	

	public RspJoinRoom()  {
		super(XY_ID,MAX_LENGTH);
		this.Reset();
	}

	public void Reset() {

	}	
	
	//----------------------------
	public int  m_flag;	
	public int  m_flag2;	
	public String  failmsg;
	public CRoomInfo m_RoomInfo;     
	/**
	 * Only the desk count travels here, as an unsigned short; this class never reads the desks
	 * themselves.
	 */
	public int m_willdeskinfonum;//桌列表 多个桌面 CDeskInfo
	public void OnWrite(bostream os) {	
		os.writeByte(m_flag);
		os.writeByte(m_flag2);
		os.writeString2(failmsg, 300);
		// When m_flag is 0, m_RoomInfo must be set before writing, or m_RoomInfo.OnWrite throws a
		// NullPointerException.
		if(m_flag==0){
			m_RoomInfo.OnWrite(os);
			os.writeUshort(m_willdeskinfonum);
		}
	}
	
	public void OnRead(bistream is) {			
		m_flag = is.readByte();
		m_flag2 = is.readByte();
		failmsg = is.readString2(300);
		// A new CRoomInfo is made on every read, even on failure, so after OnRead the room is
		// never null or left over from an earlier reply; its fields are filled only when m_flag is
		// 0.
		m_RoomInfo = new CRoomInfo();
		if(m_flag==0){
			m_RoomInfo.OnRead(is);	
			m_willdeskinfonum = is.readUshort();
		}
	}			
}
