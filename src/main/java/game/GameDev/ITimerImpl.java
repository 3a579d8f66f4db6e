/*
 * Callback that GameTimer calls on each tick, with the timer's id.
 */
package game.GameDev;

public interface ITimerImpl {
	public void onTimer(String id, TimerEvent evt);	
}
