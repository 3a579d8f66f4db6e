/*
 * Stand-in for the lobby app's session service: a session the stand-in login server opened for
 * account "lobby".
 */
package standin;

import vio.syworld.IDkgmService;

public class Lobby extends IDkgmService.Stub {
	private final String ssid;

	public Lobby(StandIn s) {
		ssid = s.session(s.accounts.get("lobby"));
	}

	@Override
	public String getCurUserSession(String sdkkey) {
		return ssid;
	}
}
