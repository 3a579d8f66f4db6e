/*
 * Drives an on-screen seconds countdown drawn as two digit images and a percent-sign image, all
 * cut from one strip bitmap of 27-pixel cells. SetTimer stores an end time and shows the images,
 * and Play or PlayPercent is then called with the current time to refresh the digits and report
 * whether time remains. KillTimer hides the images and resets the state. InitImage must run before
 * any method that touches the images, because they stay null until then.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;

import dkgm.fsquare.constRes.LayerEnmu;
import dkgm.fsquare.constRes.gameResID;
import dkgm.fsquare.constRes.sndId;

public class CTimer {
	public static final int TIME_READY = 40000;	// 等待时间40秒
	/**
	 * One millisecond, so the play timer shows 0 and is over on the first tick at least 1 ms
	 * later.
	 */
	public static final int TIME_PLAY= 1;
	
	public static final int ID_TIMER_READY = 101;
	public static final int ID_TIMER_PLAY = 102;
	private FSquareGame gMain=null;
	private fendevo.UtBsaeImg[] m_imageNum = new fendevo.UtBsaeImg[2];
	private fendevo.UtBsaeImg m_imagePercent = null;
	

	public long m_dwEndTime;
	private int m_nTimerID;
	public int m_nTimeNum;
	boolean m_bShowTimer;
	
	/**
	 * Leaves gMain and the images null, so only the time fields can be used.
	 */
	public CTimer()
	{
		m_dwEndTime = 0;
		m_nTimerID = 0;
	}	
	public CTimer( FSquareGame gv )
	{
		if ( gv != null ) gMain = gv;
		InitData();
	}
	public void InitImage()
	{
		Bitmap tmp = gMain.getBitmap(gameResID.percentImg.ordinal());
		m_imageNum[0] = new fendevo.UtBsaeImg(tmp);
		m_imageNum[1] = new fendevo.UtBsaeImg(tmp);
		m_imagePercent= new fendevo.UtBsaeImg(tmp);
		// Digits sit in consecutive 27-pixel cells starting at source x 0, so both begin by
		// showing 0; the percent sign is read from source x 270.
		m_imageNum[0].SetImage(LayerEnmu.NUM_LAYER.ordinal(), 10, 10, 27, 26, 0, 0, 27,26);
		m_imageNum[1].SetImage(LayerEnmu.NUM_LAYER.ordinal(), 37, 10, 27, 26, 0, 0, 27,26);
		m_imagePercent.SetImage(LayerEnmu.NUM_LAYER.ordinal(), 65, 10, 27, 26, 270, 0, 27,26);
		m_imageNum[0].AttachImage(gMain.manLoad);
		m_imageNum[1].AttachImage(gMain.manLoad);
		m_imagePercent.AttachImage(gMain.manLoad);
		
	}
	/**
	 * The percent sign stays attached.
	 */
	public void DetachNumImage()
	{
		if ( m_imageNum[0].IsAttached() ) m_imageNum[0].DetchSelf();
		if ( m_imageNum[1].IsAttached() ) m_imageNum[1].DetchSelf();
	}
	public void InitData()
	{
		
		m_dwEndTime = 0;
		m_nTimerID = 0;
		m_bShowTimer = false;
	}
	
	
	/**
	 * Returns 0 when hidden, 1 while time remains and -1 once the end time is reached.
	 */
	public int Play( long tick )
	{
		if ( !m_bShowTimer )
			return 0;
		if ( m_dwEndTime > tick  )
		{
			// Whole seconds left, truncated: 4500 ms remaining gives 4, and the last 999 ms give
			// 0.
			int nNum = (int)( m_dwEndTime-tick)/1000;
			if ( m_nTimeNum != nNum )
			{
				SetTimerNum( nNum );
				sndId sid = null;
				// A countdown sound plays only when the shown second changes to a value from 5
				// down to 0.
				if ( nNum <= 5)
				{
					switch ( nNum )
					{
						case 5: sid = sndId.sndr5; break;
						case 4: sid = sndId.sndr4; break;
						case 3: sid = sndId.sndr3; break;
						case 2: sid = sndId.sndr2; break;
						case 1: sid = sndId.sndr1; break;
						case 0: sid = sndId.sndr0; break;
					}
					gMain.GetSound(sid);
				}
			}
			return 1;
		}
		
		
	
		return -1;
	}
	public int PlayPercent( long tick )
	{
		if ( !m_bShowTimer )
			return 0;
		if ( m_dwEndTime > tick  )
		{
			int nNum = (int)( m_dwEndTime - tick)/1000;
			if ( m_nTimeNum != nNum )
			{
				SetTimerNum( nNum );
			}
			return 1;
		}
		return -1;
	}

	public void SetTimer(int nTimerID)
	{
		int nOutTime = 0;
		switch( nTimerID )
		{
			case ID_TIMER_READY: nOutTime = TIME_READY;
				SetPos(rectSquare.percentDx, rectSquare.percentDy);
				break;
			case ID_TIMER_PLAY: nOutTime = TIME_PLAY; 
				SetPos(rectSquare.percentDx, rectSquare.percentDy);
				break;
		}
		// An unknown ID leaves nOutTime at 0, so the end time equals the current time and a later
		// Play returns -1.
		SetTimer( nTimerID, nOutTime, System.currentTimeMillis() );
	}

	public void KillTimer()
	{
		ShowTimer(false);
		m_nTimerID = 0;
		m_dwEndTime = 0;
		m_nTimeNum = 0;
	}
	
	public void SetTimer( int nTimerID, long dwOutTime, long dwNow )
	{		
		// Shows the starting second count before the end time is stored.
		SetTimerNum((int)(dwOutTime/1000) );
		m_dwEndTime = dwNow + dwOutTime;
		m_nTimerID = nTimerID;
        ShowTimer(true);
	}
	public void ShowTimer(boolean bShow)
	{	
		m_bShowTimer = bShow;
		if ( m_bShowTimer )
		{
			m_imagePercent.AttachImage(gMain.manLoad);
			m_imageNum[0].AttachImage(gMain.manLoad);
			m_imageNum[1].AttachImage(gMain.manLoad);
		}
		else
		{
			m_imagePercent.DetchSelf();
			m_imageNum[0].DetchSelf();
			m_imageNum[1].DetchSelf();
		}
	}
	public void SetTimerNum( int nNum )
	{
		// Values of 100 or more cannot fit in two digits and are ignored, as are repeats of the
		// current value.
		if ( nNum >= 100 || m_nTimeNum == nNum )
			return ;
		m_nTimeNum = nNum;		// 保存值
		// Tens and ones each pick a 27-pixel cell: 37 moves the first digit's source to x 81 and
		// the second digit's source to x 189.
		int num = m_nTimeNum /10;
		m_imageNum[0].moveSrcTo(num*27, 0);
		num = m_nTimeNum%10;
		m_imageNum[1].moveSrcTo(num*27,0);
		// Each digit is detached and then attached again after its source moves.
		if ( m_imageNum[0].IsAttached() )
			m_imageNum[0].DetchSelf();
		if ( !m_imageNum[0].IsAttached() )
			m_imageNum[0].AttachImage(gMain.manLoad);
		if ( m_imageNum[1].IsAttached() )
			m_imageNum[1].DetchSelf();
		if ( !m_imageNum[1].IsAttached() )
			m_imageNum[1].AttachImage(gMain.manLoad);
	} 
	public void SetPos( int x, int y )
	{
		// Digits and the percent sign sit 27 pixels apart, starting 27 pixels right of x and 12
		// pixels below y.
		m_imageNum[0].LVMoveTo(x+27, y+12);
		m_imageNum[1].LVMoveTo(x+54, y+12);
		m_imagePercent.LVMoveTo(x+81, y+12);
	}
	
	public boolean IsActive()
	{
		return m_bShowTimer;
	}
	public int GetTimerID()
	{
		return m_nTimerID;
	}
}
