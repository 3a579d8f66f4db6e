/*
 * Static launchers that open screens of another app through implicit intent actions for login,
 * comments and game info. Each returns 0 once the activity starts, -1 after showing a closable
 * alert when no app handles the action, and -999 when any other exception is swallowed.
 */
package vio.syworld;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

public class syapi {

	/**
	 * The login outcome arrives in appact's onActivityResult under requestCode.
	 */
	public static int OpenLoginForResult(android.app.Activity appact, int requestCode) {
		Intent nintent = new Intent("vio.intent.action.login");
		int nret = -999;
		try {
			appact.startActivityForResult(nintent, requestCode);
			nret = 0;
		} catch (ActivityNotFoundException e) {
			AlertDialog dlg = new AlertDialog.Builder(appact).setTitle(appact.getTitle()).setMessage("手游世界没有安装或版本过低")
			    .setNegativeButton("关闭", null).show();
			nret = -1;
		} catch (Exception e) {
		}
		return nret;
	}

	public static int OpenCommentPanel(android.app.Activity appact, Bitmap bmp) {
		Intent nintent = new Intent("vio.intent.action.comment");
		int nret = -999;
		// Extras always carry the caller's package name; the bitmap is added only when one is
		// given.
		Bundle bundle = new Bundle();
		bundle.putString("package", appact.getPackageName());
		if (bmp != null) {
			bundle.putParcelable("bitmap", bmp);
		}
		nintent.putExtras(bundle);
		try {
			appact.startActivity(nintent);
			nret = 0;
		} catch (ActivityNotFoundException e) {
			AlertDialog dlg = new AlertDialog.Builder(appact).setTitle(appact.getTitle()).setMessage("手游世界没有安装或版本过低")
			    .setNegativeButton("关闭", null).show();
			nret = -1;
		} catch (Exception e) {
		}
		return nret;
	}

	public static int OpenGameInfo(android.app.Activity appact, int appid, java.lang.String pakname) {
		Intent nintent = new Intent("vio.intent.action.showgameinfo");
		int nret = -999;
		Bundle bundle = new Bundle();
		// Either key may be absent; with appid 0 and a null or empty pakname the intent carries an
		// empty bundle.
		if (appid > 0) {
			bundle.putInt("gameid", appid);
		}
		if ((pakname != null) && !pakname.equals("")) {
			bundle.putString("package", pakname);
		}
		nintent.putExtras(bundle);
		try {
			appact.startActivity(nintent);
			nret = 0;
		} catch (ActivityNotFoundException e) {
			AlertDialog dlg = new AlertDialog.Builder(appact).setTitle(appact.getTitle()).setMessage("手游世界没有安装或版本过低")
			    .setNegativeButton("关闭", null).show();
			nret = -1;
		} catch (Exception e) {
		}
		return nret;
	}

	public static void AppStartup(android.app.Activity appact, boolean openlogin) {
	}

	/**
	 * Non-static inner class, so constructing it needs a syapi instance; the Handler binds to the
	 * constructing thread's Looper, which must exist.
	 */
	public class CompletedFunction {
		Object onparam;
		syinterface oninterface;
		Handler onhander = new Handler();

		public CompletedFunction(syinterface _interface, Object _object) {
			oninterface = _interface;
			onparam = _object;
		}
	}

}
