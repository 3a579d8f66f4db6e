/*
 * Callbacks for socket events: listen, connect, accept of a SocketEx, and close, each receiving a
 * proxy.
 */
package game.vtool;

import game.GameDev.SocketEx;

/**
 * AppSocketHandler 应用socket接口
 */
public interface AppSocketHandler
{
	public void OnListen(Object proxy);
	public void OnConnect(Object proxy);
	public void OnAccept(Object proxy, SocketEx accept);
	public void OnClose(Object proxy);
}
