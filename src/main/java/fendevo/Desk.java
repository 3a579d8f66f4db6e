/*
 * Holds desk and seat layout tables in static fields shared by every instance and returns them
 * through accessors. Each accessor ignores nPlayerFace and nView and returns the shared array
 * itself. A caller that writes into a result therefore changes it for all callers. The per-seat
 * forms index the outer array by nSeat, which must lie within that array's length.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Desk {
	public static Bitmap bmp=null;
	public static Bitmap bmpPlaying=null;
	
	public static Rect rcSrc=null;
	public static byte SEAT_COUNT = 8;
	public static short[] imgWH=null;
	public static short[] imgMargin=null;
	public static short[] imgPadd=null;
	public static short[] deskNamePos=null;
	public static short[] deskKeyPos=null;
	public static short[] deskBtnPos=null;
	public static short[] deskCtlPos=null;
	public static int deskColor = 0;
	public static int userNameColor=0;
	public static short[] blPos=null;
	public static short[][][] KISS = null;
	public static int[] SIZE_DESK = null;
	public static int[] RECT_TRUEDESK = null;
	public static int[] POS_DESKNAME=null;
	public static int[] POS_DESKLOCK=null;
	/**
	 * Outer index is the seat number used by seatRect; each inner array holds that seat's values.
	 */
	public static int[][] RECT_SEAT = null;
	public static int[][] POS_USERSTATE=null;
		public static int[][] POS_USER=null;
		public static int[][] POS_USERNAME=null;
		public static int[][] POS_USERVIP=null;		
		public static int[][] POS_USERLEVEL=null;
		public static int[][] POS_USERBH=null;
	public void InitData()
	{
	
	}
	
	public void drawDesk(Canvas canvas, int x,int y, int w,int h, int nPlayerFace, int nView,int state)
	{
	}
	
	public int[] deskSize(int nPlayerFace,int nView)
	{
	
		return SIZE_DESK;
	}
	
	public int[] deskTrueRect(int nPlayerFace,int nView)
	{
		return  RECT_TRUEDESK;
	}
	
	public int[] deskNamePos(int nPlayerFace,int nView)
	{
		return POS_DESKNAME;
	}
	
	public int[] deskLockPos(int nPlayerFace,int nView)
	{
	
		return POS_DESKLOCK;
	}
	
	/**
	 * Throws if RECT_SEAT is still null or nSeat lies outside its length; the other per-seat
	 * accessors behave the same with their own tables.
	 */
	public int[] seatRect(int nPlayerFace,int nView,int nSeat)
	{
		return RECT_SEAT[nSeat];
	}
	
	public int[] userPos(int nPlayerFace,int nView,int nSeat)
	{
		return POS_USER[nSeat];
	}
	
	public int[] userNamePos(int nPlayerFace,int nView,int nSeat)
	{
		return POS_USERNAME[nSeat];
	}
	/**
	 * Always 0, whatever the seat.
	 */
	public int userNameAlign(int nPlayerFace,int nView,int nSeat)
	{
		return 0;
	}
	public int[] userStatePos(int nPlayerFace,int nView,int nSeat)
	{
		return POS_USERSTATE[nSeat];
	}
	public int[] userVipPos(int nPlayerFace,int nView,int nSeat)
	{
		return POS_USERVIP[nSeat];
	}
	public int[] userLvPos(int nPlayerFace,int nView,int nSeat)
	{
		return POS_USERLEVEL[nSeat];
	}
	public int[] userBhPos(int nPlayerFace,int nView,int nSeat)
	{
		return POS_USERBH[nSeat];
	}
}
