package zalsatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import fendevo.MySeat;
import fendevo.imgBtn;

import host.App;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Lobby;
import standin.StandIn;

import zy.gameUtil.Alert;
import zy.gameUtil.AlertConst;
import zy.gameUtil.IAlerImpl;
import zy.gameUtil.ReadGameXML;

/**
 * The room list and the room screen as a user runs them, against the stand-ins, on the
 * 480x800 screen. Desk d, seat s is drawn at x = 2 + 238*(d%2) + 15 + (173, 101, 29, 101)[s],
 * y = 87 + 204*(d/2) + 15 + (81, 29, 81, 133)[s] until the desks are scrolled.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
	StandIn standIn;
	App app;

	@Before
	public void start() throws Exception {
		standIn = StandIn.start();
	}

	@After
	public void stop() {
		standIn.stop();	// with every connection, the other players' too
		App.drain();
	}

	GameActivity act() {
		return (GameActivity) app.activity();
	}

	void waitFor(String what, BooleanSupplier c) {
		assertTrue(what + " " + app.seen, app.waitFor(c, 15000));
	}

	void signIn(IBinder lobby) {
		app = new App(lobby);
		waitFor("room list", () -> act().roomListSc != null && act().currentScene == act().roomListSc && act().roomListSc.layout.view.surfaceok);
	}

	/** Taps the first room and waits for its desks and for me in the room. */
	RoomScene enter() {
		app.tap(137, 122);
		RoomScene room = act().roomScene;
		waitFor("room", () -> room.meInroom != null && room.roomCenter.deskcount() == 8 && room.layout.autoBtn.isEnabled());
		return room;
	}

	/** Another player, signed in, in the first room. */
	Peer human(String name) {
		Peer h = new Peer(name);
		waitFor(name + " signed in", () -> h.ssid != null);
		h.join();
		waitFor(name + " in the room", () -> h.last(RspJoinRoom.XY_ID) != null);
		return h;
	}

	boolean dialog(String text) {
		return app.dialogTexts().toString().contains(text);
	}

	static String url(ViewGroup g) {
		for (int i = 0; i < g.getChildCount(); i++)
			if (g.getChildAt(i) instanceof WebView)
				return shadowOf((WebView) g.getChildAt(i)).getLastLoadedUrl();
		return null;
	}

	/** The views of the type in the dialog, outer first. */
	static <T extends View> List<T> in(Dialog d, Class<T> type) {
		List<View> vs = new ArrayList<>();
		App.views(d.getWindow().getDecorView(), vs);
		List<T> out = new ArrayList<>();
		for (View v : vs)
			if (type.isInstance(v))
				out.add(type.cast(v));
		return out;
	}

	// Two alerts open: the older one's OK answers for it and closes it only; a Cancel whose listener
	// keeps its alert open leaves the alert's OK working. The text is of the screen's size type.
	@Test
	public void eachAlertAnswersForItself() {
		signIn(new Lobby(standIn));
		List<String> said = new ArrayList<>();
		class Answer implements IAlerImpl {
			String name;
			Answer(String n) { name = n; }
			public boolean onOk() { said.add(name + " ok"); return false; }
			public boolean onCancle() { said.add(name + " cancel"); return true; }
		}
		Alert.show("older", act(), new Answer("older"), true);
		Alert.show("newer", act(), new Answer("newer"), true);
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		Dialog older = shown.get(shown.size() - 2), newer = shown.get(shown.size() - 1);
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, AlertConst.contentSize[AlertConst.ntyp],
			act().getResources().getDisplayMetrics()),
			in(older, TextView.class).stream().filter(v -> v.getText().toString().equals("older")).findFirst().get().getTextSize(), 0.5f);
		in(older, imgBtn.class).get(0).performClick();
		assertEquals(List.of("older ok"), said);
		assertFalse(older.isShowing());
		assertTrue(newer.isShowing());
		in(newer, imgBtn.class).get(1).performClick();
		assertTrue(newer.isShowing());
		in(newer, imgBtn.class).get(0).performClick();
		assertEquals(List.of("older ok", "newer cancel", "newer ok"), said);
		assertFalse(newer.isShowing());
	}

	@Test
	public void roomListAndHelp() {
		signIn(new Lobby(standIn));
		RoomListLayout list = act().roomListSc.layout;
		assertEquals(2, act().roomListSc.rmBtnList.size());
		app.tap(425, 765);	// the link button
		assertTrue(list.help.isShown());
		assertEquals("http://127.0.0.1:18080/help.html", url(list.help));
		app.tap(419, 32);	// the help page's X
		assertFalse(list.help.isShown());
		app.tap(425, 765);
		app.key(KeyEvent.KEYCODE_BACK);	// closes the help page only
		assertFalse(list.help.isShown());
		assertTrue(app.dialogTexts().isEmpty());
		app.key(KeyEvent.KEYCODE_BACK);
		waitFor("quit asked", () -> dialog("您是否真要退出游戏吗?"));
		app.tap(316, 487);	// Cancel (OK ends the app, and with it the JVM: GameActivity.onDestroy)
		assertTrue(app.dialogTexts().isEmpty());
	}

	@Test
	public void enterRoomSeesDesksAndPlayers() {
		signIn(new Lobby(standIn));
		RoomScene room = enter();
		assertEquals("FSquare 一号房", room.layout.roomText.getText().toString());
		assertEquals("本地游戏服务器", room.layout.gameText.getText().toString());
		int top = room.roomCenter.Desk(0).GetRect().top;
		app.drag(240, 500, 240, 440, 2);	// a fling: the desks glide on, a step at a time, until a press
		app.waitMs(200);
		int gliding = room.roomCenter.Desk(0).GetRect().top;
		app.waitMs(400);
		assertTrue(room.roomCenter.Desk(0).GetRect().top < gliding);
		app.drag(240, 600, 240, 300, 10, 15);	// the desks scroll up, and back
		assertTrue(room.roomCenter.Desk(0).GetRect().top < top);
		app.drag(240, 300, 240, 700, 10, 15);
		assertEquals(top, room.roomCenter.Desk(0).GetRect().top);
		Peer alice = human("alice");
		alice.sit(1, 2, "");
		MySeat seat = room.roomCenter.Desk(1).Seat(2);
		waitFor("Alice seated", () -> seat.hasUser() != null && seat.hasUser().getNikename().equals("Alice"));
		alice.so.close();
		waitFor("Alice gone", () -> seat.hasUser() == null && room.UserFind(standIn.accounts.get("alice").cuid) == null);
	}

	@Test
	public void sitDownAndLeave() {
		signIn(new Lobby(standIn));
		RoomScene room = enter();
		standin.User me = standIn.accounts.get("lobby");
		app.tap(118, 131);	// desk 0, seat 1
		waitFor("game screen", () -> act().currentScene == act().gameScene && act().gameScene.meIngame != null);
		assertEquals(0, me.desk.id);
		assertEquals(1, me.seat);
		app.key(KeyEvent.KEYCODE_BACK);	// out of the game, up from the seat
		waitFor("room again", () -> act().currentScene == room && me.desk == null && room.roomCenter.Desk(0).Seat(1).hasUser() == null);
		app.tap(80, 760);	// Quick: the first empty desk
		waitFor("seated again", () -> act().currentScene == act().gameScene && me.desk != null);
	}

	@Test
	public void watchAPlayer() {
		signIn(new Lobby(standIn));
		RoomScene room = enter();
		Peer alice = human("alice");
		alice.sit(1, 2, "");
		alice.play();
		waitFor("Alice playing", () -> room.roomCenter.Desk(1).Seat(2).hasUser() != null
			&& room.roomCenter.Desk(1).Seat(2).hasUser().us_state == 6);
		app.tap(284, 183);	// on her
		standin.User me = standIn.accounts.get("lobby");
		waitFor("watching", () -> act().currentScene == act().gameScene && me.state == 5 && me.desk.id == 1);
	}

	@Test
	public void lockedDeskTakesItsPassword() {
		signIn(new Lobby(standIn));
		RoomScene room = enter();
		Peer alice = human("alice");
		alice.sit(0, 0, "123");
		waitFor("desk 0 locked", () -> room.roomCenter.Desk(0).IsLock());
		app.tap(118, 131);	// desk 0, seat 1
		assertTrue(room.layout.pwdDlg.isShown());
		app.tap(282, 422);	// cancel
		assertFalse(room.layout.pwdDlg.isShown());
		app.tap(118, 131);
		app.tap(265, 378);
		app.type("9");
		app.tap(187, 422);	// OK
		waitFor("refused", () -> dialog("对不起,密码错误!"));
		app.tap(240, 487);	// the alert's OK
		app.tap(118, 131);
		app.tap(265, 378);
		app.type("123");
		app.tap(187, 422);
		standin.User me = standIn.accounts.get("lobby");
		waitFor("game screen", () -> act().currentScene == act().gameScene && me.desk != null && me.desk.id == 0);
	}

	@Test
	public void settingsSavedAndSent() {
		signIn(new Lobby(standIn));
		enter();
		app.tap(240, 760);	// Set
		app.tap(53, 305);	// not with my blacklist
		app.tap(236, 582);	// the desk password
		app.type("77");
		app.tap(417, 203);	// OK
		standin.User me = standIn.accounts.get("lobby");
		waitFor("settings sent", () -> me.set != null);
		PlayerSet set = new PlayerSet();
		set.OnRead(me.set);
		assertEquals(0x3F, set.mask);
		assertEquals(1, set.bNotPlayEnemy);
		assertEquals(-20000, set.NotPlayJF);
		app.tap(118, 131);	// an empty desk: it takes the password set
		waitFor("seated", () -> me.desk != null);
		assertEquals("77", me.desk.pwd);
	}

	@Test
	public void settingsWithAnEmptyNumberAreNotSaved() {
		signIn(new Lobby(standIn));
		enter();
		app.tap(240, 760);	// Set
		app.tap(265, 499);	// the silver floor, emptied
		app.key(KeyEvent.KEYCODE_DEL);
		app.tap(417, 203);	// OK
		waitFor("told", () -> dialog("请输入正确的数字！"));
		assertNull(standIn.accounts.get("lobby").set);
	}

	@Test
	public void serverGoneIsToldAndLeavesTheRoom() {
		signIn(new Lobby(standIn));
		enter();
		standIn.stop();
		waitFor("told", () -> dialog("连接被断开!"));
		app.tap(240, 487);	// OK
		waitFor("room list", () -> act().currentScene == act().roomListSc);
	}

	@Test
	public void shopOpensAndBackLeavesTheRoom() {
		signIn(new Lobby(standIn));
		RoomScene room = enter();
		app.tap(400, 760);	// Props
		assertTrue(room.layout.propView.isShown());
		String ssid = Base64.encodeToString(act().ssid.getBytes(), Base64.NO_WRAP);
		assertEquals("http://127.0.0.1:18080/shop.html?ssid=" + ssid, url(room.layout.propView));
		app.tap(204, 31);	// recharge
		assertEquals("http://127.0.0.1:18080/full.html?ssid=" + ssid, url(room.layout.propView));
		app.tap(336, 31);	// backpack
		assertEquals("http://127.0.0.1:18080/prop.html?ssid=" + ssid, url(room.layout.propView));
		app.tap(447, 31);	// X
		assertFalse(room.layout.propView.isShown());
		app.tap(400, 760);
		app.key(KeyEvent.KEYCODE_BACK);	// closes the shop only
		assertFalse(room.layout.propView.isShown());
		assertEquals(room, act().currentScene);
		app.key(KeyEvent.KEYCODE_BACK);
		standin.User me = standIn.accounts.get("lobby");
		waitFor("room list", () -> act().currentScene == act().roomListSc && me.room == null);
		enter();	// and in again
	}

	@Test
	public void playerInfoAndProps() throws Exception {
		Peer boss = new Peer("boss");	// a VIP, signed in through the lobby app
		while (boss.ssid == null) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(16);
		}
		signIn(boss);
		RoomScene room = enter();
		Peer alice = human("alice");
		alice.sit(0, 0, "");
		waitFor("Alice seated", () -> room.roomCenter.Desk(0).Seat(0).hasUser() != null);
		app.longPress(190, 183);	// desk 0, seat 0
		assertTrue(room.layout.infoDlg.isShown());
		assertEquals("Alice", room.layout.infoDlg.user.getNikename());
		app.tap(134, 521);	// a rose
		waitFor("rose given", () -> room.layout.msgText.getText().toString().equals("Boss 送给 Alice 一朵玫瑰"));
		assertEquals(0xffff0000, room.layout.msgText.getCurrentTextColor());
		assertEquals(4, room.meInroom.info.m_0_5_rose);
		app.longPress(190, 183);
		app.tap(118, 131);	// desk 0, seat 1, beside the dialog: closes it, and sits nowhere
		assertFalse(room.layout.infoDlg.isShown());
		app.waitMs(1000);
		assertNull(standIn.accounts.get("boss").desk);
		app.longPress(190, 183);
		app.tap(345, 521);	// kick: I am not at her desk
		waitFor("not kicked", () -> dialog("只能踢自己所在桌的玩家"));
	}

	// The ranks shown with a player: a rank file that doesn't read, or holds no ranks, gives no table,
	// and the built-in ranks stay.
	@Test
	public void rankFileWithoutRanksKeepsTheBuiltInOnes() {
		assertFalse(ReadGameXML.ReadInputStream(new ByteArrayInputStream("<dws><dw dw0=\"新兵\"/></dws>".getBytes())));
		assertFalse(ReadGameXML.ReadInputStream(new ByteArrayInputStream("<dws/>".getBytes())));
		assertEquals("列兵", ReadGameXML.GetJfname(0));
		assertEquals("上等兵", ReadGameXML.GetJfname(100));
	}

	@Test
	public void noticeShown() {
		signIn(new Lobby(standIn));
		RoomScene room = enter();
		assertNotEquals(View.VISIBLE, room.layout.msgText.getVisibility());
		standIn.notice("今晚十点维护");
		waitFor("notice", () -> room.layout.msgText.isShown()
			&& room.layout.msgText.getText().toString().equals("【小】系统[系统] : 今晚十点维护"));
		assertEquals(Color.rgb(89, 227, 248), room.layout.msgText.getCurrentTextColor());
	}
}
