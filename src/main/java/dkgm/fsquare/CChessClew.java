/*
 * Builds animated edge markers for one player's pieces on a 5x5 board and keeps them running on
 * screen. SetBchess copies the board into a padded grid and records, for every cell holding 1,
 * each side that faces an empty cell. SetSpecific then turns each recorded side into a looping
 * nine-frame animation in the player's colour, attached to gMain's view manager and placed from
 * m_firstPt. Play advances the flagged animations each frame. The expected order is SetMyClient,
 * SetPoint and SetBchess, then SetSpecific, with Play called afterwards.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Point;

import fendevo.UtActionMorePic;

public class CChessClew {
	
	public FSquareGame gMain = null;	
	/**
	 * 0 after InitData and 1 to 4 after SetMyClient; SetSpecific uses it to choose the colour of
	 * the images.
	 */
	private int m_myColor;	
	/**
	 * One animation per cell and side, indexed [row][column][side]; null where that side has no
	 * marker.
	 */
	private UtActionMorePic[][][] m_spicfic;
	/**
	 * Side codes from SetBchess: k=0 holds 2 (top), k=1 holds 4 (bottom), k=2 holds 3 (left) and
	 * k=3 holds 5 (right); 0 means no marker.
	 */
	private byte[][][] m_bchess;
	/**
	 * Board with one extra ring of cells; SetBchess fills only the inner 5x5, so the ring stays 0.
	 */
	private byte[][] m_chess;
	/**
	 * Screen position of board cell (0,0) for this player, set by SetPoint.
	 */
	private Point m_firstPt; 
	/**
	 * Marks the slots Play should advance; SetSpecific sets them, and only InitData clears them.
	 */
	private boolean[][][] m_IsEndPlay;
	
	
	public CChessClew(){		
		m_spicfic = new UtActionMorePic[5][5][4];
		m_bchess = new byte[5][5][4];
		m_chess = new byte[7][7];
		m_firstPt = null;
		m_IsEndPlay = new boolean[5][5][4];
		// InitData resets m_myColor to 0, so SetMyClient must run after construction.
		InitData();
	}
	
	public void SetMyClient( FSquareGame gv, int bColor ) {
		gMain = gv;	
		// The +1 turns a 0-based colour into the switch cases 1 to 4 in SetSpecific; for example,
		// bColor 2 becomes 3 and selects the blue set.
		m_myColor = bColor+1;
	}

	/**
	 * Drops the animation references without detaching them; DeleteData is the method that
	 * detaches. It also resets the colour, so SetMyClient has to be called again afterwards.
	 */
	public void InitData() {
		m_myColor = 0;
		m_firstPt = new Point(0,0);
		for( int i=0; i<5; i++ ){
			for( int j=0; j<5; j++ ){
				for( int k=0; k<4; k++ ){
					m_bchess[i][j][k] = 0;
					m_IsEndPlay[i][j][k]=false;
					m_spicfic[i][j][k]=null;
				}
			}
		}
		for( int i=0; i<7; i++ ){
			for( int j=0; j<7; j++ ){
				m_chess[i][j] = 0;
			}
		}
	}
	
	/**
	 * Detaches each attached animation and empties its slot, leaving m_IsEndPlay unchanged; Play
	 * skips the null slots this leaves.
	 */
	public void DeleteData(){
		for( int i=0; i<5; i++ )
			for( int j=0; j<5; j++ ){
				for( int k=0; k<4; k++ ){	
					if( m_spicfic[i][j][k] != null ){
						if( m_spicfic[i][j][k].IsAttached() )
							m_spicfic[i][j][k].DetchSelf();					
						m_spicfic[i][j][k] = null;
					}
				}
			}
	}
	
	/**
	 * Ticks only the slots that are flagged, non-null and attached; bEnd is never changed, so the
	 * result is true in every case.
	 */
	public boolean Play( long now )
	{
		boolean bEnd = true;	
		for( int i=0; i<5; i++ ){
			for( int j=0; j<5; j++ ){
				for( int k=0; k<4; k++ ){
					if( m_IsEndPlay[i][j][k] ){
						if( m_spicfic[i][j][k] != null )
							if( m_spicfic[i][j][k].IsAttached() )
								m_spicfic[i][j][k].Play( now );	
					}
				}
			}
		}
		return bEnd;
	}
	
	public void SetPoint( int bX, int bY )
	{
		// Offsets the shared board origin by whole cells; for example, with chessGap 40, bX 2 and
		// bY 1 the origin moves 80 right and 40 down.
		Point pt = new Point( rectSquare.chessFirstPt.x+rectSquare.chessGap*bX,
							  rectSquare.chessFirstPt.y+rectSquare.chessGap*bY);
		m_firstPt = pt;
	}
	
	public void SetBchess( byte[][] bchess )
	{			
		// copy into a board padded by one empty cell on each side, so neighbour checks need no bounds tests
		for( int i=0; i<5; i++ ){
			for( int j=0; j<5; j++ ){
				m_chess[i+1][j+1] = bchess[i][j];
			}
		}
		// Earlier markers must be cleared because the loop below only writes markers and never
		// resets them.
		for( int i=0; i<5; i++ )
			for( int j=0; j<5; j++ ){
				for( int k=0; k<4; k++ ){
					m_bchess[i][j][k] = 0;
				}
			}
		for( int i=0; i<5; i++ ){
			for( int j=0; j<5; j++ ){
				// Only cells holding 1 get markers. A side is marked when the neighbour on that
				// side is 0, and that includes the padding ring, so a lone 1 in corner cell (0,0)
				// gets all four codes.
				if( m_chess[i+1][j+1] == 1 ){
					// ni and nj are padded indices: i+1 is this cell's padded row, so i+1-1 is the
					// row above it.
					int ni = i+1-1;
					if( m_chess[ni][j+1] == 0 )
						m_bchess[i][j][0] = 2;
					ni = i+1+1;
					if( m_chess[ni][j+1] == 0 )
						m_bchess[i][j][1] = 4;
					int nj = j+1-1;
					if( m_chess[i+1][nj] == 0 )
						m_bchess[i][j][2] = 3;
					nj = j+1+1;
					if( m_chess[i+1][nj] == 0 )
						m_bchess[i][j][3] = 5;
				}
			}
		}
	
	}
	
	
	/**
	 * Needs gMain from SetMyClient, m_bchess from SetBchess and m_firstPt from SetPoint to be set
	 * first.
	 */
	public void SetSpecific(  )
	{
		constRes.gameResID
						nimgId = null,
						nimgId1 = null,
						nimgId_s = null,
						nimgId_s1 = null;
		// A colour of 0, or any value outside 1 to 4, leaves all four image ids null.
		switch( m_myColor ){
			case 1 :  							
				nimgId = constRes.gameResID.yellow_h0;
				nimgId1 = constRes.gameResID.yellow_h8;	
				nimgId_s = constRes.gameResID.yellow_s0;
				nimgId_s1 = constRes.gameResID.yellow_s8;
	
				break;
			case 2 :
				nimgId = constRes.gameResID.green_h0;
				nimgId1 = constRes.gameResID.green_h8;
				nimgId_s = constRes.gameResID.green_s0;
				nimgId_s1 = constRes.gameResID.green_s8;
	
				break;
			case 3 :
				nimgId = constRes.gameResID.blue_h0;
				nimgId1 = constRes.gameResID.blue_h8;
				nimgId_s = constRes.gameResID.blue_s0;
				nimgId_s1 = constRes.gameResID.blue_s8;
	
				break;
			case 4 :
				nimgId = constRes.gameResID.red_h0;
				nimgId1 = constRes.gameResID.red_h8;
				nimgId_s = constRes.gameResID.red_s0;
				nimgId_s1 = constRes.gameResID.red_s8;				
		
				break;
			default:
				break;	
		}
		// Removes the current animations before rebuilding, so a second call does not leave the
		// old ones attached.
		this.DeleteData( );
		int[] nImageIndex;
 		for( int i=0; i<5; i++ )
			for( int j=0; j<5; j++ ){
				for( int k=0; k<4; k++ ){
					if( m_bchess[i][j][k] == 2 ){
						// Frame list for nine frames; entry 0 keeps its default 0, so the order
						// runs 0 to 8.
						nImageIndex = new int[9];
						nImageIndex[1]=1;
						nImageIndex[2]=2;
						nImageIndex[3]=3;
						nImageIndex[4]=4;
						nImageIndex[5]=5;
						nImageIndex[6]=6;
						nImageIndex[7]=7;
						nImageIndex[8]=8;
						// Top and bottom markers use the h image pair; left and right markers use
						// the s pair.
						Bitmap[] bmps = gMain.getBitmaps( 9, nimgId, nimgId1 );
						int nw = rectSquare.nClewGreenHWid;
						int nh = rectSquare.nClewGreenHHei;
						m_spicfic[i][j][k] = new UtActionMorePic( bmps, 9, nw, nh);	
					
						int nx = 0, ny = 0;
						// Each of the nine frames gets a duration of 100.
						m_spicfic[i][j][k].InitData(	constRes.LayerEnmu.UNIT_LAYER.ordinal(), 
											nx,ny,	nImageIndex,	
											rectSquare.nClewOffsetPt, 
											new long[]{100,100,100,100,100,100,100,100,100});	
						m_spicfic[i][j][k].LVShow(1);
						// Makes the nine-frame sequence repeat.
						m_spicfic[i][j][k].setRep( true );
	
						m_spicfic[i][j][k].AttachImage(gMain.uiViewManager);
													
						// x comes from column j and y from row i; with chessGap 40, cell (1,3)
						// sits 120 right and 40 down from m_firstPt.
						Point pt = new Point( m_firstPt.x+rectSquare.chessGap*j, m_firstPt.y+rectSquare.chessGap*i );
						m_spicfic[i][j][k].LVMoveTo( pt.x-rectSquare.nClewTopOffsetX, pt.y-rectSquare.nClewTopOffsetY);
						// Flags the slot so Play advances it.
						m_IsEndPlay[i][j][k]=true;		
           			}

					if(	m_bchess[i][j][k] == 3 ){
							nImageIndex = new int[9];
							nImageIndex[1]=1;
							nImageIndex[2]=2;
							nImageIndex[3]=3;
							nImageIndex[4]=4;
							nImageIndex[5]=5;
							nImageIndex[6]=6;
							nImageIndex[7]=7;
							nImageIndex[8]=8;
							Bitmap[] bmps = gMain.getBitmaps( 9, nimgId_s, nimgId_s1 );
							int nw = rectSquare.nClewGreenLeftSWid;
							int nh = rectSquare.nClewGreenLeftSHei;
							m_spicfic[i][j][k] = new UtActionMorePic( bmps, 9, nw, nh);	
										
							int nx = 0, ny = 0;
							m_spicfic[i][j][k].InitData(	constRes.LayerEnmu.UNIT_LAYER.ordinal(), 
										nx,ny,	nImageIndex,	
										rectSquare.nClewOffsetLeftSPt, 
										new long[]{100,100,100,100,100,100,100,100,100});	
							m_spicfic[i][j][k].LVShow(1);
							m_spicfic[i][j][k].setRep( true );
							
							m_spicfic[i][j][k].AttachImage(gMain.uiViewManager);
																						
							Point pt = new Point( m_firstPt.x+rectSquare.chessGap*j, m_firstPt.y+rectSquare.chessGap*i );
							m_spicfic[i][j][k].LVMoveTo( pt.x-rectSquare.nClewLeftOffsetX, pt.y-rectSquare.nClewLeftOffsetY);
						    m_IsEndPlay[i][j][k]=true;				
						}
					if(	m_bchess[i][j][k] == 4 ){
							nImageIndex = new int[9];
					
							nImageIndex[1]=1;
							nImageIndex[2]=2;
							nImageIndex[3]=3;
							nImageIndex[4]=4;
							nImageIndex[5]=5;
							nImageIndex[6]=6;
							nImageIndex[7]=7;
							nImageIndex[8]=8;
						
							Bitmap[] bmps = gMain.getBitmaps( 9, nimgId, nimgId1 );
							int nw = rectSquare.nClewGreenBottomHWid;
							int nh = rectSquare.nClewGreenBottomHHei;
							m_spicfic[i][j][k] = new UtActionMorePic( bmps, 9, nw, nh);	
										
							int nx = 0, ny = 0;
							m_spicfic[i][j][k].InitData(	constRes.LayerEnmu.UNIT_LAYER.ordinal(), 
										nx,ny,	nImageIndex,	
										rectSquare.nClewOffsetBottomHPt, 
										new long[]{100,100,100,100,100,100,100,100,100});	
							m_spicfic[i][j][k].LVShow(1);
							m_spicfic[i][j][k].setRep( true );
							
							m_spicfic[i][j][k].AttachImage(gMain.uiViewManager);
																						
							Point pt = new Point( m_firstPt.x+rectSquare.chessGap*j, m_firstPt.y+rectSquare.chessGap*i );
							// The bottom marker adds its y offset, and the right marker below adds
							// its x offset, while the top and left markers subtract theirs.
							m_spicfic[i][j][k].LVMoveTo( pt.x-rectSquare.nClewBottomOffsetX, pt.y+rectSquare.nClewBottomOffsetY);	
						    m_IsEndPlay[i][j][k]=true;			
					}

					if(	m_bchess[i][j][k] == 5 ){
							nImageIndex = new int[9];
							nImageIndex[1]=1;
							nImageIndex[2]=2;
							nImageIndex[3]=3;
							nImageIndex[4]=4;
							nImageIndex[5]=5;
							nImageIndex[6]=6;
							nImageIndex[7]=7;
							nImageIndex[8]=8;
							Bitmap[] bmps = gMain.getBitmaps( 9, nimgId_s, nimgId_s1 );
							int nw = rectSquare.nClewGreenRightSWid;
							int nh = rectSquare.nClewGreenRightSHei;
							m_spicfic[i][j][k] = new UtActionMorePic( bmps, 9, nw, nh);	
										
							int nx = 0, ny = 0;
							m_spicfic[i][j][k].InitData(	constRes.LayerEnmu.UNIT_LAYER.ordinal(), 
										nx,ny,	nImageIndex,	
										rectSquare.nClewOffsetRightSPt, 
										new long[]{100,100,100,100,100,100,100,100,100});	
							m_spicfic[i][j][k].LVShow(1);
							m_spicfic[i][j][k].setRep( true );
							
							m_spicfic[i][j][k].AttachImage(gMain.uiViewManager);
																						
							Point pt = new Point( m_firstPt.x+rectSquare.chessGap*j, m_firstPt.y+rectSquare.chessGap*i );
							m_spicfic[i][j][k].LVMoveTo( pt.x+rectSquare.nClewRightOffsetX, pt.y-rectSquare.nClewRightOffsetY);	
						    m_IsEndPlay[i][j][k]=true;			
					}
									
				}			
			}
	}
	
}
