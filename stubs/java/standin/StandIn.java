/*
 * Stand-ins for the servers the client talks to, not rebuilt servers: the config web server (HTTP
 * 18080), the login server (15000) and the room and game server (15001), all on 127.0.0.1 in this
 * JVM, for the host and the tests. They compute their answers from what the clients send. Files
 * are read from stubs/ (or the directory in the system property standin.dir): accounts.txt and
 * www/; the system property standin.gamesurl names another file (in www/, or a path) to serve as
 * gamesurl.xml. standin.pause sets the pause in ms before a move the server plays.
 */
package standin;

import game.GameDef.CUserAccount;
import game.GameDef.SessionID;
import game.Protocol.AG40.AuthSvr.ReqAuthPlayer;
import game.Protocol.AG40.AuthSvr.RespAuthPlayer;
import game.vtool.bistream;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import zalsatra.ReqJoinGame;
import zalsatra.ReqLeaveGame;

public class StandIn {
	/** The pause before a move the stand-in plays, as a player pauses; read each time. */
	public static long pause() {
		return Long.getLong("standin.pause", 1800);
	}

	static final Path DIR = new File(System.getProperty("standin.dir", "stubs")).toPath();
	public final Map<String, User> accounts = new HashMap<>();
	private final Map<String, User> sessions = new HashMap<>();
	private final Map<Long, Room> rooms = new HashMap<>();
	private final List<Closeable> open = new ArrayList<>();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r);
		t.setDaemon(true);
		return t;
	});
	long bots = 1900000000L;	// the client's robot range

	public static StandIn start() throws IOException {
		StandIn s = new StandIn();
		long cuid = 1000;
		for (String l : Files.readAllLines(DIR.resolve("accounts.txt"))) {
			String[] w = l.trim().split("\\s+");
			if (!w[0].startsWith("#") && w.length == 4)
				s.accounts.put(w[0], new User(++cuid, w[0], w[1], w[2], Integer.parseInt(w[3]), false));
		}
		s.sessions.put(new SessionID("00000000-0000-0000-0000-000000000001").toString(), s.accounts.get("debug"));
		s.listen(18080, true);
		s.listen(15000, false);
		s.listen(15001, false);
		return s;
	}

	public synchronized void stop() {
		timer.shutdownNow();
		for (Closeable c : open)
			try {
				c.close();
			} catch (IOException e) {
			}
		open.clear();
	}

	/** A board notice (the small horn) to every room user. */
	public synchronized void notice(String text) {
		for (Room r : rooms.values()) {
			r.toRoom(new Conn.Msg(22510, b -> {
				b.writeByte(0);
				b.writeUint64(0);
				b.writeUint64(r.ruid);
				b.writeString2("系统", 50);
				b.writeString2("系统", 50);
				b.writeString2(text, 100);
			}));
		}
	}

	/** ServerWillClose to every room and game connection. */
	public synchronized void serverClosing() {
		Conn.Msg m = new Conn.Msg(22015, b -> {
			b.writeByte(0);
			b.writeString2("服务器即将关闭", 300);
			b.writeInt(0);
		});
		for (Room r : rooms.values())
			for (User u : r.users) {
				if (u.conn != null)
					u.conn.send(m);
				if (u.game != null)
					u.game.send(m);
			}
	}

	/** Standalone: each console line is a notice, "close" sends the server-closing notice. */
	public static void main(String[] args) throws Exception {
		StandIn s = start();
		BufferedReader r = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String l; (l = r.readLine()) != null; )
			if (l.trim().equals("close"))
				s.serverClosing();
			else if (!l.isBlank())
				s.notice(l.trim());
		Thread.currentThread().join();
	}

	/** r, under the stand-in's lock, after ms. */
	public void later(Runnable r, long ms) {
		timer.schedule(() -> {
			synchronized (this) {
				try {
					r.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}, ms, TimeUnit.MILLISECONDS);
	}

	/** A fresh session of u, known to the room and game server. */
	synchronized String session(User u) {
		String s = new SessionID(UUID.randomUUID().toString()).toString();
		sessions.put(s, u);
		return s;
	}

	synchronized void handle(Conn c, int id, bistream b) {
		User u = c.user;
		switch (id) {
		case ReqAuthPlayer.XY_ID: {
			ReqAuthPlayer q = new ReqAuthPlayer();
			q.OnRead(b);
			User a = accounts.get(q.m_customerid);
			RespAuthPlayer r = new RespAuthPlayer();
			if (a == null || !a.pwd.equals(q.m_pwd)) {
				r.m_flag = 4;
				r.m_errmsg = "用户名或密码错误";
			} else {
				r.m_sessionid = new SessionID(session(a));
				r.acc = new CUserAccount();
				r.acc.m_userName = a.name;
				r.acc.m_userId = a.cuid;
				r.m_lastRuid = new long[5];
			}
			c.send(r);
			return;
		}
		case 22001: {
			SessionID sid = new SessionID("");
			sid.OnRead(b);
			long ruid = b.readUint64();
			u = sessions.get(sid.toString());
			if (u == null)	// invalid session
				c.send(new Conn.Msg(22002, o -> {
					o.writeByte(7);
					o.writeByte(1);
					o.writeString2("", 300);
				}));
			else
				rooms.computeIfAbsent(ruid, k -> new Room(this, k)).join(u, c);
			return;
		}
		case ReqJoinGame.XY_ID: {
			ReqJoinGame q = new ReqJoinGame();
			q.OnRead(b);
			u = sessions.get(q.m_sessionid.toString());
			if (u != null && u.desk != null) {
				c.user = u;
				c.game = true;
				u.game = c;
				u.desk.table.join(u);
			}
			return;
		}
		}
		if (u == null)
			return;
		if (!c.game && u.conn == c)
			u.room.message(u, id, b);
		else if (c.game && u.game == c)
			if (id == ReqLeaveGame.XY_ID)
				u.room.leaveSeat(u);
			else
				u.desk.table.message(u, id, b);
	}

	synchronized void dropped(Conn c) {
		open.remove(c);
		User u = c.user;
		if (u != null && !c.game && u.conn == c)
			u.room.leave(u);
		else if (u != null && c.game && u.game == c)
			u.room.leaveSeat(u);
	}

	private synchronized void add(Closeable c) {
		open.add(c);
	}

	private void listen(int port, boolean http) throws IOException {
		ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		add(ss);
		daemon(() -> {
			try {
				for (;;) {
					Socket so = ss.accept();
					if (http)
						daemon(() -> http(so));
					else {
						Conn c = new Conn(this, so);
						add(c);
						c.start();
					}
				}
			} catch (IOException e) {
			}
		});
	}

	// GET of a file in www/, the query ignored
	private void http(Socket so) {
		try (so) {
			BufferedReader r = new BufferedReader(
				new InputStreamReader(so.getInputStream(), StandardCharsets.ISO_8859_1));
			String name = r.readLine().split(" ")[1].replaceFirst("\\?.*", "").substring(1);
			for (String l; (l = r.readLine()) != null && !l.isEmpty(); )
				;
			if (name.equals("gamesurl.xml"))
				name = System.getProperty("standin.gamesurl", name);
			Path f = DIR.resolve("www").resolve(name);
			boolean ok = Files.isRegularFile(f);
			byte[] body = ok ? Files.readAllBytes(f) : new byte[0];
			String type = name.endsWith(".xml") ? "text/xml"
				: name.endsWith(".html") ? "text/html; charset=UTF-8" : "application/vnd.android.package-archive";
			OutputStream o = so.getOutputStream();
			o.write(("HTTP/1.0 " + (ok ? "200 OK" : "404 Not Found") + "\r\nContent-Type: " + type + "\r\nContent-Length: "
				+ body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			o.write(body);
		} catch (IOException | RuntimeException e) {
		}
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}
}
