/*
 * Game-styled modal alert: each static show overload builds a fresh Alert, stores it in myAlert
 * and displays a custom panlView inside a separate AlertDialog sized from AlertConst. panlView
 * draws a stretchable background, places title, message and one or two image buttons, and routes
 * clicks through the static onOk and onCancle, which call the instance handlers and clear myAlert.
 * An optional IAlerImpl listener hears presses and can keep the dialog open on cancel.
 */
package zy.gameUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zalsatra.constRes;
import zalsatra.systemRes;

import fendevo.imgBtn;

/**
 * Only the most recent dialog is tracked, and button clicks act through the static myAlert, which
 * each click first points at its own dialog.
 */
public class Alert extends AlertDialog {

	/**
	 * Content view whose children are placed by hand in onLayout, with all sizes taken from the
	 * enclosing Alert's type.
	 */
	class panlView extends ViewGroup {
		private TextView tilte = null;
		private TextView msg = null;
		private imgBtn okBtn = null;
		private imgBtn cancleBtn = null;
		private Bitmap bmp = null;

		public panlView(Context context) {
			super(context);
			bmp = systemRes.getBitmapEx(constRes.pixelResID.res_altbg);
			tilte = new TextView(context);
			// Reads the enclosing Alert's type, which the constructor assigns before building this
			// view.
			tilte.setTextSize(AlertConst.titleSize[type]);
			tilte.setTextColor(Color.rgb(73, 73, 73));
			addView(tilte);
			msg = new TextView(context);
			msg.setGravity(Gravity.LEFT);
			msg.setSingleLine(false);
			msg.setTextSize(AlertConst.contentSize[type]);
			msg.setTextColor(Color.BLACK);
			addView(msg);
			okBtn = new imgBtn(context, systemRes.getBitmapEx(constRes.pixelResID.res_altok));
			okBtn.setState(3);
			okBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					myAlert = Alert.this;
					Alert.onOk();
				}
			});
			okBtn.setPadding(0, rectRoom.padding, 0, 0);
			addView(okBtn);
			cancleBtn = new imgBtn(context, systemRes.getBitmapEx(constRes.pixelResID.res_altcle));
			cancleBtn.setState(3);
			cancleBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					myAlert = Alert.this;
					Alert.onCancle();
				}
			});
			cancleBtn.setPadding(0, rectRoom.padding, 0, 0);
			cancleBtn.setVisibility(View.INVISIBLE);
			addView(cancleBtn);
		}

		public void setTilte(String strtilte) {
			tilte.setText(strtilte);
		}

		public void setMsg(String msgstr) {
			msg.setText(msgstr);
		}

		public void setVisbleCancle(boolean _b) {
			if (_b && (cancleBtn != null)) {
				cancleBtn.setVisibility(View.VISIBLE);
			} else if (!_b && (cancleBtn != null)) {
				cancleBtn.setVisibility(View.INVISIBLE);
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int nw = getWidth();
			int nh = getHeight();
			int srcw = bmp.getWidth();
			int srch = bmp.getHeight();
			// Three-slice stretch: the bitmap's left half keeps its width, a 2-pixel middle column
			// fills the gap, and the right half keeps its width, all stretched to full height.
			// With a 100-wide bitmap in a 300-wide view, sources 0–50, 49–51 and 50–100 land on
			// 0–50, 50–250 and 250–300.
			Rect rc = new Rect(0, 0, srcw / 2, srch);
			Rect drskc = new Rect(0, 0, srcw / 2, nh);
			Paint paint = new Paint();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setAntiAlias(true);
			canvas.drawBitmap(bmp, rc, drskc, paint);
			rc.set(srcw / 2 - 1, 0, srcw / 2 + 1, srch);
			drskc.set(srcw / 2, 0, nw - srcw / 2, nh);
			canvas.drawBitmap(bmp, rc, drskc, paint);
			rc.set(srcw / 2, 0, srcw, srch);
			drskc.set(nw - srcw / 2, 0, nw, nh);
			canvas.drawBitmap(bmp, rc, drskc, paint);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// The title spans the top titleH band inset by titleL on each side; the message starts
			// a fifth of that band lower and ends titleH above the bottom, where the buttons
			// start. For type 0 at 230x172 with l and t zero: title 25–205 by 0–40, message
			// 48–132, buttons from 132.
			int mw = r - l;
			int nl = l + AlertConst.titleL[type];
			int nr = r - l - AlertConst.titleL[type];
			int nt = t;
			int nb = t + AlertConst.titleH[type];
			tilte.setWidth(nr - nl);
			tilte.setHeight(nb - nt);
			tilte.measure(nr - nl, nb - nt);
			tilte.setPadding(0, 0, 0, 0);
			tilte.layout(nl, nt, nr, nb);
			tilte.setGravity(Gravity.CENTER_VERTICAL);
			nl = l + AlertConst.titleL[type];
			nr = r - AlertConst.titleL[type];
			nt = nb + (nb / 5);
			nb = b - t - AlertConst.titleH[type];
			msg.setWidth(nr - nl);
			msg.setHeight(nb - nt);
			msg.measure(nr - nl, nb - nt);
			msg.layout(nl, nt, nr, nb);
			int nw = okBtn.getBmpWidth();
			int nh = okBtn.getBmpHeight();
			int ntop = b - AlertConst.titleH[type];
			// Each button sits a quarter gap into its half: with mw 230 and a 60-wide button, w is
			// 27, OK lands at 40 and cancel at 128. isShown is false for the INVISIBLE cancel,
			// which centres OK at 85.
			int w = (mw / 2 - nw) / 2;
			int nx = l + w + (w / 2);
			if (!cancleBtn.isShown()) {
				nx = l + (mw - nw) / 2;
			}
			okBtn.layout(nx, ntop, nx + nw, ntop + nh);
			nx = mw / 2 + l + w / 2;
			cancleBtn.layout(nx, ntop, nx + nw, ntop + nh);
		}
	}

	private static Alert myAlert = null;
	/**
	 * Alert only carries state and the panel; alt is the dialog put on screen.
	 */
	private AlertDialog alt = null;
	private panlView myPlan = null;
	/**
	 * Null means both buttons just dismiss.
	 */
	private IAlerImpl ialerImpl = null;
	/**
	 * Indexes every AlertConst table; a value outside 0–2 makes the first lookup throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private int type = 0;// alert size type[0,1,2]

	protected Alert(Context context) {
		super(context);
		// Copied once, so changing AlertConst.ntyp later affects only alerts built afterwards.
		type = AlertConst.ntyp;// 0,1,2
		myPlan = new Alert.panlView(context);
		myPlan.setWillNotDraw(false);
		alt = new Builder(context).create();
	}

	protected void ShowMsg(java.lang.String title, java.lang.String msg, boolean bshowCancle) {
		myPlan.setTilte(title);
		myPlan.setMsg(msg);
		myPlan.setVisbleCancle(bshowCancle);
		// show comes first because AlertDialog installs its own layout when first shown, which
		// would replace a content view set earlier; the panel then gets the wdSize pixel size,
		// such as 300x197 for type 1.
		alt.show();
		alt.setContentView(myPlan, new ViewGroup.LayoutParams(AlertConst.wdSize[type].x,
			    AlertConst.wdSize[type].y));
	}

	protected void addListenerImpl(IAlerImpl _impl) {
		ialerImpl = _impl;
	}

	/**
	 * The listener runs before dismissal and cannot stop it.
	 */
	protected void onBtnOk() {
		if (ialerImpl != null) {
			ialerImpl.onOk();
		}
		alt.dismiss();
	}

	protected void onBtnCancle() {
		if (ialerImpl != null) {
			// A listener returning true keeps the dialog open; its buttons still work, as each click
			// points myAlert at its own dialog again.
			if (!ialerImpl.onCancle()) {
				alt.dismiss();
			}
		} else {
			alt.dismiss();
		}
	}

	public static void show(java.lang.String title, java.lang.String msg, Context context, int wdMode,
		    IAlerImpl addListenerEvent, boolean bshowCancle) {
		// Overloads without a listener leave ialerImpl null, and those without a title use a fixed
		// prompt title.
		myAlert = new Alert(context);
		myAlert.addListenerImpl(addListenerEvent);
		myAlert.ShowMsg(title, msg, bshowCancle);
	}

	public static void show(java.lang.String title, java.lang.String msg, Context context,
		    boolean bshowCancle) {
		myAlert = new Alert(context);
		myAlert.ShowMsg(title, msg, bshowCancle);
	}

	public static void show(java.lang.String msg, Context context, IAlerImpl addListenerEvent,
		    boolean bshowCancle) {
		myAlert = new Alert(context);
		myAlert.addListenerImpl(addListenerEvent);
		myAlert.ShowMsg("提示信息", msg, bshowCancle);
	}

	public static void show(java.lang.String msg, Context context, boolean bshowCancle) {
		myAlert = new Alert(context);
		myAlert.ShowMsg("提示信息", msg, bshowCancle);
	}

	public static void show(java.lang.String title, java.lang.String msg, Context context,
		    IAlerImpl addListenerEvent) {
		myAlert = new Alert(context);
		myAlert.addListenerImpl(addListenerEvent);
		myAlert.ShowMsg(title, msg, false);
	}

	public static void show(java.lang.String title, java.lang.String msg, Context context) {
		myAlert = new Alert(context);
		myAlert.ShowMsg(title, msg, false);
	}

	public static void show(java.lang.String msg, Context context, IAlerImpl addListenerEvent) {
		myAlert = new Alert(context);
		myAlert.addListenerImpl(addListenerEvent);
		myAlert.ShowMsg("提示信息", msg, false);
	}

	public static void show(java.lang.String msg, Context context) {
		myAlert = new Alert(context);
		myAlert.ShowMsg("提示信息", msg, false);
	}

	/**
	 * Clears myAlert after one press.
	 */
	public static void onOk() {
		if (myAlert != null) {
			myAlert.onBtnOk();
			myAlert = null;
		}
	}

	public static void onCancle() {
		// Calls from outside the buttons do nothing once a press has cleared myAlert.
		if (myAlert != null) {
			myAlert.onBtnCancle();
			myAlert = null;
		}
	}
}
