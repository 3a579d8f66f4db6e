/*
 * Callback that ProtocalImpl.dispatchEvent calls with each event.
 */
package game.GameDev;

public interface IProtocalImpl {
	public void ProcessXY(GameConnectEvent evt);	
}
