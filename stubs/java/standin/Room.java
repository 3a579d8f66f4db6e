/*
 * Stand-in room server (not the real one): a room of DESKS desks and its users; join and leave,
 * sit, stand, watch, props and the VIP kick.
 */
package standin;

import game.GameDef.CRoomInfo;
import game.GameDef.CUserAccount;
import game.GameDef.CUserBhInfo;
import game.GameDef.CUserGameInfo;
import game.GameDef.CUserInfoEx;
import game.GameDef.CUserInfoN;
import game.Protocol.Protocol;
import game.Protocol.AG40.BatchTcpProtocol;
import game.vtool.bistream;

import java.util.ArrayList;
import java.util.List;

import zalsatra.DeskStateInfo;
import zalsatra.PlayerStateInfo;
import zalsatra.ReqPlayerAct;

public class Room {
	static final int DESKS = 8;
	public final StandIn s;
	public final long ruid;
	public final List<User> users = new ArrayList<>();
	public final Desk[] desks = new Desk[DESKS];

	Room(StandIn s, long ruid) {
		this.s = s;
		this.ruid = ruid;
		for (int i = 0; i < DESKS; i++)
			desks[i] = new Desk(this, i);
	}

	void join(User u, Conn c) {
		if (u.room != null)
			u.room.leave(u);
		CRoomInfo r = new CRoomInfo();
		r.m_ruid = ruid;
		r.m_szName = "房间" + (ruid & 0xffffffffL);
		r.m_curplayer = users.size() + 1;
		r.m_maxPlayer = 100;
		r.m_deskNum = DESKS;
		r.m_seatNum = 4;
		r.m_minGamePlayer = 1;
		r.m_isCanSay = 1;
		c.send(new Conn.Msg(22002, b -> {
			b.writeByte(0);
			b.writeByte(0);
			b.writeString2("", 300);
			r.OnWrite(b);
			b.writeUshort(0);
		}));
		c.send(batch(22004));
		c.user = u;
		u.conn = c;
		u.room = this;
		c.send(joined(u));
		for (User o : users)
			c.send(joined(o));
		c.send(batch(22009));
		for (Desk d : desks)
			if (d.state == 3 || !d.pwd.isEmpty())
				c.send(deskInfo(d));
		toRoom(joined(u));
		users.add(u);
	}

	void leave(User u) {
		leaveSeat(u);
		users.remove(u);
		u.room = null;
		u.conn = null;
		toRoom(left(u));
	}

	void message(User u, int id, bistream b) {
		switch (id) {
		case 22003:
			leave(u);
			break;
		case ReqPlayerAct.XY_ID:
			act(u, b);
			break;
		case 22513:
			prop(u, b);
			break;
		case 22514:
			kick(u, b);
			break;
		case 11020:
			u.set = b;
			break;
		}	// PlayerSet (11020) is kept, and it and the rest get no reply
	}

	private void act(User u, bistream b) {
		ReqPlayerAct q = new ReqPlayerAct();
		q.OnRead(b);
		if (q.m_Action == 2) {
			answer(u, 0);
			leaveSeat(u);
			return;
		}
		boolean sit = q.m_Action == 3;
		Desk d = desks[q.m_TableID];
		User o = d.seats[q.m_SitOrder];
		String pwd = q.m_PWD == null ? "" : q.m_PWD;
		// 7: stand up first, 21: seat taken, 28: no player to watch, 18: wrong password
		int f = u.desk != null && u.state > 2 ? 7
			: sit ? (o != null && (!o.bot || d.state == 3) ? 21 : 0)
			: (o == null || o.state < 6 ? 28 : 0);
		if (f == 0 && d.humans() && !d.pwd.equals(pwd))
			f = 18;
		answer(u, f);
		if (f != 0)
			return;
		leaveSeat(u);
		if (sit) {
			if (o != null)
				leaveSeat(o);	// the server-filled player gives up its seat
			if (!d.humans()) {
				d.owner = u;
				d.pwd = pwd;
				if (!pwd.isEmpty())
					deskState(d);
			}
			d.seats[q.m_SitOrder] = u;
			state(u, 2, d, q.m_SitOrder);
		} else {
			d.watchers.add(u);
			state(u, 5, d, q.m_SitOrder);
		}
		u.conn.send(new Conn.Msg(23001, m -> m.writeByte(1)));
	}

	private void answer(User u, int flag) {
		u.conn.send(new Conn.Msg(22506, b -> {
			b.writeByte(flag);
			b.writeString2("", 250);
		}));
	}

	private void prop(User u, bistream b) {
		b.readByte();
		b.readString2(100);
		b.readInt64();
		b.readString2(50);
		b.readInt();
		b.readInt();
		int pid = (int) b.readInt64();
		b.readInt();
		User t = find(b.readInt64());
		boolean ok = t != null && pid >= 0 && pid < u.props.length && u.props[pid] > 0;
		String text = !ok ? "" : u.nick + " 送给 " + t.nick
			+ (pid == 5 ? " 一朵玫瑰" : pid == 7 ? " 一个臭鸡蛋" : " 一块巧克力");
		Conn.Msg m = new Conn.Msg(22513, o -> {
			o.writeByte(ok ? 0 : 1);
			o.writeString2(text, 100);
			o.writeInt64(u.cuid);
			o.writeString2(u.nick, 50);
			o.writeInt(1);
			o.writeInt(0);
			o.writeInt64(pid);
			o.writeInt(0);
			o.writeInt64(t == null ? 0 : t.cuid);
			o.writeString2(t == null ? "" : t.nick, 50);
		});
		if (ok) {
			u.props[pid]--;
			toRoom(m);
		} else
			u.conn.send(m);
	}

	// VipUse: a VIP asks a lower one at the same desk, not playing, to leave the seat
	private void kick(User u, bistream b) {
		b.readByte();
		b.readInt();
		User t = find(b.readUint64());
		if (t != null && t.vip < u.vip && t.desk != null && t.desk == u.desk && t.state != 8)
			leaveSeat(t);
	}

	/** Stands u up (and out of its game), telling the room and the table. */
	public void leaveSeat(User u) {
		Desk d = u.desk;
		int seat = u.seat;
		if (d == null)
			return;
		boolean player = u.state != 5;
		if (player)
			d.seats[seat] = null;
		else
			d.watchers.remove(u);
		d.table.left(u);
		u.game = null;
		state(u, 0, null, 65535);
		if (u.bot) {
			users.remove(u);
			toRoom(left(u));
		}
		if (!player)
			return;
		// watchers of that seat, or of a desk left without people, go too
		for (User w : new ArrayList<>(d.watchers))
			if (w.seat == seat || !d.humans()) {
				if (w.game != null)
					w.game.send(new Conn.Msg(25010, m -> m.writeByte(0)));
				leaveSeat(w);
			}
		if (d.humans()) {
			for (User o : d.seats)
				if (d.owner == u && o != null && !o.bot)
					d.owner = o;
		} else {
			for (User o : d.seats)
				if (o != null)
					leaveSeat(o);
			d.owner = null;
			if (!d.pwd.isEmpty()) {
				d.pwd = "";
				deskState(d);
			}
		}
	}

	/** A server-filled player, seated ready at d, known to the room. */
	public User bot(Desk d, int seat) {
		User b = new User(++s.bots, "robot" + (s.bots % 1000), "", "Robot" + (seat + 1), 0, true);
		b.room = this;
		b.desk = d;
		b.seat = seat;
		b.state = 7;
		d.seats[seat] = b;
		toRoom(joined(b));
		users.add(b);
		return b;
	}

	/** The new state of u, seated at d (null: standing), to the room and the table. */
	public void state(User u, int st, Desk d, int seat) {
		Desk t = d != null ? d : u.desk;
		u.state = st;
		u.desk = d;
		u.seat = seat;
		PlayerStateInfo p = new PlayerStateInfo();
		p.m_cuid = u.cuid;
		p.m_state = st;
		p.m_tableid = d == null ? 65535 : d.id;
		p.m_sitorder = seat;
		toRoom(p);
		if (t != null)
			t.send(p);
	}

	/** The state and lock of d, to the room and the table. */
	public void deskState(Desk d) {
		DeskStateInfo i = deskInfo(d);
		toRoom(i);
		d.send(i);
	}

	private DeskStateInfo deskInfo(Desk d) {
		DeskStateInfo i = new DeskStateInfo();
		i.m_state = d.state;
		i.m_tableid = d.id;
		i.m_bpwd = d.pwd.isEmpty() ? 0 : 1;
		return i;
	}

	void toRoom(Protocol p) {
		for (User u : users)
			if (u.conn != null)
				u.conn.send(p);
	}

	User find(long cuid) {
		for (User u : users)
			if (u.cuid == cuid)
				return u;
		return null;
	}

	private static BatchTcpProtocol batch(int xyid) {
		BatchTcpProtocol b = new BatchTcpProtocol();
		b.m_flag = 1;
		b.m_xyid = xyid;
		return b;
	}

	// RoomUserJoined 22009
	private static Conn.Msg joined(User u) {
		return new Conn.Msg(22009, b -> {
			new CUserGameInfo().OnWrite(b);
			CUserAccount a = new CUserAccount();
			a.m_userName = u.name;
			a.m_userId = u.cuid & 0xffffffffL;
			a.OnWrite(b);
			CUserInfoN n = new CUserInfoN();
			n.m_cuid = u.cuid;
			n.m_0_5_rose = u.props[5];
			n.m_0_7_egg = u.props[7];
			n.m_0_8_strik = u.props[8];
			n.OnWrite(b);
			CUserInfoEx x = new CUserInfoEx();
			x.mcuid = u.cuid;
			x.m_ptName = u.nick;
			x.m_vipId = u.vip;
			x.OnWrite(b);
			new CUserBhInfo().OnWrite(b);
			b.writeByte(0);
			b.writeByte(0);
			b.writeShort(0);
			b.writeUshort(u.desk == null ? 65535 : u.desk.id);
			b.writeUshort(u.seat);
			b.writeSbyte(u.state);
		});
	}

	// RoomUserLeaved 22010
	private static Conn.Msg left(User u) {
		return new Conn.Msg(22010, b -> {
			b.writeUint64(u.cuid);
			b.writeString2(u.name, 50);
			b.writeShort(0);
			b.writeString2("", 250);
		});
	}
}
