/*
 * Holds a player's seating filters and moves them as a message. The mask tells which filters
 * apply, and the PS_ constants give its bits.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class PlayerSet extends Protocol{
	public final static int XY_ID = 11020;
	/**
	 * 40 is 2+4+4+2+4 plus three 8-byte values, the widths OnWrite uses.
	 */
	public final static int MAX_LENGTH = 40;
	public PlayerSet()
	{
		super(XY_ID,MAX_LENGTH);
		Reset();
	}
	/***********属性定义*********/
	public final int PS_REFUSEIP = 0X01;
	public final int PS_NPENEMY = 0X02;
	public final int PS_NPNETSPEED = 0X04;
	public final int PS_NPESCAPE = 0X08;
	public final int PS_NPJF = 0X10;
	public final int PS_NPSR = 0X20;
	
	/**
	 * Each PS_ flag is a distinct power of two from 0x01 to 0x20, and the mask goes on the wire as
	 * a short.
	 */
	public int mask;                   /*< 属性掩码 */
	public int bRefuseIP;                 /** < 拒绝游戏IP */
	public int bNotPlayEnemy;             /** < 不与对手游戏 */
	public int lNotPlayNetSpeed;          /** < 不与慢速玩家玩 */
	public float fNotPlayEscape;           /** < 不与逃跑率为（0-100） */
	public long NotPlaySR;                /** < 不与实力小于该值的游戏 */
	public long NotPlayJF;                /** < 不与积分小于该值的游戏 */

	@Override
	public void OnRead(bistream bs) {
		// Reads a short, int, int, short and float, then three 64-bit values, matching the widths
		// OnWrite writes.
		mask = bs.readShort();
		bRefuseIP = bs.readInt();
		bNotPlayEnemy = bs.readInt();
		lNotPlayNetSpeed = bs.readShort();
		fNotPlayEscape = bs.readFloat();
		// The first 64-bit value is read and dropped. The next two fill NotPlayJF and then
		// NotPlaySR.
		bs.readUint64();
		NotPlayJF = bs.readUint64();
		NotPlaySR = bs.readUint64();
		
	}
	@Override
	public void OnWrite(bostream bs) {
		bs.writeShort(mask);
		bs.writeInt(bRefuseIP);
		bs.writeInt(bNotPlayEnemy);
		bs.writeShort(lNotPlayNetSpeed);
		bs.writeFloat(fNotPlayEscape);
		bs.writeUint64(NotPlaySR);
		bs.writeUint64(NotPlayJF);
		bs.writeUint64(NotPlaySR);
		
	}
	public void Reset()
	{
		
	}
}
