/*
 * Runs a four-seat table game on the GameInterface framework, in two phases. During preload, a
 * background and a progress strip are drawn through manLoad while every bitmap resource is
 * fetched. onInitPlay then clears manLoad, reuses it as uiViewManager, attaches the backgrounds
 * and builds the table view and one view per seat. Later server callbacks (joins, state changes,
 * protocol packets) go to those views, and touch and key input go to the local player's view at
 * seat 0. onInitPreLoad must run before preLoadResource and onInitPlay, because they use the
 * managers, views and images it creates.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import game.GameDef.CGameUser;
import game.GameDev.GameConnectEvent;

import zalsatra.GameActivity;
import zalsatra.GameInterface;
import zalsatra.systemRes;

import fendevo.CViewManager;
import fendevo.UtActionMorePic;

import zy.gameUtil.AssetsSoundManager;

public class FSquareGame extends GameInterface
{
	public GameActivity gameAct = getGameAct();
	public CViewManager uiViewManager = null;

	// 加载进度显示图片display
	private UtActionMorePic loadact = null;
	private fendevo.UtBsaeImg bgImg = null;
	private fendevo.UtBsaeImg progressImg = null;
	public CViewManager manLoad = null;

	public tableView tTableView = null; // 桌子处理
	/**
	 * Indexed by client seat (after SeatServerToClient); index 0 is the local player and is cast
	 * to selfView throughout, while seats 1 to 3 hold otherView.
	 */
	public playerView[] player = new playerView[4];

	private bgView m_bg = null; // 背景界面
	private fendevo.UtBsaeImg m_topbg = null; // 背景界面

	String[] m_strName = new String[4];
	fendevo.UtBsaeImg m_imgBackGround = null;
	fendevo.UtBsaeImg m_imgFlush = null;

	CTimer m_timer = null;

	public boolean m_soundflag = true;
	
	public ContainerView gameCnView = null;
	public ChatDiplayView chatDisplay = null;
	public MenuView menuDisplay = null;

	/**
	 * Layout variant passed to rectSquare.InitTableViewRect, which fills the geometry every later
	 * rectSquare read depends on.
	 */
	public int mWdType = 0;
	public FSquareGame(int _type)
	{
		mWdType = _type;
		// Created here rather than in preload because preLoadResource starts and updates this
		// timer before any play state exists.
		m_timer = new CTimer(this);
	}

	protected boolean onInitPreLoad()
	{
		gameAct = getGameAct();
		// Must come first: the rectSquare positions and sizes read below are only valid after this
		// call.
		rectSquare.InitTableViewRect(mWdType);
		
		if (gameCnView == null)
		{
			gameCnView = new ContainerView(gameAct);
		}
		
		if (menuDisplay == null)
		{
			menuDisplay = new MenuView(gameAct, this);
		}
				
		if (chatDisplay == null)
		{
			chatDisplay = new ChatDiplayView(gameAct, this);
		}
		
		manLoad = new CViewManager();
		manLoad.LVChange(0, 0, gameAct.mViewSetWidth, gameAct.mViewSetHeight);
		// Sized to the full view with 15 layers; this same manager later becomes uiViewManager in
		// onInitPlay.
		manLoad.AllocLayers(15);

		Bitmap bmp = getBitmap(constRes.gameResID.flushImg);
		bgImg = new fendevo.UtBsaeImg(bmp);
		bgImg.SetImage(0, rectSquare.nMoveX, rectSquare.nMoveY);
		bgImg.LVShow(255);
		bgImg.AttachImage(manLoad);

		int cx = rectSquare.progressCx;
		int cy = rectSquare.progressCy;
		int srcx = rectSquare.progressDx;
		int srcy = rectSquare.progressDy;
		Bitmap bmp1 = getBitmap(constRes.gameResID.progressImg);
		progressImg = new fendevo.UtBsaeImg(bmp1);
		// Shows a cx by cy region of the progress bitmap, taken from srcx,srcy and placed at
		// loadWH; preLoadResource then shifts and narrows it as loading advances.
		progressImg.SetImage(0, rectSquare.loadWH.x, rectSquare.loadWH.y, cx,
				cy, srcx, srcy, cx, cy);
		progressImg.LVShow(255);
		progressImg.AttachImage(manLoad);
		return true;
	}

	protected void preLoadResource()
	{
		systemRes.loadAllBitmap(getGameAct());

		// Every resource ordinal below max is fetched in order, so the load happens here rather
		// than on first draw.
		int max = constRes.gameResID.max.ordinal();
		int nGap = 0;
		int percent = 0;
		int nSize = rectSquare.progressCx;

		m_timer.InitImage();
		m_timer.SetTimer(102);
		for (int i = 0; i < constRes.gameResID.max.ordinal(); i++)
		{
			getBitmap(i);
			int nCh = percent;
			// Integer percent of resources done, with the last one at 100. For example, with max =
			// 11 and i = 5 this gives 5 / 10 * 100 = 50.
			percent = (int) ((float) i / (max - 1) * 100);
			if (loadact != null && loadact.IsAttached())
			{
				loadact.LVMove(15, 15);
				loadact.LVChangeSize(15, 30);
				loadact.LVMoveTo(rectSquare.loadWH.x + i * 3,
						rectSquare.loadWH.y);
				loadact.LVRefresh();
			}

			// The per-step shift is fixed only when percent is exactly 1. With progressCx = 300
			// this makes nGap = 3, so each later percent step shifts the strip 3 pixels and
			// narrows it by 3. With few resources percent can skip 1, and nGap stays 0.
			if (percent == 1)
			{
				nGap = (int) (rectSquare.progressCx / 100.0f * percent);
			}

			// Moves only when the integer percent grew, so several resources within the same
			// percent shift the strip once.
			if (progressImg != null && nCh < percent)
			{
				progressImg.LVMove(nGap, 0);
				nSize -= nGap;
				progressImg.LVChangeSize(nSize, rectSquare.progressHeight);
				progressImg.LVRefresh();
			}
			m_timer.SetTimerNum(percent);
		}

		// The timer started before the loop is stopped once every resource is fetched.
		m_timer.KillTimer();
		return;

	}

	protected void onPreLoadDrawBackScreen(Canvas canvas, Rect rcBackScreen)
	{
		Bitmap bmp = getBitmap(constRes.gameResID.squareBg);
		// Built once and sized to the first rectangle it receives; later calls reuse it even if
		// the rectangle changes.
		if (m_bg == null)
		{
			m_bg = new bgView(bmp, rcBackScreen.width(), rcBackScreen.height());
		}
		m_bg.OnDraw(canvas, 0, 0, null, null, null);
	}

	protected void onDrawBackScreen(Canvas canvas, Rect rcBackScreen)
	{
		Bitmap bmp = getBitmap(constRes.gameResID.squareBg);
		if (m_bg == null)
		{
			m_bg = new bgView(bmp, rcBackScreen.width(), rcBackScreen.height());
		}
		m_bg.OnDraw(canvas, 0, 0, null, null, null);
	}

	protected boolean onPreLoadPlay(long now)
	{
		if (loadact != null && loadact.IsAttached())
			loadact.Play(now);
		// The manager reports whether anything changed, which tells the framework whether a
		// preload redraw is needed.
		return manLoad.reDrawTest();
	}

	protected void onPreLoadDraw(Canvas canvas)
	{
		manLoad.ReDraw(canvas, 0, 0);
	}

	protected void onInitPlay()
	{
		if (menuDisplay == null)
		{
			menuDisplay = new MenuView(gameAct, this);
		}
		// chatDisplay is created in onInitPreLoad, so this relies on preload having run.
		chatDisplay.show(false);
		setContainerView(gameCnView);
		setGameChatDisplayView(chatDisplay);
		setGameMenu(menuDisplay, rectSquare.sizeMenu);
		
		if (manLoad != null)
			manLoad.DetchAllUnit();
		// The preload manager is reused for play; detaching its units first removes the loading
		// images before the play backgrounds attach.
		uiViewManager = manLoad;
		uiViewManager.DetchAllUnit();

		Bitmap bmp = getBitmap(constRes.gameResID.squareBg);
		if (m_bg == null)
		{
			// Only runs if no preload background call created m_bg; the size then comes from the
			// view settings.
			m_bg = new bgView(bmp, gameAct.mViewSetWidth, gameAct.mViewSetHeight);
		}
		m_bg.AttachImage(uiViewManager);
		
		Bitmap bmptop = getBitmap(constRes.gameResID.squareTopBg);
		if(m_topbg == null)
		{
			m_topbg = new fendevo.UtBsaeImg(bmptop);
		}
		m_topbg.SetImage(constRes.LayerEnmu.TOPBACK_LAYER.ordinal(), 0,0);
		m_topbg.AttachImage(uiViewManager);
		
		OnUserJoinedInitPlay();
	}

	private void OnUserJoinedInitPlay()
	{

		if (tTableView == null)
			tTableView = new tableView(this);

		for (int i = 0; i < 4; i++)
		{
			{
				// Seat 0 gets a selfView bound to the table when empty; other seats get an
				// otherView carrying their seat index.
				if (i == 0 && player[i] == null)
				{
					player[i] = new selfView(this);
					selfView me = (selfView) player[0];
					me.setTable(tTableView);
				}
				else
				{
					player[i] = new otherView(this, i);
				}
				player[i].initRect();
			}
		}
	}

	protected void onPlay(long now)
	{
		play(now);
		// Refresh is requested only when the manager reports a change, so idle frames cause no
		// redraw.
		if (uiViewManager.reDrawTest())
			Refresh();
	}

	protected void onDraw(Canvas canvas)
	{
		uiViewManager.ReDraw(canvas, 0, 0);
	}

	private void play(long now)
	{
		if (tTableView != null)
			tTableView.onPlay(now);
	}

	protected void onReleasePlay()
	{
		uiViewManager.DetchAllUnit();
		// Clearing the table and seats makes the next onInitPlay build fresh views.
		tTableView = null;
		for (int i = 0; i < 4; i++)
		{
			player[i] = null;
		}
		
		chatDisplay.clear();
	}

	protected void OnEnteredGame(int deskid, int deskinitstate, int myseat,
			String rule1, String rule2, Object param)
	{
	}

	protected void OnUserJoined(long cuid, CGameUser guser, int iparam,
			String sparam)
	{
		int cst = SeatServerToClient(guser.st);
		if (guser.IsPlayer())
		{
			player[cst].SetHeadId(guser.info.m_myVirtualId);
			player[cst].SetUserCuid(cuid);
			player[cst].SetPlayerIndex(cst);
			player[cst].attachTab(false);
			player[cst].attachName(guser.Nikename());
			player[cst].attachTuoGuan(false);
			player[cst].m_nTabRectNum = cst;
			m_strName[cst] = guser.Nikename();
			player[cst].attachReadyMark();
			// State 7 is the state treated as ready here and in OnUserStateChanged.
			player[cst].SetReady(guser.state == 7);

			// Start and chat buttons, and timer 101, are set up only for the local seat and only
			// while the desk state is at most 6.
			if (cst == 0 && this.GetDeskState() <= 6)
			{
				selfView me = (selfView) player[0];
				me.AttachBtnStart(true);
				me.AttachChatButton();
				me.m_timer.SetTimer(101);
			}

			tTableView.m_PlayerLeave[cst] = false;
			tTableView.m_strPlayerName[guser.st] = guser.Nikename();
		}
	}

	protected void OnUserWillLeave(long cuid, CGameUser guser, int iparam,
			String sparam)
	{
		tTableView.OnUserWillLeave(cuid, guser, iparam, sparam);
	}

	protected void OnUserStateChanged(long cuid, CGameUser guser, int oldState,
			int nowState)
	{
		int cst = SeatServerToClient(guser.st);
		if (guser.IsPlayer())
		{
			// For players only state 7 changes the flag, and any other state leaves it as it was;
			// non-players are always cleared.
			if (guser.state == 7)
				player[cst].SetReady(true);
		}
		else
		{
			player[cst].SetReady(false);
		}

	}

	public void GetSound(constRes.sndId id)
	{
		// Nothing plays when m_soundflag is false. Each id maps to one asset path with the same
		// second argument of 10, and snd_max plays nothing.
		if (m_soundflag && id.ordinal() >= 0
				&& id.ordinal() <= constRes.sndId.snd_max.ordinal())
		{
			AssetsSoundManager asm = AssetsSoundManager.getInstance();
			switch (id)
			{
			case sd_begin:
				asm.playSound("soundRes/kaishi.ogg", 10, gameAct);
				break;
			case sd_select:
				asm.playSound("soundRes/xuanqizi.ogg", 10, gameAct);
				break;
			case sd_change:
				asm.playSound("soundRes/quaifangxiang.ogg", 10, gameAct);
				break;
			case sd_meturn:
				asm.playSound("soundRes/jifanghuihua.ogg", 10, gameAct);
				break;
			case sd_enter:
				asm.playSound("soundRes/xiaqi.ogg", 10, gameAct);
				break;
			case sd_End:
				asm.playSound("soundRes/jieshi.ogg", 10, gameAct);
				break;
			case sd_down:
				asm.playSound("soundRes/anjian.ogg", 10, gameAct);
				break;
			case sd_trust:
				asm.playSound("soundRes/tuoguan.ogg", 10, gameAct);
				break;
			case sd_cancle:
				asm.playSound("soundRes/tuichutuoguan.ogg", 10, gameAct);
				break;
			case sd_downt:
				asm.playSound("soundRes/dianpai.ogg", 10, gameAct);
				break;
			case sd_win:
				asm.playSound("soundRes/xingli.ogg", 10, gameAct);
				break;
			case sd_lost:
				asm.playSound("soundRes/meili.ogg", 10, gameAct);
				break;
			case sd_no:
				asm.playSound("soundRes/muqikexia.ogg", 10, gameAct);
				break;
			case sndr0:
				asm.playSound("soundRes/r0.ogg", 10, gameAct);
				break;
			case sndr1:
				asm.playSound("soundRes/r1.ogg", 10, gameAct);
				break;
			case sndr2:
				asm.playSound("soundRes/r2.ogg", 10, gameAct);
				break;
			case sndr3:
				asm.playSound("soundRes/r3.ogg", 10, gameAct);
				break;
			case sndr4:
				asm.playSound("soundRes/r4.ogg", 10, gameAct);
				break;
			case sndr5:
				asm.playSound("soundRes/r5.ogg", 10, gameAct);
				break;
			case snd_max:
				break;
			}
		}
	}

	public void GameChatDisplayText(int cs, String userId, String msgStr,
			long cuid)
	{

		// Forwards to the local seat's view only if that seat exists.
		selfView me = (selfView) player[0];
		if (me != null)
			me.GameChatDisplayText(cs, userId, msgStr, cuid);
	}

	protected void OnUserNumChanged(long cuid, CGameUser guser)
	{
	}

	protected void OnGameStateChanged(int oldState, int nowState)
	{
	}

	protected boolean OnProcessXY(GameConnectEvent evt)
	{
		if (tTableView != null)
			tTableView.OnProcessXY(evt);
		// Returns false whether or not the table view exists and handles the event.
		return false;
	}

	public Bitmap getBitmap(constRes.gameResID nId)
	{
		// Resource ids are enum positions, so reordering gameResID changes which bitmap each name
		// loads.
		int id = nId.ordinal();
		return getBitmap(id);
	}

	public Bitmap[] getBitmaps(int size, constRes.gameResID startId, constRes.gameResID endId)
	{
		return LoadResManager.getBitmaps(false, size, startId, endId,
				getGameAct());
	}

	public Bitmap getBitmap(int nId)
	{
		return LoadResManager.getBitmap(nId, getGameAct());
	}
	
	public Bitmap getMenuBitmap(int nId)
	{
		return LoadResManager.getMenuBmp(nId, getGameAct());
	}

	public void freeBitmap(int nId)
	{
		LoadResManager.freeBitmap(nId);
	}

	public boolean onDestroy()
	{
		PostQuit();
		return true;
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		if (player[0] != null)
		{
			selfView me = (selfView) player[0];
			me.onTouch(event);
		}
		return true;
	}

	protected boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{

			// Spectators leave at once. During GS_PLAY a seated player toggles the quit dialog
			// instead, and in any other state they quit.
			if (this.GetMyInfo().IsSeeer())
			{
				uiViewManager.DetchAllUnit();
				PostQuit();
			}
			// 其他玩家
			else if (tTableView.m_GameState == constRes.GameState.GS_PLAY)
			{
				selfView me = (selfView) player[0];
				// If the dialog image exists but is detached, Back does nothing; the dialog is
				// attached only when no image exists yet.
				if (me.m_quitbgImg != null)
				{
					if (me.m_quitbgImg.IsAttached())
						me.DetachQuitDlg();
				}
				else
				{
					setContainerView(gameCnView);
					gameCnView.setVisibility(1);
					me.AttachQuitDlg();
				}
			}
			else
			{
				// quit the game
				uiViewManager.DetchAllUnit();
				PostQuit();
			}
		}

		// These keys return before menu handling. Every path through this method returns true, so
		// no key reaches default handling.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_CALL
				|| keyCode == KeyEvent.KEYCODE_ENDCALL
				|| keyCode == KeyEvent.KEYCODE_HOME
				|| keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		if (keyCode == KeyEvent.KEYCODE_MENU && menuDisplay != null)
		{
			setContainerView(gameCnView);
			gameCnView.setVisibility(1);
			// Menu toggles its visibility on each press.
			if (menuDisplay.isShown())
			{
				menuDisplay.showMenu(false);
			}
			else
			{
				menuDisplay.showMenu(true);
			}
		}
		return true;
	}

	public void setGameMenu(ViewGroup menuView, Point sizeMenu)
	{
		if (gameCnView != null)
		{
			gameCnView.addMenuView(menuView, sizeMenu);
		}
	}
	
	public void setGameChatDisplayView(ViewGroup tlView)
	{
		if (gameCnView != null)
		{
			gameCnView.addTalkView(tlView);
		}
	}

	protected void onGameChatDisplayText(CGameUser user, String whosay,
			String msg, int cs)
	{
		if (chatDisplay != null)
		{
			// The panel gets the local player's nickname as well as the speaker's name; the same
			// message then goes to the seat-0 view.
			chatDisplay.showMsgOut(cs, whosay, GetMyInfo().Nikename(), msg);
		}

			long cuid = user.Cuid();
			selfView me = (selfView) player[0];
			if (me != null)
				GameChatDisplayText(cs, whosay, msg, cuid);
	}

	protected void onGameChatOutputSystemMsg(String msg, int color)
	{
		if (chatDisplay != null)
		{
			chatDisplay.showMsgOut(msg, color);
		}
	}

	protected void onGameUseToolEnd(long param1, long param2, int param3,
			int param4, int param5)
	{

	}

	protected void onPause()
	{
		CGameUser user = GetMyInfo();
		// Spectators skip super.onPause entirely. Players in desk state 3 switch the menu's
		// auto-trust on before pausing.
		if(user != null && !user.IsSeeer())
		{
			if(menuDisplay != null && GetDeskState() == 3)
				menuDisplay.setAutoTrust();
			super.onPause();
		}
	}

}
