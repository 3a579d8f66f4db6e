/*
 * Collects the numeric constants shared by the game definitions. These include length caps for
 * names, text, URLs and extra data, and count caps for rooms and desks. It also defines user id
 * ranges, not-present sentinels, and pixel sizes for prop, avatar and virtual-image levels. The
 * rest are code values for user states, tree node kinds, server kinds, login modes, download
 * states and user relations. CUserInfoN passes MAX_URLLEN, MAX_USERTEXTLEN and MAX_MAXEXDATALEN as
 * limits to its stream calls, so a change here changes its write and read limits together.
 */
package game.GameDef;

public class GameConst
{
	/**
	 * Length caps handed to stream or buffer code. Both sides of an exchange must use the same
	 * constant for a field.
	 */
	public static final int MAX_USERNAMELEN		= 50;
	public static final int MAX_USERPTNAMELEN	= 50;
	public static final int MAX_USERPASSWORDLEN = 20;
	public static final int MAX_USERTEXTLEN		= 100;
	public static final int MAX_CHATLEN			= 500;
	public static final int MAX_MAILLEN			= 100;
	public static final int MAX_URLLEN			= 256;
	public static final int MAX_USERSHOPCART	= 20;
	public static final int MAX_USERPROP		= 100;
	public static final int MAX_MAXMACCODE		= 50;
	public static final int MAX_MAXIPLEN		= 20;
	/**
	 * Limit used for CUserInfoN.m_nDataEx on both write and read.
	 */
	public static final int MAX_MAXEXDATALEN	= 255;
	public static final int MAX_MAXDESKDESCLEN  = 200;
	public static final int MAX_MAXDESKNAMELEN  = 10;
	public static final int MAX_MAXROOMDESCLEN  = 300;
	public static final int MAX_MAXROOMNAMELEN  = 50;
	public static final int MAX_MAXROOMWELCOMELEN  = 300;
	public static final int MAX_MAXBHNAMELEN	= 20;

	public static final int MAX_MAXJOINTASK		= 30;
	public static final int MAX_MAXJOINBH		= 5;
	public static final int MAX_MAXJOINROOM		= 5;
	public static final int MAX_MAXJOINQUN		= 5;
	
	public static final int MAX_MAXCFGAUTHCODE  = 30;
	
	// 入识图后，本人的描述/招贴页面/帮会宣言/留言
	public static final int MAX_MAXGAMERULE2LEN = 1024;
	public static final int MAX_MAXGAMERULELEN  = 2048; 		/* 入识图后，本人的描述 */
	public static final int MAX_MAXJOINROOMRULELEN = 1024; 		/* 招贴页面 */	
	public static final int MAX_MAXBEGINGAMERULELEN = 1024; 	/* 帮会宣言 */
	public static final int MAX_MAXSEERULELEN 	= 1024; 		/* 留言 */

	/**
	 * Both caps stay below the 0xffff sentinels, so a sentinel never equals a zero-based room or
	 * desk index under these caps.
	 */
	public static final int MAXMAX_ROOM_PER_SERVER	= 1024;
	public static final int MAXMAX_DESK_PER_ROOM	= 1000;

	/**
	 * Anonymous ids form the inclusive range 1000000001 to 1000000001 + 900000000 - 1 =
	 * 1900000000, which gives 900000000 ids.
	 */
	public static final int USERID_ANONYMOUS_BEGIN	= 1000000000 + 1;
	public static final int USERID_ANONYMOUS_END	= USERID_ANONYMOUS_BEGIN + 900000000 - 1;

	/**
	 * Robot ids start right after the anonymous range. They run inclusively from 1900000001 to
	 * 1900000001 + 10000000 - 1 = 1910000000. This stays below the int maximum of 2147483647.
	 */
	public static final int USERID_ROBOT_BEGIN		= USERID_ANONYMOUS_END + 1;
	public static final int USERID_ROBOT_END		= USERID_ROBOT_BEGIN + 10000000 - 1;
	
	/**
	 * All three not-present markers share 65535, the largest unsigned 16-bit value.
	 */
	public static final int NOT_IN_ROOM 	= 0xffff;
	public static final int NOT_ON_DESK 	= 0xffff;
	public static final int NOT_AT_SEAT 	= 0xffff;
	
	/**
	 * Level numbers rise as size falls: level 0 is big, 1 is mid, 2 is small.
	 */
	public static final int PROP_SML_LEVEL		= 2;
	public static final int PROP_MID_LEVEL		= 1;
	public static final int PROP_BIG_LEVEL		= 0;
	
	/**
	 * Pixel sizes per prop level: level 2 is 16x16, level 1 is 48x48, level 0 is 76x76.
	 */
	public static final int PROP_SML_X			= 16;
	public static final int PROP_SML_Y			= 16;
	public static final int PROP_MID_X			= 48;
	public static final int PROP_MID_Y			= 48;
	public static final int PROP_BIG_X			= 76;
	public static final int PROP_BIG_Y			= 76;
	
	public static final int USER_AVATA_LEVEL		= 0;
	public static final int USER_AVATA_SML_LEVEL	= 1;

	/**
	 * The EQ size is square at 144x144. The full avatar is 144x192, and the video size is 144x117.
	 */
	public static final int USER_AVATA_EQ_X		= 144;
	public static final int USER_AVATA_EQ_Y		= 144;

	public static final int USER_AVATA_X		= 144;
	public static final int USER_AVATA_Y		= 192;

	public static final int USER_AVATA_VIDEO_X	= 144;
	public static final int USER_AVATA_VIDEO_Y	= 117;
	
	/**
	 * Levels map to the sizes below: 0 is 144x144, 1 (lobby) is 48x48, 2 (icon) is 16x16.
	 */
	public static final int USER_VIRTUALIZE_LEVEL			= 0;
	public static final int USER_VIRTUALIZE_LOBBY_LEVEL		= 1;
	public static final int USER_VIRTUALIZE_IOCN_LEVEL		= 2;

	public static final int USER_VIRTUALIZE_X			= 144;
	public static final int USER_VIRTUALIZE_Y			= 144;

	public static final int USER_VIRTUALIZE_LOBBY_X		= 48;
	public static final int USER_VIRTUALIZE_LOBBY_Y		= 48;

	public static final int USER_VIRTUALIZE_IOCN_X		= 16;
	public static final int USER_VIRTUALIZE_IOCN_Y		= 16;
	
	/**
	 * The grade image is twice as wide as tall, at 32x16, while the icon is square at 16x16.
	 */
	public static final int	GRADE_X				= 32;
	public static final int	GRADE_Y				= 16;

	public static final int	ICON_X				= 16;
	public static final int	ICON_Y				= 16;

	/**
	 * User state codes run 0 to 8, from standing through seated, startup and seeing, to playing.
	 */
	public static final int US_STAND			= 0;
	public static final int US_SITDOWN			= 1;
	public static final int US_CANSTART			= 2;
	public static final int US_SEE_STARTUP		= 3;
	public static final int US_PLAY_STARTUP		= 4;
	public static final int US_SEEING			= 5;
	public static final int US_PLAY_STATIC		= 6;
	public static final int US_PLAY_READY		= 7;
	public static final int US_PLAYING			= 8;

	/**
	 * Node kind codes run 0 to 8; DOWNING has value 5.
	 */
	public static final int NODE_CLASS_ROOT		= 0;	// 这是根节点
	public static final int NODE_CLASS_GAMECLASS= 1;	// 这是分类
	public static final int NODE_CLASS_URL		= 2;	// 应用程序-URL WEB
	public static final int NODE_CLASS_EXE		= 3;	// 应用程序-执行、帮助
	public static final int NODE_CLASS_GAME		= 4;	// 应用程序-下载、执行
	public static final int NODE_CLASS_DOWNING	= 5;  
	public static final int NODE_CLASS_ROOMCOL  = 6;  // 房间列表
	public static final int NODE_CLASS_ROOM		= 7;  // 房间
	public static final int NODE_CLASS_SHORTCUT	= 8;  // 桌面图标

	/**
	 * Server kind codes run 0 to 18, and NODEF takes 19, one past the last kind.
	 */
	public static final int SVR_CLASS_CFGCENTER	= 0;	// 配置中心
	public static final int SVR_CLASS_MAINCENTER= 1;	// 主用户中心
	public static final int SVR_CLASS_SUBCENTER	= 2;	// 子用户中心
	public static final int SVR_CLASS_LOGBACK	= 3;	// 用户中心及其它服务器日志
	public static final int SVR_CLASS_FUNBACK	= 4;	// 最外围的服
	public static final int SVR_CLASS_NDB		= 5;	// main NDB
	public static final int SVR_CLASS_MYLOBBYSHOP= 6;	// 商城
	public static final int SVR_CLASS_GAMESVR	= 7;	// 游戏服
	public static final int SVR_CLASS_DOWNSVR	= 8;	// 文件下载服
	public static final int SVR_CLASS_ADB		= 9;	// 用户中心Ndb，便于区别用户中心里的其它DB
	public static final int SVR_CLASS_AUTHSVR	= 10;	// 审H中心
	public static final int SVR_CLASS_TRANS		= 11;	// 转发服务器, 可以是各个小服务器
	public static final int SVR_CLASS_FUNSVR	= 12;	// 最外围的服
	public static final int SVR_CLASS_CHATSVR	= 13;	// 聊天服
	public static final int SVR_CLASS_AVSVR		= 14;	// 音视频服务器
	public static final int SVR_CLASS_FPSVR		= 15;	// 防沉迷服务器
	public static final int SVR_CLASS_SVR1		= 16;	// 将来的服务器
	public static final int SVR_CLASS_SVR2		= 17;	// 将来的服务器
	public static final int SVR_CLASS_SVR3		= 18;
	public static final int SVR_CLASS_NODEF		= 19;	// 无效
	
	/**
	 * Login mode codes 0 to 4; 3 and 4 are the VIP variants of modes 1 and 2.
	 */
	public static final int LOGIN_MODE_NONE		= 0;	// 登陆没有返回流水号
	public static final int LOGIN_MODE_USERNAME	= 1;	// 登陆方式-返回ID，用户名
	public static final int LOGIN_MODE_USERID	= 2;	// 登陆方式-返回用户名，ID
	public static final int LOGIN_MODE_PTNAME	= 3;	// VIP登陆方式-返回ID，VIP用户名
	public static final int LOGIN_MODE_PTID		= 4;	// VIP登陆方式-返回VIP用户名ID

	/**
	 * Download state codes 0 to 3; only CLOSE carries a description.
	 */
	public static final int DS_CLOSE			= 0; // 下载状态-关闭
	public static final int DS_STATIC			= 1;
	public static final int DS_STARTUP			= 2;
	public static final int DS_PLAY				= 3;
	
	/**
	 * Relation codes 0 to 4, ranging from unrelated through self and friends to blacklisted.
	 */
	public static final int USERRELATION_NORMAL = 0;   //与我无关的好友
	public static final int USERRELATION_MYSELF = 1;    //自己  
	public static final int USERRELATION_LEAST  = 2;     //未分组好友
	public static final int USERRELATION_FRIEND = 3;     //已分组好友
	public static final int USERRELATION_ENEMY  = 4;     //黑名单用户
}
