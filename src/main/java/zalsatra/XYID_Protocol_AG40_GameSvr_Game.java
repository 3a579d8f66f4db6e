/*
 * Command IDs 24001 to 24006 for in-game text chat, emotion chat, setting trust, spectating and
 * using tools. No constant uses 24005.
 */
package zalsatra;

class XYID_Protocol_AG40_GameSvr_Game {  
	/*-------------------------------------------------------------------------------------------
	  Game    
	-------------------------------------------------------------------------------------------*/
	public static final int CMDT_GAMECHAT        =24001;//文字聊天
	public static final int CMDT_EMOTIONCHAT     =24002;//表情聊天
	
	public static final int CMDT_SETTRUST        =24003;//设置托管
	public static final int CMDT_SEESET          =24004;//旁观玩家
	
	public static final int CMDT_USETOOL         =24006;//使用道具  
	
}
