/*
 * Static holder for one shared Desk that draws game tables and reports their geometry. The drawing
 * method and every size or position method pass their arguments straight to that Desk and return
 * its result unchanged.
 */
package dkgm.fsquare;

import android.graphics.Canvas;

import fendevo.Desk;

public class ProxyDesk {
	private static Desk desk=null;
	
	/**
	 * Only a call made while no Desk is stored takes effect, so once a Desk is set later calls
	 * cannot replace it; passing null leaves it unset.
	 */
	public static void setobject( Desk _ob ){
		if(desk == null)
			desk = _ob;
	}
	
	public static boolean isloaded(){
		if( desk == null )
			return false;
		
		return true;
	}
	
	/**
	 * Each forwarding method dereferences the stored Desk, so isloaded must be true before any of
	 * them is called.
	 */
	public static void drawDesk(Canvas g, int x, int y, int w, int h, int face
			, int seatNum, int state){
		desk.drawDesk( g, x, y, w, h, face , seatNum, state);
	}
	
	public static int[] deskSize( int deskface , int seatNum ){
		return desk.deskSize( deskface , seatNum );
	}
	public static int[] deskTrueRect( int deskface , int seatNum ){
		return desk.deskTrueRect( deskface , seatNum );
	}
	public static int[] deskNamePos( int deskface , int seatNum ){
		return desk.deskNamePos( deskface , seatNum );
	}
	public static int[] deskLockPos( int deskface , int seatNum ){
		return desk.deskLockPos( deskface , seatNum );
	}
	public static int[] seatRect( int deskface , int seatNum, int seat ){
		return desk.seatRect( deskface , seatNum, seat );
	}
	public static int[] userPos( int deskface , int seatNum, int seat ){
		return desk.userPos( deskface , seatNum, seat );
	}
	public static int[] userNamePos( int deskface , int seatNum, int seat ){
		return desk.userNamePos( deskface , seatNum, seat );
	}
	public static int[] userStatePos( int deskface , int seatNum, int seat ){
		return desk.userStatePos( deskface , seatNum, seat );
	}
	public static int[] userVipPos( int deskface , int seatNum, int seat ){
		return desk.userVipPos( deskface , seatNum, seat );
	}
	public static int[] userLvPos( int deskface , int seatNum, int seat ){
		return desk.userLvPos( deskface , seatNum, seat );
	}
	public static int[] userBhPos( int deskface , int seatNum, int seat ){
		return desk.userBhPos( deskface , seatNum, seat );
	}
}
