/*
 * Builds the room-list screen by hand. The constructor adds a background, a SurfaceView main area,
 * a title label, a logo and a link button. onLayout places each child using the RoomListConst row
 * chosen by the activity's mWdType. The help view is created only on the first link-button click
 * and added above the other children. Touches and keys on the main area go to the activity's
 * room-list handler or to default handling, and each layout pass asks that handler to redraw its
 * list.
 */
package zalsatra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import fendevo.BgView;
import fendevo.imgBtn;
import fendevo.lableView;
import fendevo.logoView;

import zy.gameUtil.ReadUpdata;

/**
 * 房间列表布局
 */
public class RoomListLayout extends ViewGroup {

	GameActivity gameact = null;
	MainView view = null;
	BgView  bg = null;
	lableView title = null;
	logoView logo = null;
	imgBtn hlBtn = null;		///<游戏链接按钮
	helpView help = null;		///<超链接帮助
	/**
	 * Row index into every RoomListConst array, each with three rows, so mWdType must be 0, 1 or
	 * 2.
	 */
	private int 	type = 0;
	public RoomListLayout(Context context) {
		super(context);
		gameact = (GameActivity) context;
		type = gameact.mWdType;
		bg = new BgView(context);	///<背景才创建 应放在最下层
		addView(bg);
		view = new MainView(context);
		addView(view);
		
		title = new lableView(context);
		String gamen = ReadUpdata.getGameConfig(
			gameact.getString(systemRes.getStringId("appname"))).name;
		title.setText(gamen + "房间列表");
		title.setTextColor(Color.WHITE);
		title.setTextSize(RoomListConst.fontSize[type]+1);
		addView(title);
		logo = new logoView(context);
		addView(logo);
		hlBtn = new imgBtn(context,systemRes.getBitmapEx(
				constRes.pixelResID.res_btnlsHl));
		hlBtn.setState(3);
		hlBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goShopUrl("asd");
			}
		});
		addView(hlBtn);
	}
	
	/**
	 * Hides the help view if it is showing. It returns true only in that case, so the result tells
	 * whether anything was closed.
	 */
	public boolean free()
	{
		boolean b = false;
		do{
		if(help!=null && help.isShown())
		{
			help.free();
			help.setVisibility(View.INVISIBLE);
			b = true;
		}
		}while(false);
		return b;
	}
	
	/**
	 * The url is only checked for null, since setUrl() takes no argument. The do/while(false) acts
	 * as a plain block.
	 */
	private void goShopUrl(final String url) {	///<商城跳转
		if(url!=null)
		do {
			if(help == null) 
				help = new helpView(gameact,type);	///<第一次点击创建
			help.setWillNotDraw(false);
			// Adding at index getChildCount() puts help last, so it draws over the background,
			// main view and buttons.
			int n = indexOfChild(help),ncount = this.getChildCount();
			if(n<0)	{	
				addView(help,ncount);
				invalidate();
				help.setUrl();
			}
			// A help view hidden by free() is shown again, and setUrl() runs again for it.
			if(!help.isShown()) {
				help.setVisibility(View.VISIBLE);
				help.setUrl();
			}
		} while (false);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		// nTopBotH is the height of the top and bottom bands. The main view sits between them, the
		// title is centered in the top band and the logo sits in the bottom one.
		int nTopBotH = RoomListConst.mainRect[type].y;
		
		///<背景布局
		bg.setBmp(systemRes.getBitmapEx(constRes.pixelResID.res_bg),	///<背景图片
				nTopBotH);	///<背景上下的宽度
		bg.measure(r-l, b-t);
		bg.layout(l, t, r, b);
		
		///<主界面布局
		int nl = l + RoomListConst.mainRect[type].x;
		int nr = r - RoomListConst.mainRect[type].x;
		int nt = t + nTopBotH;
		int nb = b - nTopBotH;
		// Example for type 1 on a 480×320 layout at 0,0: mainRect is (4,45), so the main view
		// spans 4,45 to 476,275.
		view.measure(nr-nl, nb-nt);
		view.layout(nl, nt, nr, nb);
		// Every layout pass also asks for a list redraw through reflsh().
		view.reflsh();
		
		///<标题布局
		int nw = RoomListConst.titleRect[type].x;	///<标题宽度
		int nh = RoomListConst.titleRect[type].y;	///<标题高度
		int x;
		int y;
		title.setBmp(systemRes.getBitmapEx(
				constRes.pixelResID.res_titlebg),	///<标题背景图片
				nw);	///<标题左右的宽度
		// Same example: titleRect (172,40) gives x=(480-172)/2=154 and y=(45-40)/2=2.
		x = l + (r - l - nw)/2;						///<标题左上角x坐标
		y = t + (nTopBotH-nh)/2;	///<标题左上角y坐标
		title.setWidth(nw);
		title.setHeight(nh);
		title.measure(nw, nh);
		title.setPadding(0, 0, 0, 0);
		title.layout(x, y, x+nw, y+nh);
		title.setGravity(Gravity.CENTER);

		///<logo布局
		logo.setBmp(systemRes.getBitmapEx(constRes.pixelResID.res_logo), 	///<logo图
				systemRes.getBitmapEx(constRes.pixelResID.res_logobg));		///<背景图
		x = l + RoomListConst.logoRect[type].left;								///<logo的左上角x坐标
		// logoRect is not used as a rectangle here: left is the x margin, top the width and right
		// the height.
		nw = RoomListConst.logoRect[type].top;									///<logo的宽度
		nh = RoomListConst.logoRect[type].right;								///<logo的高度
		// Centers the logo vertically in the bottom band. For type 1, (45-46)/2 truncates to 0, so
		// y = 320-46 = 274.
		y = b - (nTopBotH-nh)/2 - nh;											///<logo的左上角y坐标
		logo.layout(x, y, x+nw, y+nh);
		
		///<游戏链接按钮布局
		Bitmap bmp = systemRes.getBitmapEx(
				constRes.pixelResID.res_btnlsHl);		///<btn图片
		hlBtn.setImg(bmp);
		// Mirrors the logo's left margin on the right edge.
		x = l + (r - l - hlBtn.getBmpWidth())-RoomListConst.logoRect[type].left;	///<btn的左上角x位置
		// y still holds the logo's top and nh its height. The button is centered on the logo, then
		// pushed down by a tenth of its own height, so this step must follow the logo step.
		y += (nh-hlBtn.getBmpHeight())/2 + hlBtn.getBmpHeight()/10;				///<btn的左上角y位置
		hlBtn.measure(hlBtn.getBmpWidth(), hlBtn.getBmpHeight());
		hlBtn.layout(x,y, x+hlBtn.getBmpWidth(), y+hlBtn.getBmpHeight());		///<布局
		
		///<超链接布局
		if(help!=null) {
			nw = RoomListConst.hlepRect[type].x;
			// Help spans the full height, and only the x of hlepRect is read.
			nh = b - t;
			help.measure(nw, nh);
			// Centered horizontally plus one pixel, without the l offset the other children add.
			x= (r - l - nw)/2+1;
			help.layout(x, t,x+nw, b);
		}
	}

	/**
	 * Per-type sizes in pixels. Each array has three rows indexed by type.
	 */
	public static class RoomListConst {
		///<标题图片宽度 
		public static final Point[] titleRect = {new Point(115, 30), new Point(172, 40), new Point(277, 54)};
		
		///<主界面离上下左右的距离
		public static final Point[] mainRect = {new Point(4, 40), new Point(4, 45),  new Point(10, 80)};
		///<logo布局
		public static final Rect[] logoRect = {
			new Rect(4,77,35,0),new Rect(4,113,46,0),new Rect(10,188,67,0)
		};
		///<字体大小
		public static final int[] fontSize = {12, 13, 14};
		
		/**
		 * The x of each row is the help view's width for that type.
		 */
		public static final Point[] hlepRect = {new Point(210,219),new Point(284,297),new Point(458,458)};
	}

	/**
	 * 主界面
	 */
	class MainView extends SurfaceView implements SurfaceHolder.Callback {
		
		/**
		 * True between surfaceCreated and surfaceDestroyed.
		 */
		boolean surfaceok = false;
		public MainView(Context context) {
			super(context);			
			SurfaceHolder holder = getHolder();
			holder.addCallback(this);
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			
		}
		
		/**
		 * Asks the room-list handler to invalidate its list with argument 0. It does nothing while
		 * that handler has no uiViewManager.
		 */
		public void reflsh() {
			if(gameact.roomListSc.uiViewManager!=null)
				gameact.roomListSc.uiViewManager.LVInvalidate(0);
		}

		public void surfaceCreated(SurfaceHolder holder) {
			surfaceok = true;
			setFocusable(true);
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			surfaceok = false;
			System.gc();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Forwards only when gameact and its gameinterface exist. It returns true either way,
			// so every touch is consumed here.
			if(gameact!=null && gameact.gameinterface!=null)
				gameact.roomListSc.onTouchEvent(event);
			return true;
		}
		
		 @Override
		    public boolean onKeyDown(int keyCode, KeyEvent msg) {
			 	// System keys (menu, volume, call, end call, home, back) get default handling. Any
			 	// other key is swallowed by returning true.
			 	if(keyCode==KeyEvent.KEYCODE_MENU || keyCode==KeyEvent.KEYCODE_VOLUME_DOWN
			 		|| keyCode==KeyEvent.KEYCODE_VOLUME_UP || keyCode==KeyEvent.KEYCODE_CALL 
			 		|| keyCode==KeyEvent.KEYCODE_ENDCALL|| keyCode==KeyEvent.KEYCODE_HOME
			 		|| keyCode==KeyEvent.KEYCODE_BACK)
			 	{
			 		return super.onKeyDown(keyCode, msg);
			 	}
			 	else
			 	{
			 		return true;
			 	}
		    }
		 
		 @Override
		    public boolean onKeyUp(int keyCode, KeyEvent msg) {
			 	// Uses the same key split as onKeyDown, so a key's down and up events are handled
			 	// alike.
			 	if(keyCode==KeyEvent.KEYCODE_MENU || keyCode==KeyEvent.KEYCODE_VOLUME_DOWN
				 		|| keyCode==KeyEvent.KEYCODE_VOLUME_UP || keyCode==KeyEvent.KEYCODE_CALL 
				 		|| keyCode==KeyEvent.KEYCODE_ENDCALL|| keyCode==KeyEvent.KEYCODE_HOME
				 		|| keyCode==KeyEvent.KEYCODE_BACK)
				 	{
				 		return super.onKeyUp(keyCode, msg);
				 	}
				 	else
				 	{
				 		return true;
				 	}
		    }
	}

}
