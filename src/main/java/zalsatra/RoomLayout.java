package zalsatra;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fendevo.MySeat;

import zy.gameUtil.PwdInputDlg;

// SKELETON: replaced by the full room screen.
public class RoomLayout extends ViewGroup {
	GameActivity gameact = null;
	RoomMainView view = null;
	TextView roomText = null, gameText = null;
	View autoBtn = null, szBtn = null, hlBtn = null, infoDlg = null, propView = null;
	PwdInputDlg pwdDlg = null;

	public RoomLayout(GameActivity context) {
		super(context);
		gameact = context;
		view = new RoomMainView(context, this);
		addView(view);
	}
	boolean isDlgShow() { return false; }
	void addMenuInfo(MySeat seat) { }
	boolean onHiddDlg() { return false; }
	void visAblePwdView() { }
	void showRoomMsg(String msg, int color) { }
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		view.layout(l, t, r, b);
	}
}
