/*
 * Paints a background by tiling one bitmap across the view's width; AttachImage shows the unit,
 * attaches it at layer 0 and refreshes it.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import fendevo.CViewManager;
import fendevo.CViewUnit;

public class bgView extends CViewUnit{
	private Bitmap bmp = null;
	private Rect rcSrc = null;
	private int layer = 0;

	public bgView(Bitmap _bmp, int nw, int nh) {
		bmp = _bmp;
		this.LVChangeRect(0, 0, nw, nh);
		rcSrc = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
	}

	public void AttachImage(CViewManager viewm) {
		LVShow(1);
		AttachSelf(viewm, layer);
		LVRefresh();
	}

	@Override
	protected int OnDraw(Canvas canvas, int x, int y, Rect rcInMyRect,
			Object reserved, Object context) {
		// 对宽度进行重复
		int count = (GetRect().width() + rcSrc.width() - 1) / rcSrc.width();
		Rect rc = new Rect();
		rc.set(rcSrc);
		// Tiles keep the bitmap's own height; for a 500-wide view and a 128-wide bitmap, count is
		// (500+127)/128 = 4, giving tiles at x = 0, 128, 256 and 384.
		for (int idx = 0; idx < count; ++idx) {
			rc.set(rc.width() * idx, rc.top, (idx + 1) * rc.width(), rc.bottom);
			canvas.drawBitmap(bmp, rcSrc, rc, null);
		}
		return 0;
	}
}
