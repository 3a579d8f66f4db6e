package zalsatra;

import game.GameDef.SessionID;
import game.GameDev.GameConnectEvent;
import game.GameDev.GameSocket;
import game.GameDev.IProtocalImpl;
import game.Protocol.AG40.AuthSvr.ReqAuthPlayer;
import game.Protocol.AG40.AuthSvr.RespAuthPlayer;
import game.vtool.bistream;

import vio.syworld.IDkgmService;

/**
 * Another player for the room tests, on the app's own GameSocket and messages (its events run on the
 * main looper, so the test's frames drive it): signs in at the stand-in login server, then may join a
 * room, sit down and join the game there. Its session can also be handed to the app as the lobby app's.
 */
class Human extends IDkgmService.Stub implements IProtocalImpl {
	final String name;
	SessionID ssid;
	GameSocket so = new GameSocket(this), game;
	long ruid;
	boolean in;	// joined the room

	/** Signs in as name, whose password is the name too in stubs/accounts.txt. */
	Human(String name) {
		this.name = name;
		so.connect("127.0.0.1", 15000, 1);
	}

	@Override
	public void ProcessXY(GameConnectEvent e) {
		bistream b = new bistream();
		if (e.xydata != null)
			b.attach(e.xydata);
		if (e.xyid == 30001 && ssid == null) {
			ReqAuthPlayer q = new ReqAuthPlayer();
			q.m_clientype = 6;
			q.m_loginmode = 1;
			q.m_customerid = name;
			q.m_pwd = q.m_encdata = name;
			so.Send(q);
		} else if (e.xyid == 16005) {
			RespAuthPlayer r = new RespAuthPlayer();
			r.OnRead(b);
			ssid = r.m_sessionid;
			so.close();
		} else if (e.xyid == 30001 && e.target == game) {
			ReqJoinGame q = new ReqJoinGame();
			q.m_sessionid = ssid;
			q.m_ruid = ruid;
			game.Send(q);
		} else if (e.xyid == 30001) {
			ReqJoinRoom q = new ReqJoinRoom();
			q.m_ssid = ssid;
			q.m_ruid = ruid;
			so.Send(q);
		} else if (e.xyid == 22002)
			in = true;
	}

	void join(long room) {
		ruid = room;
		so = new GameSocket(this);
		so.connect("127.0.0.1", 15001, 1);
	}

	void sit(int desk, int seat, String pwd) {
		ReqPlayerAct q = new ReqPlayerAct();
		q.m_Action = ReqPlayerAct.CANSTART;	// 3: sit down, as RoomScene sends it
		q.m_TableID = desk;
		q.m_SitOrder = seat;
		q.m_PWD = pwd;
		so.Send(q);
	}

	/** Joins the game at its seat, as the app does when the game screen opens. */
	void play() {
		game = new GameSocket(this);
		game.connect("127.0.0.1", 15001, 2);
	}

	@Override
	public String getCurUserSession(String sdkkey) {
		return ssid.toString();
	}
}
