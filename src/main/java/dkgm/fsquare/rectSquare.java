/*
 * Holds the positions, sizes and small offset tables for the game's screen elements as public
 * static Point, Rect, int and int[][] fields, so every caller reads the same shared values.
 * InitTableViewRect fills them for one screen type. An ntype equal to LoadResManager.WDTYPE.MPIXLE
 * gets a smaller layout, LPIXLE gets no assignments, and any other value gets the larger layout.
 * Within a branch, int fields and int[][] tables are rewritten on each call, but nearly every
 * Point and Rect is created only while still null, so the first call that creates one fixes its
 * value. Most fields start as 0 or null and stay that way until a layout branch runs.
 */
package dkgm.fsquare;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Every member is static and the class is package-private, so only code in dkgm.fsquare can reach
 * these values, and a change made through one caller is seen by all others.
 */
class rectSquare {
	/**
	 * Start at 0 and become 7 and 7 in the large layout, or 9 and 12 in the MPIXLE layout.
	 */
	public static int userTabPrev = 0, userTabNext = 0;
	/**
	 * Created on the first layout call only; the large layout uses (30,40), which is also Bordrc's
	 * top-left corner, and MPIXLE uses (20,19).
	 */
	public static Point chessFirstPt = null;
	public static int  chessGap, chessTurnSrcOffset;
	public static int  chessStoneCx, chessStoneCy;
	public static int  chessInBordWidth;
	public static int percentDx, percentDy;
	public static int progressHeight, timerDx, timerDy;
	public static int progressCx, progressCy, progressDx, progressDy;
	/**
	 * These rects stay null until a layout branch builds them; BlockRect is computed from bgImgPt,
	 * so bgImgPt has to exist first, which each branch ensures by creating it just before.
	 */
	public static Rect BlockRect = null; 
	public static int  BlockGap;
	public static Rect SorceRect = null; 
	public static int  SorceGap;
	public static Rect AddSorceRect = null; 
	public static int  AddSorceGap;
	public static Rect ResultRect = null;
	public static int  ResultGap, ResultOffset1,  ResultOffset2;
	public static Point bgImgPt, ResultImgPt;
	public static int ResultImgCx, ResultImgCy;

	public static Point btnClosePt, btnClosePt1,btnClosePt2,btnClosePt3;
	public static int   btnCloseCx, btnCloseCy;

	public static Rect MyNameRect = null; 
	public static int  MyNameGap, MyNameCx, MyNameCy;

	public static Point imgReadyPt1, imgReadyPt2;
	/**
	 * userTabCx and userTavCy keep their initial 1 and 32; InitTableViewRect assigns neither of
	 * them.
	 */
	public static int  userTabCx = 1, userTavCy = 32, chessCx, chessCy;

	public static int  chessOffsetX, chessOffsetY, chessOffsetGap;
	public static int  ChatDx, ChatDy, ChatBoardNx, ChatBoardNy, btnArrowUpCx, btnArrowUpCy, btnArrowUpNx, btnArrowUpNy;

	public static int  btnArrowDownCx, btnArrowDownCy, btnArrowDownNx, btnArrowDownNy;
	public static Point btnArrowDownPt;

	/**
	 * Both layout branches set tishiFontSize to 13 and tishiFontSize1 to 12, so the initial 10
	 * survives only when no layout branch has run, for example after an LPIXLE call.
	 */
	public static int  tishiFontSize = 10;
	public static int  tishiFontSize1 = 12; 

	public static Rect chatOutRt = null, chatInRt = null;
	public static Point chatBtnPt = null;
	public static Point chatPaoPt = null;
	public static int   chatpadding = 5;


	public static int  btnChatSendCx, btnChatSendCy, btnChatSendNx, btnChatSendNy;
	public static Point btnChatSendPt1, btnChatSendPt2, btnChatSendPt3;

	public static int  btnChatRecCx, btnChatRecCy, btnChatRecNx, btnChatRecNy;
	public static Point btnChatRecPt1, btnChatRecPt2, btnChatRecPt3;

	public static int  btnChatFaceCx, btnChatFaceCy, btnChatFaceNx, btnChatFaceNy;
	public static Point btnChatFacePt1, btnChatFacePt2, btnChatFacePt3;

	public static int  btnChatKuaiCx, btnChatKuaiCy, btnChatKuaiNx, btnChatKuaiNy;
	public static Point btnChatKuaiPt1, btnChatKuaiPt2, btnChatKuaiPt3;

	public static int  btnChatRecDisableCx, btnChatRecDisableCy, btnChatRecDisableNx, btnChatRecDisableNy;
	public static Point btnChatRecDisablePt;

	public static int  btnChatFaceDisableCx, btnChatFaceDisableCy, btnChatFaceDisableNx, btnChatFaceDisableNy;
	public static Point btnChatFaceDisablePt;

	public static int  btnChatKuaiDisableCx, btnChatKuaiDisableCy, btnChatKuaiDisableNx, btnChatKuaiDisableNy;
	public static Point btnChatKuaiDisablePt;

	public static int  myParamCx, myParamCy, myParam1Cx, myParam1Cy;
	public static int  marginLeft, marginTop, marginRight, marginBottom;
	public static  int margin1Left, margin1Top, margin1Right, margin1Bottom;
	public static int  HeadNx, HeadNy, HeadCx, HeadCy; 
	public static int  NameNx, NameNy, NameCx, NameCy;
	public static int  LevelNx, LevelNy, LevelCx, LevelCy;
	public static int  ScoreNx, ScoreNy, ScoreCx, ScoreCy; 
	public static int  WinNx, WinNy, WinCx, WinCy; 
	public static int  EqualNx, EqualNy, EqualCx, EqualCy; 
	public static int  LoseNx, LoseNy, LoseCx, LoseCy;
	public static int ExitNx, ExitNy, ExitCx, ExitCy;
	public static int PercentNx, PercentNy, PercentCx, PercentCy;
	public static int RedBtnDx, RedBtnDy, GreenBtnDx, GreenBtnDy;
	public static int  ChatMsgNx, ChatMsgNy, ChatMsgCx, ChatMsgCy;
	public static int  setChessImagNx, setChessImagNy, setChessImagCx, setChessImagCy;

	public static int  btnChatDx, btnChatDy, btnChatCx, btnChatCy;
	public static Point btnChatPt1, btnChatPt2, btnChatPt3;

	public static int  btnConfirmDx, btnConfirmDy, btnConfirmCx, btnConfirmCy;
	public static Point btnConfirmPt1, btnConfirmPt2, btnConfirmPt3;

	public static int  btnNotConfirmDx, btnNotConfirmDy, btnNotConfirmCx, btnNotConfirmCy;
	public static Point btnNotConfirmPt1, btnNotConfirmPt2, btnNotConfirmPt3;

	public static Point imgStickOffsetPt1, imgStickOffsetPt2, imgStickOffsetPt3;

	public static int  xPos, xGap, xTop, HandImgCx, HandImgCy;

	public static Point HandChessPt1, HandChessPt2;

	public static Point ChessStoneOffsetPt1, ChessStoneOffsetPt2, ChessStoneOffsetPt3, ChessStoneOffsetPt4;

	public static int  xOffset, xWidthGap, imgStartDx, imgStartDy, imgStartCx, imgStartCy;
	public static int  btnStartDx, btnStartDy, btnStartCx, btnStartCy;

	public static Point btnStartPt1, btnStartPt2, btnStartPt3;

	public static int  handBoardDx, handBoardDy, handBoardCx, handBoardCy, handBoardEx, handBoardEy, handBoardWx, handBoardWy;
	public static int  rotateFrameW, rotateFrameH, rotateActDx, rotateActDy;
	public static int  perfectDx, perfectDy;
	/**
	 * The only offset table filled at class load; it has ten {x,y} rows, the same count as either
	 * rotateActOffset table, and InitTableViewRect never replaces it.
	 */
	public static int[][] perfectOffset = {
		{0,15},{6,15},{6,15},{6,15},{6,15},{6,11},{6,12},{6,0},{6,10},{6,15}
	};	 
	/**
	 * This and the other int[][] tables below stay null until a layout branch assigns a newly
	 * built array, which happens on every call, unlike the null-guarded Point and Rect fields.
	 */
	public static int[][] rotateActOffset = null; 
	public static int  btnLRotateDx = 0, btnLRotateDy = 0, btnRRotateDx = 0, btnRRotateDy = 0;
	public static int  btnLFlipDx = 0, btnLFlipDy = 0, btnRFlipDx = 0, btnRFlipDy = 0;
	public static int  btnLeftDx = 0, btnLeftDy = 0, btnRightDx = 0, btnRightDy = 0;
	public static int  btnUpDx = 0, btnUpDy = 0, btnDownDx = 0, btnDownDy = 0;
	public static int  btnStoneLMoveCx = 0, btnStoneLMoveCy = 0, btnStoneLMoveDx = 0, btnStoneLMoveDy = 0;
	public static Point btnStoneLMovePt1 = null, btnStoneLMovePt2 = null, btnStoneLMovePt3 = null;
	public static int  btnStoneRMoveCx = 0, btnStoneRMoveCy = 0, btnStoneRMoveDx = 0, btnStoneRMoveDy = 0;
	public static Point btnStoneRMovePt1 = null, btnStoneRMovePt2 = null, btnStoneRMovePt3 = null;
	public static int  btnRightGap = 0, btnLeftGap = 0, btnUpGap = 0, btnDownGap = 0;

	public static Point OnBtnHandChessImgPt = null;
	public static int   ProduceChessDx = 0, ProduceChessDy = 0, ProduceChessNx = 0, ProduceChessNy = 0;

	public static int   SetChessImagCx = 0, SetChessImagCy = 0, SetChessImagGap = 0;
	public static int   SetChessInBordDx = 0, SetChessInBordDy = 0, SetChessInBordCx = 0, SetChessInBordCy = 0;

	public static Rect Bordrc = null;
	public static Rect PhoneRect = null;
	public static Point AttachBordChessImgPt1 = null, AttachBordChessImgPt2 = null, AttachBordChessImgPt3 = null;

	public static int GameChatDisplayMsgNy = 0, GameChatDisplayMsgCy = 0;

	public static int  nActRedWid = 0, nActRedHei = 0;
	public static int[][] nActRedOffsetPt = null;

	public static int  nClewGreenHWid = 0, nClewGreenHHei = 0;
	public static int[][] nClewOffsetPt = null;

	public static int  nClewGreenLeftSWid = 0, nClewGreenLeftSHei = 0;
	public static int[][] nClewOffsetLeftSPt = null;

	public static int  nClewGreenBottomHWid = 0, nClewGreenBottomHHei = 0;
	public static int[][] nClewOffsetBottomHPt = null;

	public static int  nClewGreenRightSWid = 0, nClewGreenRightSHei = 0;
	public static int[][] nClewOffsetRightSPt = null;

	public static int  nClewTopOffsetX = 0, nClewTopOffsetY = 0;
	public static int  nClewLeftOffsetX = 0, nClewLeftOffsetY = 0;
	public static int  nClewBottomOffsetX = 0, nClewBottomOffsetY = 0;
	public static int  nClewRightOffsetX = 0, nClewRightOffsetY = 0;

	public static int  nHelpOffsetX = 0, nHelpOffsetY = 0, nHelpCx = 0, nHelpCy = 0;



	public static Point loadWH = null;
	public static int[][] ptLoadOffset = null;
	public static Point porkoutPt = null;
	public static Rect porkOutRt = null;
	public static Point leftPt = null;
	public static Point rightPt = null;
	public static Point resPt = null;
	public static Point arrPt = null;
	public static Point clrbgPt = null;
	public static Point clrbgmPt = null;
	public static int clrBgMW = 0;
	public static int nMoveX = 0;
	public static int nMoveY = 0;
	public static int nPorkW = 0;
	public static int nPorkH = 0;
	public static Point clbgPt = null;
	public static Point clPt = null;
	/**
	 * All three arrays get four empty slots at class load; the loop at the end of each branch
	 * fills slot i only if it is still null, so row rects are built once.
	 */
	public static Rect[] sorceRt = new Rect[4];
	public static Rect[] snameRt = new Rect[4];
	public static Rect[] jfRt = new Rect[4];
	public static Point tsPt = null;

	public static Point skipWH = null;
	public static Point add2WH = null;
	public static Point outWH = null;
	public static Point sltclrWH  = null;
	public static int[][] ptSkipOffset = null;
	public static int[][] ptadd2Offset = null;
	public static int[][] ptOutOffset = null;


	public static int[][] ptsltclrOffset = null;


	public static Point qizi1 = null;
	public static Point qizi2 = null;

	public static Point quitDlgPt = null;
	public static Point btnOkPt = null;
	public static Point btnNoPt = null;

	public static Point user1BgRt;
	public static Point user2BgRt;
	public static Point user3BgRt;
	public static Point meBgRt;
	/**
	 * Unlike the arrays above, cloudRt itself is allocated lazily, with three slots, inside the
	 * layout branches.
	 */
	public static Rect[] cloudRt = null;

	public static int   nTouchBoundY1=0,nTouchBoundY2=0;
	public static int   nTouchTopBoundY1=0,nTouchTopBoundY2=0;
	/**
	 * The large layout reassigns these same defaults; MPIXLE lowers each by 30, to 50, 150 and
	 * 250, keeping the 100 step between them.
	 */
	public static int   nRotate1=80,nRotate2=180,nRotate3=280;

	public static Point sizeMenu = null;
	public static int mukexiaDx, mukexiaDy;
	public static int mukexiaNameDx, mukexiaNameDy, mukexiaNameCx, mukexiaNameCy;
	public static int mukexiaFontSize;
	
	/**
	 * Picks a layout by comparing ntype with WDTYPE ordinals and writes that layout's values into
	 * the static fields; nothing is returned. Ints and tables are overwritten each time, but each
	 * null-guarded Point or Rect is built only by the first call that reaches it. A second call
	 * with a different type therefore changes sizes and gaps but keeps the first call's positions.
	 * user1BgRt, user2BgRt, user3BgRt and meBgRt are the only Points replaced on every call.
	 */
	public static void  InitTableViewRect(int ntype)
	{
		// LPIXLE leaves every value untouched; MPIXLE has its own layout, any other type gets the large layout
		if( ntype != LoadResManager.WDTYPE.LPIXLE.ordinal() && ntype != LoadResManager.WDTYPE.MPIXLE.ordinal() )
		{ 
			// Because this test excludes only two ordinals, any other int, including one outside
			// the enum's range, also takes this large layout.
			userTabPrev = 7;
			userTabNext = 7;
			// If an earlier call from either branch already created the point, its coordinates are
			// kept and the literal here is ignored.
			if( chessFirstPt == null )
				chessFirstPt = new Point(30, 40);

			// chessGap 21 sets the board scale here: Bordrc spans 420 pixels, which is 20 × 21,
			// and the four btn…Gap values are ±21.
			chessGap     = 21;
			chessTurnSrcOffset = 19;
			chessStoneCx = 12;
			chessStoneCy = 12;
			chessInBordWidth   =  19;

			percentDx       = 165;
			percentDy       = 535;
			progressHeight  = 22;
			timerDx         = 20;
			timerDy         = 512;

			progressCx      = 310;
			progressCy      = 22;
			progressDx      = 9;
			progressDy      = 10;

			// bgImgPt must be non-null before BlockRect is built below, which this null guard
			// ensures.
			if( bgImgPt == null )
				bgImgPt = new Point(80, 200);

			BlockGap  = 30;
			if( BlockRect == null )
			{
				BlockRect = new Rect();
				// Rect.set takes left, top, right and bottom; adding 130 and BlockGap makes a 130
				// × 30 rect, so with bgImgPt (80,200) it becomes 230, 316, 360, 346.
				BlockRect.set(bgImgPt.x + 150, bgImgPt.y + 116, bgImgPt.x + 150 + 130, bgImgPt.y + 116 + BlockGap);
			}                 

			// In this branch SorceRect uses fixed numbers rather than bgImgPt; 335–465 by 316–346
			// gives a 130 × 30 rect sharing BlockRect's top and bottom.
			SorceGap  = 30;
			if( SorceRect == null )
			{
				SorceRect = new Rect();
				SorceRect.set(335, 316, 465, 346);
			}                 
			
			
			AddSorceGap  = 30;
			if( AddSorceRect == null )
			{
				AddSorceRect = new Rect();
				AddSorceRect.set(290, 320, 420, 320);
			}

			// ResultRect spans 290 to 326, a width of 36, which equals ResultOffset2 below.
			ResultGap  = 30;
			if (ResultRect == null)
			{
				ResultRect = new Rect();
				ResultRect.set(290, 316, 326, 346);
			}

			ResultOffset1 = 0;
			ResultOffset2 = 36;
			if( ResultImgPt == null )
				ResultImgPt = new Point(145, 200); 

			ResultImgCx = 35; 
			ResultImgCy = 20;

			// btnClosePt1 to btnClosePt3 have x 89, 178 and 267, which are 1, 2 and 3 × btnCloseCx
			// 89; their y 76 is 2 × btnCloseCy 38.
			if( btnClosePt == null )
				btnClosePt   = new Point(195, 435);
			
			if( btnClosePt1 == null )
				btnClosePt1   = new Point(89, 76);
			
			if( btnClosePt2 == null )
				btnClosePt2   = new Point(178, 76);
			
			if( btnClosePt3 == null )
				btnClosePt3   = new Point(267, 76);
			
			btnCloseCx    = 89;
			btnCloseCy    = 38;

			MyNameGap             = 30;
			if( MyNameRect == null )
			{ 
				MyNameRect = new Rect();
				MyNameRect.set(115, 320, 210, 320);
			}

			MyNameCx         = 80;
			MyNameCy         = 20;
			if( imgReadyPt1 == null )
				imgReadyPt1 = new Point(25, 0); 	
			if( imgReadyPt2 == null )
				imgReadyPt2 = new Point(0, 0);

			// The 19-pixel cell matches chessInBordWidth and SetChessInBordCx/Cy, and Bordrc
			// starts at 30,40 like setChessImagNx/Ny.
			chessCx          = 19;
			chessCy          = 19;
			chessOffsetX    = 50;
			chessOffsetY    = 50;
			chessOffsetGap  = 10;

			ChatDx          = 48;
			ChatDy          = 160;
			ChatBoardNx     = 29;
			ChatBoardNy     = 79;

			btnArrowUpCx    = 20;
			btnArrowUpCy    = 16;
			btnArrowUpNx    = 179;
			btnArrowUpNy    = 94;

			btnArrowDownCx  = 20;
			btnArrowDownCy  = 16;
			btnArrowDownNx  = 179;
			btnArrowDownNy  = 385;

			if( btnArrowDownPt == null )
				btnArrowDownPt = new Point(20, 0);

			// The three send offsets have x 57, 114 and 171, which are 1, 2 and 3 × btnChatSendCx;
			// y stays 0.
			btnChatSendCx   = 57;
			btnChatSendCy   = 29;
			btnChatSendNx   = 288;
			btnChatSendNy   = 26;
			if( btnChatSendPt1 == null )
				btnChatSendPt1 = new Point(57,0); 	
			if( btnChatSendPt2 == null )
				btnChatSendPt2 = new Point(114,0);
			if( btnChatSendPt3 == null )
				btnChatSendPt3 = new Point(171,0);


			// Rec, Face and Kuai buttons share an 83 × 22 size; their Pt x values 83, 166 and 249
			// are 1 to 3 × 83, and their y values 22, 44 and 0 are 1, 2 and 0 × the 22 height.
			btnChatRecCx    = 83;
			btnChatRecCy    = 22;
			btnChatRecNx    = 42;
			btnChatRecNy    = 85;
			if( btnChatRecPt1 == null )
				btnChatRecPt1   = new Point(83,22);
			if( btnChatRecPt2 == null )
				btnChatRecPt2 = new Point(166,22);
			if( btnChatRecPt3 == null )
				btnChatRecPt3 = new Point(249,22);


			btnChatFaceCx   = 83;
			btnChatFaceCy   = 22;
			btnChatFaceNx   = 214;
			btnChatFaceNy   = 85;
			if( btnChatFacePt1 == null )
				btnChatFacePt1 = new Point(83,44);
			if( btnChatFacePt2 == null )
				btnChatFacePt2 = new Point(166,44);
			if( btnChatFacePt3 == null )
				btnChatFacePt3 = new Point(249,44);


			btnChatKuaiCx   = 83;
			btnChatKuaiCy   = 22;
			btnChatKuaiNx   = 128;
			btnChatKuaiNy   = 85;
			if( btnChatKuaiPt1 == null )
				btnChatKuaiPt1 = new Point(83,0);
			if( btnChatKuaiPt2 == null )
				btnChatKuaiPt2 = new Point(166,0);
			if( btnChatKuaiPt3 == null )
				btnChatKuaiPt3 = new Point(249,0);


			// Each disabled offset equals the Pt3 of the matching enabled button: (249,22) for
			// Rec, (249,44) for Face and (249,0) for Kuai.
			btnChatRecDisableCx   = 83;
			btnChatRecDisableCy   = 22;
			btnChatRecDisableNx   = 42;
			btnChatRecDisableNy   = 65;
			if( btnChatRecDisablePt == null )
				btnChatRecDisablePt = new Point(249,22);

			btnChatFaceDisableCx   = 83;
			btnChatFaceDisableCy   = 22;
			btnChatFaceDisableNx   = 128;
			btnChatFaceDisableNy   = 65;
			if( btnChatFaceDisablePt == null )
				btnChatFaceDisablePt = new Point(249,44);

			btnChatKuaiDisableCx   = 83;
			btnChatKuaiDisableCy   = 22;
			btnChatKuaiDisableNx   = 214;
			btnChatKuaiDisableNy   = 65;
			if( btnChatKuaiDisablePt == null )
				btnChatKuaiDisablePt = new Point(249,0);


			// The MPIXLE branch uses the same values here except marginLeft 30, marginTop 20 and
			// margin1Left 45.
			myParamCx       = 240;
			myParamCy       = 50;
			myParam1Cx      = 290;
			myParam1Cy      = 290;
			marginLeft      = 65;
			marginTop       = 180;
			marginRight     = 5;
			marginBottom    = 5;

			margin1Left     = 95;
			margin1Top      = 28;
			margin1Right    = 1;
			margin1Bottom   = 1;

			// The Head through ChatMsg values that follow are identical in both layout branches,
			// so only the large branch needs changing for any of them if one layout is dropped.
			HeadNx          = 19;
			HeadNy          = 22;
			HeadCx          = 35;
			HeadCy          = 35;
			NameNx          = 110;
			NameNy          = 16;
			NameCx          = 125;
			NameCy          = 22;
			LevelNx         = 110;
			LevelNy         = 40;
			LevelCx         = 125;
			LevelCy         = 22;

			ScoreNx         = 54;
			ScoreNy         = 70;
			ScoreCx         = 125;
			ScoreCy         = 22;

			WinNx           = 33;
			WinNy           = 100;
			WinCx           = 65;
			WinCy           = 22;

			EqualNx          = 120;
			EqualNy          = 100;
			EqualCx         = 65;
			EqualCy         = 22;

			LoseNx          = 200;
			LoseNy          = 100;
			LoseCx          = 65;
			LoseCy          = 22;

			ExitNx          = 33;
			ExitNy          = 130;
			ExitCx          = 65;
			ExitCy          = 22;

			PercentNx        = 141;
			PercentNy        = 130;
			PercentCx       = 65;
			PercentCy       = 22;

			RedBtnDx        = 36;
			RedBtnDy        = 152;

			GreenBtnDx      = 152;
			GreenBtnDy      = 152;

			ChatMsgNx       = 7;
			ChatMsgNy       = 7;
			ChatMsgCx       = 118;
			ChatMsgCy       = 25;

			setChessImagNx    = 30;
			setChessImagNy      = 40;  
			setChessImagCx    = 19;
			setChessImagCy      = 19;

			btnChatCx       = 383;
			btnChatCy       = 29;
			btnChatDx       = 48;
			btnChatDy       = 770;
			if( btnChatPt1 == null )
				btnChatPt1 = new Point(0, 0);
			if( btnChatPt2 == null )
				btnChatPt2 = new Point(383, 29);
			if( btnChatPt3 == null )
				btnChatPt3 = new Point(0, 0);

			// btnConfirmPt2 and btnConfirmPt3 have x 338 and 507, which are 2 and 3 × btnConfirmCx
			// 169; btnNotConfirm reuses those x values at y 126.
			btnConfirmCx      = 169;
			btnConfirmCy      = 122;
			btnConfirmDx      = 66;
			btnConfirmDy      = 607;
			if( btnConfirmPt1 == null )
				btnConfirmPt1 = new Point(0, 0);
			if( btnConfirmPt2 == null )
				btnConfirmPt2 = new Point(338, 0);
			if( btnConfirmPt3 == null )
				btnConfirmPt3 = new Point(507, 0);

			btnNotConfirmCx    = 169;
			btnNotConfirmCy    = 122;
			btnNotConfirmDx    = 235;
			btnNotConfirmDy    = 607;
			if( btnNotConfirmPt1 == null )
				btnNotConfirmPt1 = new Point(0, 126);
			if( btnNotConfirmPt2 == null )
				btnNotConfirmPt2 = new Point(338, 126);
			if( btnNotConfirmPt3 == null )
				btnNotConfirmPt3 = new Point(507, 126);

			if( imgStickOffsetPt1 == null )
				imgStickOffsetPt1 = new Point(10, 0);
			if( imgStickOffsetPt2 == null )
				imgStickOffsetPt2 = new Point(20, 0);
			if( imgStickOffsetPt3 == null )
				imgStickOffsetPt3 = new Point(30, 0);

			xPos  = 20;
			xGap  = 5;
			xTop  = 585;
			HandImgCx = 92;
			HandImgCy = 91;

			// HandChessPt1 and HandChessPt2 have x 184 and 276, which are 2 and 3 × HandImgCx 92.
			if( HandChessPt1 == null )
				HandChessPt1 = new Point(184, 0); 	
			if( HandChessPt2 == null )
				HandChessPt2 = new Point(276, 0);

			// All four offsets share x 549; their y values, in the order Pt3, Pt4, Pt1, Pt2, are
			// 16, 62, 108 and 154, spaced 46 apart.
			if( ChessStoneOffsetPt1 == null )
				ChessStoneOffsetPt1 = new Point(549, 108);

			if( ChessStoneOffsetPt2 == null )
				ChessStoneOffsetPt2 = new Point(549, 154);

			if( ChessStoneOffsetPt3 == null )
				ChessStoneOffsetPt3 = new Point(549, 16);

			if( ChessStoneOffsetPt4 == null )
				ChessStoneOffsetPt4 = new Point(549, 62);

			xOffset     = 12;
			xWidthGap   = 85;
			imgStartDx      = 23;
			imgStartDy      = 580;
			imgStartCx      = 435;
			imgStartCy      = 186;
			btnStartCx      = 126;
			btnStartCy      = 125;
			btnStartDx      = 177;
			btnStartDy      = 612;
			// btnStartPt1 to btnStartPt3 have x 126, 252 and 378, which are 1, 2 and 3 ×
			// btnStartCx 126.
			if( btnStartPt1 == null )
				btnStartPt1 = new Point(126, 0);
			if( btnStartPt2 == null )
				btnStartPt2 = new Point(252, 0);
			if( btnStartPt3 == null )
				btnStartPt3 = new Point(378, 0);

			// handBoardDx/Dy 75 are half of handBoardCx/Cy 150, and Wx/Wy 30,40 with Ex/Ey 450,460
			// repeat Bordrc's left, top, right and bottom.
			handBoardCx   = 150;
			handBoardCy   = 150;
			handBoardDx   = 75;
			handBoardDy   = 75;
			handBoardEx   = 450;
			handBoardEy   = 460;
			handBoardWx   = 30;
			handBoardWy   = 40;
			rotateFrameW   = 120;
			rotateFrameH   = 120;
			rotateActDx   = 298;
			rotateActDy   = 308;

			perfectDx         = 145;
			perfectDy         = 176;

			// A new local array is built on each call, so after the call rotateActOffset holds
			// this branch's ten rows even if the other branch set it before.
			int[][] poffset = { {9,9},{3,3},{0,0},{10,10},{13,13},{7,7},{7,7},{9,9},{9,9},{9,9} };     
			rotateActOffset = poffset; 
			
			btnLRotateDx   = 168;
			btnLRotateDy   = 60;
			btnRRotateDx   = 148;
			btnRRotateDy   = 120;
			btnLFlipDx     = 100;
			btnLFlipDy     = 150;
			btnRFlipDx     = 100;
			btnRFlipDy     = 80;
			btnLeftDx      = 100;
			btnLeftDy      = 34;
			btnRightDx     = 168;
			btnRightDy     = 34;
			btnUpDx        = 34;
			btnUpDy        = 100;
			btnDownDx      = 34;
			btnDownDy      = 168;
			// Both stone-move buttons are 31 × 31 on the same row, Dy 658, at x 2 and 445; the
			// right button's offsets 31 and 62 are 1 and 2 × 31.
			btnStoneLMoveCx = 31;
			btnStoneLMoveCy = 31;
			btnStoneLMoveDx = 2;
			btnStoneLMoveDy = 658;
			if( btnStoneLMovePt1 == null )
				btnStoneLMovePt1 = new Point(0, 0); 	
			if( btnStoneLMovePt2 == null )
				btnStoneLMovePt2 = new Point(62, 0);
			if( btnStoneLMovePt3 == null )
				btnStoneLMovePt3 = new Point(0, 0);

			btnStoneRMoveCx = 31;
			btnStoneRMoveCy = 31;
			btnStoneRMoveDx = 445;
			btnStoneRMoveDy = 658;
			if( btnStoneRMovePt1 == null )
				btnStoneRMovePt1 = new Point(31, 0); 	
			if( btnStoneRMovePt2 == null )
				btnStoneRMovePt2 = new Point(62, 0);
			if( btnStoneRMovePt3 == null )
				btnStoneRMovePt3 = new Point(31, 0);

			// The gaps equal ±chessGap 21: right and down are positive, left and up are negative.
			btnRightGap     = 21;
			btnLeftGap      = -21;
			btnUpGap        = -21;
			btnDownGap      = 21;

			if( OnBtnHandChessImgPt == null )
				OnBtnHandChessImgPt      = new Point(229, 238);

			ProduceChessDx   = 65;
			ProduceChessDy   = 570;
			ProduceChessNx   = 41;
			ProduceChessNy   = 33;

			SetChessImagCx     = 17;
			SetChessImagCy     = 18;
			SetChessImagGap    = 21;  

			SetChessInBordDx   = 30;
			SetChessInBordDy   = 40;
			SetChessInBordCx   = 19;
			SetChessInBordCy   = 19;

			// Bordrc (30,40,450,460) starts at chessFirstPt's default, and both its width and
			// height are 420, which is 20 × chessGap 21.
			if( Bordrc == null )
				Bordrc            = new Rect(30, 40, 450, 460);
			// A 480 × 590 rect; sizeMenu further down uses the same 480 width.
			if( PhoneRect == null )
				PhoneRect         = new Rect(0, 0, 480, 590);
			// x offsets 19, 38 and 57 are 1, 2 and 3 × chessCx 19.
			if( AttachBordChessImgPt1 == null )
				AttachBordChessImgPt1 = new Point(19, 0);
			if( AttachBordChessImgPt2 == null )
				AttachBordChessImgPt2 = new Point(38, 0);
			if( AttachBordChessImgPt3 == null )
				AttachBordChessImgPt3 = new Point(57, 0);

			GameChatDisplayMsgNy  = 200;
			GameChatDisplayMsgCy  = 49;
			if( qizi1 == null )
				qizi1 = new Point(85, 494);

			if( qizi2 == null )
				qizi2 = new Point(314, 494);

			if( quitDlgPt == null )
				quitDlgPt = new Point(90, 300);

			// btnOkPt and btnNoPt are derived from quitDlgPt, created just above; with (90,300)
			// they become (144,400) and (238,400). If quitDlgPt already existed, its stored
			// coordinates are used instead.
			if( btnOkPt == null )
				btnOkPt = new Point(quitDlgPt.x + 54, quitDlgPt.y + 100);

			if( btnNoPt == null )
				btnNoPt = new Point(quitDlgPt.x + 148, quitDlgPt.y + 100);


			nActRedWid = 34;       
			nActRedHei = 32;      
			// The red table has six rows; each of the four clew tables below has nine.
			int[][] poffsetred = { {3,3},{1,1},{0,0},{0,0},{0,0},{0,0} };     
			nActRedOffsetPt = poffsetred; 

			nClewGreenHWid     = 36;
			nClewGreenHHei     = 18;      
			// The top and bottom clew tables hold identical rows, as do the left and right tables,
			// and their widths and heights are 36 × 18 versus 18 × 37.
			int[][] poffsetclew = { {0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{1,1},{2,1},{3,2}};     
			nClewOffsetPt       = poffsetclew;

			nClewGreenLeftSWid = 18;    
			nClewGreenLeftSHei = 37;         
			int[][] poffsetcleftw = { {0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,1},{1,2},{2,3}};     
			nClewOffsetLeftSPt = poffsetcleftw;

			nClewGreenBottomHWid  = 36;   
			nClewGreenBottomHHei  =  18;   
			int[][] poffsetclebh = { {0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{1,1},{2,1},{3,2}};     
			nClewOffsetBottomHPt = poffsetclebh;

			nClewGreenRightSWid = 18;   
			nClewGreenRightSHei = 37;     
			int[][] poffsetcrsw = { {0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,1},{1,2},{2,3}};     
			nClewOffsetRightSPt              = poffsetcrsw;

			nClewTopOffsetX                      =  8;
			nClewTopOffsetY                      = 9;
			nClewLeftOffsetX                      = 7;
			nClewLeftOffsetY                      = 10;
			nClewBottomOffsetX                      = 8;
			nClewBottomOffsetY                      = 11;
			nClewRightOffsetX                      = 13;
			nClewRightOffsetY                      = 9;

			nHelpOffsetX                  = 52;
			nHelpOffsetY                  = 65;
			nHelpCx                       = 280;
			nHelpCy                       = 306;

			// The load strip size is created once, like the other Points.
			if( loadWH == null )
				loadWH = new Point(87, 591);

			// ptLoadOffset gets thirteen rows, each {15,15}, replaced on every call.
			int[][] poffsetloading = { {15,15},{15,15},{15,15},{15,15},{15,15},{15,15},{15,15},{15,15},
					{15,15},{15,15},{15,15},{15,15},{15,15} };     
			ptLoadOffset = poffsetloading;

			// chatOutRt covers 262 × 265 pixels; both branches use the same top and bottom but
			// different left and right edges.
			if( chatOutRt == null )
				chatOutRt = new Rect(60, 139, 322, 404);

			if( chatInRt == null )
				chatInRt = new Rect(31, 28, 249, 68);//输入聊天输入内容矩形

			if( chatBtnPt == null )
				chatBtnPt = new Point(272, 27);

			if( chatPaoPt == null )
				chatPaoPt = new Point(747, 419);

			chatpadding = 5; 
			tishiFontSize = 13;  
			tishiFontSize1 = 12;

			// Touch bands: nTouchTopBoundY1..Y2 spans 0 to 580 and nTouchBoundY1..Y2 spans 580 to
			// 780, so in this layout the two ranges meet at y 580.
			nTouchBoundY1 =   580;
			nTouchBoundY2 =  780;
			nTouchTopBoundY1 = 0;
			nTouchTopBoundY2 = 580;

			nRotate1 = 80;
			nRotate2 = 180;
			nRotate3 = 280;  

			// The 480 width equals PhoneRect's width in this layout.
			if( sizeMenu == null )
				sizeMenu = new Point(480, 114);


			mukexiaDx = 144;
			mukexiaDy = 458;
			mukexiaNameDx = 30;
			mukexiaNameDy = 460;
			mukexiaNameCx = 110;
			mukexiaNameCy = 24;
			mukexiaFontSize = 18;

			if( skipWH == null )
				skipWH = new Point(127, 131);

			if( add2WH == null )
				add2WH = new Point(122, 121);

			if( outWH == null )
				outWH = new Point(234, 238);

			if( sltclrWH == null )
				sltclrWH = new Point(95, 96); 

			// ptSkipOffset has thirteen rows; this table and the next three are identical in both
			// branches.
			int[][] poffsetskip = { {-67,341},{48,9},{47,9},{46,8},{23,7},{6,7},{5,6},
					{5,5},{4,4},{3,3},{2,2},{1,0},{0,1} };     
			ptSkipOffset = poffsetskip;

			int[][] poffsetadd = { {0,0},{0,0},{2,0},{9,1},{15,1},{16,0},{15,1},{9,1},{4,0} };     
			ptadd2Offset = poffsetadd;



			int[][] poffsetout = { {1,1},{14,14},{0,0},{8,8},{8,8},{23,23},{28,28} };     
			ptOutOffset = poffsetout;


			int[][] poffsetsltclr = { {44,44},{41,40},{33,33},{28,27},{23,23},
					{15,16},{11,11},{7,6},{0,0} };     
			ptsltclrOffset = poffsetsltclr;


			clrBgMW = 0;
			nPorkW = 70; 
			nPorkH = 89;      

			// nMoveX and nMoveY are reset to 0 before the points below add them, so every
			// coordinate equals its literal; porkOutRt becomes 206, 158, 609, 297, a 403 × 139
			// rect.
			nMoveX = 0;
			nMoveY = 0;
			if( porkoutPt == null )
				porkoutPt = new Point(nMoveX + 233, nMoveY + 182);

			if( porkOutRt == null )
				porkOutRt = new Rect(nMoveX + 206, nMoveY + 158, nMoveX + 206 + 403, nMoveY + 158 + 139);

			if( leftPt == null )
				leftPt = new Point(nMoveX + 176, nMoveY + 409);

			if( rightPt == null )
				rightPt = new Point(nMoveX + 685, nMoveY + 409);

			// These four Points have no null guard, so each call replaces them with new objects,
			// and a reference kept from an earlier call still points at the old object.
			user1BgRt = new Point(nMoveX + 22, nMoveY);
			user2BgRt = new Point(nMoveX + 322, nMoveY);
			user3BgRt = new Point(nMoveX + 717, nMoveY);
			meBgRt    = new Point(nMoveX, nMoveY+350);

			// Each of the three cloud slots is filled only if null; cloudRt[1] is 135 × 33, and
			// the other two are 91 × 27.
			if( cloudRt == null )
				cloudRt = new Rect[3];

			if( cloudRt[0] == null )                          
				cloudRt[0] = new Rect(nMoveX + 116, nMoveY + 70, nMoveX + 116 + 91, nMoveY + 70 + 27);

			if( cloudRt[1] == null )                                           
				cloudRt[1] = new Rect(nMoveX + 533, nMoveY + 38, nMoveX + 533 + 135, nMoveY + 38 + 33);        

			if( cloudRt[2] == null )                                    
				cloudRt[2] = new Rect(nMoveX + 370, nMoveY + 229, nMoveX + 370 + 91, nMoveY + 229 + 27);

			if( arrPt == null )
				arrPt  = new Point(nMoveX + 472, nMoveY + 174);
			if( resPt == null )                                  
				resPt  = new Point(nMoveX + 348, nMoveY + 174);

			if( clrbgPt == null )
				clrbgPt  = new Point(nMoveX + 264, nMoveY + 87);
			if( clrbgmPt == null )                                  
				clrbgmPt  = new Point(nMoveX + 402, nMoveY + 229);
			if( clPt == null )
				clPt  = new Point(nMoveX + 351, nMoveY + 332);
			if( clbgPt == null )
				clbgPt  = new Point(nMoveX + 118, nMoveY + 60);
			if( tsPt == null )
				tsPt  = new Point(nMoveX + 283, nMoveY + 160);

			// i runs 0 to 3 to match the four-slot arrays; row i spans y 172 + 38i to 172 +
			// 38(i+1), so rows touch without a gap, and i = 2 gives 248 to 286. The columns span x
			// 149–304, 421–532 and 536–647.
			for( int i = 0; i < 4; i++ )
			{
				if( snameRt[i] == null )                          
				{                                     
					snameRt[i] = new Rect();
					snameRt[i].set(nMoveX + 149, nMoveY+172 + i*38,nMoveX + 149 + 155, nMoveY+172 + (i+1)*38);
				}   

				if ( sorceRt[i] == null )                          
				{                                     
					sorceRt[i] = new Rect();
					sorceRt[i].set(nMoveX + 421, nMoveY+172 + i*38,nMoveX + 421 + 111, nMoveY+172 + (i+1)*38);
				}

				if ( jfRt[i] == null )                          
				{                                     
					jfRt[i] = new Rect();
					jfRt[i].set(nMoveX + 536, nMoveY+172 + i*38,nMoveX + 536 + 111, nMoveY+172 + (i+1)*38);
				}
			}
		}
		else if( ntype == LoadResManager.WDTYPE.MPIXLE.ordinal() )
		{ 
			// Reached only when ntype equals the MPIXLE ordinal; the values here are scaled down
			// for the smaller layout.
			userTabPrev = 9;
			userTabNext = 12;
			// (20,19) is also Bordrc's top-left corner in this branch, but it applies only if no
			// earlier call has already created the point.
			if( chessFirstPt == null )
				chessFirstPt = new Point(20, 19);

			chessGap     = 14;
			chessTurnSrcOffset = 14;
			chessStoneCx = 6;
			chessStoneCy = 6;
			chessInBordWidth   =  19;

			percentDx       = 110;
			percentDy       = 342;
			progressHeight  = 16;
			timerDx         = 10;
			timerDy         = 332;

			progressCx      = 215;
			progressCy      = 16;
			progressDx      = 62;
			progressDy      = 13;

			// With bgImgPt (0,100), BlockRect below becomes 150, 216, 280, 246.
			if( bgImgPt == null )
				bgImgPt = new Point(0, 100);

			BlockGap  = 30;
			if( BlockRect == null )
			{
				BlockRect = new Rect();
				BlockRect.set(bgImgPt.x + 150, bgImgPt.y + 116, bgImgPt.x + 150 + 130, bgImgPt.y + 116 + BlockGap);
			}                 

			// Unlike the large branch, SorceRect and ResultRect here derive from bgImgPt:
			// SorceRect becomes 255, 216, 385, 246 and ResultRect becomes 210, 216, 246, 246.
			SorceGap  = 30;
			if( SorceRect == null )
			{
				SorceRect = new Rect();
				SorceRect.set(bgImgPt.x + 255, bgImgPt.y + 116, bgImgPt.x + 255 + 130, bgImgPt.y + 116 + SorceGap);
			}                 

			AddSorceGap  = 30;
			if( AddSorceRect == null )
			{
				AddSorceRect = new Rect();
				AddSorceRect.set(290, 320, 420, 320);
			}

			ResultGap  = 30;
			if (ResultRect == null)
			{
				ResultRect = new Rect();
				ResultRect.set(bgImgPt.x + 210, bgImgPt.y + 116, bgImgPt.x + 210 + 36, bgImgPt.y + 116 +ResultGap);
			}

			ResultOffset1 = 0;
			ResultOffset2 = 36;

			// Also offset from bgImgPt: with (0,100) ResultImgPt is (180,216), and btnClosePt
			// below is (117,335).
			if( ResultImgPt == null )
				ResultImgPt = new Point(bgImgPt.x + 180, bgImgPt.y + 116); 

			ResultImgCx = 35; 
			ResultImgCy = 20;

			if( btnClosePt == null )
				btnClosePt   = new Point(bgImgPt.x + 117, bgImgPt.y + 235);

			if( btnClosePt1 == null )
				btnClosePt1   = new Point(89, 76);

			if( btnClosePt2 == null )
				btnClosePt2   = new Point(178, 76);

			if( btnClosePt3 == null )
				btnClosePt3   = new Point(267, 76);

			btnCloseCx    = 89;
			btnCloseCy    = 38;

			MyNameGap             = 30;
			// With bgImgPt (0,100), MyNameRect becomes 30, 216, 110, 246, which is MyNameCx 80
			// wide and MyNameGap 30 high.
			if( MyNameRect == null )
			{
				MyNameRect = new Rect();
				MyNameRect.set(bgImgPt.x + 30, bgImgPt.y + 116, bgImgPt.x + 30 + 80, bgImgPt.y + 116 + MyNameGap);
			}

			MyNameCx         = 80;
			MyNameCy         = 20;

			if( imgReadyPt1 == null )
				imgReadyPt1 = new Point(25, 0); 	

			if( imgReadyPt2 == null )
				imgReadyPt2 = new Point(0, 0);

			chessCx          = 14;
			chessCy          = 14;
			chessOffsetX    = 40;
			chessOffsetY    = 40;
			chessOffsetGap  = 10;

			ChatDx          = 0;
			ChatDy          = 0;
			ChatBoardNx     = 29;
			ChatBoardNy     = 79;

			btnArrowUpCx    = 20;
			btnArrowUpCy    = 16;
			btnArrowUpNx    = 179;
			btnArrowUpNy    = 94;

			btnArrowDownCx  = 20;
			btnArrowDownCy  = 16;
			btnArrowDownNx  = 179;
			btnArrowDownNy  = 385;

			if( btnArrowDownPt == null )
				btnArrowDownPt = new Point(20, 0);

			btnChatSendCx   = 57;
			btnChatSendCy   = 29;
			btnChatSendNx   = 288;
			btnChatSendNy   = 26;
			if( btnChatSendPt1 == null )
				btnChatSendPt1 = new Point(57,0); 	
			if( btnChatSendPt2 == null )
				btnChatSendPt2 = new Point(114,0);
			if( btnChatSendPt3 == null )
				btnChatSendPt3 = new Point(171,0);


			btnChatRecCx    = 83;
			btnChatRecCy    = 22;
			btnChatRecNx    = 32;
			btnChatRecNy    = 85;
			if( btnChatRecPt1 == null )
				btnChatRecPt1   = new Point(83,22);
			if( btnChatRecPt2 == null )
				btnChatRecPt2 = new Point(166,22);
			if( btnChatRecPt3 == null )
				btnChatRecPt3 = new Point(249,22);


			btnChatFaceCx   = 83;
			btnChatFaceCy   = 22;
			btnChatFaceNx   = 204;
			btnChatFaceNy   = 85;
			if( btnChatFacePt1 == null )
				btnChatFacePt1 = new Point(83,44);
			if( btnChatFacePt2 == null )
				btnChatFacePt2 = new Point(166,44);
			if( btnChatFacePt3 == null )
				btnChatFacePt3 = new Point(249,44);


			btnChatKuaiCx   = 83;
			btnChatKuaiCy   = 22;
			btnChatKuaiNx   = 118;
			btnChatKuaiNy   = 85;
			if( btnChatKuaiPt1 == null )
				btnChatKuaiPt1 = new Point(83,0);
			if( btnChatKuaiPt2 == null )
				btnChatKuaiPt2 = new Point(166,0);
			if( btnChatKuaiPt3 == null )
				btnChatKuaiPt3 = new Point(249,0);


			btnChatRecDisableCx   = 83;
			btnChatRecDisableCy   = 22;
			btnChatRecDisableNx   = 42;
			btnChatRecDisableNy   = 65;
			if( btnChatRecDisablePt == null )
				btnChatRecDisablePt = new Point(249,22);

			btnChatFaceDisableCx   = 83;
			btnChatFaceDisableCy   = 22;
			btnChatFaceDisableNx   = 128;
			btnChatFaceDisableNy   = 65;
			if( btnChatFaceDisablePt == null )
				btnChatFaceDisablePt = new Point(249,44);

			btnChatKuaiDisableCx   = 83;
			btnChatKuaiDisableCy   = 22;
			btnChatKuaiDisableNx   = 214;
			btnChatKuaiDisableNy   = 65;
			if( btnChatKuaiDisablePt == null )
				btnChatKuaiDisablePt = new Point(249,0);


			myParamCx       = 240;
			myParamCy       = 50;
			myParam1Cx      = 290;
			myParam1Cy      = 290;
			marginLeft      = 30;
			marginTop       = 20;
			marginRight     = 5;
			marginBottom     = 5;

			margin1Left     = 45;
			margin1Top       = 28;
			margin1Right    = 1;
			margin1Bottom   = 1;

			HeadNx          = 19;
			HeadNy          = 22;
			HeadCx          = 35;
			HeadCy          = 35;
			NameNx          = 110;
			NameNy          = 16;
			NameCx          = 125;
			NameCy          = 22;
			LevelNx         = 110;
			LevelNy         = 40;
			LevelCx         = 125;
			LevelCy         = 22;

			ScoreNx         = 54;
			ScoreNy	       = 70;
			ScoreCx         = 125;
			ScoreCy         = 22;

			WinNx           = 33;
			WinNy           = 100;
			WinCx           = 65;
			WinCy           = 22;

			EqualNx          = 120;
			EqualNy          = 100;
			EqualCx         = 65;
			EqualCy         = 22;

			LoseNx          = 200;
			LoseNy          = 100;
			LoseCx          = 65;
			LoseCy          = 22;

			ExitNx          = 33;
			ExitNy          = 130;
			ExitCx          = 65;
			ExitCy          = 22;

			PercentNx        = 141;
			PercentNy        = 130;
			PercentCx       = 65;
			PercentCy       = 22;

			RedBtnDx        = 36;
			RedBtnDy        = 152;

			GreenBtnDx      = 152;
			GreenBtnDy      = 152;

			ChatMsgNx       = 7;
			ChatMsgNy       = 7;
			ChatMsgCx       = 118;
			ChatMsgCy       = 25;

			setChessImagNx    = 20;
			setChessImagNy      = 19;
			setChessImagCx    = 14;
			setChessImagCy      = 14;

			btnChatCx       = 320;
			btnChatCy       = 26;
			btnChatDx       = 0;
			btnChatDy       = 454;
			if( btnChatPt1 == null )
				btnChatPt1 = new Point(0, 0);
			if( btnChatPt2 == null )
				btnChatPt2 = new Point(383, 29);
			if( btnChatPt3 == null )
				btnChatPt3 = new Point(0, 0);

			// btnConfirmPt2 and btnConfirmPt3 have x 202 and 303, which are 2 and 3 × 101; the
			// not-confirm offsets reuse those x values at y 76, which equals btnNotConfirmCy.
			btnConfirmCx      = 101;
			btnConfirmCy      = 76;
			btnConfirmDx      = 48;
			btnConfirmDy      = 394;
			if( btnConfirmPt1 == null )
				btnConfirmPt1 = new Point(0, 0);
			if( btnConfirmPt2 == null )
				btnConfirmPt2 = new Point(202, 0);
			if( btnConfirmPt3 == null )
				btnConfirmPt3 = new Point(303, 0);

			btnNotConfirmCx    = 101;
			btnNotConfirmCy    = 76;
			btnNotConfirmDx    = 176;
			btnNotConfirmDy    = 394;
			if( btnNotConfirmPt1 == null )
				btnNotConfirmPt1 = new Point(0, 76);
			if( btnNotConfirmPt2 == null )
				btnNotConfirmPt2 = new Point(202, 76);
			if( btnNotConfirmPt3 == null )
				btnNotConfirmPt3 = new Point(303, 76);

			if( imgStickOffsetPt1 == null )
				imgStickOffsetPt1 = new Point(10, 0);
			if( imgStickOffsetPt2 == null )
				imgStickOffsetPt2 = new Point(20, 0);
			if( imgStickOffsetPt3 == null )
				imgStickOffsetPt3 = new Point(30, 0);

			// HandImgCx/Cy drop to 44 here, and xGap drops to 2 from 5.
			xPos  = 22;
			xGap  = 2;
			xTop  = 370;
			HandImgCx = 44;
			HandImgCy = 44;

			if( HandChessPt1 == null )
				HandChessPt1 = new Point(90, 0); 	
			if( HandChessPt2 == null )
				HandChessPt2 = new Point(134, 0);

			if( ChessStoneOffsetPt1 == null )
				ChessStoneOffsetPt1 = new Point(274, 53);

			if( ChessStoneOffsetPt2 == null )
				ChessStoneOffsetPt2 = new Point(274, 76);

			if( ChessStoneOffsetPt3 == null )
				ChessStoneOffsetPt3 = new Point(274, 7);

			if( ChessStoneOffsetPt4 == null )
				ChessStoneOffsetPt4 = new Point(274, 29);

			xOffset     = 6;
			xWidthGap   = 50;
			imgStartDx      = 58;
			imgStartDy      = 376;
			imgStartCx      = 212;
			imgStartCy      = 92;
			btnStartCx      = 63;
			btnStartCy      = 63;
			btnStartDx      = 131;
			btnStartDy      = 391;
			// btnStartPt1 to btnStartPt3 have x 63, 126 and 189, which are 1, 2 and 3 × btnStartCx
			// 63.
			if( btnStartPt1 == null )
				btnStartPt1 = new Point(63, 0);
			if( btnStartPt2 == null )
				btnStartPt2 = new Point(126, 0);
			if( btnStartPt3 == null )
				btnStartPt3 = new Point(189, 0);

			// handBoardDx/Dy 55 are half of handBoardCx/Cy 110.
			handBoardCx   = 110;
			handBoardCy   = 110;
			handBoardDx   = 55;
			handBoardDy   = 55;
			handBoardEx   = 300;
			handBoardEy   = 300;
			handBoardWx   = 20;
			handBoardWy   = 20;
			rotateFrameW   = 84;
			rotateFrameH   = 84;
			rotateActDx   = 200;
			rotateActDy   = 200;

			perfectDx         = 64;
			perfectDy         = 104;

			// A new ten-row table, so it replaces any rotateActOffset left by a large-layout call.
			int[][] poffset = { {6,6},{2,2},{0,0},{7,6},{9,9},{5,5},{5,4},{6,6},{6,6},{6,6} };     
			rotateActOffset = poffset; 

			btnLRotateDx   = 105;
			btnLRotateDy   = 40;
			btnRRotateDx   = 85;
			btnRRotateDy   = 60;
			btnLFlipDx     = 60;
			btnLFlipDy     = 80;
			btnRFlipDx     = 60;
			btnRFlipDy     = 50;
			btnLeftDx      = 60;
			btnLeftDy      = 23;
			btnRightDx     = 105;
			btnRightDy     = 23;
			btnUpDx        = 23;
			btnUpDy        = 60;
			btnDownDx      = 23;
			btnDownDy      = 105;
			btnStoneLMoveCx = 18;
			btnStoneLMoveCy = 19;
			btnStoneLMoveDx = 2;
			btnStoneLMoveDy = 423;
			if( btnStoneLMovePt1 == null )
				btnStoneLMovePt1 = new Point(0, 0); 	
			if( btnStoneLMovePt2 == null )
				btnStoneLMovePt2 = new Point(36, 0);
			if( btnStoneLMovePt3 == null )
				btnStoneLMovePt3 = new Point(0, 0);

			btnStoneRMoveCx = 18;
			btnStoneRMoveCy = 19;
			btnStoneRMoveDx = 300;
			btnStoneRMoveDy = 423;
			// The right button's offsets 18 and 36 are 1 and 2 × btnStoneRMoveCx 18.
			if( btnStoneRMovePt1 == null )
				btnStoneRMovePt1 = new Point(18, 0); 	
			if( btnStoneRMovePt2 == null )
				btnStoneRMovePt2 = new Point(36, 0);
			if( btnStoneRMovePt3 == null )
				btnStoneRMovePt3 = new Point(18, 0);

			// ±14 equals this branch's chessGap 14, with the same sign pattern as the large
			// layout.
			btnRightGap     = 14;
			btnLeftGap      = -14;
			btnUpGap        = -14;
			btnDownGap      = 14;
			if( OnBtnHandChessImgPt == null )
				OnBtnHandChessImgPt      = new Point(153, 153);

			ProduceChessDx   = 39;
			ProduceChessDy   = 370;
			ProduceChessNx   = 21;
			ProduceChessNy   = 20;

			SetChessImagCx     = 14;
			SetChessImagCy     = 14;
			SetChessImagGap    = 14;  

			SetChessInBordDx   = 20;
			SetChessInBordDy   = 19;
			SetChessInBordCx   = 14;
			SetChessInBordCy   = 14;

			// Bordrc (20,19,300,299) starts at chessFirstPt's default and spans 280 × 280, which
			// is 20 × chessGap 14.
			if( Bordrc == null )
				Bordrc            = new Rect(20, 19, 300, 299);
			if( PhoneRect == null )
				PhoneRect         = new Rect(0, 0, 320, 380);
			// x offsets 14, 28 and 42 are 1, 2 and 3 × chessCx 14.
			if( AttachBordChessImgPt1 == null )
				AttachBordChessImgPt1 = new Point(14, 0);
			if( AttachBordChessImgPt2 == null )
				AttachBordChessImgPt2 = new Point(28, 0);
			if( AttachBordChessImgPt3 == null )
				AttachBordChessImgPt3 = new Point(42, 0);

			GameChatDisplayMsgNy  = 200;
			GameChatDisplayMsgCy  = 49;
			if( qizi1 == null )
				qizi1 = new Point(55, 302);

			if( qizi2 == null )
				qizi2 = new Point(192, 302);

			if( quitDlgPt == null )
				quitDlgPt = new Point(10, 200);

			// With quitDlgPt (10,200), btnOkPt becomes (64,300) and btnNoPt becomes (158,300),
			// using the same +54, +148 and +100 steps as the large layout.
			if( btnOkPt == null )
				btnOkPt = new Point(quitDlgPt.x + 54, quitDlgPt.y + 100);

			if( btnNoPt == null )
				btnNoPt = new Point(quitDlgPt.x + 148, quitDlgPt.y + 100);


			nActRedWid = 34;
			nActRedHei = 32;
			int[][] poffsetred = { {3,3},{1,1},{0,0},{0,0},{0,0},{0,0} };     
			nActRedOffsetPt = poffsetred; 

			nClewGreenHWid     = 23;
			nClewGreenHHei     = 12;
			int[][] poffsetclew = { {0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{1,1},{2,1},{3,2}};     
			nClewOffsetPt       = poffsetclew;

			nClewGreenLeftSWid = 12;
			nClewGreenLeftSHei = 23;
			int[][] poffsetcleftw = { {0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,1},{1,2},{2,3}};     
			nClewOffsetLeftSPt = poffsetcleftw;

			nClewGreenBottomHWid  = 23; 
			nClewGreenBottomHHei  = 12;
			int[][] poffsetclebh = { {0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{1,1},{2,1},{3,2}};     
			nClewOffsetBottomHPt  = poffsetclebh;  

			nClewGreenRightSWid = 12;
			nClewGreenRightSHei = 23;
			int[][] poffsetcrsw = { {0,0},{0,0},{0,0},{0,0},{0,0},{0,0},{0,1},{1,2},{2,3}};     
			nClewOffsetRightSPt      = poffsetcrsw;  

			nClewTopOffsetX                      =  4;
			nClewTopOffsetY                      = 7;
			nClewLeftOffsetX                      = 7;
			nClewLeftOffsetY                      = 4;
			nClewBottomOffsetX                      = 4;
			nClewBottomOffsetY                      = 10;
			nClewRightOffsetX                      = 11;
			nClewRightOffsetY                      = 4;

			nHelpOffsetX                  = 30;
			nHelpOffsetY                  = 40;
			nHelpCx                       = 190;
			nHelpCy                       = 200;

			// loadWH is smaller here, but ptLoadOffset below keeps the same thirteen {15,15} rows
			// as the large layout.
			if( loadWH == null )
				loadWH = new Point(52, 386);

			int[][] poffsetloading = { {15,15},{15,15},{15,15},{15,15},{15,15},{15,15},{15,15},{15,15},
					{15,15},{15,15},{15,15},{15,15},{15,15} };     
			ptLoadOffset = poffsetloading;

			if( chatOutRt == null )
				chatOutRt = new Rect(30, 139, 302, 404);

			if( chatInRt == null )
				chatInRt = new Rect(31, 32, 204, 72);//输入聊天输入内容矩形

			if( chatBtnPt == null )
				chatBtnPt = new Point(222, 27);

			if( chatPaoPt == null )
				chatPaoPt = new Point(747, 419);

			chatpadding = 5;  
			tishiFontSize = 13;  
			tishiFontSize1 = 12;  

			// Here the top band spans 0 to 310 and the lower band 372 to 450, so y values from 311
			// to 371 fall in neither range.
			nTouchBoundY1 =   372;
			nTouchBoundY2 =  450;

			nTouchTopBoundY1 = 0;
			nTouchTopBoundY2 = 310;

			nRotate1 = 50;
			nRotate2 = 150;
			nRotate3 = 250;

			// The 320 width equals PhoneRect's width in this branch.
			if( sizeMenu == null )
				sizeMenu = new Point(320, 54);

			mukexiaDx = 114;
			mukexiaDy = 298;
			mukexiaNameDx = 21;
			mukexiaNameDy = 302;
			mukexiaNameCx = 95;
			mukexiaNameCy = 10;
			mukexiaFontSize = 10;


			// From here to the end of the branch every value matches the large layout, including
			// nMoveX/nMoveY 0 and the score-row rects, so these positions come out the same
			// whichever of the two branches builds them.
			if( skipWH == null )
				skipWH = new Point(127, 131);

			if( add2WH == null )
				add2WH = new Point(122, 121);

			if( outWH == null )
				outWH = new Point(234, 238);

			if( sltclrWH == null )
				sltclrWH = new Point(95, 96);

			int[][] poffsetskip = { {-67,341},{48,9},{47,9},{46,8},{23,7},{6,7},{5,6},
					{5,5},{4,4},{3,3},{2,2},{1,0},{0,1} };     
			ptSkipOffset = poffsetskip;

			int[][] poffsetadd = { {0,0},{0,0},{2,0},{9,1},{15,1},{16,0},{15,1},{9,1},{4,0} };     
			ptadd2Offset = poffsetadd;



			int[][] poffsetout = { {1,1},{14,14},{0,0},{8,8},{8,8},{23,23},{28,28} };     
			ptOutOffset = poffsetout;

			int[][] poffsetsltclr = { {44,44},{41,40},{33,33},{28,27},{23,23},
					{15,16},{11,11},{7,6},{0,0} };     
			ptsltclrOffset = poffsetsltclr;


			clrBgMW = 0;
			nPorkW = 70; 
			nPorkH = 89;      

			nMoveX = 0;
			nMoveY = 0;
			if( porkoutPt == null )
				porkoutPt = new Point(nMoveX + 233, nMoveY + 182);

			if( porkOutRt == null )
				porkOutRt = new Rect(nMoveX + 206, nMoveY + 158, nMoveX + 206 + 403, nMoveY + 158 + 139);

			if( leftPt == null )
				leftPt = new Point(nMoveX + 176, nMoveY + 409);

			if( rightPt == null )
				rightPt = new Point(nMoveX + 685, nMoveY + 409);

			// As in the large branch, these four Points are replaced on every call rather than
			// created once.
			user1BgRt = new Point(nMoveX + 22, nMoveY);
			user2BgRt = new Point(nMoveX + 322, nMoveY);
			user3BgRt = new Point(nMoveX + 717, nMoveY);
			meBgRt    = new Point(nMoveX, nMoveY+350);

			if( cloudRt == null )
				cloudRt = new Rect[3];

			if( cloudRt[0] == null )                          
				cloudRt[0] = new Rect(nMoveX + 116, nMoveY + 70, nMoveX + 116 + 91, nMoveY + 70 + 27);

			if( cloudRt[1] == null )                                           
				cloudRt[1] = new Rect(nMoveX + 533, nMoveY + 38, nMoveX + 533 + 135, nMoveY + 38 + 33);        

			if( cloudRt[2] == null )                                    
				cloudRt[2] = new Rect(nMoveX + 370, nMoveY + 229, nMoveX + 370 + 91, nMoveY + 229 + 27);

			if( arrPt == null )
				arrPt  = new Point(nMoveX + 472, nMoveY + 174);
			if( resPt == null )                                  
				resPt  = new Point(nMoveX + 348, nMoveY + 174);

			if( clrbgPt == null )
				clrbgPt  = new Point(nMoveX + 264, nMoveY + 87);
			if( clrbgmPt == null )                                  
				clrbgmPt  = new Point(nMoveX + 402, nMoveY + 229);
			if( clPt == null )
				clPt  = new Point(nMoveX + 351, nMoveY + 332);
			if( clbgPt == null )
				clbgPt  = new Point(nMoveX + 118, nMoveY + 60);
			if( tsPt == null )
				tsPt  = new Point(nMoveX + 283, nMoveY + 160);

			// Same four-row loop as the large layout; for example, i = 3 fills y 286 to 324 in
			// each of the three columns.
			for( int i = 0; i < 4; i++ )
			{
				if( snameRt[i] == null )                          
				{                                     
					snameRt[i] = new Rect();
					snameRt[i].set(nMoveX + 149, nMoveY+172 + i*38,nMoveX + 149 + 155, nMoveY+172 + (i+1)*38);
				}   

				if ( sorceRt[i] == null )                          
				{                                     
					sorceRt[i] = new Rect();
					sorceRt[i].set(nMoveX + 421, nMoveY+172 + i*38,nMoveX + 421 + 111, nMoveY+172 + (i+1)*38);
				}

				if ( jfRt[i] == null )                          
				{                                     
					jfRt[i] = new Rect();
					jfRt[i].set(nMoveX + 536, nMoveY+172 + i*38,nMoveX + 536 + 111, nMoveY+172 + (i+1)*38);
				}
			}
		}
	}

}
