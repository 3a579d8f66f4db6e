/*
 * Runs a repeating tick on the Looper of the thread that builds it. start posts a message, and
 * each delivery calls impl.onPlay with the current time and reposts itself 10 ms later until stop
 * clears running.
 */
package game.login;

import android.os.Handler;
import android.os.Message;

/** 游戏主循环 */
public class GameLoop {

	private IPlayImpl impl = null;
	private boolean running = false;
	private LoopHandler mRedrawHandler = null;

	public GameLoop(IPlayImpl _impl) {
		mRedrawHandler = new LoopHandler();
		this.impl = _impl;
	}

	public void start() {
		stop();
		running = true;
		mRedrawHandler.sendMessageDelayed(mRedrawHandler.obtainMessage(0), 10);
	}

	public void stop() {
		running = false;
	}

	class LoopHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Drops any other pending tick, so calling start repeatedly leaves only one chain of
			// reposted messages.
			removeMessages(0);
			if (running) {
				long now = System.currentTimeMillis();
				impl.onPlay(now);
				sendMessageDelayed(obtainMessage(0), 10);
			}
		}
	}
}
