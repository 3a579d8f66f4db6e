/*
 * Sets up a four-seat desk layout and draws the desk image, switching to a second "playing" image
 * while a game is in progress. The constructor loads both bitmaps if they are still null, picks
 * one of two layout initialisers, then runs InitData. drawDesk reloads any missing bitmap, chooses
 * the image from the state, and draws it offset by the top and left margins.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import zalsatra.constRes;
import zalsatra.systemRes;

public class Desk7 extends Desk {
	public Desk7(int wdType){
		if (bmp == null) 
			bmp = systemRes.getBitmapEx(constRes.pixelResID.res_desk8);
		if (bmpPlaying == null) 
			bmpPlaying = systemRes.getBitmapEx(constRes.pixelResID.res_desk8py);
		
		// Only wdType 2 selects InitDataHpixle; any other value, including 0 or negative, falls
		// through to InitDataSLpixle.
		if(wdType==2)
			InitDataHpixle();
		else
			InitDataSLpixle();
		
		InitData();
	}
	
	public void InitDataHpixle(){
		SEAT_COUNT = 4;
		imgWH = new short[] { 182 , 182};
		imgMargin = new short[] { 15 , 15 , 15 , 20 };
		imgPadd = new short[] { 15 , 15 , 15 , 20 };
		deskNamePos = new short[] { 91 , 181 };
		deskKeyPos = new short[] { 158 , 181 };
		deskBtnPos = new short[2];
		deskCtlPos = new short[2];
		deskColor = (int)0;
		userNameColor = (int)0;
		blPos = new short[4];
		
		// Seven rows, each holding ten x,y pairs. The last three rows repeat row 3, although
		// SEAT_COUNT is 4. The first points are centred on 91, half of the 182 image width: seat 0
		// sits at 91+65=156 and seat 2 at 91-65=26. The trailing offset pairs are identical in
		// every row.
		KISS =  new short[][][] {
			{
				{156 , 91},
				{44 , 44},
				{121 , 91},
				{121 , 91},
				{156 , 91},
				{0 , -23},
				{28 , -14},
				{-30 , 8},
				{28 , 16},
				{1 , 1}
			},
			{
				{91 , 26},
				{44 , 44},
				{91 , 60},
				{91 , 60},
				{91 , 26},
				{0 , -23},
				{28 , -14},
				{-30 , 8},
				{28 , 16},
				{1 , 1}
			},
			{
				{26 , 91},
				{44 , 44},
				{60 , 91},
				{60 , 91},
				{26 , 91},
				{0 , -23},
				{28 , -14},
				{-30 , 8},
				{28 , 16},
				{1 , 1}
			},
			{
				{91 , 156},
				{44 , 44},
				{91 , 121},
				{91 , 121},
				{91 , 156},
				{0 , -23},
				{28 , -14},
				{-30 , 8},
				{28 , 16},
				{1 , 1}
			},
			{
				{91 , 156},
				{44 , 44},
				{91 , 121},
				{91 , 121},
				{91 , 156},
				{0 , -23},
				{28 , -14},
				{-30 , 8},
				{28 , 16},
				{1 , 1}
			},
			{
				{91 , 156},
				{44 , 44},
				{91 , 121},
				{91 , 121},
				{91 , 156},
				{0 , -23},
				{28 , -14},
				{-30 , 8},
				{28 , 16},
				{1 , 1}
			},
			{
				{91 , 156},
				{44 , 44},
				{91 , 121},
				{91 , 121},
				{91 , 156},
				{0 , -23},
				{28 , -14},
				{-30 , 8},
				{28 , 16},
				{1 , 1}
			}
		};
	}

	public void InitDataSLpixle(){
		SEAT_COUNT = 4;
		imgWH = new short[] { 182 , 182};
		imgMargin = new short[] { 15 , 15 , 15 , 20 };
		imgPadd = new short[] { 15 , 15 , 15 , 20 };
		deskNamePos = new short[] { 91 , 181 };
		deskKeyPos = new short[] { 158 , 181 };
		deskBtnPos = new short[2];
		deskCtlPos = new short[2];
		deskColor = (int)0;
		userNameColor = (int)0;
		blPos = new short[4];
		
		// Same values as the other initialiser, except this table has exactly one row per seat.
		KISS =  new short[][][] {
			{
				{156 , 91},
				{44 , 44},
				{121 , 91},
				{121 , 91},
				{156 , 91},
				{0 , -23},
				{28 , -14},
				{-30 , 8},
				{28 , 16},
				{1 , 1}
			},
			{
				{91 , 26},
				{44 , 44},
				{91 , 60},
				{91 , 60},
				{91 , 26},
				{0 , -23},
				{28 , -14},
				{-30 , 8},
				{28 , 16},
				{1 , 1}
			},
			{
				{26 , 91},
				{44 , 44},
				{60 , 91},
				{60 , 91},
				{26 , 91},
				{0 , -23},
				{28 , -14},
				{-30 , 8},
				{28 , 16},
				{1 , 1}
			},
			{
				{91 , 156},
				{44 , 44},
				{91 , 121},
				{91 , 121},
				{91 , 156},
				{0 , -23},
				{28 , -14},
				{-30 , 8},
				{28 , 16},
				{1 , 1}
			}
		};
	}
	
	@Override
	public void drawDesk(Canvas canvas,int x,int y,int w,int h,int face,int seatNum,int state){
		// The bitmaps are checked again here, so drawing still works if they were null after
		// construction.
		if (bmp == null) 
			bmp = systemRes.getBitmapEx(constRes.pixelResID.res_desk8);
		if (bmpPlaying == null) 
			bmpPlaying = systemRes.getBitmapEx(constRes.pixelResID.res_desk8py);
		
		// Only state 3 switches to the playing image; every other state draws the idle one.
		int deskState = 0;
		if (state == 3)
			deskState = 1;		
		
		Bitmap tmpBmp = bmp;
		// The size comes from bmp even when bmpPlaying is drawn. With margins 15,15 and x=y=0, a
		// 150-pixel-wide image covers 15 to 165.
		Rect rcdst = new Rect (imgMargin[0]+ x, imgMargin[1]+ y, imgMargin[0]+x + tmpBmp.getWidth(),imgMargin[1]+y + tmpBmp.getHeight());
		
		// Built once from bmp and then reused, so later calls crop both images to the idle image's
		// size.
		if (rcSrc == null)
			rcSrc = new Rect(0, 0, tmpBmp.getWidth() + 0,tmpBmp.getHeight() + 0);
		if (deskState == 1)
			tmpBmp = bmpPlaying;
		
		canvas.drawBitmap(tmpBmp, rcSrc, rcdst, null);
	}
}
