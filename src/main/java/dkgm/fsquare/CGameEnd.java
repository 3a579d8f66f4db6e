/*
 * Builds and tears down the end-of-game score dialog for four seats and handles its OK button.
 * SetIndex must run first: it converts the ranking from server seats into a row per client seat in
 * m_eindex, which every layout method uses to stack entries by rank. SetReslutImg creates the
 * background, result images, button and names; SetBlock, SetSorce, SetAddSorce and SetReslut add
 * the per-seat values; AttachReslutImg shows the dialog and registers for clicks. Pressing OK
 * detaches everything, resets the table and the local player's view, and brings back the start and
 * ready state.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import fendevo.BtnClkInterface;
import fendevo.CBtnBase;
import fendevo.CTextUnit;
import fendevo.UtBsaeImg;

public class CGameEnd implements BtnClkInterface {
	public UtBsaeImg m_bgImg = null;
	public CBtnBase m_btnclose = null;
	public UtBsaeImg[] m_resultImg = new UtBsaeImg[4];
	public myTextUnit[] m_MyName = new myTextUnit[4];
	public CTextUnit[] m_Block = new CTextUnit[4];
	public CTextUnit[] m_sorce = new CTextUnit[4];
	public CTextUnit[] m_addSorce = new CTextUnit[4];
	public String[] m_strName = new String[4];
	public FSquareGame gMain = null;
	/**
	 * Row for each client seat (0 at the top), filled by SetIndex.
	 */
	public byte[] m_eindex = new byte[4];
	public UtBsaeImg[] m_roleimg = new UtBsaeImg[4];
	public byte[] m_Role = new byte[4];
	/**
	 * True between AttachReslutImg and DattachReslutImg.
	 */
	private boolean isAttached = false;

	public CGameEnd(FSquareGame gv) {
		gMain = gv;
	}

	public boolean isAttached() {
		return isAttached;
	}

	/**
	 * Each server seat i is mapped to a client seat, and both the value read and the slot written
	 * use that client seat. Only the rect's left and top are used; the text box is a fixed 40 by
	 * 20.
	 */
	public void SetBlock(byte[] block) {
		for (int i = 0; i < 4; i++) {
			int splayer = gMain.SeatServerToClient(i);
			m_Block[splayer] = new CTextUnit();
			String myName = String.valueOf(block[splayer]);
			Rect uRect = rectSquare.BlockRect;
			int nGap = rectSquare.BlockGap;
			Rect rect = new Rect();
			rect.set(uRect.left, uRect.top + m_eindex[splayer] * nGap,
					uRect.right, uRect.bottom * nGap * (m_eindex[splayer] + 1));
			m_Block[splayer].setText(
					constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(), myName,
					rect.left, rect.top, 40, 20);
			m_Block[splayer].setColor(Color.argb(255, 230, 216, 33));
			m_Block[splayer].setBgStyle(7926007, 0);
			m_Block[splayer].AttachImage(gMain.uiViewManager);
		}
	}

	/**
	 * Positive scores get a plus sign and others a leading space, so 5 shows as "+5", 0 as " 0"
	 * and -3 as " -3".
	 */
	public void SetSorce(int[] sorce) {
		for (int i = 0; i < 4; i++) {
			int splayer = gMain.SeatServerToClient(i);
			m_sorce[splayer] = new CTextUnit();
			if (sorce[splayer] > 0) {
				String myName = "+" + sorce[splayer];
				Rect uRect = rectSquare.SorceRect;
				int nGap = rectSquare.SorceGap;
				Rect rect = new Rect();
				rect.set(uRect.left, uRect.top + m_eindex[splayer] * nGap,
						uRect.right, uRect.bottom + (m_eindex[splayer] + 1)
						* nGap);
				m_sorce[splayer].setText(
						constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(), myName,
						rect.left, rect.top, 40, 20);
				m_sorce[splayer].setColor(Color.argb(255, 230, 216, 33));
				m_sorce[splayer].setBgStyle(7926007, 0);
				m_sorce[splayer].AttachImage(gMain.uiViewManager);
			} else {
				String myName =" " + String.valueOf(sorce[splayer]);
				Rect uRect = rectSquare.SorceRect;
				int nGap = rectSquare.SorceGap;
				Rect rect = new Rect();
				rect.set(uRect.left, uRect.top + m_eindex[splayer] * nGap,
						uRect.right, uRect.bottom + (m_eindex[splayer] + 1)
						* nGap);
				m_sorce[splayer].setText(
						constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(), myName,
						rect.left, rect.top, 40, 20);
				m_sorce[splayer].setColor(Color.argb(255, 230, 216, 33));
				m_sorce[splayer].setBgStyle(7926007, 0);
				m_sorce[splayer].AttachImage(gMain.uiViewManager);
			}
		}
	}

	/**
	 * Drawn on UNIT_LAYER, unlike the other texts; positives get a plus sign, and zero or
	 * negatives show as plain numbers such as "-2".
	 */
	public void SetAddSorce(byte[] addSorce) {
		for (int i = 0; i < 4; i++) {
			int splayer = gMain.SeatServerToClient(i);
			m_addSorce[splayer] = new CTextUnit();
			if (addSorce[splayer] > 0) {
				String myName = "+" + addSorce[splayer];
				Rect uRect = rectSquare.AddSorceRect;
				int nGap = rectSquare.AddSorceGap;
				Rect rect = new Rect();
				rect.set(uRect.left, uRect.top + m_eindex[splayer] * nGap,
						uRect.right, uRect.bottom + (m_eindex[splayer] + 1)
						* nGap);
				m_addSorce[splayer]
						.setText(constRes.LayerEnmu.UNIT_LAYER.ordinal(),
								myName, rect.left, rect.top, 40, 20);
				m_addSorce[splayer].setColor(Color.argb(255, 230, 216, 33));
				m_addSorce[splayer].setBgStyle(7926007,
						0);
				m_addSorce[splayer].AttachImage(gMain.uiViewManager);
			} else {
				String myName = ""+ addSorce[splayer];
				Rect uRect = rectSquare.AddSorceRect;
				int nGap = rectSquare.AddSorceGap;
				Rect rect = new Rect();
				rect.set(uRect.left, uRect.top + m_eindex[splayer] * nGap,
						uRect.right, uRect.bottom + (m_eindex[splayer] + 1)
						* nGap);
				m_addSorce[splayer]
						.setText(constRes.LayerEnmu.UNIT_LAYER.ordinal(),
								myName, rect.left, rect.top, 40, 20);
				m_addSorce[splayer].setColor(Color.argb(255, 230, 216, 33));
				m_addSorce[splayer].setBgStyle(7926007,
						0);
				m_addSorce[splayer].AttachImage(gMain.uiViewManager);
			}
		}
	}

	/**
	 * Needs SetReslutImg first, because m_resultImg is created there, and SetIndex for the rows.
	 */
	public void SetReslut(byte[] reslut) {
		for (int i = 0; i < 4; i++) {
			int splayer = gMain.SeatServerToClient(i);
			Rect uRect = rectSquare.ResultRect;
			int nGap = rectSquare.ResultGap;
			Rect rect = new Rect();
			rect.set(uRect.left, uRect.top + m_eindex[splayer] * nGap,
					uRect.right, uRect.bottom + (m_eindex[splayer] + 1) * nGap);
			if (reslut[splayer] == 1) {
				m_resultImg[splayer].SetOffset(rectSquare.ResultOffset1, 0);
			} else if (reslut[splayer] == 2) {
				m_resultImg[splayer].SetOffset(rectSquare.ResultOffset2, 0);
			} else if (reslut[splayer] == 3) {
				m_resultImg[splayer].SetOffset(rectSquare.ResultOffset2, 0);
			}
			m_resultImg[splayer].LVMoveTo(rect.left, rect.top);
			m_resultImg[splayer].AttachImage(gMain.uiViewManager);
		}
	}

	/**
	 * Position i in index gives the rank row. For example, if SeatServerToClient maps each seat to
	 * itself, then index {2,0,3,1} gives seat 2 row 0, seat 0 row 1, seat 3 row 2 and seat 1 row
	 * 3.
	 */
	public void SetIndex(byte[] index) {
		int[] bindex = new int[4];
		for (int i = 0; i < 4; i++) {
			bindex[i] = gMain.SeatServerToClient(index[i]);
		}
		for (int i = 0; i < 4; i++)
		{
			m_eindex[bindex[i]] = (byte) i;
		}
	}

	public void SetRole(byte[] role) {
	}

	/**
	 * The name texts are attached here, while the background and button wait for AttachReslutImg
	 * and the result images wait for SetReslut.
	 */
	public void SetReslutImg() {
		Bitmap tmp = gMain.getBitmap(constRes.gameResID.gameScore.ordinal());
		Bitmap tmpResult = gMain.getBitmap(constRes.gameResID.gameResult
				.ordinal());
		Bitmap tmpBtn = gMain.getBitmap(constRes.gameResID.btnYesNo.ordinal());

		m_bgImg = new UtBsaeImg(tmp);
		int dx, dy, cx, cy;
		dx = rectSquare.bgImgPt.x;
		dy = rectSquare.bgImgPt.y;
		m_bgImg.SetImage(constRes.LayerEnmu.DIALOG_LAYER.ordinal(), dx, dy, tmp
				.getWidth(), tmp.getHeight(), 0, 0,
				tmp.getWidth(), tmp.getHeight());
		for (int i = 0; i < 4; i++) {

			m_resultImg[i] = new UtBsaeImg(tmpResult);
			// All four result images start at the same point; SetReslut later moves each one to
			// its seat's row.
			Point pt = rectSquare.ResultImgPt;
			cx = rectSquare.ResultImgCx;
			cy = rectSquare.ResultImgCy;
			m_resultImg[i].SetImage(constRes.LayerEnmu.DLG_BUTTON_LAYER
					.ordinal(), pt.x, pt.y, cx, cy, 0, 0,
					cx, cy);
		}
		m_btnclose = new CBtnBase(constRes.btnEnmu.IDC_OK.ordinal(), tmpBtn);
		dx = rectSquare.btnClosePt.x;
		dy = rectSquare.btnClosePt.y;
		cx = rectSquare.btnCloseCx;
		cy = rectSquare.btnCloseCy;
		Point pt1 = rectSquare.btnClosePt1;
		Point pt2 = rectSquare.btnClosePt2;
		Point pt3 = rectSquare.btnClosePt3;
		m_btnclose.setImg(constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(), dx,
				dy, cx, cy);
		m_btnclose.setBtn(pt1, pt2, pt3);
		for (int i = 0; i < 4; i++) {
			int splayer = gMain.SeatServerToClient(i);
			m_MyName[splayer] = new myTextUnit();
			String myName = gMain.m_strName[splayer];
			Rect uRect = rectSquare.MyNameRect;
			int nGap = rectSquare.MyNameGap;
			int cx_my = rectSquare.MyNameCx;
			int cy_my = rectSquare.MyNameCy;
			Rect rect = new Rect();
			rect.set(uRect.left, uRect.top + m_eindex[splayer] * nGap,
					uRect.right,
					uRect.bottom + (m_eindex[splayer] + 1) * nGap);
			m_MyName[splayer].setText(
					constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(), myName,
					rect.left, rect.top, cx_my, cy_my);
			m_MyName[splayer].setColor(Color.argb(255, 230, 216, 33));
			m_MyName[splayer].AttachImage(gMain.uiViewManager);
		}
	}

	/**
	 * Needs SetReslutImg first; adding the listener is what routes clicks to onClick.
	 */
	public void AttachReslutImg() {
		isAttached = true;
		m_bgImg.AttachImage(gMain.uiViewManager);
		m_btnclose.AttachImage(gMain.uiViewManager);
		m_btnclose.addListener(this);
		m_btnclose.ShowButton(true);
	}

	/**
	 * The null checks allow this to run even when some or all of the parts were never created.
	 */
	public void DattachReslutImg() {
		if (m_bgImg != null && m_bgImg.IsAttached())
			m_bgImg.DetchSelf();

		for (int i = 0; i < 4; i++) {
			if (m_resultImg[i] != null && m_resultImg[i].IsAttached())
				m_resultImg[i].DetchSelf();
			if (m_MyName[i] != null && m_MyName[i].IsAttached())
				m_MyName[i].DetchSelf();
			if (m_btnclose != null && m_btnclose.IsAttached()) {
				m_btnclose.DetchSelf();
			}
			if (m_sorce[i] != null && m_sorce[i].IsAttached())
				m_sorce[i].DetchSelf();
			if (m_Block[i] != null && m_Block[i].IsAttached())
				m_Block[i].DetchSelf();
			if (m_addSorce[i] != null && m_addSorce[i].IsAttached())
				m_addSorce[i].DetchSelf();
		}
		isAttached = false;
	}

	/**
	 * Resets the local seat (player[0]), removes its play controls and shows the start button.
	 */
	public void OnOK() {
		DattachReslutImg();
		selfView me = (selfView) gMain.player[0];
		me.initData();
		gMain.tTableView.InitData();
		me.DetachBtnOp();
		me.m_ChessTurn.DetachImage();
		me.detchStick();
		me.detachLeftMoveBtn();
		me.detachRightMoveBtn();
		me.AttachBtnStart(true);
		for (int i = 0; i < 4; i++) {
			// Seats marked as left are skipped, so they get no ready mark.
			if (gMain.tTableView.m_PlayerLeave[i])
				continue;
			gMain.player[i].attachTab(false);
			gMain.player[i].moveName(0, i);
			gMain.player[i].moveTuoguan(0,i);
			gMain.player[i].attachReadyMark();
		}
		// When m_bTrust is set, the screen is cleared and a quit is posted, and the flag is then
		// reset.
		if (me.m_bTrust) {
			gMain.menuDisplay = null;
			gMain.uiViewManager.DetchAllUnit();
			gMain.PostQuit();
			me.m_bTrust = false;
		}
	}

	@Override
	public void onClick(int btnId) {
		// Only the OK id is handled; any other button id is ignored.
		if (btnId == constRes.btnEnmu.IDC_OK.ordinal())
			OnOK();
	}
}
