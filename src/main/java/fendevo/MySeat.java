/*
 * Holds one seat of a MyDesk as a rectangle in table-local coordinates, together with its
 * highlight state, an invalid flag and an optional seated User. The rectangle comes from
 * ProxyDesk.seatRect for the owning desk's facing and seat count. MyDesk changes state and
 * bInvalid directly and calls the draw and hit-test methods here, which delegate to the user when
 * one is present.
 */
package fendevo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import zalsatra.RoomViewEvent;
import zalsatra.User;

public class MySeat extends RectF {
	/**
	 * STATE_NORMAL draws no border, STATE_MOUSEON a raised one and STATE_PUSHED a sunken one.
	 */
	public static final int STATE_NORMAL=0;
	public static final int STATE_MOUSEON=1;
	public static final int STATE_PUSHED=2;

	private int seatID			=0;					//座位号	

	private MyDesk desk			=null;				//所在的对象
	public int state			=0;				//状态
	public boolean bInvalid		=false;				//是否无效
	private User user			=null;			//用户
	
	private Canvas seatCvs=null;
	public MySeat(MyDesk pa, int index){
		super(0, 0, 0, 0);
		final int[] seatRect = ProxyDesk.seatRect(pa.getface(), pa.getseatNum(), index);
		// seatRect gives x, y, width, height, turned into edges, e.g. {10,20,30,40} becomes left
		// 10, top 20, right 40, bottom 60.
		this.set(seatRect[0], seatRect[1], seatRect[0] + seatRect[2], seatRect[1] + seatRect[3]);		if (seatCvs == null)
		{
			seatCvs = new Canvas();
		}
		desk=pa;
		seatID =index;
	}

	//获取座位的ID
	public int getID(){return seatID;}
	//获取座位所在的桌子
	public MyDesk getDesk(){return desk;}
	//返回座位是否有用户
	public User hasUser()
	{
		// A null return is how MyDesk tests whether the seat is empty.
		return user;
	}
	//设置用户
	public void setUser(User us)
	{
		user=us;
	}
	public void drawSeatState(Canvas canvas ,int x,int y) {
	// Left and top edges white with right and bottom grey gives a raised look; the pushed branch
	// swaps the colours for a sunken one. Normal draws nothing.
	if (state == STATE_MOUSEON){
			//逆时针的四边形
			Paint pt1 = new Paint();
			pt1.setColor(Color.rgb(255, 255, 255));
			Paint pt2 = new Paint();
			pt2.setColor(Color.rgb(125, 125, 125));
			canvas.drawLine(left+x, top+y, left+x, bottom+y, pt1);
			canvas.drawLine(x+left + 1, y+bottom, x+right, y+bottom, pt2);
			canvas.drawLine(x+right, y+bottom - 1, x+right, y + top, pt2);
			canvas.drawLine(x+right - 1, top + y, x+left + 1, top + y, pt1);
			
		} else if (state == STATE_PUSHED) {
			//顺时针的四边形

			Paint pt2 = new Paint();
			pt2.setColor(Color.rgb(255, 255, 255));		
			Paint pt1 = new Paint();
			pt1.setColor(Color.rgb(125, 125, 125));
			canvas.drawLine(left+x, top+y, left+x, bottom+y, pt1);
			canvas.drawLine(x+left + 1, y+bottom, x+right, y+bottom, pt2);
			canvas.drawLine(x+right, y+bottom - 1, x+right, y + top, pt2);
			canvas.drawLine(x+right - 1, top + y, x+left + 1, top + y, pt1);
		}
	}
	

	public void updateDisplayListForDesk(Canvas canvas, int nx, int ny){
		if (user != null)
		{
			user.updateDisplayListForSeat(canvas,nx, ny);
		}
	}

	public RoomViewEvent HitTest(int x_desk, int y_desk)
	{
		// An empty seat returns null so MyDesk moves on to its next hit check.
		if (user != null)	{
			return user.HitTestForSeat(x_desk, y_desk);
		}else {
			return null;
		}
	}
	


}
