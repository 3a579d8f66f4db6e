package dkgm.fsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.KeyEvent;

import fendevo.CBtnBase;
import fendevo.UtBsaeImg;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalsatra.Peer;

import zy.gameUtil.AssetsSoundManager;

// Playing a game at a desk of the stand-in game server, whose own players fill the other seats.
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	Table t;

	@Before
	public void setUp() throws Exception {
		t = new Table();
	}

	@After
	public void tearDown() {
		t.close();
	}

	// Start, own colour and corner, the turn timer; a piece picked from the scrolled strip, turned, flipped,
	// dragged to the corner and confirmed lands as shown; the others' pieces land; on trust to the end: the
	// no-move notice, the result with names, squares left, ranks and scores; OK and Start begin a second
	// game, whose turn runs out and is played by the server.
	@Test
	public void playsAGameFromStartToItsResult() {
		t.sit(0, 0);
		assertTrue(t.start());
		selfView me = t.me();
		assertEquals(0, t.table().m_ChessColor);	// yellow
		assertEquals(5, me.m_ChessData[19][0]);	// the hint on the own corner
		assertEquals(GameTimer.ID_TIMER_PLAY, me.m_timer.GetTimerID());
		int time = me.m_timer.m_nTimeNum;
		t.app.waitMs(1100);
		assertTrue(me.m_timer.m_nTimeNum < time);
		// the strip scrolls left; the L of four, then two swipes: down turns it, sideways flips it
		Rect l4 = new Rect(me.m_HandChessImg[5].GetRect());
		t.app.drag(400, 678, 200, 678, 10);
		assertTrue(me.m_HandChessImg[5].GetRect().left < l4.left);
		t.tap(me.m_HandChessImg[5]);
		t.app.drag(350, 150, 350, 300, 5);
		t.app.drag(250, 100, 400, 100, 5);
		t.place(229, 238, Table.cell(19, 0)[0], Table.cell(19, 0)[1]);
		assertTrue(me.m_btnConfirm.IsVisable());
		t.tap(me.m_btnConfirm);
		// #. / #. / ## on the own corner: the server's move puts it on the board
		assertTrue(t.app.waitFor(() -> me.m_ChessData[19][1] == 1, 5000));
		assertEquals(1, me.m_ChessData[17][0]);
		assertEquals(1, me.m_ChessData[18][0]);
		assertEquals(1, me.m_ChessData[19][0]);
		assertEquals(4, t.cells(1));
		assertFalse(me.m_HandChessImg[5].IsAttached());
		assertTrue(t.app.waitFor(() -> t.cells(2) > 0 && t.cells(3) > 0 && t.cells(4) > 0, 10000));
		// trust plays the rest; every seat runs out of moves
		t.app.key(KeyEvent.KEYCODE_MENU);
		t.tap(t.game().menuDisplay.trustBtn);
		// a seat out of moves: its notice holds the next move for five seconds
		assertTrue(t.app.waitFor(() -> me.m_mukexiaImg != null, 180000));
		int placed = t.cells(1) + t.cells(2) + t.cells(3) + t.cells(4);
		t.app.waitMs(4000);
		assertEquals(placed, t.cells(1) + t.cells(2) + t.cells(3) + t.cells(4));
		Set<String> seen = new LinkedHashSet<>();
		assertTrue(t.app.waitFor(() -> {
			seen.addAll(t.shown());
			return t.table().m_GameEnd.isAttached();
		}, 180000));
		assertTrue(seen.toString(), seen.contains("Lobb..") || seen.contains("Robo.."));	// no move left
		CGameEnd end = t.table().m_GameEnd;
		List<String> shown = t.shown();
		HashMap<Integer, Integer> left = new HashMap<>();
		for (int s = 0; s < 4; s++) {
			assertTrue(shown.contains(t.game().m_strName[s]));
			int n = Integer.parseInt((String) Table.get(end.m_Block[s], "sText"));
			assertEquals("+" + (89 - n), Table.get(end.m_sorce[s], "sText"));
			left.put((int) end.m_eindex[s], n);
		}
		for (int row = 1; row < 4; row++)
			assertTrue(left.toString(), left.get(row - 1) <= left.get(row));
		// back from trust (or OK would leave the table), then OK: Start again
		t.app.key(KeyEvent.KEYCODE_MENU);
		t.tap(t.game().menuDisplay.trustBtn);
		t.tap(end.m_btnclose);
		assertFalse(end.isAttached());
		assertNotNull(t.shownUnit("m_btnStart"));
		assertTrue(t.start());
		assertEquals(0, t.cells(1) + t.cells(2) + t.cells(3) + t.cells(4));
		assertTrue(me.m_HandChessImg[5].IsAttached());
		// the turn clock runs out (moved on here): the time-out goes, the server plays for this seat
		me.m_timer.m_dwEndTime = System.currentTimeMillis();
		assertTrue(t.app.waitFor(() -> me.m_ChessData[19][0] == 1, 5000));
		for (String s : new String[] { "kaishi", "anjian", "jifanghuihua", "xuanqizi", "quaifangxiang", "xiaqi" })
			assertTrue(s, ((HashMap<?, ?>) Table.get(AssetsSoundManager.getInstance(), "sounds")).containsKey("soundRes/" + s + ".ogg"));
	}

	// Confirm is offered for a domino lying on the corner; a swipe turns it upright about the hand board's
	// centre, and Confirm puts it where it is drawn.
	@Test
	public void aTurnedPieceLandsWhereItIsShown() {
		t.sit(0, 0);
		assertTrue(t.start());
		selfView me = t.me();
		t.tap(me.m_HandChessImg[1]);
		t.place(229, 238, Table.cell(19, 0)[0], Table.cell(19, 0)[1]);
		assertTrue(me.m_btnConfirm.IsVisable());
		t.app.drag(350, 150, 350, 300, 5);
		Set<String> drawn = new TreeSet<>();
		for (UtBsaeImg[] r : me.m_ChessTurn.m_ChessImage)
			for (UtBsaeImg c : r)
				if (c.IsAttached())
					drawn.add((c.GetRect().top - rectSquare.chessFirstPt.y) / rectSquare.chessGap + ","
						+ (c.GetRect().left - rectSquare.chessFirstPt.x) / rectSquare.chessGap);
		assertEquals("[18,0, 19,0]", drawn.toString());
		assertTrue(me.m_btnConfirm.IsVisable());
		t.tap(me.m_btnConfirm);
		assertTrue(t.app.waitFor(() -> t.cells(1) == 2, 5000));
		assertEquals(1, me.m_ChessData[18][0]);
		assertEquals(1, me.m_ChessData[19][0]);
	}

	// The client's own rule: a first piece away from the own corner gets no Confirm; on the corner it does.
	@Test
	public void aFirstPieceOffTheCornerIsRefused() {
		t.sit(0, 0);
		assertTrue(t.start());
		selfView me = t.me();
		t.tap(me.m_HandChessImg[1]);
		t.place(229, 238, Table.cell(10, 10)[0], Table.cell(10, 10)[1]);
		assertFalse(me.m_btnConfirm.IsVisable());
		t.place(Table.cell(10, 10)[0], Table.cell(10, 10)[1], Table.cell(19, 0)[0], Table.cell(19, 0)[1]);
		assertTrue(me.m_btnConfirm.IsVisable());
	}

	// The first at a desk owns it: mode buttons, solo chosen; a tap on team goes to the server, which
	// tells the table (here a second user's client at the desk).
	@Test
	public void theDeskOwnerChoosesTheMode() {
		t.sit(0, 0);
		Peer bob = t.peer("bob", 0, 1);
		assertTrue(t.app.waitFor(() -> bob.last(XYGameDBDesk.XY_ID) != null, 5000));
		assertEquals(0, bob.last(XYGameDBDesk.XY_ID).readByte());	// the owner's seat
		CBtnBase solo = (CBtnBase) t.shownUnit("m_btnRoleGe"), team = (CBtnBase) t.shownUnit("m_btnRoleDan");
		assertFalse(solo.IsEnable());
		assertTrue(team.IsEnable());
		t.tap(team);
		assertTrue(t.app.waitFor(() -> bob.last(XYGameDBMode.XY_ID) != null, 5000));
		assertEquals(1, bob.last(XYGameDBMode.XY_ID).readByte());
		assertEquals(1, t.me().m_GameMode);
		assertTrue(((CBtnBase) t.shownUnit("m_btnRoleGe")).IsEnable());
		assertFalse(((CBtnBase) t.shownUnit("m_btnRoleDan")).IsEnable());
	}

	// A second user's client plays (the server plays its seat on trust); this user taps that seat in the
	// room and watches: the moves land on the watcher's board.
	@Test
	public void aWatcherSeesTheMovesLand() {
		System.setProperty("standin.pause", "300");
		t.enterRoom();
		Peer alice = t.peer("alice", 0, 0);
		alice.game.Send(Peer.act(5, 0, 0));
		assertTrue(t.app.waitFor(() -> alice.last(XYGameStart.XY_ID) != null, 5000));
		XYGameDBTrust trust = new XYGameDBTrust();
		trust.m_Trust = 1;
		alice.game.Send(trust);
		t.tapSeat(0, 0);
		assertTrue(t.app.waitFor(() -> t.scene().equals("GameScene") && t.table() != null
			&& t.game().GetMyInfo() != null && t.game().GetMyInfo().IsSeeer(), 20000));
		t.app.waitMs(1000);
		int placed = 400 - t.cells(0) - t.cells(5);
		assertTrue(t.app.waitFor(() -> 400 - t.cells(0) - t.cells(5) >= placed + 12, 15000));
	}
}
