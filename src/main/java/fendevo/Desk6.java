/*
 * Describes a six-seat table: its bitmaps, the pixel positions of each seat and how the table is
 * drawn. The constructor loads the idle and playing bitmaps when they are still null and sets the
 * seat count. It then fills one of two raw layout tables, chosen by wdType. InitData then turns
 * those raw, margin-relative values into absolute coordinates in the inherited POS_*, RECT_* and
 * SIZE_DESK fields, so it must run after a layout table is filled. drawDesk draws the idle or
 * playing bitmap, shifted by the left and top margin.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import zalsatra.constRes;
import zalsatra.systemRes;

/****************************************************************************************
 *	六人牌桌图片
 *	六人牌桌坐标 
 */
public class Desk6 extends Desk{
	
	
		/**
		 * wdType 2 selects the larger layout and any other value selects the smaller one; InitData
		 * has to follow because it reads imgMargin, imgWH, deskNamePos, deskKeyPos and KISS.
		 */
		public Desk6(int wdType){
			if (bmp==null)
				bmp = systemRes.getBitmapEx(constRes.pixelResID.res_desk6);
			if (bmpPlaying == null) 
				bmpPlaying = systemRes.getBitmapEx(constRes.pixelResID.res_desk6py);
			// Six matches the six seat entries both layout methods allocate in KISS.
			SEAT_COUNT= 6;
			if( wdType == 2 ) 
				InitDataHpixle();
			else
				InitDataSLpixle();
	        InitData();
		}


		/**
		 * Larger layout: a 192x191 image with 44x44 avatars and equal 15-pixel left, top and right
		 * margins.
		 */
		public void InitDataHpixle()
		{
			imgWH				= new short[] {192,191}	;	//图像宽, 高
			imgMargin			= new short[] {15,15,15,20};//图像边界:左,上,右,下
			imgPadd				= new short[] {15,15,15,20};//图像内边距:左,上,右,下
			deskNamePos= new short[] {96,191};//牌桌名称位置
			deskKeyPos= new short[] {192,190} ;	//桌子上锁标志位置
			deskBtnPos= new short[2];//keep Empty
			deskCtlPos= new short[2];//keep Empty
			deskColor = 0;						//牌桌颜色
			userNameColor		 = 0;					//用户昵称颜色
			blPos				= new short[4]; 	//在矩形框中的相对位置坐标
			
			// Seat avatar centres run counter-clockwise around the table: seat 0 upper right
			// (157,61), 1 top (94,30), 2 upper left (29,61), 3 lower left (29,126), 4 bottom
			// (94,154), 5 lower right (157,126).
			KISS= new short[6][][];
			// 每个座位: 0 头像中心位置, 1 头像宽高, 2 用户状态位置, 4 用户位置, 5-8 相对用户位置的昵称/VIP标志/用户等级/投注显示偏移
			KISS[0]= new short[10][];
			KISS[0][0 ]= new short[] {157,61};
			KISS[0][1]= new short[]{44,44};
			KISS[0][2]= new short[] {122,71};
			KISS[0][3]= new short[] {122,71};
			KISS[0][4]= new short[] {157,61};
			// Entries 5 to 8 are offsets added to the seat's absolute user position. For seat 0
			// the user position is (15+157, 15+61) = (172,76), so the name lands at (172,51).
			KISS[0][5]= new short[] {0,-25};
			KISS[0][6]= new short[] {28,-14};
			KISS[0][7]= new short[] {-30,8};
			KISS[0][8]= new short[] {28,16};
			KISS[0][9]= new short[]{1,1};
			KISS[1]= new short[10][];
			KISS[1][0 ]= new short[] {94,30};
			KISS[1][1]= new short[]{44,44};
			KISS[1][2]= new short[] {96,63};
			KISS[1][3]= new short[] {96,63};
			KISS[1][4]= new short[] {94,30};
			KISS[1][5]= new short[] {0,-25};
			KISS[1][6]= new short[] {28,-14};
			KISS[1][7]= new short[] {-30,8};
			KISS[1][8]= new short[] {28,16};
			KISS[1][9]= new short[]{1,1};

			
			KISS[2]= new short[10][];
			KISS[2][0 ]= new short[] {29,61};
			KISS[2][1]= new short[]{44,44};
			KISS[2][2]= new short[] {63,71};
			KISS[2][3]= new short[] {63,71};
			KISS[2][4]= new short[] {29,61};
			KISS[2][5]= new short[] {0,-25};
			KISS[2][6]= new short[] {28,-14};
			KISS[2][7]= new short[] {-30,8};
			KISS[2][8]= new short[] {28,16};
			KISS[2][9]= new short[]{1,1};
			
			KISS[3]= new short[10][];
			KISS[3][0 ]= new short[] {29,126};
			KISS[3][1]= new short[]{44,44};
			KISS[3][2]= new short[] {64,99};
			KISS[3][3]= new short[] {64,99};
			KISS[3][4]= new short[] {29,126};
			KISS[3][5]= new short[] {0,-25};
			KISS[3][6]= new short[] {28,-14};
			KISS[3][7]= new short[] {-30,8};
			KISS[3][8]= new short[] {28,16};
			KISS[3][9]= new short[]{1,1};

			KISS[4]= new short[10][];
			KISS[4][0 ]= new short[] {94,154};
			KISS[4][1]= new short[]{44,44};
			KISS[4][2]= new short[] {96,104};
			KISS[4][3]= new short[] {96,104};
			KISS[4][4]= new short[] {94,154};
			KISS[4][5]= new short[] {0,-25};
			KISS[4][6]= new short[] {28,-14};
			KISS[4][7]= new short[] {-30,8};
			KISS[4][8]= new short[] {28,16};
			KISS[4][9]= new short[]{1,1};

			KISS[5]= new short[10][];
			KISS[5][0 ]= new short[] {157,126};
			KISS[5][1]= new short[]{44,44};
			KISS[5][2]= new short[] {120,99};
			KISS[5][3]= new short[] {120,99};
			KISS[5][4]= new short[] {157,126};
			KISS[5][5]= new short[] {0,-25};
			KISS[5][6]= new short[] {28,-14};
			KISS[5][7]= new short[] {-30,8};
			KISS[5][8]= new short[] {28,16};
			KISS[5][9]= new short[]{1,1};
	
			
		}
		/**
		 * Smaller layout: a 131x130 image with 30x30 avatars, with the left and right margins cut
		 * to 5 and the same paddings as the larger layout.
		 */
		public void InitDataSLpixle()
		{
			imgWH				= new short[] {131,130}	;	//图像宽, 高
			imgMargin			= new short[] {5,15,5,20};//图像边界:左,上,右,下
			imgPadd				= new short[] {15,15,15,20};//图像内边距:左,上,右,下
			// 131/2 is integer division, giving 65, so the name sits near the bottom edge, centred
			// horizontally.
			deskNamePos= new short[] {131/2,130};//牌桌名称位置
			deskKeyPos= new short[] {131,130} ;	//桌子上锁标志位置
			
			deskBtnPos= new short[2];//keep Empty
			deskCtlPos= new short[2];//keep Empty
			deskColor = 0;						//牌桌颜色
			userNameColor		 = 0;					//用户昵称颜色
			blPos				= new short[4]; 	//在矩形框中的相对位置坐标
			
			KISS= new short[6][][];
			// 每个座位: 0 头像中心位置, 1 头像宽高, 2 用户状态位置, 4 用户位置, 5-8 相对用户位置的昵称/VIP标志/用户等级/投注显示偏移
			KISS[0]= new short[10][];
			KISS[0][0 ]= new short[] {106,41};
			KISS[0][1]= new short[]{30,30};
			KISS[0][2]= new short[] {81,47};
			KISS[0][3]= new short[] {81,47};
			KISS[0][4]= new short[] {106,41};
			KISS[0][5]= new short[] {0,-15};
			KISS[0][6]= new short[] {15,-10};
			KISS[0][7]= new short[] {-18,8};
			KISS[0][8]= new short[] {15,10};
			KISS[0][9]= new short[]{1,1};
			
			KISS[1]= new short[10][];
			KISS[1][0 ]= new short[] {63,19};
			KISS[1][1]= new short[]{30,30};
			KISS[1][2]= new short[] {63,42};
			KISS[1][3]= new short[] {63,42};
			KISS[1][4]= new short[] {63,19};
			KISS[1][5]= new short[] {0,-15};
			KISS[1][6]= new short[] {15,-10};
			KISS[1][7]= new short[] {-18,8};
			KISS[1][8]= new short[] {15,10};
			KISS[1][9]= new short[]{1,1};

			
			KISS[2]= new short[10][];
			KISS[2][0 ]= new short[] {19,41};
			KISS[2][1]= new short[]{30,30};
			KISS[2][2]= new short[] {45,47};
			KISS[2][3]= new short[] {45,47};
			KISS[2][4]= new short[] {19,41};
			KISS[2][5]= new short[] {0,-15};
			KISS[2][6]= new short[] {15,-10};
			KISS[2][7]= new short[] {-18,8};
			KISS[2][8]= new short[] {15,10};
			KISS[2][9]= new short[]{1,1};
			
			KISS[3]= new short[10][];
			KISS[3][0 ]= new short[] {19,85};
			KISS[3][1]= new short[]{30,30};
			KISS[3][2]= new short[] {40,69};
			KISS[3][3]= new short[] {40,69};
			KISS[3][4]= new short[] {19,85};
			KISS[3][5]= new short[] {0,-15};
			KISS[3][6]= new short[] {15,-10};
			KISS[3][7]= new short[] {-18,8};
			KISS[3][8]= new short[] {15,10};
			KISS[3][9]= new short[]{1,1};

			KISS[4]= new short[10][];
			KISS[4][0 ]= new short[] {63,105};
			KISS[4][1]= new short[]{30,30};
			KISS[4][2]= new short[] {63,71};
			KISS[4][3]= new short[] {63,71};
			KISS[4][4]= new short[] {63,105};
			KISS[4][5]= new short[] {0,-15};
			KISS[4][6]= new short[] {15,-10};
			KISS[4][7]= new short[] {-18,8};
			KISS[4][8]= new short[] {15,10};
			KISS[4][9]= new short[]{1,1};

			KISS[5]= new short[10][];
			KISS[5][0 ]= new short[] {106,85};
			KISS[5][1]= new short[]{30,30};
			KISS[5][2]= new short[] {82,69};
			KISS[5][3]= new short[] {82,69};
			KISS[5][4]= new short[] {106,85};
			KISS[5][5]= new short[] {0,-15};
			KISS[5][6]= new short[] {15,-10};
			KISS[5][7]= new short[] {-18,8};
			KISS[5][8]= new short[] {15,10};
			KISS[5][9]= new short[]{1,1};
	
			}
		
		/*************************************************************************
		 * 计算以上图表显示的实际内容
		 */
		@Override
		public void InitData()
		{
						
			// 牌桌主图 坐标系统是以左上角图像边界开始
			int[] sizeDesk  = new int[] { imgMargin[0]+imgWH[0]+imgMargin[2],imgMargin[1]+imgWH[1]+imgMargin[3]}; //桌图宽高
			// The full size is the margins plus the image: the larger layout gives 15+192+15 = 222
			// by 15+191+20 = 226, the smaller one gives 5+131+5 = 141 by 15+130+20 = 165.
			SIZE_DESK= sizeDesk;	
		 	// Only the first two values are absolute (margin plus padding, {30,30} for the larger
		 	// layout); the last two are the raw right and bottom paddings, not a width and height.
		 	int[] rectTrueDesk = new int[] {imgMargin[0]+imgPadd[0], imgMargin[1]+imgPadd[1],imgPadd[2], imgPadd[3]}; 	
		 	RECT_TRUEDESK= rectTrueDesk;
		
			// Name and lock positions are the raw values plus the left and top margin; for the
			// larger layout the name goes at (15+96, 15+191) = (111,206).
			int[] posDeskName= new int[] {imgMargin[0]+deskNamePos[0],imgMargin[1]+deskNamePos[1]}	;		    
			POS_DESKNAME= posDeskName;	
			int[] posDeskLock= new int[] {imgMargin[0]+deskKeyPos[0] , imgMargin[1]+deskKeyPos[1]};
			POS_DESKLOCK=posDeskLock;		        			
			
			// 座位矩形: 头像中心减去半个头像宽高
			int[][] rectSeat=new int[][] {
					{imgMargin[0]+KISS[0][0][0]-KISS[0][1][0]/2,
					imgMargin[1]+KISS[0][0][1]-KISS[0][1][1]/2,
					KISS[0][1][0],KISS[0][1][1]},					
						{ imgMargin[0]+KISS[1][0][0]-KISS[0][1][0]/2,
						imgMargin[1]+KISS[1][0][1]-KISS[0][1][1]/2,
						KISS[1][1][0],KISS[1][1][1]},
						{ imgMargin[0]+KISS[2][0][0]-KISS[0][1][0]/2,
						imgMargin[1]+KISS[2][0][1]-KISS[0][1][1]/2,
						KISS[2][1][0],KISS[2][1][1]},
						{ imgMargin[0]+KISS[3][0][0]-KISS[0][1][0]/2,
						imgMargin[1]+KISS[3][0][1]-KISS[0][1][1]/2,
						KISS[3][1][0],KISS[3][1][1]},
						{ imgMargin[0]+KISS[4][0][0]-KISS[0][1][0]/2,
						imgMargin[1]+KISS[4][0][1]-KISS[0][1][1]/2,
						KISS[4][1][0],KISS[4][1][1]},
						{ imgMargin[0]+KISS[5][0][0]-KISS[0][1][0]/2,
						imgMargin[1]+KISS[5][0][1]-KISS[0][1][1]/2,
						KISS[5][1][0],KISS[5][1][1]}
		    			};
			// Each rectangle is the avatar centre minus half the avatar size. The half size is
			// always read from seat 0, while width and height come from the seat's own entry; all
			// six seats set the same size, so every box is centred on its avatar. For seat 0 in
			// the larger layout: x = 15+157-22 = 150, y = 15+61-22 = 54, size 44x44.
			RECT_SEAT=rectSeat;		
			int[][]  posUserState=new int[][]  {
					{ imgMargin[0]+KISS[0][2] [0], imgMargin[1]+KISS[0][2][1]},
						{ imgMargin[0]+KISS[1][2] [0], imgMargin[1]+KISS[1][2][1]},
						{ imgMargin[0]+KISS[2][2] [0], imgMargin[1]+KISS[2][2][1]},
						{ imgMargin[0]+KISS[3][2] [0], imgMargin[1]+KISS[3][2][1]},
						{ imgMargin[0]+KISS[4][2] [0], imgMargin[1]+KISS[4][2][1]},
						{ imgMargin[0]+KISS[5][2] [0], imgMargin[1]+KISS[5][2][1]}
			};
			// State positions come from entry 2; seat 1 in the larger layout gives (15+96, 15+63)
			// = (111,78).
			POS_USERSTATE=posUserState;
			int[][]  posUser=new int[][]  {
					{ imgMargin[0]+KISS[0][4] [0], imgMargin[1]+KISS[0][4][1]},
					{ imgMargin[0]+KISS[1][4] [0], imgMargin[1]+KISS[1][4][1]},
					{ imgMargin[0]+KISS[2][4] [0], imgMargin[1]+KISS[2][4][1]},
					{ imgMargin[0]+KISS[3][4] [0], imgMargin[1]+KISS[3][4][1]},
					{ imgMargin[0]+KISS[4][4] [0], imgMargin[1]+KISS[4][4][1]},
					{ imgMargin[0]+KISS[5][4] [0], imgMargin[1]+KISS[5][4][1]}
				};
			// User positions come from entry 4, which holds the same values as the avatar centre
			// in entry 0. Seat 2 in the smaller layout gives (5+19, 15+41) = (24,56).
			POS_USER=posUser;
			int[][]  posUserName=new int[][]  {
					{ POS_USER[0][0]+KISS[0][5][0],  POS_USER[0][1]+KISS[0][5][1]},
					{ POS_USER[1][0]+KISS[1][5][0],  POS_USER[1][1]+KISS[1][5][1]},
					{ POS_USER[2][0]+KISS[2][5][0],  POS_USER[2][1]+KISS[2][5][1]},
					{ POS_USER[3][0]+KISS[3][5][0],  POS_USER[3][1]+KISS[3][5][1]},
					{ POS_USER[4][0]+KISS[4][5][0],  POS_USER[4][1]+KISS[4][5][1]},
					{ POS_USER[5][0]+KISS[5][5][0],  POS_USER[5][1]+KISS[5][5][1]}
				};
			// The name, VIP, level and bet positions below are built from POS_USER, so POS_USER
			// must be assigned before them. Seat 2 in the smaller layout: (24,56) plus (0,-15)
			// gives a name at (24,41).
			POS_USERNAME=posUserName;
								
			int[][]  posUserVip=new int[][]  {
					{ POS_USER[0][0]+KISS[0][6][0],  POS_USER[0][1]+KISS[0][6][1]},
					{ POS_USER[1][0]+KISS[1][6][0],  POS_USER[1][1]+KISS[1][6][1]},
					{ POS_USER[2][0]+KISS[2][6][0],  POS_USER[2][1]+KISS[2][6][1]},
					{ POS_USER[3][0]+KISS[3][6][0],  POS_USER[3][1]+KISS[3][6][1]},
					{ POS_USER[4][0]+KISS[4][6][0],  POS_USER[4][1]+KISS[4][6][1]},
					{ POS_USER[5][0]+KISS[5][6][0],  POS_USER[5][1]+KISS[5][6][1]}
				};
			// Seat 0 in the larger layout: (172+28, 76-14) = (200,62).
			POS_USERVIP=posUserVip;
			
			int[][]  posUserLevel=new int[][]  {
					{ POS_USER[0][0]+KISS[0][7][0],  POS_USER[0][1]+KISS[0][7][1]},
					{ POS_USER[1][0]+KISS[1][7][0],  POS_USER[1][1]+KISS[1][7][1]},
					{ POS_USER[2][0]+KISS[2][7][0],  POS_USER[2][1]+KISS[2][7][1]},
					{ POS_USER[3][0]+KISS[3][7][0],  POS_USER[3][1]+KISS[3][7][1]},
					{ POS_USER[4][0]+KISS[4][7][0],  POS_USER[4][1]+KISS[4][7][1]},
					{ POS_USER[5][0]+KISS[5][7][0],  POS_USER[5][1]+KISS[5][7][1]}
				};
			// The level offset points left and down; seat 0 in the larger layout gives (172-30,
			// 76+8) = (142,84).
			POS_USERLEVEL=posUserLevel; 
			
			int[][]  posUserBh=new int[][]  {
					{ POS_USER[0][0]+KISS[0][8][0],  POS_USER[0][1]+KISS[0][8][1]},
					{ POS_USER[1][0]+KISS[1][8][0],  POS_USER[1][1]+KISS[1][8][1]},
					{ POS_USER[2][0]+KISS[2][8][0],  POS_USER[2][1]+KISS[2][8][1]},
					{ POS_USER[3][0]+KISS[3][8][0],  POS_USER[3][1]+KISS[3][8][1]},
					{ POS_USER[4][0]+KISS[4][8][0],  POS_USER[4][1]+KISS[4][8][1]},
					{ POS_USER[5][0]+KISS[5][8][0],  POS_USER[5][1]+KISS[5][8][1]}
				};
			// Built from entry 8; seat 0 in the larger layout gives (172+28, 76+16) = (200,92).
			POS_USERBH=posUserBh; 
		}	
		  @Override
		  public void  drawDesk(Canvas canvas,int x,int y,int w,int h,int face,int seatNum,int state)
		  {
			// Each bitmap is reloaded here when it is null, so drawing still finds one even if the
			// field was cleared after construction.
			if( bmp == null ) bmp = systemRes.getBitmapEx(constRes.pixelResID.res_desk6);
			if( bmpPlaying == null ) bmpPlaying = systemRes.getBitmapEx(constRes.pixelResID.res_desk6py);
			int nMode = 0;
			// Only state 3 selects the playing bitmap; every other state draws the idle one.
			if(state == 3 ) nMode= 1;
			Bitmap tmpBmp = bmp;
			// The target rectangle starts at (x, y) shifted by the left and top margin. Its size
			// comes from the idle bitmap's pixel dimensions, not from w and h.
			Rect rcdst = new Rect(imgMargin[0]+x,imgMargin[1]+y,imgMargin[0]+x+tmpBmp.getWidth(),imgMargin[1]+y+tmpBmp.getHeight());
			// The source rectangle is built once, from the idle bitmap's size, and reused for
			// later draws of either bitmap.
			if( rcSrc == null ) {
				rcSrc = new Rect(0,0,0+tmpBmp.getWidth(),0+tmpBmp.getHeight());
			}
			if( nMode == 1 ) tmpBmp = bmpPlaying;
			// Canvas.drawBitmap scales the rcSrc region of the chosen bitmap into rcdst; a null
			// paint draws with default settings.
			canvas.drawBitmap(tmpBmp, rcSrc, rcdst, null);
		  }//函数结束	
}
