/*
 * Protocol 22519 holding one order value, written with writeUshort and read with readUshort in the
 * same position; MAX_LENGTH is 18.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

class MyMatchOrderInfo  extends Protocol {

	public MyMatchOrderInfo() {
		super(XY_ID, MAX_LENGTH);

		this.Reset();
	}
	
	public static final int XY_ID     = (22519);
	public static final int MAX_LENGTH  = (18);

	int order;
	
	public void Reset()
	{
	}
	public void OnWrite(bostream out)
	{
		out.writeUshort(order);
	}
	
	public void OnRead(bistream in) {
		order = in.readUshort();
	}
}
