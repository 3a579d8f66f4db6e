package dkgm.fsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import fendevo.imgBtn;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalsatra.Peer;

import zy.gameUtil.AssetsSoundManager;

// In the game: chat, the menu (trust, sound, help, exit), player info, pause, leaving, exiting.
@RunWith(RobolectricTestRunner.class)
public class InGameTest {
	Table t;

	@Before
	public void setUp() throws Exception {
		t = new Table();
	}

	@After
	public void tearDown() {
		t.close();
	}

	static View find(View v, String type) {
		if (v.getClass().getSimpleName().equals(type))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), type);
			if (f != null)
				return f;
		}
		return null;
	}

	void menu(String button) {
		t.app.key(KeyEvent.KEYCODE_MENU);
		t.tap((View) Table.get(t.game().menuDisplay, button));
	}

	// The chat button opens the panel; an empty line is refused; a typed line and a quick phrase go to
	// the table and come back to the history and to a bubble over the speaker.
	@Test
	public void chatGoesToTheTableAndComesBack() {
		t.sit(0, 0);
		ChatDiplayView chat = t.game().chatDisplay;
		View send = (View) Table.get(chat, "sendBtn");
		t.tap(t.shownUnit("m_btnChat"));
		assertTrue(chat.isShown());
		t.tap(send);
		t.tap(t.shownUnit("m_btnChat"));
		t.tap(ChatDiplayView.chatGameIn);
		assertTrue(t.app.type("大家好"));
		t.tap(send);
		assertFalse(chat.isShown());
		assertTrue(t.app.waitFor(() -> t.shown().contains("大家好"), 3000));
		assertEquals("你说道: 大家好\n", Table.get(chat, "m_histStr"));
		t.tap(t.shownUnit("m_btnChat"));
		t.tap((View) Table.get(chat, "speedBtn"));
		int[] at = new int[2];
		chat.chatGameOut.getLocationOnScreen(at);
		t.app.tap(at[0] + 40, at[1] + 10);
		assertEquals(ChatDiplayView.m_staticStr[0], ChatDiplayView.chatGameIn.getText().toString());
		t.tap(send);
		assertTrue(t.app.waitFor(() -> t.shown().contains(ChatDiplayView.m_staticStr[0]), 3000));
		assertEquals("你说道: 大家好\n你说道: " + ChatDiplayView.m_staticStr[0] + "\n", Table.get(chat, "m_histStr"));
	}

	// the trust mark over the own name
	boolean trustMark() {
		Object m = Table.get(t.me(), "m_imgTuoguan");
		return m != null && ((fendevo.CViewUnit) m).IsAttached();
	}

	// Trust from the menu: the server plays this seat until the on-board cancel button takes it back.
	@Test
	public void trustPlaysForYouUntilCancelled() {
		t.sit(0, 0);
		assertTrue(t.start());
		menu("trustBtn");
		assertTrue(t.app.waitFor(() -> t.cells(1) > 0 && trustMark(), 5000));
		assertTrue(t.me().m_bTrust);
		t.tap(t.shownUnit("m_btnTuoguanCancel"));
		assertTrue(t.app.waitFor(() -> !trustMark(), 10000));
		assertFalse(t.me().m_bTrust);
		assertTrue(t.app.waitFor(() -> t.table().m_whoPlayer == 0, 5000));
		int mine = t.cells(1);
		t.app.waitMs(1500);
		assertEquals(mine, t.cells(1));
		assertEquals(0, t.table().m_whoPlayer);
	}

	int plays() throws Exception {
		Object pool = Table.get(AssetsSoundManager.getInstance(), "soundPool");
		return ((Map<?, ?>) Table.get(AssetsSoundManager.getInstance(), "sounds")).size()
			+ ((List<?>) Table.get(shadowOf((SoundPool) pool), "playedSounds")).size();
	}

	// The menu's sound button mutes every sound and unmutes it (a swipe turning the picked piece sounds).
	@Test
	public void soundMutesAndUnmutes() throws Exception {
		t.sit(0, 0);
		assertTrue(t.start());
		t.tap(t.me().m_HandChessImg[2]);
		menu("musicBtn");
		assertTrue(AssetsSoundManager.getInstance().Bpaused());
		int n = plays();
		t.app.drag(350, 150, 350, 300, 5);
		assertEquals(n, plays());
		menu("musicBtn");
		assertFalse(AssetsSoundManager.getInstance().Bpaused());
		t.app.drag(350, 150, 350, 300, 5);
		assertEquals(n + 1, plays());
	}

	// Help from the menu: the page scrolls with a drag and closes with a tap beside it.
	@Test
	public void helpOpensScrollsAndCloses() {
		t.sit(0, 0);
		menu("helpBtn");
		CHelp help = t.me().m_dlgHelp;
		assertTrue(help.IsAttached());
		int x = help.m_imgHelp.GetRect().centerX(), y = help.m_imgHelp.GetRect().bottom - 20;
		t.app.drag(x, y, x, y - 150, 10);
		assertTrue(help.m_imgHelp.getSrcRect().top > 0);
		t.app.tap(240, 100);
		assertFalse(help.IsAttached());
	}

	// Exit from the menu during a game asks first; OK leaves the game for the room screen.
	@Test
	public void menuExitAsksFirstThenLeaves() {
		t.sit(0, 0);
		assertTrue(t.start());
		menu("exitBtn");
		assertNotNull(t.shownUnit("m_quitbgImg"));
		t.tap(t.shownUnit("btnOk"));
		assertTrue(t.app.waitFor(() -> t.scene().equals("RoomScene"), 5000));
	}

	// A tap on another player's name shows that player's card.
	@Test
	public void tappingANameShowsThePlayer() {
		t.sit(0, 0);
		assertTrue(t.start());
		t.tap(t.game().player[1].sName);
		CChatFace card = (CChatFace) Table.get(t.me(), "m_dlgChatFace");
		assertTrue(card.isAttached());
		assertEquals(t.game().m_strName[1], Table.get(card.m_Name, "sText"));
		assertTrue(t.shown().contains("元素感知者"));	// the title of a score of 0
	}

	// The app paused during a game (another app comes up) puts the seat on trust: the server plays it.
	@Test
	public void pausingPutsYouOnTrust() {
		t.sit(0, 0);
		assertTrue(t.start());
		t.app.home();
		t.app.waitMs(500);
		t.app.resume();
		assertTrue(t.app.waitFor(() -> trustMark() && t.cells(1) > 0, 5000));
		assertTrue(t.me().m_bTrust);
		assertEquals("取消托管", Table.get(t.game().menuDisplay.trustBtn, "strName"));
	}

	// BACK in the game asks, OK leaves it and the other player at the desk sees this user go; BACK in the
	// room goes to the room list; BACK and OK there exit the app through myApplication. The last tap is
	// dispatched without the host's frame, which would destroy the finishing activity, and
	// GameActivity.onDestroy ends the process: the test stops at the activity finishing.
	@Test
	public void backLeavesTheGameTheRoomAndTheApp() {
		t.sit(0, 0);
		Peer bob = t.peer("bob", 0, 1);
		bob.game.Send(Peer.act(5, 0, 1));
		assertTrue(t.start());
		long me = t.game().GetMyInfo().Cuid();
		t.app.key(KeyEvent.KEYCODE_BACK);
		assertNotNull(t.shownUnit("m_quitbgImg"));
		t.tap(t.shownUnit("btnOk"));
		assertTrue(t.app.waitFor(() -> t.scene().equals("RoomScene"), 5000));
		assertTrue(t.app.waitFor(() -> bob.last(22503) != null, 3000));
		assertEquals(me, bob.last(22503).readUint64());
		t.app.key(KeyEvent.KEYCODE_BACK);
		assertTrue(t.app.waitFor(() -> t.scene().equals("RoomListScene"), 5000));
		t.app.key(KeyEvent.KEYCODE_BACK);
		assertTrue(t.app.dialogTexts().toString(), t.app.dialogTexts().toString().contains("您是否真要退出游戏吗?"));
		List<View> w = WindowManagerGlobal.getInstance().getWindowViews();
		View dlg = w.get(w.size() - 1);
		imgBtn ok = (imgBtn) Table.get(find(dlg, "panlView"), "okBtn");
		int[] at = new int[2];
		ok.getLocationInWindow(at);
		long down = SystemClock.uptimeMillis();
		for (int a : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			dlg.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), a, at[0] + 5, at[1] + 5, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(t.app.activity().isFinishing());
	}
}
