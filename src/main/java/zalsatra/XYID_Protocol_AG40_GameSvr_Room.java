/*
 * Room command IDs 23001 to 23005 for starting a game, chat, invites, robot settings and desk
 * management by an admin.
 */
package zalsatra;

class XYID_Protocol_AG40_GameSvr_Room {  
	/*-------------------------------------------------------------------------------------------
	  房间 
	-------------------------------------------------------------------------------------------*/
	public static final int CMDT_STARTGAME        =23001;
	
	public static final int CMDT_CHAT             =23002;//聊天
	public static final int CMDT_INVITE           =23003;//邀请
	public static final int CMDT_ROBOTOP          =23004;//机器人设置
	public static final int CMDT_MANAGEDESK       =23005;//管理员桌子上操作管理
	 
	
}
