/*
 * Builds one looping six-frame animation for each filled cell of a 5×5 shape, in the colour tied
 * to the player's seat, and places them on the board grid. SetMyClient must follow InitData, which
 * resets the colour to 0. SetPoint should run before SetSpecific, which positions frames from that
 * start point. Play then advances the flagged animations.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Point;

import fendevo.UtActionMorePic;

public class CChessAct {
	private UtActionMorePic[][] m_spicfic=new UtActionMorePic[5][5];
	FSquareGame gMain=null;
	byte [][] m_bchess=new byte[5][5];
	int m_myColor=0;			//我是什么颜色，与座位号有关系
	Point m_firstPt;			//方块的开始点，具体看rectSquare
	boolean[][] m_IsEndPlay=new boolean[5][5];
	
	public CChessAct() {
		m_myColor=0;
		m_firstPt=null;
		InitData();
	}
	public void SetMyClient(FSquareGame gv ,int nColor){
		assert(nColor<4);
		assert(gv!=null);
		gMain = gv;
		// Seat 0 becomes colour 1, so 0 can mean no colour set.
		m_myColor=nColor+1;		//由于nColor是从0开始，所以对应到颜色
	}

	public void InitData(){
		m_myColor=0;
		m_firstPt=new Point(0, 0);
		for(int i=0;i<5;i++)
		{
			for(int j=0;j<5;j++)
			{
				m_IsEndPlay[i][j]=false;
				m_spicfic[i][j]=null;
				m_bchess[i][j]=0;
			}
		}
	}
	
	public void DeleteData(){
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
			{
				if (m_spicfic[i][j]!=null)
				{
					if(m_spicfic[i][j].IsAttached())
						m_spicfic[i][j].DetchSelf();
					m_spicfic[i][j]=null;
				}
			}
	}
	
	public boolean Play(long now){
		boolean playEnd=true;
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				if(m_IsEndPlay[i][j])
					if(m_spicfic[i][j]!=null)
						if(m_spicfic[i][j].IsAttached())
							m_spicfic[i][j].Play(now);
		return playEnd;
	}
	
	/**
	 * 设置开始座标，根据在坐标数组中的位置而定
	 * @param bx
	 * @param by
	 */
	public void SetPoint(int bx,int by){
		// The start point is chessFirstPt plus chessGap per grid step: bx=2 gives chessFirstPt.x +
		// 2*chessGap.
		Point pt=new Point(rectSquare.chessFirstPt.x+rectSquare.chessGap*bx, rectSquare.chessFirstPt.y+rectSquare.chessGap*by);
		m_firstPt=pt;
	}
	public void SetBchess(byte[][] bchess){
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				m_bchess[i][j]=bchess[i][j];
	}
	
	/**
	 * 为矩阵中每个方块创建本颜色的动画
	 */
	public void SetSpecific(					){
		assert(gMain!=null);
		assert(m_myColor!=0);
		constRes.gameResID nimgId=null,nimgId1=null;
		switch(m_myColor)
		{
		case 1:
			nimgId=constRes.gameResID.yellow_act0;
			nimgId1=constRes.gameResID.yellow_act5;
			break;
		case 2:
			nimgId=constRes.gameResID.green_act0;
			nimgId1=constRes.gameResID.green_act5;
			break;
		case 3:
			nimgId=constRes.gameResID.blue_act0;
			nimgId1=constRes.gameResID.blue_act5;
			break;
		case 4:
			nimgId=constRes.gameResID.red_act0;
			nimgId1=constRes.gameResID.red_act5;
			break;
		}
		// Earlier animations are detached and dropped first, so repeated calls do not stack them.
		DeleteData();
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				if(m_bchess[i][j]==1)
				{
					// Only cells with value 1 get an animation; each shows frames 0–5 for 100 ms
					// apiece and repeats.
					int nImageIndex[]={0,1,2,3,4,5};
					Bitmap[] bmps=gMain.getBitmaps(6, nimgId, nimgId1);
					int nw=rectSquare.nActRedWid,nh=rectSquare.nActRedHei;
					m_spicfic[i][j]=new UtActionMorePic(bmps, 6, nw, nh);
					
					int nx=0,ny=0;
					m_spicfic[i][j].InitData(constRes.LayerEnmu.UNIT_LAYER.ordinal(),nx,ny,nImageIndex,rectSquare.nActRedOffsetPt,new long[]{100,100,100,100,100,100});
					m_spicfic[i][j].LVShow(1);
					m_spicfic[i][j].setRep(true);
					m_spicfic[i][j].AttachImage(gMain.uiViewManager);
					// Cell (i, j) sits j gaps right and i gaps down from the start point, and the
					// frame is drawn 4 pixels up and left of it.
					Point pt=new Point(m_firstPt.x+rectSquare.chessGap*j,m_firstPt.y+rectSquare.chessGap*i);
					if(m_spicfic[i][j]!=null)
						m_spicfic[i][j].LVMoveTo(pt.x-4, pt.y-4);
					m_IsEndPlay[i][j]=true;
				}
	}
}
