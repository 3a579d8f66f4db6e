package zalsatra;

/**
 * One <room> of the room XML: its ruid (the high 32 bits name its server), its game flag and
 * the name shown for it.
 */
public class RoomData {
	private long ruid = 0;
	private String name = "";
	private String gameName = "";

	public long getRuid() {
		return ruid;
	}

	public void setRuid(long ruid) {
		this.ruid = ruid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
}
