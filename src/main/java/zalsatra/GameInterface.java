/*
 * Abstract base a game implements. The hosting activity drives it through the abstract hooks for
 * preload, play, drawing, input, incoming protocols, chat, tool use and room or user events. Its
 * public helpers forward seat mapping, chat, packet sending, receive blocking and exit handling to
 * the shared gameScene object. Neither gameAct nor gameScene is assigned in this class. Most
 * helpers dereference gameScene with no null check, so they may only run after it is set. toZero
 * and toOutSeat go through gameAct's roomScene and skip the call when that is null.
 */
package zalsatra;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import game.GameDef.CGameUser;
import game.GameDev.GameConnectEvent;
import game.Protocol.Protocol;

import fendevo.CViewManager;

public abstract class GameInterface {

	protected GameInterface() {
	}
	
	/**
	 * Package-private, so only code inside zalsatra can assign it. toZero and toOutSeat dereference
	 * it directly.
	 */
	GameActivity gameAct = null;
	/**
	 * Returns whatever was stored in gameAct, which is null until code in the package assigns it.
	 */
	protected GameActivity getGameAct() {
		return this.gameAct;
	}
	
	//可重写函数
    protected void onPreLoadDrawBackScreen(Canvas vas,Rect srcRect) {}
    protected boolean onLoadUpdateBack(ImageView uiview) { return false; }
	
    protected boolean onClose() { return true;}
    protected abstract boolean onKeyDown(int keyCode, KeyEvent event);
    
    
	//已有默认处理
	protected void onDrawBackScreen(Canvas vas,Rect srcRect) {}
	protected boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	
	//退出测试：返回空表示可以直接退出；否则返回不能退出的原因
	protected String onExitTest() {
		// This default never blocks exiting.
		return "";
	}
	
	
	protected void onPause() {};
	protected void onResume() {};	
	
	//重写函数
	protected abstract boolean onInitPreLoad();
	protected abstract void onInitPlay();
	protected abstract boolean onDestroy();
	
	
	
	protected abstract void preLoadResource();	
	protected abstract boolean onPreLoadPlay(long tms);
	protected abstract void onReleasePlay();
	
	protected abstract boolean OnProcessXY(GameConnectEvent e);
	protected abstract boolean onTouchEvent(MotionEvent e);
	protected abstract void onPlay(long tms);
	protected abstract void onDraw(Canvas vas);
	protected abstract void onPreLoadDraw(Canvas vas);
	
	protected abstract void onGameChatDisplayText(CGameUser guser,  String msg,  String chatName, int cs);
	protected abstract void onGameChatOutputSystemMsg( String msg, int cs);
	
	protected abstract void onGameUseToolEnd(final long whoaskCUID, final long whoresonCUID,final int emoID, final int whoask, final int whoreson);
	
	protected abstract void OnEnteredGame(final int lastDskID, final int oldState, final int nowState, final String serverName,final String gameName, final Object gameInfo);
	protected abstract void OnUserWillLeave(final long leavedCuid, final CGameUser guser, final int asSeat, final String extFlag); 
	protected abstract void OnUserJoined(final long joinedCuid, final CGameUser guser, 	final int asSeat, final String extFlag);
	protected abstract void OnGameStateChanged(final int oldState, final int nowState);			
	protected abstract void OnUserStateChanged(final long cuid, final CGameUser guser, final int old_state, final int now_state);			
	protected abstract void OnUserNumChanged(final long cuid, final CGameUser guser);

	
	
	/**
	 * Returns gameScene's own result unchanged; gameScene must already be set.
	 */
	public boolean onGameUseTool(final long whoaskCUID, final long whoresonCUID,final int emoID, final int whoask, final int whoreson) {
		return gameScene.onUseGameTool(whoaskCUID, whoresonCUID, emoID, whoask, whoreson);
	}
	
	/**
	 * Reports false when the activity has no roomScene, otherwise roomScene.toZero's answer.
	 * gameAct itself must be assigned first.
	 */
	public boolean toZero()
	{
		boolean bRet = false;
		
		if (this.gameAct.roomScene != null) {
			bRet = this.gameAct.roomScene.toZero();
		} 
		return bRet;
	}
	
	public void toOutSeat(long whoCuid)
	{
		if (this.gameAct.roomScene != null) {
			this.gameAct.roomScene.OutSeat(whoCuid);
		} 	
	}
	
	/**
	 * Does nothing while gameScene is null, so an early call is silently dropped rather than
	 * deferred.
	 */
	public void setContainerView(ViewGroup cnView)
	{
		if (gameScene != null) {
			gameScene.setAddinsView(cnView);
		}
	}
	
	public void SendGameChat(String msg)
	{
		// Text is sent only when it is non-empty and a scene exists. msg must not be null, since
		// length() is called before the scene check.
		if (msg.length() != 0 && gameScene != null && (msg.length() > 0)) {			
			gameScene.SendGameChat(msg);
		}
	}
	
	/**
	 * Returns 0 for every score; the argument is not used.
	 */
	public int GetJFdj(int score)
	{
		return 0;
	}
	public String GetMeGameLv(){
		return "";
	}

	public String GetUserColjfdw()
	{
		// Every user gets this same fixed string; the overload taking a cuid ignores it and
		// returns this value too.
		return "列兵";
	}
	
	public void PostQuit()
	{
		gameScene.msgGameClickHandler();
	}
	
	public void SwitchToRoom()
	{
		gameScene.SwitchToRoom();
	}
	
	
	public int GetDeskState()
	{
		return gameScene.GetState();
	}
	
	public String GetUserColjfdw(long cuid)
	{
		return GetUserColjfdw();	
	}
	
	
	public CGameUser GetMyInfo()
	{
		return gameScene.GetMyInfo();
	}
	
	/**
	 * Matches by Cuid and reports false while the scene has no own-user info. The result is a
	 * boxed Boolean.
	 */
	public Boolean IsMyCuid(long cuid)
	{
		if (gameScene.GetMyInfo() == null) {
			return false;
		}
		return (gameScene.GetMyInfo().Cuid() == cuid) ? true : false;
	}
	/**
	 * Compares object references, not Cuid. A distinct CGameUser with the same Cuid gives false,
	 * and a null gus gives true when GetMyInfo also returns null.
	 */
	public Boolean IsMe(CGameUser gus)
	{
		return (gameScene.GetMyInfo() == gus) ? true : false;
	}
	
	public int GetMyServerSeat()
	{
		return gameScene.GetMyServerSeat();
	}
	
	/**
	 * Always 0, without consulting gameScene, unlike the server-seat getter above.
	 */
	public int GetMyClientSeat()
	{
		return 0;
	}
	
	public int SeatServerToClient(int seat)
	{	
		return gameScene.SeatServerToClient(seat);
	}
	
	public int SeatClientToServer(int seat)
	{
		return gameScene.SeatClientToServer(seat);
	}
	
	public CGameUser GetCmdPlayerInfoAtMySeat()
	{
		return gameScene.GetCmdPlayerInfoAtMySeat();
	}
	
	public CGameUser GetCmdPlayerInfoAtClientSeat(final int seat)
	{
		return gameScene.GetCmdPlayerInfoAtClientSeat(seat);
	}
	
	public CGameUser GetCmdPlayerInfoAtServerSeat(final int seat)
	{
		return gameScene.GetCmdPlayerInfoAtServerSeat(seat);
	}
	
	
	/**
	 * isLastBlock is handed to the scene as is; the one-argument overload below passes 0.
	 */
	public void SendPackage(final Protocol s,int isLastBlock)
	{
		gameScene.SendPackage(s, isLastBlock);
	}
	
	public void SendPackage(final Protocol s)
	{
		SendPackage(s,0);
	}
	
	public int BlockRecv()
	{
		return gameScene.BlockRecv();
	}
	
	/**
	 * The no-argument overload below passes false for bD.
	 */
	public int UnBlockRecv(boolean bD)
	{
		return gameScene.UnBlockRecv(bD);
	}
	
	public int UnBlockRecv()
	{
		return UnBlockRecv(false);
	}
	

	public void SendGameReady()
	{
		gameScene.SendGameReady();
	}
	
	
	public void FlashGame()
	{
		gameScene.FlashGame();
	}
	public void Refresh()
	{
		gameScene.Refresh();
	}
	public void Minimize() {
		gameScene.Minimize();
	}
	public void TryExit()
	{
		gameScene.TryExit();
	}
	
	//强行退出游戏
	public void ForceExit() {
		gameScene.ForceExit();
	}
	
	/**
	 * The scene object that every forwarding helper above relies on; null until assigned from
	 * outside this class.
	 */
	public mSecene gameScene = null;
	CViewManager uiManger = null;
	
}
