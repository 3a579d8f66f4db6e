/*
 * Carries a VIP action request under CMDT_VIPUSE: an action flag (KickUser is 0), a which value, a
 * target cuid and a desk id.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class VipUse extends Protocol {
	public static final int XY_ID   = (XYID_Protocol_AG40_GameSvr.CMDT_VIPUSE);
	public static final int MAX_LENGTH = 20;

	public static final int KickUser =0;//踢人
	public VipUse () {
        super(XY_ID,MAX_LENGTH);
        Reset();
    }
	
	public void Reset() {
	}

	public int flag;
	public long to_cuid;
	public int deskid;
	public int which;
	
	public void OnWrite(bostream bs) {
    	
    	// The wire order is flag, which, to_cuid, deskid, which differs from the field declaration
    	// order. OnRead must keep the same order. deskid is sent through writeShort even though it
    	// is held as an int.
    	bs.writeByte(flag);//功能用途
    	bs.writeInt(which);
        bs.writeUint64(to_cuid);
        bs.writeShort(deskid);
    	
    }
    public void OnRead(bistream bs) {
    	flag=bs.readByte();
    	which=bs.readInt();
    	to_cuid=bs.readUint64();
    	deskid=bs.readShort();
    }
}
