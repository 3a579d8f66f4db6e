/*
 * Builds a horizontal bar m_nSize pixels wide from three bitmaps chosen by a colour category: a
 * left cap m_nPrev wide, a middle made of one image per pixel column, and a right cap m_nNext
 * wide. setSize must be called before SetImage, and SetImage before AttachImage or LVMoveTo,
 * because those use the caps and middle images without null checks. The middle images are kept in
 * m_tab, indexed by their x offset, so m_nSize minus m_nNext must not exceed its 150 slots.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;

import dkgm.fsquare.constRes.gameResID;

public class CUserTab {
	
	private FSquareGame gMain = null;
	/**
	 * Indexed by x offset from the bar's left edge; only indices m_nPrev up to m_nSize - m_nNext -
	 * 1 are used.
	 */
	private fendevo.UtBsaeImg m_tab[] = new fendevo.UtBsaeImg[150];	
	private int m_nMaxSize = 150;
	private int m_nSize;
	private int m_nPrev;
	private int m_nNext;
	private fendevo.UtBsaeImg m_imgBefore=null;
	private fendevo.UtBsaeImg m_imgAfter = null;
	private int m_nLayer;
	
	public CUserTab(FSquareGame gv)
	{
		gMain = gv;
		InitData();
	}
	
	public void InitData()
	{
		m_nPrev = rectSquare.userTabPrev;
		m_nNext = rectSquare.userTabNext;
		// Entries below m_nPrev are never used, so clearing starts there.
		for ( int i = m_nPrev; i < m_nMaxSize; i++ )
		{
			m_tab[i] = null;
		}
		m_imgBefore = null;
		m_imgAfter = null;
		m_nLayer = 0;
	}
	public void setSize( int nSize )
	{
		m_nSize = nSize;
	}
	public void SetImage( int x, int y, byte bCate, int nSrcW, int nSrcH, int nLayer )
	{
		int nImg1 = -1;
		int nImg2 = -1;
		int nImg3 = -1;
		// Categories 3, 4, 2, 1, 7, 9 and 10 each pick a colour set, 11 and 12 reuse the sets of 9
		// and 10, and any other value leaves nImg1 at -1, so nothing is created.
		if ( bCate  == 3 )
		{
			nImg1 = gameResID.blue_1.ordinal();
			nImg2 = gameResID.blue_2.ordinal();
			nImg3 = gameResID.blue_3.ordinal();
		}
		else if ( bCate == 4  )
		{
			nImg1 = gameResID.red_1.ordinal();
			nImg2 = gameResID.red_2.ordinal();
			nImg3 = gameResID.red_3.ordinal();
		}
		else if ( bCate == 2)
		{
			nImg1 = gameResID.green_1.ordinal();
			nImg2 = gameResID.green_2.ordinal();
			nImg3 = gameResID.green_3.ordinal();
		}
		else if ( bCate == 1 )
		{
			nImg1 = gameResID.yellow_1.ordinal();
			nImg2 = gameResID.yellow_2.ordinal();
			nImg3 = gameResID.yellow_3.ordinal();
		}
		else if ( bCate == 7 )
		{
			nImg1 = gameResID.gray_1.ordinal();
			nImg2 = gameResID.gray_2.ordinal();
			nImg3 = gameResID.gray_3.ordinal();
		}
		else if ( bCate == 9 )
		{
			nImg1 = gameResID.gold_1.ordinal();
			nImg2 = gameResID.gold_2.ordinal();
			nImg3 = gameResID.gold_3.ordinal();
		}
		else if ( bCate == 10 )
		{
			nImg1 = gameResID.purple_1.ordinal();
			nImg2 = gameResID.purple_2.ordinal();
			nImg3 = gameResID.purple_3.ordinal();
		}
		else if ( bCate == 11 )
		{
			nImg1 = gameResID.gold_1.ordinal();
			nImg2 = gameResID.gold_2.ordinal();
			nImg3 = gameResID.gold_3.ordinal();
		}
		else if ( bCate == 12 )
		{
			nImg1 = gameResID.purple_1.ordinal();
			nImg2 = gameResID.purple_2.ordinal();
			nImg3 = gameResID.purple_3.ordinal();
		}
		if ( nImg1 != -1 )
		{
			Bitmap tmp1 = gMain.getBitmap(nImg1);
			Bitmap tmp2 = gMain.getBitmap(nImg2);
			Bitmap tmp3 = gMain.getBitmap(nImg3);
			m_nLayer = nLayer;
			
			// middle part: one column per pixel between the left and right caps
			for ( int i = m_nPrev; i < m_nSize- m_nNext; i++)
			{
				// Existing pieces are kept, so a repeat call with a new x or category does not
				// move or recolour them; a size of 100 with caps 5 wide creates pieces 5 to 94 at
				// x+5 to x+94.
				if ( m_tab[i] == null )
				{
					m_tab[i] = new fendevo.UtBsaeImg(tmp2);
					int nx = x + i;		int ny  = y;
					m_tab[i].SetImage(m_nLayer, nx, ny, nSrcW, nSrcH, 0, 0, nSrcW, nSrcH);
				}
			}
			if ( m_imgBefore == null )
			{
				m_imgBefore = new fendevo.UtBsaeImg(tmp1);
				// The left cap shows the first m_nPrev columns of its bitmap at x.
				m_imgBefore.SetImage(m_nLayer, x,y,m_nPrev, nSrcH,0,0,m_nPrev, nSrcH);
			}
			if ( m_imgAfter == null )
			{
				m_imgAfter = new fendevo.UtBsaeImg(tmp3);
				// The right cap starts where the middle ends, at x + m_nSize - m_nNext, which is x
				// + 95 with the numbers above.
				m_imgAfter.SetImage(m_nLayer, m_nSize+x-m_nNext, y, m_nNext, nSrcH, 0, 0, m_nNext, nSrcH);
			}
		}
	}
	public void SetLayer(int nLayer)
	{
		m_nLayer = nLayer;
	}
	public void AttachImage()
	{
		if ( gMain != null )
		{
			for ( int i = m_nPrev; i < m_nSize-m_nNext; i++ )
			{
				// Every middle slot must already be filled, since each piece is used without a
				// null check.
				m_tab[i].AttachImage(gMain.uiViewManager);
			}
			m_imgBefore.AttachImage(gMain.uiViewManager);
			m_imgAfter.AttachImage(gMain.uiViewManager);
		}
	}
	public void DetachImage( )
	{
		// Only attached images are detached and dropped; ones that were never attached stay in
		// place and are reused by the next SetImage.
		for ( int i = m_nPrev; i < m_nSize-m_nNext; i++ )
		{
			if ( m_tab[i]!= null )
			{
				if (m_tab[i].IsAttached() )
				{
					m_tab[i].DetchSelf();
					m_tab[i] = null;
				}
			}
		}
		if ( m_imgBefore != null )
		{
			if ( m_imgBefore.IsAttached())
			{
				m_imgBefore.DetchSelf();
				m_imgBefore = null;
			}
		}
		if ( m_imgAfter != null )
		{
			if ( m_imgAfter.IsAttached() )
			{
				m_imgAfter.DetchSelf();
				m_imgAfter = null;
			}
		}
	}
	public boolean IsAttached()
	{
		boolean isattached=false;
		// Only middle pieces are checked, so the caps do not count, and a bar with an empty middle
		// range reports false.
		for(int i = m_nPrev; i < m_nSize - m_nNext; i++ ) 
		{
			if ( m_tab[i] != null && m_tab[i].IsAttached() )
			{
				isattached = true;
				break;
			}
		}
		return isattached;
	}
	public void LVRefresh()
	{
		for ( int i = m_nPrev; i < m_nSize - m_nNext; i++ )
		{
			if ( m_tab[i] != null && m_tab[i].IsAttached() )
			{
				// Each attached middle piece gets LVShow(255) before its refresh; the caps are not
				// refreshed here.
				m_tab[i].LVShow(255);
				m_tab[i].LVRefresh();
			}
		}
	}
	public void LVMoveTo( int nx, int ny )
	{
		int nnx, nny;
		for ( int i = m_nPrev; i < m_nSize - m_nNext; i++ )
		{
			// Uses the same offsets as SetImage, so the bar keeps its shape at the new position.
			nnx = nx + i; nny = ny;
			if ( m_tab[i] != null )
				m_tab[i].LVMoveTo(nnx, nny);
		}
		m_imgBefore.LVMoveTo(nx, ny);
		m_imgAfter.LVMoveTo(nx + m_nSize - m_nNext, ny);
	}
}
