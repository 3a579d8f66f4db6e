/*
 * Holds a flag next to a GameConnectEvent, both public and initially false/null.
 */
package game.GameDev;

public class GameSocketXyTemp {
	public Boolean bxy = false;
	public GameConnectEvent Evt = null;
}
