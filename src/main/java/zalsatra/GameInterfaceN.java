/*
 * Alternative base a game can extend instead of GameInterface. Only the entered, joined and
 * leaving events, incoming protocols, touch, play ticks and drawing are abstract. Every other hook
 * has an empty body or a fixed return, so a game overrides only what it needs. GameLayout and
 * LoadLayout cast the activity's gameinterface to this type when its libType is 1, and to
 * GameInterface otherwise.
 */
package zalsatra;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;

import game.GameDef.CGameUser;
import game.GameDev.GameConnectEvent;

public abstract class GameInterfaceN {
	
	protected void onInitPreLoad(){}
	protected void preLoadResource(){}
	protected void onPreLoadPlay(long tms){};
	protected void onPreLoadDraw(Canvas vas){};
	protected void onReleasePreLoad() {};
	
	
	protected void onInitPlay() {}
	protected void onPrepareEnterGame() {}
	
				
	protected void OnUserStateChanged(final long cuid, final CGameUser guser, final int old_state, final int now_state) {}			
	protected void OnUserNumChanged(final long cuid, final CGameUser guser) {}			
	protected void OnGameStateChanged(final int oldState, final int nowState) {}	
	protected void onChatUserText(CGameUser user, String str, int cs) {}	
	protected void onChatSystemText(String str) {}	
	protected  void onGameUseToolEnd(final long whoaskCUID, final long whoresonCUID,final int emo, final int tooluse, final int usefrom) {}
	
	
	
	protected abstract void OnEnteredGame(final int GameID, final int UserNum,
			final int ComputerNum, final String GameName, final String SvrName,
			final Object Arg3);
	
	protected abstract void OnUserJoined(final long cuid,final CGameUser user, final boolean ismy, final int cseat,final String isaddlater);
	
	protected abstract void OnUserWillLeave(final long cuid,	final CGameUser user, final int seatID, final String reason);
	
	protected abstract boolean OnProcessXY(final GameConnectEvent e);
	protected abstract boolean onTouchEvent(MotionEvent e);
	/**
	 * Both key handlers return false by default, so key events count as unhandled unless a game
	 * overrides them.
	 */
	protected boolean onKeyDown(int keyCode, KeyEvent msg) { return false; }
	protected boolean onKeyUp(int keyCode, KeyEvent msg) { return false; }
	/**
	 * Returns true unless overridden; the passed items are not touched.
	 */
	protected boolean onPrepareOptionsMenu(final MenuItem[] menumain) { return true; }
	
	protected abstract void onPlay(long tms);
	protected abstract void onDraw(Canvas canvas);
	
	
	protected void onSetTrust(int flag) {}
	protected void onHelp() {}
	protected void onSetVoice(int flag) {}
	/**
	 * The empty-string default matches GameInterface.onExitTest.
	 */
	protected String onExitTest() {return "";}
	
	protected void onProcessPause(){}
	protected void onProcessResume(){}

	protected void OnGameLeaved() {}
	protected void onReleasePlay() {}
	
}
