/*
 * Manages one seat's on-screen widgets: head image, name text, ready mark, auto-play image and
 * user tab. Each widget is placed from rectangle tables in myArea, indexed by the seat's client
 * player index or by a rectangle number. Widgets are created on first use and shown or hidden
 * through attach and detach calls. Most placement is skipped until SetPlayerIndex gives a
 * non-negative index. Role and round state are set by separate calls and read when the user tab's
 * image code is chosen.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Rect;

import zalsatra.systemRes;

import fendevo.CTextUnit;
import fendevo.IActStop;
import fendevo.UtBsaeImg;

public class playerView implements IActStop{
	
	public UtBsaeImg imgZunbeiHand = null;
	private UtBsaeImg imgHead = null;
	private UtBsaeImg m_imgTuoguan = null;
	private UtBsaeImg m_imgReady = null;
	public CTextUnit sName = null;
	protected FSquareGame gMain = null;
	public rectView myArea = null;
	/**
	 * 自己的角色
	 * */
	private int m_myRole = -1;
	public int m_nTabRectNum = -1;
	private byte[] m_Role = new byte[4];
	private boolean[] m_RoleState = new boolean[4];
	private int m_nPlayerIndex = -1;
	private long m_cuid = -1;
	
	public long m_headId = 0;
	public String[] m_strName = new String[4];
	private CUserTab m_userTab = null;
	public byte m_GameMode = 0;//游戏模式，0-正常在此桌，1-观战
	public boolean m_PlayEnd = false;//本局小结束
	
	
	
	public playerView(FSquareGame gv)
	{
		gMain = gv;
		if(myArea==null)
		{
			myArea = new rectView(0,gMain.gameAct);
		}
	}
	
	public void SetHeadId(long hid){
		m_headId = hid;
	}
	
	public void SetUserCuid(long cuid) {
		m_cuid = cuid;
	}
	
	public long GetUserCuid(){
		return m_cuid;
	}
	
	public void SetMyRole(int RoleNum) {
		// The check reads the current role, not the new one, so once the role is above 4 it can no
		// longer be changed here.
		if(m_myRole<=4)
			m_myRole = RoleNum;
	}
	
	public void SetMyRole(byte [] Role){
		int i = 0;
		for(i=0;i<4; ++i){//服务器端位置转化
			// Role is read at server seats 0..3 and each value is stored at the client seat that
			// SeatServerToClient maps it to; Role needs at least four entries.
			int splayer = gMain.SeatServerToClient(i);
			m_Role[splayer] = Role[i];
		}
	}
	
	public void SetRoleState(boolean[] state) {
		for(int i = 0;i < 4; ++i){
			m_RoleState[i] = state[i];
		}
	}
	
	public void AttachMyRole(){
		// After InitData the role is 4, so nothing happens until a role below 4 is set. Only the
		// first state entry decides between showing and hiding the tab.
		if(m_myRole < 4)
		{
			if(m_RoleState[0])
				attachTab(true);
			else
				detachTab();
		}
	}
	
	public void AttachMyRole(int whoplay, int moveByte){
	}
	
	public void SetPlayerIndex(int nIndex) {
		m_nPlayerIndex = nIndex;
	}

	public void initRect() {
	}

	public void SetReady(boolean bReady) {
		if(bReady){
			// Both branches only move the image's source origin between two points in the ready
			// bitmap; they do nothing before attachReadyMark has created it.
			if(m_imgReady!=null)
				m_imgReady.moveSrcTo(rectSquare.imgReadyPt1.x, rectSquare.imgReadyPt1.y);
		}else{
			if(m_imgReady!=null)
				m_imgReady.moveSrcTo(rectSquare.imgReadyPt2.x, rectSquare.imgReadyPt2.y);
		}
	}
	
	public void attachTab(boolean bStart){
		if(m_userTab == null)
			m_userTab = new CUserTab(gMain);
		if(m_nPlayerIndex > -1){
			Rect rcTemp = myArea.tabRt[m_nPlayerIndex];
			m_userTab.setSize(rcTemp.width());
			m_userTab.SetLayer(constRes.LayerEnmu.UNIT_LAYER.ordinal());
			// An unset role falls back to the player index, so seat 2 with no role gets tab code
			// 3.
			if(m_myRole == -1)
				m_myRole = m_nPlayerIndex; 
			m_userTab.DetachImage();
			// Code role+1 is used when bStart is true and code 7 otherwise.
			if(bStart)
				m_userTab.SetImage(rcTemp.left, rcTemp.top, (byte)(m_myRole+1), rectSquare.userTabCx, rectSquare.userTavCy,  constRes.LayerEnmu.UNIT_LAYER.ordinal());
			else
				m_userTab.SetImage(rcTemp.left, rcTemp.top, (byte)7, rectSquare.userTabCx, rectSquare.userTavCy,  constRes.LayerEnmu.UNIT_LAYER.ordinal());
			m_userTab.AttachImage();
		}
	}
	
	public void detachTab(){
		if(m_userTab != null && m_userTab.IsAttached()){
			m_userTab.DetachImage();
			m_userTab = null;
		}
	}
	
	public void moveTab(int nWhoPlayer, int nRectNum){
		if(m_userTab == null){
			m_userTab = new CUserTab(gMain);
		}
		if(m_userTab.IsAttached())
			m_userTab.DetachImage();
		
		// The rectangle number is recorded even when it is -1; in that case the tab is only
		// detached.
		m_nTabRectNum = nRectNum;
		if(nRectNum > -1){
			Rect rcTemp = myArea.tabRt[nRectNum];
			m_userTab.setSize(rcTemp.width());
			m_userTab.SetLayer(constRes.LayerEnmu.UNIT_LAYER.ordinal());
			if(m_myRole == -1)
				m_myRole = m_nPlayerIndex;
			if(m_GameMode == 0){//正常在此桌游戏
				if(m_PlayEnd == false)//本局未结束
					m_userTab.SetImage(rcTemp.left, rcTemp.top, (byte)(m_myRole+1), rectSquare.userTabCx, rectSquare.userTavCy,  constRes.LayerEnmu.UNIT_LAYER.ordinal());
				else//本局结束 显示准备
					m_userTab.SetImage(rcTemp.left, rcTemp.top, (byte)7, rectSquare.userTabCx, rectSquare.userTavCy,  constRes.LayerEnmu.UNIT_LAYER.ordinal());
			}else{//观战
				// In watching mode the code is the player index plus 9, so player 1 gets 10; code
				// 7 is used once the round has ended in either mode.
				if(m_PlayEnd == false)//本局未结束
					m_userTab.SetImage(rcTemp.left, rcTemp.top, (byte)(m_nPlayerIndex+9), rectSquare.userTabCx, rectSquare.userTavCy,  constRes.LayerEnmu.UNIT_LAYER.ordinal());
				else//本局结束 显示准备
					m_userTab.SetImage(rcTemp.left, rcTemp.top, (byte)7, rectSquare.userTabCx, rectSquare.userTavCy,  constRes.LayerEnmu.UNIT_LAYER.ordinal());
			}
			m_userTab.AttachImage();
		}
	}
	public void moveName(int nWhoPlayer, int nRectNum){
		if(sName == null)
			sName = new CTextUnit();
		if(sName.IsAttached())
			sName.DetchSelf();
		// Uses the name stored by attachName for this player index, so attachName must have run
		// first.
		if(nRectNum > -1 && m_nPlayerIndex > -1){
			Rect rcTemp = myArea.nameRt[nRectNum];
			sName.setText(constRes.LayerEnmu.UNIT_LAYER.ordinal(), m_strName[m_nPlayerIndex], rcTemp.left, rcTemp.top, rcTemp.width(), rcTemp.height());
			sName.setColor(-1);
			sName.setSize(myArea.fontSize);
			// The background alpha is 0, so the background is fully transparent, while
			// setColor(-1) gives opaque white text.
			sName.setBgStyle(0x78F0F7, 0);
			sName.AttachImage(gMain.uiViewManager);
		}
	}
	
	public void moveTuoguan(int nWhoPlayer, int nRectNum){
		 if(m_imgTuoguan == null){
			Bitmap bmpTuo = gMain.getBitmap(constRes.gameResID.tuoguan);
			m_imgTuoguan = new UtBsaeImg(bmpTuo);
			// The image is first placed off-screen at -100,-100 and then moved to the slot below;
			// this method only moves it and never attaches it.
			m_imgTuoguan.SetImage(constRes.LayerEnmu.BUTTON_LAYER.ordinal(), -100, -100);
		}
		if(nRectNum > -1){
			Rect rcTemp = myArea.nameRt[nRectNum];
			int dx = rcTemp.left + rcTemp.width()/2;
			// The anchor is the horizontal centre of the name rectangle, half its height above its
			// top edge.
			int dy = rcTemp.top - rcTemp.height()/2;
			m_imgTuoguan.LVMoveTo(dx, dy);
		}
	}
	
	public void attachReadyMark(){
		if(m_imgReady == null && m_nPlayerIndex > -1){
			Bitmap tmp = gMain.getBitmap(constRes.gameResID.readymark.ordinal());
			m_imgReady = new UtBsaeImg(tmp);
			Rect rcTemp = myArea.readyRt[m_nPlayerIndex];
			// Created only once, with a fixed 25 by 25 source and destination; later calls only
			// reattach it, even if the player index has changed.
			m_imgReady.SetImage(constRes.LayerEnmu.UNIT_LAYER.ordinal(), rcTemp.left, rcTemp.top, 25, 25, 0, 0, 25, 25);
		}
		if(m_imgReady != null)
			m_imgReady.AttachImage(gMain.uiViewManager);
	}
	
	public void detachReadyMark(){
		if(m_imgReady != null && m_imgReady.IsAttached()){
			m_imgReady.DetchSelf();
		}
	}
	
	public void attachName(String name){
		if(sName == null)
			sName = new CTextUnit();
		if(m_nPlayerIndex > -1){
			Rect rcTemp = myArea.nameRt[m_nPlayerIndex];
			String strName = name;
			// Names longer than 6 characters become their first 6 plus "..", so "abcdefgh" becomes
			// "abcdef..".
			if(name.length() > 6){
				 strName = name.substring(0, 6);
				 strName = strName + "..";
			}
			if(gMain.mWdType == LoadResManager.WDTYPE.MPIXLE.ordinal())
			{
				// In MPIXLE mode the cut is made from the full name at 3 characters, so "abcde"
				// becomes "abc..".
				if(name.length() > 3){
					 strName = name.substring(0, 3);
					 strName = strName + "..";
				}
			}
			m_strName[m_nPlayerIndex] = strName;
			sName.setText(constRes.LayerEnmu.UNIT_LAYER.ordinal(), strName, rcTemp.left, rcTemp.top, rcTemp.width(), rcTemp.height());
			sName.setColor(-1);
			sName.setSize(myArea.fontSize);
			sName.setBgStyle(0x78F0F7, 0);
			sName.AttachImage(gMain.uiViewManager);
		}
	}
	
	public void attachTuoGuan(boolean bShow){
		 if(m_imgTuoguan == null){
			Bitmap bmpTuo = gMain.getBitmap(constRes.gameResID.tuoguan);
			m_imgTuoguan = new UtBsaeImg(bmpTuo);
			// The position is set only when the image is first created; if the player index is not
			// yet known then, it is never placed.
			if(m_nPlayerIndex > -1){
				Rect rcTemp = myArea.nameRt[m_nPlayerIndex];
				int dx = rcTemp.left + rcTemp.width()/2;
				int dy = rcTemp.top - rcTemp.height()/2;
				m_imgTuoguan.SetImage(constRes.LayerEnmu.BUTTON_LAYER.ordinal(), dx, dy);
			}
		}
		// Passing false neither attaches nor detaches the image.
		if(bShow)
			m_imgTuoguan.AttachImage(gMain.uiViewManager);
	}
	
	public void detachTuoGuan(){
		if(m_imgTuoguan != null && m_imgTuoguan.IsAttached()){
			m_imgTuoguan.DetchSelf();
		}
	}
	
	public void detchName(){
		if(sName != null && sName.IsAttached()){
			sName.DetchSelf();
			// Dropping the unit means the next attachName or moveName creates a new one.
			sName = null;
		}
	}
	
	public void InitData() {
		// Role 4 for the seat and for every slot, with all states true, is the reset value that
		// AttachMyRole treats as no tab to show.
		m_myRole = 4;
		for(int i=0; i<4; ++i){
			m_RoleState[i] = true;
			m_Role[i] = 4;
		}
	}

	public void addPassImg() {
	}

	public void detchPassImg() {
	}

	@Override
	public void onStop(int actID) {
	}
	
	/**
	 * 画头像
	 */
	public void attchHead(long nHeadId) {
		// A cached image is reused, so nHeadId takes effect only on the first call after creation
		// or after detchHead.
		Rect rc = myArea.headRt;

		if (imgHead == null) {
			// 头像
			imgHead = new UtBsaeImg(systemRes.getUserHeader(nHeadId,
					gMain.gameAct));
			imgHead.SetImage(constRes.LayerEnmu.BG_LAYER.ordinal(), rc.left, rc.top, rc.width(), rc.height());
		}
		imgHead.AttachImage(gMain.uiViewManager);
	}

	public void detchHead() {
		if (imgHead == null) {
			return;
		}
		imgHead.DetchSelf();
		imgHead = null;
	}
}
