/*
 * Keeps the lobby's grid of desks. It builds the desks sized to the screen width, lays them out in
 * rows and centred columns, scrolls them vertically by shifting one shared room rectangle, and
 * passes touch events on to every desk. Seat searches scan the desk array in a ring under several
 * conditions. Taps are hit-tested into a RoomViewEvent and handed to the listener set through
 * addListenerOnClick, so that listener must be set before onClick or onDbClick runs. InitDesks
 * must run before searches, centring or scrolling, because the desk array and the column count
 * stay empty until then.
 */
package zalsatra;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import fendevo.CBgUnit;
import fendevo.CViewManager;
import fendevo.MyDesk;
import fendevo.MySeat;
import fendevo.ProxyDesk;

import zy.gameUtil.rectRoom;

// 大厅设置类型
public class myRoom{
	/**
	 * Desk count used by InitDesks when it is given a count of zero or less.
	 */
	private int initdesknum=1;
	/** 本地桌子指针	 **/
	private MyDesk[] desks = null;
	// 大厅面向 0在左1在右
	public int roomFace = 0;
	/** 背景 **/
	private CBgUnit roomFaceBitmapData = null;
	// 查找空位条件 1:查找一人桌 2:查找二人桌 3:查找满足座位空闲数量的桌子 4:通过人数查找空桌
	public static final int LOOKUP_SEAT_ONE = 1;
	public static final int LOOKUP_SEAT_TWO = 2;
	public static final int LOOKUP_SEAT_OTHER = 3;
	public static final int LOOKUP_TABLE_EMPTY = 4;
	public static final int LOOKUP_TABLE_HAS_EMPTY_SEAT = 5;
	/**
	 * Stored and returned by LookUpCndTion only; the search methods take their condition as a
	 * parameter instead.
	 */
	private int m_nLookUpCondition = LOOKUP_TABLE_EMPTY;// 查找条件

	/**
	 * Covers the whole desk area in screen coordinates; its top goes negative as the room is
	 * scrolled up, and it never goes above zero.
	 */
	private Rect rmRect = null;

	private CViewManager uiViewManager = null;
	
	private int nWdW=0;
	private int nWdH=0;
	private GameActivity gameAct=null;
	public myRoom(CViewManager uiView,GameActivity gmact)
	{
		gameAct=gmact;
		uiViewManager=uiView;
		rmRect=new Rect();
		// The visible height leaves out the main rectangle's margin at both the top and the bottom
		// for the current window type.
		nWdH=gameAct.mScreenHeight-RoomScene.RoomSceneConst.mainRect[gameAct.mWdType].y*2;
		nWdW=gameAct.mScreenWidth;
        if (roomFaceBitmapData == null)
		{
			Bitmap bmp = systemRes.getBitmapEx(constRes.pixelResID.res_roombg);//大厅壁布
			roomFaceBitmapData = new CBgUnit(bmp);
			roomFaceBitmapData.setDrawStyle(true);
			roomFaceBitmapData.setBgUnit(0,0,0,0,nWdW,nWdH);
	        roomFaceBitmapData.AttachImage(uiViewManager);
		}
    }
	private IRoomImpl roomClk=null;
	public void addListenerOnClick(IRoomImpl rmclk)
	{
		roomClk=rmclk;
	}
	public int initdeskcount(){
		return initdesknum;
	}
	public void initdeskcount(int ini)
	{
		initdesknum=ini;
	}
	public int deskcount(){
		return desks==null?0:desks.length;
	}

	public MyDesk[] desklist()
	{
		return desks;
	}

	public MyDesk Desk(int index)
	{
		return desks[index];
	}

	public void LookUpCondition(int _set)
	{
		m_nLookUpCondition = _set;
	}

	public int LookUpCndTion()
	{
		return m_nLookUpCondition;
	}

	public void face(int val)
	{
		roomFace = val;
		roomFace = 0;
	}

	// 自动开始
	public int onAutofight()
	{
		// Tries desks with exactly one empty seat, then exactly two, then at least three, then a
		// fully empty desk. Starting from -1 makes each scan begin at desk 0.
		int nFindTableNo = LookupEmptySeat(-1, LOOKUP_SEAT_ONE, 1);
		if (nFindTableNo < 0)
		{
			nFindTableNo = LookupEmptySeat(-1, LOOKUP_SEAT_TWO, 1);
			if (nFindTableNo < 0)
			{
				nFindTableNo = LookupEmptySeat(-1, LOOKUP_SEAT_OTHER, 1);
				if (nFindTableNo < 0)
				{
					nFindTableNo = LookupEmptySeat(-1, LOOKUP_TABLE_EMPTY, 1);
				}
			}
		}
		return nFindTableNo;
	}
	
	public int LookupEptySeat(int nCurTable,int nLookupCondition,int flag)
	{
		return LookupEmptySeat(nCurTable,nLookupCondition,flag);
	}
	
	private int LookupEmptySeat(int nCurTable, int nLookupCondition,int flag)
	{
		int nFindTable = -1;
		int nDeskNum = deskcount();
		// The scan begins just after the current desk and wraps around, so with 5 desks and
		// nCurTable 4 it starts at desk 0.
		int nStart = nCurTable + 1;
		if (nStart == nDeskNum)
			nStart = 0;
		int nCount = 0;
		do
		{
			MyDesk nDesk = desks[nStart];
			switch (nLookupCondition)
			{
				case LOOKUP_SEAT_ONE:
				case LOOKUP_SEAT_TWO:
					// Here the condition value is itself the exact number of empty seats required;
					// LOOKUP_SEAT_TWO matches only desks with exactly 2 free seats. When flag is
					// 1, desks with state 3 are skipped.
					if(((flag==1)&&(nDesk.ds_state==3))||nDesk.getHaveEmptySit() != nLookupCondition)
					{
						break;
					}
					nFindTable = nStart;
					break;
				case LOOKUP_SEAT_OTHER:
					// Here the value 3 acts as a minimum, so any desk with 3 or more free seats
					// matches.
					if(((flag==1)&&(nDesk.ds_state==3))||nDesk.getHaveEmptySit() < nLookupCondition)
					{
						break;
					}
					nFindTable = nStart;
					break;
				case LOOKUP_TABLE_EMPTY:
					if(nDesk.getIsEmpty())
					{
						nFindTable = nStart;						
					}
					break;
				case LOOKUP_TABLE_HAS_EMPTY_SEAT:
					if(((flag==1)&&(nDesk.ds_state==3))||nDesk.getHaveEmptySit() < 1)
					{
						break;
					}
					nFindTable = nStart;					
					break;
				default:
					break;
			}
			
			if (nFindTable >= 0)
			{
				nDesk = desks[nFindTable];
				// true成功找到
				boolean bFindTable=true;
				// With flag 1, a candidate is rejected if any seated user has state 8 or the desk
				// has state 3. nFindTable is then reset to -1 so the scan goes on to the next
				// desk.
				if(flag==1){
					//还需要判定每一个位置上的用户状态
					for(int i=0;i<nDesk.getseatNum();i++){
						User pPlayer=nDesk.Seat(i).hasUser();
						if(((pPlayer!=null)&&(pPlayer.us_state==8))||(nDesk.ds_state==3))//当前找到桌子不适合
						{
							bFindTable=false;
							nFindTable=-1;
							break;
						}
					}										
				}
				if(bFindTable)
				{					
						// Marks the desk as selected; desks selected earlier are not cleared here.
						SetSelTable(nFindTable);
						return nFindTable;
				}
			}
			
			nStart++;
			nCount++;
			if (nStart == nDeskNum)
				nStart = 0;
		} while (nCount < nDeskNum);
		return nFindTable;
	}

	private void SetSelTable(int nsit)
	{
		if (nsit < desks.length)
		{
			desks[nsit].setDskSelect(true);
		}
	}

	public void onDbClick(MotionEvent evt)
	{
		RoomViewEvent hi = HitTestTarge((int) evt.getX(), (int) evt.getY());
		// HitTest never returns null, so the event can always be tagged: 4 for a double tap, 1 for
		// a single tap.
		hi.how=4;
		roomClk.OnHitRoomView(hi);
	}
	public void onClick(MotionEvent evt)
	{
		RoomViewEvent hi = HitTestTarge((int) evt.getX(), (int) evt.getY());
		hi.how=1;
		roomClk.OnHitRoomView(hi);
	}
	public RoomViewEvent HitTest(int x_room, int y_room)
	{
		RoomViewEvent thit=null;		
		if (desks != null)
		{
			for (int i = 0; i < desks.length; i++)
			{
				MyDesk tdesk = desks[i];
				Rect rect = tdesk.GetRect();
				if (rect.contains(x_room, y_room))//点击是否先命中桌子范围内
				{
					// The desk's own hit test gets coordinates relative to its top-left corner.
					// The first desk that reports a hit wins.
					thit = tdesk.HitTest(x_room - rect.left, y_room - rect.top);//找到当前被击中的实体				
					if (thit != null)
						return thit;
				}
				
			}
		}
		// A miss yields a "None" event rather than null.
		thit = new RoomViewEvent("None", 0, 0, 0L);
		return thit;
	}
	public RoomViewEvent HitTestTarge(int localX, int localY)
	{
		return HitTest(localX, localY);
	}
	
	private int nCols =0;//列数
	private int nRows=0;//行数
	private int[] deskWH=null;
	private Rect initWdSize(int count,int nDeskWh[])
	{						
		// Columns are floored and rows rounded up. With a width of 800, desks 240 wide and 7
		// desks, that gives 3 columns and 3 rows; the height adds a deskMoveY margin twice.
		nCols = nWdW / nDeskWh[0];//设置为显示桌子的列数
		nRows = count / nCols ;
		if((count%nCols)>0)
			nRows++;
		rmRect.set(0,0,nCols*nDeskWh[0],nRows*nDeskWh[1]+rectRoom.deskMoveY*2);
		return rmRect;
	}	
	public Rect InitRect(int face,int seatNum,int count)
	{
		// face and seatNum are not used; the desk size always comes from ProxyDesk.deskSize(0, 0).
		deskWH = ProxyDesk.deskSize(0, 0);
		return initWdSize(count,deskWH);
	}
	
	public void InitDesks(int face, int seatNum)
	{		
		InitDesks(face,seatNum,0);
	}
	
	public void InitDesks(int face, int seatNum,int count)
	{		
		// Only the first call builds desks; later calls change nothing.
		if (desks == null)
		{
			
			if(count<=0)
				count=initdesknum;
			InitRect(face,seatNum,count);			
			desks = new MyDesk[count];
			int cols=0,rows=0;
			for (int i = 0; i < desks.length; i++)
			{
				if(cols==nCols){
					cols=0;
					rows++;
				}
				desks[i] = new MyDesk(this,i,face,seatNum,"");
				// The width left over is split evenly, so 800 minus 3×240 leaves 80 and gives a
				// left offset of 40.
				int nx= rmRect.left+(nWdW-nCols*(deskWH[0]))/2;
                desks[i].setDesk(0, nx + deskWH[0] * cols, rmRect.top + deskWH[1] * rows + rectRoom.deskMoveY);
				desks[i].AttachImage(uiViewManager);
				cols++;
			}
		}
	}	
	
	public void InvalidDeskSeat(int desk, int seat, boolean invalid)
	{
		// Indices outside the array are ignored.
		if (desks != null && (desk >= 0 && desk < desks.length))
		{
			desks[desk].InvalidSeat(seat, invalid);
		}
	}
	
	public void ChangeDeskState(int desk, int state)
	{
		if (desks != null && (desk >= 0 && desk < desks.length))
		{
			desks[desk].ChangeState(state);
		}
	}
	
	public void LockDesk(int desk, boolean block)
	{
		if (desks != null && (desk >= 0 && desk < desks.length))
		{
			desks[desk].Lock(block);
		}
	}
	
	// 计算各个桌子的平面位置
	private void upDateSorll()
	{
		// Recomputes the same grid as InitDesks, but from the current rmRect.top after scrolling.
		if ((desks != null) && (desks.length > 0))
		{
			int index=0;
			int nCol=0;
			int nRow=0;
			int nx,ny;
			for(MyDesk it:desks){ 
				if(((index%nCols)==0) && index!=0){
					nCol=0;
					nRow++;
				}
				nx=rmRect.left+((nWdW-nCols*(deskWH[0]))/2)+deskWH[0]*nCol;
				ny=rmRect.top+deskWH[1]*nRow+rectRoom.deskMoveY;
				it.LVMoveTo(nx,ny);
				index++;
				nCol++;
			}
		}
	}
	
    
	public void onMouseMove(MotionEvent event)
	{
        Point pt = new Point();
        pt.set((int) event.getX(), (int) event.getY());
		if ((desks != null) && (desks.length > 0))
		{
			for(MyDesk it:desks){ 
				// Every desk gets the event; hit filtering is left to each desk.
				it.onMouseMove(event);
			}
		}
	}
	public void onMouseDown(MotionEvent event)
	{
        Point pt = new Point();
        pt.set((int) event.getX(), (int) event.getY());
		if ((desks != null) && (desks.length > 0))
		{
			for(MyDesk it:desks){ 
				it.onMouseDown(event);
			}
		}
	}
	public void onMouseUp(MotionEvent event)
	{
        Point pt = new Point();
        pt.set((int) event.getX(), (int) event.getY());
		if ((desks != null) && (desks.length > 0))
		{
			for(MyDesk it:desks){ 
				it.onMouseUp(event);
			}
		}
	}
	public void moveToDeskNo(int tableID)
	{
		int size = desks.length;
		if (size > tableID)
		{
			MyDesk tmpDsk = desks[tableID];
			// The offset that would centre the desk vertically. It is negated because moveY
			// negates it again. With nWdH 1000 and a desk centre at 1400, ny is -400 and the room
			// moves up by at most 400.
			float ny = (nWdH/2)-tmpDsk.GetRect().centerY();//拖动桌子Y轴滚动			
			if(ny!=0){
				moveY(ny*-1);
			}
		}
	}
	public void moveY(float nMoveY){
		// After the flip, a positive value shifts the room down, clamped so that top never passes
		// 0. A negative value shifts it up, clamped to the height still hidden below. With height
		// 1500, nWdH 1000 and top -300, at most 200 more.
		nMoveY*=(-1);
		if(nMoveY!=0){
			if(nMoveY>=0){//向上移动
				if(rmRect.top<0){
					int nowM=Math.abs(rmRect.top);
					if(nMoveY > nowM){
						nMoveY=nowM;
					}
				}else{
					nMoveY=0;
				}				
			}else{//向下移动
				if(rmRect.top<=0){
					int nowM=Math.max(0,rmRect.height()-nWdH-Math.abs(rmRect.top));
					if(Math.abs(nMoveY)>nowM){
						nMoveY=-nowM;
					}
				}else{
					nMoveY=0;
				}
			}
			
			rmRect.offset(0,(int)nMoveY);
						
			// The background scrolls by the positive distance the room has moved up.
			int nt=rmRect.top;
			if(nt<0){
				nt=nt*(-1);
			}else{
				nt=0;
			}
			if(roomFaceBitmapData!=null)
				roomFaceBitmapData.moveY(nt);	
				
			upDateSorll();
		}
	}
	public MySeat onLongPress(MotionEvent event)
	{
		Point pt = new Point();
		pt.set((int) event.getX(), (int) event.getY());
		if ((desks != null) && (desks.length > 0))
		{
			MySeat seat=null;
			for(MyDesk it:desks){
				// The first desk that reports a seat wins; the result is null when no desk does.
				seat=it.onLongPress(event);
				if(seat!=null){
					return seat;
				}
			}
			return seat;
		}
		return null;
	}
	
}
