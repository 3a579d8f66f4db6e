package zalsatra;

import game.GameDef.SessionID;
import game.GameDev.GameConnectEvent;
import game.GameDev.GameSocket;
import game.GameDev.IProtocalImpl;
import game.Protocol.SocketKeyed;
import game.Protocol.AG40.AuthSvr.ReqAuthPlayer;
import game.Protocol.AG40.AuthSvr.RespAuthPlayer;
import game.vtool.bistream;

import java.util.ArrayList;
import java.util.List;

import vio.syworld.IDkgmService;

/**
 * Another user's client for the tests, on the app's own GameSocket and messages (its events run on the
 * main looper, so the test's frames drive it): signs in at the stand-in login server, then may join the
 * first room, sit down and join the game there. Keeps the ids and bodies it receives. Its session can
 * also be handed to the app as the lobby app's.
 */
public class Peer extends IDkgmService.Stub implements IProtocalImpl {
	static final long ROOM1 = 4294967297L;	// the first room of stubs/www/roomurl.xml
	final String name;
	final List<Object[]> got = new ArrayList<>();	// {id, body} of every message received
	public SessionID ssid;
	public GameSocket so = new GameSocket(this), game;

	/** Signs in as name, whose password is the name too in stubs/accounts.txt. */
	public Peer(String name) {
		this.name = name;
		so.connect("127.0.0.1", 15000, 1);
	}

	@Override
	public void ProcessXY(GameConnectEvent e) {
		bistream b = new bistream();
		if (e.xydata != null)
			b.attach(e.xydata);
		if (e.xyid == SocketKeyed.XY_ID && ssid == null) {
			ReqAuthPlayer q = new ReqAuthPlayer();
			q.m_clientype = 6;
			q.m_loginmode = 1;
			q.m_customerid = name;
			q.m_pwd = q.m_encdata = name;
			so.Send(q);
		} else if (e.xyid == RespAuthPlayer.XY_ID) {
			RespAuthPlayer r = new RespAuthPlayer();
			r.OnRead(b);
			ssid = r.m_sessionid;
			so.close();
		} else if (e.xyid == SocketKeyed.XY_ID && e.target == game) {
			ReqJoinGame q = new ReqJoinGame();
			q.m_sessionid = ssid;
			q.m_ruid = ROOM1;
			game.Send(q);
		} else if (e.xyid == SocketKeyed.XY_ID) {
			ReqJoinRoom q = new ReqJoinRoom();
			q.m_ssid = ssid;
			q.m_ruid = ROOM1;
			so.Send(q);
		} else
			got.add(new Object[] { e.xyid, b });
	}

	/** The body of the last message with that id, or null. */
	public bistream last(int id) {
		bistream b = null;
		for (Object[] m : got)
			if ((int) m[0] == id)
				b = (bistream) m[1];
		return b;
	}

	/** Joins the first room (22002 when in). */
	public void join() {
		so = new GameSocket(this);
		so.connect("127.0.0.1", 15001, 1);
	}

	/** Sits down at desk, seat (23001 when seated). */
	public void sit(int desk, int seat, String pwd) {
		ReqPlayerAct q = act(ReqPlayerAct.CANSTART, desk, seat);	// 3: sit down, as RoomScene sends it
		q.m_PWD = pwd;
		so.Send(q);
	}

	public static ReqPlayerAct act(int action, int desk, int seat) {
		ReqPlayerAct a = new ReqPlayerAct();
		a.m_Action = action;
		a.m_TableID = desk;
		a.m_SitOrder = seat;
		a.m_PWD = "";
		return a;
	}

	/** Joins the game at its seat, as the app does when the game screen opens (22500 when in). */
	public void play() {
		game = new GameSocket(this);
		game.connect("127.0.0.1", 15001, 2);
	}

	@Override
	public String getCurUserSession(String sdkkey) {
		return ssid.toString();
	}
}
