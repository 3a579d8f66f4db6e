/*
 * Carries one user's changed game record, base info, extra info, bhInfo and a text message under
 * CMDT_USERINFOCHANGED.
 */
package zalsatra;

import game.GameDef.CUserBhInfo;
import game.GameDef.CUserGameInfo;
import game.GameDef.CUserInfoEx;
import game.GameDef.CUserInfoN;
import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class UserInfoChanged extends Protocol {//用户信息变化广播
	public static final int XY_ID   = (XYID_Protocol_AG40_GameSvr.CMDT_USERINFOCHANGED);
	public static final int MAX_LENGTH = 3198;
	
	public UserInfoChanged () {
        super(XY_ID,MAX_LENGTH);
        Reset();
    }
	
	public void Reset() {
	}	
	public CUserGameInfo gInfo;
	public CUserInfoN    nInfo;
	public CUserInfoEx   nxInfo;
	public CUserBhInfo   bhInfo; 
    public String      msg;
    
    public void OnWrite(bostream bs) { 
    	// The fields start out null, so all five must be set before writing. The write order must
    	// match OnRead.
    	gInfo.OnWrite(bs);
		nInfo.OnWrite(bs);
		nxInfo.OnWrite(bs);
		bhInfo.OnWrite(bs);
		bs.writeString2(msg,250);
    	
    }
    public void OnRead(bistream bs) {
    	// Each read builds new record objects, so references taken from an earlier read are not
    	// updated.
    	gInfo=new CUserGameInfo();
    	gInfo.OnRead(bs);
		nInfo=new CUserInfoN();
		nInfo.OnRead(bs);
		nxInfo=new CUserInfoEx();
		nxInfo.OnRead(bs);
		bhInfo=new CUserBhInfo();
		bhInfo.OnRead(bs);
		msg=bs.readString2(250);
    	
    }
}
