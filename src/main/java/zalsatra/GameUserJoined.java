/*
 * Protocol 22502 (22501+1) describing a user who has joined. The fields are identity strings, the
 * 64-bit m_sr and m_jf, byte-sized action, state and seat, int rights and parameters, appearance
 * values, then two nested user-info records. OnWrite and OnRead follow the same order field by
 * field. OnRead creates fresh nested objects, while OnWrite requires ninfo and nxinfo to be set
 * already.
 */
package zalsatra;

import game.GameDef.CUserInfoEx;
import game.GameDef.CUserInfoN;
import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

public class GameUserJoined extends Protocol {

	public GameUserJoined() {
		super(XY_ID, MAX_LENGTH);
		
		this.Reset();
	}
	
	public static final int XY_ID    	=  22501+1;
	public static final int MAX_LENGTH  = (2960);

	public long cuid;
	public String  m_customerid;        /*用户号*/
	public int   lid;
	public String  m_nickname;          /*用户昵称*/
	public String  m_seewith;
	public long  m_sr;                   /*用户身价*/
	public long  m_jf;
	public int  m_action;             /*最后动作*/
	public int  m_state;             /*用户状态*/
	public int  m_seat;                  /*用户位号*/
	public int  m_right;              /*用户权力*/
	public int  m_isme;               /*是否是自己*/
	public int  m_iparam;			/*用户参数*/
	public String  m_sparam;
	public int  m_sex;          /*性别*/
	public int  org;//组织
	
	public CUserInfoN ninfo; /*用户资料*/
	public CUserInfoEx nxinfo; /*新增的user资料*/
	public int  m_cloth; 	/*衣服ID号*/
	public int   m_clothuid;
	
	public void Reset() {}
	
	public void OnWrite(bostream out)
	{
		out.writeUint64(cuid);
		out.writeString2(m_customerid,50);
		out.writeInt(lid);
		out.writeString2(m_nickname,50);
		out.writeString2(m_seewith,50);
		
		out.writeUint64(m_sr);
		out.writeUint64(m_jf);
		// m_action, m_state, m_seat and m_sex travel as single bytes and m_cloth as a short,
		// although all are held as ints.
		out.writeByte(m_action);
		out.writeByte(m_state);
		out.writeByte(m_seat);
		out.writeInt(m_right);
		out.writeInt(m_isme);
		out.writeInt(m_iparam);

		out.writeString2(m_sparam,255);
		
		out.writeByte(m_sex);
		out.writeInt(org);
		out.writeShort(m_cloth);
		out.writeInt(m_clothuid);
		// The nested records go last. The constructor and Reset never create them, so a sender
		// must assign both before writing.
		ninfo.OnWrite(out);
		nxinfo.OnWrite(out);
	}
	
	public void OnRead(bistream in)
	{
		cuid					= in.readUint64();
		m_customerid			= in.readString2(50);
		lid						= in.readInt();
		m_nickname				= in.readString2(50);
		m_seewith				= in.readString2(50);
		
		m_sr					= in.readUint64();
		m_jf					= in.readUint64();
		m_action				= in.readByte();
		m_state					= in.readByte();
		m_seat					= in.readByte();
		m_right					= in.readInt();
		m_isme					= in.readInt();
		m_iparam				= in.readInt();
		m_sparam				= in.readString2(255);
		m_sex					= in.readByte();
		org                     = in.readInt();
		m_cloth					= in.readShort();
		m_clothuid				= in.readInt();
		
		// Each read replaces any earlier nested objects with new ones filled from the remaining
		// stream.
		ninfo = new CUserInfoN();
		ninfo.OnRead(in);
		
		nxinfo = new CUserInfoEx();
		nxinfo.OnRead(in);
	}
	
	
}
