/*
 * Builds the pixel layout for an eight-seat table and draws its image. The constructor loads the
 * idle and playing desk bitmaps, sets SEAT_COUNT to 8 and fills the raw layout tables with one of
 * two size sets chosen by wdType. It then calls InitData, which turns those tables into positions
 * shifted by the image margin. drawDesk later picks the idle or playing bitmap from the table
 * state and draws it at the given origin plus the same margin. InitData reads the raw tables, so
 * it must run after one of the two layout methods.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import zalsatra.constRes;
import zalsatra.systemRes;

public class Desk8 extends Desk {
	/**
	 * wdType 2 selects the larger layout; any other value, including 0 or a negative number,
	 * selects the smaller one.
	 */
	public Desk8( int wdType ){
		// Each bitmap is loaded only when it is not already set, and drawDesk repeats the same
		// check before drawing.
		if( bmp == null ) bmp = systemRes.getBitmapEx(constRes.pixelResID.res_desk8);
		if( bmpPlaying == null ) bmpPlaying = systemRes.getBitmapEx(constRes.pixelResID.res_desk8py);
		SEAT_COUNT = 8;
		//imgWH 图片宽高
		//imgMargin 图片边距
		//imgPadd 桌面边距==imgMargin + imgPadd 为真正桌面区域
		//deskNamePos 桌面名字==imgMargin + deskNamePos
		//deskKeyPos 密码==imgMargin + deskKeyPos
		//KISS[gid][位置][x,y]
		if(wdType == 2) InitDataHpixle();
		else InitDataSLpixle();
		// Must follow the layout call, because it reads imgMargin, imgWH, the position arrays and
		// KISS, which only InitDataSLpixle or InitDataHpixle set.
		InitData();
	}
	/**
	 * Smaller layout with a 140 by 136 image; every offset below is relative to the image's
	 * top-left corner before imgMargin is added.
	 */
	public void InitDataSLpixle(){
		imgWH=new short[] {140,136};  //图片宽高
		imgMargin=new short[] {5,15,5,20};   //	图片偏移距离（x,y,x,y）
		imgPadd=new short[] {10,15,10,20};   //	桌面边距（x,y,x,y）
		deskNamePos=new short[] {72,137};   //	桌号x,y距
		deskKeyPos=new short[] {141,136};   //	密码坐标
		deskBtnPos=new short[] {0,0};   //	按钮坐标
		deskCtlPos=new short[] {0,0};   //	状态坐标
		deskColor=0;
		userNameColor=0;
		blPos=new short[] {0,0,0,0};   //	下注坐标
		// Each row is one seat. Entry 0 is the seat centre, 1 the seat size, 2 the state point and
		// 4 the user point. Entries 5 to 8 are offsets that InitData adds to the user point for
		// the name, VIP, level and BH positions.
		KISS= new short [][][]  {
				{{116,65},     {30,30},     {92,63},     {92,63},     {116,65},     {0,-15},     {15,-10},     {-18,8},     {15,10},     {1,1}},
				{{110, 22},    {30,30},     {90,43},     {90,43},     {110,22},     {0,-15},     {15,-10},     {-18,8},     {15,10},     {1,1}},
				{{67,19},      {30,30},     {65,42},     {65,42},     {67,19},      {0,-15},     {15,-10},     {-18,8},     {15,10},     {1,1}},
				{{25,22},      {30,30},     {44,44},     {44,44},     {25,22},      {0,-15},     {15,-10},     {-18,8},     {15,10},     {1,1}},
				{{19,65},      {30,30},     {44,63},     {44,63},     {19,65},      {0,-15},     {15,-10},     {-18,8},     {15,10},     {1,1}},
				{{25,108},     {30,30},     {44,81},     {44,81},     {25,108},     {0,-15},     {15,-10},     {-18,8},     {15,10},     {1,1}},
				{{67,111},     {30,30},     {65,76},     {65,76},     {67,111},     {0,-15},     {15,-10},     {-18,8},     {15,10},     {1,1}},
				{{110, 108},   {30,30},     {90,81},     {90,81},     {110,108},    {0,-15},     {15,-10},     {-18,8},     {15,10},     {1,1}},
		};
	}
	/**
	 * Larger layout with a 207 by 200 image; offsets grow with it, for example a seat size of 44
	 * instead of 30 and a name offset of -25 instead of -15.
	 */
	public void InitDataHpixle(){
		imgWH=new short[] {207,200};  //图片宽高
		imgMargin=new short[] {10,15,10,20};   //	图片偏移距离（x,y,x,y）
		imgPadd=new short[] {10,15,10,20};   //	桌面边距（x,y,x,y）
		deskNamePos=new short[] {102,205};   //	桌号x,y距
		deskKeyPos=new short[] {190,205};   //	密码坐标
		deskBtnPos=new short[] {0,0};   //	按钮坐标
		deskCtlPos=new short[] {0,0};   //	状态坐标
		deskColor=0;
		userNameColor=0;
		blPos=new short[] {0,0,0,0};   //	下注坐标
		// Same slot order as the smaller table; all eight rows share entry 1 and entries 5 to 9
		// and differ only in their centres and points.
		KISS= new short [][][]  {
				{{172,96},     {44,44},     {138, 90},     {138, 90},     {172, 96},     {0,-25},       {28, -14},     {-30, 8},      {28, 16},     {1,1}},
				{{163, 33},    {44,44},     {131, 66},     {131, 67},     {163,33},      {0,-25},       {28, -14},     {-30, 8},      {28, 16},     {1,1}},
				{{101, 29},    {44,44},     {103, 67},     {103, 67},     {101,29},      {0,-25},       {28, -14},     {-30, 8},      {28, 16},     {1,1}},
				{{38,33},      {44,44},     {69,67},       {69,67},       {38,33},       {0,-25},       {28, -14},     {-30, 8},      {28, 16},     {1,1}},
				{{30, 96},     {44,44},     {63, 90},      {63, 90},      {30, 96},      {0,-25},       {28, -14},     {-30, 8},      {28, 16},     {1,1}},
				{{38, 159},    {44,44},     {63, 117},     {63, 117},     {38, 159},     {0,-25},       {28, -14},     {-30, 8},      {28, 16},     {1,1}},
				{{101, 164},   {44,44},     {102, 117},    {102, 117},    {101, 164},    {0,-25},       {28, -14},     {-30, 8},      {28, 16},     {1,1}},
				{{163, 159},   {44,44},     {134, 117},    {134, 117},    {163, 159},    {0,-25},       {28, -14},     {-30, 8},      {28, 16},     {1,1}},
		};
	}
	@Override
	public void InitData()
	{
		// Outer size is margin plus image plus margin on each axis: 5+140+5=150 by 15+136+20=171
		// for the smaller layout, and 10+207+10=227 by 15+200+20=235 for the larger.
		SIZE_DESK=new int[]{imgMargin[0]+imgWH[0]+imgMargin[2],imgMargin[1]+imgWH[1]+imgMargin[3]};
		// Only the first two values add margin and padding (15 and 30 in the smaller layout); the
		// last two are the raw right and bottom padding, 10 and 20.
		RECT_TRUEDESK=new int[]{imgMargin[0]+imgPadd[0],imgMargin[1]+imgPadd[1],imgPadd[2],imgPadd[3]};
		// In the smaller layout the name lands at 5+72=77, 15+137=152; the lock position below is
		// built the same way from deskKeyPos.
		POS_DESKNAME=new int[]{imgMargin[0]+deskNamePos[0],imgMargin[1]+deskNamePos[1]};
		POS_DESKLOCK=new int[]{imgMargin[0]+deskKeyPos[0],imgMargin[1]+deskKeyPos[1]};
		// Each seat rectangle is left, top, width, height, centred on the seat point by
		// subtracting half of seat 0's size, which fits every row because all sizes are equal.
		// Smaller layout seat 0: 5+116-15=106, 15+65-15=65, 30 by 30; larger: 10+172-22=160,
		// 15+96-22=89, 44 by 44.
		RECT_SEAT=new int[][]	{
				{imgMargin[0]+KISS[0][0][0]-(KISS[0][1][0]/2),imgMargin[1]+KISS[0][0][1]-(KISS[0][1][1]/2),KISS[0][1][0],KISS[0][1][1]},
				{imgMargin[0]+KISS[1][0][0]-(KISS[0][1][0]/2),imgMargin[1]+KISS[1][0][1]-(KISS[0][1][1]/2),KISS[1][1][0],KISS[1][1][1]},
				{imgMargin[0]+KISS[2][0][0]-(KISS[0][1][0]/2),imgMargin[1]+KISS[2][0][1]-(KISS[0][1][1]/2),KISS[2][1][0],KISS[2][1][1]},
				{imgMargin[0]+KISS[3][0][0]-(KISS[0][1][0]/2),imgMargin[1]+KISS[3][0][1]-(KISS[0][1][1]/2),KISS[3][1][0],KISS[3][1][1]},
				{imgMargin[0]+KISS[4][0][0]-(KISS[0][1][0]/2),imgMargin[1]+KISS[4][0][1]-(KISS[0][1][1]/2),KISS[4][1][0],KISS[4][1][1]},
				{imgMargin[0]+KISS[5][0][0]-(KISS[0][1][0]/2),imgMargin[1]+KISS[5][0][1]-(KISS[0][1][1]/2),KISS[5][1][0],KISS[5][1][1]},
				{imgMargin[0]+KISS[6][0][0]-(KISS[0][1][0]/2),imgMargin[1]+KISS[6][0][1]-(KISS[0][1][1]/2),KISS[6][1][0],KISS[6][1][1]},
				{imgMargin[0]+KISS[7][0][0]-(KISS[0][1][0]/2),imgMargin[1]+KISS[7][0][1]-(KISS[0][1][1]/2),KISS[7][1][0],KISS[7][1][1]},
		};
		// State point is slot 2 shifted by the image margin, for example 5+92=97, 15+63=78 for
		// seat 0 in the smaller layout.
		POS_USERSTATE=new int[][]	{
				{imgMargin[0]+KISS[0][2][0],imgMargin[1]+KISS[0][2][1]},
				{imgMargin[0]+KISS[1][2][0],imgMargin[1]+KISS[1][2][1]},
				{imgMargin[0]+KISS[2][2][0],imgMargin[1]+KISS[2][2][1]},
				{imgMargin[0]+KISS[3][2][0],imgMargin[1]+KISS[3][2][1]},
				{imgMargin[0]+KISS[4][2][0],imgMargin[1]+KISS[4][2][1]},
				{imgMargin[0]+KISS[5][2][0],imgMargin[1]+KISS[5][2][1]},
				{imgMargin[0]+KISS[6][2][0],imgMargin[1]+KISS[6][2][1]},
				{imgMargin[0]+KISS[7][2][0],imgMargin[1]+KISS[7][2][1]},
		};
		// User point is slot 4 plus the margin, 121, 80 for seat 0 in the smaller layout; the four
		// arrays below are built from it, so it must be set first.
		POS_USER=new int[][]	{
				{imgMargin[0]+KISS[0][4][0],imgMargin[1]+KISS[0][4][1]},
				{imgMargin[0]+KISS[1][4][0],imgMargin[1]+KISS[1][4][1]},
				{imgMargin[0]+KISS[2][4][0],imgMargin[1]+KISS[2][4][1]},
				{imgMargin[0]+KISS[3][4][0],imgMargin[1]+KISS[3][4][1]},
				{imgMargin[0]+KISS[4][4][0],imgMargin[1]+KISS[4][4][1]},
				{imgMargin[0]+KISS[5][4][0],imgMargin[1]+KISS[5][4][1]},
				{imgMargin[0]+KISS[6][4][0],imgMargin[1]+KISS[6][4][1]},
				{imgMargin[0]+KISS[7][4][0],imgMargin[1]+KISS[7][4][1]},
		};
		// Name sits above the user point: 121+0=121, 80-15=65 for seat 0 in the smaller layout.
		POS_USERNAME=new int[][]	{
				{POS_USER[0][0]+KISS[0][5][0],POS_USER[0][1]+KISS[0][5][1]},
				{POS_USER[1][0]+KISS[1][5][0],POS_USER[1][1]+KISS[1][5][1]},
				{POS_USER[2][0]+KISS[2][5][0],POS_USER[2][1]+KISS[2][5][1]},
				{POS_USER[3][0]+KISS[3][5][0],POS_USER[3][1]+KISS[3][5][1]},
				{POS_USER[4][0]+KISS[4][5][0],POS_USER[4][1]+KISS[4][5][1]},
				{POS_USER[5][0]+KISS[5][5][0],POS_USER[5][1]+KISS[5][5][1]},
				{POS_USER[6][0]+KISS[6][5][0],POS_USER[6][1]+KISS[6][5][1]},
				{POS_USER[7][0]+KISS[7][5][0],POS_USER[7][1]+KISS[7][5][1]},
		};
		// VIP mark sits right of and above the user point: 121+15=136, 80-10=70 for seat 0 in the
		// smaller layout.
		POS_USERVIP=new int[][]	{
				{POS_USER[0][0]+KISS[0][6][0],POS_USER[0][1]+KISS[0][6][1]},
				{POS_USER[1][0]+KISS[1][6][0],POS_USER[1][1]+KISS[1][6][1]},
				{POS_USER[2][0]+KISS[2][6][0],POS_USER[2][1]+KISS[2][6][1]},
				{POS_USER[3][0]+KISS[3][6][0],POS_USER[3][1]+KISS[3][6][1]},
				{POS_USER[4][0]+KISS[4][6][0],POS_USER[4][1]+KISS[4][6][1]},
				{POS_USER[5][0]+KISS[5][6][0],POS_USER[5][1]+KISS[5][6][1]},
				{POS_USER[6][0]+KISS[6][6][0],POS_USER[6][1]+KISS[6][6][1]},
				{POS_USER[7][0]+KISS[7][6][0],POS_USER[7][1]+KISS[7][6][1]},
		};
		// Level sits left of and below the user point: 121-18=103, 80+8=88 for seat 0 in the
		// smaller layout.
		POS_USERLEVEL=new int[][]	{
				{POS_USER[0][0]+KISS[0][7][0],POS_USER[0][1]+KISS[0][7][1]},
				{POS_USER[1][0]+KISS[1][7][0],POS_USER[1][1]+KISS[1][7][1]},
				{POS_USER[2][0]+KISS[2][7][0],POS_USER[2][1]+KISS[2][7][1]},
				{POS_USER[3][0]+KISS[3][7][0],POS_USER[3][1]+KISS[3][7][1]},
				{POS_USER[4][0]+KISS[4][7][0],POS_USER[4][1]+KISS[4][7][1]},
				{POS_USER[5][0]+KISS[5][7][0],POS_USER[5][1]+KISS[5][7][1]},
				{POS_USER[6][0]+KISS[6][7][0],POS_USER[6][1]+KISS[6][7][1]},
				{POS_USER[7][0]+KISS[7][7][0],POS_USER[7][1]+KISS[7][7][1]},
		};
		
		// Built from slot 8, giving 121+15=136, 80+10=90 for seat 0 in the smaller layout.
		POS_USERBH=new int[][]	{
				{POS_USER[0][0]+KISS[0][8][0],POS_USER[0][1]+KISS[0][8][1]},
				{POS_USER[1][0]+KISS[1][8][0],POS_USER[1][1]+KISS[1][8][1]},
				{POS_USER[2][0]+KISS[2][8][0],POS_USER[2][1]+KISS[2][8][1]},
				{POS_USER[3][0]+KISS[3][8][0],POS_USER[3][1]+KISS[3][8][1]},
				{POS_USER[4][0]+KISS[4][8][0],POS_USER[4][1]+KISS[4][8][1]},
				{POS_USER[5][0]+KISS[5][8][0],POS_USER[5][1]+KISS[5][8][1]},
				{POS_USER[6][0]+KISS[6][8][0],POS_USER[6][1]+KISS[6][8][1]},
				{POS_USER[7][0]+KISS[7][8][0],POS_USER[7][1]+KISS[7][8][1]},
		};
	}
	/**
	 * State 3 draws the playing bitmap; any other state draws the idle one.
	 */
	@Override
	public void drawDesk( Canvas canvas,int x,int y, int w,int h,int face, int seatNum,int state){
		if( bmp == null ) bmp = systemRes.getBitmapEx(constRes.pixelResID.res_desk8);
		if( bmpPlaying == null ) bmpPlaying = systemRes.getBitmapEx(constRes.pixelResID.res_desk8py);
		int deskState = 0;
		if( state == 3 ) deskState = 1; //playing
		Bitmap tmpBmp = bmp;
		// The destination takes its size from the idle bitmap and sits at x, y moved by the image
		// margin, so it lines up with the positions InitData computed.
		Rect rcDst = new Rect( imgMargin[0] + x, imgMargin[1] + y,imgMargin[0] + x + tmpBmp.getWidth(),imgMargin[1] + y + tmpBmp.getHeight() );
		// The source rectangle is created once from the idle bitmap's size and then reused for
		// every later draw.
		if( rcSrc == null ) rcSrc = new Rect(0, 0, 0+tmpBmp.getWidth(), 0+tmpBmp.getHeight() );
		// The swap happens after both rectangles are built, so the playing bitmap is drawn through
		// the idle bitmap's rectangles.
		if( deskState == 1 ) tmpBmp =bmpPlaying;
		canvas.drawBitmap(tmpBmp, rcSrc, rcDst, null);
	}
}
