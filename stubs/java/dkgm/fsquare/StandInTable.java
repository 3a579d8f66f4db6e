/*
 * Stand-in game server (not the real one) for one desk of the stand-in room server: join, ready
 * and start, the moves checked and played with StandInRules, players of its own for the empty
 * seats, trust, time-outs, desk mode, chat, watchers and the result. In this
 * package to use the game's own message classes.
 */
package dkgm.fsquare;

import game.GameDef.CUserInfoEx;
import game.GameDef.CUserInfoN;
import game.vtool.bistream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Conn;
import standin.Desk;
import standin.Room;
import standin.StandIn;
import standin.User;
import zalsatra.GameUserJoined;
import zalsatra.ReqPlayerAct;
import zalsatra.RspStartupGameInfo;

public class StandInTable {
	private static final int[] ROLE = { 0, 1, 2, 3 };	// colour of each seat
	private final Room room;
	private final Desk desk;
	private StandInRules rules;	// null while no game runs
	private int turn, last, mode, step;	// step: counts starts, moves and ends, to drop stale timers
	private boolean timedOut;	// the turn has timed out
	private final boolean[] done = new boolean[4], trust = new boolean[4];
	private final boolean[][] used = new boolean[4][21];
	private XYGameCLPlay play = new XYGameCLPlay();	// the last move

	public StandInTable(Room room, Desk desk) {
		this.room = room;
		this.desk = desk;
	}

	/** u has joined on its game connection, as a player or (state 5) a watcher. */
	public void join(User u) {
		boolean see = u.state == 5;
		RspStartupGameInfo r = new RspStartupGameInfo();
		r.suid = 1;
		r.deskId = desk.id;
		r.deskState = desk.state;
		r.stnum = 4;
		r.myst = u.seat;
		r.cuid = u.cuid;
		r.gamename = "fsquare";
		u.game.send(r);
		if (!see)
			u.state = 6;
		u.game.send(joined(u, 1));
		for (User o : members())
			if (o != u) {
				u.game.send(joined(o, 0));
				if (o.game != null)
					o.game.send(joined(u, 0));
			}
		if (see) {
			u.game.send(new XYGameReady());
			u.game.send(data(u.seat));
		} else {
			room.state(u, 6, desk, u.seat);
			XYGameDBDesk k = new XYGameDBDesk();
			k.m_desk = (byte) desk.owner.seat;
			k.m_mode = (byte) mode;
			u.game.send(k);
		}
	}

	/** u has left the table (no longer in desk's seats or watchers). */
	public void left(User u) {
		if (!u.bot && u.game == null)
			return;
		Conn.Msg m = new Conn.Msg(22503, b -> {
			b.writeUint64(u.cuid);
			b.writeInt(0);
			b.writeInt(0);
			b.writeInt(0);
			b.writeString2("", 250);
		});
		// not to the watchers of a player's seat: their client would exit
		for (User o : members())
			if (o.game != null && (u.state == 5 || o.state != 5 || o.seat != u.seat))
				o.game.send(m);
		if (rules != null && u.state == 8)
			end();
	}

	public void message(User u, int id, bistream b) {
		switch (id) {
		case ReqPlayerAct.XY_ID: {
			ReqPlayerAct q = new ReqPlayerAct();
			q.OnRead(b);
			if (q.m_Action == 5 && rules == null && u.state == 6)
				ready(u);
			break;
		}
		case GameChatMsg.XY_ID: {
			GameChatMsg c = new GameChatMsg();
			c.OnRead(b);
			c.cuid = u.cuid;
			c.userId = u.nick;
			c.cs = 0;
			desk.send(c);
			break;
		}
		case XYGameDBTrust.XY_ID: {
			XYGameDBTrust t = new XYGameDBTrust();
			t.OnRead(b);
			if (rules == null || u.state != 8)
				break;
			trust[u.seat] = t.m_Trust != 0;
			t.m_who = (byte) u.seat;
			desk.send(t);
			if (trust[u.seat] && turn == u.seat)
				later(this::autoMove);
			break;
		}
		case XYGameDBMode.XY_ID: {
			XYGameDBMode d = new XYGameDBMode();
			d.OnRead(b);
			if (u == desk.owner && rules == null) {
				mode = d.m_mode;
				desk.send(d);
			}
			break;
		}
		case XYGameDBPlay.XY_ID: {
			XYGameDBPlay q = new XYGameDBPlay();
			q.OnRead(b);
			if (rules == null || u.seat != turn || u.state != 8)
				break;
			int piece = rules.pieceOf(turn, q.m_chess, q.m_chessX, q.m_chessY);
			if (piece >= 0 && rules.legal(turn, q.m_bordX, q.m_bordY, q.m_chess, q.m_chessX, q.m_chessY))
				apply(piece, q.m_bordX, q.m_bordY, q.m_chessX, q.m_chessY, q.m_chess);
			break;
		}
		case XYGameDBTimeOut.XY_ID: {
			XYGameDBTimeOut q = new XYGameDBTimeOut();
			q.OnRead(b);
			// every client repeats it each second: once a turn
			if (rules != null && q.m_who == turn && u.state == 8 && !timedOut) {
				timedOut = true;
				autoMove(step);
			}
			break;
		}
		}
	}

	private void ready(User u) {
		room.state(u, 7, desk, u.seat);
		for (User p : desk.seats)
			if (p != null && !p.bot && p.state != 7)
				return;
		for (int s = 0; s < 4; s++)
			if (desk.seats[s] == null) {
				User b = room.bot(desk, s);
				for (User o : members())
					if (o.game != null)
						o.game.send(joined(b, 0));
			}
		rules = new StandInRules(ROLE);
		turn = 0;
		last = 4;
		step++;
		timedOut = false;
		Arrays.fill(done, false);
		Arrays.fill(trust, false);
		for (boolean[] h : used)
			Arrays.fill(h, false);
		for (int s = 0; s < 4; s++)
			room.state(desk.seats[s], 8, desk, s);
		desk.state = 3;
		room.deskState(desk);
		for (User o : members())
			if (o.game != null) {
				XYGameStart g = new XYGameStart();
				g.m_color = (byte) ROLE[o.seat];
				g.m_whoPlay = (byte) turn;
				for (int s = 0; s < 4; s++)
					g.m_Role[s] = (byte) ROLE[s];
				o.game.send(g);
			}
		if (auto(turn))
			later(this::autoMove);
	}

	// the server plays for seat
	private boolean auto(int seat) {
		return desk.seats[seat].bot || trust[seat] || timedOut;
	}

	// the seat on turn plays its first legal move, if the server still plays for it
	private void autoMove(int n) {
		if (n != step || !auto(turn))
			return;
		int[] m = rules.firstMove(turn);
		apply(m[0], m[1], m[2], m[3], m[4], rules.firstMask);
	}

	// the seat on turn plays piece; to the table, with the seats left without a move, then the
	// next seat that can move (ascending) or the end
	private void apply(int piece, int x, int y, int w, int h, byte[][] mask) {
		int seat = turn;
		rules.place(seat, piece, x, y, mask);
		used[seat][piece] = true;
		XYGameCLPlay p = new XYGameCLPlay();
		p.m_LastPlayer = (byte) seat;
		p.m_ChessId = (byte) piece;
		p.m_bordX = (byte) x;
		p.m_bordY = (byte) y;
		p.m_chessX = (byte) w;
		p.m_chessY = (byte) h;
		for (int i = 0; i < 5; i++)
			p.m_Chess[i] = mask[i].clone();
		for (int i = 0; i < 20; i++)
			p.m_BordChess[i] = rules.board[i].clone();
		List<Integer> ends = new ArrayList<>();
		for (int s = 0; s < 4; s++)
			if (!done[s] && !rules.canMove(s)) {
				done[s] = true;
				ends.add(s);
			}
		turn = -1;
		for (int k = 1; k <= 4 && turn < 0; k++)
			if (!done[(seat + k) % 4])
				turn = (seat + k) % 4;
		p.m_whoPlayer = (byte) (turn < 0 ? seat : turn);
		play = p;
		last = seat;
		timedOut = false;
		step++;
		desk.send(p);
		for (int s : ends) {
			XYGameDBPlayEnd e = new XYGameDBPlayEnd();
			e.m_whoEnd = (byte) s;
			desk.send(e);
		}
		if (turn < 0)
			later(n -> end());
		else if (auto(turn))
			later(this::autoMove);
	}

	// after a player's pause, if nothing has happened meanwhile
	private void later(java.util.function.IntConsumer r) {
		int n = step;
		room.s.later(() -> {
			if (n == step)
				r.accept(n);
		}, StandIn.pause());
	}

	// ranks by squares left, fewest first; the score is the squares placed
	private void end() {
		XYGameEnd e = new XYGameEnd();
		int[] left = new int[4];
		Integer[] order = { 0, 1, 2, 3 };
		for (int s = 0; s < 4; s++)
			left[s] = rules.squaresLeft(s);
		Arrays.sort(order, (a, b) -> left[a] - left[b]);
		for (int s = 0; s < 4; s++) {
			e.m_index[s] = (byte) (int) order[s];
			e.m_sorce[s] = 89 - left[s];
			e.m_block[s] = (byte) left[s];
			e.m_result[s] = (byte) (left[s] == left[order[0]] ? 1 : 2);
		}
		rules = null;
		step++;
		desk.send(e);
		desk.state = 1;
		room.deskState(desk);
		for (int s = 0; s < 4; s++)
			if (desk.seats[s] != null)
				room.state(desk.seats[s], desk.seats[s].bot ? 7 : 6, desk, s);
	}

	// the players known to the game, then its watchers
	private List<User> members() {
		List<User> l = new ArrayList<>();
		for (User u : desk.seats)
			if (u != null && (u.bot || u.game != null))
				l.add(u);
		for (User u : desk.watchers)
			if (u.game != null)
				l.add(u);
		return l;
	}

	private static GameUserJoined joined(User u, int me) {
		GameUserJoined j = new GameUserJoined();
		j.cuid = u.cuid;
		j.m_customerid = u.name;
		j.m_nickname = u.nick;
		j.m_state = u.state;
		j.m_seat = u.seat;
		j.m_isme = me;
		j.ninfo = new CUserInfoN();
		j.ninfo.m_cuid = u.cuid;
		j.nxinfo = new CUserInfoEx();
		j.nxinfo.mcuid = u.cuid;
		j.nxinfo.m_ptName = u.nick;
		j.nxinfo.m_vipId = u.vip;
		return j;
	}

	// the table as the watcher of seat sees it
	private XYGameData data(int seat) {
		XYGameData g = new XYGameData();
		g.m_whoPlayer = (byte) Math.max(turn, 0);
		g.m_lstPlayer = (byte) (rules == null ? 4 : last);
		g.m_deskPlayer = (byte) desk.owner.seat;
		g.m_GameState = (byte) (rules == null ? 0 : 1);
		g.m_GameMode = (byte) mode;
		g.m_myColor = (byte) ROLE[seat];
		for (int i = 0; i < 20 && rules != null; i++)
			g.m_viewData[i] = rules.board[i].clone();
		for (int i = 0; i < 21; i++)
			g.m_chessState[i] = used[seat][i] ? 0 : 1;
		for (int s = 0; s < 4; s++) {
			g.m_Role[s] = (byte) ROLE[s];
			g.m_bTrust[s] = trust[s] ? 1 : 0;
			g.m_GameEnd[s] = done[s] ? 0 : 1;
			g.m_index[s] = (byte) s;
			String n = desk.seats[s] == null ? "" : desk.seats[s].nick;
			n.getChars(0, Math.min(16, n.length()), g.m_name[s], 0);
		}
		g.m_bordX = play.m_bordX;
		g.m_bordY = play.m_bordY;
		g.m_chessX = play.m_chessX;
		g.m_chessY = play.m_chessY;
		g.m_chess = play.m_Chess;
		return g;
	}
}
