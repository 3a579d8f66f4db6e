/*
 * Lays out and draws a four-seat table image. The constructor loads the normal and playing
 * bitmaps, picks one of two hard-coded coordinate tables by wdType, then InitData turns those
 * image-relative coordinates into margin-offset positions for the desk, its name and lock, and
 * each seat's rectangle, user, state, name, VIP, level and BH marks. drawDesk later draws the
 * bitmap at a caller-given origin shifted by the same left and top margin, so the stored positions
 * line up with the drawn image.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import zalsatra.constRes;
import zalsatra.systemRes;

public class Desk4  extends fendevo.Desk {
	
	/**
	 * Bitmaps are loaded only when not already set, then the table and derived positions are
	 * filled in that order.
	 */
	public Desk4(int wdType) {
		if(this.bmp==null){
			this.bmp = systemRes.getBitmapEx(constRes.pixelResID.res_desk4);
		}
		if(this.bmpPlaying==null){
			this.bmpPlaying = systemRes.getBitmapEx(constRes.pixelResID.res_desk4py);
		}
		this.SEAT_COUNT = 4;  
		// wdType 2 picks the larger 208x169 table; every other value falls to the 141x114 one.
		if(wdType == 2){
			this.InitDataHpixle();
		}else{
			this.InitDataSLpixle();
		}
		// InitData must follow the table setup, since it reads imgMargin, imgPadd, deskNamePos,
		// deskKeyPos and KISS set there; calling it earlier would hit null arrays.
		this.InitData();
	}
    /**
     * Large layout: imgMargin and imgPadd are read as left, top, right, bottom, since InitData
     * adds entries 0 and 2 to the width and entries 1 and 3 to the height.
     */
    public void InitDataHpixle(){
		//width,height
		this.imgWH    = new short[]{208,169};
		//img margin
		this.imgMargin= new short[]{15,15,15,20};
		//desk't padding
		this.imgPadd  = new short[]{15,15,15,20};
		
		// desk Name position
		this.deskNamePos  = new short[]{ 104, 169 };
		// desk Lock position
		this.deskKeyPos = new short[]{ 205, 170 };
		// desk Button Position
		this.deskBtnPos = new short[2];
		// desk Ctrl Position
		this.deskCtlPos = new short[2];
		// desk color
		this.deskColor = 0;
		// UserName color
		this.userNameColor = 0;
		this.blPos = new short[4];
		// One row per seat, with seat 0 on the right, 1 at the top, 2 on the left and 3 at the
		// bottom of the image; in each row, entry 0 is the seat centre, 1 the seat size, 2 the
		// state point, 4 the user point, and 5 to 8 are offsets from the user point, while
		// InitData reads no other entries.
		this.KISS = new short[][][] {
				{
					//座位号位置
					new short[]{ 173,81 },
					//座位(width,height)
					new short[]{ 44,44 },
					//用户状态位置
					new short[]{136,85 },
					new short[]{136,85 },
					//user position
					new short[]{ 173,81},
					//用户昵称位置
					new short[]{0,-25},
					new short[]{28,-14},
					new short[]{-30,8},
					new short[]{28,16},
					new short[]{1,1},
				},
				{ 
					new short[]{ 101,29},
					new short[]{ 44, 44},
					new short[]{ 102, 66},
					new short[]{ 102, 66},
					new short[]{ 101,29},
					new short[]{0,-25},
					new short[]{28,-14},
					new short[]{-30,8},
					new short[]{28,16},
					new short[]{1,1},
				},
				{ 
					new short[]{ 29,81},
					new short[]{ 44, 44},
					new short[]{ 66, 85},
					new short[]{ 66, 85},
					new short[]{ 29,81},
					new short[]{0,-25},
					new short[]{28,-14},
					new short[]{-30,8},
					new short[]{28,16},
					new short[]{1,1},
				},
				{ 
					new short[]{ 101,133},
					new short[]{ 44, 44},
					new short[]{ 102, 96},
					new short[]{ 102, 96},
					new short[]{ 101,133},
					new short[]{0,-25},
					new short[]{28,-14},
					new short[]{-30,8},
					new short[]{28,16},
					new short[]{1,1},
				} 
		};
    }
    /**
     * Small layout, about two thirds of the large one, but with 5-pixel side margins, so the desk
     * cell comes to 5+141+5 = 151 wide by 15+114+20 = 149 tall.
     */
    public void InitDataSLpixle(){
		//width,height
		this.imgWH    = new short[]{141,114};
		//img margin
		this.imgMargin= new short[]{5,15,5,20};
		//desk't padding
		this.imgPadd  = new short[]{15,15,15,20};
		
		// desk Name position
		this.deskNamePos  = new short[]{ 70,114};
		// desk Lock position
		this.deskKeyPos = new short[]{ 141, 115};
		// desk Button Position
		this.deskBtnPos = new short[2];
		// desk Ctrl Position
		this.deskCtlPos = new short[2];
		// desk color
		this.deskColor = 0;
		// UserName color
		this.userNameColor = 0;
		this.blPos = new short[4];
		// Seat centres (117,54), (68,19), (19,54) and (68,90) keep the same right, top, left,
		// bottom order as the large table.
		this.KISS = new short[][][] {
				{
					//座位号位置
					new short[]{ 117,54 },
					//座位(width,height)
					new short[]{ 30,30 },
					//用户状态位置
					new short[]{89,55 },
					new short[]{89,55 },
					//user position
					new short[]{ 117,54},
					//用户昵称位置
					new short[]{0,-15},
					new short[]{15,-10},
					new short[]{-18,8},
					new short[]{15,10},
					new short[]{1,1},
				},
				{ 
					new short[]{ 68,19},
					new short[]{ 30, 30},
					new short[]{ 68, 46},
					new short[]{ 68,46},
					new short[]{ 68,19},
					new short[]{0,-15},
					new short[]{15,-10},
					new short[]{-18,8},
					new short[]{15,10},
					new short[]{1,1},
				},
				{ 
					new short[]{ 19,54},
					new short[]{ 30, 30},
					new short[]{ 47, 56},
					new short[]{ 47, 56},
					new short[]{ 19,54},
					new short[]{0,-15},
					new short[]{15,-10},
					new short[]{-18,8},
					new short[]{15,10},
					new short[]{1,1},
				},
				{ 
					new short[]{ 68,90},
					new short[]{ 30, 30},
					new short[]{ 68, 63},
					new short[]{ 68, 63},
					new short[]{ 68,90},
					new short[]{0,-15},
					new short[]{15,-10},
					new short[]{-18,8},
					new short[]{15,10},
					new short[]{1,1},
				} 
		};
    }
	@Override
	public void InitData()
	{
		// The desk cell is the image plus margins on both sides; the large layout gives 15+208+15
		// = 238 by 15+169+20 = 204.
		this.SIZE_DESK = new int[]{ this.imgMargin[0] + this.imgWH[0] + this.imgMargin[2], this.imgMargin[1]+ this.imgWH[1] + this.imgMargin[3]};
		// The first two values are the padded inner origin, and the last two are the raw right and
		// bottom padding rather than a width and height; the large layout gives {30, 30, 15, 20}.
		this.RECT_TRUEDESK = new int[]{ this.imgMargin[0] + this.imgPadd[0], this.imgMargin[1] + this.imgPadd[1], this.imgPadd[2], this.imgPadd[3]};
		this.POS_DESKNAME = new int[]{ this.imgMargin[0] + this.deskNamePos[0], this.imgMargin[1] + this.deskNamePos[1]};
		this.POS_DESKLOCK = new int[]{ this.imgMargin[0] + this.deskKeyPos[0], this.imgMargin[1] + this.deskKeyPos[1]};
		// Each seat rectangle is centred on its seat point using half of seat 0's size, with width
		// and height from its own size entry; large seat 0 gives x 15+173-22 = 166, y 15+81-22 =
		// 74, size 44x44.
		this.RECT_SEAT = new int[][]{
			{ this.imgMargin[0] + this.KISS[0][0][0] - this.KISS[0][1][0] / 2, this.imgMargin[1] + this.KISS[0][0][1] - this.KISS[0][1][1] / 2, this.KISS[0][1][0], this.KISS[0][1][1]},
			{ this.imgMargin[0] + this.KISS[1][0][0] - this.KISS[0][1][0] / 2, this.imgMargin[1] + this.KISS[1][0][1] - this.KISS[0][1][1] / 2, this.KISS[1][1][0], this.KISS[1][1][1]},
			{ this.imgMargin[0] + this.KISS[2][0][0] - this.KISS[0][1][0] / 2, this.imgMargin[1] + this.KISS[2][0][1] - this.KISS[0][1][1] / 2, this.KISS[2][1][0], this.KISS[2][1][1]},
			{ this.imgMargin[0] + this.KISS[3][0][0] - this.KISS[0][1][0] / 2, this.imgMargin[1] + this.KISS[3][0][1] - this.KISS[0][1][1] / 2, this.KISS[3][1][0], this.KISS[3][1][1]}
			
		};
		// Only entry 2 of each row is used for the state point, shifted by the left and top
		// margin.
		this.POS_USERSTATE = new int[][]{
			{ this.imgMargin[0] + this.KISS[0][2][0], this.imgMargin[1] + this.KISS[0][2][1] },
			{ this.imgMargin[0] + this.KISS[1][2][0], this.imgMargin[1] + this.KISS[1][2][1] },
			{ this.imgMargin[0] + this.KISS[2][2][0], this.imgMargin[1] + this.KISS[2][2][1] },
			{ this.imgMargin[0] + this.KISS[3][2][0], this.imgMargin[1] + this.KISS[3][2][1] }
			
		};
		// User points are the anchor for the four arrays that follow, which add their row offsets
		// to them, so POS_USER has to be filled first.
		this.POS_USER = new int[][]{
			{ this.imgMargin[0] + this.KISS[0][4][0], this.imgMargin[1] + this.KISS[0][4][1] },
			{ this.imgMargin[0] + this.KISS[1][4][0], this.imgMargin[1] + this.KISS[1][4][1] },
			{ this.imgMargin[0] + this.KISS[2][4][0], this.imgMargin[1] + this.KISS[2][4][1] },
			{ this.imgMargin[0] + this.KISS[3][4][0], this.imgMargin[1] + this.KISS[3][4][1] }
		};
		// Large seat 0: user point (188, 96) plus offset (0, -25) puts the name at (188, 71),
		// above the seat.
		this.POS_USERNAME = new int[][]{
			{ this.POS_USER[0][0] + this.KISS[0][5][0], this.POS_USER[0][1] + this.KISS[0][5][1] },
			{ this.POS_USER[1][0] + this.KISS[1][5][0], this.POS_USER[1][1] + this.KISS[1][5][1] },
			{ this.POS_USER[2][0] + this.KISS[2][5][0], this.POS_USER[2][1] + this.KISS[2][5][1] },
			{ this.POS_USER[3][0] + this.KISS[3][5][0], this.POS_USER[3][1] + this.KISS[3][5][1] }
			
		};
		this.POS_USERVIP = new int[][]{
			{ this.POS_USER[0][0] + this.KISS[0][6][0], this.POS_USER[0][1] + this.KISS[0][6][1] },
			{ this.POS_USER[1][0] + this.KISS[1][6][0], this.POS_USER[1][1] + this.KISS[1][6][1] },
			{ this.POS_USER[2][0] + this.KISS[2][6][0], this.POS_USER[2][1] + this.KISS[2][6][1] },
			{ this.POS_USER[3][0] + this.KISS[3][6][0], this.POS_USER[3][1] + this.KISS[3][6][1] }
		};
		this.POS_USERLEVEL = new int[][]{
			{ this.POS_USER[0][0] + this.KISS[0][7][0], this.POS_USER[0][1] + this.KISS[0][7][1] },
			{ this.POS_USER[1][0] + this.KISS[1][7][0], this.POS_USER[1][1] + this.KISS[1][7][1] },
			{ this.POS_USER[2][0] + this.KISS[2][7][0], this.POS_USER[2][1] + this.KISS[2][7][1] },
			{ this.POS_USER[3][0] + this.KISS[3][7][0], this.POS_USER[3][1] + this.KISS[3][7][1] }
			
		};
		this.POS_USERBH = new int[][]{
			{ this.POS_USER[0][0] + this.KISS[0][8][0], this.POS_USER[0][1] + this.KISS[0][8][1] },
			{ this.POS_USER[1][0] + this.KISS[1][8][0], this.POS_USER[1][1] + this.KISS[1][8][1] },
			{ this.POS_USER[2][0] + this.KISS[2][8][0], this.POS_USER[2][1] + this.KISS[2][8][1] },
			{ this.POS_USER[3][0] + this.KISS[3][8][0], this.POS_USER[3][1] + this.KISS[3][8][1] }
			
		}; 
		
	}
	@Override
	public void drawDesk( Canvas canvas,int x,int y,int w,int h,int face,int seatNum,int state)
	{
		// Bitmaps are loaded again here if still null, so drawing does not rely on the constructor
		// having set them.
		if(this.bmp==null){
			this.bmp = systemRes.getBitmapEx(constRes.pixelResID.res_desk4);
		}
		if(this.bmpPlaying==null){
			this.bmpPlaying = systemRes.getBitmapEx(constRes.pixelResID.res_desk4py);
		}
		// state 3 is drawn with the playing bitmap
		int DeskState = 0;
		// Any other state, including 0, keeps the normal bitmap.
		if (state == 3)
		{
			DeskState = 1;
		}
		
		Bitmap tmpBmp = this.bmp;
		
		// The destination keeps the normal bitmap's own size at the origin plus the left and top
		// margin, so there is no scaling and it matches the image-relative positions from
		// InitData.
		Rect rcdst = new Rect( this.imgMargin[0] + x,this.imgMargin[1] + y,this.imgMargin[0] + x+tmpBmp.getWidth(),this.imgMargin[1] + y+tmpBmp.getHeight());
		// The source rect is built once from the normal bitmap and cached, then reused for the
		// playing bitmap too, so both are expected to share dimensions.
		if(this.rcSrc==null){
			this.rcSrc = new Rect(0+ 0, 0+ 0, tmpBmp.getWidth()+ 0, tmpBmp.getHeight()+ 0);
		}
		if(DeskState == 1){
			tmpBmp = this.bmpPlaying;
		}
		// A null Paint draws the bitmap with default settings.
		canvas.drawBitmap(tmpBmp, this.rcSrc, rcdst, null);
	}
}
