/*
 * Builds and removes a player-info dialog made of a background, a head picture, two buttons and
 * eight text labels. SetHeadId and SetInfo only cache a head id and display strings.
 * AttachChatFaceDlg later turns these into widgets placed at rectSquare offsets from a given
 * origin and attaches them to gMain.uiViewManager. DetachChatFaceDlg detaches every widget and
 * nulls its field so the next attach rebuilds it. Button clicks come back through onClick with the
 * button id.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

import dkgm.fsquare.constRes.LayerEnmu;
import dkgm.fsquare.constRes.btnEnmu;

import zalsatra.systemRes;

import fendevo.BtnClkInterface;
import fendevo.CBtnBase;
import fendevo.CTextUnit;
import fendevo.UtBsaeImg;

public class CChatFace implements BtnClkInterface {
	public UtBsaeImg m_imgBackground = null;
	public UtBsaeImg imgHead = null;
	/**
	 * Read only when imgHead is first built, so SetHeadId must be called before AttachChatFaceDlg
	 * to change the picture shown.
	 */
	public long nHeadId = 0;
	public CTextUnit m_Name = null;
	public CTextUnit m_level = null;
	public CTextUnit m_score = null;
	public CTextUnit m_win = null;
	public CTextUnit m_equal = null;
	public CTextUnit m_lose = null;
	public CTextUnit m_exit = null;
	public CTextUnit m_winPercent = null;
	public CBtnBase m_btnRed = null;
	public CBtnBase m_btnGreen = null;
	/**
	 * The m_str* strings become each label's text when that label is created; they start empty, so
	 * attaching before SetInfo shows blank labels.
	 */
	private String m_strName = "";
	private String m_strlevel = "";
	private String m_strScore = "";
	private String m_strWin = "";
	private String m_strEqual = "";
	private String m_strLose = "";
	private String m_strExit = "";
	private String m_strWinPercent = "";
	public FSquareGame gMain = null;

	public CChatFace(FSquareGame gv) {
		gMain = gv;
	}

	public void SetHeadId(long headId) {
		nHeadId = headId;
	}

	/**
	 * Formats the counts with Long.toString and Integer.toString; the percentage gets a "%"
	 * suffix, so 57 becomes "57%". Only the cached strings change, and labels already attached
	 * keep their old text until the dialog is detached and attached again.
	 */
	public void SetInfo(String strName, String strLevel, long nscore, int nwin,
			int nequal, int nlose, int nexit, int nWinpercent) {
		m_strName = strName;
		m_strlevel = strLevel;
		m_strScore = Long.toString(nscore);
		m_strWin = Integer.toString(nwin);
		m_strEqual = Integer.toString(nequal);
		m_strLose = Integer.toString(nlose);
		m_strExit = Integer.toString(nexit);
		m_strWinPercent = Integer.toString(nWinpercent);
		m_strWinPercent = m_strWinPercent + "%";
	}

	public boolean isAttached() {
		// The background alone stands for the whole dialog; this is false both before the first
		// attach and after a detach, since detach nulls it.
		return m_imgBackground != null && m_imgBackground.IsAttached();
	}

	/**
	 * Each widget is created only when its field is null, so a second call adds nothing and
	 * ignores the new nx and ny for widgets that already exist. Each position is the origin plus a
	 * fixed rectSquare offset.
	 */
	public void AttachChatFaceDlg(int nx, int ny) {
		Bitmap tmp = null;
		int cx = 0, cy = 0, x = 0, y = 0, w = 0, h = 0;
		Point pt0 = null, pt1 = null, pt2 = null;
		if (m_imgBackground == null) {
			tmp = gMain
					.getBitmap(constRes.gameResID.faceBackground.ordinal());
			m_imgBackground = new UtBsaeImg(tmp);
			cx = tmp.getWidth();
			cy = tmp.getHeight();
			// The background uses its full bitmap size, and the source rectangle covers the whole
			// image.
			m_imgBackground.SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), nx, ny,
					cx, cy, 0, 0, cx, cy);
			m_imgBackground.AttachImage(gMain.uiViewManager);
		}
		if (m_btnRed == null) {
			tmp = gMain.getBitmap(constRes.gameResID.face_btn);
			m_btnRed = new CBtnBase(btnEnmu.IDC_FACE_RED.ordinal(), tmp);
			// The face_btn bitmap is split into a grid of 4 columns by 2 rows, and each button is
			// one cell. Red takes the top row, passing columns 0, 2 and 3 as the three source
			// offsets to setBtn. For a 400x100 bitmap the cells are 100x50 and red gets (0,0),
			// (200,0) and (300,0).
			cx = tmp.getWidth() / 4;
			cy = tmp.getHeight() / 2;
			x = nx + rectSquare.RedBtnDx;
			y = ny + rectSquare.RedBtnDy;
			pt0 = new Point(0, 0);
			pt1 = new Point(cx * 2, 0);
			pt2 = new Point(cx * 3, 0);
			m_btnRed.setImg(LayerEnmu.DLG_BUTTON_LAYER.ordinal(), x, y, cx, cy);
			m_btnRed.setBtn(pt0, pt1, pt2);
			// Both buttons start disabled, and this class never enables them.
			m_btnRed.EnableButton(false);
			m_btnRed.AttachImage(gMain.uiViewManager);
		}
		if (m_btnGreen == null) {
			tmp = gMain.getBitmap(constRes.gameResID.face_btn);
			m_btnGreen = new CBtnBase(btnEnmu.IDC_FACE_GREEN.ordinal(), tmp);
			cx = tmp.getWidth() / 4;
			cy = tmp.getHeight() / 2;
			x = nx + rectSquare.GreenBtnDx;
			y = ny + rectSquare.GreenBtnDy;
			// Green uses the same three columns on the bottom row, at y equal to one cell height.
			pt0 = new Point(0, cy);
			pt1 = new Point(cx * 2, cy);
			pt2 = new Point(cx * 3, cy);
			m_btnGreen.setImg(LayerEnmu.DLG_BUTTON_LAYER.ordinal(), x, y, cx,
					cy);
			m_btnGreen.setBtn(pt0, pt1, pt2);
			m_btnGreen.EnableButton(false);
			m_btnGreen.AttachImage(gMain.uiViewManager);
		}
		if (imgHead == null) {
			x = nx + rectSquare.HeadNx;
			y = ny + rectSquare.HeadNy;
			w = rectSquare.HeadCx;
			h = rectSquare.HeadCy;
			// The picture comes from systemRes.getUserHeader with the cached head id and is drawn
			// at HeadCx by HeadCy, with no source rectangle given.
			imgHead = new UtBsaeImg(
					systemRes.getUserHeader(nHeadId, gMain.gameAct));
			imgHead.SetImage(LayerEnmu.DLG_BUTTON_LAYER.ordinal(), x, y, w, h);
			imgHead.AttachImage(gMain.uiViewManager);

		}
		if (m_Name == null) {
			m_Name = new CTextUnit();
			x = nx + rectSquare.NameNx;
			y = ny + rectSquare.NameNy;
			w = rectSquare.NameCx;
			h = rectSquare.NameCy;
			m_Name.setText(LayerEnmu.DLG_BUTTON_LAYER.ordinal(), m_strName, x,
					y, w, h);
			// Name and level share this colour and size 14, and score differs only in colour. The
			// five count labels below use size 12, each with its own colour.
			m_Name.setColor(Color.argb(0xff, 230, 216, 54));
			m_Name.setSize(14);
			m_Name.setBgStyle(0x7833F7, 0);
			m_Name.AttachImage(gMain.uiViewManager);

		}
		if (m_level == null) {
			m_level = new CTextUnit();
			x = nx + rectSquare.LevelNx;
			y = ny + rectSquare.LevelNy;
			w = rectSquare.LevelCx;
			h = rectSquare.LevelCy;
			m_level.setText(LayerEnmu.DLG_BUTTON_LAYER.ordinal(), m_strlevel,
					x, y, w, h);
			m_level.setColor(Color.argb(0xff, 230, 216, 54));
			m_level.setSize(14);
			m_level.setBgStyle(0x7833F7, 0);
			m_level.AttachImage(gMain.uiViewManager);

		}
		if (m_score == null) {
			m_score = new CTextUnit();
			x = nx + rectSquare.ScoreNx;
			y = ny + rectSquare.ScoreNy;
			w = rectSquare.ScoreCx;
			h = rectSquare.ScoreCy;
			m_score.setText(LayerEnmu.DLG_BUTTON_LAYER.ordinal(), m_strScore,
					x, y, w, h);
			m_score.setColor(Color.argb(0xff, 35, 200, 199));
			m_score.setSize(14);
			m_score.setBgStyle(0x7833F7, 0);
			m_score.AttachImage(gMain.uiViewManager);

		}
		if (m_win == null) {
			m_win = new CTextUnit();
			x = nx + rectSquare.WinNx;
			y = ny + rectSquare.WinNy;
			w = rectSquare.WinCx;
			h = rectSquare.WinCy;
			m_win.setText(LayerEnmu.DLG_BUTTON_LAYER.ordinal(), m_strWin, x, y,
					w, h);
			m_win.setColor(Color.argb(0xff, 209, 30, 30));
			m_win.setSize(12);
			m_win.setBgStyle(0x7833F7, 0);
			m_win.AttachImage(gMain.uiViewManager);

		}
		if (m_equal == null) {
			m_equal = new CTextUnit();
			x = nx + rectSquare.EqualNx;
			y = ny + rectSquare.EqualNy;
			w = rectSquare.EqualCx;
			h = rectSquare.EqualCy;
			m_equal.setText(LayerEnmu.DLG_BUTTON_LAYER.ordinal(), m_strEqual,
					x, y, w, h);
			m_equal.setColor(Color.argb(0xff, 181, 254, 1));
			m_equal.setSize(12);
			m_equal.setBgStyle(0x7833F7, 0);
			m_equal.AttachImage(gMain.uiViewManager);

		}
		if (m_lose == null) {
			m_lose = new CTextUnit();
			x = nx + rectSquare.LoseNx;
			y = ny + rectSquare.LoseNy;
			w = rectSquare.LoseCx;
			h = rectSquare.LoseCy;
			m_lose.setText(LayerEnmu.DLG_BUTTON_LAYER.ordinal(), m_strLose, x,
					y, w, h);
			m_lose.setColor(Color.argb(0xff, 245, 118, 21));
			m_lose.setSize(12);
			m_lose.setBgStyle(0x7833F7, 0);
			m_lose.AttachImage(gMain.uiViewManager);

		}
		if (m_exit == null) {
			m_exit = new CTextUnit();
			x = nx + rectSquare.ExitNx;
			y = ny + rectSquare.ExitNy;
			w = rectSquare.ExitCx;
			h = rectSquare.ExitCy;
			m_exit.setText(LayerEnmu.DLG_BUTTON_LAYER.ordinal(), m_strExit, x,
					y, w, h);
			m_exit.setColor(Color.argb(0xff, 91, 81, 234));
			m_exit.setSize(12);
			m_exit.setBgStyle(0x7833F7, 0);
			m_exit.AttachImage(gMain.uiViewManager);

		}
		if (m_winPercent == null) {
			m_winPercent = new CTextUnit();
			x = nx + rectSquare.PercentNx;
			y = ny + rectSquare.PercentNy;
			w = rectSquare.PercentCx;
			h = rectSquare.PercentCy;
			m_winPercent.setText(LayerEnmu.DLG_BUTTON_LAYER.ordinal(),
					m_strWinPercent, x, y, w, h);
			m_winPercent.setColor(Color.argb(0xff, 38, 159, 253));
			m_winPercent.setSize(12);
			m_winPercent.setBgStyle(0x7833F7, 0);
			m_winPercent.AttachImage(gMain.uiViewManager);
		}
	}

	/**
	 * Each step is null-guarded, so calling this when nothing is attached does nothing. Nulling
	 * the fields makes the next AttachChatFaceDlg rebuild every widget with the latest strings and
	 * head id.
	 */
	public void DetachChatFaceDlg() {
		if (m_imgBackground != null) {
			m_imgBackground.DetchSelf();
			m_imgBackground = null;
		}
		if (m_btnRed != null) {
			m_btnRed.DetchSelf();
			m_btnRed = null;
		}
		if (m_btnGreen != null) {
			m_btnGreen.DetchSelf();
			m_btnGreen = null;
		}
		if (imgHead != null) {
			imgHead.DetchSelf();
			imgHead = null;
		}
		if (m_Name != null) {
			m_Name.DetchSelf();
			m_Name = null;
		}
		if (m_level != null) {
			m_level.DetchSelf();
			m_level = null;
		}
		if (m_score != null) {
			m_score.DetchSelf();
			m_score = null;
		}
		if (m_win != null) {
			m_win.DetchSelf();
			m_win = null;
		}
		if (m_equal != null) {
			m_equal.DetchSelf();
			m_equal = null;
		}
		if (m_lose != null) {
			m_lose.DetchSelf();
			m_lose = null;
		}
		if (m_exit != null) {
			m_exit.DetchSelf();
			m_exit = null;
		}
		if (m_winPercent != null) {
			m_winPercent.DetchSelf();
			m_winPercent = null;
		}
	}

	public void onBtnRed() {

	}

	public void onBtnGreen() {

	}

	/**
	 * Ids are compared with the ordinals given to the two buttons at creation. Distinct enum
	 * constants have distinct ordinals, so at most one handler runs, and any other id is ignored.
	 */
	@Override
	public void onClick(int btnId) {
		if (btnId == btnEnmu.IDC_FACE_RED.ordinal()) {
			onBtnRed();
		}
		if (btnId == btnEnmu.IDC_FACE_GREEN.ordinal()) {
			onBtnGreen();
		}
	}
}
