/*
 * Runs a callback on a schedule, on the thread of this Handler. A java.util.Timer runs a TimerTask
 * that sends a message to this handler; handleMessage then calls impl.onTimer with the timer's id
 * and a new TimerEvent. Each schedule call cancels any earlier timer first.
 */
package game.GameDev;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class GameTimer extends Handler
{
	private ITimerImpl impl = null;
	private String idd = "";
	private Handler hd = null;
	private Timer tm;
    
	public GameTimer(ITimerImpl _impl, String id) 
	{
		impl = _impl;
		idd = id;
		// The task reads hd only when it runs, so it does not matter that the task field is
		// initialised before this constructor assigns hd.
		hd = this;
	}
	
	public void handleMessage(Message msg)
	{
		TimerEvent evt = new TimerEvent();
		if(impl != null)
		{
			impl.onTimer(idd, evt);
		}
			
	}
	
	TimerTask task = newTask();
	
	public void schedule(Date when)
	{
		cancel();
		tm = new Timer();
		tm.schedule(task, when);
	}
	
	public void schedule(long delay)
	{
		cancel();
		tm = new Timer();
		tm.schedule(task, delay);
	}
	
	public void schedule(long delay, long period)
	{
		cancel();
		tm = new Timer();
		tm.schedule(task, delay, period);
	}
	
	public void schedule(Date when, long period)
	{
		cancel();
		tm = new Timer();
		tm.schedule(task, when, period);
	}
	
	public void cancel()
	{
		if(tm != null)
		{
			tm.cancel();
			tm = null;
			// A TimerTask that has been scheduled cannot be scheduled again, so a fresh one is
			// made for the next schedule call.
			task = newTask();
		}	
	}

	private TimerTask newTask()
	{
		return new TimerTask()
		{
			public void run()
			{
				Message msg = new Message();
				msg.what = 0;
				hd.sendMessage(msg);
			}
		};
	}
}
