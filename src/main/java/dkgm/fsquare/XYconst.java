/*
 * Holds the player count and the numeric command ids that each protocol class passes to its base
 * as XY_ID.
 */
package dkgm.fsquare;

class XYconst {
	/**
	 * Sizes every per-player array in the protocol classes and bounds their read and write loops.
	 */
	public static final int	PLAYER_COUNT	= 4;

	// 数据命令
	public static final int	CMDT_GAMECHAT	= 24001;

	/**
	 * The game's commands run from 25001 to 25014 with no gaps, separate from the chat id.
	 */
	public static final int	CMDT_DB_START	= 25001;					// 游戏开始
	public static final int	CMDT_DB_TRUST	= 25002;					// 托管命令
	public static final int	CMDT_DB_DESK	= 25003;					// 设置桌号
	public static final int	CMDT_DB_MODE	= 25004;					// 设置游戏类型
	public static final int	CMDT_DB_PLAY	= 25005;					// 出牌
	public static final int	CMDT_DB_CLPLAY	= 25006;					// 初始化出牌
	public static final int	CMDT_DB_PLAYEND	= 25007;					// 是否可以进入下一局

	public static final int	CMDT_DB_GAMEEND	= 25008;					// 游戏结束
	public static final int	CMDT_DB_TIMEOUT	= 25009;					// 游戏超时
	public static final int	CMDT_DB_DISBAND	= 25010;					// 游戏解散
	public static final int	CMDT_DB_GAMEDATA= 25011;					// 游戏数据
	public static final int	CMDT_DB_ROBOT	= 25012;					// 托管命令
	public static final int	CMDT_DB_DISMISS	= 25013;					// 请求解散
	public static final int	CMDT_DB_READY	= 25014;					// 一局完毕，准备开始
}
