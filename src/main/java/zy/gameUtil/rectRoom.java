/*
 * Holds screen-layout metrics for the lobby and room views as public static fields. InintData
 * overwrites them with one of three fixed sets, chosen by the activity's size type: 2, 1, or any
 * other value. Readers must run after InintData, because until then the rectangle fields are null
 * and the integers keep the defaults declared here. Each call assigns only the fields its branch
 * lists, so any field a branch skips keeps whatever it held before.
 */
package zy.gameUtil;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import zalsatra.GameActivity;

public class rectRoom {
	
	/**
	 * These starting values last only until InintData runs. Every branch reassigns them, except
	 * that lstMargin is not set in the size type 1 branch.
	 */
	public static int lstFontSize  = 18;     //列表字体
	public static int lsListH   = 30;        //列表项高度
	public static int lsRoomH   = 30;        //房间列表ROomItem
	public static int lstST     = 30;        //列表左边比例
	public static int lstSB     = 30;        //列表字体右边比例
	public static int lstMargin = 5;         //列表Text前的间隙
	public static int rmRwHeight = 30;       //房间列表高度
	public static int deskMoveY   = 6;        //椅子度隔,和垂直位置补偿
	
	
	/**
	 * Rect values are given as left, top, right, bottom, so width is right minus left: this title
	 * area is 272 by 40 in size type 2.
	 */
	public static android.graphics.Rect rcTxtRoom = null;//大厅主界面房间标题
	public static android.graphics.Rect logoRc    = null; //LOGO位置 
	public static int  padding     = 5;  // 间隙
	public static int  alterFontSize = 10; //警告字体    
	public static int fontSize  = 20;      //默认字体 
	

	public static android.graphics.Rect gameSg  = null; //游戏项
	public static android.graphics.Rect gameMore  = null; //更多游戏
	
	/**
	 * The fallback branch does not assign margin, so there it stays 5 on a first call or keeps the
	 * value from an earlier call.
	 */
	public static int   margin    = 5;    
	public static android.graphics.Rect sgameSg  = null;
	public static android.graphics.Rect sgameFg  = null;
	
	public static android.graphics.Point sizeTf = null;//模版大小
	public static android.graphics.Point sizeHeadInRoom = null; //房间里自己头像大小
	public static android.graphics.Rect headrc      = null; //房间里自己头像位置 
	public static int btny = 0;  //在房间里底部的
	public static android.graphics.Rect nameTextRc  = null; //房间名字
	public static android.graphics.Rect lobbyTextRc = null; //大厅名字
	public static android.graphics.Rect jbTextRc    = null; //角币
	public static android.graphics.Rect mlTextRc    = null;//魅力
	public static android.graphics.Rect djTextRc    = null; //道具
	public static android.graphics.Rect jfTextRc    = null; //积分     
	public static android.graphics.Rect winTextRc   = null; //赢场     
	public static android.graphics.Rect tieTextRc   = null; //平场    
	public static android.graphics.Rect lossTextRc  = null;//输场      
	public static android.graphics.Rect escapeTextRc= null;//逃场	  
	public static android.graphics.Rect winSTextRc  = null; //胜率	  	
	public static int infoFontSize      = 13;
	
	
	/**
	 * This float rectangle always starts at the origin; only its size changes by branch, 250 by
	 * 150 or 200 by 125.
	 */
	public static RectF propRc     = null; //道具放大
	  
	/**
	 * The branch is chosen from getSizeType on every call, so calling again after the size type
	 * changes replaces the values each branch assigns.
	 */
	public static void InintData( GameActivity gameAct )
	{
		// Size type 2 has the largest values, such as fontSize 20 against 15 and 13 in the other
		// branches.
		if ( gameAct.getSizeType() == 2 )
		{
			fontSize = 20;  
			padding = 5;    
			lstFontSize = 16; 
			infoFontSize = 13; 
			lstST  = 257; 
			lstSB  = 70; 
			lstMargin = 10;
			rmRwHeight = 64;  
			deskMoveY  = 7;   
			lsListH     = 79; 
			lsRoomH     = 71;
			
			rcTxtRoom = new Rect( 0, 10, 272, 50);        
			logoRc = new Rect(20, 0, 172, 72);          
			alterFontSize = 12;                         
                                                        
			margin = 4;                                 
			
			
			// The game item spans x 39 to 213 and y 15 to 73, 174 by 58 pixels. The "more games"
			// item below it is 173 by 58, starting at y 404.
			gameSg = new Rect(39, 15, 213, 73);             //游戏项
			gameMore = new Rect(39, 404, 212, 462);         //更多游戏
			
			sgameSg = new Rect(20, 20, 154, 67);            
			sgameFg = new Rect(20, 80, 154, 127);           
			
			sizeTf = new Point(5, 12);                              //模版大小
			sizeHeadInRoom = new Point(44, 44);                     //房间里自己头像大小
			// The head rectangle is 48 by 47 pixels, a few pixels larger than the 44 by 44 head
			// size set just above.
			headrc = new Rect(24, 23, 72, 70);                      //房间里自己头像位置  
			btny = 268;                                             //在房间里底部的
			nameTextRc = new Rect(84, 22, 292, 48);                 //房间名字
			lobbyTextRc = new Rect(84, 51, 292, 71);                //大厅名字
			// The statistics cells stack downward in rows about 25 pixels high. The first row is
			// split at x 167, then come two full-width rows, then two rows split at x 157, and the
			// win-rate row ends at y 251.
			jbTextRc = new Rect(24, 96, 167, 121);                  //角币
			mlTextRc = new Rect(167, 96, 291, 121);                 //魅力
			djTextRc = new Rect(24, 121, 292, 146);                 //道具
			jfTextRc = new Rect(24, 145, 292, 171);                 //积分      
			winTextRc = new Rect(24, 175, 157, 201);                //赢场      
			tieTextRc = new Rect(24, 201, 157, 225);                //平场     
			lossTextRc = new Rect(157, 175, 291, 201);              //输场       
			escapeTextRc = new Rect(157, 201, 292, 225);            //逃场	   
			winSTextRc = new Rect(24, 225, 292, 251);               //胜率	 	
			
			
			propRc     = new RectF(0f, 0f, 250f, 150F);
			
 
		}
		else if ( gameAct.getSizeType() == 1 )
		{    
            fontSize = 15;                                    		
            padding = 5;                                            
            lstFontSize  = 14;                                        
            infoFontSize = 13;                                        
                                                               		
            lstST  = 171;                                             
            lstSB  = 47;                                              
            rmRwHeight = 38;                                          
            deskMoveY  = 7;                                           
                                                               		
            lsListH     = 56;                                         
            lsRoomH     = 45;                                         
                                                               		
            // The title area here is 150 by 28 pixels, against 272 by 40 in size type 2.
            rcTxtRoom =    new Rect( 0, 10, 150, 38);                 
            logoRc = new android.graphics.Rect(15, 0, 125, 55);       
            alterFontSize = 11;                                       
                                                               		
            margin = 3;                                               
            gameSg = new Rect(28, 9, 144, 48);                        
            gameMore = new Rect(28, 268, 144, 307);                   
                                                               		
            sgameSg = new Rect(12, 14, 100, 45);                      
            sgameFg = new Rect(12, 54, 100, 85);                      
            
            sizeTf = new android.graphics.Point(4, 9);              //模版大小
            sizeHeadInRoom = new android.graphics.Point(30, 30);    //房间里自己头像大小
            
            // The head rectangle is 42 by 40 pixels, around the 30 by 30 head size.
            headrc = new Rect(19, 18, 61, 58);                      //房间里自己头像位置  
            btny = 223;												//名一个高度和底部线高度
            nameTextRc = new Rect(69, 17, 244, 39);                 //房间名字
            lobbyTextRc = new Rect(69, 39, 244, 59);                //大厅名字
            // The same statistics grid as size type 2, shrunk to rows of 18 to 20 pixels, with the
            // split column at x 134.
            jbTextRc = new Rect(11, 82, 134, 100);                  //角币
            mlTextRc = new Rect(134, 82, 243, 100);                 //魅力
            djTextRc = new Rect(11, 100, 243, 120);                 //道具
            jfTextRc = new Rect(11, 120, 243, 140);                 //积分     
            winTextRc = new Rect(11, 147, 134, 166);                //赢场     
            tieTextRc = new Rect(11, 166, 134, 185);                //平场    
            lossTextRc = new Rect(134, 147, 243, 166);              //输场       
            escapeTextRc = new Rect(134, 166, 243, 185);            //逃场	  
            winSTextRc = new Rect(11, 185, 244, 204);               //胜率	  	
			
			
			
			
			propRc     = new RectF(0f, 0f, 250f, 150F);
			
		}
		else
		{   
        	fontSize = 13;                                          
            padding = 2;                                            
            lstFontSize  = 12;                                        
            infoFontSize = 12;                                        
                                                            		
            lstST  = 30;                                              
            lstSB  = 30;                                              
            lstMargin = 5;                                          
            rmRwHeight = 25;                                          
            deskMoveY  = 10;                                           
                                                               		
            lsListH     = 39;                                         
            lsRoomH     = 35;                                         
                                                           
                                                               		
            rcTxtRoom =    new Rect( 0, 5, 130, 30);                  
            logoRc = new android.graphics.Rect(5, 0, 87, 40);         
            alterFontSize = 10;
            
            sizeHeadInRoom = new android.graphics.Point(30, 30);    //房间里自己头像大小
            
            // The head rectangle is 32 by 33 pixels, just above the 30 by 30 head size.
            headrc = new Rect(14, 13, 46, 46);                      //房间里自己头像位置  
            btny = 179;												//名一个高度和底部线高度
            nameTextRc = new Rect(56, 13, 193, 33);                 //房间名字
            lobbyTextRc = new Rect(56, 33, 193, 49);                //大厅名字
            // The statistics grid shrinks again, to rows of about 18 pixels, with the split column
            // at x 107.
            jbTextRc = new Rect(9, 60, 107, 78);                    //角币
            mlTextRc = new Rect(107, 60, 192, 77);                   //魅力
            djTextRc = new Rect(9, 77, 192, 96);                   //道具
            jfTextRc = new Rect(9, 96, 192, 114);                   //积分     
            winTextRc = new Rect(9, 114, 107, 132);                 //赢场     
            tieTextRc = new Rect(9, 132, 107, 150);                 //平场    
            lossTextRc = new Rect(107, 114, 192, 132);                //输场       
            escapeTextRc = new Rect(107, 132, 192, 150);            //逃场	  
            winSTextRc = new Rect(9, 150, 192, 168);                //胜率	  	
			
            // The prop-zoom area is smaller here, 200 by 125, against 250 by 150 in the other two
            // branches.
            propRc     = new RectF(0f, 0f, 200f, 125F);
		}
		          
	}
}
