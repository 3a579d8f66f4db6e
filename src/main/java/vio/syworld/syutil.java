/*
 * Returns the window's decor view drawing cache, enabling caching first; the bitmap belongs to
 * that view's cache.
 */
package vio.syworld;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

public class syutil {

	/**
	 * 屏幕截图
	 */
	public static Bitmap ScreenShot(Activity act) {
		View view = act.getWindow().getDecorView();
		if (!view.isDrawingCacheEnabled()) {
			view.setDrawingCacheEnabled(true);
		}
		return view.getDrawingCache();
	}

}
