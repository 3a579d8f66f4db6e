/*
 * Builds the room screen as one ViewGroup: background, desk view, title labels, three bottom
 * buttons, a broadcast message strip, and dialogs that start hidden. Children draw in the order
 * they are added, so the dialogs, added last, sit above everything else. Button and dialog
 * callbacks pass the user's choice on to gameact.roomScene. onLayout places every child by hand,
 * using the per-size tables indexed by type. showDlg moves a dialog to the end of the child list,
 * and onHiddDlg depends on that order to find the topmost one.
 */
package zalsatra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fendevo.BgView;
import fendevo.MySeat;
import fendevo.imgBtn;
import fendevo.lableView;

import zy.gameUtil.GameSettingDlg;
import zy.gameUtil.IPwdViewImpl;
import zy.gameUtil.ISetViewImpl;
import zy.gameUtil.PwdInputDlg;
import zy.gameUtil.rectRoom;

/**
 * 房间布局
 */
public class RoomLayout extends ViewGroup {

	GameActivity gameact = null;
	RoomMainView view = null;		///<桌子界面
	BgView bg = null;
	lableView roomText = null;		///<房间名
	lableView gameText = null;		///<服务器名
	imgBtn autoBtn = null;			///<快速游戏按钮
	imgBtn szBtn = null;			///<设置按钮
	imgBtn hlBtn = null;			///<道具商城按钮
	TextView msgText = null;		///<喇叭消息
	infoView infoDlg = null;		///<玩家信息
	PwdInputDlg pwdDlg = null;		///<桌子密码
	GameSettingDlg setDlg = null;	///<房间设置
	shopView propView = null;		///<商城
	/**
	 * Index into the per-size tables (fontSize, mainRect, titleRect, hlepRect), read once from
	 * gameact.mWdType in the constructor.
	 */
	private int type = 0;
	public RoomLayout(GameActivity context) {
		super(context);
		gameact = context;
		type = gameact.mWdType;
		bg = new BgView(context);	///<背景 放在最下层
		addView(bg);
		view = new RoomMainView(context, this);
		addView(view);

		roomText = new lableView(context);
		roomText.setTextColor(Color.WHITE);
		// The room name is one size above the base font and the server name one size below it.
		roomText.setTextSize(RoomScene.RoomSceneConst.fontSize[type]+1);
		roomText.setGravity(Gravity.CENTER);
		addView(roomText);
		gameText = new lableView(context);
		gameText.setTextColor(Color.WHITE);
		gameText.setTextSize(RoomScene.RoomSceneConst.fontSize[type]-1);
		gameText.setGravity(Gravity.CENTER);
		addView(gameText);

		// The buttons stay disabled until RoomScene enables them on a successful join.
		autoBtn = addBtn(constRes.pixelResID.res_btnqgame, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gameact.roomScene.onAutofight();
			}
		});
		szBtn = addBtn(constRes.pixelResID.res_btnsz, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setDlg.show();		///<读出保存的设置
				showDlg(setDlg);
			}
		});
		hlBtn = addBtn(constRes.pixelResID.res_btnHl, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goShop();
			}
		});

		msgText = new TextView(context);
		msgText.setTextSize(RoomScene.RoomSceneConst.fontSize[type]);
		msgText.setSingleLine(true);
		msgText.setEllipsize(TextUtils.TruncateAt.END);
		msgText.setGravity(Gravity.CENTER_VERTICAL);
		msgText.setBackgroundColor(0x99000000);
		// The icon keeps the laba bitmap's own pixel size, with the padding below between icon and
		// text.
		msgText.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(),
				systemRes.getBitmap(constRes.SystemResID.res_laba)), null, null, null);	///<喇叭图标
		msgText.setCompoundDrawablePadding(rectRoom.padding);
		msgText.setPadding(rectRoom.padding, 0, rectRoom.padding, 0);
		msgText.setVisibility(View.INVISIBLE);	///<第一条消息到来才显示
		addView(msgText);

		///<对话框在最上层, 开始时隐藏
		infoDlg = new infoView(context);
		// Dialogs start hidden; isDlgShow and onHiddDlg find open ones through isShown.
		infoDlg.setVisibility(View.INVISIBLE);
		addView(infoDlg);
		pwdDlg = new PwdInputDlg(context);
		pwdDlg.setOnPwdImpl(new IPwdViewImpl() {
			@Override
			public boolean onOk() {
				// Hides the dialog before handing over to the room scene.
				pwdDlg.setVisibility(View.INVISIBLE);
				// Runs before the dialog clears its text, so OnPwdBtn still reads the password.
				gameact.roomScene.OnPwdBtn();
				return true;
			}
			@Override
			public boolean onCancle() {
				pwdDlg.setVisibility(View.INVISIBLE);
				return true;
			}
		});
		pwdDlg.setVisibility(View.INVISIBLE);
		addView(pwdDlg);
		setDlg = new GameSettingDlg(context);
		setDlg.setOnISetViewImpl(new ISetViewImpl() {
			@Override
			public boolean onOk() {	///<设置已保存, 再发给服务器
				setDlg.setVisibility(View.INVISIBLE);
				gameact.roomScene.onRoomSeting();
				return true;
			}
			@Override
			public boolean onCancle() {
				setDlg.setVisibility(View.INVISIBLE);
				return true;
			}
		});
		setDlg.setVisibility(View.INVISIBLE);
		addView(setDlg);
	}

	/**
	 * Shared by the three bottom buttons: they are built from their bitmap, start disabled, and
	 * are added on top of the labels.
	 */
	private imgBtn addBtn(constRes.pixelResID id, View.OnClickListener clk) {
		imgBtn btn = new imgBtn(gameact, systemRes.getBitmapEx(id));
		btn.setState(3);
		btn.setEnabled(false);
		btn.setOnClickListener(clk);
		addView(btn);
		return btn;
	}

	/**
	 * A shown dialog is moved to the top, so the last visible dialog child is the topmost one.
	 */
	private void showDlg(View dlg) {
		dlg.setVisibility(View.VISIBLE);
		dlg.bringToFront();
		dlg.invalidate();
	}

	private boolean isDlg(View v) {
		// Until the shop is first opened propView is null, and no child equals null, so only the
		// other three dialogs can match.
		return v == pwdDlg || v == setDlg || v == infoDlg || v == propView;
	}

	/**
	 * The null check is needed because the shop view is created only on its first use.
	 */
	boolean isDlgShow() {
		return pwdDlg.isShown() || setDlg.isShown() || infoDlg.isShown()
				|| (propView != null && propView.isShown());
	}

	/**
	 * Hides the topmost visible dialog. Returns false when none was open, so BACK leaves the room.
	 */
	boolean onHiddDlg() {
		// Walks from the last child down, because showDlg's bringToFront moves each opened dialog
		// to the end; if the settings dialog and then the info panel were opened, the first BACK
		// hides the info panel.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View v = getChildAt(i);
			if (isDlg(v) && v.isShown()) {
				if (v == propView)
					propView.free();	///<同商城的X按钮
				v.setVisibility(View.INVISIBLE);
				return true;
			}
		}
		return false;
	}

	void visAblePwdView() {
		showDlg(pwdDlg);
	}

	void addMenuInfo(MySeat seat) {
		// onDraw reads this user; if the seat has no user the panel shows only its background.
		infoDlg.user = seat.hasUser();
		showDlg(infoDlg);
	}

	void showRoomMsg(String msg, int color) {	///<只显示最新一条
		msgText.setTextColor(color);
		msgText.setText(msg);
		// Once shown the strip stays visible; each later call only replaces its text and colour.
		msgText.setVisibility(View.VISIBLE);
	}

	private void goShop() {	///<商城
		if (propView == null) {	///<第一次点击创建
			// The static size type is set before the shop view is built.
			shopView.sizetp = type;
			propView = new shopView(gameact);
			// addView requests a new layout, so onLayout runs again and places the shop now that
			// it exists.
			addView(propView);
		}
		showDlg(propView);
		// The address is set again each time the shop is shown, not only when it is created.
		propView.setUrl();	///<读房间XML里的商城地址
	}

	/**
	 * Measures with exact specs before layout, so a child's measured size matches its bounds;
	 * put(v, 10, 20, 100, 50) fills (10,20) to (110,70).
	 */
	private static void put(View v, int x, int y, int w, int h) {
		v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		v.layout(x, y, x + w, y + h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// mainRect[type].y is used as the height of both the top band and the bottom band.
		int w = r - l;
		int h = b - t;
		// myRoom lays the desks out over the full width and the height less both bands.
		int nTopBotH = RoomScene.RoomSceneConst.mainRect[type].y;	///<上下栏高度

		///<背景布局
		bg.setBmp(systemRes.getBitmapEx(constRes.pixelResID.res_bg), nTopBotH);
		put(bg, 0, 0, w, h);
		///<桌子界面布局
		put(view, 0, nTopBotH, w, h - nTopBotH*2);

		///<房间名居中, 服务器名在它右边
		int nw = RoomListLayout.RoomListConst.titleRect[type].x;
		int nh = RoomListLayout.RoomListConst.titleRect[type].y;
		roomText.setBmp(systemRes.getBitmapEx(constRes.pixelResID.res_titlebg), nw);
		roomText.setPadding(0, 0, 0, 0);
		// Centres the title in the top band: w=800 and nw=300 give x=250; nTopBotH=80 and nh=40
		// give y=20.
		put(roomText, (w - nw)/2, (nTopBotH - nh)/2, nw, nh);
		// The server name starts at the title's right edge, (800+300)/2 = 550.
		int x = (w + nw)/2;
		gameText.setPadding(0, 0, 0, 0);
		// Its width runs to mainRect[type].x short of the right edge: 800 - 550 - 50 = 200 when
		// that margin is 50.
		put(gameText, x, (nTopBotH - nh)/2, w - x - RoomScene.RoomSceneConst.mainRect[type].x, nh);

		///<按钮在底栏三等分
		imgBtn[] btns = {autoBtn, szBtn, hlBtn};
		for (int i = 0; i < btns.length; i++) {
			nw = btns[i].getBmpWidth();
			nh = btns[i].getBmpHeight();
			// Centres button i in the ith third of the bottom band: w=800 puts the centres at 133,
			// 400 and 666; with h=480, nTopBotH=80 and nh=40, the top is 420, so the button is
			// centred on the band's middle at 440.
			put(btns[i], w*(2*i+1)/(2*btns.length) - nw/2, h - (nTopBotH + nh)/2, nw, nh);
		}

		///<喇叭消息在桌子界面底部
		msgText.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// The height spec is unspecified, so the TextView picks its own single-line height,
		// including the icon and padding; it is then placed with its bottom on the top edge of the
		// bottom band.
		nh = msgText.getMeasuredHeight();
		msgText.layout(0, h - nTopBotH - nh, w, h - nTopBotH);

		///<玩家信息居中, 大小按rectRoom: 左右和上下留headrc的边
		nw = rectRoom.nameTextRc.right + rectRoom.headrc.left;
		// For example headrc.left=10 and nameTextRc.right=200 give a width of 210; the height
		// comes from the first button's bitmap.
		nh = rectRoom.btny + infoDlg.btns[0].getBmpHeight() + rectRoom.headrc.top;
		put(infoDlg, (w - nw)/2, (h - nh)/2, nw, nh);
		///<密码和设置盖住全屏, 自己居中
		put(pwdDlg, 0, 0, w, h);
		put(setDlg, 0, 0, w, h);
		if (propView != null) {	///<商城同帮助的宽度, 满高
			nw = RoomListLayout.RoomListConst.hlepRect[type].x;
			// Centred horizontally: w=800 and nw=400 give x=200.
			put(propView, (w - nw)/2, 0, nw, h);
		}
	}

	/**
	 * 玩家信息和道具菜单, 长按有人的座位打开. rectRoom's rects are relative to this panel; menubg
	 * is stretched over it.
	 */
	class infoView extends ViewGroup implements View.OnClickListener {
		/**
		 * Set by addMenuInfo before the panel is shown.
		 */
		User user = null;
		private Paint paint = new Paint();
		///<喝彩=送玫瑰花, pg=倒彩(扔鸡蛋), tr=踢人
		imgBtn[] btns = new imgBtn[3];
		public infoView(Context context) {
			super(context);
			// ViewGroups skip onDraw by default; this turns it back on so the background and text
			// are drawn.
			setWillNotDraw(false);
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setTextSize(rectRoom.infoFontSize);
			constRes.pixelResID[] ids = {constRes.pixelResID.res_hecaibtn,
					constRes.pixelResID.res_pgbtn, constRes.pixelResID.res_trbtn};
			for (int i = 0; i < btns.length; i++) {
				btns[i] = new imgBtn(context, systemRes.getBitmapEx(ids[i]));
				btns[i].setState(3);
				btns[i].setOnClickListener(this);
				addView(btns[i]);
			}
		}

		@Override
		public void onClick(View v) {
			// The panel closes on any of its buttons, before the action runs.
			setVisibility(View.INVISIBLE);
			boolean ok = true;
			if (v == btns[0])
				ok = gameact.roomScene.toRose(user);
			else if (v == btns[1])
				ok = gameact.roomScene.toEgg(user);
			else
				gameact.roomScene.OutSeat(user);
			// Only the rose and egg buttons report a result; the kick branch leaves ok true, so it
			// never shows the shortage message.
			if (!ok)
				showRoomMsg("道具不足", Color.RED);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Consumes touches that land on the panel outside its buttons, so they do not reach
			// the views beneath.
			return true;
		}

		private void drawText(Canvas canvas, String s, Rect rc) {
			// Puts the baseline so the text is vertically centred in rc and left-aligned at
			// rc.left: centerY=50, ascent=-12 and descent=4 give a baseline of 54.
			canvas.drawText(s, rc.left, rc.centerY() - (paint.ascent() + paint.descent())/2, paint);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(systemRes.getBitmapEx(constRes.pixelResID.res_menubg), null,
					new Rect(0, 0, getWidth(), getHeight()), paint);
			if (user == null)
				return;
			// With no head bitmap the picture is skipped, but the text lines are still drawn.
			Bitmap head = systemRes.getUserHeader(user.info.m_myVirtualId, gameact);
			if (head != null)
				canvas.drawBitmap(head, null, rectRoom.headrc, paint);
			drawText(canvas, user.getNikename(), rectRoom.nameTextRc);
			drawText(canvas, "等级:" + user.getColjfdw(), rectRoom.lobbyTextRc);
			drawText(canvas, "金币:" + user.getColsr(), rectRoom.jbTextRc);
			drawText(canvas, "魅力:" + user.info.m_mlTotal, rectRoom.mlTextRc);
			drawText(canvas, "道具: 玫瑰花" + user.info.m_0_5_rose + " 鸡蛋" + user.info.m_0_7_egg,
					rectRoom.djTextRc);
			drawText(canvas, "积分:" + user.getColjf(), rectRoom.jfTextRc);
			drawText(canvas, "赢:" + user.getColwin(), rectRoom.winTextRc);
			drawText(canvas, "和:" + user.getColpeace(), rectRoom.tieTextRc);
			drawText(canvas, "输:" + user.getCollost(), rectRoom.lossTextRc);
			drawText(canvas, "逃:" + user.getColescape(), rectRoom.escapeTextRc);
			drawText(canvas, "胜率:" + user.getColWin(), rectRoom.winSTextRc);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			///<按钮一排在btny
			for (int i = 0; i < btns.length; i++) {
				int nw = btns[i].getBmpWidth();
				// Same spacing as the bottom bar: the centres sit at 1/6, 1/2 and 5/6 of the panel
				// width, with each top at rectRoom.btny.
				put(btns[i], (r - l)*(2*i+1)/(2*btns.length) - nw/2, rectRoom.btny, nw, btns[i].getBmpHeight());
			}
		}
	}
}
