package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import zalsatra.constRes;
import zalsatra.systemRes;

/**
 * Three-seat desk. Positions are pixel offsets from the desk's top-left corner, with the image
 * placed after the left and top margins.
 */
public class Desk3 extends Desk{

	/**
	 * Bitmaps load only if not already set. wdType 2 picks the high-density layout; any other
	 * value gets the standard one.
	 */
	public Desk3(int wdType) {
		if (bmp == null) {
            bmp = systemRes.getBitmapEx(constRes.pixelResID.res_desk3);
		}
		if (bmpPlaying == null) {
            bmpPlaying = systemRes.getBitmapEx(constRes.pixelResID.res_desk3py);
		}
		
		SEAT_COUNT = 3;
		
		if(wdType==2) {//wdType=2：高清屏
			InitDataHpixle();
		}else {//其他：非高清屏
			InitDataSLpixle();
		}
		// Must follow the layout setter, since InitData reads imgMargin, imgWH, deskNamePos,
		// deskKeyPos and KISS.
		InitData();
	}
	
	//根据不同的分辨率动态更改资源位置
	public void InitDataHpixle(){
		//桌子图片的大小
		imgWH = new short []{192,132};
		//桌子图片的边距(桌子图片中的边距)
		imgMargin = new short []{15,15,15,20};//left,top,right,bottom
		//桌子资源中的真实桌子边距
		imgPadd = new short []{15,15,15,20};//left,top,right,bottom
		//桌名(后缀)位置
		deskNamePos = new short []{96,132};
		//桌锁(密码框)的位置
		deskKeyPos = new short []{192,132};//居右下角
		//设置桌子上按钮的位置
		deskBtnPos = new short [2];
		//控件的位置
		deskCtlPos = new short [2];
		//桌子背景色值
		deskColor = 0x00000000;
		//座位上人物名字的颜色
		userNameColor = 0x00000000;
		
		blPos = new short[4];
        // Three rows, one per seat, with the row index as the seat index; InitData reads exactly
        // three. Each row holds ten (x,y) pairs, of which InitData uses 0, 1, 2 and 4 to 8. Seat 0
        // is at the right, seat 1 at the top and seat 2 at the left of the image.
        short[][][] kiss =
            {//每个座位的坐标(改这里即可变化桌子位置、及其相关座位位置元素等)
             {   
                 {157,93},//座位中心  (x,y)
                 {44,44},//座位尺寸(w,h)
              {119,86},//用户状态位置
              {119,86},
              {157,93},//用户位置
              {0,-25},//昵称相对用户位置的偏移(x, y)
              {28,-14},//贵族标识相对用户位置的偏移(x, y) 
              {-30,8},//等级相对用户位置的偏移(x, y)
              {28,16},//游戏币相对用户位置的偏移(x, y)
              {1,1}
             },
             {
                 {93,29},//座位中心
                 {44,44},//座位尺寸
              {96,66},//用户状态位置
              {96,66},
              {93,29},//用户位置
              {0,-25},//昵称相对用户位置的偏移(x, y)
              {28,-14},//贵族标识相对用户位置的偏移(x, y) 
              {-30,8},//等级相对用户位置的偏移(x, y) 
              {28,16},//游戏币相对用户位置的偏移(x, y)
              {1,1}
             },
             {
                 {29,93},//座位中心
                 {44,44},//座位尺寸
              {64,86},//用户状态位置
              {64,86},
              {29,93},//用户位置
              {0,-25},//昵称相对用户位置的偏移(x, y)
              {28,-14},//贵族标识相对用户位置的偏移(x, y) 
              {-30,8},//等级相对用户位置的偏移(x, y) 
              {28,16},//游戏币相对用户位置的偏移(x, y)
              {1,1}
             }
            };
        KISS = kiss;
	}
	
	public void InitDataSLpixle(){
		//桌子图片的大小
		imgWH = new short []{130,93};
		//桌子图片的边距(桌子图片中的边距)
		imgMargin = new short []{5,15,5,20};//left,top,right,bottom
		//桌子资源中的真实桌子边距
		imgPadd = new short []{10,15,10,20};//left,top,right,bottom
		//桌名(后缀)位置
		deskNamePos = new short []{65,93};
		//桌锁(密码框)的位置
		deskKeyPos = new short []{130,94};//居右下角
		//设置桌子上按钮的位置
		deskBtnPos = new short [2];
		//控件的位置
		deskCtlPos = new short [2];
		//桌子背景色值
		deskColor = 0x00000000;
		//座位上人物名字的颜色
		userNameColor = 0x00000000;
		
		blPos = new short[4];
        // Same row layout for the 130 by 93 image, with 30 by 30 seats.
        short[][][] kiss =
            {//每个座位的坐标(改这里即可变化桌子位置、及其相关座位位置元素等)
             {   
                 {106,63},//座位中心  (x,y)
                 {30,30},//座位尺寸(w,h)
              {78,59},//用户状态位置
              {78,59},
              {106,63},//用户位置
              {0,-15},//昵称相对用户位置的偏移(x, y)
              {15,-10},//贵族标识相对用户位置的偏移(x, y) 
              {-18,8},//等级相对用户位置的偏移(x, y)
              {15,10},//游戏币相对用户位置的偏移(x, y)
              {1,1}
             },
             {
                 {63,19},//座位中心
                 {30,30},//座位尺寸
              {66,46},//用户状态位置
              {66,46},
              {63,19},//用户位置
              {0,-15},//昵称相对用户位置的偏移(x, y)
              {15,-10},//贵族标识相对用户位置的偏移(x, y) 
              {-18,8},//等级相对用户位置的偏移(x, y) 
              {15,10},//游戏币相对用户位置的偏移(x, y)
              {1,1}
             },
             {
                 {19,63},//座位中心
                 {30,30},//座位尺寸
              {45,59},//用户状态位置
              {45,59},
              {19,63},//用户位置
              {0,-15},//昵称相对用户位置的偏移(x, y)
              {15,-10},//贵族标识相对用户位置的偏移(x, y) 
              {-18,8},//等级相对用户位置的偏移(x, y) 
              {15,10},//游戏币相对用户位置的偏移(x, y)
              {1,1}
             }
            };
        KISS = kiss;
	}
	
	/**
	 * High-density example: SIZE_DESK = 15+192+15 = 222 by 15+132+20 = 167. Seat 1 rect =
	 * (15+93-22, 15+29-22) = (86, 22), 44 by 44. Standard example: SIZE_DESK = 5+130+5 = 140 by
	 * 15+93+20 = 128. Seat 2 rect = (5+19-15, 15+63-15) = (9, 63), 30 by 30.
	 */
	@Override
	public void InitData() {		
		//桌子的大小(必要初始化)
		SIZE_DESK = (new int[] {imgMargin[0]+imgWH[0]+imgMargin[2],//左边距+图片宽+右边距
				imgMargin[1]+imgWH[1]+imgMargin[3]});//上边距+图片高+下边距
		//桌内的真实桌子位置(必要初始化)
		RECT_TRUEDESK = (new int[] {imgMargin[0]+imgPadd[0],//左边距+真实桌子左边距
				imgMargin[1]+imgPadd[1],//上边距+真实桌子上边距
				imgPadd[2],//真实桌子右边距
				imgPadd[3]//真实桌子下边距
				});
		//桌名位置(有则初始化)
		POS_DESKNAME = (new int[] {imgMargin[0]+deskNamePos[0],imgMargin[1]+deskNamePos[1]});		
		//桌锁(密码框)的位置(有则初始化)
		POS_DESKLOCK = (new int[] {imgMargin[0]+deskKeyPos[0],imgMargin[1]+deskKeyPos[1]});
		//座位
		RECT_SEAT = (new int[][] {{imgMargin[0]+KISS[0][0][0]-KISS[0][1][0]/2,//left=左边距+座位中心x-座位宽/2
						imgMargin[1]+KISS[0][0][1]-KISS[0][1][1]/2,//top
						KISS[0][1][0],//width
						KISS[0][1][1]},//height
				{imgMargin[0]+KISS[1][0][0]-KISS[0][1][0]/2,//left=左边距+座位中心x-座位宽/2
						imgMargin[1]+KISS[1][0][1]-KISS[0][1][1]/2,//top
						KISS[1][1][0],//width
						KISS[1][1][1]},//height
			    {imgMargin[0]+KISS[2][0][0]-KISS[0][1][0]/2,//left=左边距+座位中心x-座位宽/2
						imgMargin[1]+KISS[2][0][1]-KISS[0][1][1]/2,//top
						KISS[2][1][0],//width
						KISS[2][1][1]}//height
				});
		//座位状态位置
		POS_USERSTATE = (new int[][] {{imgMargin[0]+KISS[0][2][0],//x=左边距+状态坐标
				imgMargin[1]+KISS[0][2][1]},//y
				{imgMargin[0]+KISS[1][2][0],//x=左边距+状态坐标
						imgMargin[1]+KISS[1][2][1]},//y
				{imgMargin[0]+KISS[2][2][0],//x=左边距+状态坐标
				        imgMargin[1]+KISS[2][2][1]}//y
				});
		//用户位置
		POS_USER= (new int[][] {{imgMargin[0]+KISS[0][4][0],//左边距+用户坐标x
				imgMargin[1]+KISS[0][4][1]},//上边距+用户坐标y
				{imgMargin[0]+KISS[1][4][0],//左边距+用户坐标x
						imgMargin[1]+KISS[1][4][1]},//上边距+用户坐标y
				{imgMargin[0]+KISS[2][4][0],//左边距+用户坐标x
				        imgMargin[1]+KISS[2][4][1]},//上边距+用户坐标y
				});
		//昵称位置=用户位置+偏移
		POS_USERNAME = (new int[][] {{POS_USER[0][0]+KISS[0][5][0],POS_USER[0][1]+KISS[0][5][1]},
				{POS_USER[1][0]+KISS[1][5][0],POS_USER[1][1]+KISS[1][5][1]},
				{POS_USER[2][0]+KISS[2][5][0],POS_USER[2][1]+KISS[2][5][1]},
				});
		//贵族位置=用户位置+偏移
		POS_USERVIP = (new int[][] {{POS_USER[0][0]+KISS[0][6][0],POS_USER[0][1]+KISS[0][6][1]},
				{POS_USER[1][0]+KISS[1][6][0],POS_USER[1][1]+KISS[1][6][1]},	
				{POS_USER[2][0]+KISS[2][6][0],POS_USER[2][1]+KISS[2][6][1]},
				});
		//等级位置=用户位置+偏移
		POS_USERLEVEL = (new int[][] {{POS_USER[0][0]+KISS[0][7][0],POS_USER[0][1]+KISS[0][7][1]},
				{POS_USER[1][0]+KISS[1][7][0],POS_USER[1][1]+KISS[1][7][1]},	
				{POS_USER[2][0]+KISS[2][7][0],POS_USER[2][1]+KISS[2][7][1]},
				});
		//游戏币位置=用户位置+偏移
		POS_USERBH = (new int[][] {{POS_USER[0][0]+KISS[0][8][0],POS_USER[0][1]+KISS[0][8][1]},
				{POS_USER[1][0]+KISS[1][8][0],POS_USER[1][1]+KISS[1][8][1]},
				{POS_USER[2][0]+KISS[2][8][0],POS_USER[2][1]+KISS[2][8][1]},
				});
		
	}
	
	 /** 绘制桌子*/
    @Override
    public void drawDesk(Canvas canvas,int x,int y,int w,int h,//桌子坐标x,y高宽w,h
    		int face,int seatNum,int state)//state=3时绘制游戏中的桌子
    {
		// Reloads the same resources as the constructor if either bitmap is still null when
		// drawing.
		if (bmp == null)bmp = systemRes.getBitmapEx(constRes.pixelResID.res_desk3);
		if (bmpPlaying == null) bmpPlaying = systemRes.getBitmapEx(constRes.pixelResID.res_desk3py);
		  int DeskState = 0; 
		  // Only state 3 selects the playing bitmap; 0 and every other value draw the idle desk.
		  switch (state) {
		    case 0: DeskState = 0; break;//桌子空
		    case 3: DeskState = 1; break;//游戏中
		  }
		  Bitmap tmpBmp = bmp;

		  // The destination is the bitmap's own size, offset by the left and top margins from (x,
		  // y).
		  Rect rcdst = new Rect(imgMargin[0]+x, imgMargin[1]+y, imgMargin[0]+x + tmpBmp.getWidth(), imgMargin[1]+y + tmpBmp.getHeight());
		  // rcSrc is created on the first draw from bmp's size and is reused afterwards, also when
		  // bmpPlaying is the bitmap drawn.
		  if(rcSrc == null){
			  rcSrc = new Rect(0, 0 , 0 + tmpBmp.getWidth(), 0+ tmpBmp.getHeight());
		  }
		  if(DeskState == 1) tmpBmp = bmpPlaying;		  
		  canvas.drawBitmap(tmpBmp, rcSrc , rcdst, null);
   }
}
