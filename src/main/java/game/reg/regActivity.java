/*
 * Hosts a full-screen registration page whose size depends on the screen. onCreate sorts the
 * screen into one of three size classes and stores the class in mWdType. On the first onResume it
 * builds a regContian, which wraps a regView, and starts the page load. regContian centres that
 * view using the regLayoutConst tables for the chosen class. Both the back key and the view's
 * close button end the activity through exit(), and onDestroy releases the web content.
 */
package game.reg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import game.GameDef.SessionID;
import game.login.loginRes;

import zy.gameUtil.myApplication;

public class regActivity extends Activity {
	
    int mScreenWidth = 0;
    int mScreenHeight = 0;
    int mViewSetWidth = 0;
    int mViewSetHeight = 0;
    /**
     * Size class 0, 1 or 2. It indexes every regLayoutConst array and is passed on to regView, so
     * it must be set before onResume creates the views.
     */
    int mWdType = 0;
    
    SessionID ssid = null;
    
	
	private regContian regWeb = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// 隐藏状态栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		// requestFeature only works before any content is added, which holds here because
		// setContentView runs later, in onResume.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		DisplayMetrics ds = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(ds);

        mScreenWidth = ds.widthPixels;
        mScreenHeight = ds.heightPixels;
        mViewSetWidth = mScreenWidth;
        mViewSetHeight = mScreenHeight;
        
        // Both dimensions must pass a threshold. For example, 854x480 gives class 0, 640x360 gives
        // class 1, and a portrait 480x800 also gives class 1 because its width is below 800.
        if ((mScreenWidth >= 800) && (mScreenHeight >= 480)) {
        	mWdType = 0;
            SetGameViewSize(800, 480);
        }
        else if ((mScreenWidth >= 480) && (mScreenHeight >= 320)) {
        	mWdType = 1;
            SetGameViewSize(480, 320);
        }
        else {
        	mWdType = 2;
            SetGameViewSize(320, 240);
        }
        
		// Stores this activity in the static loginRes.activity field for code outside this class.
		loginRes.activity = this;
		
		
	}
	@Override
	protected void onPause()
	{
		super.onPause();
	}


	@Override
	protected void onResume() 
	{
		
		// Registration runs on every resume, not just the first one.
		myApplication.getInstance().addActivity(this);
		
		// The view tree is built once, so returning to the activity does not reload the page.
		// onDestroy sets regWeb back to null.
		if(regWeb == null)
		{
			regWeb = new regContian(this);
			
			setContentView(regWeb);
			
			regWeb.LoadUrl();
		}
		
		super.onResume();
	}
	

	/** 返回键响应 */ 
	public void exit()
	{
		myApplication.getInstance().exit(this);
	}
	
    private void SetGameViewSize(int nw, int nh) {
        mViewSetWidth = nw;
        mViewSetHeight = nh;
    }
    
	
	@Override
	protected void onDestroy()
	{
		if(regWeb != null)	regWeb.clear();
		regWeb = null;
		super.onDestroy();
	}
    
	public class regContian extends LinearLayout
	{
		
		public regView myWeb = null;
		public regContian(Context context)
		{
			super(context);
			
			myWeb = new regView(context, mWdType);
			
			// A LinearLayout skips onDraw by default. Clearing the flag lets regView paint its
			// frame.
			myWeb.setWillNotDraw(false);
			addView(myWeb);
			
			
		}
		
		public void LoadUrl()
		{
			if(myWeb != null)	myWeb.loadUrl();
		}
		
		public void clear()
		{
			if(myWeb!=null) myWeb.free();
		}
		
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b)
		{
			// Example for class 0 in an 800x480 container: width 400, height 480-80=400, cap
			// 80+230+20+10=340, so the height becomes 340. The view is placed at left
			// (800-400)/2=200 and top (480-340)/2=70.
			int nwebw = regLayoutConst.nWebFranW[mWdType];
			int nwebh = b - t - regLayoutConst.nWebFranH[mWdType] * 2;
			int nowH = regLayoutConst.nTitlePad[mWdType] + regLayoutConst.nWebHigh + regLayoutConst.ntPad[mWdType] + regLayoutConst.ntPad[mWdType] / 2;
			
			if(nwebh > nowH) nwebh = nowH;
			
			int childLeft = (r - l - nwebw) / 2;
			int childTop = (b - t - nwebh) / 2;
			
			int childright = childLeft + nwebw;
			int childbottom = childTop + nwebh;
			
			myWeb.measure(nwebw, nwebh);
			myWeb.layout(childLeft, childTop, childright, childbottom);
			myWeb.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * Each array holds one entry per size class and is indexed by mWdType. nWebHigh is the same
	 * for all classes.
	 */
	public static class regLayoutConst
	{
		public static final int nWebHigh = 230;
		public static final int nWebFranW[] = new int[]{400, 300, 220};
		public static final int nWebFranH[] = new int[]{40, 10, 10};
		
		
		public static final int nrPad[] = new int[]{22, 17, 10};
		public static final int ntPad[] = new int[]{20, 15, 8};
		public static final int nTitlePad[] = new int[]{80, 60, 40};
		
		
	}

	///////////////////
	//屏蔽部分按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		//拦截Back键的默认动作
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Returning true consumes the back key, so the default behaviour does not run and
			// exit() handles closing.
			exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
