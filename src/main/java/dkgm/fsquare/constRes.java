/*
 * Holds the game's shared constants: one int constant and nested enums for player and desk states,
 * piece categories and turn states, button ids, drawing layers, image, menu and sound resource
 * ids, player relations and seat owners. There are no methods or mutable state. Every enum's
 * ordinals follow declaration order, so inserting, removing or reordering a constant shifts the
 * ordinal of each constant after it and changes compareTo results. Several enums end in a sentinel
 * whose ordinal equals the number of constants before it.
 */
package dkgm.fsquare;

public class constRes {
	/**
	 * A compile-time constant, so its value is copied into every class that reads it, and those
	 * classes need rebuilding if it changes.
	 */
	public static final int DRAW_USERINFO=0;
	/**
	 * Nine states with ordinals 0 to 8, US_STAND first and US_PLAYING last.
	 */
	public enum US_STATE{
		US_STAND,//空闲状态，没有坐态，没有游戏帧变化，只能走，状态看，聊天...
		US_SITDOWN,
		US_CANSTART,//可以开始
		US_SEE_STARTUP,//看的人开始倒计时
		US_PLAY_STARTUP,//玩的人开始倒计时
		US_SEEING,//看的状态
		US_PLAY_STATIC,//发牌前准备
		US_PLAY_READY,//等待游戏开始
		US_PLAYING//游戏中
	};
	/**
	 * Four states, from DS_CLOSE at ordinal 0 to DS_PLAY at ordinal 3.
	 */
	public enum DS_STATE{
		DS_CLOSE,//关闭状态
		DS_STATIC,
		DS_STARTUP,//开始发牌
		DS_PLAY//发牌结束
	}
	/**
	 * chess_max is last, so its ordinal, 6, equals the number of categories before it.
	 */
	public static enum ChessCate {         
	    handChessSelect, 
	    handChessNoSelect, 
	    boradChessfront,
	    boardChessBack,
	    turnChess,
	    stoneChess,
	    chess_max
	}
	/**
	 * StateNone has ordinal 0, ahead of the four direction states.
	 */
	public enum ChangStateChess{
		StateNone,
		StateDeasil,//顺时针转
		StateWinddr,
		StateLeft,
		StateRight
	};
	/**
	 * Button ids run from IDC_START at ordinal 0 to IDC_HANDCHESS at ordinal 29.
	 */
	public enum btnEnmu {
		IDC_START,
		IDC_TUOGUAN_CANCEL,
		IDC_LROTATE,
		IDC_RROTATE, 
		IDC_LFLIP,
		IDC_RFLIP, 
		IDC_LEFT, 
		IDC_RIGHT,
		IDC_UP,
		IDC_DOWN, 
		IDC_STONELMOVE,
		IDC_STONERMOVE,
		IDC_OK, 
		IDC_CANCEL,
		IDC_CHAT_TITLE,
		IDC_CHAT_SEND,
		IDC_CHAT_REC,
		IDC_CHAT_FACE,
		IDC_CHAT_KUAI,
		IDC_CHAT_ARROWUP,
		IDC_CHAT_ARROWDOWN,
		IDC_FACE_RED,
		IDC_FACE_GREEN,
		IDC_MSG_YES,
		IDC_MSG_NO,
		IDC_CONFIRM,
		IDC_NOTCONFIRM,
		IDC_ROLE_GE,
		IDC_ROLE_DAN,
		IDC_HANDCHESS
	};
	/**
	 * MAX_LAYER is last, so its ordinal, 13, equals the number of layers before it.
	 */
	public enum LayerEnmu{
		BG_LAYER,
		RECTBTN_LAYER,
		HANDSELBTN_LAYER,
		UNIT_LAYER,
		HANDNOSELBTN_LAYER,
		TOPBACK_LAYER,
		BUTTON_LAYER,
		NUM_BG_LAYER,
		NUM_LAYER,
		DIALOG_LAYER,//对话框
		DLG_BUTTON_LAYER,//对话框，按钮层
		QUIT_DLG_LAYER, //退出应用程序
		SWF_LAYER,//中间提示层
		MAX_LAYER
	};
	/**
	 * max is last, so its ordinal, 3, counts the three resources.
	 */
	public enum SystemResEnum{
		res1,
		res2,
		res3,
		max
	};
	/**
	 * Numbered runs are contiguous, so a member equals its run's first ordinal plus an offset,
	 * e.g. red_h0.ordinal()+3 == red_h3.ordinal(). The kuai run has no 13, so kuai_14 is kuai_10
	 * plus 3, not 4.
	 */
	public enum gameResID {
		flushImg,
		progressImg,//进度条瓶和bar
		squareBg,//游戏背景
		squareTopBg,//游戏背景
		percentImg,//进度百分比
		mukexia,
		start_fade,
		timeNum,//数字
		timer_back,//计时器
		yellow_1,
		yellow_2,
		yellow_3,
		blue_1,
		blue_2,
		blue_3,
		red_1,
		red_2,
		red_3,
		green_1,
		green_2,
		green_3,
		gray_1,
		gray_2,
		gray_3,
		purple_1,
		purple_2,
		purple_3,
		gold_1,
		gold_2,
		gold_3,
		tuoguan,
		tuoguan_cancel,
		readymark,
		handArrow, //可以走到的落点
		handBoard,	//人手里的
		gameScore,//叠放在一起的分数图片
		gameResult,//叠放在一起的文字图片
		btnYesNo,
		imgStart,//开始大图片
		btnStart,//开始按钮
		btnRole,//切换按钮
		Back_qizi,
		imgVStick,
		imgHStick,
		imgVStickDan,
		imgHStickDan,
		chatTitle,
		chatTab,
		chatBackground,
		chatForground,
		chatArrow,
		chatButton,
		res_chatFaceBtn,
		res_chatHistBtn,
		res_chatSpeedBtn,
		perfect_0,
		perfect_1,
		perfect_2,
		perfect_3,
		perfect_4,
		perfect_5,
		perfect_6,
		perfect_7,
		perfect_8,
		perfect_9,
		rotate_0,
		rotate_1,
		rotate_2,
		rotate_3,
		rotate_4,
		rotate_5,
		rotate_6,
		rotate_7,
		rotate_8,
		rotate_9,
		confirm,
		green_h0,
		green_h1,
		green_h2,
		green_h3,
		green_h4,
		green_h5,
		green_h6,
		green_h7,
		green_h8,
		green_s0,
		green_s1,
		green_s2,
		green_s3,
		green_s4,
		green_s5,
		green_s6,
		green_s7,
		green_s8,
		red_h0,
		red_h1,
		red_h2,
		red_h3,
		red_h4,
		red_h5,
		red_h6,
		red_h7,
		red_h8,
		red_s0,
		red_s1,
		red_s2,
		red_s3,
		red_s4,
		red_s5,
		red_s6,
		red_s7,
		red_s8,
		blue_h0,
		blue_h1,
		blue_h2,
		blue_h3,
		blue_h4,
		blue_h5,
		blue_h6,
		blue_h7,
		blue_h8,
		blue_s0,
		blue_s1,
		blue_s2,
		blue_s3,
		blue_s4,
		blue_s5,
		blue_s6,
		blue_s7,
		blue_s8,
		yellow_h0,
		yellow_h1,
		yellow_h2,
		yellow_h3,
		yellow_h4,
		yellow_h5,
		yellow_h6,
		yellow_h7,
		yellow_h8,
		yellow_s0,
		yellow_s1,
		yellow_s2,
		yellow_s3,
		yellow_s4,
		yellow_s5,
		yellow_s6,
		yellow_s7,
		yellow_s8,
		red_act0,
		red_act1,
		red_act2,
		red_act3,
		red_act4,
		red_act5,
		blue_act0,
		blue_act1,
		blue_act2,
		blue_act3,
		blue_act4,
		blue_act5,
		yellow_act0,
		yellow_act1,
		yellow_act2,
		yellow_act3,
		yellow_act4,
		yellow_act5,
		green_act0,
		green_act1,
		green_act2,
		green_act3,
		green_act4,
		green_act5,
		res_load0,
		res_load1,
		res_load2,
		res_load3,
		res_load4,
		res_load5,
		res_load6,
		res_load7,
		res_load8,
		res_load9,
		res_load10,
		res_load11,
		res_load12,
		faceBackground,
		face_btn,
		kuai_10,
		kuai_11,
		kuai_12,
		kuai_14,
		kuai_15,
		kuai_16,
		kuai_17,
		kuai_18,
		kuai_19,
		chat_msg,
		help_bg,
		help_img,
		num_1,
		num_2,
		num_3,
		num_4,
		num_5,
		num_6,
		res_quitDlg,
		res_okBtn,
		pass,
		logo,
		Role_img,
		Role_trust,
		Role_big,
		Role_mid,
		Role_Sl,
	    Role_slPoint,
	    Role_bgPoint,
	    Chess_handSelect,
	    chess_handNoSelect,
	    Chess_boradfront,
	    Chess_boradfront1,
	    _Chess_boradfront1, //棋盘上棋子
	    Chess_boardBack,
	    Chess_turn,//转盘
	    Chess_back,
	    Chess_slect,
	    chess_x, //提示
	    Chess_xuan,
	    Chess_handStone,//手里反面
		/**
		 * Last constant, so its ordinal equals the number of resource ids before it.
		 */
		max
	};
	/**
	 * Three states with ordinals 0 to 2.
	 */
	public enum GameState{
		GS_FREE,//游戏空闲间隔状态
		GS_PLAY,//游戏状态
		GS_END
	}
	/**
	 * max is last, with ordinal 6, one past the six menu resources.
	 */
	public static enum menuResId{
		res_bg,
		res_close,
		res_exitbtn,
		res_helpbtn,
		res_musicbtn,
		res_trustbtn,
		max
	};
	/**
	 * snd_max is last, so its ordinal, 19, equals the number of sound ids.
	 */
	public static enum sndId{
		sd_begin, //游戏开始
		sd_select, //选择
		sd_change, //翻牌
		sd_meturn,
		sd_enter, //进入游戏
		sd_End, //游戏结束
		sd_down, //落子
		sd_trust, //托管
		sd_cancle, //取消托管
		sd_downt, //落子时短一点
		sd_win, //赢
		sd_lost, //输
		sd_no, //没有解
		sndr0,
		sndr1,
		sndr2,
		sndr3,
		sndr4,
		sndr5,
		snd_max,
	}
	/**
	 * PLF_NORMAL is ordinal 0, ahead of the three relation types.
	 */
	public enum AD_PLAYER_FRIEND_TYPE{
		PLF_NORMAL,
		PLF_MYSELF,  //自己
		PLF_FRIEND,  //朋友
		PLF_ENEMY,  //敌人
	};
	/**
	 * Package-private, unlike the other enums. ZERO_CHAIR to THREE_CHAIR have ordinals 0 to 3,
	 * matching the number in each name, and SERVER and DESK come after them.
	 */
	enum Owner {
		ZERO_CHAIR, 
		ONE_CHAIR,
		TWO_CHAIR,
		THREE_CHAIR,
		SERVER,
		DESK,
	};
}
