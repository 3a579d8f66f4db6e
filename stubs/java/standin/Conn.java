/*
 * Stand-in servers (not the real ones): the server end of one client connection, login, room or
 * game. Framing, key exchange and the per-frame ARACrypt, with the client's own
 * codec classes.
 */
package standin;

import game.Protocol.Protocol;
import game.Protocol.AG40.ReqEncrypt;
import game.Protocol.AG40.RspEncrypt;
import game.vtool.ARACrypt;
import game.vtool.bistream;
import game.vtool.bostream;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Random;
import java.util.function.Consumer;

public class Conn extends Thread implements Closeable {
	private final StandIn s;
	private final Socket so;
	private final DataInputStream in;
	private final ARACrypt crypt = new ARACrypt();
	private final long[] key = new long[3];
	private volatile boolean keyed;
	User user;
	boolean game;	// a game connection

	Conn(StandIn s, Socket so) throws IOException {
		this.s = s;
		this.so = so;
		so.setTcpNoDelay(true);
		in = new DataInputStream(new BufferedInputStream(so.getInputStream()));
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			for (;;) {
				byte[] p;
				int n = in.readUnsignedByte();
				if (n == 0xff) {
					p = new byte[255];
					in.readFully(p, 0, 2);
					int l = (p[0] & 0xff) | (p[1] & 0xff) << 8;
					// the client sends a 255-byte payload with the short header ff;
					// only a chat is that long
					byte[] id = keyed ? crypt(Arrays.copyOf(p, 2)) : p;
					if (l < 256 || ((id[0] & 0xff) | (id[1] & 0xff) << 8) == 24001)
						in.readFully(p, 2, 253);
					else
						in.readFully(p = new byte[l]);
				} else
					in.readFully(p = new byte[n]);
				if (keyed)
					crypt(p);
				bistream b = new bistream();
				b.attach(p);
				int id = b.readUshort();
				if (id == ReqEncrypt.XY_ID) {
					RspEncrypt k = new RspEncrypt();
					k.m_Key = new byte[12];
					new Random().nextBytes(k.m_Key);
					ByteBuffer kb = ByteBuffer.wrap(k.m_Key).order(ByteOrder.LITTLE_ENDIAN);
					for (int i = 0; i < 3; i++)
						key[i] = kb.getInt(i * 4) & 0xffffffffL;
					send(k);
					keyed = true;
				} else
					try {
						s.handle(this, id, b);
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
			}
		} catch (IOException e) {
		} finally {
			close();
			s.dropped(this);
		}
	}

	private byte[] crypt(byte[] p) {
		synchronized (crypt) {
			crypt.SetKey(key[0], key[1], key[2]);
			crypt.TransformByteArray(p, 0, p.length);
		}
		return p;
	}

	public void send(Protocol m) {
		bostream b = new bostream();
		b.attach3(8192);
		b.writeUshort(m.xyid);
		m.OnWrite(b);
		int n = b.getlength(), h = n < 255 ? 1 : 3;
		byte[] f = new byte[h + n];
		System.arraycopy(b.getbuffer(), 0, f, h, n);
		if (keyed)
			synchronized (crypt) {
				crypt.SetKey(key[0], key[1], key[2]);
				crypt.TransformByteArray(f, h, n);
			}
		f[0] = (byte) (h == 1 ? n : 0xff);
		if (h == 3) {
			f[1] = (byte) n;
			f[2] = (byte) (n >> 8);
		}
		try {
			synchronized (so) {
				so.getOutputStream().write(f);
			}
		} catch (IOException e) {
			close();
		}
	}

	@Override
	public void close() {
		try {
			so.close();
		} catch (IOException e) {
		}
	}

	/** A message written by w, for those whose client classes are not public. */
	public static class Msg extends Protocol {
		private final Consumer<bostream> w;

		public Msg(int id, Consumer<bostream> w) {
			super(id, 0);
			this.w = w;
		}

		@Override
		public void OnWrite(bostream b) {
			w.accept(b);
		}
	}
}
