/*
 * Describes a hit in the room view. anWhich holds one of the HTin strings for the part that was
 * hit, along with the desk, the seat and the user id, and how holds the click kind from TEST to
 * DBCLICK.
 */
package zalsatra;

public class RoomViewEvent {
	public static final String HitRoomView = "hitRoomView";
	public static final String HTinNone = "None";
	/**
	 * DeskView
	 */
	public static final String HTinDesk = "Desk";
	public static final String HTinDeskName = "DeskName";
	public static final String HTinDeskCtrl = "DeskCtrl";
	public static final String HTinNullSeat = "Seat";
	public static final String HTinDeskBtn = "DeskBtn";
	/**
	 * 用户信息文本 以及按钮
	 */
	public static final String HTinUser = "User"; 
	public final static String HTinUserName = "UserName";
	public final static String HTinUserLv = "UserLv";
	public final static String HTinUserVIP = "UserVIP";
	public final static String HTinUserBh = "UserBh";
	public final static String HTinUserMenubtn = "UserMenubtn";
	
	
	//全局变量设置
	public static final int TEST = 0;
	public static final int CLICK = 1;
	public static final int RCLICK = 2;
	public static final int MCLICK = 3;
	public static final int DBCLICK = 4;
	/**
	 * The defaults describe no hit: part None, desk, seat and user 0, kind TEST.
	 */
	public  String anWhich = HTinNone;
	public  int deskid = 0;
	public  int seatid = 0;
	public  long user = 0;
	public int how = TEST;
	
	/**
	 * This short form sets the click kind to TEST.
	 */
	public RoomViewEvent(String inw,int desk,int seat,long cuid){
		roomViewEvent(inw,desk,seat,cuid,0,false,false);
	}
	public RoomViewEvent(String inw,int desk,int seat,long cuid,int h,boolean bubbles,boolean cancelable) {
		roomViewEvent(inw,desk,seat,cuid,h,bubbles,cancelable);
	}
	/**
	 * bubbles and cancelable are accepted here but not stored.
	 */
	private void roomViewEvent(String inw,int desk,int seat,long cuid,int h,boolean bubbles,boolean cancelable){
		this.deskid = desk;
		this.seatid = seat;
		this.anWhich = inw;
		this.user = cuid;
		this.how = h;
	}
}
