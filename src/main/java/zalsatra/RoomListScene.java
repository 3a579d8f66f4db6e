/*
 * Builds and runs a scrollable grid of room buttons. onCreateScene sizes the list area from the
 * screen and the per-screen-type constants, initintoroomList lays out one CBtnText per room from
 * readXml over one shared bitmap, and onPlay paints row bars and then the buttons onto the
 * layout's surface. Touches go to every button; when the grid is taller than the list area, they
 * also drag it vertically by shifting rcList and moving each button to match. A button click opens
 * the room scene for that button's index. onCreateScene must run before initintoroomList, and
 * onShowScene before onPlay or onTouchEvent, because they use the view manager, the type index and
 * the layout.
 */
package zalsatra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Vector;

import fendevo.BtnClkInterface;
import fendevo.CBtnText;
import fendevo.CViewManager;

import zy.gameUtil.Alert;
import zy.gameUtil.IAlerImpl;
import zy.gameUtil.myApplication;
import zy.gameUtil.readXml;

public class RoomListScene extends Scene implements BtnClkInterface {

	RoomListLayout layout = null;

	CViewManager uiViewManager = null;

	Rect rcList = null;
	Vector<CBtnText> rmBtnList = null;
	int nRows = 0;
	int nCols = 0;
	/**
	 * nMoveY is the last vertical drag step and ny the y of the previous touch; both change only
	 * while the grid is taller than the list area.
	 */
	int nMoveY = 0;
	int ny = 0;

	int nlistWdH = 0;
	int nlistwdW = 0;
	/**
	 * Index into every RoomlistSceneConst table, copied from gameAct.mWdType, so it must be 0, 1
	 * or 2.
	 */
	int type = 0;
	int nOneBtnH = 0;

	/**
	 * Button bitmap, loaded on first use by upDateOffListpt.
	 */
	Bitmap bmps = null;

	@Override
	protected void onCreateScene() {

		type = gameAct.mWdType;
		nOneBtnH = RoomlistSceneConst.nOneH[type];

		// The list area is the screen minus the mainRect margin on both sides; for example, type 0
		// on a 480x320 screen gives 472 wide and 240 high.
		nlistWdH = gameAct.mScreenHeight
				- (RoomlistSceneConst.mainRect[type].y * 2);
		nlistwdW = gameAct.mScreenWidth
				- (RoomlistSceneConst.mainRect[type].x * 2);

		uiViewManager = new CViewManager();
		uiViewManager.LVChange(0, 0, nlistwdW, nlistWdH);
		uiViewManager.AllocLayers(10);

		// The vector is reused across creations and emptied, so buttons from an earlier build
		// don't remain.
		if (rmBtnList == null) {
			rmBtnList = new Vector<CBtnText>();
		}
		rmBtnList.clear();
		
	}

	@Override
	public void onShowScene(int cause) {
		// Any previous layout is freed before a new one is made and set as the activity's content.
		if (layout != null) {
			layout.free();
		}
		layout = null;
		layout = new RoomListLayout(gameAct);
		layout.setFocusable(true);

		this.gameAct.setContentView(layout);
		if (uiViewManager != null) {
			uiViewManager.LVInvalidate(0);
		}
		this.gameAct.currentScene = this;
		
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// These system keys are reported as not handled.
		if (keyCode == KeyEvent.KEYCODE_MENU
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_CALL
				|| keyCode == KeyEvent.KEYCODE_ENDCALL
				|| keyCode == KeyEvent.KEYCODE_HOME) {

			return false;
		}
		// 判断用户点击的是否为返回键
		else if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// Back first tries to close open windows through layout.free(); only when that returns
			// false does it ask for exit confirmation, whose OK ends the application. The key
			// counts as handled either way.
			if(colseAllWd()==false)
			{
				Alert.show("您是否真要退出游戏吗?", this.gameAct, new IAlerImpl() {
					@Override
					public boolean onOk() {
						myApplication.getInstance().exit();
						return false;
					}

					@Override
					public boolean onCancle() {
						return false;
					}

				}, true);
			}
			return true;
			
		}

		return false;
	}

	private boolean colseAllWd() {
		boolean ret = layout.free();
		return ret;
	}
	/**
	 * Each cell is the bitmap width plus btnJianGe wide and nOneBtnH high, with an nJiangeW gap
	 * above each row, and the bitmap is centred in its cell. Example: 100x30 bitmap, type 0,
	 * 480-px screen: cell width 108, 4 columns, left edge 24; room 5 lands in row 1, column 1 at x
	 * = 108 + 24 + 4 = 136 and y = 2*2 + 36 + 3 = 43.
	 */
	public void initintoroomList() 
	{
		Bitmap bmp = systemRes
				.getBitmapEx(constRes.pixelResID.res_listbg);
		int bmpW = bmp.getWidth();
		int bmpH = bmp.getHeight();
		int nOneBtnW = bmp.getWidth()
				+ RoomlistSceneConst.btnJianGe[type];
		Vector<RoomData> rmList = readXml.getRooms();
		int nsize = rmList.size();
		nCols = gameAct.mScreenWidth / nOneBtnW;
		// Rows round up: 10 rooms over 4 columns leave a remainder of 2, so there are 3 rows.
		nRows = nsize / nCols;
		if (nsize % nCols > 0)
			nRows++;

		if (rcList == null) {
			rcList = new Rect();
		}

		int nh = RoomlistSceneConst.nJiangeW[type];
		// rcList starts with top 0 and a height of rows times (cell height plus gap); the scroll
		// code compares this height with nlistWdH.
		rcList.set((gameAct.mScreenWidth - nCols
				* nOneBtnW) / 2, 0, nCols
				* nOneBtnW, nRows * (nOneBtnH + nh));

		int nCol = 0;
		int nRow = 0;

		for (int i = 0; i < nsize; i++) {
			// A new row starts every nCols buttons; the i != 0 check keeps the first button on row
			// 0.
			if (i % nCols == 0 && i != 0) {
				nCol = 0;
				nRow++;
			}
			// The button id is the room's index in readXml.getRooms(), and onClick hands it to the
			// room scene.
			CBtnText btn = new CBtnText(i);

			String stxt = rmList.get(i).getGameName(); 
			int nx = nCol * nOneBtnW + rcList.left;

			int ny = (nRow + 1) * nh + (rcList.top + nOneBtnH * nRow);

			ny += (nOneBtnH - bmpH) / 2;
			nx += (nOneBtnW - bmpW) / 2;

			btn.setText(stxt, 0, nx, ny, bmpW, bmpH);

			btn.setfontSize(RoomlistSceneConst.fontSize[type], -1);

			btn.setbmp(bmp);
			btn.addListener(this);
			btn.AttachImage(uiViewManager);

			rmBtnList.add(btn);

			nCol++;

		}
	
		
	}
	/**
	 * Paints only when the view manager reports something to redraw. One bar is drawn per row at
	 * rcList.top offsets, spanning the list width inset by the gap. When the grid is shorter than
	 * the area, the bar count rises to fill it: a 240-px area with type 0 gives 240/38 = 6
	 * remainder 12, so 7 bars.
	 */
	public void onPlay(long now) {
		if (uiViewManager.reDrawTest()) {
			SurfaceHolder holder = layout.view.getHolder();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {

				if (!rcList.isEmpty()) {

					Paint pt = new Paint();
					pt.setColor(Color.rgb(233, 160, 32));

					int njg = RoomlistSceneConst.nJiangeW[type];
					int nH = RoomlistSceneConst.nOneH[type];
					Rect rc = new Rect(0, 0, 0, 0);
					int l = njg;
					int r = nlistwdW - njg;
					int i = rcList.top + njg + nH;

					int nrow = nRows;
					if (rcList.height() < nlistWdH) {
						int none = nH + njg;
						nrow = nlistWdH / none;
						if (nlistWdH % none > 0) {
							nrow++;
						}
					}
					for (i = 0; i < nrow; i++) {
						int t = rcList.top + (i + 1) * njg + i * nH;
						int b = rcList.top + (i + 1) * njg + (i + 1) * nH;
						rc.set(l, t, r, b);
						canvas.drawRect(rc, pt);
					}
				}

				// Buttons are drawn after the bars so they sit on top.
				uiViewManager.ReDraw(canvas, 0, 0);
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	public void onDestroy() {

	}

	public void onTouchEvent(MotionEvent event) {

		int naction = event.getAction();
		Point pt = new Point();
		pt.set((int) event.getX(), (int) event.getY());

		// Every button sees each down, up and move at the touch point; down and move also feed the
		// drag logic.
		if (naction == MotionEvent.ACTION_DOWN) {
			for (CBtnText it : rmBtnList) {
				it.OnLButtonDown(pt);
			}
			downListRect((int) event.getY());
		} else if (naction == MotionEvent.ACTION_UP) {
			for (CBtnText it : rmBtnList) {

				it.OnLButtonUp(pt);
			}
		} else if (naction == MotionEvent.ACTION_MOVE) {
			for (CBtnText it : rmBtnList) {
				it.OnMouseMove(pt);
			}
			moveListRect((int) event.getY());
		}

	}

	/**
	 * Records where a drag starts; nothing happens when the grid fits in the list area.
	 */
	private void downListRect(int y) {
		if (rcList.height() > nlistWdH) {
			ny = y;
			nMoveY = 0;
		}
	}

	/**
	 * Moves the grid by the finger's y change, clamped so the top stays between 0 and minus (grid
	 * height minus area height). Example: area 240, grid 300, top -50: a drag down of 80 is cut to
	 * 50, and a drag up of 30 is cut to 10, since 300 - 240 - 50 = 10.
	 */
	private void moveListRect(int y) {
		
		if (rcList.height() > nlistWdH) {
			
			nMoveY = y - ny;
			if (nMoveY != 0) {
				// ny advances with each step, so the next move is measured from here.
				ny = y;

				if (nMoveY >= 0) {
					// 向下滑动
					if (rcList.top < 0) {
						// 正方向 需要向下滑动 矩形拉向 0
						int nowM = Math.abs(rcList.top);
						if (nMoveY > nowM) {
							nMoveY = nowM;
						}
					} else {
						nMoveY = 0;
					}

				} else {
					// 向上滑动
					if (rcList.top <= 0) {
						// 负方向 最多滑动矩形所剩高的一部分
						int nowM = rcList.height() - nlistWdH
								- Math.abs(rcList.top);
						if (Math.abs(nMoveY) > nowM) {
							nMoveY = -nowM;
						}
					} else {
						nMoveY = 0;
					}
				}
				// After the rectangle moves, every button is placed again relative to it.
				rcList.offset(0, nMoveY);
				upDateOffListpt();

			}
		}

	}

	/**
	 * Recomputes every button's position from rcList with the same cell arithmetic as
	 * initintoroomList, so the two must change together.
	 */
	private void upDateOffListpt() {

		int nCol = 0;
		int nRow = 0;
		int index = 0;
		if (bmps == null) {
			bmps = systemRes.getBitmapEx(constRes.pixelResID.res_listbg);
		}
		int bmpH = bmps.getHeight();
		int bmpW = bmps.getWidth();
		int nOneBtnW = bmps.getWidth()
				+ RoomlistSceneConst.btnJianGe[type];

		for (CBtnText it : rmBtnList) {

			if (index % nCols == 0 && index != 0) {
				nCol = 0;
				nRow++;
			}
			int nh = RoomlistSceneConst.nJiangeW[type];
			int nx = rcList.left + nCol * nOneBtnW;

			int ny = rcList.top + nOneBtnH * nRow + (nRow + 1) * nh;
			ny += (nOneBtnH - bmpH) / 2;
			nx += (nOneBtnW - bmpW) / 2;

			it.LVMoveTo(nx, ny);

			index++;
			nCol++;

		}
	}

	@Override
	public void onClick(int id) {

		// Shows the room scene, then initialises it with the clicked button's id, which is the
		// room's list index.
		gameAct.roomScene.onShowScene(0);
		gameAct.roomScene.initintoroom(id);
		
	}

	/**
	 * Tables indexed by type: mainRect holds the list area's x and y margins, nJiangeW the gap
	 * between rows and the side inset of the row bars, nOneH the cell height, fontSize the button
	 * text size, and btnJianGe the cell width added beyond the bitmap.
	 */
	public static class RoomlistSceneConst {
		// 主要矩形坐标
		public static final Point mainRect[] = { // 左 ---------------------右
		new Point(4, 40),
				new Point(4, 45),
				new Point(10, 80)
		};
		public static final int nJiangeW[] = { 2, 2, 4 };// 每个按钮之间坐标间隔
		public static final int nOneH[] = { 36, 55, 76 }; // 每个按钮高度
		public static final int fontSize[] = { 12, 13, 14 };
		public static final int btnJianGe[] = { 8, 18, 25 };
	}

}
