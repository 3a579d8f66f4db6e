/*
 * Runs a protocol connection on an Android Handler. GameSocketRun hands out incoming events
 * through getFirstXieyi, and handleMessage drains them on the Handler's thread while reception is
 * unblocked. It answers 30002 itself and passes the other events to the IProtocalImpl. Send frames
 * outgoing protocols and writes them under the lock that guards the GameSocketRun reference.
 * connect stores the seed that is used when event 30000 arrives.
 */
package game.GameDev;

import android.os.Handler;
import android.os.Message;

import game.Protocol.AG40.ReqEncrypt;
import game.Protocol.CheckAct;
import game.Protocol.Protocol;
import game.Protocol.SocketConnect;
import game.vtool.bistream;
import game.vtool.bostream;

import java.util.concurrent.locks.ReentrantLock;

import zy.gameUtil.txtLogUtil;

public class GameSocket extends Handler {
	private GameSocketRun gamesocketRun;
	private int blockref = 0;
	private int insidemsg = 0;
	private ReentrantLock lock = new ReentrantLock();
	private IProtocalImpl impl;
	private int initseedTemp;

	public GameSocket(IProtocalImpl _impl) {
		impl = _impl;
	}

	@Override
	public void handleMessage(Message msg) {
		GameConnectEvent xieyi;
		// The lock is held only while fetching, so impl code can call Send or close during an
		// event. blockref is rechecked on each pass, so a BlockRecv inside ProcessXY stops the
		// drain after the current event.
		while (blockref == 0) {
			xieyi = null;
			lock.lock();
			if (gamesocketRun != null) {
				xieyi = gamesocketRun.getFirstXieyi();
			}
			lock.unlock();
			if (xieyi == null)
				break;

			// keep-alive check from the server: answer it and go on
			if (xieyi.xyid == 30002) {
				CheckAct ressg = new CheckAct();
				ressg.m_nActive = 0;
				this.Send(ressg);
				continue;
			}
			if (this.impl != null) {
				// insidemsg counts nested processing, and target points at this socket only for
				// the duration of the call.
				this.insidemsg++;
				xieyi.target = this;
				this.impl.ProcessXY(xieyi);
				xieyi.target = null;
				this.insidemsg--;
			}

			// connection established: request encryption with the stored seed
			if (xieyi.xyid == 30000) {
				bistream bis = new bistream();
				bis.attach(xieyi.xydata);

				SocketConnect connect = new SocketConnect();
				connect.OnRead(bis);
				if (connect.error == 0) {
					ReqEncrypt req = new ReqEncrypt();
					req.m_dwVer = 0;
					req.m_dwSeed = initseedTemp;

					int n = this.Send(req);
					if (n == -1)
						txtLogUtil.writeTxt("xyid:n" + n);
				}
			}
		}

	}

	public int BlockRecv() {
		this.blockref++;
		if (this.blockref == 0) {
			DoProcessXieyi r = new DoProcessXieyi();
			this.post(r);
		}
		return this.blockref;
	}

	/**
	 * Only the call that brings the count to 0 posts a drain. For example, two BlockRecv calls
	 * give 2, and of the two UnBlockRecv calls that follow, only the second posts one. A direct
	 * call zeroes the count at once.
	 */
	public int UnBlockRecv(boolean bDirect) {
		if (bDirect)
			this.blockref = 0;
		else
			this.blockref--;
		if (this.blockref == 0) {
			DoProcessXieyi r = new DoProcessXieyi();
			this.post(r);
		}
		return this.blockref;
	}

	public int UnBlockRecv() {
		return UnBlockRecv(false);
	}

	/**
	 * Any earlier GameSocketRun is closed before the new one connects. The lock is held
	 * throughout, so send and isConnected wait for the result.
	 */
	public int connect(String ip, int port,int seed) {
		initseedTemp=seed;
		this.lock.lock();
		if (this.gamesocketRun != null) {
			this.gamesocketRun.close();
		}
		this.gamesocketRun = new GameSocketRun(this);
		int n = gamesocketRun.connect(ip, port);
		this.lock.unlock();
		return n;
	}

	public void close() {
		this.lock.lock();
		if (this.gamesocketRun != null) {
			GameSocketRun tp = this.gamesocketRun;
			this.gamesocketRun = null;
			tp.close();
		}
		this.lock.unlock();
	}

	public int send(byte[] sndbyte, int offset, int nlenth) {
		int n = 0;
		this.lock.lock();
		if (this.gamesocketRun != null)
			n = this.gamesocketRun.writeBytes(sndbyte, offset, nlenth);
		else
			n = -1;
		this.lock.unlock();
		return n;
	}

	/**
	 * Frames a protocol as a 2-byte id followed by its body, in a buffer of maxlength + 2 bytes; a
	 * negative maxlength gives 252. Returns send's result, which is -1 when there is no
	 * connection.
	 */
	public int Send(Protocol xy) {
		int n = 0;
		int xyid = xy.xyid;
		int maxlength = xy.maxlength;
		if (maxlength < 0)
			maxlength = 250;
		bostream bos = new bostream();
		bos.attach3(maxlength + 2);
		bos.writeUshort(xyid);
		xy.OnWrite(bos);

		n = this.send(bos.getbuffer(), 0, bos.getlength());

		return n;
	}

	public boolean isConnected() {
		this.lock.lock();
		boolean n = this.gamesocketRun != null && this.gamesocketRun.isConnected();
		this.lock.unlock();
		return n;
	}

	/**
	 * Posted to this Handler so that a drain runs on its thread; handleMessage ignores the empty
	 * Message.
	 */
	private class DoProcessXieyi implements Runnable {
		@Override
		public void run() {
			Message msg = new Message();
			handleMessage(msg);
		}
	}

}
