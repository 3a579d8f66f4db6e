/*
 * Callback that GameLoop runs on each tick, with System.currentTimeMillis as now.
 */
package game.login;

public interface IPlayImpl {

	void onPlay(long now);

}
