package dkgm.fsquare;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import fendevo.CViewUnit;
import fendevo.MyDesk;
import fendevo.MySeat;

import host.App;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.Lobby;
import standin.StandIn;

import zalsatra.Peer;
import zalsatra.RspStartupGameInfo;

/**
 * Test helper: the stand-in servers and the app signed in through the lobby app; a user who enters the
 * first room and taps a seat, and what that user sees of the game screen (read from the app's scene);
 * another user at a desk.
 */
class Table {
	final StandIn servers;
	final App app;

	Table() throws Exception {
		System.setProperty("standin.pause", "60");
		servers = StandIn.start();
		app = new App(new Lobby(servers));
	}

	void close() {
		servers.stop();
		App.drain();
		System.clearProperty("standin.pause");
	}

	static Object get(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		throw new IllegalArgumentException(name);
	}

	/** The scene on screen: RoomListScene, RoomScene, GameScene. */
	String scene() {
		Object s = get(app.activity(), "currentScene");
		return s == null ? "" : s.getClass().getSimpleName();
	}

	FSquareGame game() {
		return (FSquareGame) get(app.activity(), "gameinterface");
	}

	selfView me() {
		return (selfView) game().player[0];
	}

	tableView table() {
		return game().tTableView;
	}

	/** The unit of selfView of that name, when it is on screen. */
	CViewUnit shownUnit(String name) {
		CViewUnit u = (CViewUnit) get(me(), name);
		return u != null && u.IsAttached() ? u : null;
	}

	/** The texts drawn on the game screen now. */
	List<String> shown() {
		List<String> out = new ArrayList<>();
		for (Object l : (List<?>) get(game().uiViewManager, "layers"))
			for (Object u : ((List<?>) get(l, "units")).toArray())
				if (u instanceof fendevo.CTextUnit || u instanceof myTextUnit)
					out.add((String) get(u, "sText"));
				else if (u instanceof myNotePad)
					out.add((String) get(u, "m_strNote"));
		return out;
	}

	/** Board cells (local frame) holding v. */
	int cells(int v) {
		int n = 0;
		for (byte[] r : me().m_ChessData)
			for (byte c : r)
				n += c == v ? 1 : 0;
		return n;
	}

	void tap(CViewUnit u) {
		Rect r = u.GetRect();
		app.tap(r.centerX(), r.centerY());
	}

	void tap(View v) {
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		app.tap(at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
	}

	/** Drags the picked piece by its hand board, steadily, and rests the finger before lifting it. */
	void place(int x1, int y1, int x2, int y2) {
		app.drag(x1, y1, x2, y2, 16, 14);
	}

	/** The screen point of board cell (row, col) of the local frame. */
	static int[] cell(int row, int col) {
		int g = rectSquare.chessGap;
		return new int[] { rectSquare.chessFirstPt.x + col * g + g / 2, rectSquare.chessFirstPt.y + row * g + g / 2 };
	}

	/** From the room list into the first room. */
	void enterRoom() {
		assertTrue(app.seen.toString(), app.waitFor(() -> scene().equals("RoomListScene")
			&& get(get(app.activity(), "roomListSc"), "rmBtnList") != null, 30000));
		app.waitMs(300);
		app.tap(136, 122);
		Object room = get(app.activity(), "roomScene");
		assertTrue(app.waitFor(() -> scene().equals("RoomScene") && get(room, "meInroom") != null
			&& get(get(room, "roomCenter"), "desks") != null, 10000));
	}

	/** Taps a seat of the room screen's desk (a free one sits down, a player's one watches). */
	void tapSeat(int desk, int seat) {
		Object room = get(app.activity(), "roomScene");
		MyDesk d = ((zalsatra.myRoom) get(room, "roomCenter")).Desk(desk);
		MySeat s = d.Seat(seat);
		int[] at = new int[2];
		((View) get(get(room, "layout"), "view")).getLocationOnScreen(at);
		app.tap(at[0] + d.GetRect().left + (int) s.centerX(), at[1] + d.GetRect().top + (int) s.centerY());
	}

	/** Into the first room and down at the seat: the game screen, Start shown. */
	void sit(int desk, int seat) {
		enterRoom();
		tapSeat(desk, seat);
		assertTrue(app.waitFor(() -> scene().equals("GameScene") && table() != null && shownUnit("m_btnStart") != null, 20000));
	}

	/** Another user's client, in the first room, seated at desk, seat and in the game there. */
	Peer peer(String name, int desk, int seat) {
		Peer p = new Peer(name);
		assertTrue(app.waitFor(() -> p.ssid != null, 5000));
		p.join();
		assertTrue(app.waitFor(() -> p.last(22002) != null, 5000));
		p.sit(desk, seat, "");
		assertTrue(app.waitFor(() -> p.last(23001) != null, 5000));
		p.play();
		assertTrue(app.waitFor(() -> p.last(RspStartupGameInfo.XY_ID) != null, 5000));
		return p;
	}

	/** Start; true when the game has begun. */
	boolean start() {
		tap(shownUnit("m_btnStart"));
		return app.waitFor(() -> table().m_GameState == constRes.GameState.GS_PLAY, 10000);
	}
}
