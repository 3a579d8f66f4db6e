package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import zalsatra.constRes;
import zalsatra.systemRes;

//5人方形桌子类
public class Desk5 extends Desk{
	public Desk5(int wdType)
	{
		super();
		if(bmp == null)
			bmp = systemRes.getBitmapEx(constRes.pixelResID.res_desk5);
		if(bmpPlaying == null)
			bmpPlaying = systemRes.getBitmapEx(constRes.pixelResID.res_desk5py);
		// This must match the five seat rows in KISS and the five rows of every derived table.
		SEAT_COUNT = 5;//座位个数（用户位置个数）
		//wdType为2时使用大尺寸坐标，否则使用小尺寸坐标
		if(wdType == 2){
			InitDataHpixle();
		}else{
			InitDataSLpixle();
		}
		
		// This has to run after one of the layout methods, because it reads imgMargin, imgPadd,
		// the text and lock positions, and KISS.
		InitData();
	}
	
	//设置位置偏移和初始化椅子方向的方法
	public void InitDataHpixle()
	{
		imgWH = new short[]{201, 179};				//图片宽高
		imgMargin = new short[]{15, 15, 15, 20};	//[0,1]:桌子左上角位置，[2,3]：触发区域，相距右边、底边的距离
		imgPadd = new short[]{15, 15, 15, 20};		//[0,1]:实际桌子左上角位置(第一座位)，[2,3]：触发区域，相距右边、下边的距离
		deskNamePos = new short[]{100, 179};		//说明文字左上角x y坐标
		deskKeyPos = new short[]{200, 179};			//带锁图像左上角x y坐标
		deskBtnPos = new short[2];					//按钮左上角x y坐标
		deskCtlPos = new short[2];					//控制走马显示
		deskColor = 0;			//说明文字颜色
		userNameColor = 0;		//用户名颜色
		blPos = new short[4];						//[0,1]:桌子触发区域，[2,3]：椅子触发区域
		
		// Each seat row is read by index in InitData: 0 is the seat centre, 1 the trigger size, 2
		// the status icon, 4 the avatar, and 5 to 8 the avatar-relative offsets.
		short kiss[][][] = new short[5][][];
		short k0[][] = {
				{166, 77},		//第一座位中心x y坐标
				{44, 44},		//座位触发宽高44*44
				{130, 78},		//用户状态图标
				{130, 78},
				{166, 77},		//用户头像
				{0, -25},		//用户昵称偏移
				{28, -14},		//VIP图标偏移
				{-30, 8},		//等级图标偏移
				{28, 16},		//邮戳图标偏移
				{1, 1}
		};
		kiss[0] = k0;
		
		short k1[][] = {
				{98, 29},		//第二座位中心x y坐标
				{44, 44},		//座位触发宽高44*44
				{98, 64},		//用户状态图标
				{98, 64},
				{98, 29},		//用户头像
				{0, -25},		//用户昵称偏移
				{28, -14},		//VIP图标偏移
				{-30, 8},		//等级图标偏移
				{28, 16},		//邮戳图标偏移
				{1, 1}
		};
		kiss[1] = k1;
		
		short k2[][] = {
				{29, 77},		//第三座位中心x y坐标
				{44, 44},		//座位触发宽高44*44
				{65, 78},		//用户状态图标
				{65, 78},
				{29, 77},		//用户头像
				{0, -25},		//用户昵称偏移
				{28, -14},		//VIP图标偏移
				{-30, 8},		//等级图标偏移
				{28, 16},		//邮戳图标偏移
				{1, 1}
		};
		kiss[2] = k2;
		
		short k3[][] = {
				{59, 143},		//第4座位中心x y坐标
				{44, 44},		//座位触发宽高44*44
				{81, 93},		//用户状态图标
				{81, 93},
				{59, 143},		//用户头像
				{0, -25},		//用户昵称偏移
				{28, -14},		//VIP图标偏移
				{-30, 8},		//等级图标偏移
				{28, 16},		//邮戳图标偏移
				{1, 1}
		};
		kiss[3] = k3;
		
		short k4[][] = {
				{136, 143},		//第5座位中心x y坐标
				{44, 44},		//座位触发宽高44*44
				{115, 93},		//用户状态图标
				{115, 93},
				{136, 143},		//用户头像
				{0, -25},		//用户昵称偏移
				{28, -14},		//VIP图标偏移
				{-30, 8},		//等级图标偏移
				{28, 16},		//邮戳图标偏移
				{1, 1}
		};
		kiss[4] = k4;

		KISS = kiss;
	}  
	
	//设置位置偏移和初始化椅子方向的方法
	public void InitDataSLpixle()
	{
		imgWH = new short[]{137, 122};				//图片宽高
		imgMargin = new short[]{5, 15, 5, 20};	//[0,1]:桌子左上角位置，[2,3]：触发区域，相距右边、底边的距离
		imgPadd = new short[]{15, 15, 15, 20};		//[0,1]:实际桌子左上角位置(第一座位)，[2,3]：触发区域，相距右边、下边的距离
		deskNamePos = new short[]{69, 122};		//说明文字左上角x y坐标
		deskKeyPos = new short[]{137, 122};			//带锁图像左上角x y坐标
		deskBtnPos = new short[2];//按钮左上角x y坐标
		deskCtlPos = new short[2];//控制走马显示
		deskColor = 0;			//说明文字颜色
		userNameColor = 0;		//用户名颜色
		blPos = new short[4];						//[0,1]:桌子触发区域，[2,3]：椅子触发区域
		
		// These are the same layout rules as the large version, scaled to the 137 by 122 image.
		short kiss[][][] = new short[5][][];
		short k0[][] = {
				{113, 52},		//第一座位中心x y坐标
				{30, 30},		//座位触发宽高
				{88, 48},		//用户状态图标
				{88, 48},
				{113, 52},		//用户头像
				{0, -15},		//用户昵称偏移
				{15, -10},		//VIP图标偏移
				{-18, 8},		//等级图标偏移
				{15, 10},		//邮戳图标偏移
				{1, 1}
		};
		kiss[0] = k0;
		
		short k1[][] = {
				{66, 19},		//第二座位中心x y坐标
				{30, 30},		//座位触发宽高
				{65, 44},		//用户状态图标
				{65, 44},
				{66, 19},		//用户头像
				{0, -15},		//用户昵称偏移
				{15, -10},		//VIP图标偏移
				{-18, 8},		//等级图标偏移
				{15, 10},		//邮戳图标偏移
				{1, 1}
		};
		kiss[1] = k1;
		
		short k2[][] = {
				{19, 52},		//第三座位中心x y坐标
				{30, 30},		//座位触发宽高
				{44, 48},		//用户状态图标
				{44, 48},
				{19, 52},		//用户头像
				{0, -15},		//用户昵称偏移
				{15, -10},		//VIP图标偏移
				{-18, 8},		//等级图标偏移
				{15, 10},		//邮戳图标偏移
				{1, 1}
		};
		kiss[2] = k2;
		
		short k3[][] = {
				{40, 97},		//第4座位中心x y坐标
				{30, 30},		//座位触发宽高
				{53, 64},		//用户状态图标
				{53, 64},
				{40, 97},		//用户头像
				{0, -15},		//用户昵称偏移
				{15, -10},		//VIP图标偏移
				{-18, 8},		//等级图标偏移
				{15, 10},		//邮戳图标偏移
				{1, 1}
		};
		kiss[3] = k3;
		
		short k4[][] = {
				{92, 97},		//第5座位中心x y坐标
				{30, 30},		//座位触发宽高
				{81, 64},		//用户状态图标
				{81, 64},
				{92, 97},		//用户头像
				{0, -15},		//用户昵称偏移
				{15, -10},		//VIP图标偏移
				{-18, 8},		//等级图标偏移
				{15, 10},		//邮戳图标偏移
				{1, 1}
		};
		kiss[4] = k4;

		KISS = kiss;
	}
	
	
	//===================================//
	@Override
	public void InitData()
	{
		//桌子全身偏移后的大小-------imgMargin[0]+imgWH[0]+imgMargin[2], imgMargin[1]+imgWH[1]+imgMargin[3]
		int sizedsk[] = {imgMargin[0]+imgWH[0]+imgMargin[2], imgMargin[1]+imgWH[1]+imgMargin[3]};
		SIZE_DESK = sizedsk;
		//桌子实际位置和宽高（XY偏移的坐标）===桌子的触发区域左上角x y坐标和触发区域宽高
		int rectdsk[] = {imgMargin[0]+imgPadd[0], imgMargin[1]+imgPadd[1], imgPadd[2], imgPadd[3]};
		RECT_TRUEDESK = rectdsk;
		//说明文字位置(偏移后的坐标)
		int posname[] = {imgMargin[0]+deskNamePos[0], imgMargin[1]+deskNamePos[1]};
		POS_DESKNAME = posname;
		//带锁图像绘制XY点
		int poslock[] = {imgMargin[0]+deskKeyPos[0], imgMargin[1]+deskKeyPos[1]};
		POS_DESKLOCK = poslock;
		//椅子触发区域坐标X Y 宽[2] 高[3]（偏移后的坐标）
		int rectseat[][] = {
				{imgMargin[0]+KISS[0][0][0] - KISS[0][1][0]/2, imgMargin[1]+KISS[0][0][1] - KISS[0][1][1]/2, KISS[0][1][0], KISS[0][1][1]},
				{imgMargin[0]+KISS[1][0][0] - KISS[0][1][0]/2, imgMargin[1]+KISS[1][0][1] - KISS[0][1][1]/2, KISS[1][1][0], KISS[1][1][1]},
				{imgMargin[0]+KISS[2][0][0] - KISS[0][1][0]/2, imgMargin[1]+KISS[2][0][1] - KISS[0][1][1]/2, KISS[2][1][0], KISS[2][1][1]},
				{imgMargin[0]+KISS[3][0][0] - KISS[0][1][0]/2, imgMargin[1]+KISS[3][0][1] - KISS[0][1][1]/2, KISS[3][1][0], KISS[3][1][1]},
				{imgMargin[0]+KISS[4][0][0] - KISS[0][1][0]/2, imgMargin[1]+KISS[4][0][1] - KISS[0][1][1]/2, KISS[4][1][0], KISS[4][1][1]}
		};
		RECT_SEAT = rectseat;
		//用户状态图标 XY点(偏移后的坐标)
		int posonline[][] = {
				{imgMargin[0]+KISS[0][2][0], imgMargin[1]+KISS[0][2][1]},		//第一座位状态图标XY
				{imgMargin[0]+KISS[1][2][0], imgMargin[1]+KISS[1][2][1]},		//第二座位状态图标XY
				{imgMargin[0]+KISS[2][2][0], imgMargin[1]+KISS[2][2][1]},	//第三座位状态图标XY
				{imgMargin[0]+KISS[3][2][0], imgMargin[1]+KISS[3][2][1]},		//第4座位状态图标XY
				{imgMargin[0]+KISS[4][2][0], imgMargin[1]+KISS[4][2][1]}		//第5座位状态图标XY
		};
		POS_USERSTATE = posonline;
		//画用户头像位置 XY点(偏移后的坐标)
		int posuser[][] = {
				{imgMargin[0]+KISS[0][4][0], imgMargin[1]+KISS[0][4][1]},		//第一座位头像XY
				{imgMargin[0]+KISS[1][4][0], imgMargin[1]+KISS[1][4][1]},		//第二座位头像XY
				{imgMargin[0]+KISS[2][4][0], imgMargin[1]+KISS[2][4][1]},	//第三座位头像XY
				{imgMargin[0]+KISS[3][4][0], imgMargin[1]+KISS[3][4][1]},		//第4座位头像XY
				{imgMargin[0]+KISS[4][4][0], imgMargin[1]+KISS[4][4][1]}		//第5座位头像XY
		};
		// POS_USER must be set before the four tables below are built, because they add their
		// offsets to it.
		POS_USER = posuser;
		//画用户头像位置, 用户名显示XY点(偏移后的坐标)
		int posusername[][] = {
				{POS_USER[0][0] + KISS[0][5][0], POS_USER[0][1] + KISS[0][5][1]},		//第一座位用户名XY
				{POS_USER[1][0] + KISS[1][5][0], POS_USER[1][1] + KISS[1][5][1]},		//第二座位用户名XY
				{POS_USER[2][0] + KISS[2][5][0], POS_USER[2][1] + KISS[2][5][1]},	//第三座位用户名XY
				{POS_USER[3][0] + KISS[3][5][0], POS_USER[3][1] + KISS[3][5][1]},		//第4座位用户名XY
				{POS_USER[4][0] + KISS[4][5][0], POS_USER[4][1] + KISS[4][5][1]}		//第5座位用户名XY
		};
		POS_USERNAME = posusername;
		//画用户VIP等级图标，宽 XY点(偏移后的坐标)
		int posuservip[][] = {
				{POS_USER[0][0] + KISS[0][6][0], POS_USER[0][1] + KISS[0][6][1]},	//第一座位VIP XY
				{POS_USER[1][0] + KISS[1][6][0], POS_USER[1][1] + KISS[1][6][1]},	//第二座位VIP XY
				{POS_USER[2][0] + KISS[2][6][0], POS_USER[2][1] + KISS[2][6][1]},		//第三座位VIP XY
				{POS_USER[3][0] + KISS[3][6][0], POS_USER[3][1] + KISS[3][6][1]},	//第4座位VIP XY
				{POS_USER[4][0] + KISS[4][6][0], POS_USER[4][1] + KISS[4][6][1]}	//第5座位VIP XY
		};
		POS_USERVIP = posuservip;
		//玩家等级图标，宽 XY点(偏移后的坐标)
		int posuserlevel[][] = {
				{POS_USER[0][0] + KISS[0][7][0], POS_USER[0][1] + KISS[0][7][1]},	//第一座位LevelXY
				{POS_USER[1][0] + KISS[1][7][0], POS_USER[1][1] + KISS[1][7][1]},	//第二座位LevelXY
				{POS_USER[2][0] + KISS[2][7][0], POS_USER[2][1] + KISS[2][7][1]},		//第三座位LevelXY
				{POS_USER[3][0] + KISS[3][7][0], POS_USER[3][1] + KISS[3][7][1]},	//第4座位LevelXY
				{POS_USER[4][0] + KISS[4][7][0], POS_USER[4][1] + KISS[4][7][1]}	//第5座位LevelXY
		};
		POS_USERLEVEL = posuserlevel;
		
		//玩家头像的邮戳坐标，宽 [0],[1]邮戳图标XY  (偏移后的坐标)
		int postky_left[][] = {
				{POS_USER[0][0] + KISS[0][8][0], POS_USER[0][1] + KISS[0][8][1]},	//第一座位邮戳图标XY
				{POS_USER[1][0] + KISS[1][8][0], POS_USER[1][1] + KISS[1][8][1]},	//第二座位邮戳图标XY
				{POS_USER[2][0] + KISS[2][8][0], POS_USER[2][1] + KISS[2][8][1]}, 	//第三座位邮戳图标XY
				{POS_USER[3][0] + KISS[3][8][0], POS_USER[3][1] + KISS[3][8][1]}, 	//第4座位邮戳图标XY
				{POS_USER[4][0] + KISS[4][8][0], POS_USER[4][1] + KISS[4][8][1]}	//第5座位邮戳图标XY
		};
		POS_USERBH = postky_left;
	}

	@Override
	public void drawDesk(Canvas c, int x, int y, int w, int h, int seat,int tnum, int tstate) {
		int dstx = 0, dsty = 0;
		boolean playing = false;
		// The bitmaps are reloaded here as well as in the constructor, so drawing still works if
		// either one is null at this point.
		if(bmp == null)
			bmp = systemRes.getBitmapEx(constRes.pixelResID.res_desk5);
		if(bmpPlaying == null)
			bmpPlaying = systemRes.getBitmapEx(constRes.pixelResID.res_desk5py);
		//状态3为游戏中
		if(tstate == 3)
			playing = true;
		Bitmap tmpBmp = bmp;
		// Both rectangles are sized from bmp before the swap below, so bmpPlaying is always drawn
		// through bmp's width and height.
		Rect rcdst = new Rect(dstx+imgMargin[0]+x, dsty+imgMargin[1]+y, dstx+imgMargin[0]+x+tmpBmp.getWidth(), dsty+imgMargin[1]+y+tmpBmp.getHeight());
		// rcSrc is built on the first draw and reused on every later call, so it keeps bmp's size
		// from that first call.
		if(rcSrc == null)
			rcSrc = new Rect(0, 0, tmpBmp.getWidth()+0, tmpBmp.getHeight()+0);
		if(playing) tmpBmp = bmpPlaying;
		c.drawBitmap(tmpBmp, rcSrc, rcdst, null);
	}
}
