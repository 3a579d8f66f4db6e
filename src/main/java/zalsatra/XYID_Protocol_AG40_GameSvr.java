/*
 * Command IDs for messages exchanged with the game server. A Protocol subclass passes one as XY_ID
 * to its superclass constructor, as UserInfoChanged, VipUse and ZeroJfMsg do. Every value here is
 * distinct, and none clashes with the 23xxx room or 24xxx game constants.
 */
package zalsatra;

class XYID_Protocol_AG40_GameSvr {      
	public static final int CMDT_FIRST_CLIENT_GAME  =11000;       
		 
	/**
	 * Request and response IDs here mostly come in consecutive pairs, such as REQ 22001 and RSP
	 * 22002.
	 */
	public static final int CMDT_REQJOINROOM        =22001;
	public static final int CMDT_RSPJOINROOM        =22002;	
	public static final int CMDT_ROOMUSERJOINED     =22200;
	
	public static final int CMDT_REQLEAVEROOM       =22003;
	public static final int CMDT_RSPDESKADDINS      =22004;
	public static final int CMDT_RSPMYPROP          =22005;
	public static final int CMDT_RSPMYTASK          =22006;
	public static final int CMDT_RSPMYBHINFO        =22007;
	public static final int CMDT_RSPMYOTHINFO       =22008;
	
	public static final int CMDT_ROOMUSERJOINED1    =22009; 
	public static final int CMDT_ROOMUSERLEAVED     =22010;//用户离开房间	
	
	public static final int CMDT_REQJOINGAME        =22011;
	public static final int CMDT_RSPJOINGAME        =22012;
	public static final int CMDT_REQLEAVEGAME       =22013;
	
	public static final int CMDT_KICKEDFROMROOM     =22014;
	public static final int CMDT_SERVERWILLCLOSE    =22015;

	public static final int CMDT_ROBOTADMIN         =22016;
	public static final int CMDT_RSPROBOTADMIN      =22017;
	
	/**
	 * The declarations are not in numeric order: 22019 and 22021 come before 22020, and 22018 is
	 * declared near the end.
	 */
	public static final int CMDT_ROBOTADMIN2        =22019;
	public static final int CMDT_GETGAMEEV          =22021;	
	public static final int CMDT_USERINFOCHANGED    =22020;
		
	//plaza	
	public static final int CMDT_RSPSTARTUPGAMEINFO = 22500;	
	public static final int CMDT_RSPGAMERULEMSG		= 22501;//游戏规则
    
	//game
	public static final int CMDT_GAMEUSERJOINED     =22502;//其他玩家进入桌子
	public static final int CMDT_GAMEUSERLEAVED     =22503;//其他玩家离开桌子
	public static final int CMDT_PLAYERSTATEINFO    =22504;//用户状态
	public static final int CMDT_REQPLAYERACT       =22505;//服务器向客户端请求动作
	public static final int CMDT_RESPPLAYERACT      =22506;//客户端发出的动作命令
														  
	public static final int CMDT_DESKSTATEINFO      =22507;//桌子上基本状态消息 
	public static final int CMDT_PLAYERNUMINFO      =22508;//人数消息 
	
	public static final int CMDT_POPMSG             =22509;//返回消息
	public static final int CMDT_SMLBOARDMSG        =22510;//小喇叭
	public static final int CMDT_ZEROJF             =22511;//0积分变化

	public static final int CMDT_BIGBOARDMSG        =22512;//大喇叭
	public static final int CMDT_USEPROP            =22513;//使用辅助物品
	/**
	 * No constant here uses 22515.
	 */
	public static final int CMDT_VIPUSE            =22514;//VIP功能 
											  
	
	public static final int CMDT_AUTOCOMBATSTATE   = 22516;  
	public static final int CMDT_REQMATCHORDER   = 22517;
	public static final int CMDT_RSPMATCHORDER   = 22518;
	public static final int CMDT_MYMATCHORDER   = 22519;
	
	
	public static final int CMDT_SIGNUPMATCH   = 22520;
	public static final int CMDT_SIGNUPMATCHRESAULT   = 22521;
	
	/**
	 * These IDs fall outside the 22xxx sequence above.
	 */
	public static final int CMDT_MANAGEPLAYER 	= 22018;
	public static final int CMDT_ADDUSERRELATION 	= 19024;//设置关系
	public static final int CMDT_PLAYERSET  = 11020;
	 
	public static final int CMDT_SOCKETCLOSE = 30003;
}
