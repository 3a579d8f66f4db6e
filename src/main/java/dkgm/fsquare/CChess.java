/*
 * Keeps a 5×5 grid of cell values and a matching 5×5 grid of images for drawing a block shape.
 * SetImage picks the bitmap for a category and lays the images out row by row at a fixed cell
 * size. Offset, move, LVMoveTo, LVRefresh and both attach calls use the images without a null
 * check, so SetImage must run first. The Updata methods turn or mirror a passed 5×5 shape into the
 * grid, then slide it so its first row and first column holding a 1 sit at the top-left corner.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;

import fendevo.UtBsaeImg;

public class CChess {
	private FSquareGame gMain=null;
	/**
	 * Category byte; SetCateChess keeps it below chess_max.
	 */
	byte m_chessCate;
	/**
	 * Cell values of the shape: nonzero cells are drawn, and the Updata scans treat only the value
	 * 1 as filled.
	 */
	byte[][] m_viwChess=new byte[5][5];
	/**
	 * Per-cell hide flags, copied in by SetIsHideChess and reset to false by InitData.
	 */
	boolean [][] m_IsHide=new boolean[5][5];
	int m_xOffset;
	int m_yOffset;
	int m_nLayer;
	/**
	 * Cell width and height from the last SetImage, reused by LVMoveTo to space the images.
	 */
	int m_nSrcW;
	int m_nSrcH;
	public UtBsaeImg [][] m_ChessImage=new UtBsaeImg[5][5];
	
	public CChess() {
	
	}
	public CChess(FSquareGame gv) {
		gMain = gv;
		InitData();
	}
	
	/**
	 * Copies the caller's flags element by element, so later changes to that array do not reach
	 * this object; the argument must be at least 5×5.
	 */
	public  void SetIsHideChess(boolean[][] ishide){
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++){
				m_IsHide[i][j]=ishide[i][j];
			}
		}
	}
	
	/**
	 * Clears the hide flags and zeroes layer, offsets, category and cell size; cell values and
	 * images are left as they are.
	 */
	public void InitData(){
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++){
				m_IsHide[i][j]=false;
			}
		}
		m_nLayer=0;
		m_xOffset=0;
		m_yOffset=0;
		m_chessCate=0;
		m_nSrcW=0;
		m_nSrcH=0;
	}
	
	public void SetCateChess(byte bCate) {
		// Categories at or past chess_max are ignored, and the previous category stays.
		if(bCate>=constRes.ChessCate.chess_max.ordinal()){
			return;
		}
		m_chessCate = bCate;
	}
	
	/**
	 * Copies element by element, so later changes to chessData do not alter this grid.
	 */
	public void SetViewChessData(byte[][] chessData){
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++){
				m_viwChess[i][j]=chessData[i][j];
			}
		}
	}
	
	/**
	 * 
	 * @param x	起始坐标
	 * @param y	起始坐标
	 * @param bChessCate 图的种类，必须是真实ID
	 * @param nSrcW		每一个图的宽度
	 * @param nSrcH		每一个图的高度
	 * @param nLayer	层次
	 */
	public void SetImage(int x, int y, byte bChessCate,int nSrcW,int nSrcH,int nLayer){
		// The cell size is stored before the category check, so an unknown category still changes
		// the spacing LVMoveTo uses.
		m_nSrcW = nSrcW;
		m_nSrcH = nSrcH;
		int bimg = -1;
		// Each category maps to one image resource; -1 marks a category with no image.
		if (bChessCate == constRes.ChessCate.handChessSelect.ordinal())
			bimg = constRes.gameResID.Chess_handSelect.ordinal();
		else if (bChessCate == constRes.ChessCate.handChessNoSelect.ordinal())
			bimg = constRes.gameResID.chess_handNoSelect.ordinal();
		else if (bChessCate == constRes.ChessCate.boradChessfront.ordinal())
			bimg = constRes.gameResID.Chess_boradfront.ordinal();
		else if (bChessCate == constRes.ChessCate.boardChessBack.ordinal())
			bimg = constRes.gameResID.Chess_boardBack.ordinal();
		else if (bChessCate == constRes.ChessCate.turnChess.ordinal())
			bimg = constRes.gameResID.Chess_turn.ordinal();
		else if (bChessCate == constRes.ChessCate.stoneChess.ordinal())
			bimg = constRes.gameResID.Chess_handStone.ordinal();


		// An unmatched category leaves the images and layer unchanged.
		if(bimg==-1)
		{
			return;
		}
		Bitmap tmp= gMain.getBitmap(bimg);
		m_nLayer=nLayer;
		for(int i=0;i<5;i++)
		{
			for(int j=0;j<5;j++)
				{
					int nx=0,ny=0;
					// Images are created on the first call; later calls give them the current bitmap.
					if(m_ChessImage[i][j]==null)
						m_ChessImage[i][j]=new UtBsaeImg(tmp);
					else
						m_ChessImage[i][j].setImg(tmp);
					// Cell (i, j) sits j widths right and i heights down: with x=10, nSrcW=20 and
					// j=2, nx is 50.
					nx=x+m_nSrcW*j;
					ny=y+m_nSrcH*i;
					int cx=rectSquare.chessCx;
					int cy=rectSquare.chessCy;
					// Board-front cells are drawn one pixel in from the cell corner at chessCx by
					// chessCy; other categories use the full source size.
					if (m_IsHide[i][j]) {
							if (bimg == constRes.gameResID.Chess_boradfront.ordinal())
								m_ChessImage[i][j].SetImage(m_nLayer,nx+1,ny+1,cx,cy,0,0,cx,cy);
							else
								m_ChessImage[i][j].SetImage(m_nLayer,nx,ny,nSrcW,nSrcH,0,0,m_nSrcW,m_nSrcH);
						}
						else {
							if (bimg == constRes.gameResID.Chess_boradfront.ordinal())
								m_ChessImage[i][j].SetImage(m_nLayer,nx+1,ny+1,cx,cy,0,0,cx,cy);
							else
								m_ChessImage[i][j].SetImage(m_nLayer,nx,ny,nSrcW,nSrcH,0,0,m_nSrcW,m_nSrcH);
						}
				}
		}
	}
	
	/**
	 * 为所有的图设置偏移
	 * @param x	偏移量
	 * @param y
	 */
	public void Offset(int x,int y){
		// Every image gets the same stored offset, and all 25 images must already exist.
		m_xOffset=x;
		m_yOffset=y;
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				m_ChessImage[i][j].SetOffset(x, y);
	}
	
	public void SetLayer(int nLayer){
		m_nLayer=nLayer;
	}
	
	/**
	 * Attaches only cells with a nonzero value; empty cells keep whatever state their image has.
	 */
	public void AttachImage(){
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				if(m_viwChess[i][j]!=0)
					m_ChessImage[i][j].AttachImage(gMain.uiViewManager);
	}
	
	/**
	 * Walks the first ny rows and nx columns: empty cells are detached, and filled cells are
	 * attached when bChess marks them and detached otherwise, each image being touched only if its
	 * state must change.
	 */
	public void AttachImage(int nx,int ny,boolean[][] bChess){
		if(nx>0||nx<=5||ny>0||ny<=5)
			for(int i=0;i<ny;i++)
				for(int j=0;j<nx;j++){
					if(m_viwChess[i][j]==0&&m_ChessImage[i][j].IsAttached())
							m_ChessImage[i][j].DetchSelf();
					if(m_viwChess[i][j]!=0)
						if(!bChess[i][j]){
							if(m_ChessImage[i][j].IsAttached())
								m_ChessImage[i][j].DetchSelf();
						}else{
							if(!m_ChessImage[i][j].IsAttached())
								m_ChessImage[i][j].AttachImage(gMain.uiViewManager);
						}
				}
	}
	
	public void DetachImage(){
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				if(m_ChessImage[i][j]!=null)
					if(m_ChessImage[i][j].IsAttached())
						m_ChessImage[i][j].DetchSelf();
	}
	/**
	 * Returns true as soon as any image is attached; the check after the inner loop ends the outer
	 * loop too. Null images count as not attached.
	 */
	boolean IsAttached(){
		boolean isattached=false;
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++){
				if(m_ChessImage[i][j]!=null)
					if(m_ChessImage[i][j].IsAttached()){
						isattached=true;
						break;
					}
			}
			if(isattached)
				break;
		}
		return isattached;
	}
	
	/**
	 * Only attached images are made fully opaque (255) and redrawn.
	 */
	public void LVRefresh(){
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				if(m_ChessImage[i][j].IsAttached())
				{
					m_ChessImage[i][j].LVShow(255);
					m_ChessImage[i][j].LVRefresh();
				}
	}
	
	/**
	 * Lays the images out again from (nx, ny) with the stored cell size: cell (1, 3) at 20×20
	 * lands at (nx+60, ny+20).
	 */
	public void LVMoveTo(int nx,int ny){
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
			{
				int nnx=nx+m_nSrcW*j;
				int nny=ny+m_nSrcH*i;
				m_ChessImage[i][j].LVMoveTo(nnx, nny);
				m_ChessImage[i][j].LVRefresh();
			}
	}
	
	/**
	 * Hands the same nx, ny to every image, detached ones included, and refreshes each.
	 */
	public void move(int nx,int ny){
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
			{
				m_ChessImage[i][j].LVMove(nx, ny);
				m_ChessImage[i][j].LVRefresh();
			}
	}
	
	/**
	 * 旋转矩阵，再把方块移到左上角
	 */
	void UpdataWidderChess(byte[][] m_viewChess)
	{
		// Quarter turn clockwise: result[i][k] takes source[4-k][i], so the top-right cell moves
		// to bottom-right. Building it in btemp first reads the whole source before the grid is
		// overwritten, which matters when the source is this grid.
		int ni=0,ntd=0;
		byte[][] btemp = new byte[5][5];
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				btemp[i][4-j]=m_viewChess[j][i];
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				m_viwChess[i][j]=btemp[i][j];
		
		// ni counts leading rows holding no 1: once any row has a 1, istr stays false for the rest
		// of the scan.
		boolean istr=true;
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++)
				if(m_viwChess[i][j]==1){
					istr=false;
					break;
				}
			if(istr)
				ni=i+1;
		}
//向左看后的集合，并不是一些情况都变化，向左，合并，并变换
		if(ni!=0)
			for(int i=0;i<5-ni;i++)
				for(int j=0;j<5;j++){
					// Shifts rows up by ni, zeroing each row copied from; with ni=2, rows 2–4 move
					// to rows 0–2 and rows 3–4 end as 0.
					m_viwChess[i][j]=m_viwChess[i+ni][j];
					m_viwChess[i+ni][j]=0;
				}
		// Same scan over columns: ntd counts leading columns holding no 1, and the loop below
		// shifts columns left by that many. An empty grid gives 5 for both counts, so nothing
		// moves.
		boolean istd=true;
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++)	
				if(m_viwChess[j][i]==1){
					istd=false;
					break;
				}
			if(istd)
				ntd=i+1;
		}
		
		if(ntd!=0)
			for(int i=0;i<5-ntd;i++)
				for(int j=0;j<5;j++)
				{
					m_viwChess[j][i]=m_viwChess[j][i+ntd];
					m_viwChess[j][i+ntd]=0;
				}
	}
	
	/**
	 * 向另一方向旋转矩阵，再把方块移到左上角
	 */
	void UpdataDeasilChess(byte[][] m_viewChess)
	{
		// Quarter turn counterclockwise: result[i][j] takes source[j][4-i], so the top-right cell
		// moves to top-left; the trim that follows matches UpdataWidderChess.
		int ni=0,ntd=0;
		byte[][] btemp = new byte[5][5];
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				btemp[i][j]=m_viewChess[j][4-i];
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				m_viwChess[i][j]=btemp[i][j];
		
		boolean istr=true;
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++)
				if(m_viwChess[i][j]==1){
					istr=false;
					break;
				}
			if(istr)
				ni=i+1;
		}
//向左看后的集合，并不是一些情况都变化，向左，合并，并变换
		if(ni!=0)
			for(int i=0;i<5-ni;i++)
				for(int j=0;j<5;j++){
					m_viwChess[i][j]=m_viwChess[i+ni][j];
					m_viwChess[i+ni][j]=0;
				}
		boolean istd=true;
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++)	
				if(m_viwChess[j][i]==1){
					istd=false;
					break;
				}
			if(istd)
				ntd=i+1;
		}
		
		if(ntd!=0)
			for(int i=0;i<5-ntd;i++)
				for(int j=0;j<5;j++)
				{
					m_viwChess[j][i]=m_viwChess[j][i+ntd];
					m_viwChess[j][i+ntd]=0;
				}
	}
	
	/**
	 * 左右翻转矩阵，再把方块移到左上角
	 */
	void UpdataLeftChess(byte[][] m_viewChess)
	{
		int ni=0,ntd=0,ntemp=0;
		byte[][] btemp = new byte[5][5];
		// Mirrors left to right: btemp[j][i] takes source[j][4-i], so columns 0 and 4 trade
		// places; the trim afterwards matches the turns.
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++){
				ntemp=btemp[j][i];
				btemp[j][i]=m_viewChess[j][4-i];
				m_viewChess[j][4-i]=(byte)ntemp;
			}
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				m_viwChess[i][j]=btemp[i][j];
		
		boolean istr=true;
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++)
				if(m_viwChess[i][j]==1){
					istr=false;
					break;
				}
			if(istr)
				ni=i+1;
		}
//向左看后的集合，并不是一些情况都变化，向左，合并，并变换
		if(ni!=0)
			for(int i=0;i<5-ni;i++)
				for(int j=0;j<5;j++){
					m_viwChess[i][j]=m_viwChess[i+ni][j];
					m_viwChess[i+ni][j]=0;
				}
		boolean istd=true;
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++)	
				if(m_viwChess[j][i]==1){
					istd=false;
					break;
				}
			if(istd)
				ntd=i+1;
		}
		
		if(ntd!=0)
			for(int i=0;i<5-ntd;i++)
				for(int j=0;j<5;j++)
				{
					m_viwChess[j][i]=m_viwChess[j][i+ntd];
					m_viwChess[j][i+ntd]=0;
				}
	}
	
	/**
	 * 左右翻转矩阵，再把方块移到左上角
	 */
	void UpdataRightChess(byte[][] m_viewChess)
	{
		int ni=0,ntd=0,ntemp=0;
		byte[][] btemp = new byte[5][5];
		// Uses the same left-right mirror and trim as UpdataLeftChess.
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++){
				ntemp=btemp[j][i];
				btemp[j][i]=m_viewChess[j][4-i];
				m_viewChess[j][4-i]=(byte)ntemp;
			}
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				m_viwChess[i][j]=btemp[i][j];
		
		boolean istr=true;
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++)
				if(m_viwChess[i][j]==1){
					istr=false;
					break;
				}
			if(istr)
				ni=i+1;
		}
//向左看后的集合，并不是一些情况都变化，向左，合并，并变换
		if(ni!=0)
			for(int i=0;i<5-ni;i++)
				for(int j=0;j<5;j++){
					m_viwChess[i][j]=m_viwChess[i+ni][j];
					m_viwChess[i+ni][j]=0;
				}
		boolean istd=true;
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++)	
				if(m_viwChess[j][i]==1){
					istd=false;
					break;
				}
			if(istd)
				ntd=i+1;
		}
		
		if(ntd!=0)
			for(int i=0;i<5-ntd;i++)
				for(int j=0;j<5;j++)
				{
					m_viwChess[j][i]=m_viwChess[j][i+ntd];
					m_viwChess[j][i+ntd]=0;
				}
	}

	/**
	 * 上下翻转矩阵，再把方块移到左上角
	 */
	void UpdataUpDownChess(byte[][] m_viewChess)
	{
		int ni=0,ntd=0,ntemp=0;
		byte[][] btemp = new byte[5][5];
		// Mirrors top to bottom: btemp[i][j] takes source[4-i][j], then empty leading rows and
		// columns are trimmed as above.
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++){
				ntemp=btemp[i][j];
				btemp[i][j]=m_viewChess[4-i][j];
				m_viewChess[4-i][j]=(byte)ntemp;
			}
		for(int i=0;i<5;i++)
			for(int j=0;j<5;j++)
				m_viwChess[i][j]=btemp[i][j];
		
		boolean istr=true;
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++)
				if(m_viwChess[i][j]==1){
					istr=false;
					break;
				}
			if(istr)
				ni=i+1;
		}
//向左看后的集合，并不是一些情况都变化，向左，合并，并变换
		if(ni!=0)
			for(int i=0;i<5-ni;i++)
				for(int j=0;j<5;j++){
					m_viwChess[i][j]=m_viwChess[i+ni][j];
					m_viwChess[i+ni][j]=0;
				}
		boolean istd=true;
		for(int i=0;i<5;i++){
			for(int j=0;j<5;j++)	
				if(m_viwChess[j][i]==1){
					istd=false;
					break;
				}
			if(istd)
				ntd=i+1;
		}
		
		if(ntd!=0)
			for(int i=0;i<5-ntd;i++)
				for(int j=0;j<5;j++)
				{
					m_viwChess[j][i]=m_viwChess[j][i+ntd];
					m_viwChess[j][i+ntd]=0;
				}
	}
}
