/*
 * Models one table in the room view: its size, seats, name label, lock icon, selection frame and
 * touch feedback. The constructor sizes the table from ProxyDesk by facing and seat count and
 * creates one MySeat per index. setDesk then places the table and lays out its name label, and
 * AttachImage registers it with a CViewManager on the layer setDesk stored. Touch handlers
 * subtract GetRect()'s left/top to get table-local coordinates, update seat states and call
 * LVRefresh only when something changed. HitTest and OnDraw walk the same seats array in index
 * order.
 */
package fendevo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import zalsatra.BmpObj;
import zalsatra.RoomViewEvent;
import zalsatra.constRes;
import zalsatra.myRoom;
import zalsatra.strObj;
import zalsatra.systemRes;

//桌子绘制
public class MyDesk extends CViewUnit
{
	private int deskID			= 0;						//桌子号
	private int nseateID        =  0; //座位数

	/**
	 * Indexed by seat number; its length is the seat count used by every loop and by ProxyDesk
	 * lookups.
	 */
	private MySeat[] seats		= null;						//座位信息
	/**
	 * Facing value passed unchanged to every ProxyDesk layout call, so it selects the geometry
	 * set.
	 */
	private int deskFace		= 0;						//桌子的朝向
	private String deskName		= "";						//桌子的名称
	/**
	 * Passed to ProxyDesk.drawDesk on every paint; ChangeState refreshes only when it really
	 * changes.
	 */
	public int ds_state		=0;							//桌子的状态
	private strObj desknamelab	= new strObj();         	//桌子的编号标志
	/**
	 * Null or hidden means unlocked; Lock creates it and drops it.
	 */
	private BmpObj desklockimg=null;						//桌子的锁
	private boolean deskSelect=false;							//桌子选择
	/**
	 * Table area at origin 0,0, used both as the size for setDesk and as the local bounds check in
	 * touch handlers.
	 */
	private Rect rcSrc						=	null;		//桌子原始
	/**
	 * Set by setDesk and read by AttachImage, so setDesk must come first or the table attaches on
	 * layer 0.
	 */
	private  int layer                    =0;//显示层
	private int explicitWidth = 0;//桌子宽度
	private int explicitHeight = 0;//桌子高度
	private myRoom room=null;//房间
	
	public MyDesk() {
	}
	//构造函数，传入房间，桌子号，桌子方向、座位数、桌名
		public MyDesk(myRoom r, int did, int face, int seatNum, String dname)
		{
			// Index 0 is width and index 1 is height of the table for this facing and seat count.
			explicitWidth=ProxyDesk.deskSize(face, seatNum)[0];
			explicitHeight = ProxyDesk.deskSize(face, seatNum)[1];
			rcSrc = new Rect(0, 0, explicitWidth, explicitHeight);

			nseateID=seatNum;
			deskID=did;
			room=r;
			deskFace=face;						//桌子的朝向
			// The array must be assigned, and deskFace set, before the seats are built, because
			// each MySeat constructor reads getface() and getseatNum() (seats.length) to get its
			// rectangle.
			seats = new MySeat[seatNum];		//创建座位
			for (int i = 0; i < seatNum; i++)
				seats[i] = new MySeat(this, i);
			// An empty name becomes a default built from deskID+1, so deskID 0 is labelled as
			// table 1.
			if(!"".equals(dname))
				deskName=dname;
			else
				deskName = "第" +(deskID+1) + "桌";
		}
		//设置桌子的属性，包括位置和名称标志
		public void setDesk(int _layer,int dskx,int dsky){
			// Moves the view to (dskx, dsky) and keeps the size from rcSrc.
			LVChangeRect(dskx, dsky, dskx + rcSrc.width(), dsky + rcSrc.height());
			layer=_layer;
			desknamelab.str = "- " + this.deskName + " -";
			final int[] nameRt = ProxyDesk.deskNamePos(deskFace, nseateID);
			Paint pt = new Paint();

			// Width is measured with a fresh default Paint, not the 12 px paint used in OnDraw.
			int nw= (int )pt.measureText(desknamelab.str);

			// The label box is centred on the x from deskNamePos and is 20 px tall, e.g. x 60, y
			// 40, width 50 gives 35..85 by 40..60.
			desknamelab.rcSrc.set(nameRt[0] - nw / 2,nameRt[1],
					nameRt[0] + nw / 2, nameRt[1] + 20);
			desknamelab.bshow=true;
		}
		

		//设置桌子是否被选中


		public void setDskSelect(boolean _set){
			deskSelect=_set;
			LVRefresh();
			}
		
		//获取桌子ID
		public int getID()
		{
			return deskID;
		}
		//获取桌子名称
		public String getName(){
			return deskName;
		}		
		//获取桌子所在的房间
		public myRoom getRoom()
		{
			return room;
		}
		//桌子是否锁
		public boolean IsLock()
		{
			// Shares its test with Lock and HitTest: a lock object that exists but is hidden
			// counts as unlocked.
			return (desklockimg!=null&&desklockimg.bshow==true);		//是否锁
		}
		//桌子是否为空
		public boolean getIsEmpty()
		{
			// Empty means no seat holds a user; bInvalid is not considered.
			for(int i=0;i<seats.length;i++){
				if(seats[i].hasUser()!=null)return false;
			}
			return true;
		}
		//桌子的空座位数
		
		public int getHaveEmptySit(){
			int emptycount=0;
			for(int i=0;i<seats.length;i++){
				if(seats[i].hasUser()==null){
					emptycount++;
				}
			}
			return emptycount;
		}
		/**
		 * Returns the lowest index with no user, or -1 when all seats are taken; invalid seats can
		 * still be returned.
		 */
		public int getCanSiteSeat()
		{
			int flag=-1;
			for(int i=0;i<seats.length;i++){
				if(seats[i].hasUser()==null){
					flag= i;
					break;
				}
			}
			return flag;
		}
		public void setface(int val)
		{
			deskFace=val;
		}
		public int getface(){
			return deskFace;
		}
		public int getseatNum()
		{
			return seats.length;
		}
		//设置座位是否有效
		public void InvalidSeat(int seat,boolean invalid){
			// An out-of-range index, such as -1, applies the flag to every seat.
			if (seat < 0 || seat >= seats.length) {
				for (int i = 0; i < seats.length; i++) {
					seats[i].bInvalid=invalid;
				}
			}else{
				seats[seat].bInvalid=invalid;
			}
			LVRefresh();
		}
		
		
		//获取座位
		public MySeat Seat(int index)
		{
			// No bounds check: an index outside 0..seatNum-1 throws
			// ArrayIndexOutOfBoundsException.
			return seats[index];
		}
		//改变桌子的状态
		public void ChangeState(int state)
		{
			if (ds_state != state)
			{
				ds_state = state;
				LVRefresh();
			}
		}
		//锁定桌子
		public void Lock(boolean block)
		{
			// Unlocking clears the image only if it was shown, then always drops the reference so
			// IsLock is false.
			if (block == false)	{
				if ((desklockimg!=null&&desklockimg.bshow==true))	{
					//StaticImage not null ,remove the current lock image
					desklockimg.removAll();
				}
				desklockimg=null;
			}else{
				if (!IsLock())	{
					if(desklockimg==null)desklockimg=new BmpObj();
					// The bitmap's own size becomes rcSrc at origin; OnDraw moves it to the lock
					// position every frame.
					desklockimg.bmp=systemRes.getBitmap(constRes.SystemResID.res_locker);
					desklockimg.rcSrc=new Rect(0,0,desklockimg.bmp.getWidth(),desklockimg.bmp.getHeight());
					 desklockimg.bshow=true;
				}
			}
			LVRefresh();
		}
		/**
		 * Coordinates are table-local. The priority order is user, then a valid seat, then the
		 * name label, then the lock, then the table body, and finally "None". The first match
		 * wins.
		 */
		public RoomViewEvent HitTest(int x_desk, int y_desk)
		{
			RoomViewEvent ht;

			for (int i = 0; i < seats.length; i++)
			{
				MySeat tseat = seats[i];
				//先看用户是否被Hit.
				ht = tseat.HitTest(x_desk, y_desk);
				if (ht !=null) return ht;
			}
			// Invalid seats are skipped here, so a touch on one falls through to the label, lock
			// or table checks.
			for (int i = 0; i < seats.length; i++){
				MySeat tseat = seats[i];
				if (tseat.contains(x_desk, y_desk))
				{
					if (!tseat.bInvalid)
					{
						ht = new RoomViewEvent("Seat", getID(), tseat.getID(), 0L);
						return ht;
					}
				}
			}

			if(desknamelab.rcSrc.contains(x_desk, y_desk)){
				ht = new RoomViewEvent("DeskName", getID(), 0, 0L);
				return ht;
			}		
			if((desklockimg!=null&&desklockimg.bshow==true)&&desklockimg.rcSrc.contains(x_desk, y_desk)){
				ht = new RoomViewEvent("DeskCtrl", getID(), 0, 0L);
				return ht;
			}

			
			//最后看是否在桌子本身上
			Rect rt = new Rect();
			// The clickable table body is the rectangle from deskTrueRect as left, top, right,
			// bottom, which can differ from the full drawn size.
			final int[] nt = ProxyDesk.deskTrueRect(deskFace, seats.length);
			rt.set(nt[0], nt[1], nt[2], nt[3]);
			ht = rt.contains(x_desk, y_desk) ? 
				new RoomViewEvent("Desk", getID(), 0, 0L)
				: new RoomViewEvent("None", 0, 0, 0L);
			return ht;
		}

		/**
		 * Returns the occupied seat under the press, or null when the point is off the table or on
		 * an empty seat.
		 */
		public MySeat onLongPress(MotionEvent evt){
			int nx = (int)evt.getX() - (int)GetRect().left;
			int ny = (int) evt.getY() - (int)GetRect().top;
			if (rcSrc.contains(nx, ny))
			{
				for (int i = 0; i < seats.length; i++)
				{
					if (seats[i].contains(nx, ny))
					{
						if (seats[i].hasUser() != null)
						{
							// 找到有用户的座位
							return seats[i]; // 中止继续搜索
						}
					}
				}
			}
			return null;
		}

		/**
		 * Highlights the first valid empty seat under the pointer and resets the others to normal.
		 * When the pointer leaves the table area, it clears all highlights through onMouseOut.
		 */
		public void onMouseMove(MotionEvent evt)	{
			int nx = (int) evt.getX() - (int) GetRect().left;
			int ny = (int)evt.getY() - (int)GetRect().top;
			if (rcSrc.contains(nx, ny))	{
				boolean bUpdate = false;
				//高亮状态的座位
				int whc = -1;
				for (int i = 0; i < seats.length; i++)	{
					MySeat tseat = seats[i];
					if (tseat.contains(nx, ny))	{
						if (!tseat.bInvalid && tseat.hasUser() == null)	{
							whc = i;
							break;
						}
					}
				}
				//2.处理where状态的座位
				if (whc==-1)	{
					for (int i = 0; i < seats.length; i++)	{
						MySeat tseat = seats[i];
						if (tseat.state != MySeat.STATE_NORMAL)	{
							tseat.state = MySeat.STATE_NORMAL;
							bUpdate = true;
						}
					}
				}	else	{
					//3.对高亮座位设置mouseon状态 
					for (int i = 0; i < seats.length; i++){
						MySeat tseat = seats[i];
						if (i==whc)	{
							// Only a normal seat is raised, so a seat pushed by onMouseDown stays
							// pushed while the pointer moves over it.
							if (tseat.state == MySeat.STATE_NORMAL)	{
								tseat.state = MySeat.STATE_MOUSEON;
								bUpdate = true;
							}
						}	else	{
							if (tseat.state != MySeat.STATE_NORMAL)	{
								tseat.state = MySeat.STATE_NORMAL;
								bUpdate = true;
							}
						}
					}
				}
				if (bUpdate)	{
					LVRefresh();
				}
			}   else	{
				//不在桌子区域，取消覆盖
				onMouseOut(evt);
			}
		}


		private void onMouseOut(MotionEvent evt)
		{
			boolean bUpdate = false;
			for (int i = 0; i < seats.length; i++)
			{
				MySeat tseat = seats[i];
				if (tseat.state != MySeat.STATE_NORMAL)
				{
					tseat.state = MySeat.STATE_NORMAL;
					bUpdate = true;
				}
			}
			if (bUpdate)
			{
				LVRefresh();
			}
		}

		/**
		 * Unlike onMouseMove, there is no table-bounds check here; only the pushed seat changes
		 * and the others keep their state.
		 */
		public void onMouseDown(MotionEvent evt)
		{
			int nx = (int)evt.getX() - (int)GetRect().left;
			int ny = (int)evt.getY() - (int)GetRect().top;
			boolean bUpdate = false;
			//找到被覆盖的有效空座位
			int whc = -1;
			for (int i = 0; i < seats.length; i++)
			{
				MySeat tseat = seats[i];
				if (tseat.contains(nx, ny))
				{
					if (!tseat.bInvalid && tseat.hasUser() == null)
					{
						whc = i;
						break;
					}
				}
			}
			//2.处理where状态的座位
			if (whc != -1)
			{
				for (int i = 0; i < seats.length; i++)
				{
					if (i==whc){
						MySeat tseat = seats[i];
						if (tseat.state != MySeat.STATE_PUSHED)
						{
							tseat.state = MySeat.STATE_PUSHED;
							bUpdate = true;
						}
					}
				}
			}
			if (bUpdate)
			{
				LVRefresh();
			}
		}

		/**
		 * Only pushed seats are reset; a mouse-on highlight stays until the next move or
		 * mouse-out.
		 */
		public void onMouseUp(MotionEvent evt)
		{
			//恢复到原来的
			boolean bUpdate = false;
			for (int i = 0; i < seats.length; i++)
			{
				MySeat tseat = seats[i];
				if (tseat.state == MySeat.STATE_PUSHED)
				{
					tseat.state = MySeat.STATE_NORMAL;
					bUpdate = true;
				}
			}
			if (bUpdate)
			{
				LVRefresh();
			}
		}
		
	
		public void AttachImage(CViewManager viewm) {
			LVShow(1);
			AttachSelf(viewm, layer);	
			LVRefresh();
		}
		/**
		 * Paint order sets stacking: table, seat borders, name, lock, users, then the selection
		 * frame on top. x and y are the table's drawn origin.
		 */
		@Override
		protected int OnDraw(Canvas canvas, int x, int y, Rect rcInMyRect,
				Object reserved, Object context) {
			ProxyDesk.drawDesk(canvas, x, y, explicitWidth, explicitHeight, deskFace, seats.length, ds_state);			
			for(int i=0;i<seats.length;i++){
				seats[i].drawSeatState(canvas, x, y);
			}			
			//画桌子的号码
			
			if((desknamelab!=null&&desknamelab.bshow==true)){
				Paint paint = new Paint();
				paint.setColor(Color.WHITE);
				paint.setTextSize(12);
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				paint.setAntiAlias(true);
				int nx = x + desknamelab.rcSrc.left;
				// Adding 12 turns the label box's top into a text baseline matching the 12 px text
				// size.
				int ny=y+desknamelab.rcSrc.top+12;
				canvas.drawText(desknamelab.str,nx,ny,paint);
			}
			//画锁
			if((desklockimg!=null&&desklockimg.bshow==true)){
				final int[] lockRct = ProxyDesk.deskLockPos(deskFace, nseateID);
			// Centres the lock bitmap on the point from deskLockPos, shifted by the drawn origin.
			int	nx = lockRct[0] + x - desklockimg.bmp.getWidth()/2;
			int	ny = lockRct[1] + y - desklockimg.bmp.getHeight()/2;
				desklockimg.rcSrc.offsetTo(nx,ny);
				
				Rect src=new Rect();
				src.set(0, 0, desklockimg.rcSrc.width(), desklockimg.rcSrc.height());
				canvas.drawBitmap(desklockimg.bmp,src,
								desklockimg.rcSrc,null);			
				
		}
			//画所有的用户
			for (int i = 0; i < seats.length; i++){
				seats[i].updateDisplayListForDesk(canvas, x, y);
			}
			if(deskSelect){
				// The selection frame is inset 2 px on every side of the table area.
				Rect framRect=new Rect(x+2,y+2,explicitWidth+x-2,explicitHeight+y-2);
				Paint pan = new Paint();
				pan.setColor(Color.WHITE);
				canvas.drawLine(framRect.left,framRect.top,framRect.right,framRect.top,pan);
				canvas.drawLine(framRect.right,framRect.top,framRect.right,framRect.bottom,pan);
				canvas.drawLine(framRect.right,framRect.bottom,framRect.left,framRect.bottom,pan);
				canvas.drawLine(framRect.left,framRect.bottom,framRect.left,framRect.top,pan);
			}
			return 0;
		}

}
