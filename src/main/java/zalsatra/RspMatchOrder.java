/*
 * Reads a ranking broadcast under protocol 22518: a count, the reader's own rank, then for each
 * entry a rank and a player record with id, two names, a bank value, points and a step byte.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

//数据排名广播
class RspMatchOrder extends Protocol
{		
	public final static int XY_ID = 22518;
	public final static int MAX_LENGTH = 117020;
	
	public RspMatchOrder()  {
		super(XY_ID,MAX_LENGTH);
		this.Reset();
	}
	public void Reset() {

	}
	//最大为1000名
	int num;
	int myorder;
	int[] order = new int[1000];
	MatchOrderData[] data = new MatchOrderData[1000];
	public void OnWrite(bostream os) {	
	}
	
	public void OnRead(bistream is) {			
		num = is.readUshort();
		// The count is clamped to the 1000-slot arrays; if the server sends 1200, only 1000
		// entries are read and the bytes for the rest are left in the stream.
		if(num>order.length)num=order.length;
		myorder = is.readUshort();
		for(int i=0;i<num;i++){
			int tmporder = is.readUshort();
			order[i] = tmporder;
			// Slots are reused across reads, so entries past num still hold data from earlier
			// broadcasts, and readers must stop at num.
			if(data[i]==null)data[i]=new MatchOrderData();
			data[i].cuid = is.readUint64();
			data[i].nikename = is.readString2(50);
			data[i].username = is.readString2(50);
			data[i].alreadyBank = is.readUshort();
			data[i].jf = is.readInt();
			data[i].step = is.readByte();
		}
	}			
}
