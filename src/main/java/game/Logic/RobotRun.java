/*
 * Runs a daemon polling thread that takes the next robot event from the GameSvr every 10 ms and
 * posts it to the gameRobot handler. connect starts the thread; calling it again while running
 * returns -12, and success returns 1. close clears the running flag and waits for the thread to
 * end. Until setSvrHandler supplies a server, the loop only sleeps.
 */
package game.Logic;

import android.util.Log;

import game.GameDev.GameConnectEvent;

import java.util.concurrent.locks.ReentrantLock;

public class RobotRun implements Runnable {
	private gameRobot handler = null;
	private GameSvr data = null;

	/**
	 * Marked volatile so the polling loop sees close's change without taking the lock.
	 */
	private volatile boolean running = false;
	private Thread curThread = null;

	private ReentrantLock lockXieyiList = new ReentrantLock();

	public RobotRun(gameRobot hd) {
		handler = hd;
	}

	public void setSvrHandler(GameSvr _data) {
		data = _data;
	}

	public void run() {
		while (running) {
			if (data != null) {
				// Holding the lock across the take and post makes close wait for a delivery in
				// progress before it clears running.
				lockXieyiList.lock();
				GameConnectEvent Evt = data.getRobotFirstXieyi();

				if (Evt != null) {
					handler.post(Evt);
				}
				lockXieyiList.unlock();
			}

			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	public int connect() {
		int i = -1;
		if (running) {
			i = -12;
		} else {
			running = true;
			curThread = new Thread(this, "Robot_NoitfyThread");
			curThread.setDaemon(true);
			curThread.start();
			i = 1;
		}

		return i;
	}

	public void close() {
		lockXieyiList.lock();
		// After clearing the flag, close waits in 100 ms steps until the thread is no longer
		// alive, without the lock, which the thread may be waiting for.
		running = false;
		lockXieyiList.unlock();
		Log.d("RobotRun","as1");
		if (curThread != null) {
			while (curThread.isAlive()) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			try{
				curThread.stop();
				curThread = null;
			} catch (Exception e) {

			}
			
		}
	}

	public boolean isConnected() {
		return running && curThread != null && curThread.isAlive();
	}
}
