/*
 * Hosts the room's surface view and turns gestures into calls on the room scene's roomCenter:
 * presses, drags, double taps, long presses and taps are forwarded. A fling starts a worker thread
 * that feeds shrinking scroll steps back through preLoadEndHandler. A press first hides an open
 * info dialog or property view; that press does not reach roomCenter, and its tap is dropped. Keys
 * other than the listed system keys are consumed. The inner surface view redraws through the
 * CViewManager it was last given, and each re-layout invalidates it.
 */
package zalsatra;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import fendevo.CViewManager;
import fendevo.MySeat;

public class RoomMainView extends ViewGroup implements GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener {

	public mainView view = null;
	private float mLastMotionY = 0;
	private boolean bHidDlg = false;
	private CViewManager uiViewManager = null;
	private RoomLayout layout = null;
	private GestureDetector detector = null;
	/**
	 * Bound to the thread that built the view. Message 1 scrolls roomCenter by arg1; message 0
	 * ends the fling thread and clears the field so a later fling can start a new one.
	 */
	final Handler preLoadEndHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (message.what == 1) {
				int num = message.arg1;

				layout.gameact.roomScene.roomCenter.moveY(num);
			}
			if (message.what == 0) {
				try {
					thread.stop();
				} catch (Exception e) {

				}
				thread = null;
			}

		}
	};
	private myThread thread = null;

	public RoomMainView(Context context, RoomLayout rmLayout) {
		super(context);

		layout = rmLayout;
		
		setLongClickable(true);
		setFocusable(true);
		requestFocus();

		// The view is its own gesture listener, and onTouchEvent hands every event to this
		// detector.
		detector = new GestureDetector(this);

		// 主要区域
		view = new mainView(context);

		addView(view);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		return detector.onTouchEvent(ev);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The listed system keys get the default ViewGroup handling; every other key is reported
		// as handled.
		if (keyCode == KeyEvent.KEYCODE_MENU
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_CALL
				|| keyCode == KeyEvent.KEYCODE_ENDCALL
				|| keyCode == KeyEvent.KEYCODE_HOME
				|| keyCode == KeyEvent.KEYCODE_BACK) {

			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_CALL
				|| keyCode == KeyEvent.KEYCODE_ENDCALL
				|| keyCode == KeyEvent.KEYCODE_HOME
				|| keyCode == KeyEvent.KEYCODE_BACK) {
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {

		boolean b = false;
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			if (layout.infoDlg != null && layout.infoDlg.isShown()) {
				b = true;
				layout.infoDlg.setVisibility(View.INVISIBLE);
			}
			if (b == false) {
				if (layout.propView != null && layout.propView.isShown()) {
					b = true;
					layout.propView.setVisibility(View.INVISIBLE);
				}
			}
		}
		// bHidDlg remembers whether this press closed a dialog, so onSingleTapUp can ignore the
		// matching tap.
		bHidDlg = b;
		if (b == false) {
			// A press during a fling asks the thread to stop; the thread then posts message 0,
			// which clears it.
			if (thread != null) {
				if (thread.nNum != 0)
					thread.setStop(true);
			}
			float y = e.getY();

			// Start y for the deltas that onScroll computes.
			mLastMotionY = y;
			layout.gameact.roomScene.roomCenter.onMouseDown(e);
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {

		if (layout.gameact.roomScene.roomCenter != null) {
			layout.gameact.roomScene.roomCenter.onDbClick(e);
		}

		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {

		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The fling becomes a total scroll of three quarters of the negated y velocity; velocityY
		// -800 gives 600. A fling is ignored while a thread still exists.
		if (layout.isDlgShow() == false) {
			int slow = -(int) velocityY * 3 / 4;

			if (thread == null) {
				thread = new myThread(slow);
				// As a daemon, the thread does not keep the process alive.
				thread.setDaemon(true);
				thread.start();
			}
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

		int l = e.getAction();
		if (!layout.isDlgShow() && l == MotionEvent.ACTION_DOWN
				&& layout.gameact.roomScene.roomCenter != null) {
			MySeat seat = layout.gameact.roomScene.roomCenter
					.onLongPress(e);
			if (seat != null) {
				layout.addMenuInfo(seat);
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (layout.isDlgShow() == false) {
			float y = e2.getY();
			// deltaY is the finger's movement since the last event and is positive when moving up:
			// last y 300, now 280, gives 20.
			int deltaY = (int) (mLastMotionY - y);

			mLastMotionY = y;
			layout.gameact.roomScene.roomCenter.moveY(deltaY);
			layout.gameact.roomScene.roomCenter.onMouseMove(e2);
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {

		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Taps are ignored while the info dialog is visible, and when their press hid a dialog.
		if (e.getAction() == MotionEvent.ACTION_UP && layout != null && !bHidDlg
				&& (layout.infoDlg == null || layout.infoDlg.isShown() == false)) {
			if (layout.gameact.roomScene.roomCenter != null) {
				layout.gameact.roomScene.roomCenter.onMouseUp(e);
				layout.gameact.roomScene.roomCenter.onClick(e);
			}
		}
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Each child is given the full size of this group.
		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);

			child.measure(r - l, b - t);
			child.layout(0, 0, r - l, b - t);
		}

		if (view != null)
			view.reflsh();

	}

	// 游戏主要场景显示
	public class mainView extends SurfaceView implements
			SurfaceHolder.Callback {
		/**
		 * Set true and false by the holder callbacks as the surface is created and destroyed.
		 */
		boolean surfaceok = false;

		public mainView(Context context) {
			super(context);
			SurfaceHolder holder = this.getHolder();
			holder.addCallback(this);

		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			surfaceok = true;

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			surfaceok = false;
			System.gc();
		}

		public void reflsh() {
			if (uiViewManager != null)
				uiViewManager.LVInvalidate(0);
		}

		/**
		 * Keeps the given manager for reflsh, and draws only when it reports a redraw: clear to
		 * opaque black, draw at the origin, post.
		 */
		public void onDraw(CViewManager _uiViewManager) {
			uiViewManager = _uiViewManager;
			if (uiViewManager.reDrawTest()) {

				SurfaceHolder holder = this.getHolder();
				Canvas canvas = holder.lockCanvas();
				if (canvas != null) {
					canvas.drawColor(0xFF000000);
					uiViewManager.ReDraw(canvas, 0, 0);
					holder.unlockCanvasAndPost(canvas);
				}

			}

		}
	}

	/**
	 * Splits the fling distance into steps of at most mTemp pixels. Each loop queues one step,
	 * sleeps 60 ms and subtracts the step from nNum, until nNum is zero or stop is set. Example:
	 * 12 gives steps 5, 5, 2, and -12 gives -5, -5, -2.
	 */
	private class myThread extends Thread {
		int nNum = 0;
		int mTemp = 5;
		int nSendNum = 0;
		boolean stop = false;

		public myThread(int _setpNum) {
			nNum = _setpNum;
		}

		public void setStop(boolean _b) {
			stop = _b;
		}

		@Override
		public void run() {
			while (nNum != 0 && stop == false) {
				Message msg = new Message();
				msg.what = 1;
				if (Math.abs(nNum) <= mTemp)
					nSendNum = nNum;
				else if (nNum > 0)
					nSendNum = mTemp;
				else
					nSendNum = -1 * mTemp;
				msg.arg1 = nSendNum;
				// Each step is queued 60 ms after the one before, so a press can stop the rest.
				preLoadEndHandler.sendMessageDelayed(msg, 60);
				try {
					sleep(60);
				} catch (InterruptedException e) {
				}
				if (Math.abs(nNum) <= mTemp)
					nNum = 0;
				else if (nNum > 0)
					nNum -= mTemp;
				else
					nNum += mTemp;
			}
			// Resets the thread's state and posts message 0 so the handler drops the thread.
			if (stop == true || nNum == 0) {
				nNum = 0;
				stop = false;
				Message msg = new Message();
				msg.what = 0;
				preLoadEndHandler.sendMessageDelayed(msg, 10);
			}
		}
	}
}
