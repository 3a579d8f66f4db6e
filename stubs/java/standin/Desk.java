/*
 * Stand-in room server (not the real one): a desk of 4 seats, its password, watchers and game
 * table.
 */
package standin;

import dkgm.fsquare.StandInTable;
import game.Protocol.Protocol;

import java.util.ArrayList;
import java.util.List;

public class Desk {
	public final int id;
	public final User[] seats = new User[4];
	public final List<User> watchers = new ArrayList<>();
	public final StandInTable table;
	public User owner;	// the first sitter, who set the password
	public String pwd = "";
	public int state = 1;	// 1 idle, 3 playing

	Desk(Room room, int id) {
		this.id = id;
		table = new StandInTable(room, this);
	}

	/** To every game connection at the table. */
	public void send(Protocol p) {
		for (User u : seats)
			if (u != null && u.game != null)
				u.game.send(p);
		for (User u : watchers)
			if (u.game != null)
				u.game.send(p);
	}

	public boolean humans() {
		for (User u : seats)
			if (u != null && !u.bot)
				return true;
		return false;
	}
}
