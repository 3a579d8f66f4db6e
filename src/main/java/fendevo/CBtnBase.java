/*
 * Bitmap push button whose look comes from one sprite image. The three points given to setBtn are
 * source offsets picked by the state's ordinal when drawing, so the sizing setImg and setBtn must
 * both be called before AttachImage and drawing. Pointer down inside captures the button, pointer
 * up inside while captured calls the listener with ID, and moving out while captured drops the
 * pushed look.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

public class CBtnBase extends CViewUnit {
	enum STATE {
		NORMAL, PUSHED, DISABLE
	}

	protected int ID = 0;
	protected STATE state;
	protected boolean bEnb = true;
	protected boolean bCaptured;
	private Bitmap bmp = null;
	private int layer = 0;
	private Rect rcSrc = null;
	private Point[] ptbtn = new Point[3];
	private BtnClkInterface btnclk = null;

	public CBtnBase(int nID, Bitmap _bmp) {
		state = STATE.NORMAL;
		this.LVRefresh();
		bCaptured = false;
		ID = nID;
		bmp = _bmp;
	}

	public boolean IsEnable() {
		return IsVisable() && state != STATE.DISABLE;
	}

	public boolean IsVisable() {
		return IsAttached() && GetAtib() != 0;
	}

	public void addListener(BtnClkInterface btn) {
		btnclk = btn;
	}

	public void setImg(Bitmap _bmp) {
		bmp = _bmp;
		this.LVRefresh();
	}

	public void EnableButton(boolean bEnable) {
		// Only state changes here; bEnb is left as it is.
		state = (bEnable ? STATE.NORMAL : STATE.DISABLE);
		this.LVRefresh();
		bCaptured = false;
	}

	public void ShowButton(boolean bShow) {
		this.LVShow(bShow ? 1 : 0);
		bCaptured = false;
	}

	public boolean OnLButtonUp(Point pt) {
		if (!IsAttached()) {
			return false;
		}
		if (GetAtib() == 0) {
			return false;
		}
		if (state == STATE.DISABLE) {
			return false;
		}
		if (bEnb) {
			if (bCaptured) {
				bCaptured = false;
				// The click fires only when press and release both land inside the rect.
				if (GetRect().contains(pt.x, pt.y)) {
					if (btnclk != null)
						btnclk.onClick(ID);
				}
			}
			if (GetRect().contains(pt.x, pt.y)) {
				state = STATE.NORMAL;
				this.LVRefresh();
				return true;
			} else {
				state = STATE.NORMAL;
				this.LVRefresh();
				return false;
			}
		}
		return false;
	}

	/**
	 * Without a listener the button never captures or shows the pushed look; returns true only
	 * when the press is taken.
	 */
	public boolean OnLButtonDown(Point pt) {
		if (!IsAttached()) {
			return false;
		}
		if (GetAtib() == 0) {
			return false;
		}
		if (state == STATE.DISABLE) {
			return false;
		}
		if (bEnb) {
			if (GetRect().contains(pt.x, pt.y)) {
				if (btnclk != null) {
					bCaptured = true;
					state = STATE.PUSHED;
					this.LVRefresh();
					return true;
				}
			}
		}
		return false;
	}

	public boolean OnMouseMove(Point pt) {
		if (!IsAttached()) {
			return false;
		}
		if (GetAtib() == 0) {
			return false;
		}
		if (state == STATE.DISABLE) {
			return false;
		}
		if (bEnb) {
			if (bCaptured) {
				// Moving back inside does not restore PUSHED, but capture stays set, so releasing
				// inside still fires the click.
				if (!GetRect().contains(pt.x, pt.y)) {
					if (state != STATE.NORMAL) {
						state = STATE.NORMAL;
						this.LVRefresh();
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Order is NORMAL, PUSHED, DISABLE, matching the enum ordinals used in OnDraw.
	 */
	public void setBtn(Point pt0, Point pt1, Point pt2) {
		ptbtn[0] = pt0;
		ptbtn[1] = pt1;
		ptbtn[2] = pt2;
	}

	public void setImg(int nLayer, int x, int y, int srcW, int srcH) {
		layer = nLayer;
		this.LVChangeRect(x, y, x + srcW, y + srcH);
		rcSrc = new Rect(0, 0, srcW, srcH);
	}

	public void AttachImage(CViewManager viewm) {
		this.LVShow(1);
		AttachSelf(viewm, layer);
		this.LVRefresh();
	}

	private void moveSrcTo(int x, int y) {
		rcSrc.offsetTo(x, y);
		this.LVRefresh();
	}

	@Override
	protected int OnDraw(Canvas canvas, int x, int y, Rect rcInMyRect,
			Object reserved, Object context) {
		if (this.IsAttached()) {
			// Example: points (0,0), (80,0), (160,0) and state PUSHED read the source from x 80.
			int nstate = state.ordinal();
			rcSrc.offsetTo(ptbtn[nstate].x, ptbtn[nstate].y);
			moveSrcTo(ptbtn[nstate].x, ptbtn[nstate].y);
			Rect rcdst = new Rect(x, y, x + this.GetRect().width(), y
					+ this.GetRect().height());
			canvas.drawBitmap(bmp, rcSrc, rcdst, null);
		}
		return 0;
	}

}
