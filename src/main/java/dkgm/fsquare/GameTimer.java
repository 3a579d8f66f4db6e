/*
 * Counts down a game timer and shows the remaining whole seconds as two digit images over a
 * background image on the game's view manager. SetTimer stores an absolute end time and shows the
 * images. Play or PlayPercent is then polled with the current time to update the digits, and
 * KillTimer hides everything and clears the state. The digits are cut from one strip bitmap, 15
 * pixels per digit.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;

public class GameTimer {    
	private FSquareGame gMain = null;
	public GameTimer() {
		gMain = null;
		m_nTimerID = 0;
		m_dwEndTime = 0;
	}
	public GameTimer(FSquareGame gv) {
		if(gv != null)
			gMain = gv;

		InitData();
		Bitmap tmp = gMain.getBitmap(constRes.gameResID.timeNum.ordinal());
		m_imageNum[0] = new fendevo.UtBsaeImg(tmp);
		m_imageNum[1] = new fendevo.UtBsaeImg(tmp);
		
		m_imageNum[0].SetImage(constRes.LayerEnmu.NUM_LAYER.ordinal(),-15,12,15,21,0,0,15,21);
		m_imageNum[1].SetImage(constRes.LayerEnmu.NUM_LAYER.ordinal(),-15,12,15,21,0,0,15,21);

		m_imageNum[0].AttachImage(gMain.uiViewManager);
		m_imageNum[1].AttachImage(gMain.uiViewManager);
		
		Bitmap tmpBack = gMain.getBitmap(constRes.gameResID.timer_back.ordinal());
		m_imageBack = new fendevo.UtBsaeImg(tmpBack);
		m_imageBack.SetImage(constRes.LayerEnmu.NUM_BG_LAYER.ordinal(),-20,14,34,30);
		m_imageBack.AttachImage(gMain.uiViewManager);
	}
	public void DetachNumImage(){
		if(m_imageNum[0].IsAttached()){
			m_imageNum[0].DetchSelf();
		}
		if(m_imageNum[1].IsAttached()){
			m_imageNum[1].DetchSelf();
		}
		if(m_imageBack.IsAttached()){
			m_imageBack.DetchSelf();
		}		
	}
	public void InitData(){
		m_dwEndTime = 0;
		m_nTimerID = 0;
		m_bShowTimer = false;
	}
	/**
	 * Returns 0 while hidden, 1 while time is left and -1 once the end time is reached. Returning
	 * -1 does not hide the timer, so the caller must call KillTimer.
	 */
	public int Play(long tick)// 播放中
	{
		if( !m_bShowTimer )//活动的
			return 0;
		
		if( m_dwEndTime > tick )
		{
			// Whole seconds left, truncated: 12,345 ms remaining gives 12.
			int nNum = (int)(m_dwEndTime - tick)/1000;
			if( m_nTimeNum != nNum)
				SetTimerNum(nNum);
			return 1;
		}
		else
		{
			return -1;
		}		
	}
	
	public int PlayPercent(long tick)
	{
		if( !m_bShowTimer )
			return 0;

		if( m_dwEndTime > tick )
		{
			int nNum = (int)(m_dwEndTime - tick)/1000;
			if( m_nTimeNum != nNum)
				SetTimerNum(nNum);
			return 1;
		}
		else
		{
			return -1;
		}		
	}
	
	public void SetTimer(int nTimerID)
	{
		long dwTime = 0;
		switch( nTimerID )
		{
		
		case ID_TIMER_READY	:
			dwTime = TIME_READY;
			SetPos( rectSquare.timerDx, rectSquare.timerDy);
			break;
		case ID_TIMER_PLAY:
			dwTime = TIME_PLAY;
			SetPos( rectSquare.timerDx, rectSquare.timerDy);
			break;
		}
		// An unknown ID gives zero duration and keeps the old position, so the next Play returns
		// -1.
		SetTimer( nTimerID, dwTime, System.currentTimeMillis() );	
	}
	
	public void KillTimer(){
		ShowTimer(false);
		m_nTimerID = 0;
		m_dwEndTime = 0;
		m_nTimeNum = 0;
	}
	public void SetTimer(int nTimerID, long dwOutTime, long dwNow ){
		// Shows the full duration first, e.g. 45,000 ms shows 45.
		SetTimerNum((int)(dwOutTime/1000));

		m_dwEndTime = dwNow + dwOutTime;
		
		m_nTimerID = nTimerID;
		ShowTimer(true);
	}	
	public void ShowTimer(boolean bShow){
		m_bShowTimer = bShow;
		if( m_bShowTimer ){
			m_imageNum[0].AttachImage(gMain.uiViewManager);
			m_imageNum[1].AttachImage(gMain.uiViewManager);
			m_imageBack.AttachImage(gMain.uiViewManager);
		}
		else{
			m_imageNum[0].DetchSelf();
			m_imageNum[1].DetchSelf();
			m_imageBack.DetchSelf();
		}
	}
	public void SetTimerNum(int nNum){
		// Values of 100 or more are ignored. Example: 37 moves the tens image to source x 45 and
		// the units image to source x 105.
		if(nNum <100 && m_nTimeNum != nNum){
			m_nTimeNum = nNum;
			int num1 = m_nTimeNum/10;
			m_imageNum[0].moveSrcTo(num1*15,0);
			
			int num2 = m_nTimeNum%10;
			m_imageNum[1].moveSrcTo(num2*15,0);

			// Each digit is detached if attached and then attached again, so both end up on the
			// view manager.
			if( m_imageNum[0].IsAttached() )
			    m_imageNum[0].DetchSelf();
			if( !m_imageNum[0].IsAttached() )
			    m_imageNum[0].AttachImage(gMain.uiViewManager);
			
			if( m_imageNum[1].IsAttached() )
			    m_imageNum[1].DetchSelf();
			if( !m_imageNum[1].IsAttached() )
			    m_imageNum[1].AttachImage(gMain.uiViewManager);
			
		}		
	}

	public void SetPos( int x,int y)
	{
		// Digits sit 15 and 30 pixels right of the point and 3 below it; the background starts 12
		// pixels right.
		m_imageNum[0].LVMoveTo(x + 15,y + 3);
		m_imageNum[1].LVMoveTo(x + 30,y + 3);
		
		m_imageBack.LVMoveTo(x + 12,y);
		
	}
	public boolean IsActive()
	{
		return m_bShowTimer;
	}
	public int GetTimerID(){ return m_nTimerID; }

	public int m_nTimeNum;
	public long m_dwEndTime;// 结束时间

	private int m_nTimerID;
	
	boolean m_bShowTimer;
	

	private fendevo.UtBsaeImg [] m_imageNum = new fendevo.UtBsaeImg[2]; 
	private fendevo.UtBsaeImg m_imageBack = null; 
	
	public static final int TIME_READY	= 40*1000;
	public static final int TIME_PLAY	= 45*1000;

	//显示时时钟
	public static final int ID_TIMER_READY	 = 101;

	//下棋时时钟
	public static final int ID_TIMER_PLAY = 102;
	

}
