/*
 * Root view group for the play screen. It holds a SurfaceView plus an optional container view
 * supplied later, and centres both in a box of the activity's mViewSetWidth by mViewSetHeight.
 * Touches on the surface go to the activity's game interface, cast according to libType. Keys
 * outside a small system set are swallowed. The constructor casts its Context to GameActivity, so
 * the layout must be built with that activity.
 */
package zalsatra;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class GameLayout extends ViewGroup {


	
	public GameLayout(Context context) {
		super(context);
		
		gameact = (GameActivity)context;
		view = new MainView(context);
		addView(view);
		
	}
	
	GameActivity gameact = null;
	MainView view = null;
	
	
	ViewGroup containerView = null;
	/**
	 * The old container is removed first, and only while it is still a child. The new one is added
	 * last, above the surface. Passing null just removes the current one.
	 */
	public void setContainerView(ViewGroup _CnView) {
		if (containerView != null) {
			// indexOfChild gives -1 if the old container was already detached elsewhere; the check
			// prevents removeViewAt from being called with that index.
			int n = indexOfChild(containerView);
			if (n >= 0) {
				removeViewAt(n);
				containerView.clearFocus();
			}
		}
		
		containerView = _CnView;
		if (containerView != null) {
			int ncount = getChildCount();
			addView(containerView,ncount);
			invalidate();
		}			
	}	
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		// Worked example: a 1280-wide layout with mViewSetWidth 800 gives childLeft (1280-800)/2 =
		// 240 and childright 1040. When the layout is smaller than the set size, the offset turns
		// negative and the children extend past both edges.
		int childLeft = (r - l - gameact.mViewSetWidth)/2;
		int childTop = (b - t - gameact.mViewSetHeight)/2;
		
		int childright = childLeft + gameact.mViewSetWidth;
		int childbottom = childTop + gameact.mViewSetHeight;
		
		// Both are measured to exactly the set size.
		int nwSpec = MeasureSpec.makeMeasureSpec(childright - childLeft, MeasureSpec.EXACTLY);
		int nhSpec = MeasureSpec.makeMeasureSpec(childbottom - childTop, MeasureSpec.EXACTLY);
		view.measure(nwSpec, nhSpec);
		view.layout(childLeft, childTop, childright, childbottom);
		
		if (containerView != null) {
			// The container uses the same specs and bounds as the surface, so overlaid controls
			// line up with it exactly.
			containerView.measure(nwSpec, nhSpec);
			containerView.layout(childLeft, childTop, childright, childbottom);
		}
	}	
	
	
  	
	class MainView extends SurfaceView implements SurfaceHolder.Callback {

		
		public MainView(Context context) {
			super(context);
			
			
			SurfaceHolder holder = getHolder();
			holder.addCallback(this);
			
			
		}
		
		boolean surfaceok = false;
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

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			// With no activity or game interface, the event is still reported as consumed so it
			// goes no further.
			if (gameact == null || gameact.gameinterface == null) {
				return true;
			}
			
			// libType 1 selects GameInterfaceN; any other value treats gameinterface as
			// GameInterface. A mismatch between the flag and the object's real type fails with
			// ClassCastException.
			if (gameact.libType == 1) {
				((GameInterfaceN)gameact.gameinterface).onTouchEvent(event);
			} else {
				((GameInterface)gameact.gameinterface).onTouchEvent(event);
			}
			
			return true;			
		}	
		
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only menu, volume, call, end-call, home and back reach the default SurfaceView
			// handling. Every other key returns true and is consumed here without reaching the
			// game interface.
			if (keyCode == 82//menu
				|| keyCode == 25 || keyCode == 24//volume
				|| keyCode == 5 || keyCode == 6//call / end call
				|| keyCode == 3 || keyCode == 4//home / back
			) {
				return super.onKeyDown(keyCode, event);
			}
			
			return true;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			// Uses the same key list as onKeyDown; keep the two lists identical.
			if (keyCode == 82//menu
				|| keyCode == 25 || keyCode == 24//volume
				|| keyCode == 5 || keyCode == 6//call / end call
				|| keyCode == 3 || keyCode == 4//home / back
			) {
				return super.onKeyUp(keyCode, event);
			}
			
			return true;
		}		

		
	}	

}
