/*
 * Runs the table side of a four-seat board game client: it decodes game-server messages, updates
 * per-seat state and drives the seat views held by gMain. Seats arrive from the server in server
 * numbering and are converted with SeatServerToClient, so client seat 0 is the local user, shown
 * by the selfView in gMain.player[0], and m_whoPlayer == 0 means it is the local user's turn.
 * OnProcessXY dispatches each message by id to a handler, while onPlay, called on each clock tick,
 * plays the drop and trail animations, the turn timer, the rotation effect and the start and end
 * pads. Several handlers call BlockRecv and depend on a later step to call UnBlockRecv: a timer
 * task, an animation finishing, or GameEnd. Touch input goes through OnLButtonDown to pick a hand
 * piece, OnLButtonUp to preview a drop and show the confirm buttons, and chessDownEvent to convert
 * the drop to the server's orientation and send it.
 */
package dkgm.fsquare;

import android.graphics.Point;
import android.graphics.Rect;

import game.GameDef.CGameUser;
import game.GameDev.GameConnectEvent;
import game.vtool.bistream;

import java.util.Timer;
import java.util.TimerTask;

import fendevo.BtnClkInterface;
import fendevo.IPadClk;
import fendevo.ITimer;

import zy.gameUtil.Alert;
import zy.gameUtil.IAlerImpl;

/*************************************************************************
 * 描    述：游戏中的桌子
 *************************************************************************/
public class tableView implements ITimer, IPadClk, BtnClkInterface
{
	/**
	 * Game object that owns the seat views, the seat conversions, packet sending and the
	 * message-receipt blocking; every handler reaches the UI through it.
	 */
	private FSquareGame gMain = null;
	/**
	 * Client seat of the desk player, set from the desk and reconnect messages; it is compared
	 * with GetMyClientSeat to decide who gets the start and role buttons.
	 */
	public int m_DeskPlayer;  //桌子的人
	/**
	 * Client seat whose turn it is; 0 enables the hint points and the turn sound, and the tab,
	 * name and trust-mark layout is rotated from this seat.
	 */
	public int m_whoPlayer;// 是谁的轮次玩
	/**
	 * Cleared when the server's drop message arrives.
	 */
	public boolean m_bSendOut = false;
	boolean m_IsplayStart; //谁先玩 
	/**
	 * Colour value from the start or reconnect message, passed to SetMyChess to show the local
	 * user's colour.
	 */
	public byte m_ChessColor;// 要落的棋子颜色
	/**
	 * Trust (auto-play) flags indexed by client seat.
	 */
	private boolean[] m_btrust = new boolean[4];// 每个玩家的托管情况
	private boolean m_IsReady;// 是否已经准备
	/**
	 * Indexed by client seat: true while that seat can still move. Game start sets all four true,
	 * and a play-end message with m_playEnd 0 sets the seat false; OnUserWillLeave only treats a
	 * leave as an escape while the flag is true.
	 */
	private boolean[] m_myGameEnd = new boolean[4];
	boolean m_spicficWhoselect;
	/**
	 * Indexed by server seat, unlike most arrays here, so lookups such as m_Role[Msg.m_LastPlayer]
	 * use the raw server seat from the message.
	 */
	private byte[] m_Role = new byte[4];
	/**
	 * Role value of the seat that maps to client seat 0.
	 */
	private int m_myChess;//我的棋子
	/**
	 * Client seat of the last player to drop a piece; HandlePlay only removes a piece from the
	 * hand when it is 0.
	 */
	private int m_lstPlayer;//最后一个玩的是谁
	/**
	 * Index 0 to 20 of the selected hand piece; 21 means nothing is selected, and every use is
	 * guarded by a check against 21.
	 */
	private int m_selectChess;//选中的棋子
	/**
	 * 5x5 shape of the last dropped piece. It is filled from the message, then overwritten with
	 * the board view's copy so both animations use the shape as placed.
	 */
	private byte m_oneChess[][] = new byte[5][5];
	/**
	 * Board position of the last drop, read back from the selfView after placement and used as the
	 * animation origin.
	 */
	private int m_bordX;
	private int m_bordY;
	public CChessClew m_chessClew = null;
	public CChessAct m_chessAct = null;
	/**
	 * Role of the last mover, used as the colour for the drop and trail animations.
	 */
	private int m_bordColor = 0;
	/**
	 * True while hand piece i has not been played; InitData resets all 21 to true.
	 */
	public boolean[] m_bisOutChess = new boolean[21];
	public constRes.GameState m_GameState; // 游戏状态
	/**
	 * Result, added score, block and score arrays are indexed by client seat and are filled by
	 * OnGameEnd or OnGameData before being shown.
	 */
	private byte[] reslut = new byte[4];
	private byte[] addSorce = new byte[4];
	private byte[] block = new byte[4];
	private int[] nsorce = new int[4];
	public CGameEnd m_GameEnd = null;
	/**
	 * Kept by server seat: the values are copied without seat conversion.
	 */
	private byte[] m_index = new byte[4];
	/**
	 * Leave flags indexed by client seat.
	 */
	public boolean[] m_PlayerLeave = new boolean[4];// 每个玩家的离开情况
	boolean m_bPlayStart = false;
	boolean m_IsMy;
	boolean m_ismePoint;
	boolean m_IsPlaying = false;
	/**
	 * These three flags are volatile because the drop animation's timer thread writes them while
	 * onPlay reads them on the clock thread.
	 */
	volatile boolean m_playchessAct = false;
	volatile boolean m_bChessClew = false;
	volatile boolean m_bClewUnBlock = false;
	public String[] m_strPlayerName = new String[4];

	/**
	 * Starts with no hand piece selected (21) and both animators set to colour 1 until the first
	 * drop sets the real colour.
	 */
	public tableView(FSquareGame gv)
	{
		gMain = gv;
		m_selectChess = 21;
		m_GameEnd = new CGameEnd(gv);
		m_chessClew = new CChessClew();
		m_chessClew.SetMyClient(gv, 1);
		m_chessAct = new CChessAct();
		m_chessAct.SetMyClient(gv, 1);
		for (int i = 0; i < 4; i++)
		{
			m_PlayerLeave[i] = false;
		}
		m_GameState = constRes.GameState.GS_FREE;
	}

	/**
	 * Restores the hand and the turn preview and returns to the free state; unlike InitData it
	 * leaves the two animators and their flags alone.
	 */
	public void ResetData()
	{
		m_selectChess = 21;
		for (int i = 0; i < 21; i++)
		{
			m_bisOutChess[i] = true;
		}
		// player[0] must be the selfView; the cast fails for any other view type.
		selfView me = (selfView) gMain.player[0];
		me.m_ChessTurn.InitData();
		me.m_ChessTurn.DetachImage();
		m_GameState = constRes.GameState.GS_FREE;
	}

	/**
	 * Game-start reset. The animation flags are cleared before the animators are rebuilt, so
	 * onPlay cannot play stale trail data while a new game is being set up.
	 */
	public void InitData()
	{
		m_selectChess = 21;
		for (int i = 0; i < 21; i++)
		{
			m_bisOutChess[i] = true;
		}
		m_bChessClew = false;
		m_playchessAct = false;
		m_chessClew.DeleteData();
		m_chessClew.InitData();
		m_chessAct.DeleteData();
		m_chessAct.InitData();
		m_bPlayStart = false;
		m_GameState = constRes.GameState.GS_FREE;
	}

	 public void deleteAll()
	 {
	 }

	public void getPorkPlayer(int clientSeat, int porkId)
	{
	}

	/*************************************************************************
	 * 函数描述：用户将要离开
	 *************************************************************************/
	public void OnUserWillLeave(long cuid, final CGameUser guser, int iparam,
			String sparam)
	{
		// 玩家离开游戏
		if (guser.IsPlayer())
		{
			// Leaving seats are handled in client numbering from here on.
			int clientst = gMain.SeatServerToClient(guser.st);
			// Only a seat still in play (its flag is true) can trigger the escape dialog, and only
			// when its user state is 8 during GS_PLAY; either way the table then drops to GS_FREE.
			if (m_myGameEnd[clientst])
			{
				if (guser.state == 8
						&& m_GameState == constRes.GameState.GS_PLAY)
				{
					// 弹出逃跑对话框
					String str = gMain.GetCmdPlayerInfoAtClientSeat(clientst)
							.Nikename() + " 逃跑,游戏结束！";
					// Only a player sees the dialog. Receipt is blocked while it is being shown
					// and released once Alert.show returns; both dialog buttons just return false.
					if (gMain.GetMyInfo().IsPlayer())
					{
						gMain.BlockRecv();
						Alert.show("结果", str, gMain.gameAct, new IAlerImpl()
						{
							@Override
							public boolean onOk()
							{
								return false;
							}

							@Override
							public boolean onCancle()
							{
								return false;
							}
						});
						gMain.UnBlockRecv(true);
					}
				}// if
				// Both branches mark the seat as left and strip its name, trust mark, tab and
				// ready mark.
				m_PlayerLeave[clientst] = true;
				if (gMain.player[clientst] != null)
				{
					gMain.player[clientst].detchName();
					gMain.player[clientst].detachTuoGuan();
					gMain.player[clientst].detachTab();
					gMain.player[clientst].detachReadyMark();
				}
				// The table goes back to the free state even when no dialog was shown.
				m_GameState = constRes.GameState.GS_FREE;
			}// if
			else
			{
				m_PlayerLeave[clientst] = true;
				if (gMain.player[clientst] != null)
				{
					gMain.player[clientst].detchName();
					gMain.player[clientst].detachTuoGuan();
					gMain.player[clientst].detachTab();
					gMain.player[clientst].detachReadyMark();
				}
				playerView view = gMain.player[0];
			}// else
			// A watcher whose own seat is the one leaving tears down all UI units and ends the
			// process, so nothing after System.exit runs.
			if (guser.st == gMain.GetMyInfo().st && (gMain.GetMyInfo().IsSeeer()))
			{
				// 观战者自己离开时退出游戏
				gMain.uiViewManager.DetchAllUnit();
				gMain.PostQuit();
				System.exit(0);
			}// if
		}// if
	}

	public boolean OnProcessXY(GameConnectEvent evt)
	{
		// The stream wraps the raw message body, and each handler reads its own message type from
		// it. Ids not listed here are ignored, and the method returns false in every case.
		bistream bios = new bistream();
		bios.attach(evt.xydata);
		if (evt.xyid == 25001)
		{
			// 游戏开始
			OnGameStart(bios);
		}
		else if (evt.xyid == 25008)
		{
			// 游戏结束
			OnGameEnd(bios);
		}
		else if (evt.xyid == 25003)
		{
			// 选择模式
			OnGameDBDesk(bios);
		}
		else if (evt.xyid == 25004)
		{
			// 选择单滚
			OnGameDBMode(bios);
		}
		else if (evt.xyid == 25005)
		{
			// 收到服务发落子信息
			OnGameDBPlay(bios);
		}
		else if (evt.xyid == 25007)
		{
			// 玩家落子完成
			OnXYGameDBPlayEnd(bios);
		}
		else if (evt.xyid == 25006)
		{
			// 玩家落子信息
			OnXYGameCLPlay(bios);
		}
		else if (evt.xyid == 25010)
		{
			// 游戏解散
			OnGameDisBand(bios);
		}
		else if (evt.xyid == 25009)
		{
			// 玩家超时
			OnGameDBTimeOut(bios);
		}
		else if (evt.xyid == 25013)
		{
			// 解散玩家
			OnDisMiss(bios);
		}
		else if (evt.xyid == 25002)
		{
			// 托管
			OnGameDBTrust(bios);
		}
		else if (evt.xyid == 25012)
		{
			// GM设置机器人
			OnGameDBRobot(bios);
		}
		else if (evt.xyid == 25014)
		{
			// 准备开始游戏
			OnGameReady(bios);
		}
		else if (evt.xyid == 25011)
		{
			// 断线重连
			OnGameData(bios);
		}
		return false;
	}

	/*************************************************************************
	 * 函数描述：// 游戏开始要走棋子
	 *************************************************************************/
	public boolean PlayStart(long now)
	{
		// When OnGameStart has set m_bPlayStart, this enters play, starts turn timer 102, lays out
		// the board and hints, then clears the flag. Both flags are false by the final test, so
		// the result is true on every call.
		boolean IsStart = false;
		selfView me = (selfView) gMain.player[0];
		if (m_bPlayStart)
		{
			int x = 1;
			if (x == 1)
			{
				m_GameState = constRes.GameState.GS_PLAY;
				// Timer 102 is the turn clock; when it expires, onPlay sends a timeout message for
				// the seat whose turn it is.
				me.m_timer.SetTimer(102);
				gMain.GetMyClientSeat();
				me.SetMyChess(m_myChess);
				// 设置可以落子位置
				me.GetChessCanInSite();
				// 给我添加提示点
				if (m_whoPlayer == 0)
				{
					me.AttachTishi();
				}
				// 添加棋盘上的子
				me.AttachBordChessImg();
				m_bPlayStart = false;
			}
		}
		if (m_IsMy)
		{
			m_IsMy = false;
		}
		if (!m_bPlayStart && !m_IsMy)
		{
			IsStart = true;
		}
		return IsStart;
	}

	/*************************************************************************
	 * 函数描述：// 游戏进行中要走棋子
	 *************************************************************************/
	public boolean PlayPlaying(long now)
	{
		boolean isok = false;
		// Runs once per drop, after OnXYGameCLPlay has set m_playchessAct. The drop animator is
		// rebuilt under its own lock because the timer task below uses it from another thread.
		if (m_playchessAct)
		{
			synchronized (m_chessAct)
			{
				m_chessAct.DeleteData();
				m_chessAct.InitData();
				m_chessAct.SetMyClient(gMain, m_bordColor);
				m_chessAct.SetPoint(m_bordX, m_bordY);
				m_chessAct.SetBchess(m_oneChess);
				m_chessAct.SetSpecific();
			}
			// Each drop gets its own Timer thread, which the task cancels itself.
			final Timer myTimer = new Timer();
			TimerTask myTask = new TimerTask()
			{
				int nNum = 0;

				public void run()
				{
					synchronized (m_chessAct)
					{
						// The first tick pauses the trail by clearing m_bChessClew while the drop
						// plays.
						if (nNum == 0)
						{
							m_bChessClew = false;
						}
						// The task runs 30 ms after scheduling and then every 70 ms. nNum passes
						// 20 on the 22nd run, about 30 + 21*70 = 1500 ms in; that run stops the
						// timer and sets m_bClewUnBlock and m_bChessClew, so onPlay starts the
						// trail and releases message receipt once.
						if (nNum > 20)
						{
							cancel();
							myTimer.cancel();
							m_playchessAct = false;
							m_chessAct.DeleteData();
							m_bClewUnBlock = true;
							m_bChessClew = true;
						}
						m_chessAct.Play(System.currentTimeMillis());
						nNum++;
					}
				}
			};
			// The trail animator is prepared here but not played until the timer task sets
			// m_bChessClew.
			myTimer.schedule(myTask, 30, 70);
			// 设置棋子行走效果
			m_chessClew.DeleteData();
			m_chessClew.InitData();
			m_chessClew.SetMyClient(gMain, m_bordColor);
			m_chessClew.SetPoint(m_bordX, m_bordY);
			m_chessClew.SetBchess(m_oneChess);
			m_chessClew.SetSpecific();
			// The true result makes onPlay clear m_IsPlaying and m_playchessAct, so the next tick
			// does not start a second drop animation.
			isok = true;
		}
		return isok;
	}

	/*************************************************************************
	 * 函数描述：//唯一时钟的响应函数
	 *************************************************************************/
	public void onPlay(long now)
	{
		// Clock callback. Each block below is independent, and any of them can run on the same
		// tick.
		boolean isok = false;
		// m_IsPlaying and m_playchessAct are both set by OnXYGameCLPlay; the first tick after that
		// starts the drop animation.
		if (m_IsPlaying)
		{
			isok = PlayPlaying(now);
		}
		if (isok)
		{
			m_IsPlaying = false;
			m_playchessAct = false;
		}
		// 播放棋子行走效果
		if (m_bChessClew)
		{
			// The trail loops until the next move; message receipt is released once, when the
			// drop ends.
			m_chessClew.Play(now);
			if (m_bClewUnBlock)
			{
				m_bClewUnBlock = false;
				gMain.UnBlockRecv(true);
			}
		}
		if (gMain.player[0] != null)
		{
			selfView me = (selfView) gMain.player[0];
			// A return of -1 from the turn timer means it has expired; the timer id picks the
			// action.
			if (me.m_timer.IsActive())
			{
				int err = 0;
				if ((err = me.m_timer.Play(now)) == -1)// 到时，走相应的动画
				{
					switch (me.m_timer.GetTimerID())
					{
					// Timer 101 closes the game UI.
					case 101:
						gMain.uiViewManager.DetchAllUnit();
						gMain.PostQuit();
						break;
					case 102:
						// Only players send a timeout, at most once a second, measured with
						// m_NowTime. The drop and start handlers reset m_NowTime to 0, so for
						// example at now = 5000 the first expiry sends at once, because 5000 - 0
						// >= 1000.
						if (gMain.GetMyInfo().IsPlayer()
								&& (now - me.m_NowTime) >= 1000)
						{
							me.m_NowTime = System.currentTimeMillis();
							XYGameDBTimeOut msg = new XYGameDBTimeOut();
							// The message carries the turn seat converted back to server
							// numbering.
							byte bwho = (byte) gMain
									.SeatClientToServer(m_whoPlayer);
							msg.m_who = bwho;
							gMain.SendPackage(msg);
						}
						break;
					default:
						break;
					}
				}
			}// if
			// The rotation effect is started by OnXYGameCLPlay when Isbeat is non-zero. When Play
			// returns 0 it is detached and receipt is released, matching the extra BlockRecv made
			// there.
			if (me.m_RotateAni1 != null)
			{
				// 开始圈动画
				if (me.m_RotateAni1.IsAttached())
				{
					if (me.m_RotateFlag1)
					{
						if (me.m_RotateAni1.Play(now) == 0)
						{
							me.m_RotateFlag1 = false;
							me.m_RotateAni1.DetchSelf();
							gMain.UnBlockRecv();
						}
					}
				}
			}// if
			// The start pad is detached on the first tick on which IsStop reports false.
			if (me.startPad != null)
			{
				if (me.startPad.IsAttached())
				{
					me.startPad.Play(now);
					if (!me.startPad.IsStop())
					{
						me.DetachStartPad();
					}
				}
			}
			// The end pad is handled the same way, and detaching it leads to GameEnd, which shows
			// the results and releases the block that OnGameEnd took.
			if (me.endPad != null)
			{
				if (me.endPad.IsAttached())
				{
					me.endPad.Play(now);
					if (!me.endPad.IsStop())
					{
						me.DetachEndPad();
						GameEnd();
					}
				}
			}
		}// if
	}

	/*************************************************************************
	 * 函数描述：游戏开始
	 *************************************************************************/
	private void OnGameStart(bistream _gs)
	{
		// Sets up a new game from the server's start message; the layout depends on the start seat
		// and the game mode already stored in the selfView.
		gMain.GetSound(constRes.sndId.sd_begin);
		XYGameStart Msg = new XYGameStart();
		Msg.OnRead(_gs);
		selfView me = (selfView) gMain.player[0];
		// Any result display left from the previous game is closed first.
		if (m_GameEnd != null)
		{
			m_GameEnd.OnOK();
		}
		me.AttachStartPad();
		// A zero time lets the first turn-timer expiry send its timeout at once.
		me.m_NowTime = 0;
		assert (Msg.m_color < 4);
		assert (Msg.m_whoPlay < 4);
		// 删除LOGO图标
		me.DetachBtnLogo();
		// 重新初始化游戏
		InitData();
		int i = 0;
		// 初始化每个玩家的结束局标志
		for (i = 0; i < 4; i++)
		{
			m_myGameEnd[i] = true;
		}
		me.DetachBtnStart();
		// 删除桌子上的房卡开始按钮
		me.DetachBtnRole();
		me.DetachRoleNote();
		// 获得本机玩家相对不同机器的位置
		int myPlayer = gMain.SeatServerToClient(Msg.m_whoPlay);
		// 设置游戏中我的棋色
		m_whoPlayer = myPlayer;
		m_ChessColor = Msg.m_color;
		// 添加进入游戏的玩家
		HandlePlay();
		int ncount = 4 - (m_whoPlayer - 0);
		// i is the server seat: roles are stored by server seat, while views are addressed by the
		// converted client seat.
		for (i = 0; i < 4; i++)
		{
			int splayer = gMain.SeatServerToClient(i);
			m_Role[i] = Msg.m_Role[i];
			if (splayer == 0)
			{
				// 知道自己获得的位置然后在本机最为我方（0）
				m_myChess = Msg.m_Role[i];
				// For the local seat, SetMyRole is called with the seat's own role and then with
				// the whole role array, before the general per-seat call below.
				gMain.player[splayer].SetMyRole(m_myChess);
				gMain.player[splayer].SetMyRole(Msg.m_Role);
			}
			int niste = (splayer + ncount) % 4;
			assert (niste != 4);
			// 设置每个玩家本局游戏的机子颜色
			gMain.player[splayer].SetMyRole(Msg.m_Role[i]);
			// 在每个玩家面前摆一根棍子
			if (me.m_GameMode == 0)
			{
				me.AttachStick(splayer, m_Role[i]);
			}
			else
			{
				me.AttachStickDan(splayer, m_Role[i]);
			}
			gMain.player[splayer].detachReadyMark();
			// 在游戏开始的时候给每个人添加棋色图标
			gMain.player[splayer].detachTab();
			gMain.player[splayer].attachTab(true);
			((playerView) gMain.player[splayer]).m_GameMode = me.m_GameMode;
			gMain.player[splayer].detachTuoGuan();
		}
		// Views are walked in turn order starting at the current player and given slots 0 to 3.
		// For m_whoPlayer 2, views 2, 3, 0 and 1 get slots 0, 1, 2 and 3; names and trust marks
		// follow the same pattern.
		gMain.player[m_whoPlayer % 4].moveTab(m_whoPlayer, 0);
		gMain.player[(m_whoPlayer + 1) % 4].moveTab(m_whoPlayer, 1);
		gMain.player[(m_whoPlayer + 2) % 4].moveTab(m_whoPlayer, 2);
		gMain.player[(m_whoPlayer + 3) % 4].moveTab(m_whoPlayer, 3);
		gMain.player[m_whoPlayer % 4].moveName(m_whoPlayer, 0);
		gMain.player[(m_whoPlayer + 1) % 4].moveName(m_whoPlayer, 1);
		gMain.player[(m_whoPlayer + 2) % 4].moveName(m_whoPlayer, 2);
		gMain.player[(m_whoPlayer + 3) % 4].moveName(m_whoPlayer, 3);
		gMain.player[m_whoPlayer % 4].moveTuoguan(m_whoPlayer, 0);
		gMain.player[(m_whoPlayer + 1) % 4].moveTuoguan(m_whoPlayer, 1);
		gMain.player[(m_whoPlayer + 2) % 4].moveTuoguan(m_whoPlayer, 2);
		gMain.player[(m_whoPlayer + 3) % 4].moveTuoguan(m_whoPlayer, 3);
		m_spicficWhoselect = true;
		// m_bPlayStart is consumed by the next PlayStart call.
		m_bPlayStart = true;
		m_IsplayStart = true;
		m_GameState = constRes.GameState.GS_PLAY;
		// On the local user's turn the turn sound plays and m_IsMy and m_ismePoint are set.
		if (m_whoPlayer == 0)
		{
			gMain.GetSound(constRes.sndId.sd_meturn);
			m_IsMy = true;
			m_ismePoint = true;
		}
		// 动画显示找到自己的手牌框
		Rect rc = new Rect();
		// 产生手中的子
		((selfView) gMain.player[0]).ProduceChess();
		// 添加手中棋的位置显示框
		((selfView) gMain.player[0]).AttachHandChessRect(rc);
		// 添加移动手中棋的左侧按钮
		((selfView) gMain.player[0]).attachStoneLeftMoveBtn();
		((selfView) gMain.player[0]).attachStoneRightMoveBtn();
		// 显示我的棋路（暂时使用）
		((selfView) gMain.player[0]).SetMyChess(m_ChessColor);
	}

	/*************************************************************************
	 * 函数描述：每次开始新的游戏前的准备工作
	 *************************************************************************/
	private void HandlePlay()
	{
		// Runs after game start and after every drop. When the local user made the last drop, the
		// played piece leaves the hand, but only if a real piece (index below 21) is selected.
		selfView me = (selfView) gMain.player[0];
		if (m_lstPlayer == 0)
		{
			if (m_selectChess < 21)
			{
				// 把最后走的棋子从手中扣除
				m_bisOutChess[m_selectChess] = false;
			}
			if (me.m_ChessTurn.IsAttached())
			{
				me.m_ChessTurn.DetachImage();
			}
		}// if
			// 设置可以落子位置
		((selfView) gMain.player[0]).GetChessCanInSite();
		// 添加棋盘上的子
		((selfView) gMain.player[0]).AttachBordChessImg();
		// Hint points are shown only when it is the local user's turn and the local user is a
		// player, not a watcher.
		if (m_whoPlayer == 0 && gMain.GetMyInfo().IsPlayer())
		{// 给我添加提示点
			((selfView) gMain.player[0]).AttachTishi();
		}
		// The turn timer is killed before being set again, so each turn starts a fresh countdown.
		me.m_timer.KillTimer();
		me.m_timer.SetTimer(102);
	}

	/*************************************************************************
	 * 函数描述：//游戏结束
	 *************************************************************************/
	private void OnGameEnd(bistream _go)
	{
		// Stores the round results and starts the end pad; the results are shown later by GameEnd,
		// reached through onPlay.
		int i = 0;
		XYGameEnd Msg = new XYGameEnd();
		Msg.OnRead(_go);
		selfView me = (selfView) gMain.player[0];
		// 关闭帮助窗口
		if (me.m_dlgHelp != null)
		{
			if (me.m_dlgHelp.IsAttached())
			{
				me.m_dlgHelp.DetachHelpDlg();
			}/* if */
		}/* if */
			// 阻止游戏消息接收
		gMain.BlockRecv();
		// 初始化本局游戏每个玩家的结果数据
		for (i = 0; i < 4; i++)
		{
			reslut[i] = 0;
			nsorce[i] = 0;
			addSorce[i] = 0;
			block[i] = 0;
			nsorce[i] = 0;
			m_index[i] = 0;
			m_index[i] = Msg.m_index[i];
		}/* for */
		// Scores, results, added scores and blocks are moved from server to client seat, while
		// m_index keeps server order.
		for (i = 0; i < 4; i++)
		{
			int splayer = gMain.SeatServerToClient(i);
			nsorce[splayer] = Msg.m_sorce[i];
			reslut[splayer] = Msg.m_result[i];
			addSorce[splayer] = Msg.m_addSorce[i];
			block[splayer] = Msg.m_block[i];
			m_index[i] = Msg.m_index[i];
		}/* for */
		me.AttachEndPad();
	}

	/*************************************************************************
	 * 函数描述：游戏结束
	 *************************************************************************/
	private void GameEnd()
	{
		// Shows the stored results and resets readiness; it is called from onPlay once the end pad
		// is detached.
		gMain.chatDisplay.show(false);
		selfView me = (selfView) gMain.player[0];
		// 脱离自己的游戏当前再抓根时器
		if (me.m_timer != null)
		{
			if (me.m_timer.IsActive())
			{
				me.m_timer.KillTimer();
			}
		}
		// 重新初始化每个玩家的准备按钮
		for (int i = 0; i < 4; i++)
		{
			if (gMain.player[i] != null)
			{
				gMain.player[i].SetReady(false);
			}
			if (gMain.player[i] != null)
			{
				gMain.player[i].m_PlayEnd = false;
			}
		}
		// Role and index data are in server order, and the others are in client order, as stored
		// by OnGameEnd.
		m_GameEnd.SetRole(m_Role);
		m_GameEnd.SetIndex(m_index);
		m_GameEnd.SetBlock(block);
		m_GameEnd.SetReslutImg();
		m_GameEnd.AttachReslutImg();
		m_GameEnd.SetReslut(reslut);
		m_GameEnd.SetSorce(nsorce);
		// 结果不是 1、2、3 时多解除一次消息阻止
		if (reslut[gMain.GetMyClientSeat()] != 1
				&& reslut[gMain.GetMyClientSeat()] != 3
				&& reslut[gMain.GetMyClientSeat()] != 2){
			gMain.UnBlockRecv(true);
		}
		// This release runs for every result value.
		gMain.UnBlockRecv(true);
	}

	/*************************************************************************
	 * 函数描述：XY_GAME_DB_DESK
	 *************************************************************************/
	private void OnGameDBDesk(bistream _sc)
	{
		// Mode 0 gets AttachBtnRole(false, true) and mode 1 gets AttachBtnRole(true, false); any
		// other value keeps the previous mode and buttons.
		XYGameDBDesk Msg = new XYGameDBDesk();
		Msg.OnRead(_sc);
		selfView me = (selfView) gMain.player[0];
		// 选择模式
		if (Msg.m_mode == 0 || Msg.m_mode == 1)
		{
			me.m_GameMode = Msg.m_mode;
			if (Msg.m_mode == 0)
			{
				me.DetachBtnRole();
				me.DetachRoleNote();
				me.AttachBtnRole(false, true);
			}
			else if (Msg.m_mode == 1)
			{
				me.DetachBtnRole();
				me.DetachRoleNote();
				me.AttachBtnRole(true, false);
			}
		}
		// The desk seat is stored both here and in the selfView, converted to client numbering.
		m_DeskPlayer = me.m_DeskPlayer = (byte) gMain.SeatServerToClient(Msg.m_desk);
		// 检查是否是非桌子人
		byte mePlayer = (byte) gMain.GetMyClientSeat();
		// Anyone other than the desk player loses the role buttons and gets a note instead; the
		// note argument is true for mode 0.
		if (mePlayer != me.m_DeskPlayer)
		{
			me.DetachBtnRole();
			if (me.m_GameMode == 0)
			{
				me.DetachRoleNote();
				me.AttachRoleNote(true);
			}
			else
			{
				me.DetachRoleNote();
				me.AttachRoleNote(false);
			}
		}
	}

	/*************************************************************************
	 * 函数描述：//添加开始结束
	 *************************************************************************/
	private void OnGameDBMode(bistream _no)
	{
		// Like OnGameDBDesk, but only players take the new mode, and the desk player also gets the
		// start button.
		XYGameDBMode Msg = new XYGameDBMode();
		Msg.OnRead(_no);
		selfView me = (selfView) gMain.player[0];
		assert (Msg.m_mode == 0 || Msg.m_mode == 1);
		// 得到游戏规则，添加按钮
		if (gMain.GetMyInfo().IsPlayer()
				&& (Msg.m_mode == 0 || Msg.m_mode == 1))
		{
			// 得到模式信息
			me.m_GameMode = Msg.m_mode;
			if (Msg.m_mode == 0)
			{
				me.DetachBtnRole();
				me.DetachRoleNote();
				me.AttachBtnRole(false, true);
			}
			else if (Msg.m_mode == 1)
			{
				me.DetachBtnRole();
				me.DetachRoleNote();
				me.AttachBtnRole(true, false);
			}
			if (gMain.GetMyClientSeat() == m_DeskPlayer)
			{
				me.AttachBtnStart(true);
			}
		}
		// The note for non-desk seats uses whatever mode the selfView now holds, even when this
		// message was not applied.
		byte mePlayer = (byte) gMain.GetMyClientSeat();
		if (mePlayer != me.m_DeskPlayer)
		{
			me.DetachBtnRole();
			if (me.m_GameMode == 0)
			{
				me.DetachRoleNote();
				me.AttachRoleNote(true);
			}
			else
			{
				me.DetachRoleNote();
				me.AttachRoleNote(false);
			}
		}
	}

	/*************************************************************************
	 * 函数描述：//得到服务器发的落子消息
	 *************************************************************************/
	private void OnGameDBPlay(bistream _po)
	{
		// The server's drop message is only read; it clears m_bSendOut.
		XYGameDBPlay po = new XYGameDBPlay();
		po.OnRead(_po);
		m_bSendOut = false;
	}

	/*************************************************************************
	 * 函数描述：//把桌上三个玩家的位置重新摆放，让我处于0号 用于摆放每个人的信息
	 *************************************************************************/
	public void movePlayer()
	{
		// ncount is 4 minus the turn seat, so m_whoPlayer 0 gives 4 and 1 gives 3; it is passed
		// with the turn seat to AttachMyRole.
		int ncount = 4 - (m_whoPlayer - 0);
		// 将每个玩家的棋路信息上发运动   摆放在四个玩家的名字头像
		int i;
		// This loop only checks that the wrapped position stays within 0 to 3.
		for (i = 0; i < 4; i++)
		{
			// 把服务器位置转换成客户端位置
			int splayer = gMain.SeatServerToClient(i);
			if (gMain.player[splayer] != null)
			{
				int niste = (splayer + ncount) % 4;
				assert (niste != 4);
			}
		}
		// The per-seat still-playing flags drive the role state shown at seat 0.
		gMain.player[0].SetRoleState(m_myGameEnd);
		// 在我的面前添加从哪服务上摆动到我面前的棋子
		gMain.player[0].AttachMyRole();
		// 跑旗子
		gMain.player[0].AttachMyRole(m_whoPlayer, ncount);
	}

	/*************************************************************************
	 * 函数描述：//玩家落子成功后消息发送
	 *************************************************************************/
	private void OnXYGameDBPlayEnd(bistream _pp)
	{
		// Handles a seat that can no longer move. Receipt is blocked here and released by the
		// timer task below after five seconds.
		XYGameDBPlayEnd Msg = new XYGameDBPlayEnd();
		Msg.OnRead(_pp);
		gMain.BlockRecv();
		assert (Msg.m_whoEnd < 4);
		assert (Msg.m_playEnd == 0);
		int bPlayer = gMain.SeatServerToClient(Msg.m_whoEnd);
		// m_playEnd 0 marks the seat as unable to move; any other value marks it as still playing.
		if (Msg.m_playEnd == 0)
		{
			// 当无子可走时
			m_myGameEnd[bPlayer] = false;
		}
		else
		{
			m_myGameEnd[bPlayer] = true;
		}
		movePlayer();
		// The finished seat's tab is re-attached with false and its name image attached again.
		gMain.player[bPlayer].m_PlayEnd = true;
		gMain.player[bPlayer].detachTab();
		gMain.player[bPlayer].attachTab(false);
		gMain.player[bPlayer].sName.AttachImage(gMain.uiViewManager);
		selfView me = (selfView) gMain.player[0];
		// The notice uses the name stored at index bPlayer in that seat's own view.
		me.AttachMukexia(gMain.player[bPlayer].m_strName[bPlayer]);
		final Timer myTime = new Timer();
		// The task runs once on the Timer's thread: it hides the notice, releases receipt and
		// stops the timer.
		TimerTask myTask = new TimerTask()
		{
			@Override
			public void run()
			{
				cancel();
				selfView me = (selfView) gMain.player[0];
				// 脱离无可下提示图
				me.DetachMukexia();
				gMain.UnBlockRecv(true);
				myTime.cancel();
			}
		};
		myTime.schedule(myTask, 5000);
	}

	private void OnXYGameCLPlay(bistream _rr)
	{
		// Applies another player's or the local user's drop: it updates the board and hand, then
		// starts the drop animation through onPlay.
		XYGameCLPlay Msg = new XYGameCLPlay();
		Msg.OnRead(_rr);
		selfView me = (selfView) gMain.player[0];
		// Only a player has the confirm buttons; a watcher has none to hide.
		if (gMain.GetMyInfo().IsPlayer())
		{
			me.m_btnNotConfirm.ShowButton(false);
			me.m_btnConfirm.ShowButton(false);
			me.onBtnNotConfirm();
		}
		// A zero time lets the next turn-timer expiry send its timeout at once.
		me.m_NowTime = 0;
		// 阻止游戏消息接收
		gMain.BlockRecv();
		gMain.GetSound(constRes.sndId.sd_enter);
		this.m_whoPlayer = gMain.SeatServerToClient(Msg.m_whoPlayer);
		// / 当前谁停谁就闪动一下
		int bLastPlayer = gMain.SeatServerToClient(Msg.m_LastPlayer);
		int bSvrPlayer = gMain.GetMyServerSeat();
		this.m_lstPlayer = bLastPlayer;
		if (m_whoPlayer != 0)
		{// 移除提示点
			((selfView) gMain.player[0]).DetachTishi();
		}
		((selfView) gMain.player[0]).SetChessInBord(Msg.m_BordChess,
				bLastPlayer, bSvrPlayer);
		// The piece id must be recorded before HandlePlay, which removes it from the hand only
		// when the last mover is seat 0.
		if (bLastPlayer == 0)
		{
			m_selectChess = Msg.m_ChessId;
		}
		HandlePlay();
		if (m_whoPlayer == 0)
		{
			// 播放轮到我声音
			gMain.GetSound(constRes.sndId.sd_meturn);
		}
		int i;
		// The message's 5x5 shape is copied in before SetChessInBord positions it.
		for (i = 0; i < 5; i++)
		{
			for (int j = 0; j < 5; j++)
			{
				m_oneChess[i][j] = Msg.m_Chess[i][j];
			}
		}
		byte nbordx = Msg.m_bordX;
		byte nbordy = Msg.m_bordY;
		byte nchessx = Msg.m_chessX;
		byte nchessy = Msg.m_chessY;
		// 直接放到棋盘上 source 上
		((selfView) gMain.player[0]).SetChessInBord(nbordy, nbordx, nchessx,
				nchessy, m_oneChess, bLastPlayer, m_Role[Msg.m_LastPlayer]);
		m_bordX = ((selfView) gMain.player[0]).GetBordX();
		m_bordY = ((selfView) gMain.player[0]).GetBordY();
		m_bordColor = m_Role[Msg.m_LastPlayer];
		// After placement the view holds the piece as drawn on the board, so that copy replaces
		// the message shape for both animations.
		for (i = 0; i < 5; i++)
		{
			for (int j = 0; j < 5; j++)
			{
				m_oneChess[i][j] = me.m_bordChess.m_viwChess[i][j];
			}
		}
		// 落子效果
		m_IsPlaying = true;
		m_playchessAct = true;
		// 把所有人的名字都移动到正常位置
		gMain.player[this.m_whoPlayer % 4].moveTab(this.m_whoPlayer, 0);
		gMain.player[(this.m_whoPlayer + 1) % 4].moveTab(this.m_whoPlayer, 1);
		gMain.player[(this.m_whoPlayer + 2) % 4].moveTab(this.m_whoPlayer, 2);
		gMain.player[(this.m_whoPlayer + 3) % 4].moveTab(this.m_whoPlayer, 3);
		gMain.player[this.m_whoPlayer % 4].moveName(this.m_whoPlayer, 0);
		gMain.player[(this.m_whoPlayer + 1) % 4].moveName(this.m_whoPlayer, 1);
		gMain.player[(this.m_whoPlayer + 2) % 4].moveName(this.m_whoPlayer, 2);
		gMain.player[(this.m_whoPlayer + 3) % 4].moveName(this.m_whoPlayer, 3);
		gMain.player[this.m_whoPlayer % 4].moveTuoguan(this.m_whoPlayer, 0);
		gMain.player[(this.m_whoPlayer + 1) % 4]
				.moveTuoguan(this.m_whoPlayer, 1);
		gMain.player[(this.m_whoPlayer + 2) % 4]
				.moveTuoguan(this.m_whoPlayer, 2);
		gMain.player[(this.m_whoPlayer + 3) % 4]
				.moveTuoguan(this.m_whoPlayer, 3);
		// 把落子的棋子从手中拿出来
		if (bLastPlayer == 0)
		{
			me.m_nHandChessSel = m_selectChess;
			if (me.m_nHandChessSel > -1)
			{
				// 把手中子隐藏
				if (me.m_HandChessImg[me.m_nHandChessSel] != null)
				{
					if (me.m_HandChessImg[me.m_nHandChessSel].IsAttached())
					{
						me.m_HandChessImg[me.m_nHandChessSel].DetchSelf();
					}
				}
				if (me.m_HandChessSelImg[me.m_nHandChessSel] != null)
				{
					if (me.m_HandChessSelImg[me.m_nHandChessSel].IsAttached())
					{
						me.m_HandChessSelImg[me.m_nHandChessSel].DetchSelf();
					}
				}
				me.m_HandChessNoSelImg[me.m_nHandChessSel]
						.AttachImage(gMain.uiViewManager);
				me.m_HandChessSelStatus[me.m_nHandChessSel] = 1;
				if (gMain.GetMyInfo().IsSeeer())
				{
					int nPage = me.m_nHandChessSel / 10;
					me.m_nHandChessPage = nPage;
				}
				me.DetachBtnOp();
				me.m_nHandChessSel = -1; // 禁止手中子按钮
			}
		}
		// A non-zero Isbeat starts the rotation effect and takes a second block, released when the
		// rotation ends in onPlay.
		if (Msg.Isbeat != 0)
		{
			me.playRotate1Perfect();
			me.m_RotateFlag1 = true;
			gMain.BlockRecv();
		}
	}

	/*************************************************************************
	 * 函数描述：游戏解散
	 *************************************************************************/
	private void OnGameDisBand(bistream _cr)
	{
		// State 1 shows a different message; both dialogs close the game UI when OK is pressed.
		XYGameDisBand Msg = new XYGameDisBand();
		Msg.OnRead(_cr);
		if (Msg.m_GameState == 1)
		{
			String str = "禁止所有完家都托管,游戏解散!";
			Alert.show("Alert", str, gMain.gameAct, new IAlerImpl()
			{
				@Override
				public boolean onOk()
				{
					gMain.uiViewManager.DetchAllUnit();
					gMain.PostQuit();
					return false;
				}

				@Override
				public boolean onCancle()
				{
					return false;
				}
			});
			// The return keeps the general dialog below from also showing.
			return;
		}
		String str = "游戏解散!";
		Alert.show("Alert", str, gMain.gameAct, new IAlerImpl()
		{
			@Override
			public boolean onOk()
			{
				gMain.uiViewManager.DetchAllUnit();
				gMain.PostQuit();
				return false;
			}

			@Override
			public boolean onCancle()
			{
				return false;
			}
		});
	}

	/*************************************************************************
	 * 函数描述：超时
	 *************************************************************************/
	private void OnGameDBTimeOut(bistream _ur)
	{
		XYGameDBTimeOut ur = new XYGameDBTimeOut();
		ur.OnRead(_ur);
	}

	/*************************************************************************
	 * 函数描述：解散
	 *************************************************************************/
	private void OnDisMiss(bistream _ni)
	{
		XYDisMiss Msg = new XYDisMiss();
		Msg.OnRead(_ni);
	}

	/*************************************************************************
	 * 函数描述：玩家托管信息
	 *************************************************************************/
	private void OnGameDBTrust(bistream _ni)
	{
		// The message names a server seat; the flag is stored by client seat.
		XYGameDBTrust Msg = new XYGameDBTrust();
		Msg.OnRead(_ni);
		// 由于返回的是服务器位置我们需要转化为客户端位置
		int nw = 0, sPlayer;
		sPlayer = gMain.SeatServerToClient(Msg.m_who);
		if (Msg.m_Trust == 1)
		{
			m_btrust[sPlayer] = true;
		}
		else
		{
			m_btrust[sPlayer] = false;
		}
		// 不是我
		if (sPlayer != 0
				&& gMain.GetMyInfo().st != Msg.m_who)
		{
			// 该自己esle玩家托管加托管标志
			if (m_btrust[sPlayer])
			{
				// 给玩家添加托管
				gMain.player[sPlayer].attachTuoGuan(true);
			}
			else
			{
				// 给玩家取消托管
				gMain.player[sPlayer].detachTuoGuan();
			}
		}
		else
		{// 是我
			selfView me;
			// A player also gets the menu button label switched, laid out with a width of a
			// quarter of the menu, and the cancel-trust button attached or removed.
			if (gMain.GetMyInfo().IsPlayer())
			{
				nw = rectSquare.sizeMenu.x / 4;
				me = (selfView) gMain.player[0];
				if (m_btrust[sPlayer])
				{
					me.m_bTrust = true;
					// 添加托管标志
					gMain.player[sPlayer].attachTuoGuan(true);
					gMain.menuDisplay.trustBtn.bShowFlag(true);
					gMain.menuDisplay.trustBtn.setText("取消托管", nw);
					// 添加托管取消按钮
					me.AttachTuoguanCancel();
				}
				else
				{
					me.m_bTrust = false;
					gMain.player[sPlayer].detachTuoGuan();
					gMain.menuDisplay.trustBtn.bShowFlag(false);
					gMain.menuDisplay.trustBtn.setText("托管", nw);
					me.DetachBtnTuoguanCancel();
				}
			}
			// 观战时的托管标志
			if (gMain.GetMyInfo().IsSeeer())
			{
				me = (selfView) gMain.player[0];
				if (m_btrust[sPlayer])
				{
					me.m_bTrust = true;
					// 添加托管标志
					gMain.player[sPlayer].attachTuoGuan(true);
				}
				else
				{
					me.m_bTrust = false;
					gMain.player[sPlayer].detachTuoGuan();
				}
			}
		}
	}

	/*************************************************************************
	 * 函数描述：设置机器人
	 *************************************************************************/
	private void OnGameDBRobot(bistream bs)
	{
		XYGameDBRobot kp = new XYGameDBRobot();
		kp.OnRead(bs);
	}

	/*************************************************************************
	 * 函数描述：玩家是否准备好
	 *************************************************************************/
	private void OnGameReady(bistream bs)
	{
		// Flag 1 shows the start button with true and remembers readiness; any other value shows
		// it with false.
		XYGameReady Msg = new XYGameReady();
		Msg.OnRead(bs);
		selfView me = (selfView) gMain.player[0];
		// XY_GAME_READY	作用：发给同自己同桌的玩家，玩家是否已准备，1为是，0为否
		if (Msg.m_flag == 1)
		{
			m_IsReady = true;
			if (m_IsReady)
			{
				me.AttachBtnStart(true);
			}
		}
		else
		{
			me.AttachBtnStart(false);
		}
	}

	/*************************************************************************
	 * 函数描述：重新进入游戏的数据处理
	 *************************************************************************/
	private void OnGameData(bistream bs)
	{
		// Rebuilds the table after a reconnect. Play state is restored when the game is in play or
		// ended or the local user is playing, results are restored for an ended game, and the
		// start controls are restored when the local player is not in a game.
		XYGameData Msg = new XYGameData();
		Msg.OnRead(bs);
		int i, j;
		selfView me = (selfView) gMain.player[0];
		// 断线重连，然后初始化 断线重连按钮
		me.DetachBtnStart();
		byte bgamestate = Msg.m_GameState;
		// The mode is only taken when it is 0 or 1; otherwise the selfView keeps its current mode.
		if (Msg.m_GameMode == 1 || Msg.m_GameMode == 0)
		{
			me.m_GameMode = Msg.m_GameMode;
		}
		byte m_GameMode = me.m_GameMode;
		if (bgamestate == constRes.GameState.GS_PLAY.ordinal()
				|| gMain.GetMyInfo().state == constRes.US_STATE.US_PLAYING.ordinal()
				|| bgamestate == constRes.GameState.GS_END.ordinal())
		{
			// For each server seat, the trust, leave and still-playing flags and the name are
			// restored under the client seat.
			for (i = 0; i < 4; i++)
			{
				// 服务器处理
				short splayer = (short) gMain.SeatServerToClient(i);
				// 是否处于托管
				if (Msg.m_bTrust[i] == 1) // 初始化是否托管
				{
					m_btrust[splayer] = true;
				}
				else
				{
					m_btrust[splayer] = false;
				}
				if (Msg.m_leavePlay[i] == 1)
				{// 初始化是否离开
					m_PlayerLeave[splayer] = true;
				}
				else
				{
					m_PlayerLeave[splayer] = false;
				}
				m_myGameEnd[splayer] = true;
				if (Msg.m_GameEnd[i] == 1)
				{
					m_myGameEnd[splayer] = true;
				}
				else
				{
					m_myGameEnd[splayer] = false;
				}
				// 当处于托管时，添加托管图标
				gMain.m_strName[splayer] = String.copyValueOf(Msg.m_name[i]);
				if (m_btrust[splayer])
				{
					gMain.player[splayer].attachTuoGuan(true);
				}
				else
				{
					gMain.player[splayer].detachTuoGuan();
				}
			}
			// A watcher mirrors the trust state of its own seat.
			if (gMain.GetMyInfo().IsSeeer())
			{
				if (!m_btrust[gMain.GetMyClientSeat()])
				{
					me.m_bTrust = false;
					gMain.player[gMain.GetMyClientSeat()].detachTuoGuan();
				}
				else
				{
					me.m_bTrust = true;
					gMain.player[gMain.GetMyClientSeat()].attachTuoGuan(true);
				}
			}
			m_whoPlayer = gMain.SeatServerToClient(Msg.m_whoPlayer);
			m_ChessColor = Msg.m_myColor;
			assert (m_ChessColor < 5);
			// 产生手中的子
			me.ProduceChess();
			Rect rc = new Rect();
			// 添加手中棋的位置显示框
			((selfView) gMain.player[0]).AttachHandChessRect(rc);
			// 添加移动手中棋的左侧按钮
			((selfView) gMain.player[0]).attachStoneLeftMoveBtn();
			((selfView) gMain.player[0]).attachStoneRightMoveBtn();
			// 显示我的棋路（暂时使用）
			((selfView) gMain.player[0]).SetMyChess(m_ChessColor);
			// 初始化本局游戏四个
			for (i = 0; i < 4; i++)
			{
				short splayer = (short) gMain.SeatServerToClient(i);
				m_Role[i] = Msg.m_Role[i];
				if (splayer == 0)
				{
					// 知道自己获得的位置然后在本机最为我方（0）
					m_myChess = Msg.m_Role[i];
					gMain.player[splayer].SetMyRole(m_myChess);
					gMain.player[splayer].SetMyRole(Msg.m_Role);
				}
				// 设置每个玩家本局游戏的机子颜色
				gMain.player[splayer].SetMyRole(Msg.m_Role[i]);
				// 在每个玩家面前摆一根棍子
				if (me.m_GameMode == 0)
				{
					me.AttachStick(splayer, m_Role[i]);
				}
				else
				{
					me.AttachStickDan(splayer, m_Role[i]);
				}
			}
			// Seat roles are placed before the layout is rotated to the turn seat.
			movePlayer();
			// 把所有人的名字都移动到正常位置
			gMain.player[m_whoPlayer % 4].moveTab(m_whoPlayer, 0);
			gMain.player[(m_whoPlayer + 1) % 4].moveTab(m_whoPlayer, 1);
			gMain.player[(m_whoPlayer + 2) % 4].moveTab(m_whoPlayer, 2);
			gMain.player[(m_whoPlayer + 3) % 4].moveTab(m_whoPlayer, 3);
			gMain.player[m_whoPlayer % 4].moveName(m_whoPlayer, 0);
			gMain.player[(m_whoPlayer + 1) % 4].moveName(m_whoPlayer, 1);
			gMain.player[(m_whoPlayer + 2) % 4].moveName(m_whoPlayer, 2);
			gMain.player[(m_whoPlayer + 3) % 4].moveName(m_whoPlayer, 3);
			gMain.player[m_whoPlayer % 4].moveTuoguan(m_whoPlayer, 0);
			gMain.player[(m_whoPlayer + 1) % 4].moveTuoguan(m_whoPlayer, 1);
			gMain.player[(m_whoPlayer + 2) % 4].moveTuoguan(m_whoPlayer, 2);
			gMain.player[(m_whoPlayer + 3) % 4].moveTuoguan(m_whoPlayer, 3);
			// 显示手中的子
			for (i = 0; i < 21; i++)
			{
				if (Msg.m_chessState[i] == 1)
				{
					m_bisOutChess[i] = true;
				}
				else
				{
					m_bisOutChess[i] = false;
				}
				if (!m_bisOutChess[i])
				{
					if (me.m_HandChessImg[i] != null)
					{
						if (me.m_HandChessImg[i].IsAttached())
						{
							me.m_HandChessImg[i].DetchSelf();
						}
					}
					if (me.m_HandChessSelImg[i] != null)
					{
						if (me.m_HandChessSelImg[i].IsAttached())
						{
							me.m_HandChessSelImg[i].DetchSelf();
						}
					}
					me.m_HandChessNoSelImg[i].AttachImage(gMain.uiViewManager);
					me.m_HandChessSelStatus[i] = 1;
				}
			}
			byte bSvrPlayer = (byte) gMain.GetMyServerSeat();
			assert (Msg.m_lstPlayer < 5);
			// 有玩家不是第一次走刚开始走
			if (Msg.m_lstPlayer < 4)
			{
				// The board and the last piece are restored as in OnXYGameCLPlay and HandlePlay.
				byte bLastPlayer = (byte) gMain.SeatServerToClient(Msg.m_lstPlayer);
				// / 当前谁停谁就闪动一下
				me.SetMyChess(m_myChess);
				if (m_whoPlayer != 0)
				{// 移除提示点
					me.DetachTishi();
				}
				// 直接放到棋盘上 source 上
				me.SetChessInBord(Msg.m_viewData, bLastPlayer,
						bSvrPlayer);
				// 设置可以落子位置
				me.GetChessCanInSite();
				// 添加棋盘上p的子
				me.AttachBordChessImg();
				if (m_whoPlayer == 0
						&& gMain.GetMyInfo().IsPlayer())
				{// 给我添加提示点
					me.AttachTishi();
				}
				me.m_timer.KillTimer();
				me.m_timer.SetTimer(102);
				for (i = 0; i < 5; i++)
				{
					for (j = 0; j < 5; j++)
					{
						m_oneChess[i][j] = 0;
					}
				}
				for (i = 0; i < 5; i++)
				{
					for (j = 0; j < 5; j++)
					{
						m_oneChess[i][j] = Msg.m_chess[i][j];
					}
				}
				byte nbordx = Msg.m_bordX;
				byte nbordy = Msg.m_bordY;
				byte nchessx = Msg.m_chessX;
				byte nchessY = Msg.m_chessY;
				// 直接放到棋盘上 source 上
				me.SetChessInBord(nbordy, nbordx, nchessx, nchessY,
						m_oneChess, bLastPlayer, m_Role[Msg.m_lstPlayer]);
				m_bordX = me.GetBordX();
				m_bordY = me.GetBordY();
				for (i = 0; i < 5; i++)
				{
					for (j = 0; j < 5; j++)
					{
						m_oneChess[i][j] = 0;
					}
				}
				for (i = 0; i < 5; i++)
				{
					for (j = 0; j < 5; j++)
					{
						m_oneChess[i][j] = me.m_bordChess.m_viwChess[i][j];
					}
				}
				// 落子效果
				m_bChessClew = true;
				// 设置棋子行走效果
				m_chessClew.DeleteData();
				m_chessClew.InitData();
				m_chessClew.SetMyClient(gMain, m_Role[Msg.m_lstPlayer]);
				m_chessClew.SetPoint(m_bordX, m_bordY);
				m_chessClew.SetBchess(m_oneChess);
				m_chessClew.SetSpecific();
			}
		}
		// For an ended game the results are restored as in OnGameEnd and shown at once, with no
		// end pad, and players get the start button back.
		if (bgamestate == constRes.GameState.GS_END.ordinal())
		{
			for (i = 0; i < 4; i++)
			{
				reslut[i] = 0;
				addSorce[i] = 0;
				block[i] = 0;
				nsorce[i] = 0;
				m_index[i] = 0;
			}
			for (i = 0; i < 4; i++)
			{
				short splayer = (short) gMain.SeatServerToClient(i);
				nsorce[splayer] = Msg.m_nsorce[i];
				reslut[splayer] = Msg.m_reslut[i];
				addSorce[splayer] = Msg.m_addSorce[i];
				block[splayer] = Msg.m_block[i];
				m_index[i] = Msg.m_index[i];
			}
			// 显示本局结果
			m_GameEnd.SetRole(m_Role);
			m_GameEnd.SetIndex(m_index);
			m_GameEnd.SetReslutImg();
			m_GameEnd.AttachReslutImg();
			m_GameEnd.SetReslut(reslut);
			m_GameEnd.SetSorce(nsorce);
			// 脱离自己的游戏当前再抓根时器
			me.m_timer.KillTimer();
			if (gMain.GetMyInfo().IsPlayer())
			{
				me.AttachBtnStart(true);
			}
		}
		// 不是桌子并且游戏处于准备状态我们无法开始游戏
		if (gMain.GetMyInfo().IsPlayer()
				&& (bgamestate != constRes.GameState.GS_PLAY.ordinal()
						&& gMain.GetMyInfo().state != constRes.US_STATE.US_PLAY_READY.ordinal()))
		{
			me.m_DeskPlayer = (byte) (m_DeskPlayer = gMain.SeatServerToClient(Msg.m_deskPlayer));
			// 如果是不是桌子的才显示
			byte mePlayer = (byte) gMain.GetMyClientSeat();
			if (mePlayer != m_DeskPlayer)
			{
				me.AttachBtnStart(true);
			}
			else
			{// 开始游戏按鈕
				me.AttachBtnStart(true);
				me.AttachBtnRole(false, true);
			}
		}
	}

	@Override
	public void onPadClick()
	{
	}

	public void OnLButtonUp(Point pt)
	{
		// Previews a drop on release. It needs a player, a selected piece still in hand, the local
		// user's turn, a point inside PhoneRect and TestDownBord to accept it.
		selfView me = (selfView) gMain.player[0];
		// 用于判断是否在棋盘框中
		Rect rc = rectSquare.Bordrc;
		if (gMain.GetMyInfo() != null
				&& gMain.GetMyInfo().IsPlayer()
				&& m_selectChess < 21)
		{
			Rect rcPhone = rectSquare.PhoneRect;
			if (me.PtInRect(rcPhone, pt))
			{
				// 如果可以在棋盘上下子
				if (m_bisOutChess[m_selectChess] && m_whoPlayer == 0)
				{
					// 判断鼠标点的位置是否可以落子
					if (me.TestDownBord(me.m_ChessViewData[m_selectChess],
							me.m_ChessXw[m_selectChess],
							me.m_chessYw[m_selectChess], pt))
					{
						Point ptMouse = new Point();
						ptMouse.set(pt.x, pt.y);
						// The point is clamped to Bordrc on each axis. For example, with the left
						// edge at 100 and pt.x 80, ptMouse.x becomes 100 while an in-range y is
						// kept.
						if ((pt.x < rc.left || pt.x > rc.right)
								|| (pt.y < rc.top || pt.y > rc.bottom))
						{
							if (pt.x < rc.left)
							{
								ptMouse.x = rc.left;
							}
							else if (pt.x > rc.right)
							{
								ptMouse.x = rc.right;
							}
						}
						if ((pt.x < rc.left || pt.x > rc.right)
								|| (pt.y < rc.top || pt.y > rc.bottom))
						{
							if (pt.y < rc.top)
							{
								ptMouse.y = rc.top;
							}
							else if (pt.y > rc.bottom)
							{
								ptMouse.y = rc.bottom;
							}
						}
						me.m_ptMouse = ptMouse;
						// Both confirm buttons are shown, and the attached hand buttons are
						// disabled until the move is confirmed or withdrawn.
						me.m_btnNotConfirm.ShowButton(true);

						for (int i = 0; i < 21; i++)
						{
							if (me.m_HandChessImg[i].IsAttached())
							{
								me.m_HandChessImg[i].EnableButton(false);
							}
						}
						me.m_btnConfirm.ShowButton(true);
					}
				}
			}
		}
	}

	public void chessDownEvent(Point pt)
	{
		// Sends the chosen drop. It needs the same checks as OnLButtonUp, except that the point
		// must lie inside Bordrc itself.
		if (gMain.GetMyInfo().IsPlayer() && m_selectChess < 21)
		{
			// 用于判断是否在棋盘框中
			Rect rc = rectSquare.Bordrc;
			selfView me = (selfView) gMain.player[0];
			if (me.PtInRect(rc, pt))
			{
				// 如果可以在棋盘上下子
				if (m_bisOutChess[m_selectChess] && m_whoPlayer == 0)
				{
					// 判断鼠标点的位置是否可以落子
					if (me.TestDownBord(me.m_ChessViewData[m_selectChess],
							me.m_ChessXw[m_selectChess],
							me.m_chessYw[m_selectChess], pt))
					{
						int p, bChessX, bChessY, bBordX, bBordY;
						int i, j;
						// The local user's server seat picks the transform from the local view to
						// server orientation; the board is 20 cells per side, so 19 is the last
						// index.
						p = gMain.GetMyServerSeat();
						XYGameDBPlay Msg = new XYGameDBPlay();
						bBordX = me.GetBordX();
						bBordY = me.GetBordY();
						bChessX = me.GetChessX();
						bChessY = me.GetChessY();
						int temp;
						// 按服务器座位把棋子和位置换算到服务器坐标
						switch (p)
						{
						// Seat 0 transforms the shape with UpdataWidderChess, swaps width and
						// height, and maps x to 19 - y and y to x, then shifts x by width - 1. For
						// example, x 3, y 5 and size 2 by 3 give size 3 by 2, y 3 and x 19 - 5 - 2
						// = 12.
						case 0:
							me.m_ChessTurn
									.UpdataWidderChess(me.m_ChessViewData[m_selectChess]);
							// 交换棋子的长度
							temp = bChessX;
							bChessX = bChessY;
							bChessY = temp;
							// 交换点的位置
							temp = bBordY;
							bBordY = bBordX;
							bBordX = 19 - temp;
							// 得到真实一点的位置
							bBordX -= (bChessX - 1);
							break;
						// Seat 1 uses the view orientation as is and only copies the shape.
						case 1:
							for (i = 0; i < 5; i++)
							{
								for (j = 0; j < 5; j++)
								{
									me.m_ChessTurn.m_viwChess[i][j] = me.m_ChessViewData[m_selectChess][i][j];
								}
							}
							break;
						// Seat 2 uses UpdataDeasilChess and swaps the sizes; y becomes 19 - x -
						// (new height - 1) and x becomes the old y. For example, x 3, y 5 and size
						// 2 by 3 give y 15 and x 5.
						case 2:
							me.m_ChessTurn
									.UpdataDeasilChess(me.m_ChessViewData[m_selectChess]);
							// 交换棋子的长度
							temp = bChessX;
							bChessX = bChessY;
							bChessY = temp;
							// 交换点的位置
							temp = bBordY;
							bBordY = 19 - bBordX;
							bBordY -= (bChessY - 1);
							bBordX = temp;
							break;
						// Seat 3 applies UpdataDeasilChess twice and mirrors both axes without
						// swapping sizes. For example, x 3, y 5 and size 2 by 3 give y 19 - 5 - 2
						// = 12 and x 19 - 3 - 1 = 15.
						case 3:
							me.m_ChessTurn
									.UpdataDeasilChess(me.m_ChessViewData[m_selectChess]);
							for (i = 0; i < 5; i++)
							{
								for (j = 0; j < 5; j++)
								{
									Msg.m_chess[i][j] = me.m_ChessTurn.m_viwChess[i][j];
								}
							}
							me.m_ChessTurn.UpdataDeasilChess(Msg.m_chess);
							// 交换点的位置
							bBordY = 19 - bBordY - (bChessY - 1);
							bBordX = 19 - bBordX - (bChessX - 1);
							break;
						default:
							break;
						}

						// These range checks only run when assertions are enabled.
						assert (bBordX >= 0 && bBordX < 20);
						assert (bBordY >= 0 && bBordY < 20);
						assert (bChessX > 0 && bChessX <= 5);
						assert (bChessY > 0 && bChessY <= 5);
						Msg.m_bordX = (byte) bBordX;
						Msg.m_bordY = (byte) bBordY;
						Msg.m_chessX = (byte) bChessX;
						Msg.m_chessY = (byte) bChessY;
						// The sent shape is always the transformed copy held in m_ChessTurn.
						for (int i2 = 0; i2 < 5; i2++)
						{
							for (int j2 = 0; j2 < 5; j2++)
							{
								Msg.m_chess[i2][j2] = me.m_ChessTurn.m_viwChess[i2][j2];
							}
						}
						gMain.SendPackage(Msg);
						// The move buttons are removed right after sending.
						me.DetachBtnOp();
					}
				}
			}
		}
	}

	public void OnLButtonDown(Point pt)
	{
		int i;
		// Watchers and non-players are ignored.
		selfView me = (selfView) gMain.player[0];
		if (gMain == null || gMain.GetMyInfo() == null
				|| gMain.GetMyInfo().IsSeeer() || !gMain.GetMyInfo().IsPlayer())
		{
			return;
		}
		// / 矩形检测每次只能选择一个点
		for (i = 0; i < 21; i++)
		{
			if (me.m_nHandChessSel == i)
			{
				if (m_bisOutChess[i])
				{
					gMain.GetSound(constRes.sndId.sd_select);
					m_selectChess = (int) i;
					assert (m_selectChess < 21);
					break;
				}
			}
		}
	}

	@Override
	public void setTimerOut(int n)
	{
	}

	@Override
	public void onClick(int btnId)
	{
		// Button ids are forwarded to the selfView, which handles them.
		selfView me = (selfView) gMain.player[0];
		me.onClick(btnId);
	}

}
