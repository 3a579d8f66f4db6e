/*
 * Runs the local player's side of a tile-placing board game on Android: it builds and removes
 * buttons, the hand tray, board cells and dialogs through gMain.uiViewManager, and turns touches,
 * flings and scrolls into choosing, rotating, flipping and dragging a piece. m_ChessData is the
 * 20x20 board as seen from this seat, and each of the 21 hand pieces is a 5x5 shape with a width
 * and height. A hand tap anchors a piece with moveChess, gestures reshape it in ChangeChess, and
 * TestDownBord checks the spot. SetChessInBord draws server boards and placed pieces turned to
 * this seat. Most Attach methods build only when their field is null.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import game.GameDef.CGameUser;
import game.GameDef.CUserGameInfo;

import java.util.Timer;
import java.util.TimerTask;

import fendevo.BtnClkInterface;
import fendevo.CBtnBase;
import fendevo.CTextUnit;
import fendevo.UtActionMorePic;
import fendevo.UtBsaeImg;

/**
 * Implements BtnClkInterface so every button built here reports clicks to onClick, and
 * OnGestureListener so the GestureDetector made in the constructor feeds onFling and onScroll.
 */
public class selfView extends playerView 
	implements BtnClkInterface, GestureDetector.OnGestureListener
{

	/**
	 * Minimum swipe lengths for the three fling bands in onFling. They are copied from rectSquare
	 * at construction and copied again by initData; a fling must travel strictly more than the
	 * first one to act.
	 */
	private int ROTATE_MIN_DISTANCE1 = rectSquare.nRotate1;
	private int ROTATE_MIN_DISTANCE2 = rectSquare.nRotate2;
	private int ROTATE_MIN_DISTANCE3 = rectSquare.nRotate3;
	/**
	 * A fling whose vertical travel exceeds 250 makes onFling return false, after any flip or
	 * rotate it has already run.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250; 
	/**
	 * Speed that a fling must strictly exceed, on the axis being tested, before onFling acts.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	private int m_ChessX;
	/**
	 * Board cell rect last hit by the point given to moveChess.
	 */
	Rect m_OnSelectRect;
	private int m_chessBordX;
	private int m_chessBordY;
	private int m_chessY;
	int m_nBordX;
	int m_nBordY;
	int m_nLayer;
	int m_nSrcH;
	int m_nSrcW;
	/**
	 * One-cell rect at the top-left of the piece as last drawn. moveChess sets it, ChangeChess
	 * moves it, and TestDownBord matches it against m_ChessBordRect to find the placement cell.
	 */
	Rect m_rtChessBord;
	/**
	 * Index of the selected hand piece. initData sets it to 21, which the rotate and flip handlers
	 * treat as no selection.
	 */
	byte m_selectChess;
	
	/**
	 * Stick images indexed [row][0 vertical, 1 horizontal]; AttachStick and AttachStickDan fill
	 * them and detchStick empties them.
	 */
	public UtBsaeImg[][] m_imgStick = new UtBsaeImg[4][2];
	private Rect handRc = new Rect();
	private CBtnBase       m_btnStart     = null;
	private CBtnBase       m_btnTuoguanCancel      = null;
	private CTextUnit      m_txtRoleNote  = null;
	private CBtnBase       m_btnRoleGe    = null;
	private CBtnBase       m_btnRoleDan   = null;
	public UtBsaeImg[]     m_qiziImag = new UtBsaeImg[2];
	private UtBsaeImg      m_imgStart = null;
	
	
	/**
	 * Each hand slot has three buttons sharing one bitmap. The plain slot has ID IDC_HANDCHESS+i
	 * and is the only one given a listener; the selection frame has +21+i and the no-select cover
	 * has +42+i.
	 */
	public CBtnBase[]      m_HandChessImg       = new CBtnBase[21];
	public CBtnBase[]      m_HandChessSelImg    = new CBtnBase[21];
	public CBtnBase[]      m_HandChessNoSelImg  = new CBtnBase[21];
	/**
	 * Per-slot display state read by ShowPage: 0 shows the plain slot button and any other value
	 * shows the no-select cover. initData sets every entry back to 0.
	 */
	public byte[]         m_HandChessSelStatus = new byte[21];
	/**
	 * Small preview of each hand piece, drawn inside its slot.
	 */
	public CChess[]       m_ChessStone         = new CChess[21];
	/**
	 * Width and height of each piece in its original orientation, loaded by ProduceChess and used
	 * to centre the previews.
	 */
	byte[]                m_ChessStoneXw       = new byte[21];
	byte[]                m_chessStoneYw       = new byte[21];
	/**
	 * Hand slot of the piece being placed, or -1. It is set from the tapped button ID and used as
	 * the index into m_ChessViewData by ChangeChess and by the drag code in onTouch.
	 */
	public int            m_nHandChessSel      = -1;
	/**
	 * Hand page currently shown; AttachChessRect and AttachHandChessRect set it to 0.
	 */
	public int            m_nHandChessPage     = -1;
	/**
	 * Screen point that the dragged piece is anchored to. It starts off the board at (-10,-10), is
	 * reset on a hand tap, and is shifted by drag deltas in onTouch.
	 */
	private Point         m_ptStone            = new Point( -10,-10 );
	public UtActionMorePic m_RotateAni1 = null;
	public boolean        m_RotateFlag1 = false;
	public boolean        m_RotateFlag2 = false;
	public boolean        m_RotateFlag3 = false;
	public int            m_nRotateMethod = -1;
	/**
	 * The hand board is drawn around m_ptStone, and its centre decides where ChangeChess
	 * re-anchors the piece. DetachBtnOp keeps the object so it can be reattached.
	 */
	private UtBsaeImg m_handBoard = null;
	private Rect m_handBoardRt = null;
	private Point m_handBoardPt = null;
	/**
	 * True between an ACTION_DOWN and an ACTION_UP inside the hand board area; drag moves are
	 * applied only while it is set.
	 */
	private boolean m_handBoardState = false;
	
	private CBtnBase m_btnStoneLMove = null;
	private CBtnBase m_btnStoneRMove = null;	

	public UtBsaeImg m_Logo  = null;	
	/**
	 * 0 picks the Ge stick bitmaps and sends mode 0; 1 picks the Dan bitmaps and sends mode 1.
	 */
	public byte m_GameMode = 0;
	public byte m_DeskPlayer = 0;
	private tableView table  = null;
	
	
	/**
	 * Current width and height of each piece after rotations and flips; UpdataChessXY rewrites the
	 * entry for the selected piece.
	 */
	byte[]               m_ChessXw        = new byte[21];
	byte[]               m_chessYw        = new byte[21];
	Rect[]               m_rcChess        = new Rect[21];
	/**
	 * m_ChessViewData holds each piece's shape as rotated or flipped for placement, while
	 * m_ChessStoneViewData keeps the unchanged shape shown in the hand previews. Both store 5x5
	 * rows of zero and non-zero cells.
	 */
	byte[][][]           m_ChessViewData  = new byte[ 21 ][ 5 ][ 5 ];
	byte[][][]           m_ChessStoneViewData  = new byte[ 21 ][ 5 ][ 5 ];     
	
	/**
	 * Board as seen from this seat, indexed [row][col]. Values 1 to 4 are player colours, 5 marks
	 * a legal corner hint, 6 marks a cell touching the player's own stones, and 0 is empty.
	 */
	byte [][] m_ChessData = new byte[20][20];
	/**
	 * Screen rect of each board cell, indexed [row][col], built by SetChessImag.
	 */
	Rect[][] m_ChessBordRect = new Rect[20][20];
	/**
	 * m_bordChess holds the last placed piece turned for this seat; m_ChessTurn draws the piece
	 * that is being placed.
	 */
	public CChess  m_bordChess  = null;
	public CChess  m_ChessTurn = null;
	/**
	 * 5x5 working copy of a piece shape, shared by SetChessInBord, SetChessInBordDown and
	 * TestDownBord.
	 */
	public byte[][] m_chess     = new byte[5][5];

	/**
	 * Per-cell images of the piece last laid by SetChessInBord; they are created again on each
	 * call.
	 */
	private UtBsaeImg[][]  m_chessImg  = new UtBsaeImg[5][5];


	/**
	 * Board cell images built once in SetChessImag. m_ChessImage is the coloured stone and
	 * m_ChessClueImage is the hint mark for cells valued 5.
	 */
	private UtBsaeImg[][] m_ChessImage       = new UtBsaeImg[20][20];
	private UtBsaeImg[][] m_ChessClueImage   = new UtBsaeImg[20][20];
	private UtBsaeImg[][]  m_ChessClueX       = new UtBsaeImg[20][20];
	/**
	 * This player's colour code, 1 to 4, set by SetMyChess and compared with m_ChessData; initData
	 * sets it to 0.
	 */
	private int m_myChess = 0;

	private CChat   m_dlgChat    = null;
	private CChatFace m_dlgChatFace = null;
	private CChatMsg  m_dlgChatMsg  = null;
	public  CHelp      m_dlgHelp     = null;
	private CBtnBase m_btnChat = null;
	
	public CBtnBase m_btnConfirm = null;
	public CBtnBase m_btnNotConfirm = null;
	public Point m_ptMouse = new Point(0 , 0);
	
	public boolean m_bCancel = false;
	public UtBsaeImg m_quitbgImg = null;
	private CBtnBase btnOk = null;
	private CBtnBase btnNo = null;
	
	private GestureDetector gestureScanner = null;
	GameTimer m_timer    = null;
	long m_NowTime = 0;
	boolean[] m_PlayerLeave = new boolean[4];
	boolean m_bTrust = false;
	
	public UtBsaeImg m_mukexiaImg = null;
	public CTextUnit m_mukexiaName = null;
	
	/**
	 * Two animated pads, each built from one half of the same bitmap.
	 */
	public flyPorkView startPad = null;
	public flyPorkView endPad = null;
	
	/**
	 * Creates the helper objects and the 21 preview stones, then configures the stones in
	 * ProduceChess and builds the 20x20 board cells and rects with SetChessImag. Nothing is
	 * attached to the view yet.
	 */
	public selfView(FSquareGame gv) {
		super(gv);
		gestureScanner = new GestureDetector(this);
		
		m_timer       = new GameTimer(gv);
		m_bordChess   = new CChess( gMain );
		m_ChessTurn   = new CChess( gMain );
		m_dlgChat     = new CChat(gv);
		m_dlgChatFace = new CChatFace(gv);
		m_dlgChatMsg  = new CChatMsg(gv);
		m_dlgHelp     = new CHelp(gv);
		
		for (int i = 0; i <21; i++){
			m_ChessStone[i] = new CChess( gMain );
			m_rcChess[i] = new Rect();
			m_HandChessSelStatus[i] = 0;
		}
		for ( int i = 0; i < 20; i ++){
			for ( int j = 0; j < 20; j++ ){
				m_ChessData[ i ][ j ] =  0;
			}
		}
		// ProduceChess needs the m_ChessStone objects created in the loop above.
		ProduceChess();
		int nx = rectSquare.setChessImagNx;
		int ny = rectSquare.setChessImagNy;
		int cx = rectSquare.setChessImagCx;
		int cy = rectSquare.setChessImagCy;
		SetChessImag(nx, ny, cx, cy ,  constRes.LayerEnmu.UNIT_LAYER.ordinal());
	}
	
	/**
	 * Every path that reads table fields, such as AttachChessRect, moveChess, OnBtnHandChessImg
	 * and the rotate handlers, needs this to have run first.
	 */
	public void setTable( tableView tb ){
		table = tb;
		gMain.GetMyServerSeat();
	}
	
	/**
	 * Builds the chat button only once. Later calls do nothing while it exists, so
	 * DetachChatButton must run before the button can be rebuilt.
	 */
	public void AttachChatButton (){
		if( m_btnChat == null ){
			int cx = rectSquare.btnChatCx;
			int cy = rectSquare.btnChatCy;
			int dx = rectSquare.btnChatDx;
			int dy = rectSquare.btnChatDy;
			Bitmap tmp = gMain.getBitmap(constRes.gameResID.chatTitle.ordinal());
			m_btnChat = new CBtnBase(constRes.btnEnmu.IDC_CHAT_TITLE.ordinal(), tmp);
			
			Point pt0 = rectSquare.btnChatPt1;
			Point pt1 = rectSquare.btnChatPt2;
			Point pt2 = rectSquare.btnChatPt3;
			m_btnChat.setImg( constRes.LayerEnmu.BUTTON_LAYER.ordinal(), dx, dy, cx, cy);
			m_btnChat.setBtn(pt0, pt1, pt2);
			m_btnChat.AttachImage( gMain.uiViewManager); 
			m_btnChat.addListener(this);
		}
	}
	
	public void DetachChatButton(){
		if( m_btnChat != null ){
			m_btnChat.DetchSelf();
			m_btnChat = null;
		}
	}
	
	/**
	 * Toggles the shared sound flag on gMain.
	 */
	public void OnSound(){
		gMain.m_soundflag = !gMain.m_soundflag;
	}
	
	/**
	 * Hides the chat display and the help dialog first so the quit dialog is the only overlay. The
	 * background is rebuilt on each call, while the two buttons are reused if they still exist.
	 */
	public void AttachQuitDlg (){
		if( gMain.chatDisplay != null && gMain.chatDisplay.isShown())gMain.chatDisplay.show(false);
		if( m_dlgHelp != null && m_dlgHelp.IsAttached() ) m_dlgHelp.DetachHelpDlg();
		if( m_quitbgImg != null ){ m_quitbgImg.DetchSelf(); m_quitbgImg = null; }
		Bitmap bmp = gMain.getBitmap( constRes.gameResID.res_quitDlg );
		m_quitbgImg = new UtBsaeImg( bmp );
		int nw = bmp.getWidth();
		int nh = bmp.getHeight();
		int nx = rectSquare.quitDlgPt.x; 
		int ny = rectSquare.quitDlgPt.y;
		m_quitbgImg.SetImage( constRes.LayerEnmu.QUIT_DLG_LAYER.ordinal(), nx, ny, nw, nh );
		m_quitbgImg.AttachImage(gMain.uiViewManager);
		if( btnOk == null ){
			Point rt = rectSquare.btnOkPt;
			bmp = gMain.getBitmap(constRes.gameResID.res_okBtn);
			btnOk = new CBtnBase(constRes.btnEnmu.IDC_MSG_YES.ordinal(), bmp );
			// The button bitmap is a grid of 4 columns by 3 rows of frames. OK uses row 0 and No
			// uses row 1, each taking the frames at columns 0, 2 and 3. For a 400 by 150 bitmap
			// each frame is 100 by 50, and OK's second frame starts at (200, 0).
			nw = bmp.getWidth() / 4;
			nh = bmp.getHeight() / 3;
			Point pt0 = new Point( 0,0 );
			Point pt1 = new Point( nw * 2,0 );
			Point pt2 = new Point( nw * 3,0 );
			btnOk.setBtn(pt0, pt1, pt2);
			btnOk.setImg(constRes.LayerEnmu.QUIT_DLG_LAYER.ordinal(), rt.x, rt.y, nw, nh );
			btnOk.addListener(this);
		}
		btnOk.AttachImage(gMain.uiViewManager);
		if ( btnNo == null ){
			Point rt = rectSquare.btnNoPt;
			bmp = gMain.getBitmap(constRes.gameResID.res_okBtn);
			btnNo = new CBtnBase(constRes.btnEnmu.IDC_MSG_NO.ordinal(), bmp );
			nw = bmp.getWidth() / 4;
			nh = bmp.getHeight() / 3;
			Point pt0 = new Point( 0,nh );
			Point pt1 = new Point( nw * 2,nh );
			Point pt2 = new Point( nw * 3,nh );
			btnNo.setBtn(pt0, pt1, pt2);
			btnNo.setImg(constRes.LayerEnmu.QUIT_DLG_LAYER.ordinal(), rt.x, rt.y, nw, nh);
			btnNo.addListener(this);
		}
		btnNo.AttachImage(gMain.uiViewManager);
	}
	
	/**
	 * Nulls all three fields so the next AttachQuitDlg builds new buttons.
	 */
	public void DetachQuitDlg(){
		if( m_quitbgImg != null ){ m_quitbgImg.DetchSelf(); m_quitbgImg = null; }
		if( btnOk != null ){ btnOk.DetchSelf(); btnOk = null; }
		if( btnNo != null ){ btnNo.DetchSelf(); btnNo = null; }
	}
	
	/**
	 * Both parts are built only when null, so the name stays as first given until DetachMukexia
	 * runs.
	 */
	public void AttachMukexia( String strName ){
		if( m_mukexiaImg == null ){
			Bitmap bmpMu = gMain.getBitmap( constRes.gameResID.mukexia );
			m_mukexiaImg = new UtBsaeImg( bmpMu );
			int dx = rectSquare.mukexiaDx;
			int dy = rectSquare.mukexiaDy;
			m_mukexiaImg.SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), dx, dy );
			m_mukexiaImg.AttachImage( gMain.uiViewManager );	
		}
		if( m_mukexiaName == null ){
			int dx = rectSquare.mukexiaNameDx;
			int dy = rectSquare.mukexiaNameDy;
			int cx = rectSquare.mukexiaNameCx;
			int cy = rectSquare.mukexiaNameCy;
			m_mukexiaName = new CTextUnit();
			String name = strName;
			// Names longer than 4 characters are cut to 4 and followed by two dots, so abcdefg
			// shows as abcd..
			if( strName.length() > 4 ){
				name= strName.substring( 0, 4 );
				name += "..";
			}
			m_mukexiaName.setText( constRes.LayerEnmu.UNIT_LAYER.ordinal(), name, dx, dy, cx, cy);
			m_mukexiaName.setbold();
			m_mukexiaName.setColor(0xffffffff);
			m_mukexiaName.setSize( rectSquare.mukexiaFontSize );
			m_mukexiaName.AttachImage(gMain.uiViewManager);
		}
	}
	
	public void DetachMukexia(){
		if( m_mukexiaImg != null ){
			m_mukexiaImg.DetchSelf();
			m_mukexiaImg = null;
		}
		if( m_mukexiaName != null){
			m_mukexiaName.DetchSelf();
			m_mukexiaName = null;
		}
	}
	
	
	/**
	 * Nulls each slot so the next attach call creates fresh images with the bitmaps for the
	 * current mode.
	 */
	public void detchStick(){
		for(int i = 0; i < 4; i++ ){
			for(int j = 0; j < 2; j++){
				if( m_imgStick[i][j] != null ){
					m_imgStick[i][j].DetchSelf();
					m_imgStick[i][j] = null;
				}
			}
		}
	}
	
	/**
	 * Places one pair of sticks for a seat. role picks the row of m_imgStick (3 to row 0, 0 to row
	 * 1, 1 to row 3, 2 to row 2), and splayer picks seatRt[3 - splayer]. All eight images are then
	 * attached, including rows this call did not place.
	 */
	public void AttachStick( int splayer, byte role){
		Bitmap tmpV;
		Bitmap tmpH;
		// Images that already exist keep the bitmap they were made with, so a mode change only
		// takes effect after detchStick.
		if( m_GameMode == 0 ){
			tmpV = gMain.getBitmap(  constRes.gameResID.imgVStick.ordinal() );
			tmpH = gMain.getBitmap(  constRes.gameResID.imgHStick.ordinal() );	
		}else{
			tmpV = gMain.getBitmap(  constRes.gameResID.imgVStickDan.ordinal() );
			tmpH = gMain.getBitmap(  constRes.gameResID.imgHStickDan.ordinal() );	
		}
		for( int i = 0; i < 4; i++ ){
			for( int j = 0; j < 2; j++ ){
				if( j == 0 ){
					if(m_imgStick[i][j] == null){
						m_imgStick[i][j] = new UtBsaeImg( tmpV );
					}
				}else{
					if(m_imgStick[i][j] == null){
						m_imgStick[i][j] = new UtBsaeImg( tmpH );
					}
				}
			}
			if( i == 0 ){
				// These first offsets are replaced by the rectSquare-based offsets set after
				// attaching, below.
				m_imgStick[i][0].SetOffset( 0, 0 );
				m_imgStick[i][1].SetOffset( 0, 0 );
			}else if( i == 1){
				m_imgStick[i][0].SetOffset( 10, 0 );
				m_imgStick[i][1].SetOffset( 0, 10 );
			}else if( i == 2){
				m_imgStick[i][0].SetOffset( 20, 0 );
				m_imgStick[i][1].SetOffset( 0, 20 );
			}else if( i == 3){
				m_imgStick[i][0].SetOffset( 30, 0 );
				m_imgStick[i][1].SetOffset( 0, 30 );
			}
		}
		rectView rect = new rectView( 0,gMain.gameAct);
		Rect rc = new Rect();
		if( role == 3 ){
			if( splayer == 0 ){
				rc = rect.seatRt[3][0];
				m_imgStick[0][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[3][1];
				m_imgStick[0][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
			if( splayer == 1 ){
				rc = rect.seatRt[2][0];
				m_imgStick[0][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[2][1];
				m_imgStick[0][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
			if( splayer == 2 ){
				rc = rect.seatRt[1][0];
				m_imgStick[0][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height()  );
				rc = rect.seatRt[1][1];
				m_imgStick[0][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height()  );
			}
			if( splayer == 3 ){
				rc = rect.seatRt[0][0];
				m_imgStick[0][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[0][1];
				m_imgStick[0][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
		}
		if( role == 0 ){
			if( splayer == 0 ){
				rc = rect.seatRt[3][0];
				m_imgStick[1][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[3][1];
				m_imgStick[1][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
			if( splayer == 1 ){
				rc = rect.seatRt[2][0];
				m_imgStick[1][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[2][1];
				m_imgStick[1][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
			if( splayer == 2 ){
				rc = rect.seatRt[1][0];
				m_imgStick[1][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height()  );
				rc = rect.seatRt[1][1];
				m_imgStick[1][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height()  );
			}
			if( splayer == 3 ){
				rc = rect.seatRt[0][0];
				m_imgStick[1][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[0][1];
				m_imgStick[1][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
		}
		if( role == 1 ){
			if( splayer == 0 ){
				rc = rect.seatRt[3][0];
				m_imgStick[3][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[3][1];
				m_imgStick[3][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
			if( splayer == 1 ){
				rc = rect.seatRt[2][0];
				m_imgStick[3][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[2][1];
				m_imgStick[3][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
			if( splayer == 2 ){
				rc = rect.seatRt[1][0];
				m_imgStick[3][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height()  );
				rc = rect.seatRt[1][1];
				m_imgStick[3][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height()  );
			}
			if( splayer == 3 ){
				rc = rect.seatRt[0][0];
				m_imgStick[3][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[0][1];
				m_imgStick[3][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
		}
		if( role == 2 ){
			if( splayer == 0 ){
				rc = rect.seatRt[3][0];
				m_imgStick[2][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[3][1];
				m_imgStick[2][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
			if( splayer == 1 ){
				rc = rect.seatRt[2][0];
				m_imgStick[2][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[2][1];
				m_imgStick[2][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
			if( splayer == 2 ){
				rc = rect.seatRt[1][0];
				m_imgStick[2][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[1][1];
				m_imgStick[2][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
			if( splayer == 3 ){
				rc = rect.seatRt[0][0];
				m_imgStick[2][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[0][1];
				m_imgStick[2][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
		}
		// Vertical sticks shift their source rect in x and horizontal sticks shift it in y, both
		// by the x of the matching rectSquare point; row 0 is not shifted.
		Point pt1 = rectSquare.imgStickOffsetPt1;
		Point pt2 = rectSquare.imgStickOffsetPt2;
		Point pt3 = rectSquare.imgStickOffsetPt3;
		for( int i = 0; i < 4; i++ ){
			for( int j = 0; j < 2; j++ ){
				m_imgStick[i][j].AttachImage(gMain.uiViewManager);
			}
			if( i == 0 ){
				m_imgStick[i][0].SetOffset( 0, 0 );
				m_imgStick[i][1].SetOffset( 0, 0 );
			}else if( i == 1){
				m_imgStick[i][0].SetOffset( pt1.x, 0 );
				m_imgStick[i][1].SetOffset( 0, pt1.x );
			}else if( i == 2){
				m_imgStick[i][0].SetOffset( pt2.x, 0 );
				m_imgStick[i][1].SetOffset( 0, pt2.x );
			}else if( i == 3){
				m_imgStick[i][0].SetOffset( pt3.x, 0 );
				m_imgStick[i][1].SetOffset( 0, pt3.x );
			}
		}
	}
	
	/**
	 * Always uses the Dan bitmaps and picks the row from splayer alone. Seat 0 uses row 0 with
	 * seatRt[3], seat 1 row 1 with seatRt[2], seat 2 row 2 with seatRt[1], and seat 3 row 3 with
	 * seatRt[0]. The role argument is not read.
	 */
	public void AttachStickDan( int splayer, byte role){
		Bitmap tmpV = gMain.getBitmap(  constRes.gameResID.imgVStickDan.ordinal() );
		Bitmap tmpH = gMain.getBitmap(  constRes.gameResID.imgHStickDan.ordinal() );		
		for( int i = 0; i < 4; i++ ){
			for( int j = 0; j < 2; j++ ){
				if( j == 0 ){
					if(m_imgStick[i][j] == null){
						m_imgStick[i][j] = new UtBsaeImg( tmpV );
					}
				}else{
					if(m_imgStick[i][j] == null){
						m_imgStick[i][j] = new UtBsaeImg( tmpH );
					}
				}
			}
		}
		rectView rect = new rectView( 0,gMain.gameAct);
		Rect rc = new Rect();
		if( 0 == 0 ){
			if( splayer == 0 ){
				rc = rect.seatRt[3][0];
				m_imgStick[0][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[3][1];
				m_imgStick[0][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
			if( splayer == 1 ){
				rc = rect.seatRt[2][0];
				m_imgStick[1][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[2][1];
				m_imgStick[1][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
			if( splayer == 2 ){
				rc = rect.seatRt[1][0];
				m_imgStick[2][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height()  );
				rc = rect.seatRt[1][1];
				m_imgStick[2][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height()  );
			}
			if( splayer == 3 ){
				rc = rect.seatRt[0][0];
				m_imgStick[3][0].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
				rc = rect.seatRt[0][1];
				m_imgStick[3][1].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), rc.left , rc.top , rc.width(), rc.height(), 0, 0, rc.width(), rc.height() );
			}
		}
		// Rows 0 and 2 are shifted by imgStickOffsetPt1.x and rows 1 and 3 are not, so
		// neighbouring seats alternate between two source frames.
		Point pt1 = rectSquare.imgStickOffsetPt1;
		for( int i = 0; i < 4; i++ ){
			for( int j = 0; j < 2; j++ ){
				m_imgStick[i][j].AttachImage(gMain.uiViewManager);
			}
			if( i == 0 ){
				m_imgStick[i][0].SetOffset( pt1.x, 0 );
				m_imgStick[i][1].SetOffset( 0, pt1.x );
			}else if( i == 1){
				m_imgStick[i][0].SetOffset( 0, 0 );
				m_imgStick[i][1].SetOffset( 0, 0 );
			}else if( i == 2){
				m_imgStick[i][0].SetOffset( pt1.x, 0 );
				m_imgStick[i][1].SetOffset( 0, pt1.x );
			}else if( i == 3){
				m_imgStick[i][0].SetOffset( 0, 0 );
				m_imgStick[i][1].SetOffset( 0, 0 );
			}
		}
	}
	
	/**
	 * Maps seats 0 to 3 onto the colour codes 1 to 4 used in m_ChessData. A value of 4 or more
	 * leaves the code unchanged.
	 */
	public void SetMyChess( int myChess ){
		if( myChess < 4 ){
			m_myChess = myChess + 1;
		}
	}

	
	/**
	 * Builds the paged hand. Slots 0-4, 10-14 and 20 share the top-row positions, slots 5-9 and
	 * 15-19 share the second row, and only slots 0 to 9 stay attached, matching page 0 of
	 * ShowPage. Each slot gets its three buttons, a colour offset for its preview stone, and a
	 * centred preview.
	 */
	public void AttachChessRect( Rect rt ){
		DetachBtnStart();
		DetachBtnRole();
		DetachRoleNote();
		// Only the bitmap height is used here, as part of the second row's y; the slot height is
		// then taken from rectSquare.
		Bitmap tmp = gMain.getBitmap( constRes.gameResID.Chess_xuan.ordinal() );
		tmp.getWidth();
		int cy = tmp.getHeight();
		int xpos = rectSquare.xPos;
		int dx = xpos,dy = 0;
		int nGap = rectSquare.xGap;
		int nTop = rectSquare.xTop;
		boolean[][][] bChess = new boolean[21][5][5];
		for( int i =0; i < 21; i++){
			int ni =0;
			for ( int k = 0; k < 5; k++ ){
				for ( int j = 0; j < 5; j++){
					// stoneData rows hold a 5x5 shape in row-major order, so entry ni = k * 5 + j;
					// entry 7 is row 1, column 2.
					m_ChessViewData[i][k][j] = stoneData.m_ChessData[i][ni];
					m_ChessStoneViewData[i][k][j] = stoneData.m_ChessData[i][ni];
					if ( m_ChessStoneViewData[i][k][j] == 0 ){
						bChess[i][k][j] = false;
					}else{
						bChess[i][k][j] = true;
					}
					ni++;
				}
			}
			// Entries 25 and 26 hold the piece's width and height.
			m_ChessXw[i] = stoneData.m_ChessData[i][25];
			m_chessYw[i] = stoneData.m_ChessData[i][26];
			if( i < 5 ){
				dy = nTop;
			}
			// dx returns to the left edge at slots 5, 10, 15 and 20 while dy alternates between
			// the two rows, so slot 10 lands on slot 0's spot.
			if( i == 5 ){
				dx = xpos;
				dy = nTop + cy + nGap;
			}
			if( i == 10 ){
				dx = xpos;
				dy = nTop;
			}
			if( i == 15 ){
				dx = xpos;
				dy = nTop + cy + nGap;
			}
			if( i == 20 ){
				dx = xpos;
				dy = nTop;
			}
			
			
			m_HandChessImg[i] = new CBtnBase( constRes.btnEnmu.IDC_HANDCHESS.ordinal() + i, tmp);
			m_HandChessSelImg[i] = new CBtnBase( constRes.btnEnmu.IDC_HANDCHESS.ordinal() + 21 + i, tmp);
			m_HandChessNoSelImg[i] = new CBtnBase( constRes.btnEnmu.IDC_HANDCHESS.ordinal() + 42 + i, tmp);
			
			Point pt = new Point(0,0);
			int cx2 = rectSquare.HandImgCx;
			cy = rectSquare.HandImgCy;
			m_HandChessImg[i].setImg( constRes.LayerEnmu.RECTBTN_LAYER.ordinal(), dx, dy, cx2, cy );
			m_HandChessImg[i].setBtn( pt, pt, pt );
			
			Point pt1 = new Point();
			pt1 = rectSquare.HandChessPt1;
			m_HandChessSelImg[i].setImg( constRes.LayerEnmu.HANDSELBTN_LAYER.ordinal(), dx, dy, cx2, cy );
			m_HandChessSelImg[i].setBtn( pt1, pt1, pt1 );
			
			Point pt2 = new Point();
			pt2 = rectSquare.HandChessPt2;
			m_HandChessNoSelImg[i].setImg( constRes.LayerEnmu.HANDNOSELBTN_LAYER.ordinal(), dx, dy, cx2, cy );
			m_HandChessNoSelImg[i].setBtn( pt2, pt2, pt2 );
			m_HandChessImg[i].AttachImage( gMain.uiViewManager );
			Point ptChess = new Point();
			// The preview's source offset follows the table colour 0 to 3; any other value leaves
			// the stones unshifted.
			if( table.m_ChessColor == 0 ){
				ptChess = rectSquare.ChessStoneOffsetPt1;
				m_ChessStone[i].Offset( ptChess.x, ptChess.y );
			}else if( table.m_ChessColor == 1 ){
				ptChess = rectSquare.ChessStoneOffsetPt2;
				m_ChessStone[i].Offset( ptChess.x, ptChess.y );
			}else if( table.m_ChessColor == 2 ){
				ptChess = rectSquare.ChessStoneOffsetPt3;
				m_ChessStone[i].Offset( ptChess.x, ptChess.y );
			}else if( table.m_ChessColor == 3 ){
				ptChess = rectSquare.ChessStoneOffsetPt4;
				m_ChessStone[i].Offset( ptChess.x, ptChess.y );
			}
			
			
			m_ChessStone[i].SetViewChessData( m_ChessStoneViewData[i] );
			m_ChessStone[i].AttachImage(m_ChessStoneXw[i], m_chessStoneYw[i], bChess[i]);
			
			int nOffX = 0;
			int nOffY = 0;
			int nOffset = rectSquare.xOffset;
			
			
			// Narrower and shorter pieces get a larger inset so the preview sits near the slot
			// centre. Width 1 gives 3 * xOffset, width 3 gives 2 * xOffset, and width 5 gives
			// xOffset + 2; a value outside 1 to 5 gives 0.
			switch( m_ChessStoneXw[i] ){
			case 1:
				nOffX = nOffset * 3;
				break;
			case 2:
				nOffX = nOffset * 2 + 6;
				break;
			case 3:
				nOffX = nOffset * 2;
				break;
			case 4:
				nOffX = nOffset * 1 + 6;
				break;
			case 5:
				nOffX = nOffset + 2;
				break;
			default:
				break;
			}
			switch( m_chessStoneYw[i] ){
			case 1:
				nOffY = nOffset * 3;
				break;
			case 2:
				nOffY = nOffset * 2 + 6;
				break;
			case 3:
				nOffY = nOffset * 2;
				break;
			case 4:
				nOffY = nOffset * 1 + 6;
				break;
			case 5:
				nOffY = nOffset + 2;
				break;
			default:
				break;
			}
			m_ChessStone[i].LVMoveTo( dx + nOffX, dy + nOffY );
			m_HandChessImg[i].addListener( this );
			// Slots for pages 1 and 2 are built but stay detached until ShowPage shows them.
			if( i >= 10 ){
				if( m_HandChessImg[i].IsAttached() )m_HandChessImg[i].DetchSelf();
				if( m_ChessStone[i].IsAttached() ) m_ChessStone[i].DetachImage();
			}
			
			// Each slot sits xWidthGap to the right of the one before it.
			dx += rectSquare.xWidthGap;
		}
		m_nHandChessPage = 0;
	}
	
	/**
	 * Skips slots that were never built, so it can run before the hand exists.
	 */
	public void DetachChessRect(){
		for( int i =0; i < 21; i++){
			if( m_HandChessImg[i] == null) continue;
			if( m_HandChessImg[i].IsAttached() )m_HandChessImg[i].DetchSelf();
			if( m_HandChessSelImg[i].IsAttached() ) m_HandChessSelImg[i].DetchSelf();
			if( m_HandChessNoSelImg[i].IsAttached() ) m_HandChessNoSelImg[i].DetchSelf();
		}
	}
	
	/**
	 * Moves only the plain slot buttons and expects all 21 to exist.
	 */
	public void MoveChessRect( int dx, int dy ){
		for( int i = 0; i < 21; i++ ){
			m_HandChessImg[i].LVMove( dx, dy );
		}
	}
	
	/**
	 * Resets a round: the colour code, the selection sentinel, hand previews and covers, every
	 * board cell image and grid value, the board and turn pieces, the timer, and the swipe
	 * distances. It also detaches the hand slots through DetachChessRect.
	 */
	public void initData(  ){
		m_myChess = 0;
		m_selectChess = 21;
		for( int i =0; i < 21; i++){
			m_ChessStone[i].DetachImage();
			if( m_HandChessNoSelImg[i]!= null ){
				if( m_HandChessNoSelImg[i].IsAttached() ) m_HandChessNoSelImg[i].DetchSelf();
			}
			m_HandChessSelStatus[i] = 0;
		}
		for ( int i = 0; i < 20; i++ ){
			for ( int j = 0; j < 20; j++){
				if( m_ChessImage[i][j].IsAttached() ) m_ChessImage[i][j].DetchSelf();
				if( m_ChessClueImage[i][j].IsAttached() ) m_ChessClueImage[i][j].DetchSelf();
				m_ChessData[i][j] = 0;
			}
		}
		for( int i =0; i < 5; i++ ){
			for( int j = 0; j < 5; j++){
				if( m_chessImg[i][j] != null ){
					if( m_chessImg[i][j].IsAttached()) m_chessImg[i][j].DetchSelf();
				}
			}
		}
		DetachChessRect();
		m_bordChess.InitData();
		m_bordChess.DetachImage();
		m_ChessTurn.InitData();
		m_ChessTurn.DetachImage();
		m_NowTime = 0;
		if( m_timer != null ){
			m_timer.KillTimer();
		}
		ROTATE_MIN_DISTANCE1 = rectSquare.nRotate1;
		ROTATE_MIN_DISTANCE2 = rectSquare.nRotate2;
		ROTATE_MIN_DISTANCE3 = rectSquare.nRotate3;
	}
	
	
	/**
	 * Shows one of two fixed notes, chosen by ge. The note is built only when absent, so switching
	 * to the other text needs DetachRoleNote first.
	 */
	public void AttachRoleNote( boolean ge ){
		String note = "";
		if( ge ){
			note = "桌长选择游戏模式为（个人赛）";
		}else{
			note = "桌长选择游戏模式为（组队赛）";
		}
		Rect rcTemp = myArea.txtRoleNoteRt;
		if( m_txtRoleNote == null ){
			m_txtRoleNote = new CTextUnit();
			m_txtRoleNote.setText(  constRes.LayerEnmu.UNIT_LAYER.ordinal(), 
					note,  rcTemp.left, rcTemp.top,
					rcTemp.width(), rcTemp.height()  );
			m_txtRoleNote.setColor(0xFFFFFFFF);
			m_txtRoleNote.setSize( myArea.fontSize );
			m_txtRoleNote.AttachImage(gMain.uiViewManager);
		}
	}
	
	public void DetachRoleNote(){
		if( m_txtRoleNote != null ){
			m_txtRoleNote.DetchSelf();
			m_txtRoleNote = null;
		}
	}
	
	/**
	 * Builds the Ge and Dan buttons from one bitmap of 4 columns by 2 rows: Ge uses row 0 and Dan
	 * row 1, each with frames at columns 0, 1 and 3. The enable flags take effect only when a
	 * button is built, which is why the role handlers detach before reattaching.
	 */
	public void AttachBtnRole( boolean ge, boolean dan ){
		Rect rt = myArea.roleGeRt;
		if( m_btnRoleGe == null ){
			Bitmap tmp = gMain.getBitmap(constRes.gameResID.btnRole.ordinal());
			int cx = tmp.getWidth() / 4;
			int cy = tmp.getHeight() / 2;
			int dx = rt.left;
			int dy = rt.top;
			m_btnRoleGe = new CBtnBase(constRes.btnEnmu.IDC_ROLE_GE.ordinal(), tmp);

			Point pt0 = new Point( 0, 0 );
			Point pt1 = new Point( cx, 0 );
			Point pt2 = new Point( cx * 3, 0 );
			m_btnRoleGe.setImg( constRes.LayerEnmu.BUTTON_LAYER.ordinal(), dx, dy , cx, cy );
			m_btnRoleGe.setBtn(pt0, pt1, pt2);
			m_btnRoleGe.EnableButton( ge );
			m_btnRoleGe.AttachImage( gMain.uiViewManager);
			m_btnRoleGe.addListener( this );
		}
		Rect rt1 = myArea.roleDanRt;
		if( m_btnRoleDan == null ){
			Bitmap tmp = gMain.getBitmap(constRes.gameResID.btnRole.ordinal());
			int cx = tmp.getWidth() / 4;
			int cy = tmp.getHeight() / 2;
			int dx = rt1.left;
			int dy = rt1.top;
			m_btnRoleDan = new CBtnBase(constRes.btnEnmu.IDC_ROLE_DAN.ordinal(), tmp);
			
			Point pt0 = new Point( 0, cy );
			Point pt1 = new Point( cx, cy );
			Point pt2 = new Point( cx * 3, cy );
			m_btnRoleDan.setImg( constRes.LayerEnmu.BUTTON_LAYER.ordinal(), dx, dy , cx, cy );
			m_btnRoleDan.setBtn(pt0, pt1, pt2);
			m_btnRoleDan.EnableButton( dan );
			m_btnRoleDan.AttachImage( gMain.uiViewManager);
			m_btnRoleDan.addListener( this );
		}
	}
	
	public void DetachBtnRole(){
		if( m_btnRoleDan != null ){
			m_btnRoleDan.DetchSelf();
			m_btnRoleDan = null;
		}
		if( m_btnRoleGe != null ){
			m_btnRoleGe.DetchSelf();
			m_btnRoleGe = null;
		}
	}
	
	/**
	 * Both images use the same bitmap, placed at two rectSquare points.
	 */
	public void AttachQiZiImage(){
		Bitmap bmpQizi = gMain.getBitmap( constRes.gameResID.Back_qizi );
		if( m_qiziImag[0] == null ){
			m_qiziImag[0] = new  UtBsaeImg( bmpQizi );
			m_qiziImag[0].SetImage( constRes.LayerEnmu.BUTTON_LAYER.ordinal(), rectSquare.qizi1.x, rectSquare.qizi1.y );
			m_qiziImag[0].AttachImage(gMain.uiViewManager);
		}
		if( m_qiziImag[1] == null ){
			m_qiziImag[1] = new  UtBsaeImg( bmpQizi );
			m_qiziImag[1].SetImage( constRes.LayerEnmu.BUTTON_LAYER.ordinal(), rectSquare.qizi2.x,  rectSquare.qizi2.y );
			m_qiziImag[1].AttachImage(gMain.uiViewManager);
		}
	}
	
	public void DetachQiZiImage(){
		if( m_qiziImag[0] != null ){
			m_qiziImag[0].DetchSelf();
			m_qiziImag[0] = null;
		}
		if( m_qiziImag[1] != null ){
			m_qiziImag[1].DetchSelf();
			m_qiziImag[1] = null;
		}
	}

	
	/**
	 * The bitmap holds three frames side by side. The button is centred across the view width and
	 * placed one third of the way down; for a view 800 wide and a bitmap 300 wide, each frame is
	 * 100 wide and dx is 350.
	 */
	public void AttachTuoguanCancel(){
		if( m_btnTuoguanCancel == null ){
			Bitmap bmpTuo = gMain.getBitmap( constRes.gameResID.tuoguan_cancel );
			m_btnTuoguanCancel = new CBtnBase( constRes.btnEnmu.IDC_TUOGUAN_CANCEL.ordinal(), bmpTuo );
			int cx = bmpTuo.getWidth() / 3;
			int cy = bmpTuo.getHeight();
			int dx = ( gMain.gameAct.mViewSetWidth - cx ) / 2;
			int dy = gMain.gameAct.mViewSetHeight / 3;
			Point pt0 = new Point( 0, 0 );
			Point pt1 = new Point( cx, 0 );
			Point pt2 = new Point( cx * 2, 0 );
			m_btnTuoguanCancel.setImg( constRes.LayerEnmu.BUTTON_LAYER.ordinal(), dx, dy, cx, cy );
			m_btnTuoguanCancel.setBtn( pt0, pt1, pt2 );
			m_btnTuoguanCancel.AttachImage( gMain.uiViewManager );
			m_btnTuoguanCancel.addListener(this);
		}
	}
	
	public void DetachBtnTuoguanCancel(){
		if( m_btnTuoguanCancel != null ){
			m_btnTuoguanCancel.DetchSelf();
			m_btnTuoguanCancel = null;
		}
	}
	
	/**
	 * The start_fade bitmap holds two halves. The start pad shows the left half and travels from
	 * one third of the view height to the bottom edge.
	 */
	public void AttachStartPad(  ){
		if( startPad == null ){
			Bitmap bmpStart = gMain.getBitmap( constRes.gameResID.start_fade );
			int cx = bmpStart.getWidth() / 2;
			int cy = bmpStart.getHeight();
			startPad = new flyPorkView( bmpStart, cx, cy );
			Point pts = new Point();
			Point pte = new Point();
			pts.x = ( gMain.gameAct.mViewSetWidth - cx ) / 2;
			pts.y = gMain.gameAct.mViewSetHeight / 3;
			pte.x = ( gMain.gameAct.mViewSetWidth - cx ) / 2;
			pte.y = gMain.gameAct.mViewSetHeight - cy;
			startPad.setImg( constRes.LayerEnmu.BUTTON_LAYER.ordinal(), pts, pte, 1500 );
			startPad.setPork( 0 );
			startPad.moveSrcTo( 0, 0 );
			startPad.AttachImage( gMain.uiViewManager );
		}
	}
	
	public void DetachStartPad(){
		if( startPad != null ){
			startPad.DetchSelf();
			startPad = null;
		}
	}
	
	public void AttachEndPad(  ){
		if( endPad == null ){
			Bitmap bmpStart = gMain.getBitmap( constRes.gameResID.start_fade );
			int cx = bmpStart.getWidth() / 2;
			int cy = bmpStart.getHeight();
			endPad = new flyPorkView( bmpStart, cx, cy );
			Point pts = new Point();
			Point pte = new Point();
			pts.x = ( gMain.gameAct.mViewSetWidth - cx ) / 2;
			pts.y = gMain.gameAct.mViewSetHeight / 3;
			pte.x = ( gMain.gameAct.mViewSetWidth - cx ) / 2;
			pte.y = gMain.gameAct.mViewSetHeight - cy;
			endPad.setImg( constRes.LayerEnmu.BUTTON_LAYER.ordinal(), pts, pte, 1500 );
			endPad.setPork( 0 );
			// The end pad shows the right half of the same bitmap.
			endPad.moveSrcTo( cx, 0 );
			endPad.AttachImage( gMain.uiViewManager );
		}
	}
	
	public void DetachEndPad(){
		if( endPad != null ){
			endPad.DetchSelf();
			endPad = null;
		}
	}
	
	/**
	 * Builds the start image and the start button once, enabling the button as start says. It then
	 * makes sure the confirm and not-confirm buttons exist and hides both on every call. Because
	 * the start button is reused while it exists, OnBtnStart detaches it before calling with
	 * false.
	 */
	public void AttachBtnStart(  boolean start ){
		if( m_imgStart == null ){
			
			Bitmap tmp1 = gMain.getBitmap( constRes.gameResID.imgStart.ordinal() );
			m_imgStart = new UtBsaeImg(tmp1);
			int dx = rectSquare.imgStartDx;
			int dy = rectSquare.imgStartDy;
			int cx = rectSquare.imgStartCx;
			int cy = rectSquare.imgStartCy;
			m_imgStart.SetImage(  constRes.LayerEnmu.UNIT_LAYER.ordinal(),  dx, dy, cx, cy, 0, 0, cx, cy  );	
			m_imgStart.AttachImage( gMain.uiViewManager );
		}
		
		
		if( m_btnStart == null ){
			int cx = rectSquare.btnStartCx;
			int cy = rectSquare.btnStartCy;
			int dx = rectSquare.btnStartDx;
			int dy = rectSquare.btnStartDy;
			Bitmap tmp = gMain.getBitmap(constRes.gameResID.btnStart.ordinal());
			m_btnStart = new CBtnBase(constRes.btnEnmu.IDC_START.ordinal(), tmp);
			
			Point pt0 = rectSquare.btnStartPt1;
			Point pt1 = rectSquare.btnStartPt2;
			Point pt2 = rectSquare.btnStartPt3;
			m_btnStart.setImg( constRes.LayerEnmu.BUTTON_LAYER.ordinal(), dx, dy, cx, cy);
			m_btnStart.setBtn(pt0, pt1, pt2);
			m_btnStart.EnableButton(start);
			m_btnStart.AttachImage( gMain.uiViewManager); 
			m_btnStart.addListener(this);
		}
		
		
		int cx = rectSquare.btnConfirmCx;
		int cy = rectSquare.btnConfirmCy;
		int dx = rectSquare.btnConfirmDx;
		int dy = rectSquare.btnConfirmDy;
		int cx1 = rectSquare.btnNotConfirmCx;
		int cy1 = rectSquare.btnNotConfirmCy;
		int dx1 = rectSquare.btnNotConfirmDx;
		int dy1 = rectSquare.btnNotConfirmDy;
		// Confirm and not-confirm share one bitmap and differ only in their rectSquare frame
		// points and placement.
		Bitmap tmp = gMain.getBitmap(constRes.gameResID.confirm.ordinal());
		if (m_btnNotConfirm== null) {
			Point pt000 = rectSquare.btnNotConfirmPt1;
			Point pt001 = rectSquare.btnNotConfirmPt2;
			Point pt002 = rectSquare.btnNotConfirmPt3;
			m_btnNotConfirm = new CBtnBase(constRes.btnEnmu.IDC_NOTCONFIRM.ordinal(), tmp);
			m_btnNotConfirm.setImg(constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(), dx1, dy1, cx1, cy1);
			m_btnNotConfirm.setBtn(pt000, pt001, pt002);
			m_btnNotConfirm.AttachImage(gMain.uiViewManager);
			m_btnNotConfirm.addListener(this);
		}
		m_btnNotConfirm.ShowButton(false);
		if (m_btnConfirm == null) {
			m_btnConfirm = new CBtnBase(constRes.btnEnmu.IDC_CONFIRM.ordinal(), tmp);
			Point pt00 = rectSquare.btnConfirmPt1;
			Point pt01 = rectSquare.btnConfirmPt2;
			Point pt02 = rectSquare.btnConfirmPt3;
			m_btnConfirm.setImg(constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(), dx, dy, cx, cy);
			m_btnConfirm.setBtn(pt00, pt01, pt02);
			m_btnConfirm.AttachImage(gMain.uiViewManager);
			m_btnConfirm.addListener(this);
		}
		m_btnConfirm.ShowButton( false );
	}
	
	public void DetachBtnStart(){
		if( m_imgStart != null ){
			m_imgStart.DetchSelf();
			m_imgStart = null;
		}
		if( m_btnStart != null ){
			m_btnStart.DetchSelf();
			m_btnStart = null ;
		}
	}
	
	/**
	 * Centres the logo on myArea horizontally and places it one third of the way down, plus one
	 * pixel each way; for example, centreX 400 and width 200 give dx 301. The image is reused and
	 * reattached on every call.
	 */
	public void AttachBtnLogo(){
		Bitmap tmp = gMain.getBitmap( constRes.gameResID.logo.ordinal() );
		if( m_Logo == null ){
			m_Logo = new UtBsaeImg(tmp);
		}
		int nW = tmp.getWidth();
		int nH = tmp.getHeight();
		Rect rc = myArea.getRect();
		int dx = rc.centerX() - nW / 2 + 1,dy = rc.height() /3  - nH / 2 + 1;
		Point ptSrc = new Point();
		ptSrc.x = 0; ptSrc.y = 0;
		m_Logo.SetImage(  constRes.LayerEnmu.UNIT_LAYER.ordinal(),  dx, dy, nW, nH, ptSrc.x, ptSrc.y, nW, nH  );	
		m_Logo.AttachImage( gMain.uiViewManager );
	}
	
	public void DetachBtnLogo(){
		if( m_Logo != null ){
			m_Logo.DetchSelf();
			m_Logo = null;
		}
	}
	
	public void visualBtnOp( boolean show ){
	}
	
	
	/**
	 * The first call builds the hand board at m_ptStone minus the handBoard offsets. Later calls
	 * reattach it and move it only while the new top-left stays within the handBoardEx/Ey limits
	 * less half the board size and the stone point stays at or beyond handBoardWx/Wy. Outside
	 * those limits the board stops at the edge instead of following the piece.
	 */
	public void AttachBtnOp(){
		
		if ( m_handBoard == null ) {
			
			int cx = rectSquare.handBoardCx;
			int cy = rectSquare.handBoardCy;
			// The board's top-left sits handBoardDx/Dy up and left of the stone point, and
			// m_handBoardRt records the board's area.
			int dx = m_ptStone.x - rectSquare.handBoardDx;
			int dy = m_ptStone.y  - rectSquare.handBoardDy;
			m_handBoardRt = new Rect( dx, dy, dx + cx, dy + cy );
			Bitmap tmp = gMain.getBitmap( constRes.gameResID.handBoard.ordinal() );
			m_handBoard = new UtBsaeImg( tmp );
			m_handBoard.SetImage(  constRes.LayerEnmu.UNIT_LAYER.ordinal(),  dx, dy, cx, cy, 0, 0, cx, cy  );	
			m_handBoard.AttachImage( gMain.uiViewManager );
		}else{
			m_handBoard.AttachImage( gMain.uiViewManager );
			
			int dx =  m_ptStone.x - rectSquare.handBoardDx;
			int dy = m_ptStone.y -  rectSquare.handBoardDy;
			int bx1 = rectSquare.handBoardEx - m_handBoard.getSrcRect().width() / 2;
			int bx2 = rectSquare.handBoardWx;
			int by1 = rectSquare.handBoardEy - m_handBoard.getSrcRect().height() / 2;
			int by2 = rectSquare.handBoardWy;
			if( dx <= bx1 && m_ptStone.x >= bx2 && dy <= by1 && m_ptStone.y >= by2 ){
				m_handBoard.LVMoveTo( dx, dy );
				if( m_handBoardRt != null ){
					m_handBoardRt.offsetTo( dx, dy );
				}
			}
		}
	}
	
	/**
	 * Detaches the board but keeps the object, so the next AttachBtnOp reuses it and ChangeChess
	 * can still read its rect.
	 */
	public void DetachBtnOp(){
		if( m_handBoard != null && m_handBoard.IsAttached() ){
			m_handBoard.DetchSelf();
		}
	}
	
	public void intitLeftRightBtn(){
		
	}
	
	public void attachStoneLeftMoveBtn(){
		if( m_btnStoneLMove == null ){
			int cx = rectSquare.btnStoneLMoveCx;
			int cy = rectSquare.btnStoneLMoveCy;
			int dx = rectSquare.btnStoneLMoveDx;
			int dy = rectSquare.btnStoneLMoveDy;
			Bitmap tmp = gMain.getBitmap(constRes.gameResID.handArrow.ordinal());
			m_btnStoneLMove = new CBtnBase(constRes.btnEnmu.IDC_STONELMOVE.ordinal(), tmp);
			Point pt0 = rectSquare.btnStoneLMovePt1;
			Point pt1 = rectSquare.btnStoneLMovePt2;
			Point pt2 = rectSquare.btnStoneLMovePt3;
			m_btnStoneLMove.setImg( constRes.LayerEnmu.BUTTON_LAYER.ordinal(), dx, dy, cx, cy);
			m_btnStoneLMove.setBtn(pt0, pt1, pt2);
			m_btnStoneLMove.AttachImage( gMain.uiViewManager);
			m_btnStoneLMove.addListener( this );
		}
	}
	
	/**
	 * Nulls the field only when the button is attached; a button that is built but detached stays
	 * and is not rebuilt.
	 */
	public void detachLeftMoveBtn(){
		if( m_btnStoneLMove != null && m_btnStoneLMove.IsAttached() ){
			m_btnStoneLMove.DetchSelf();
			m_btnStoneLMove = null;
		}
	}
	
	public void attachStoneRightMoveBtn(){
		if( m_btnStoneRMove == null ){
			int cx = rectSquare.btnStoneRMoveCx;
			int cy = rectSquare.btnStoneRMoveCy;
			int dx = rectSquare.btnStoneRMoveDx;
			int dy = rectSquare.btnStoneRMoveDy;
			Bitmap tmp = gMain.getBitmap(constRes.gameResID.handArrow.ordinal());
			m_btnStoneRMove = new CBtnBase(constRes.btnEnmu.IDC_STONERMOVE.ordinal(), tmp);
			Point pt0 = rectSquare.btnStoneRMovePt1;
			Point pt1 = rectSquare.btnStoneRMovePt2;
			Point pt2 = rectSquare.btnStoneRMovePt3;
			m_btnStoneRMove.setImg( constRes.LayerEnmu.BUTTON_LAYER.ordinal(), dx, dy, cx, cy);
			m_btnStoneRMove.setBtn(pt0, pt1, pt2);    
			m_btnStoneRMove.AttachImage( gMain.uiViewManager);
			m_btnStoneRMove.addListener( this );
		}
	}
	
	public void detachRightMoveBtn(){
		if( m_btnStoneRMove != null && m_btnStoneRMove.IsAttached() ){
			m_btnStoneRMove.DetchSelf();
			m_btnStoneRMove = null;
		}
	}
	
	public void init(){
	}

	private void OnBtnTuoguanCancel(){
		onBtnTrustCancel();
	}
	
	/**
	 * Clears the previous round before telling the server this player is ready, then replaces the
	 * start button with a disabled one. The detach is needed because AttachBtnStart reuses an
	 * existing button.
	 */
	private void OnBtnStart(){
		initData();
		gMain.UnBlockRecv( true );
		gMain.GetSound(  constRes.sndId.sd_down );
		gMain.SendGameReady();
		
		myArea.InitBtnRect( gMain.mWdType );
		DetachBtnStart();
		AttachBtnStart( false );
		DetachBtnRole();
	}
	
	/**
	 * Closes help first, then toggles the shared chat display between shown and hidden.
	 */
	private void OnBtnChat(){
		if( m_dlgHelp != null && m_dlgHelp.IsAttached() ) m_dlgHelp.DetachHelpDlg();
		if( gMain.chatDisplay != null ){
			gMain.setContainerView( gMain.gameCnView );
			gMain.gameCnView.setVisibility(1);
			if (gMain.chatDisplay.isShown()) {
				gMain.chatDisplay.show(false);
			} else {
				gMain.chatDisplay.show(true);
			}
		}
	}
	
	/**
	 * Plays a ten-frame animation, frames 0 to 9 of 208 by 60 pixels, each held for 80 time units,
	 * with a repeat count of 2. The animation object is made once and reinitialised on every call.
	 */
	public void playRotate1Perfect(){
		int m = 0;
		int nFrameCount = 10;
		int nFrameW = 208;
		int nFrameH = 60;
		int[] nImageIndex = new int[10];
		nImageIndex[m] = 0;m++;
		nImageIndex[m] = 1;m++;
		nImageIndex[m] = 2;m++;
		nImageIndex[m] = 3;m++;
		nImageIndex[m] = 4;m++;
		nImageIndex[m] = 5;m++;
		nImageIndex[m] = 6;m++;
		nImageIndex[m] = 7;m++;
		nImageIndex[m] = 8;m++;
		nImageIndex[m] = 9;m++;
		long[] dwFrameTime = { 80, 80, 80, 80, 80, 80, 80, 80, 80, 80 };
		Bitmap[] bmps = gMain.getBitmaps( nFrameCount, constRes.gameResID.perfect_0, constRes.gameResID.perfect_9);
		if (m_RotateAni1 == null) {
			m_RotateAni1 = new UtActionMorePic(bmps, nFrameCount, nFrameW, nFrameH);
		}
		int nx = rectSquare.perfectDx;
		int ny = rectSquare.perfectDy;
		m_RotateAni1.InitData(  constRes.LayerEnmu.NUM_LAYER.ordinal(),  nx, ny, nImageIndex, rectSquare.perfectOffset, dwFrameTime  );
		m_RotateAni1.LVShow( 1 );
		m_RotateAni1.SetCount( 2 );
		m_RotateAni1.AttachImage( gMain.uiViewManager );
	}
	

	/**
	 * The rotate handlers need a selection (m_selectChess below 21 and m_nHandChessSel not
	 * negative) and a true entry in table.m_bisOutChess for that slot; otherwise nothing happens.
	 */
	public void OnBtnLRotate(){
		if( m_selectChess < 21){
			assert( m_selectChess < 21);
			if( m_nHandChessSel < 0 ) return;
			if( table.m_bisOutChess[m_nHandChessSel] == false ) return;
			ChangeChess( constRes.ChangStateChess.StateWinddr.ordinal(), 0);
		}
	}
	
	public void OnBtnRRotate(){
		if( m_selectChess < 21 ){
			assert( m_selectChess < 21 );
			if( m_nHandChessSel < 0 ) return;
			if( table.m_bisOutChess[m_nHandChessSel] == false ) return;
			
			ChangeChess( constRes.ChangStateChess.StateDeasil.ordinal(), 0);
		}
	}

	/**
	 * The flip handlers index m_bisOutChess by m_selectChess instead.
	 */
	private void OnBtnRFlip(){
		if( m_selectChess < 21 ){
			assert( m_selectChess < 21 );
			if( table.m_bisOutChess[m_selectChess] == false ) return;
			ChangeChess( constRes.ChangStateChess.StateRight.ordinal(), 0 );
		}
	}

	private void OnBtnLFlip(){
		if( m_selectChess < 21 ){
			assert( m_selectChess < 21 );
			if( table.m_bisOutChess[m_selectChess] == false ) return;
			ChangeChess( constRes.ChangStateChess.StateLeft.ordinal(), 0 );
		}
	}

	/**
	 * Reshapes the selected piece and redraws it. The chosen m_ChessTurn transform reads
	 * m_ChessViewData for m_nHandChessSel, its m_viwChess result is copied back, and UpdataChessXY
	 * recomputes the width and height. The piece is then re-anchored on the cell under the hand
	 * board's centre, and cells outside the board are hidden. ChessColor is not read, and
	 * m_handBoard must already exist, which AttachBtnOp ensures after a hand tap.
	 */
	public void ChangeChess( int nCate, int ChessColor){
		gMain.GetSound( constRes.sndId.sd_change );
		m_ChessTurn.DetachImage();

		
		// nCate 1 to 4 picks the transform; any other value only redraws the piece where it is.
		switch( nCate ){
		case 1: // clockwise
			m_ChessTurn.UpdataDeasilChess(m_ChessViewData[m_nHandChessSel]);
			for( int i = 0; i < 5; i++ ){
				for( int j = 0; j < 5; j++){
					m_ChessViewData[m_nHandChessSel][i][j] = m_ChessTurn.m_viwChess[i][j];
				}
			}
			UpdataChessXY();
			break;
		case 2: // counter-clockwise
			m_ChessTurn.UpdataWidderChess(m_ChessViewData[m_nHandChessSel]);
			for( int i = 0; i < 5; i++ ){
				for( int j = 0; j < 5; j++){
					m_ChessViewData[m_nHandChessSel][i][j] = m_ChessTurn.m_viwChess[i][j];
				}
			}
			UpdataChessXY();
			break;
		case 3: // flip left
			m_ChessTurn.UpdataLeftChess(m_ChessViewData[m_nHandChessSel]);
			for( int i = 0; i < 5; i++ ){
				for( int j = 0; j < 5; j++){
					m_ChessViewData[m_nHandChessSel][i][j] = m_ChessTurn.m_viwChess[i][j];
				}
			}
			UpdataChessXY();
			break;
		case 4: // flip right
			m_ChessTurn.UpdataRightChess(m_ChessViewData[m_nHandChessSel]);
			for( int i = 0; i < 5; i++ ){
				for( int j = 0; j < 5; j++){
					m_ChessViewData[m_nHandChessSel][i][j] = m_ChessTurn.m_viwChess[i][j];
				}
			}
			UpdataChessXY();
			break;
		default:
			break;
		}
		
		// Shifts the piece's source by the table colour so it is drawn in this player's colour.
		m_ChessTurn.Offset( table.m_ChessColor * rectSquare.chessTurnSrcOffset, 0 );
		m_ChessTurn.AttachImage();
		Point pt = new Point();
		Point ptSt = new Point();
		ptSt.x = m_ptStone.x; ptSt.y = m_ptStone.y;
		pt.x = m_ChessTurn.m_ChessImage[0][0].GetRect().left;
		pt.y = m_ChessTurn.m_ChessImage[0][0].GetRect().top;
		
		pt.x = m_ptStone.x;
		pt.y = m_ptStone.y;
		
		// The cell lookup uses the centre of the hand board.
		pt.x = m_handBoard.GetRect().left + m_handBoard.GetRect().width() /2;
		pt.y = m_handBoard.GetRect().top + m_handBoard.GetRect().height() /2;
		int mx = 0;
		int my = 0;
		Rect myRect =null;
		// The first index of m_ChessBordRect is the row. PtInRect includes edges, so a point on a
		// shared border can match two cells; the break ends only the inner loop, so a later row
		// overrides an earlier one.
		for ( int x = 0; x < 20; x++ ){
			for ( int y = 0; y < 20; y++ ){
				Rect rc = m_ChessBordRect[x][y];
				if( PtInRect( rc, pt ) ){
					mx = x; my = y;
					myRect = rc;
					break;
				}
			}
		}
		if( myRect != null ){
			Rect rc = m_ChessBordRect[mx][my];
			int nx = m_ChessXw[m_selectChess];
			int ny = m_chessYw[m_selectChess];
			// ntx is half the width rounded down, so the piece starts that many cells left of the
			// hit cell: width 3 gives 3 - (1 + 1) = 1, width 4 gives 2, and width 5 gives 2. nty
			// does the same for the height.
			int ntx = nx - ( nx / 2 + nx % 2 );
			int nty = ny - ( ny / 2 + ny % 2 );
			Point movept = new Point();
			int nGap = rectSquare.chessGap;
			movept.set( rc.left - nGap * ntx , rc.top - nGap * nty );
			Point endPt = new Point();
			endPt.set( movept.x + nx * nGap , movept.y + ny * nGap );
			m_ChessTurn.LVMoveTo( movept.x, movept.y );
			// A confirm tests and sends the piece where it is now drawn.
			m_rtChessBord = new Rect( movept.x, movept.y, movept.x + nGap, movept.y + nGap );
		}
		Point ptCh = new Point();
		// Any cell image whose top-left corner lies outside rectSquare.Bordrc is detached, so no
		// part of the piece is drawn off the board.
		for( int i = 0; i < 5; i++ ){
			for ( int j = 0; j < 5; j++){
				ptCh.x = m_ChessTurn.m_ChessImage[i][j].GetRect().left;
				ptCh.y = m_ChessTurn.m_ChessImage[i][j].GetRect().top;
				if( !PtInRect( rectSquare.Bordrc, ptCh ) ){
					m_ChessTurn.m_ChessImage[i][j].DetchSelf();
					m_ChessTurn.LVRefresh();
				}
			}
		}
	}
	
	/**
	 * Strict test: points on the rect's edge count as outside, unlike PtInRect.
	 */
	public boolean PtContain( Rect rc, Point pt ){
		if ( pt.x > rc.left && pt.x < rc.right ){
			if( pt.y > rc.top && pt.y < rc.bottom )
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Works on m_selectChess. The height becomes the index of the first row whose five cells are
	 * all empty, or 5 if there is none; for example, a shape filling rows 0 to 2 gets height 3.
	 * The width is found the same way from the columns.
	 */
	public void UpdataChessXY(){
		assert( m_selectChess < 21 );
		int ni =0;
		for ( int i = 0; i < 5; i++ ){
			for( int j = 0; j < 5; j++){
				if( m_ChessViewData[m_selectChess][i][j] == 0 ){
					ni++;
				}
			}
			if( ni == 5 ){
				m_chessYw[m_selectChess]= (byte) i;
				
				break;
			}else{
				ni = 0;
				if(i == 4){
					m_chessYw[m_selectChess] = 5;
				}
			}
		}
		 ni = 0;
		for ( int i = 0; i < 5; i++ ){
			for( int j = 0; j < 5; j++){
				// Indexed [j][i], so this loop walks column i.
				if( m_ChessViewData[m_selectChess][j][i] == 0 ){
					ni++;
				}
			}
			if( ni == 5 ){
				m_ChessXw[m_selectChess]= (byte) i;
				break;
			}else{
				ni = 0;
				if( i == 4 ){
					m_ChessXw[m_selectChess] = 5;
				}

			}
		}
	}
	
	/**
	 * Sets mode 0 and rebuilds the role buttons with Ge disabled and Dan enabled. Only the table
	 * owner (client seat equal to table.m_DeskPlayer) who is also a player sends the mode to the
	 * server.
	 */
	private void OnBtnRoleGe(){
		gMain.GetSound( constRes.sndId.sd_downt );
		m_GameMode = 0;
		DetachBtnRole();
		AttachBtnRole( false, true );
		
		if( gMain.GetMyClientSeat() == table.m_DeskPlayer && gMain.GetMyInfo().IsPlayer() ){
			XYGameDBMode msg = new XYGameDBMode();
			msg.m_mode = m_GameMode;
			gMain.SendPackage( msg );
		}
	}
	
	/**
	 * Mirror of OnBtnRoleGe for mode 1: Ge is enabled and Dan disabled.
	 */
	private void OnBtnRoleDan(){
		gMain.GetSound( constRes.sndId.sd_downt );
		m_GameMode = 1;
		DetachBtnRole();
		AttachBtnRole( true, false );
		if( gMain.GetMyClientSeat() == table.m_DeskPlayer && gMain.GetMyInfo().IsPlayer() ){
			XYGameDBMode msg = new XYGameDBMode();
			msg.m_mode = m_GameMode;
			gMain.SendPackage( msg );
		}
	}
	
	/**
	 * Detaches the dialog, then every unit in the view manager, before asking gMain to quit.
	 */
	private void OnBtnMsgYes(){
		DetachQuitDlg();
		gMain.uiViewManager.DetchAllUnit();
		gMain.PostQuit();
	}
	
	private void OnBtnMsgNo(){
		DetachQuitDlg();
	}
	
	private void OnBtnStoneLMove(){
		
	}
	
	private void OnBtnStoneRMove(){
		
	}
	
	
	/**
	 * Page 0 shows slots 0 to 9, page 1 slots 10 to 19, and page 2 slot 20; every other slot's
	 * buttons and preview are detached. A shown slot gets its plain button when its status is 0
	 * and its no-select cover otherwise, and its preview uses the unrotated shape. Other page
	 * numbers change nothing.
	 */
	public void ShowPage( int nHandChessPage ){
		boolean[][][] bChess = new boolean[21][5][5];
		switch (nHandChessPage) {
		case 0:
			for( int i = 0; i < 21; i++ ){
				for ( int k = 0; k < 5; k++ ){
					for ( int j = 0; j < 5; j++){
						if ( m_ChessStoneViewData[i][k][j] == 0 ){
							bChess[i][k][j] = false;
						}else{
							bChess[i][k][j] = true;
						}
					}
				}
				if( i < 10 ){
					if( m_HandChessSelStatus[i] == 0 ){
						m_HandChessImg[i].AttachImage( gMain.uiViewManager );
					}else{
						m_HandChessNoSelImg[i].AttachImage( gMain.uiViewManager );
					}
					m_ChessStone[i].SetViewChessData( m_ChessStoneViewData[i] );
					m_ChessStone[i].AttachImage( m_ChessStoneXw[i], m_chessStoneYw[i], bChess[i]);
				}else{
					if( m_HandChessImg[i].IsAttached() ) m_HandChessImg[i].DetchSelf();
					if( m_HandChessSelImg[i].IsAttached() ) m_HandChessSelImg[i].DetchSelf();
					if( m_HandChessNoSelImg[i].IsAttached() ) m_HandChessNoSelImg[i].DetchSelf();
					if( m_ChessStone[i].IsAttached() ) m_ChessStone[i].DetachImage();
				}
			}
			break;
		case 1:
			for( int i = 0; i < 21; i++ ){
				for ( int k = 0; k < 5; k++ ){
					for ( int j = 0; j < 5; j++){
						if ( m_ChessStoneViewData[i][k][j] == 0 ){
							bChess[i][k][j] = false;
						}else{
							bChess[i][k][j] = true;
						}
					}
				}
				if( i >= 10 && i < 20){
					if( m_HandChessSelStatus[i] == 0 ){
						m_HandChessImg[i].AttachImage( gMain.uiViewManager );
					}else{
						m_HandChessNoSelImg[i].AttachImage( gMain.uiViewManager );
					}
					m_ChessStone[i].SetViewChessData( m_ChessStoneViewData[i] );
					m_ChessStone[i].AttachImage( m_ChessStoneXw[i], m_chessStoneYw[i], bChess[i]);
				}else{
					if( m_HandChessImg[i].IsAttached() ) m_HandChessImg[i].DetchSelf();
					if( m_HandChessSelImg[i].IsAttached() ) m_HandChessSelImg[i].DetchSelf();
					if( m_HandChessNoSelImg[i].IsAttached() ) m_HandChessNoSelImg[i].DetchSelf();
					if( m_ChessStone[i].IsAttached() ) m_ChessStone[i].DetachImage();
				}
			}
			break;
		case 2:
			for( int i = 0; i < 21; i++ ){
				for ( int k = 0; k < 5; k++ ){
					for ( int j = 0; j < 5; j++){
						if ( m_ChessStoneViewData[i][k][j] == 0 ){
							bChess[i][k][j] = false;
						}else{
							bChess[i][k][j] = true;
						}
					}
				}
				if( i == 20 ){
					if( m_HandChessSelStatus[i] == 0 ){
						m_HandChessImg[i].AttachImage( gMain.uiViewManager );
					}else{
						m_HandChessNoSelImg[i].AttachImage( gMain.uiViewManager );
					}
					m_ChessStone[i].SetViewChessData( m_ChessStoneViewData[i] );
					m_ChessStone[i].AttachImage( m_ChessStoneXw[i], m_chessStoneYw[i], bChess[i]);
				}else{
					if( m_HandChessImg[i].IsAttached() ) m_HandChessImg[i].DetchSelf();
					if( m_HandChessSelImg[i].IsAttached() ) m_HandChessSelImg[i].DetchSelf();
					if( m_HandChessNoSelImg[i].IsAttached() ) m_HandChessNoSelImg[i].DetchSelf();
					if( m_ChessStone[i].IsAttached() ) m_ChessStone[i].DetachImage();
				}
			}
			break;
		}
	}
	/**
	 * Spectators are ignored, and a player may pick only while table.m_whoPlayer is 0. The slot
	 * index is the button ID less IDC_HANDCHESS. The piece is anchored at a fixed rectSquare point
	 * with moveChess, the hand board is placed around it, and every other selection frame is
	 * removed.
	 */
	private void OnBtnHandChessImg( int btnID){
		if ( gMain.GetMyInfo().IsSeeer()) {
			return;
		}
		if ( gMain.GetMyInfo().IsPlayer() && table.m_whoPlayer != 0) {
			return;
		}
		m_nHandChessSel = btnID - constRes.btnEnmu.IDC_HANDCHESS.ordinal();
		m_HandChessSelImg[m_nHandChessSel].AttachImage( gMain.uiViewManager );

		Point pt = rectSquare.OnBtnHandChessImgPt;
		// m_ptStone must be set before AttachBtnOp, which positions the hand board from it.
		m_ptStone.set( pt.x, pt.y );
		moveChess( m_ChessViewData[m_nHandChessSel], m_ChessXw[m_nHandChessSel], m_chessYw[m_nHandChessSel], pt,  0, (byte)21 );
		AttachBtnOp();
		m_selectChess = (byte) m_nHandChessSel;
		for( int i = 0; i < 21; i++ ){
			if ( i != m_nHandChessSel){
				if( m_HandChessSelImg[i].IsAttached() ) m_HandChessSelImg[i].DetchSelf();
			}
		}
	}
	
	/**
	 * Loads every piece from stoneData into both view arrays and both size arrays and sets up its
	 * preview stone. It also stores a hit rect in a grid of 11 per row: piece 13 is in row 13 / 11
	 * = 1, column 13 % 11 = 2. ProduceChessNx is the step in both directions and ProduceChessNy is
	 * the rect's side.
	 */
	public void ProduceChess( ){
		boolean[][][] bChess = new boolean[21][5][5];
		for ( int z = 0; z < 21; z++ ){
			int ni = 0;
			for (int i = 0; i < 5; i++ ){
				for ( int j = 0; j < 5; j++ ){
					m_ChessViewData[z][i][j] = stoneData.m_ChessData[z][ni];
					m_ChessStoneViewData[z][i][j] = stoneData.m_ChessData[z][ni];
					if ( m_ChessViewData[z][i][j] == 0 ){
						bChess[z][i][j] = false;
					}else{
						bChess[z][i][j] = true;
					}
					ni++;
				}
			}
			m_ChessXw[z] = stoneData.m_ChessData[z][25];
			m_chessYw[z] = stoneData.m_ChessData[z][26];
			
			
			m_ChessStoneXw[z] = stoneData.m_ChessData[z][25];
			m_chessStoneYw[z] = stoneData.m_ChessData[z][26];
			
			
			m_ChessStone[z].SetViewChessData( m_ChessStoneViewData[z] );
			m_ChessStone[z].SetImage( 0, 0, (byte) constRes.ChessCate.stoneChess.ordinal(), 
					rectSquare.chessStoneCx, rectSquare.chessStoneCy, constRes.LayerEnmu.UNIT_LAYER.ordinal() );
			
			
			int nt = z / 11;
			int nz = z % 11;
			int dx = rectSquare.ProduceChessDx;
			int dy = rectSquare.ProduceChessDy;
			int nx = rectSquare.ProduceChessNx;
			int ny = rectSquare.ProduceChessNy;
			Rect rc = new Rect( nx * nz + dx, nx * nt + dy, 
					nx * nz + dx + ny, nx * nt + dy + ny );
			m_rcChess[z] = rc;
		}
	}


	/**
	 * Inclusive test: points on any edge count as inside.
	 */
	public boolean PtInRect( Rect rc, Point pt ){
		if ( pt.x >= rc.left && pt.x <= rc.right ){
			if( pt.y >= rc.top && pt.y <= rc.bottom )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Stores the board origin, source size and layer. For each of the 20x20 cells it builds a
	 * square rect of SetChessImagGap pixels at (x + gap * col, y + gap * row), a stone image inset
	 * by one pixel, and a hint image inset by two in x and one in y. The images are created but
	 * not attached.
	 */
	public void SetChessImag( int x, int y, int nSrcW, int nSrcH ,int nLayer ){
		int nGap;
		m_nSrcW  = nSrcW;
		m_nSrcH  = nSrcH;
		m_nBordX = x;
		m_nBordY = y;
		m_nLayer = nLayer;
		Bitmap tmp = gMain.getBitmap( constRes.gameResID.Chess_boardBack.ordinal() );
		Bitmap tmp1 = gMain.getBitmap( constRes.gameResID.Chess_boradfront.ordinal() );
		nGap = rectSquare.SetChessImagGap;
		int cx = rectSquare.SetChessImagCx;
		int cy = rectSquare.SetChessImagCy;
		for ( int i = 0; i < 20; i++ ){
			for( int j = 0; j < 20; j++ ){
				m_ChessImage[i][j] = new UtBsaeImg(tmp1);
				m_ChessClueImage[i][j] = new UtBsaeImg(tmp);
				int nx = x + ( nGap * j ),ny = y + ( nGap * i );
				m_ChessBordRect[i][j] = new Rect( 
						nx,
						ny,
						nx + nGap,
						ny + nGap);
				m_ChessImage[i][j].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), nx + 1, ny + 1, nSrcW, nSrcH, 0, 0, nSrcW, nSrcH);
				m_ChessClueImage[i][j].SetImage( constRes.LayerEnmu.UNIT_LAYER.ordinal(), nx + 2, ny + 1, cx, cy, 0, 0, cx, cy);
			}
		}
	}
	
	/**
	 * Removes the board stones, the hint marks, the last placed piece and its cell images; the
	 * grid values are kept.
	 */
	public void DetachChess(){
		for ( int i = 0; i < 20; i++ ){
			for( int j = 0; j < 20; j++ ){
				if( m_ChessImage[i][j].IsAttached() ) m_ChessImage[i][j].DetchSelf();
				if( m_ChessClueImage[i][j].IsAttached() ) m_ChessClueImage[i][j].DetchSelf();
			}
		}
		m_bordChess.DetachImage();
		for( int i = 0; i < 5; i++ ){
			for( int j = 0; j < 5; j++ ){
				if( m_chessImg[i][j] == null ) continue;
				if( m_chessImg[i][j].IsAttached() ) m_chessImg[i][j].DetchSelf();
			}
		}
	}
	
	/**
	 * Removes only the cell images of the last placed piece.
	 */
	public void DetchChessImg(){
		for( int i = 0; i < 5; i++ ){
			for( int j = 0; j < 5; j++ ){
				if( m_chessImg[i][j] == null ) continue;
				if( m_chessImg[i][j].IsAttached() ) m_chessImg[i][j].DetchSelf();
			}
		}
	}
	

	
	/**
	 * Copies the server's 20x20 board into m_ChessData, turned for serSeat. With i = 0 and j = 0,
	 * seat 0 puts chess[0][19] at [0][0], seat 1 copies as is, seat 2 puts chess[19][19] at
	 * [19][0], and seat 3 puts chess[0][19] at [19][0]. Any other seat leaves the grid unchanged.
	 * When splayer is 0, the last placed piece is detached if attached.
	 */
	public void SetChessInBord( byte[][] chess, int splayer, int serSeat ){
		if( serSeat == 0 ){
			for ( int i = 0; i < 20; i++ ){
				for ( int j = 0; j < 20; j++ ){
					m_ChessData[ j ][ i ] = chess[ i ][ 19 - j ];
				}
			}
		}else if( serSeat == 1 ){
			for ( int i = 0; i < 20; i++ ){
				for ( int j = 0; j < 20; j++ ){
					m_ChessData[ i ][ j ] = chess[ i ][ j ];
				}
			}
		}else if( serSeat == 2 ){
			for ( int i = 0; i < 20; i++ ){
				for ( int j = 0; j < 20; j++ ){
					m_ChessData[ 19 - j ][ i ] = chess[ 19 - i ][ 19 - j ];
				}
			}
		}else if( serSeat == 3 ){
			for ( int i = 0; i < 20; i++ ){
				for ( int j = 0; j < 20; j++ ){
					m_ChessData[ 19 - i ][ j ] = chess[ i ][ 19 - j ];
				}
			}
		}
		if( splayer == 0 && m_bordChess.IsAttached() ){
			m_bordChess.DetachImage();
		}
	}
	
	/**
	 * Draws a placed piece; note that the board y comes before x in the arguments.
	 * SetChessInBordDown turns the 5x5 shape and its position for this player's server seat. Each
	 * filled cell of the turned shape then gets a new image at SetChessInBordDx/Dy plus (board
	 * position + cell) * chessGap, tinted by shifting its source Role cell-widths to the right.
	 * Seats of 4 or more are ignored.
	 */
	public void SetChessInBord( int nchessBordY, 
			int nchessBordX, int nchessX, int nchessY, byte[][] chess, int splayer, byte Role ){
		if (splayer >= 4) return;
		int myPlayer = gMain.GetMyServerSeat();
		m_chessBordX = nchessBordX;
		m_chessBordY = nchessBordY;
		m_ChessX = nchessX;
		m_chessY = nchessY;
		for ( int i = 0; i < 5 ; i ++ ){
			for ( int j = 0; j < 5; j++){
				m_chess[ i ][ j ] = chess[ i ][ j ];
			}
		}
		// Old cell images are removed first so only this piece is shown.
		DetchChessImg();

		// Seats 0 to 3 all go to the same call; any other value skips the turn and draws whatever
		// m_bordChess last held.
		switch ( myPlayer ){
		case 0:
			SetChessInBordDown( myPlayer ); 				
			break;
		case 1:
			SetChessInBordDown( myPlayer ); 
			break;
		case 2:
			SetChessInBordDown( myPlayer ); 
			break;
		case 3:
			SetChessInBordDown( myPlayer ); 
			break;
		default:
			break;
		}
		
		Bitmap tmp = gMain.getBitmap( constRes.gameResID.Chess_boradfront.ordinal() );
		for( int i = 0; i < 5; i++ ){
			for ( int j = 0; j < 5; j++){
				if( m_bordChess.m_viwChess[i][j] == 1 ){
					m_chessImg[i][j] = new UtBsaeImg( tmp );
					int nx = rectSquare.SetChessInBordDx + ( m_chessBordX + j ) * rectSquare.chessGap;
					int ny = rectSquare.SetChessInBordDy + ( m_chessBordY + i ) * rectSquare.chessGap;
					int cx = rectSquare.SetChessInBordCx;
					int cy = rectSquare.SetChessInBordCy;
					m_chessImg[i][j].SetImage( constRes.LayerEnmu.HANDNOSELBTN_LAYER.ordinal(), nx + 1, ny + 1, cx, cy, 0, 0, cx, cy );
					m_chessImg[i][j].SetOffset( Role * cx, 0 );
					m_chessImg[i][j].AttachImage( gMain.uiViewManager );
				}
			}
		}
		
		if( splayer == 0 && m_bordChess.IsAttached() ) m_bordChess.DetachImage();
	}
	
	/**
	 * Turns the stored position, size and shape from server coordinates to this seat. Seat 1 keeps
	 * them; seats 0 and 2 swap width and height and mirror one axis against chessInBordWidth; seat
	 * 3 mirrors both axes. For seat 2 with bordX 3, bordY 5, width 2 and height 3: temp = 5 + 2 =
	 * 7, bordY becomes 3, bordX becomes the width value minus 7, and the size becomes width 3,
	 * height 2.
	 */
	public void SetChessInBordDown( int bwho ){
		int cx = rectSquare.chessInBordWidth;
		int temp;
		switch( bwho ){
		case 0:
			// Folds the piece width into x first, so the far-right column is what gets mirrored
			// into the new y.
			m_chessBordX += m_ChessX - 1;
			temp = m_chessBordX;
			m_chessBordX = m_chessBordY;
			m_chessBordY = cx - temp;
			temp = m_ChessX;
			m_ChessX = m_chessY;
			m_chessY = temp;
			m_bordChess.UpdataDeasilChess( m_chess );
			break;
		case 1:
			for( int i = 0; i < 5; i++ ){
				for ( int j = 0; j < 5; j++){
					m_bordChess.m_viwChess[i][j] = m_chess[i][j];
				}
			}
			break;
		case 2:
			temp = m_chessBordY + ( m_chessY - 1 );
			m_chessBordY = m_chessBordX;
			m_chessBordX = cx - temp;
			temp = m_ChessX;
			m_ChessX = m_chessY;
			m_chessY = temp;
			m_bordChess.UpdataWidderChess( m_chess );
			break;
		case 3:
			m_chessBordY = cx - m_chessBordY - ( m_chessY - 1 );
			m_chessBordX = cx - m_chessBordX - ( m_ChessX - 1 );
			// The shape is passed through UpdataWidderChess twice, with the first result fed back
			// through m_chess.
			m_bordChess.UpdataWidderChess( m_chess );
			for( int i = 0; i < 5; i++ ){
				for ( int j = 0; j < 5; j++){
					m_chess[i][j] = m_bordChess.m_viwChess[i][j];
				}
			}
			m_bordChess.UpdataWidderChess( m_chess );
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Checks the piece as last drawn by moveChess, and returns true only when three conditions
	 * hold. The top-left cell must match a board cell with room for the full width and height. At
	 * least one filled cell must lie on a hint cell valued 5. Every filled cell must lie on 0 or 5
	 * with no edge neighbour holding this player's colour, so a cell valued 6 fails this test.
	 */
	public  boolean TestDownBord( byte[][] chess, int chessx, int chessy, Point pt ){
		m_ChessX = chessx;
		m_chessY = chessy;
		for( int i = 0; i < 5; i++ ){
			for ( int j = 0; j < 5; j++){
				m_chess[i][j]  =  0;
			}
		}
		for( int i = 0; i < 5; i++ ){
			for ( int j = 0; j < 5; j++){
				m_chess[i][j] = chess[i][j];
			}
		}
		
		// m_rtChessBord is set by moveChess (and moved by ChangeChess), so moveChess must run before this test.
		if( m_rtChessBord.isEmpty() ) return false;

		if ( m_ChessX >=20 ) return false;
		if ( m_chessY >=20 ) return false;
		// A colour code above 5 cannot place anything.
		if ( m_myChess > 5 ){
			return false;
		}
		
		boolean IsFindChess = false;
		Rect rc;
		for( int y = 0; y < 20; y++ ){
			for( int x = 0; x < 20; x++ ){
				rc = m_ChessBordRect[y][x];
				if ( rc.equals( m_rtChessBord ) ){
					m_chessBordX = x;  m_chessBordY = y;
					// 20 - y is the number of rows from y to the bottom, so a piece 3 high fits
					// from row 17 but not from row 18.
					if ( Math.abs( 20 - y ) >= m_chessY && 
							Math.abs( 20 - x ) >= m_ChessX ){
						if ( x >= 0 && y >= 0 )
						{
							IsFindChess = true;
						}
					}
					break;
				}
			}
		}
		boolean IsInchess5 = false;
		// At least one filled cell must lie on a hint cell valued 5.
		if ( IsFindChess ){
			for( int chessY = m_chessBordY; chessY < m_chessBordY + m_chessY; chessY++ ){
				for( int chessX = m_chessBordX; chessX < m_chessBordX + m_ChessX; chessX++){ 
					int nchessy = chessY - m_chessBordY;
					int nchessx = chessX - m_chessBordX;
					// Cells beyond the 5x5 shape are skipped.
					if (nchessx > 4) continue;
					if (nchessy > 4) continue;
					if ( m_chess[nchessy][nchessx] != 1 ) continue;
					if ( m_ChessData[chessY][chessX] == 5 ){
						IsInchess5 = true;
						break;
				}
				}
				if (IsInchess5)
				{
					break;
				}
			}
		}
		boolean IsCanDownChess = true;
		// Checked only once the hint test passes; any filled cell on a non-empty, non-hint cell
		// rejects the placement.
		if ( IsInchess5 ){
			for ( int chessY = m_chessBordY; chessY < m_chessBordY + m_chessY; chessY++ ){
					for ( int chessX = m_chessBordX; chessX < m_chessBordX + m_ChessX; chessX++){
						int nchessy = chessY - m_chessBordY;
						int nchessx = chessX - m_chessBordX;
						if ( m_chess[nchessy][nchessx] != 1 ) continue;
						byte bchessValue = m_ChessData[chessY][chessX];
						if ( bchessValue == 0 || bchessValue == 5 ){							
								// Only edge neighbours block a placement. Touching your own colour
								// diagonally is allowed, and the board edge counts as free.
								int ntop = chessY - 1  ;
								if ( ntop >= 0 ){
									if ( m_ChessData[ntop][chessX] ==  m_myChess ){
										IsCanDownChess = false;
										break;
									}
								}
								int nbot = chessY + 1;
								if ( nbot < 20 ) {
									if ( m_ChessData[nbot][chessX] == m_myChess ){
										IsCanDownChess = false;
										break;
									}
								}
								int nleft = chessX - 1;
								if ( nleft >= 0){
									if ( m_ChessData[chessY][nleft] == m_myChess ){
										IsCanDownChess = false;
										break;
									}
								}
								int nright = chessX + 1;
								if ( nright < 20 ){
									if ( m_ChessData[chessY][nright] == m_myChess ){
										IsCanDownChess = false;
										break;
									}
								}
						}else{
							IsCanDownChess = false;
							break;
					   }
					}
					if ( !IsCanDownChess ){
						break;
					}
			}
		}
			
		boolean isCanTurn = false;
		if ( IsFindChess && IsInchess5 && IsCanDownChess) {
			isCanTurn = true;
		}
		return isCanTurn;
	}
	
	/**
	 * Anchors the piece under pt. It finds the board cell hit by pt and shifts left and up by half
	 * the width and height, rounded down, so the piece sits around pt. It then clamps the piece so
	 * its whole span stays on Bordrc, records the top-left cell in m_rtChessBord, and draws
	 * m_ChessTurn. Cells off the board are not drawn and cells over an occupied grid value are
	 * hidden. direct and chessnum are not read. Returns false without drawing when pt hits no
	 * cell.
	 */
	public boolean moveChess( byte[][] bChess, int nx, int ny, Point pt, int direct, byte chessnum ){
		// Works on a local copy; the field with the same name is not touched here.
		byte m_chess[][] = new byte[5][5];
		m_ChessX = nx;
		m_chessY = ny;
		boolean[][] bHide = new boolean[5][5];
		for( int i = 0; i < 5; i++ ){
			for( int j = 0; j < 5; j++){
				bHide[i][j] = false;
			}
		}
		for( int i = 0; i < 5; i++){
			for( int j = 0; j < 5; j++){
				m_chess[i][j] = bChess[i][j];
			}
		}

		int mx = 0,my = 0;
		boolean chessFind = false;
		// Same lookup as in ChangeChess: the first index is the row, and a point on a row border
		// ends up in the lower row.
		for ( int x = 0; x < 20; x++ ){
			for ( int y = 0; y < 20; y++ ){
				Rect rc = m_ChessBordRect[x][y];
				if( PtInRect( rc, pt ) ){
					mx = x; my = y;
					chessFind = true;
					m_OnSelectRect = rc;
					break;
				}
			}
		}
		
		if( chessFind ){
			m_ChessTurn.SetViewChessData( m_chess );
			Rect rc = m_ChessBordRect[mx][my];
			// Half the size, rounded down: width 5 puts the piece 2 cells left of the hit cell.
			int ntx = nx - ( nx / 2 + nx % 2 );
			int nty = ny - ( ny / 2 + ny % 2 );
			Point movept = new Point();
			int nGap = rectSquare.chessGap;
			movept.set( rc.left - nGap * ntx , rc.top - nGap * nty );
			Rect rct = new Rect();
			
			rct.set(  movept.x, movept.y,  movept.x + nGap , movept.y + nGap );
			m_rtChessBord = rct;
			
			
			boolean[][] boolchess = new boolean[5][5];
			Rect Bordrc = rectSquare.Bordrc;
			boolean isint1;
			boolean isint;
			for ( int i = 0; i < ny; i++ ){
				for( int j = 0; j < nx; j++ ){
					Point ptt = new Point();
					ptt.set( movept.x + nGap * j , movept.y + nGap * i );
					Point ptb = new Point();
					ptb.set( movept.x + ( j + 1 ) * nGap , movept.y + ( i + 1 ) * nGap );
					isint = PtInRect( Bordrc, ptt );
					isint1 = PtInRect( Bordrc, ptb );
					// A cell is drawn only when both its top-left and bottom-right corners lie
					// inside Bordrc. Its grid index is its offset from chessFirstPt divided by the
					// cell size.
					if ( isint && isint1 ){
						boolchess[i][j] = true;
						int ni = ( ptt.x - rectSquare.chessFirstPt.x ) / nGap ;
						int nj = ( ptt.y - rectSquare.chessFirstPt.y ) / nGap ;
						if ( m_ChessData[nj][ni] != 0 ){
							bHide[i][j] = true;
						}
					}
				}
			}
			
			// Top or left overflow: pin that edge to the board and redo the visibility pass.
			if ( !PtInRect( rectSquare.Bordrc, movept ) ){
				if ( movept.x < rectSquare.Bordrc.left ) movept.x =  rectSquare.Bordrc.left;
				if ( movept.y < rectSquare.Bordrc.top ) movept.y = rectSquare.Bordrc.top;
				rct = new Rect();
				rct.set(  movept.x, movept.y,  movept.x + rectSquare.chessGap , movept.y + rectSquare.chessGap );
				m_rtChessBord = rct;
				for( int i = 0; i < 5; i++ ){
					for ( int j = 0; j < 5; j++ ){
						boolchess[i][j] = false;
						bHide[i][j] = false;
					}
				}
				Bordrc = rectSquare.Bordrc;
				for ( int i = 0; i < ny; i++ ){
					for( int j = 0; j < nx; j++ ){
						Point ptt = new Point();
						ptt.set( movept.x + nGap * j , movept.y + nGap * i );
						Point ptb = new Point();
						ptb.set( movept.x + ( j + 1 ) * nGap , movept.y + ( i + 1 ) * nGap );
						isint = PtInRect( Bordrc, ptt );
						isint1 = PtInRect( Bordrc, ptb );
						if ( isint && isint1 ) {
							boolchess[i][j] = true;
							int ni = ( ptt.x - rectSquare.chessFirstPt.x ) / nGap ;
							int nj = ( ptt.y - rectSquare.chessFirstPt.y ) / nGap ;
							if ( m_ChessData[nj][ni] != 0 ){
								bHide[i][j] = true;
							}
						}
					}
				}
				
			}
			
			Point myPt = new Point();
			myPt.set( ( movept.x + rectSquare.chessGap * nx ) , ( movept.y + rectSquare.chessGap * ny ) );
			// Right or bottom overflow: move the piece so its far edge meets the board edge, then
			// redo the visibility pass. For example, width 3 puts movept.x at Bordrc.right - 3 *
			// chessGap.
			if ( !PtInRect( rectSquare.Bordrc, myPt ) ){
				if ( ( myPt.x < rectSquare.Bordrc.left ) || ( myPt.x > rectSquare.Bordrc.right ) ){
					movept.x = rectSquare.Bordrc.right - rectSquare.chessGap * nx; 
				}
				
				if ( ( myPt.y < rectSquare.Bordrc.top ) || ( myPt.y > rectSquare.Bordrc.bottom ) ){
					movept.y = rectSquare.Bordrc.bottom - rectSquare.chessGap * ny; 
				}
				
				rct = new Rect();
				rct.set(  movept.x, movept.y,  movept.x + rectSquare.chessGap , movept.y + rectSquare.chessGap );
				m_rtChessBord = rct;
				for( int i = 0; i < 5; i++ ){
					for ( int j = 0; j < 5; j++ ){
						boolchess[i][j] = false;
						bHide[i][j] = false;
					}
				}
				Bordrc = rectSquare.Bordrc;
				for ( int i = 0; i < ny; i++ ){
					for( int j = 0; j < nx; j++ ){
						Point ptt = new Point();
						ptt.set( movept.x + nGap * j , movept.y + nGap * i );
						Point ptb = new Point();
						ptb.set( movept.x + ( j + 1 ) * nGap , movept.y + ( i + 1 ) * nGap );
						isint = PtInRect( Bordrc, ptt );
						isint1 = PtInRect( Bordrc, ptb );
						if ( isint && isint1 ){
							boolchess[i][j] = true;
							int ni = ( ptt.x - rectSquare.chessFirstPt.x ) / nGap ;
							int nj = ( ptt.y - rectSquare.chessFirstPt.y ) / nGap ;
							if ( m_ChessData[nj][ni] != 0 ){
								bHide[i][j] = true;
							}
						}
					}
				}
			}

			// The hide mask must be set before SetImage and AttachImage so that occupied cells are
			// left out.
			if ( m_ChessTurn.IsAttached() )m_ChessTurn.DetachImage();
			m_ChessTurn.SetIsHideChess( bHide );
			m_ChessTurn.SetImage( movept.x, movept.y, (byte)constRes.ChessCate.boradChessfront.ordinal(),
					rectSquare.chessGap, rectSquare.chessGap,
					constRes.LayerEnmu.HANDNOSELBTN_LAYER.ordinal() );
			
			// Source offset by the table colour, counted in SetChessInBordCx units here.
			m_ChessTurn.Offset( table.m_ChessColor * rectSquare.SetChessInBordCx, 0 );
			m_ChessTurn.AttachImage( nx, ny, boolchess );

			return true;
		}else{
			return false;
		}
	}
	
	public void DatachMoveChess(){
		m_bordChess.DetachImage();
	}
	
	public boolean IsAttachChess(){
		return m_bordChess.IsAttached();
	}
	
	/**
	 * Attaches stones for cells valued 1 to 4, each colour picked by a source offset. Cells
	 * already attached keep their offset, and values 0, 5 and 6 draw nothing.
	 */
	public void AttachBordChessImg(){
		for( int i = 0; i < 20; i++ ){
			for ( int j = 0; j < 20; j++ ){
				switch ( m_ChessData[i][j] ){
				case 1:
					if ( !m_ChessImage[i][j].IsAttached() ) {
						m_ChessImage[i][j].SetOffset( 0, 0 );
						m_ChessImage[i][j].AttachImage( gMain.uiViewManager );
					}
					break;
				case 2:
					Point pt = rectSquare.AttachBordChessImgPt1;
					if ( !m_ChessImage[i][j].IsAttached() ) {
						m_ChessImage[i][j].SetOffset( pt.x, pt.y );
						m_ChessImage[i][j].AttachImage( gMain.uiViewManager );
					}	
					break;
				case 3:
					pt = rectSquare.AttachBordChessImgPt2;
					if ( !m_ChessImage[i][j].IsAttached() ) {
						m_ChessImage[i][j].SetOffset( pt.x, pt.y );
						m_ChessImage[i][j].AttachImage( gMain.uiViewManager );
					}	
					break;
				case 4:
					pt = rectSquare.AttachBordChessImgPt3;
					if ( !m_ChessImage[i][j].IsAttached() ) {
						m_ChessImage[i][j].SetOffset( pt.x, pt.y );
						m_ChessImage[i][j].AttachImage( gMain.uiViewManager );
					}	
					break;

				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Removes hint marks only for cells still valued 5; GetChessCanInSite clears the grid values
	 * itself.
	 */
	public void DetachTishi( ){
		for ( int i = 0; i < 20; i++ ){
			for( int j = 0; j < 20; j++ ){
				if ( m_ChessData[i][j] == 5 ){
					if( m_ChessClueImage[i][j].IsAttached() ) m_ChessClueImage[i][j].DetchSelf();
				}
			}
		}
	}
	
	/**
	 * These four getters report the placement last stored by TestDownBord, moveChess or
	 * SetChessInBord.
	 */
	public int GetBordX(  ){
		return m_chessBordX;
	}
	
	public int GetBordY(  ){
		return m_chessBordY;
	}
	
	public int GetChessX(  ){
		return m_ChessX;
	}
	
	public int GetChessY(  ){
		return m_chessY;
	}
	
	/**
	 * Recomputes the 6 marks. Old 6s go back to 0, then every empty edge neighbour of a cell
	 * holding this player's colour becomes 6. If this runs before GetChessCanInSite, the 6s keep
	 * those cells from being hinted, since only cells valued 0 qualify there.
	 */
	public void GetChessNotCanDown(  ){
		for ( int i = 0; i < 20; i++ ){
			for( int j = 0; j < 20; j++ ){
				if ( m_ChessData[i][j] == 6 ){
					m_ChessData[i][j] = 0;
					if ( m_ChessClueX[i][j] != null && m_ChessClueX[i][j].IsAttached() ){
						m_ChessClueX[i][j].DetchSelf();
					}
				}
			}
		}
		for ( int i = 0; i < 20; i++ ){
			for( int j = 0; j < 20; j++ ){
				if ( m_ChessData[i][j] == m_myChess ){
					// mx and my here are the row and column of each edge neighbour, and each is
					// bounds-checked before use.
					int mx = i - 1, my = j;
					if ( my >= 0 && my < 20){
						if ( mx >= 0 ){
							if ( m_ChessData[mx][my] == 0 ) {
								m_ChessData[mx][my] = 6;
							}
						}
					}
					mx = i + 1; my = j;
					if ( my >= 0 && my < 20){
						if ( mx < 20 ){
							if ( m_ChessData[mx][my] == 0 ) {
								m_ChessData[mx][my] = 6;
							}
						}
					}
					mx = i; my = j - 1;
					if ( mx >= 0 && mx < 20){
						if ( my >= 0  ){
							if ( m_ChessData[mx][my] == 0 ) {
								m_ChessData[mx][my] = 6;
							}
						}
					}
					mx = i; my = j + 1;
					if ( mx >= 0 && mx < 20){
						if ( my < 20  ){
							if ( m_ChessData[mx][my] == 0 ) {
								m_ChessData[mx][my] = 6;
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Recomputes the hint cells valued 5; old 5s are cleared and their marks detached. If the
	 * bottom-left cell [19][0] is empty, it becomes the only hint. Otherwise every empty diagonal
	 * neighbour of an own-colour cell becomes 5 when IsFindClew5 finds none of this player's
	 * stones on its edges. For example, an own stone at [10][10] makes an empty [9][9] a hint if
	 * none of [8][9], [10][9], [9][8] or [9][10] holds that colour.
	 */
	public void GetChessCanInSite(  ){
		for ( int i = 0; i < 20; i++ ){
			for( int j = 0; j < 20; j++ ){
				if ( m_ChessData[i][j] == 5 ){
					m_ChessData[i][j] = 0;
					if( m_ChessClueImage[i][j].IsAttached() ) m_ChessClueImage[i][j].DetchSelf();
				}
			}
		}
		// The bottom-left cell is the starting corner in this seat's view, used only while it is
		// empty.
		if ( m_ChessData[19][0] == 0 ){ 
			m_ChessData[19][0] = 5;
		}else{
			for ( int i = 19; i >= 0; i-- ){
				for( int j = 0; j < 20; j++ ){
					int chesscate =  m_myChess ;
					if ( m_ChessData[i][j] == chesscate ){
						int nx = i - 1, ny = j - 1;
						if ( nx >= 0 && ny >= 0 ){ 
							if ( m_ChessData[nx][ny] == 0 ){
								if( IsFindClew5( nx, ny )){
									m_ChessData[nx][ny] = 5;
								}
							}
						}
						nx = i + 1; ny = j - 1;
						if ( nx < 20 && ny >= 0 ){ 
							if ( m_ChessData[nx][ny] == 0 ){
								if( IsFindClew5( nx, ny )){
									m_ChessData[nx][ny] = 5;
								}
							}
						}
						nx = i - 1; ny = j + 1;
						if ( nx >= 0 && ny < 20  ){ 
							if ( m_ChessData[nx][ny] == 0 ){
								if( IsFindClew5( nx, ny )){
									m_ChessData[nx][ny] = 5;
								}
							}
						}
						nx = i + 1; ny = j + 1;
						if ( nx < 20&& ny < 20  ){ 
							if ( m_ChessData[nx][ny] == 0 ){
								if( IsFindClew5( nx, ny )){
									m_ChessData[nx][ny] = 5;
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * True when none of the four edge neighbours of [nx][ny] holds this player's colour; a
	 * neighbour off the board counts as free.
	 */
	public boolean IsFindClew5( int nx, int ny ){
		boolean upzero = false;
		boolean downzero = false;
		boolean leftzero = false;
		boolean rightzero = false;
		int mx = nx - 1, my = ny;
		if ( my >= 0 && my < 20 && mx >= 0 ){
			if ( m_ChessData[mx][my] != m_myChess ) {
				upzero = true;
			}
		}else{
			upzero = true;
		}
		
		mx = nx + 1; my = ny;
		if ( my >= 0 && my < 20 && mx < 20 ){
			if ( m_ChessData[mx][my] != m_myChess ) {
				downzero = true;
			}
		}else{
			downzero = true;
		}
		
		mx = nx; my = ny - 1;
		if ( mx >= 0 && mx < 20 && my >= 0 ){
			if ( m_ChessData[mx][my] != m_myChess ) {
				leftzero = true;
			}
		}else{
			leftzero = true;
		}
		
		mx = nx; my = ny + 1;
		if ( mx >= 0 && mx < 20 && my < 20 ){
			if ( m_ChessData[mx][my] != m_myChess ) {
				rightzero = true;
			}
		}else{
			rightzero = true;
		}
		return upzero && downzero && leftzero && rightzero;
	}
	
	/**
	 * Attaches the mark for each cell valued 5 that is not already shown.
	 */
	public void AttachTishi(  ){
		for ( int i = 0; i < 20; i++ ){
			for( int j = 0; j < 20; j++ ){
				if ( m_ChessData[i][j] == 5 ){
					if( !m_ChessClueImage[i][j].IsAttached() ) m_ChessClueImage[i][j].AttachImage(gMain.uiViewManager);
				}
			}
		}
	}
	
	/**
	 * Finds the sender's seat by cuid, keeping the last match, or -1 when nothing matches.
	 */
	public void GameChatDisplayText( int cs, String userId, String msgStr , long cuid){
		int nPlayer = -1;
		for( int i = 0; i < 4; i++ ){
			if( gMain.player[i].GetUserCuid() == cuid ){
				nPlayer = i;
			}
		}
		// The state is set to CHAT_KUAI just before the test, so the quick-message branch below
		// handles every call.
		m_dlgChat.m_nBtnState = CChat.btnState.CHAT_KUAI.ordinal();
		if ( m_dlgChat.m_nBtnState == CChat.btnState.CHAT_RECORD.ordinal() ){

		}else if (m_dlgChat.m_nBtnState == CChat.btnState.CHAT_FACE.ordinal()){
			Rect rc = new Rect();
			
			CGameUser gUser = gMain.GetCmdPlayerInfoAtServerSeat( nPlayer );
			CUserGameInfo gInfo = gUser.gameinfo;
			String strName = gUser.Nikename();
			String strLevel = "";
			long score = gInfo.m_jf;
			strLevel = getplayerLevel( score );
			int win = gInfo.m_win;
			int peace = gInfo.m_peace;
			int lost = gInfo.m_lost;
			int escape = gInfo.m_escape;
			// The win percentage leaves out escapes and treats zero games as one: 3 wins, 1 draw
			// and 6 losses give 300 / 10 = 30.
			int sum = ( win + peace + lost );
			if( sum == 0 ) sum = 1;
			int winpercent = ( ( win * 100 ) / sum );
			
			if( nPlayer > -1 && gMain.player[nPlayer].m_nTabRectNum > -1 ){
				int ny = rectSquare.GameChatDisplayMsgNy;
				int dx, dy;
				if( gMain.player[nPlayer].m_nTabRectNum == 3 ){
					rc = gMain.player[nPlayer].myArea.tabRt[2];
					dx = rc.left ;
					dy = rc.top - ny;
				}else{
					rc = gMain.player[nPlayer].myArea.tabRt[gMain.player[nPlayer].m_nTabRectNum];
					dx = rc.left ;
					dy = rc.top - ny;
				}
				m_dlgChatFace.SetInfo( strName, strLevel, score, win, peace, lost, escape, winpercent );
				m_dlgChatFace.AttachChatFaceDlg( dx, dy );
				// The TimerTask runs on the Timer's own thread after 3000 ms, detaches the dialog,
				// and cancels the timer so its thread ends.
				final Timer timer = new Timer();
				TimerTask myTask =  new TimerTask() {
					@Override
					public void run() {
						cancel();
						m_dlgChatFace.DetachChatFaceDlg();
						timer.cancel();
					}
				};
				timer.schedule( myTask, 3000 );
			}
		}else if (m_dlgChat.m_nBtnState == CChat.btnState.CHAT_KUAI.ordinal()){
			// Places the message above the sender's tab. Tab 3 uses tab 2's rect shifted left by
			// 96 on the MPIXLE screen type and by 50 otherwise, tab 2 by 96, and tab 1 by 160; any
			// other tab uses its own rect unshifted. All are raised a further 32 pixels.
			if( nPlayer > -1 && gMain.player[nPlayer].m_nTabRectNum > -1 ){
				int cy = rectSquare.GameChatDisplayMsgCy;
				Rect rc;
				int dx, dy;
				if( gMain.player[nPlayer].m_nTabRectNum == 3 ){
					if (LoadResManager.mWdType == LoadResManager.WDTYPE.MPIXLE.ordinal()) {	
						rc = gMain.player[nPlayer].myArea.tabRt[2];
						dx = rc.left - 96;
						dy = rc.top - cy;
					}else{
						rc = gMain.player[nPlayer].myArea.tabRt[2];
						dx = rc.left - 50;
						dy = rc.top - cy;
					}
				}else if( gMain.player[nPlayer].m_nTabRectNum == 2 ){
					rc = gMain.player[nPlayer].myArea.tabRt[2];
					dx = rc.left - 96;
					dy = rc.top - cy;
				}else if( gMain.player[nPlayer].m_nTabRectNum == 1 ){
					rc = gMain.player[nPlayer].myArea.tabRt[2];
					dx = rc.left - 160;
					dy = rc.top - cy;
				}else{
					rc = gMain.player[nPlayer].myArea.tabRt[gMain.player[nPlayer].m_nTabRectNum];
					dx = rc.left ;
					dy = rc.top - cy;
				}
				String strMsg = msgStr;
				m_dlgChatMsg.SetMsg( strMsg );
				dy -= 32;
				m_dlgChatMsg.AttachChatMsg( dx, dy );
				final Timer timer = new Timer();
				TimerTask myTask =  new TimerTask() {
					@Override
					public void run() {
						cancel();
						m_dlgChatMsg.DetachChatMsg();
						timer.cancel();
					}
				};
				timer.schedule( myTask, 3000 );
			}
		}
	}
	
	/**
	 * Hides both confirm buttons, passes the stored m_ptMouse to table.chessDownEvent, and
	 * re-enables every attached hand slot.
	 */
	public void onBtnConfirm(  ){
		m_btnConfirm.ShowButton( false );
		m_btnNotConfirm.ShowButton( false );
		table.chessDownEvent( m_ptMouse );
		for( int i = 0; i < 21; i ++ ){
			if( m_HandChessImg[i].IsAttached() ){
				m_HandChessImg[i].EnableButton( true );
			}
		}
	}
	
	/**
	 * Hides both confirm buttons and re-enables the attached hand slots without placing anything;
	 * onTouch also calls this after each drag step.
	 */
	public void onBtnNotConfirm(  ){
		m_btnConfirm.ShowButton( false );
		m_btnNotConfirm.ShowButton( false );
		for( int i = 0; i < 21; i ++ ){
			if( m_HandChessImg[i] == null ) continue;
			if( m_HandChessImg[i].IsAttached() ){
				m_HandChessImg[i].EnableButton( true );
			}
		}
	}
	
	/**
	 * m_bTrust is set for every user, but only players send the trust message with 1; the cancel
	 * button is shown either way.
	 */
	public void onBtnTrust(  ){
		m_bTrust = true;
		if( gMain.GetMyInfo().IsPlayer() ){ 
		XYGameDBTrust Msg = new XYGameDBTrust();
		Msg.m_Trust = 1;
		gMain.SendPackage(Msg);
		}
		
		AttachTuoguanCancel();
	}

	/**
	 * Clears m_bTrust, sends 0 when the user is a player, and removes the cancel button.
	 */
	public void onBtnTrustCancel(  ){
		m_bTrust = false;
		if( gMain.GetMyInfo().IsPlayer() ){ 
			XYGameDBTrust Msg = new XYGameDBTrust();
			Msg.m_Trust = 0;
			gMain.SendPackage(Msg);
		}
		
		DetachBtnTuoguanCancel();
	}
	
	/**
	 * Shows the stats dialog for client seat nIndex above that seat's first tab rect, then hides
	 * it 3000 ms later from a Timer thread.
	 */
	public void ShowInfo( int nIndex ){
		int nPlayer = nIndex;
		CGameUser gUser = gMain.GetCmdPlayerInfoAtClientSeat( nPlayer );
		CUserGameInfo gInfo = gUser.gameinfo;
		String strName = gUser.Nikename();
		long score = gInfo.m_jf;
		String strLevel = getplayerLevel( score );
		int win = gInfo.m_win;
		int peace = gInfo.m_peace;
		int lost = gInfo.m_lost;
		int escape = gInfo.m_escape;
		int sum = ( win + peace + lost );
		if( sum == 0 ) sum = 1;
		int winpercent = ( ( win * 100 ) / sum );
		
		if( nPlayer > -1 && gMain.player[nPlayer].m_nTabRectNum > -1 ){
			Rect rc = new Rect();
			int ny = rectSquare.GameChatDisplayMsgNy;
			int dx, dy;
			Rect[] tabRt = gMain.player[nPlayer].myArea.tabRt;
			rc = tabRt[dx = 0];
			dx = rc.left ;
			dy = rc.top - ny;
			m_dlgChatFace.SetHeadId( gMain.player[nPlayer].m_headId );
			m_dlgChatFace.SetInfo( strName, strLevel, score, win, peace, lost, escape, winpercent );
			m_dlgChatFace.AttachChatFaceDlg( dx, dy );
			final Timer timer = new Timer();
			TimerTask myTask =  new TimerTask() {
				@Override
				public void run() {
					cancel();
					m_dlgChatFace.DetachChatFaceDlg();
					timer.cancel();
				}
			};
			timer.schedule( myTask, 3000 );
		}
	}
	
	/**
	 * Maps score bands to fixed title strings. Each band includes its upper bound, so 100 gets the
	 * second title and 101 the third; scores of 0 or below get the first title and 650000 or above
	 * the last.
	 */
	private String getplayerLevel( long score ){
		String strLevel = "元素感知者";
		if( score <= 0 ) strLevel = "元素感知者";
		if( score > 0 && score <= 100 ) strLevel = "魔法见习生";
		if( score > 100 && score <= 500 ) strLevel = "魔法学徒";
		if( score > 500 && score <= 1000 ) strLevel = "初级魔法师";
		if( score > 1000 && score <= 1800 ) strLevel = "中级魔法师";
		if( score > 1800 && score <= 2800 ) strLevel = "高级魔法师";
		if( score > 2800 && score <= 5000 ) strLevel = "大魔法师";
		if( score > 5000 && score <= 8000 ) strLevel = "初级魔巡士";
		if( score > 8000 && score <= 12000 ) strLevel = "中级魔巡士";
		if( score > 12000 && score <= 17000 ) strLevel = "高级魔巡士";
		if( score > 17000 && score <= 25000 ) strLevel = "大魔巡士";
		if( score > 25000 && score <= 35000 ) strLevel = "初级魔导士";
		if( score > 35000 && score <= 50000 ) strLevel = "中级魔导士";
		if( score > 50000 && score <= 70000 ) strLevel = "高级魔导士";
		if( score > 70000 && score <= 100000 ) strLevel = "大魔导士";
		if( score > 100000 && score <= 150000 ) strLevel = "单系魔导师";
		if( score > 150000 && score <= 250000 ) strLevel = "双系魔导师";
		if( score > 250000 && score <= 400000 ) strLevel = "三系魔导师";
		if( score > 400000 && score <= 650000 ) strLevel = "全系魔导师";
		if( score >= 650000 ) strLevel = "首席魔导师";
		return strLevel;
	}
	
	/**
	 * Bitmap whose height sets the grab margin around the hand board; it is loaded on the first
	 * touch.
	 */
	private Bitmap stoneMap = null;
	/**
	 * Handles a raw touch in two stages. First, inside the hand board area grown by a margin, it
	 * passes down and up events to the table and drags the selected piece on this player's turn.
	 * Then it feeds the gesture detectors and passes the down, up or move event to every existing
	 * button so each can track presses. A drag step that leaves m_ptStone at zero or below returns
	 * before the second stage.
	 */
	public void onTouch( MotionEvent event ){
		int x = (int)event.getX();
		int y = (int) event.getY();
		Point pt = new Point( x, y );
		int action = event.getAction();
		
		if ( m_handBoard != null ) {
			if ( stoneMap == null ) stoneMap = LoadResManager.getBitmap( constRes.gameResID.Chess_boradfront.ordinal() );
			Rect rc = m_handBoard.GetRect();
			int h = stoneMap.getHeight();
			// Grows the hand board rect by the stone bitmap's height on every side, so touches
			// just outside it still grab the piece.
			handRc.set( rc.left - h , rc.top - h, rc.right + h, rc.bottom + h );
			if ( PtInRect( handRc, pt ) ) {
				switch( action ){
				case MotionEvent.ACTION_DOWN:{
						table.OnLButtonDown( pt );
						m_handBoardState = true;
						if( m_handBoardPt == null ){
							m_handBoardPt = new Point();
						}
						// Remembers where the drag starts so that later moves can apply deltas.
						m_handBoardPt = pt;
					}
					break;
				case MotionEvent.ACTION_UP:
					table.OnLButtonUp( pt );
					m_handBoardState = false;
					m_handBoardPt = null;
					break;
				case MotionEvent.ACTION_MOVE:{
					if ( m_nHandChessSel > -1 ) {
						Rect rtChess = rectSquare.Bordrc;
						if ( table.m_whoPlayer == 0 ) {
							if ( PtInRect( rtChess, pt ) && m_handBoardState ){
								// Moves the anchor by the finger delta, then re-anchors the piece.
								// The hand board follows through AttachBtnOp, and the confirm
								// buttons are hidden because the piece moved.
								int offsetX = pt.x - m_handBoardPt.x;  int offsetY = pt.y - m_handBoardPt.y;
								m_ptStone.offset( offsetX, offsetY );
								m_handBoardPt = pt;
								Point chPt = new Point();
								chPt.x = m_ptStone.x; chPt.y = m_ptStone.y;
								if( m_ptStone.x > 0 && m_ptStone.y > 0 ){
									if( moveChess( m_ChessViewData[m_nHandChessSel], m_ChessXw[m_nHandChessSel], m_chessYw[m_nHandChessSel], chPt,  0, (byte)21 ) ){
										AttachBtnOp();
									}
									onBtnNotConfirm();
								}else{
									return;
								}
							}
						}else{
							// When it is not this player's turn, any move inside the area detaches
							// the hand board.
							DetachBtnOp();
						}	
					}
				  }
					break;
					
				}			 
				
			}
		}
		 
		// Gestures are checked on every touch, whether or not the hand board took it, and the help
		// dialog gets the same event while it is attached.
		gestureScanner.onTouchEvent( event );
		if( m_dlgHelp != null && m_dlgHelp.IsAttached() ){
			m_dlgHelp.gestureScanner.onTouchEvent(event);
		}
		if( action == MotionEvent.ACTION_DOWN){
			
			for( int i = 0; i < 21; i++ ){
				if( m_HandChessImg[i] == null ) continue;
				m_HandChessImg[i].OnLButtonDown( pt );
			}
			// Tapping a player's name shows that player's info, unless the game-end dialog is
			// attached.
			for( int i = 0; i < 4; i++ ){
				if( gMain.player == null ) continue;
				if( ( gMain.tTableView.m_GameEnd == null ) || 
					( gMain.tTableView.m_GameEnd != null && !gMain.tTableView.m_GameEnd.isAttached() ) ){
					if( gMain.player[i] != null && gMain.player[i].sName != null ){
						if( gMain.player[i].sName.GetRect().contains(pt.x, pt.y) ){
							ShowInfo( i );
						}
					}	
				}
			}
			// Every existing button gets the same down event so each can test the point itself.
			if( table.m_GameEnd.m_btnclose != null ) table.m_GameEnd.m_btnclose.OnLButtonDown( pt );
			if( m_dlgChat.m_btnChatSend != null ) m_dlgChat.m_btnChatSend.OnLButtonDown( pt );
			if( m_dlgChat.m_btnChatRec != null ) m_dlgChat.m_btnChatRec.OnLButtonDown( pt );
			if( m_dlgChat.m_btnChatFace != null ) m_dlgChat.m_btnChatFace.OnLButtonDown( pt );
			if( m_dlgChat.m_btnChatKuai != null ) m_dlgChat.m_btnChatKuai.OnLButtonDown( pt );
			if( m_dlgChat.m_btnArrowUp != null ) m_dlgChat.m_btnArrowUp.OnLButtonDown( pt );
			if( m_dlgChat.m_btnArrowDown != null ) m_dlgChat.m_btnArrowDown.OnLButtonDown( pt );
			if( m_dlgChatFace.m_btnRed != null ) m_dlgChatFace.m_btnRed.OnLButtonDown( pt );
			if( m_dlgChatFace.m_btnGreen != null ) m_dlgChatFace.m_btnGreen.OnLButtonDown( pt );
			
			if( m_btnConfirm != null ) m_btnConfirm.OnLButtonDown( pt );
			if( m_btnNotConfirm != null ) m_btnNotConfirm.OnLButtonDown( pt );
			
			if( m_btnStart != null ) m_btnStart.OnLButtonDown( pt );
			if( m_btnTuoguanCancel != null ) m_btnTuoguanCancel.OnLButtonDown( pt );
			
			if( m_btnRoleGe != null ) 	  m_btnRoleGe.OnLButtonDown( pt );
			if( m_btnRoleDan != null ) 	  m_btnRoleDan.OnLButtonDown( pt );
			
			if( btnOk != null ) 	  btnOk.OnLButtonDown(pt);
			if( btnNo != null ) 	  btnNo.OnLButtonDown( pt );
			
			if( m_btnChat != null ) m_btnChat.OnLButtonDown(pt);
			
			if( m_btnStoneLMove != null ) m_btnStoneLMove.OnLButtonDown( pt );
			if( m_btnStoneRMove != null ) m_btnStoneRMove.OnLButtonDown( pt );
			
			
		}else if( action == MotionEvent.ACTION_UP ){
			for( int i = 0; i < 21; i++ ){
				if( m_HandChessImg[i] == null ) continue;
				m_HandChessImg[i].OnLButtonUp( pt );
			}
			if( table.m_GameEnd.m_btnclose != null ) table.m_GameEnd.m_btnclose.OnLButtonUp( pt );
			if( m_btnStart != null ) 	  m_btnStart.OnLButtonUp( pt );
			if( m_btnTuoguanCancel != null ) m_btnTuoguanCancel.OnLButtonUp( pt );
			if( m_btnRoleGe != null ) 	  m_btnRoleGe.OnLButtonUp( pt );
			if( m_btnRoleDan != null ) 	  m_btnRoleDan.OnLButtonUp( pt );
			if( btnOk != null ) 	 	  btnOk.OnLButtonUp( pt );
			if( btnNo != null ) 	      btnNo.OnLButtonUp( pt );
			if( m_btnChat != null ) 	  m_btnChat.OnLButtonUp(pt);
			if( m_dlgChat.m_btnChatSend != null ) m_dlgChat.m_btnChatSend.OnLButtonUp( pt );
			if( m_dlgChat.m_btnChatRec != null ) m_dlgChat.m_btnChatRec.OnLButtonUp( pt );
			if( m_dlgChat.m_btnChatFace != null ) m_dlgChat.m_btnChatFace.OnLButtonUp( pt );
			if( m_dlgChat.m_btnChatKuai != null ) m_dlgChat.m_btnChatKuai.OnLButtonUp( pt );
			if( m_dlgChat.m_btnArrowUp != null ) m_dlgChat.m_btnArrowUp.OnLButtonUp( pt );
			if( m_dlgChat.m_btnArrowDown != null ) m_dlgChat.m_btnArrowDown.OnLButtonUp( pt );
			if( m_dlgChatFace.m_btnRed != null ) m_dlgChatFace.m_btnRed.OnLButtonUp( pt );
			if( m_dlgChatFace.m_btnGreen != null ) m_dlgChatFace.m_btnGreen.OnLButtonUp( pt );
			if( m_btnConfirm != null ) m_btnConfirm.OnLButtonUp( pt );
			if( m_btnNotConfirm != null ) m_btnNotConfirm.OnLButtonUp( pt );
			if( m_btnStoneLMove != null ) m_btnStoneLMove.OnLButtonUp( pt );
			if( m_btnStoneRMove != null ) m_btnStoneRMove.OnLButtonUp( pt );
			
		}else if( action == MotionEvent.ACTION_MOVE ){
			for( int i = 0; i < 21; i++ ){
				if( m_HandChessImg[i] == null ) continue;
				m_HandChessImg[i].OnMouseMove( pt );
			}
			
			if( table.m_GameEnd.m_btnclose != null ) table.m_GameEnd.m_btnclose.OnMouseMove( pt );
			
			if( m_btnStart != null ) 	  m_btnStart.OnMouseMove( pt );
			if( m_btnTuoguanCancel != null ) m_btnTuoguanCancel.OnMouseMove( pt );
			if( m_btnRoleGe != null ) 	  m_btnRoleGe.OnMouseMove( pt );
			if( m_btnRoleDan != null ) 	  m_btnRoleDan.OnMouseMove( pt );
			if( btnOk != null ) 	  btnOk.OnMouseMove(pt);
			if( btnNo != null ) 	  btnNo.OnMouseMove( pt );
			if( m_btnChat != null ) 	  m_btnChat.OnMouseMove(pt);
			if( m_dlgChat.m_btnChatSend != null ) m_dlgChat.m_btnChatSend.OnMouseMove( pt );
			if( m_dlgChat.m_btnChatRec != null ) m_dlgChat.m_btnChatRec.OnMouseMove( pt );
			if( m_dlgChat.m_btnChatFace != null ) m_dlgChat.m_btnChatFace.OnMouseMove( pt );
			if( m_dlgChat.m_btnChatKuai != null ) m_dlgChat.m_btnChatKuai.OnMouseMove( pt );
			if( m_dlgChat.m_btnArrowUp != null ) m_dlgChat.m_btnArrowUp.OnMouseMove( pt );
			if( m_dlgChat.m_btnArrowDown != null ) m_dlgChat.m_btnArrowDown.OnMouseMove( pt );
			if( m_dlgChatFace.m_btnRed != null ) m_dlgChatFace.m_btnRed.OnMouseMove( pt );
			if( m_dlgChatFace.m_btnGreen != null ) m_dlgChatFace.m_btnGreen.OnMouseMove( pt );
			
			if( m_btnConfirm != null ) m_btnConfirm.OnMouseMove( pt );
			if( m_btnNotConfirm != null ) m_btnNotConfirm.OnMouseMove( pt );
			
			if( m_btnStoneLMove != null ) m_btnStoneLMove.OnMouseMove( pt );
			if( m_btnStoneRMove != null ) m_btnStoneRMove.OnMouseMove( pt );
			
		}
	}

	/**
	 * Routes clicks by button ID. Hand slots match IDC_HANDCHESS + 0 to 20, the only hand IDs with
	 * a listener; IDs not handled are ignored.
	 */
	@Override
	public void onClick( int btnId ){
		if (btnId == constRes.btnEnmu.IDC_START.ordinal()){
			OnBtnStart();
		}else if( btnId == constRes.btnEnmu.IDC_TUOGUAN_CANCEL.ordinal() ) {
			OnBtnTuoguanCancel();
		}else if( btnId == constRes.btnEnmu.IDC_STONELMOVE.ordinal() ){
			OnBtnStoneLMove();
		}else if( btnId == constRes.btnEnmu.IDC_STONERMOVE.ordinal() ){
			OnBtnStoneRMove();
		}else if( btnId == constRes.btnEnmu.IDC_ROLE_GE.ordinal() ){
			OnBtnRoleGe();
		}else if( btnId == constRes.btnEnmu.IDC_ROLE_DAN.ordinal() ){
			OnBtnRoleDan();
		}else if( btnId == constRes.btnEnmu.IDC_MSG_YES.ordinal() ){
			OnBtnMsgYes();
		}else if( btnId == constRes.btnEnmu.IDC_MSG_NO.ordinal() ){
			OnBtnMsgNo();
		}else{
			for( int i = 0; i < 21; i++ ){
				if( btnId ==  constRes.btnEnmu.IDC_HANDCHESS.ordinal() + i ){
					OnBtnHandChessImg( constRes.btnEnmu.IDC_HANDCHESS.ordinal() + i );
					return;
				}
			}
			if( btnId == constRes.btnEnmu.IDC_CHAT_TITLE.ordinal() ){
				OnBtnChat();
			}else if( btnId == constRes.btnEnmu.IDC_CONFIRM.ordinal() ){
				onBtnConfirm();
			}else if( btnId == constRes.btnEnmu.IDC_NOTCONFIRM.ordinal() ){
				onBtnNotConfirm();
			}
		}
	}

	@Override
	public void onStop( int actID ){
		super.onStop( actID );
	}

	/**
	 * Returning true lets the GestureDetector go on to report flings and scrolls for this touch.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	/**
	 * Acts only when both ends of the fling lie within nTouchTopBoundY1 to nTouchTopBoundY2.
	 * Horizontal travel beyond ROTATE_MIN_DISTANCE1 flips the piece right or left, and vertical
	 * travel rotates it: down calls OnBtnRRotate and up calls OnBtnLRotate. All three distance
	 * bands act the same, and one fling can both flip and rotate. Travel exactly equal to a
	 * threshold matches no band, and any exception is caught and ignored.
	 */
	@Override
	public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX,	float velocityY) {
		try{
			if( e1.getY() > rectSquare.nTouchTopBoundY1 && e1.getY() < rectSquare.nTouchTopBoundY2 && 
				e2.getY() > rectSquare.nTouchTopBoundY1 && e2.getY() < rectSquare.nTouchTopBoundY2 ){ 
				if (e2.getX() > e1.getX()) {
					
					if ((e2.getX() - e1.getX()) < ROTATE_MIN_DISTANCE1 && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						// fast swipes shorter than the first step are ignored
					}else if( (e2.getX() - e1.getX()) > ROTATE_MIN_DISTANCE1 && (e2.getX() - e1.getX()) < ROTATE_MIN_DISTANCE2
							&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						OnBtnRFlip();
						// After a flip with no hand slot selected, the fling returns false and the
						// later tests are skipped.
						if( m_nHandChessSel < 0 ) return false;
					}else if( (e2.getX() - e1.getX()) > ROTATE_MIN_DISTANCE2 && (e2.getX() - e1.getX()) < ROTATE_MIN_DISTANCE3
							&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						OnBtnRFlip();
						if( m_nHandChessSel < 0 ) return false;
					}else if( (e2.getX() - e1.getX()) > ROTATE_MIN_DISTANCE3 && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						OnBtnRFlip();
						if( m_nHandChessSel < 0 ) return false;
					}
				}
				else if (e2.getX() < e1.getX()) {
					if ((e1.getX() - e2.getX()) < ROTATE_MIN_DISTANCE1 && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						// fast swipes shorter than the first step are ignored
					}else if ((e1.getX() - e2.getX()) > ROTATE_MIN_DISTANCE1 && (e1.getX() - e2.getX()) < ROTATE_MIN_DISTANCE2
							&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						OnBtnLFlip();
						if( m_nHandChessSel < 0 ) return false;
					}else if ((e1.getX() - e2.getX()) > ROTATE_MIN_DISTANCE2 && (e1.getX() - e2.getX()) < ROTATE_MIN_DISTANCE3
							&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						OnBtnLFlip();
						if( m_nHandChessSel < 0 ) return false;
					}else if ((e1.getX() - e2.getX()) > ROTATE_MIN_DISTANCE3 && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
						OnBtnLFlip();
						if( m_nHandChessSel < 0 ) return false;
					}
				}
				if (e2.getY() > e1.getY()) {
					if ((e2.getY() - e1.getY()) < ROTATE_MIN_DISTANCE1 && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
						// fast swipes shorter than the first step are ignored
					}else if ((e2.getY() - e1.getY()) > ROTATE_MIN_DISTANCE1 && (e2.getY() - e1.getY()) < ROTATE_MIN_DISTANCE2
							&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
						OnBtnRRotate();
						if( m_nHandChessSel < 0 ) return false;
					}else if ((e2.getY() - e1.getY()) > ROTATE_MIN_DISTANCE2 && (e2.getY() - e1.getY()) < ROTATE_MIN_DISTANCE3
							&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
						OnBtnRRotate();
						if( m_nHandChessSel < 0 ) return false;
					}else if ((e2.getY() - e1.getY()) > ROTATE_MIN_DISTANCE3 && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
						OnBtnRRotate();
						if( m_nHandChessSel < 0 ) return false;
					}
				}
				else if (e2.getY() < e1.getY()) {
					if ((e1.getY() - e2.getY()) < ROTATE_MIN_DISTANCE1 && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
						// fast swipes shorter than the first step are ignored
					}else if ((e1.getY() - e2.getY()) > ROTATE_MIN_DISTANCE1 && (e1.getY() - e2.getY()) < ROTATE_MIN_DISTANCE2
							&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
						OnBtnLRotate();
						if( m_nHandChessSel < 0 ) return false;
					}else if ((e1.getY() - e2.getY()) > ROTATE_MIN_DISTANCE2 && (e1.getY() - e2.getY()) < ROTATE_MIN_DISTANCE3
							&& Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
						OnBtnLRotate();
						if( m_nHandChessSel < 0 ) return false;
					}else if ((e1.getY() - e2.getY()) > ROTATE_MIN_DISTANCE3 && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
						OnBtnLRotate();
						if( m_nHandChessSel < 0 ) return false;
					}
				}	
			}
			if (Math.abs( e1.getY() - e2.getY() ) > SWIPE_MAX_OFF_PATH) {
				return false;
			}
		}catch (Exception e) {
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	/**
	 * Scrolls the hand tray sideways when both touch points lie within nTouchBoundY1 to
	 * nTouchBoundY2. Every slot button, frame, cover and preview moves by -distanceX so it follows
	 * the finger. A drag to the right is allowed while slot 0's left edge is still left of xPos +
	 * 1, and a drag to the left while slot 10's right edge is still past the view width less xPos.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if( e1.getY() > rectSquare.nTouchBoundY1 && e1.getY() < rectSquare.nTouchBoundY2 && 
			e2.getY() > rectSquare.nTouchBoundY1 && e2.getY() < rectSquare.nTouchBoundY2 ){
			if( m_HandChessImg[0] == null ) return false;
			if (e2.getX() > e1.getX()) {
				if ( m_HandChessImg[0].GetRect().left < rectSquare.xPos + 1 ) {
					for( int i = 0; i < 21; i++ ){
						if( m_HandChessImg[i] != null ){
							m_HandChessImg[i].LVMove( (int)-distanceX, 0 );
						}	
						if( m_HandChessSelImg[i] != null ){
							m_HandChessSelImg[i].LVMove( (int)-distanceX, 0 );
						}	
						if( m_HandChessNoSelImg[i] != null ){
							m_HandChessNoSelImg[i].LVMove( (int)-distanceX, 0 );
						}
						if( m_ChessStone[i] != null ){
							m_ChessStone[i].move( (int)-distanceX, 0 );
						}
					}
				}
			
			} else if (e2.getX() < e1.getX()) {
				if ( m_HandChessImg[10].GetRect().right > gMain.gameAct.mViewSetWidth - rectSquare.xPos ) {
					for( int i = 0; i < 21; i++ ){
						if( m_HandChessImg[i] != null ){
							m_HandChessImg[i].LVMove( (int)-distanceX, 0 );
						}	
						if( m_HandChessSelImg[i] != null ){
							m_HandChessSelImg[i].LVMove( (int)-distanceX, 0 );
						}	
						if( m_HandChessNoSelImg[i] != null ){
							m_HandChessNoSelImg[i].LVMove( (int)-distanceX, 0 );
						}
						if( m_ChessStone[i] != null ){
							m_ChessStone[i].move( (int)-distanceX, 0 );
						}
					}
				}
			} 
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
	
	/**
	 * Builds an unpaged, scrollable hand: slots 0 to 10 on the top row and 11 to 20 on the second,
	 * all attached, which fits the limits checked in onScroll. Each slot's buttons, colour offset
	 * and centred preview are set up as in AttachChessRect.
	 */
	public void AttachHandChessRect( Rect rt ){
		DetachBtnStart();
		DetachBtnRole();
		DetachRoleNote();
		Bitmap tmp = gMain.getBitmap( constRes.gameResID.Chess_xuan.ordinal() );
		tmp.getWidth();
		int cy = tmp.getHeight();
		int xpos = rectSquare.xPos;
		int dx = xpos,dy = 0;
		int nGap = rectSquare.xGap;
		int nTop = rectSquare.xTop;
		boolean[][][] bChess = new boolean[21][5][5];
		for( int i =0; i < 21; i++){
			int ni =0;
			for ( int k = 0; k < 5; k++ ){
				for ( int j = 0; j < 5; j++){
					m_ChessViewData[i][k][j] = stoneData.m_ChessData[i][ni];
					m_ChessStoneViewData[i][k][j] = stoneData.m_ChessData[i][ni];
					if ( m_ChessStoneViewData[i][k][j] == 0 ){
						bChess[i][k][j] = false;
					}else{
						bChess[i][k][j] = true;
					}
					ni++;
				}
			}
			if( i < 11 ){
				dy = nTop;
			}
			// dx returns to the left edge only at slot 11, so each row can run past the view width
			// and is reached by scrolling.
			if( i == 11 ){
				dx = xpos;
				dy = nTop + cy + nGap;
			}
			m_HandChessImg[i] = new CBtnBase( constRes.btnEnmu.IDC_HANDCHESS.ordinal() + i, tmp);
			m_HandChessSelImg[i] = new CBtnBase( constRes.btnEnmu.IDC_HANDCHESS.ordinal() + 21 + i, tmp);
			m_HandChessNoSelImg[i] = new CBtnBase( constRes.btnEnmu.IDC_HANDCHESS.ordinal() + 42 + i, tmp);
			Point pt = new Point(0,0);
			int cx2 = rectSquare.HandImgCx;
			cy = rectSquare.HandImgCy;
			m_HandChessImg[i].setImg( constRes.LayerEnmu.RECTBTN_LAYER.ordinal(), dx, dy, cx2, cy );
			m_HandChessImg[i].setBtn( pt, pt, pt );
			Point pt1 = new Point();
			pt1 = rectSquare.HandChessPt1;
			m_HandChessSelImg[i].setImg( constRes.LayerEnmu.HANDSELBTN_LAYER.ordinal(), dx, dy, cx2, cy );
			m_HandChessSelImg[i].setBtn( pt1, pt1, pt1 );
			Point pt2 = new Point();
			pt2 = rectSquare.HandChessPt2;
			m_HandChessNoSelImg[i].setImg( constRes.LayerEnmu.HANDNOSELBTN_LAYER.ordinal(), dx, dy, cx2, cy );
			m_HandChessNoSelImg[i].setBtn( pt2, pt2, pt2 );
			m_HandChessImg[i].AttachImage( gMain.uiViewManager );
			Point ptChess = new Point();
			if( table.m_ChessColor == 0 ){
				ptChess = rectSquare.ChessStoneOffsetPt1;
				m_ChessStone[i].Offset( ptChess.x, ptChess.y );
			}else if( table.m_ChessColor == 1 ){
				ptChess = rectSquare.ChessStoneOffsetPt2;
				m_ChessStone[i].Offset( ptChess.x, ptChess.y );
			}else if( table.m_ChessColor == 2 ){
				ptChess = rectSquare.ChessStoneOffsetPt3;
				m_ChessStone[i].Offset( ptChess.x, ptChess.y );
			}else if( table.m_ChessColor == 3 ){
				ptChess = rectSquare.ChessStoneOffsetPt4;
				m_ChessStone[i].Offset( ptChess.x, ptChess.y );
			}
			m_ChessStone[i].SetViewChessData( m_ChessStoneViewData[i] );
			m_ChessStone[i].AttachImage(m_ChessStoneXw[i], m_chessStoneYw[i], bChess[i]);
			m_ChessStone[i].LVMoveTo( 0,0 );
			int nOffX = 0;
			int nOffY = 0;
			int nOffset = rectSquare.xOffset;
			switch( m_ChessStoneXw[i] ){
			case 1:
				nOffX = nOffset * 3;
				break;
			case 2:
				nOffX = nOffset * 2 + 6;
				break;
			case 3:
				nOffX = nOffset * 2;
				break;
			case 4:
				nOffX = nOffset * 1 + 6;
				break;
			case 5:
				nOffX = nOffset + 2;
				break;
			default:
				break;
			}
			switch( m_chessYw[i] ){
			case 1:
				nOffY = nOffset * 3;
				break;
			case 2:
				nOffY = nOffset * 2 + 6;
				break;
			case 3:
				nOffY = nOffset * 2;
				break;
			case 4:
				nOffY = nOffset * 1 + 6;
				break;
			case 5:
				nOffY = nOffset + 2;
				break;
			default:
				break;
			}
			m_ChessStone[i].LVMoveTo( dx + nOffX, dy + nOffY );
			m_HandChessImg[i].addListener( this );
			dx += rectSquare.xWidthGap;
		}
		m_nHandChessPage = 0;
	}
}
