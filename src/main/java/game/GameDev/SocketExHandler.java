/*
 * Callbacks a SocketEx reports through: it calls OnConnect, OnReceive, SendNullPakageSrv, OnClose
 * and OnIoErrorHandler from its polling thread. OnReceive gets the buffered stream and must do the
 * reading itself.
 */
package game.GameDev;

import java.io.BufferedInputStream;

public interface SocketExHandler {
	public void 	OnAccept(Object sender, SocketEx pnSocket);
	public void 	OnConnect(Object sender);
	public void 	OnIoErrorHandler(Object sender);
	public void 	OnListen(Object sender);
	public void 	OnReceive(BufferedInputStream reader) throws Exception;
    public void 	SendNullPakageSrv(long pltime);
    public void 	OnClose(Object sender);
    
}
