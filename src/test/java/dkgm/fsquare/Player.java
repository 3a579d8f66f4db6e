package dkgm.fsquare;

import game.GameDef.SessionID;
import game.Protocol.Protocol;
import game.Protocol.AG40.ReqEncrypt;
import game.Protocol.AG40.RspEncrypt;
import game.Protocol.AG40.AuthSvr.ReqAuthPlayer;
import game.Protocol.AG40.AuthSvr.RespAuthPlayer;
import game.vtool.ARACrypt;
import game.vtool.bistream;
import game.vtool.bostream;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Conn;

import zalsatra.ReqJoinGame;
import zalsatra.ReqPlayerAct;

/**
 * Test helper: another user's client on plain sockets, with the app's own codec (framing, ARACrypt and
 * message classes, as the stand-in's standin.Conn speaks it): signs in, enters a room, sits down at a
 * desk, gets ready and hands its seat to the server's trust. Keeps the ids and bodies it receives.
 */
class Player {
	static final long RUID = 4294967297L;	// the first room of stubs/www/roomurl.xml
	final List<Object[]> got = new CopyOnWriteArrayList<>();	// {id, body} of every message received
	SessionID ssid;
	Link room, game;

	Player(String name, String pwd) throws IOException {
		Link login = new Link(15000);
		ReqAuthPlayer q = new ReqAuthPlayer();
		q.m_clientype = 6;
		q.m_areaid = 9;
		q.m_loginmode = 1;
		q.m_customerid = name;
		q.m_pwd = q.m_encdata = pwd;
		login.send(q);
		RespAuthPlayer r = new RespAuthPlayer();
		r.OnRead(login.read(16005));
		ssid = r.m_sessionid;
		login.so.close();
		room = new Link(15001);
		room.send(new Conn.Msg(22001, b -> {	// ReqJoinRoom
			ssid.OnWrite(b);
			b.writeUint64(RUID);
			b.writeShort(0);
			b.writeInt(0);
			b.writeString2("", 50);
			b.writeString2("", 50);
		}));
		room.listen();
	}

	/** Sits at desk, seat and opens the game connection. */
	void sit(int desk, int seat) throws Exception {
		room.send(act(3, desk, seat));
		while (!has(23001))
			Thread.sleep(20);
		game = new Link(15001);
		ReqJoinGame j = new ReqJoinGame();
		j.m_sessionid = ssid;
		j.m_ruid = RUID;
		game.send(j);
		game.listen();
	}

	static ReqPlayerAct act(int action, int desk, int seat) {
		ReqPlayerAct a = new ReqPlayerAct();
		a.m_Action = action;
		a.m_TableID = desk;
		a.m_SitOrder = seat;
		a.m_PWD = "";
		return a;
	}

	/** The body of the last message with that id, or null. */
	bistream last(int id) {
		bistream b = null;
		for (Object[] m : got)
			if ((int) m[0] == id)
				b = (bistream) m[1];
		return b;
	}

	boolean has(int id) {
		for (Object[] m : got)
			if ((int) m[0] == id)
				return true;
		return false;
	}

	/** One connection: the key exchange, then enciphered frames. */
	class Link {
		final Socket so;
		final DataInputStream in;
		final ARACrypt crypt = new ARACrypt();
		final long[] key = new long[3];
		boolean keyed;

		Link(int port) throws IOException {
			so = new Socket("127.0.0.1", port);
			in = new DataInputStream(so.getInputStream());
			ReqEncrypt e = new ReqEncrypt();
			e.m_dwSeed = port == 15000 ? 1 : 2;
			send(e);
			RspEncrypt k = new RspEncrypt();
			k.OnRead(read(3));
			ByteBuffer b = ByteBuffer.wrap(k.m_Key).order(ByteOrder.LITTLE_ENDIAN);
			for (int i = 0; i < 3; i++)
				key[i] = b.getInt(i * 4) & 0xffffffffL;
			keyed = true;
		}

		byte[] crypt(byte[] p, int at) {
			if (keyed) {
				crypt.SetKey(key[0], key[1], key[2]);
				crypt.TransformByteArray(p, at, p.length - at);
			}
			return p;
		}

		synchronized void send(Protocol m) throws IOException {
			bostream b = new bostream();
			b.attach3(8192);
			b.writeUshort(m.xyid);
			m.OnWrite(b);
			int n = b.getlength(), h = n < 255 ? 1 : 3;
			byte[] f = new byte[h + n];
			System.arraycopy(b.getbuffer(), 0, f, h, n);
			crypt(f, h);
			f[0] = (byte) (h == 1 ? n : 0xff);
			if (h == 3) {
				f[1] = (byte) n;
				f[2] = (byte) (n >> 8);
			}
			so.getOutputStream().write(f);
		}

		/** The body of the next message with that id; the others are kept in got. */
		bistream read(int id) throws IOException {
			for (;;) {
				int n = in.readUnsignedByte();
				if (n == 0xff)
					n = in.readUnsignedByte() | in.readUnsignedByte() << 8;
				byte[] p = new byte[n];
				in.readFully(p);
				bistream b = new bistream();
				b.attach(crypt(p, 0));
				int x = b.readUshort();
				if (x == id)
					return b;
				got.add(new Object[] { x, b });
			}
		}

		void listen() {
			Thread t = new Thread(() -> {
				try {
					read(-1);
				} catch (IOException e) {
				}
			});
			t.setDaemon(true);
			t.start();
		}
	}
}
