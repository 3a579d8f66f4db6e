/*
 * Start values of the message-id ranges for each server type, plus fixed ids for socket events.
 * The socket ids match the XY_ID of the Socket message classes.
 */
package game.Protocol;

/**
* ID号定义
*/
public class XYID_Protocol
{
	// 此处字段不能做修改
	
	public static final int CMDT_FIRST_COMMXY = 0 ;  // 通用逻辑服务ID
	public static final int CMDT_FIRST_LOGBACKXY = 8000 ;
	public static final int CMDT_FIRST_NDBXY = 12000 ;
	
	public static final int CMDT_FIRST_ADBXY = 14000 ;
	public static final int CMDT_FIRST_FUNBACKXY = 10000 ;
	public static final int CMDT_FIRST_CFGCENTERXY = 2000  ;
	
	
	public static final int CMDT_FIRST_MAINCENTERXY = 4000  ;
	public static final int CMDT_FIRST_SUBCENTERXY = 6000  ;
	
	public static final int CMDT_FIRST_DOWNSVRXY = 18000 ;
	public static final int CMDT_FIRST_MYLOBBYSHOPXY = 19000 ;
	public static final int CMDT_FIRST_TRANSBACKXY = 29000 ;
	/**
	 * The function-server range starts at 30000, the same value as CMDT_SOCKETCONNECT, so the five
	 * socket event ids 30000 to 30004 sit at the start of that range.
	 */
	public static final int CMDT_FIRST_FUNSVRXY = 30000 ;
	
	//游戏服务器协议
	public static final int CMDT_FIRST_GAMESVRXY = 22000 ;
	/**
	 * The room, game and game-logic ranges follow the game-server base of 22000 in steps of 1000:
	 * 23000, 24000 and 25000.
	 */
	public static final int CMDT_FIRST_GAMESVRROOMXY = 23000 ;
	public static final int CMDT_FIRST_GAMESVRGAMEXY = 24000 ;
	public static final int CMDT_FIRST_GAMELOGICTXY = 25000 ;
	public static final int CMDT_FIRST_AUTHSVRXY = 16000 ;

	//----------------------------------标准XYID(FUNSVR)-----------------------
	// Socket 连接情况
	public static final int CMDT_SOCKETCONNECT = 30000 ;
	// Socket 要求认证 ID 
	public static final int CMDT_SOCKETKEYED = 30001 ;
	// Socket 定时器
	public static final int CMDT_SOCKETTIMER = 30002 ;
	// Socket 断开
	public static final int CMDT_SOCKETCLOSE = 30003 ;
	// Socket 错误
	public static final int CMDT_SOCKETERROR = 30004 ;
}
