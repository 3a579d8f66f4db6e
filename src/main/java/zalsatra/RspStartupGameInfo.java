/*
 * Holds what the client needs to start a game process under protocol 22500. That is a game server
 * address and port, a second address and port, process, room and desk ids, a desk state byte, four
 * display names, stnum, myst, a user id, a game name and a game type. OnWrite and OnRead walk
 * these fields in the same fixed order with the same widths and string sizes, so any added,
 * removed or resized field must be changed in both methods.
 */
package zalsatra;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

public class RspStartupGameInfo extends Protocol
{	
	public final static int XY_ID = 22500;
	public final static int MAX_LENGTH = 1024;
	

	public RspStartupGameInfo()  {
		super(XY_ID,MAX_LENGTH);
		this.Reset();
	}

	public void Reset() {

	}	
	
	
	public String serIP2;//游戏服务器IP
    public int serPort2;//游戏服务器端口
    public String serIP3;//游戏连接用的MCT服务器
    public int serPort3;//游戏连接用的MCT服务器端口
    public long suid;//服务器用查找游戏进程用的SUID
    public int gameId;//该游戏进程的GameID
    public int roomId;//该游戏进程的RoomID
    public int deskId;//该游戏桌子ID
    public int deskState;//桌子状态（共8位）；
    //%% 1: 无密码
    //%% 2: 无桌面输入密码功能
    //%% 12: 有密码但需要输入（只是保留供大厅使用的）
    //%% 其他
    public String szServer;//游戏显示的名字
    public String szRoom;//游戏房间显示的名字
    public String szTable;//游戏桌子显示的名字
    public String szArea;//区域
    public int stnum;
    public int myst;
    public long cuid;
    public String gamename;
	public int gametype;

	public void OnWrite(bostream os) {	
		os.writeString2(serIP2, 30);
		os.writeUshort(serPort2);
		os.writeString2(serIP3, 30);
		os.writeUshort(serPort3);
		// suid goes out through writeUint and back through readUint, not through the 64-bit calls
		// used for cuid further down.
		os.writeUint(suid);
		os.writeShort(gameId);
		os.writeShort(roomId);
		os.writeShort(deskId);
		// deskState is sent as a single byte, which fits the 8-bit state described on the field.
		os.writeByte(deskState);
		os.writeString2(szServer, 50);
		os.writeString2(szRoom, 50);
		os.writeString2(szTable, 50);
		os.writeString2(szArea, 50);
		os.writeShort(stnum);
		os.writeShort(myst);
		os.writeUint64(cuid);
		os.writeString2(gamename, 50);
		os.writeByte(gametype);
	}
	
	public void OnRead(bistream is) {			
		serIP2 = is.readString2(30);
		serPort2 = is.readUshort();
		serIP3 = is.readString2(30);
		serPort3 = is.readUshort();
		suid = is.readUint();
		gameId = is.readShort();
		roomId = is.readShort();
		deskId = is.readShort();
		deskState = is.readByte();
		szServer = is.readString2(50);
		szRoom = is.readString2(50);
		szTable = is.readString2(50);
		szArea = is.readString2(50);
		stnum = is.readShort();
		myst = is.readShort();
		cuid = is.readUint64();
		gamename = is.readString2(50);
		gametype = is.readByte();
	}			
}
