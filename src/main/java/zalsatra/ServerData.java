package zalsatra;

/**
 * One <server> of the room XML: the room server whose suid is the high 32 bits of a room's ruid.
 */
public class ServerData {
	private long id = 0;
	private String name = "";
	private String ip = "";
	private int port = 0;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
