/*
 * Carries one received protocol message as an EventObject whose source is the ProcessXY string,
 * with its id in xyid, raw bytes in xydata, plus target, data and nSvrSeat.
 */
package game.GameDev;

import java.util.EventObject;

public class GameConnectEvent extends EventObject 
{
	private static final long serialVersionUID = 1L;
	public static final String ProcessXY = "ProcessXY";

    public Object target = null;
    public Object data = null;
    public int xyid = 0;
    public byte[] xydata = null;
    public int nSvrSeat = 0;

    public GameConnectEvent() 
    {
        super(ProcessXY);

        xyid = 0;
    }
}
