/*
 * Draws a panel from three rows of image pieces under a text label. Each row is a left piece, one
 * or more repeated middle pieces and a right piece: kuai_10/11/12 on top, 14/15/16 in the middle
 * and 17/18/19 at the bottom. SetChatMsg stores the text and its length. AttachChatKuaiDlg widens
 * the label and each row's middle run when the message has more than 9 characters.
 * DetachChatKuaiDlg releases every piece and the label.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;

import dkgm.fsquare.constRes.LayerEnmu;

import fendevo.CTextUnit;
import fendevo.UtBsaeImg;

public class CChatKuai {
	/**
	 * Static, and read when each instance allocates its three tile arrays, so changing it affects
	 * only instances created afterwards. The attach step fills at most 6 * 5 = 30 slots.
	 */
	public static int m_nLineLength = 40;
	/**
	 * Character count of the last message set, which decides how wide the panel is drawn.
	 */
	public int m_nLength= 0;
	public FSquareGame gMain = null;
	public UtBsaeImg m_imgCut10 = null;
	public UtBsaeImg m_imgCut11[] = new UtBsaeImg[m_nLineLength];
	public UtBsaeImg m_imgCut12 = null;
	public UtBsaeImg m_imgCut14 = null;
	public UtBsaeImg m_imgCut15[] = new UtBsaeImg[m_nLineLength];
	public UtBsaeImg m_imgCut16 = null;
	public UtBsaeImg m_imgCut17 = null;
	public UtBsaeImg m_imgCut18[] = new UtBsaeImg[m_nLineLength];
	public UtBsaeImg m_imgCut19 = null;
	public CTextUnit m_ChatMsg = null;
	public String m_strChatMsg = "";
	/**
	 * Number of middle tiles added per row for each character beyond the ninth.
	 */
	public int m_nSize = 6;

	public CChatKuai(FSquareGame gv) {
		gMain = gv;
	}
	/**
	 * Must run before AttachChatKuaiDlg, since sizing is fixed when the pieces are first created.
	 * A null message throws at length().
	 */
	public void SetChatMsg(String strMsg){
		m_strChatMsg = strMsg;
		m_nLength = m_strChatMsg.length();

	}
	public void AttachChatKuaiDlg(int nx, int ny) {
		Bitmap tmp = null;
		int i = 0, x = 0, cx10 = 0, cy10 = 0,cx11 = 0, cy11 = 0, cx14 = 0, cy14 = 0, cx15 = 0, cy15 = 0,cx17 = 0;
		int y = 0, cx = 0, cy = 0, cx12 = 0, cy12 = 0,cx16 = 0, cy16 = 0, cx18 = 0, cy18 = 0, cx19 = 0, cy19 = 0;
		if(m_ChatMsg == null){
			int nLen = 0;
			m_ChatMsg = new CTextUnit();
			x = nx + rectSquare.ChatMsgNx;
			y = ny + rectSquare.ChatMsgNy;
			cx = rectSquare.ChatMsgCx;
			// Extra width is 24 per character beyond nine, capped at five characters. A
			// 12-character message gives nLen 3 and a width of ChatMsgCx + 72; a 20-character one
			// clamps to 5 and gives ChatMsgCx + 120.
			if(m_nLength > 9){
				nLen = m_nLength - 9;
				if(nLen > 5)
					nLen = 5;
				cx = rectSquare.ChatMsgCx + nLen * 24;
			}
			cy = rectSquare.ChatMsgCy;
			m_ChatMsg.setText(LayerEnmu.DLG_BUTTON_LAYER.ordinal(), m_strChatMsg, x, y, cx, cy);
			// Opaque black in ARGB.
			m_ChatMsg.setColor(0xff000000);
			m_ChatMsg.setSize(14);
			m_ChatMsg.AttachImage(gMain.uiViewManager);
		}
		if(m_imgCut10 == null){
			tmp = gMain.getBitmap(constRes.gameResID.kuai_10.ordinal());
			m_imgCut10 = new UtBsaeImg(tmp);
			x = nx;
			y = ny;
			cx10 = tmp.getWidth();
			cy10 = tmp.getHeight(); 
			m_imgCut10.SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), x, y, cx10, cy10, 0, 0, cx10, cy10);
			m_imgCut10.AttachImage(gMain.uiViewManager);
		}
		// This is the same clamp as for the label. With nLen 3 the loop places 18 tiles, each
		// shifted one tile width to the right of the previous one, starting after the left piece.
		if(m_nLength > 9){
			int nLen = m_nLength - 9;
			if(nLen > 5)
				nLen = 5;
			for(i = 0;i < m_nSize * nLen;i++){
				if(m_imgCut11[i] == null){
					tmp = gMain.getBitmap(constRes.gameResID.kuai_11.ordinal());
					m_imgCut11[i] = new UtBsaeImg(tmp);
					x = nx + cx10 + tmp.getWidth() * i;
					y = ny;
					cx11 = tmp.getWidth();
					cy11 = tmp.getHeight(); 
					m_imgCut11[i].SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), x, y, cx11, cy11, 0, 0, cx11, cy11);
					m_imgCut11[i].AttachImage(gMain.uiViewManager);
				}
			}
			// Turns the tile width into the width of the whole run, so the right piece lands after
			// it. Tiles 4 wide repeated 18 times give 72, putting m_imgCut12 at nx + cx10 + 72.
			cx11 = cx11*m_nSize * nLen;
			cy11 = cy11*m_nSize * nLen;
		}else{
			if(m_imgCut11[0] == null){
				tmp = gMain.getBitmap(constRes.gameResID.kuai_11.ordinal());
				m_imgCut11[0] = new UtBsaeImg(tmp);
				x = nx + cx10;
				y = ny;
				cx11 = tmp.getWidth();
				cy11 = tmp.getHeight(); 
				m_imgCut11[0].SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), x, y, cx11, cy11, 0, 0, cx11, cy11);
				m_imgCut11[0].AttachImage(gMain.uiViewManager);
			}
		}
		if(m_imgCut12 == null){
			tmp = gMain.getBitmap(constRes.gameResID.kuai_12.ordinal());
			m_imgCut12 = new UtBsaeImg(tmp);
			x = nx + cx10 + cx11;
			y = ny;
			cx12 = tmp.getWidth();
			cy12 = tmp.getHeight(); 
			m_imgCut12.SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), x, y, cx12, cy12, 0, 0, cx12, cy12);
			m_imgCut12.AttachImage(gMain.uiViewManager);
		}
		if(m_imgCut14 == null){
			tmp = gMain.getBitmap(constRes.gameResID.kuai_14.ordinal());
			m_imgCut14 = new UtBsaeImg(tmp);
			x = nx;
			// The middle row starts one top-left piece height below the origin.
			y = ny + cy10;
			cx14 = tmp.getWidth();
			cy14 = tmp.getHeight(); 
			m_imgCut14.SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), x, y, cx14, cy14, 0, 0, cx14, cy14);
			m_imgCut14.AttachImage(gMain.uiViewManager);
		}
		if(m_nLength > 9){
			int nLen = m_nLength - 9;
			if(nLen > 5)
				nLen = 5;
			for(i = 0;i < m_nSize * nLen;i++){
				if(m_imgCut15[i] == null){
					tmp = gMain.getBitmap(constRes.gameResID.kuai_15.ordinal());
					m_imgCut15[i] = new UtBsaeImg(tmp);
					x = nx + cx14 + tmp.getWidth() * i;
					y = ny + cy10;
					cx15 = tmp.getWidth();
					cy15 = tmp.getHeight(); 
					m_imgCut15[i].SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), x, y, cx15, cy15, 0, 0, cx15, cy15);
					m_imgCut15[i].AttachImage(gMain.uiViewManager);
				}
			}
			cx15 = cx15*m_nSize * nLen;
			cy15 = cy15*m_nSize * nLen;
		}else{
			if(m_imgCut15[0] == null){
				tmp = gMain.getBitmap(constRes.gameResID.kuai_15.ordinal());
				m_imgCut15[0] = new UtBsaeImg(tmp);
				x = nx + cx14;
				y = ny + cy10;
				cx15 = tmp.getWidth();
				cy15 = tmp.getHeight(); 
				m_imgCut15[0].SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), x, y, cx15, cy15, 0, 0, cx15, cy15);
				m_imgCut15[0].AttachImage(gMain.uiViewManager);
			}
		}
		if(m_imgCut16 == null){
			tmp = gMain.getBitmap(constRes.gameResID.kuai_16.ordinal());
			m_imgCut16 = new UtBsaeImg(tmp);
			// As on the top row, cx15 is by now the width of the whole middle run.
			x = nx + cx14 + cx15;
			y = ny + cy10;
			cx16 = tmp.getWidth();
			cy16 = tmp.getHeight(); 
			m_imgCut16.SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), x, y, cx16, cy16, 0, 0, cx16, cy16);
			m_imgCut16.AttachImage(gMain.uiViewManager);
		}
		if(m_imgCut17 == null){
			tmp = gMain.getBitmap(constRes.gameResID.kuai_17.ordinal());
			m_imgCut17 = new UtBsaeImg(tmp);
			x = nx;
			// The bottom row sits below the heights of the top-left and middle-left pieces added
			// together.
			y = ny + cy10+cy14;
			cx17 = tmp.getWidth();
			cy = tmp.getHeight(); 
			m_imgCut17.SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), x, y, cx17, cy, 0, 0, cx17, cy);
			m_imgCut17.AttachImage(gMain.uiViewManager);
		}
		if(m_nLength > 9){
			int nLen = m_nLength - 9;
			if(nLen > 5)
				nLen = 5;
			for(i = 0;i < m_nSize * nLen;i++){
				if(m_imgCut18[i] == null){
					tmp = gMain.getBitmap(constRes.gameResID.kuai_18.ordinal());
					m_imgCut18[i] = new UtBsaeImg(tmp);
					x = nx + cx17 + tmp.getWidth() * i;
					y = ny + cy10 + cy14;
					cx18 = tmp.getWidth();
					cy18 = tmp.getHeight(); 
					m_imgCut18[i].SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), x, y, cx18, cy18, 0, 0, cx18, cy18);
					m_imgCut18[i].AttachImage(gMain.uiViewManager);
				}
			}
			cx18 = cx18*m_nSize * nLen;
			cy18 = cy18*m_nSize * nLen;
		}else{
			if(m_imgCut18[0] == null){
				tmp = gMain.getBitmap(constRes.gameResID.kuai_18.ordinal());
				m_imgCut18[0] = new UtBsaeImg(tmp);
				x = nx + cx17;
				y = ny + cy10 + cy14;
				cx18 = tmp.getWidth();
				cy18 = tmp.getHeight(); 
				m_imgCut18[0].SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), x, y, cx18, cy18, 0, 0, cx18, cy18);
				m_imgCut18[0].AttachImage(gMain.uiViewManager);
			}
		}
		if(m_imgCut19 == null){
			tmp = gMain.getBitmap(constRes.gameResID.kuai_19.ordinal());
			m_imgCut19 = new UtBsaeImg(tmp);
			// cx18 holds the width of the whole bottom run, so the right piece follows the last
			// repeated tile.
			x = nx + cx17 + cx18;
			y = ny + cy10 + cy14;
			cx19 = tmp.getWidth();
			cy19 = tmp.getHeight(); 
			m_imgCut19.SetImage(LayerEnmu.DIALOG_LAYER.ordinal(), x, y, cx19, cy19, 0, 0, cx19, cy19);
			m_imgCut19.AttachImage(gMain.uiViewManager);
		}
	}

	/**
	 * Scans all m_nLineLength slots of each array, not just the count the current message needs,
	 * so tiles from any earlier attach are released. The nulled fields let the next attach rebuild
	 * the panel at the new size.
	 */
	public void DetachChatKuaiDlg() {
		int i = 0;
		if (m_ChatMsg != null) {
			m_ChatMsg.DetchSelf();
			m_ChatMsg = null;
		}
		if(m_imgCut10 != null){
			m_imgCut10.DetchSelf();
			m_imgCut10 = null;
		}
		for(i = 0;i < m_nLineLength;i++){
			if(m_imgCut11[i] != null){
				m_imgCut11[i].DetchSelf();
				m_imgCut11[i] = null;
			}
		}
		if(m_imgCut12 != null){
			m_imgCut12.DetchSelf();
			m_imgCut12 = null;
		}
		if(m_imgCut14 != null){
			m_imgCut14.DetchSelf();
			m_imgCut14 = null;
		}
		for(i = 0;i < m_nLineLength;i++){
			if(m_imgCut15[i] != null){
				m_imgCut15[i].DetchSelf();
				m_imgCut15[i] = null;
			}
		}
		if(m_imgCut16 != null){
			m_imgCut16.DetchSelf();
			m_imgCut16 = null;
		}
		if(m_imgCut17 != null){
			m_imgCut17.DetchSelf();
			m_imgCut17 = null;
		}
		for(i = 0;i < m_nLineLength;i++){
			if(m_imgCut18[i] != null){
				m_imgCut18[i].DetchSelf();
				m_imgCut18[i] = null;
			}
		}
		if(m_imgCut19 != null){
			m_imgCut19.DetchSelf();
			m_imgCut19 = null;
		}
	}
}
