/*
 * Login screen activity. On creation it records the screen size, picks one of three design
 * resolutions, reads the "aloneGame" flag and initialises rectLogin. On each resume it registers
 * with myApplication, starts GameActivity when a session exists or the "debug" resource is 1, and
 * rebuilds and shows the LoginScene. The back key and onExit follow one exit policy: in standalone
 * mode the app either waits for the scene's thread or schedules onCloseLoadThread and exits;
 * otherwise it opens the home screen and ends the process.
 */
package game.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import game.GameDef.SessionID;

import zalsatra.GameActivity;
import zalsatra.systemRes;

import zy.gameUtil.myApplication;

public class LoginActivity extends Activity {

	int mScreenWidth = 0;
	int mScreenHeight = 0;

	int mViewSetWidth = 0;// 设计宽
	int mViewSetHeight = 0;// 设计高
	LoginScene loginSc= null;//登陆场景
	
	int mWdType =0;//分辨率类型
	SessionID ssid = null;
	public int alone = 0;
	private LoopsHandler mysHander = new LoopsHandler();	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics ds = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(ds);

		mScreenWidth = ds.widthPixels;
		mScreenHeight = ds.heightPixels;
		mViewSetWidth = mScreenWidth;
		mViewSetHeight = mScreenHeight;
		loginRes.activity = this;
		// A result greater than 0 means the resource exists, and its text is parsed as an int; a
		// non-numeric value throws NumberFormatException. When the resource is missing, alone
		// keeps the returned id.
		alone = systemRes.getStringId("aloneGame");
		if(alone>0)
		alone = Integer.parseInt(this.getString(alone));
		//按屏幕分辨率
		if (mScreenWidth >= 800 && mScreenHeight >= 480) {
			mWdType = loginRes.WDTYPE.HPIXLE.ordinal();// 高分辨率
			SetGameViewSize(800, 480);
		} else if (mScreenWidth >= 480 && mScreenHeight >= 320) {
			mWdType = loginRes.WDTYPE.MPIXLE.ordinal();// 中分辨率
			SetGameViewSize(480, 320);
		}
		else// 最低分辨率
		{
			mWdType = loginRes.WDTYPE.LPIXLE.ordinal();// 低分辨率
			SetGameViewSize(320, 240);
		}
		rectLogin.InintData(this);
	}
	@Override
	protected void onPause() {
		super.onPause();

	}
	@Override
	protected void onResume() {
		myApplication.getInstance().addActivity(this);
		int debug = systemRes.getStringId("debug");
		if(debug>0)
		debug = Integer.parseInt(this.getString(debug));
		// GameActivity starts here, but the login scene below is still created and shown.
		if (ssid != null || debug == 1) {
			Intent apk = new Intent();
			apk.setClass(this, GameActivity.class);
			this.startActivity(apk);
		}
		// The scene object is reused, but onCreateScene runs again on every resume.
		if(loginSc== null)loginSc = new LoginScene();
		loginSc.loginAct = this;
		loginSc.onCreateScene();
		loginSc.onShowScene(0);
		
		super.onResume();
	}

	private void SetGameViewSize(int nw, int nh) {
		mViewSetWidth = nw;
		mViewSetHeight = nh;
	}
     
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		loginRes.freeAllBitmap(); 
		// Relies on onResume having already created loginSc.
		loginSc.layout.free();
	}
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
	public boolean onExit() {
		boolean b = true;
		if (alone == 1) {
			// While the scene's thread is alive, exiting is refused with a toast and true is
			// returned.
			if (loginSc.bAlive()) {// 线程存在
				Toast.makeText(getBaseContext(), "请等待下,程序在处理!",
						Toast.LENGTH_LONG).show();
				b = true;
			} else {
				// onCloseLoadThread runs about 10 ms later through LoopsHandler, after the
				// application exit has been requested.
				mysHander.sendMessageDelayed(mysHander.obtainMessage(0),
						10);
				myApplication.getInstance().exit(this);
				System.gc();
				b = false;
			}
		} else {// 运行于平台
			// Not standalone: the home screen is brought forward, then the process is ended.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			myApplication.getInstance().exit();
			System.gc();
			System.exit(0);
			b = false;
		}
		return b;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The flag is read again on every back press instead of using the value stored in
			// onCreate.
			alone = systemRes.getStringId("aloneGame");
			if(alone>0)
			alone = Integer.parseInt(this.getString(alone));
			if (alone == 1) {
				if(!loginSc.bAlive()){
					mysHander.sendMessageDelayed(mysHander.obtainMessage(0), 10);
					myApplication.getInstance().exit(this);
					System.gc();
				}
				else{
					Toast.makeText(getBaseContext(), "请等待下,程序在处理!", Toast.LENGTH_LONG).show();
					}
			} else {
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
				myApplication.getInstance().exit();
				System.gc();
				System.exit(0);
			}

		} else
			b = super.onKeyDown(keyCode, event);
		return b;
	}
	
	class LoopsHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Clears duplicate queued close requests so onCloseLoadThread runs once per burst of
			// back presses.
			removeMessages(msg.what);
			if (msg.what == 0) {
				if (Thread.currentThread().isInterrupted())
					return;
				if (loginSc!=null)
					
				{
					loginSc.onCloseLoadThread();
				}
			}

		}
	};
}
