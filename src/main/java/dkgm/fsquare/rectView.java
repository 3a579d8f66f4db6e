/*
 * Holds the pixel rectangles and points that place a game screen's parts, picked by the resolution
 * type in LoadResManager.mWdType. The constructor sizes the whole area from the activity's view
 * width and height, then calls initRect for the given seat index. initRect, publicRect and
 * InitBtnRect each branch on the type and fill public fields that other classes read. Rects and
 * points built with nMoveX/nMoveY are only created while still null, so moveXY must run before the
 * first initRect or InitBtnRect call that builds them for the offset to count.
 */
package dkgm.fsquare;

import android.graphics.Point;
import android.graphics.Rect;

import zalsatra.GameActivity;

// 显示相关的矩形定义

public class rectView {

    /**
     * Default 10; publicRect overwrites it (8 for MPIXLE, 10 otherwise).
     */
    public int  selH = 10;
    public Rect headRt = null;      // 玩家头像区域
    public Rect handRt = null;      // 手牌区域
    public Rect porkPt = null;      // 牌区域
    public Point  timerPt = null;      // 计时器位置
    public Point  passRt = null;       // 过牌区域
    public Point  btnOutRt = null;     // 出牌
    public Point  btnPassRt = null;    // 过牌
    public Point  btnfbRt = null;
    public Point  btnJbRt = null;
    public Point  btnUnoRt = null;
    public Point  btnTsRt = null;
    public Point  allPorkRt = null;    //底牌区域
    public Point unoPt = null;
    private int   nwho = 0;
    /**
     * Spans the full view from (0,0) to the activity's set width and height.
     */
    private Rect  myArea = null;
    /**
     * Stays 0 until initRect or publicRect sets it; initRect leaves it 0 for LPIXLE.
     */
    public int fontSize = 0;
    public int nSpace = 25;
    /**
     * Indexed by seat 0..3; initRect fills it (and tabRt, readyRt, seatRt) only when nwho is 0 and
     * the type is not LPIXLE, otherwise its elements stay null.
     */
    public Rect[] nameRt = new Rect[4];     // 名字区域
    public Rect[] tabRt = new Rect[4];
    public Rect[] readyRt = new Rect[4];    // 准备
    /**
     * Index [i][0] is a tall mark 10 wide and 40 high, [i][1] a flat mark 40 wide and 10 high; for
     * MPIXLE seat 0 gives (10,10,20,50) and (10,10,50,20).
     */
    public Rect[][] seatRt = new Rect[4][2]; // 座位区域(竖，横)
    public Rect startRt = null;
    public Rect roleGeRt = null;
    public Rect roleDanRt = null;
    public Rect txtRoleNoteRt = null;
    public Rect btnRightRt = null;
    public Rect btnLeftRt = null;
    public Rect btnTopRt = null;
    public Rect btnBottomRt = null;
    public Rect btnRRRt = null;
    public Rect btnLRRt = null;

    /**
     * Offsets added to the start, role and button positions; zero until moveXY is called.
     */
    private int nMoveX = 0;
    private int nMoveY = 0;
    public Point[] btnPt = new Point[7];

    /**
     * The constructor runs initRect before any moveXY call can happen, so the start and role rects
     * it creates use zero offsets.
     */
    public rectView( int who, GameActivity act )  {
        this.myArea = new Rect( 0,0, act.mViewSetWidth,act.mViewSetHeight );
        this.nwho = who;
        this.initRect(this.nwho);
    }

    public Rect getRect()  {
        return this.myArea;
    }

    /**
     * Only stores the offsets; rects and points already built are not moved, since the init
     * methods skip non-null fields.
     */
    public void moveXY( int nx, int ny ) {
        nMoveX = nx;
        nMoveY = ny;
    }

    // 初始化矩形 (LPIXLE 时不做任何设置)
    public void initRect( int nwho )  {

        // The type is an int compared with WDTYPE ordinals, so it must hold one of those ordinal
        // values.
        int ntype = LoadResManager.mWdType;
        if ( ntype == LoadResManager.WDTYPE.MPIXLE.ordinal() ) {
            fontSize = 12;
            nSpace = 25;
            // tx holds left edges and fx widths, so entry i spans tx[i] to tx[i]+fx[i]; nameRt[1]
            // becomes (110,332,172,362).
            int[] tx = { 14, 110, 177, 244 };
            int[] fx = { 92, 62, 62, 62 };
            int fy = 332;
            int fz = 362;
            if ( nwho == 0 ) {
                nameRt[0] = new Rect( tx[0], fy, tx[0] + fx[0], fz );
                nameRt[1] = new Rect( tx[1], fy, tx[1] + fx[1], fz );
                nameRt[2] = new Rect( tx[2], fy, tx[2] + fx[2], fz );
                nameRt[3] = new Rect( tx[3], fy, tx[3] + fx[3], fz );
                tabRt[0] = new Rect( tx[0], fy, tx[0] + fx[0], fz );
                tabRt[1] = new Rect( tx[1], fy, tx[1] + fx[1], fz );
                tabRt[2] = new Rect( tx[2], fy, tx[2] + fx[2], fz );
                tabRt[3] = new Rect( tx[3], fy, tx[3] + fx[3], fz );
                // Each ready mark is inset 5 from the left, 20 wide and 2 from top and bottom:
                // readyRt[0] = (19,334,39,360).
                readyRt[0] = new Rect( tx[0] + 5, fy + 2, tx[0] + 25, fz - 2 );
                readyRt[1] = new Rect( tx[1] + 5, fy + 2, tx[1] + 25, fz - 2 );
                readyRt[2] = new Rect( tx[2] + 5, fy + 2, tx[2] + 25, fz - 2 );
                readyRt[3] = new Rect( tx[3] + 5, fy + 2, tx[3] + 25, fz - 2 );
                seatRt[0][0] = new Rect(10, 10, 20, 50);   // 南北
                seatRt[0][1] = new Rect(10, 10, 50, 20);   // 东西
                seatRt[1][0] = new Rect(300, 10, 310, 50);
                seatRt[1][1] = new Rect(270, 10, 310, 20);
                seatRt[2][0] = new Rect(300, 270, 310, 310);
                seatRt[2][1] = new Rect(270, 300, 310, 310);
                seatRt[3][0] = new Rect(10, 270, 20, 310);
                seatRt[3][1] = new Rect(10, 300, 50, 310);
                // The null guard keeps the first placement; with zero offsets startRt is
                // (118,390,250,630).
                if (startRt == null) {
                    startRt = new Rect(nMoveX + 118, nMoveY + 390, nMoveX + 250, nMoveY + 630);
                }
                if (roleGeRt == null) {
                    roleGeRt = new Rect(nMoveX + 32, nMoveY + 414, nMoveX + 32 + 71, nMoveY + 414 + 30);
                }
                if (roleDanRt == null) {
                    roleDanRt = new Rect(nMoveX + 216, nMoveY + 414, nMoveX + 216 + 71, nMoveY + 414 + 30);
                }
                if (txtRoleNoteRt == null) {
                    txtRoleNoteRt = new Rect(nMoveX + 36, nMoveY + 372, nMoveX + 36 + 125, nMoveY + 372 + 22);
                }
            } else {
                // Other seats get the same start and role rects as seat 0 but no per-seat name,
                // tab, ready or seat arrays.
                if (startRt == null) {
                    startRt = new Rect(nMoveX + 118, nMoveY + 390, nMoveX + 250, nMoveY + 630);
                }
                if (roleGeRt == null) {
                    roleGeRt = new Rect(nMoveX + 32, nMoveY + 414, nMoveX + 32 + 71, nMoveY + 414 + 30);
                }
                if (roleDanRt == null) {
                    roleDanRt = new Rect(nMoveX + 216, nMoveY + 414, nMoveX + 216 + 71, nMoveY + 414 + 30);
                }
                if (txtRoleNoteRt == null) {
                    txtRoleNoteRt = new Rect(nMoveX + 36, nMoveY + 372, nMoveX + 36 + 125, nMoveY + 372 + 22);
                }
            }
        } else if ( ntype != LoadResManager.WDTYPE.LPIXLE.ordinal() ) {
            fontSize = 13;
            nSpace = 25;
            // Wider layout: nameRt[0] spans 18 to 174 and the others are 90 wide, all between y
            // 510 and 540.
            int[] tx = {18, 180, 276, 372};
            int[] fx = {156, 90, 90, 90};
            int fy = 510;
            int fz = 540;
            if ( nwho == 0 ) {
                nameRt[0] = new Rect(tx[0], fy, tx[0] + fx[0], fz);
                nameRt[1] = new Rect(tx[1], fy, tx[1] + fx[1], fz);
                nameRt[2] = new Rect(tx[2], fy, tx[2] + fx[2], fz);
                nameRt[3] = new Rect(tx[3], fy, tx[3] + fx[3], fz);
                tabRt[0] = new Rect(tx[0], fy, tx[0] + fx[0], fz);
                tabRt[1] = new Rect(tx[1], fy, tx[1] + fx[1], fz);
                tabRt[2] = new Rect(tx[2], fy, tx[2] + fx[2], fz);
                tabRt[3] = new Rect(tx[3], fy, tx[3] + fx[3], fz);
                // Inset by 4 vertically here: readyRt[0] = (23,514,43,536).
                readyRt[0] = new Rect(tx[0] + 5, fy +4, tx[0] + 25, fz - 4);
                readyRt[1] = new Rect(tx[1] + 5, fy +4, tx[1] + 25, fz - 4);
                readyRt[2] = new Rect(tx[2] + 5, fy +4, tx[2] + 25, fz - 4);
                readyRt[3] = new Rect(tx[3] + 5, fy +4, tx[3] + 25, fz - 4);
                seatRt[0][0] = new Rect(15, 26, 25, 66);   // 南北
                seatRt[0][1] = new Rect(15, 26, 55, 36);   // 东西
                seatRt[1][0] = new Rect(455, 26, 465, 66);
                seatRt[1][1] = new Rect(425, 26, 465, 36);
                seatRt[2][0] = new Rect(455, 430, 465, 470);
                seatRt[2][1] = new Rect(425, 460, 465, 470);
                seatRt[3][0] = new Rect(15, 430, 25, 470);
                seatRt[3][1] = new Rect(15, 460, 55, 470);
                if ( startRt == null ) {
                    startRt = new Rect(nMoveX + 200, nMoveY + 600, nMoveX + 250, nMoveY + 630);
                }
                if ( roleGeRt == null ) {
                    // Role buttons are 89 by 76; with zero offsets roleGeRt is (64,670,153,746).
                    roleGeRt = new Rect(nMoveX + 64,  nMoveY + 670, nMoveX + 64 + 89, nMoveY + 670 + 76);
                }
                if ( roleDanRt == null ) {
                    roleDanRt = new Rect(nMoveX + 330, nMoveY + 670, nMoveX + 330 + 89, nMoveY + 670 + 76);
                }
                if ( txtRoleNoteRt == null ) {
                    txtRoleNoteRt = new Rect(nMoveX + 24, nMoveY + 574, nMoveX + 24 + 165, nMoveY + 574 + 22);
                }
            }else {
                if ( startRt == null ) {
                    startRt = new Rect(nMoveX + 200, nMoveY + 600, nMoveX + 250, nMoveY + 630);
                }
                if ( roleGeRt == null ) {
                    roleGeRt = new Rect(nMoveX + 64,  nMoveY + 670, nMoveX + 64 + 89, nMoveY + 670 + 76);
                }
                if ( roleDanRt == null ) {
                    roleDanRt = new Rect(nMoveX + 330, nMoveY + 670, nMoveX + 330 + 89, nMoveY + 670 + 76);
                }
                if ( txtRoleNoteRt == null ) {
                    txtRoleNoteRt = new Rect(nMoveX + 24, nMoveY + 574, nMoveX + 24 + 165, nMoveY + 574 + 22);
                }
            }
        }
    }

    /**
     * Takes the type as a parameter instead of reading mWdType, and unlike initRect it sets values
     * for LPIXLE too; called after initRect it overrides nSpace, e.g. MPIXLE goes from 25 to 21.
     */
    public void publicRect(int ntype) {

        if (ntype == LoadResManager.WDTYPE.LPIXLE.ordinal()) {
            fontSize = 13;
            selH = 10;
            nSpace = 25;
        } else if (ntype == LoadResManager.WDTYPE.MPIXLE.ordinal()) {
            fontSize = 12;
            selH = 8;
            nSpace = 21;
        } else {
            fontSize = 13;
            selH = 10;
            nSpace = 39;
        }

    }

    /**
     * Lays out six button points in one row at a fixed y, stepping x by a constant; LPIXLE and the
     * fallback branch give x = 83, 187, 291, 395, 499, 603 plus nMoveX at y 294 plus nMoveY.
     */
    public void InitBtnRect( int ntype ) {

        if ( ntype == LoadResManager.WDTYPE.LPIXLE.ordinal() ) {
            int nx = nMoveX + 83;
            int ny = nMoveY + 294;
            // The step is added even when a point already exists, so points created on a later
            // call keep their slot in the row.
            if ( btnOutRt == null ) {
                btnOutRt = new Point(nx, ny);
            }
            nx += 104;
            if ( btnPassRt == null ) {
                btnPassRt = new Point(nx, ny);
            }
            nx += 104;
            if ( btnfbRt == null ) {
                btnfbRt = new Point(nx, ny);
            }
            nx += 104;
            if ( btnJbRt == null ) {
                btnJbRt = new Point(nx, ny);
            }
            nx += 104;
            if ( btnUnoRt == null ) {
                btnUnoRt = new Point(nx, ny);
            }
            nx += 104;
            if ( btnTsRt == null ) {
                btnTsRt = new Point(nx, ny);
            }
        } else if ( ntype == LoadResManager.WDTYPE.MPIXLE.ordinal() ) {
            // Smaller step of 63: x = 50, 113, 176, 239, 302, 365 plus nMoveX, y = 199 plus
            // nMoveY.
            int nx = nMoveX + 50;
            int ny = nMoveY + 199;
            if ( btnOutRt == null ) {
                btnOutRt = new Point( nx, ny );
            }
            nx += 63;
            if ( btnPassRt == null ) {
                btnPassRt = new Point( nx,ny );
            }
            nx += 63;
            if ( btnfbRt == null ) {
                btnfbRt = new Point( nx,ny );
            }
            nx += 63;
            if ( btnJbRt == null ) {
                btnJbRt = new Point( nx,ny );
            }
            nx += 63;
            if ( btnUnoRt == null ) {
                btnUnoRt = new Point( nx,ny );
            }
            nx += 63;
            if ( btnTsRt == null ) {
                btnTsRt = new Point( nx,ny );
            }
        } else {
            int nx = nMoveX + 83;
            int ny = nMoveY + 294;
            if ( btnOutRt == null ) {
                btnOutRt = new Point(nx, ny);
            }
            nx += 104;
            if ( btnPassRt == null ) {
                btnPassRt = new Point(nx, ny);
            }
            nx += 104;
            if ( btnfbRt == null ) {
                btnfbRt = new Point(nx, ny);
            }
            nx += 104;
            if ( btnJbRt == null ) {
                btnJbRt = new Point(nx, ny);
            }
            nx += 104;
            if ( btnUnoRt == null ) {
                btnUnoRt = new Point(nx, ny);
            }
            nx += 104;
            if ( btnTsRt == null ) {
                btnTsRt = new Point(nx, ny);
            }
        }
    }

    /**
     * Returns a new rect at the origin with the given size, using no fields; (64,32) gives
     * (0,0,64,32).
     */
    public Rect GetImgRect( int nBaseW, int nBaseH ) {

        Rect rc = new Rect();
        rc.set( 0,0, nBaseW, nBaseH );
        return rc;
    }

}
