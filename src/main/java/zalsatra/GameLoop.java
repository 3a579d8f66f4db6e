/*
 * Repeats a tick about every 10 ms. Each handled message calls impl.onPlay with the current
 * wall-clock time and reposts itself while running is true. stop only clears the flag, so the next
 * pending message sees false, does not repost, and the chain ends. The Handler is created when
 * GameLoop is constructed, which ties ticks to that thread's Looper; that thread must have one.
 */
package zalsatra;

import android.os.Handler;
import android.os.Message;

public class GameLoop {
	private IPlayImpl impl = null;
	private boolean running=false;
	private LoopHandler mRedrawHandler = new LoopHandler();
	public GameLoop(IPlayImpl _impl) {
		
		impl = _impl;
		
	}

	public void start() {
		
		stop();
		
		running = true;
		
		mRedrawHandler.sendMessageDelayed(mRedrawHandler.obtainMessage(0), 10);
	}
	
	public boolean isRuning() {
		return running;
		
	}
	
	public void stop() {
		running = false;
	}

	
	class LoopHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			
            // Clears any other queued ticks first. If start runs twice before a tick, two messages
            // are queued, and this keeps only one chain going.
            removeMessages(0);

            if (GameLoop.this.running) {            
	            long now = System.currentTimeMillis();
				
				impl.onPlay(now);
				
	            sendMessageDelayed(obtainMessage(0), 10);
            }
		}
	}
}
