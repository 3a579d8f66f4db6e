/*
 * Stand-in room and game server (not the real one): a user, from accounts.txt or a server-filled
 * player.
 */
package standin;

import game.vtool.bistream;

public class User {
	public final long cuid;
	public final String name, pwd, nick;
	public final int vip;
	public final boolean bot;	// a player the stand-in fills an empty seat with
	public final int[] props = { 0, 0, 0, 0, 0, 5, 0, 5, 5 };	// count by prop id: 5 rose, 7 egg, 8 chocolate
	public Room room;
	public Conn conn, game;	// room and game connection
	public Desk desk;	// seated or watching there
	public int seat = 65535, state;
	public bistream set;	// the last PlayerSet (11020), unread

	User(long cuid, String name, String pwd, String nick, int vip, boolean bot) {
		this.cuid = cuid;
		this.name = name;
		this.pwd = pwd;
		this.nick = nick;
		this.vip = vip;
		this.bot = bot;
	}
}
