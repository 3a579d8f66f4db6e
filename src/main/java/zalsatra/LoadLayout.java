/*
 * Loading-screen view group that centres one SurfaceView in the activity's mViewSetWidth by
 * mViewSetHeight box. Each time the surface is created, it draws one preload frame by locking the
 * canvas and calling onPreLoadDraw on the game interface, which is cast to GameInterfaceN when
 * libType is 1 and to GameInterface otherwise. The frame is then posted. surfaceChanged does
 * nothing, so no later frames are drawn here.
 */
package zalsatra;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

class LoadLayout  extends ViewGroup 
{
	public LoadLayout(Context context) {
		super(context);
		
		gameact = (GameActivity)context;
		
		view = new MainView(context);
		addView(view);
	}
	
	GameActivity gameact = null;
	MainView view = null;
	
	
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		int childLeft = (r - l - gameact.mViewSetWidth)/2;
		int childTop = (b - t - gameact.mViewSetHeight)/2;
		
		int childright = childLeft + gameact.mViewSetWidth;
		int childbottom = childTop + gameact.mViewSetHeight;
		
		view.layout(childLeft, childTop, childright, childbottom);
		
	}	
	
	
	protected void onDestroy() {
		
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
			
			Canvas vas = holder.lockCanvas();
			// lockCanvas can return null when the surface is not usable, and then the frame is
			// skipped. gameinterface must already be set, since there is no null check.
			if (vas != null) {
				if (gameact.libType == 1) {
					((GameInterfaceN)gameact.gameinterface).onPreLoadDraw(vas);
				} else {
					((GameInterface)gameact.gameinterface).onPreLoadDraw(vas);
				}
				holder.unlockCanvasAndPost(vas);
			}
		}
		
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			surfaceok = false;
			
			System.gc();
		}				
	}	
	
	
	
}
