/*
 * Frame animation drawn as a view unit: frame i uses its own bitmap, its own pixel offset from the
 * unit's top-left and its own duration. InitData supplies those arrays and starts playback. Play
 * is then polled with the current time to step frames and decide when to stop, which happens after
 * one pass, never, or after a set number of loops.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import fendevo.CViewManager;
import fendevo.CViewUnit;
import fendevo.IActStop;

public class UtActionMorePic extends CViewUnit{
	private boolean bStart = false;
	private int layer = 0;
	private int nFrameCount = 13;
	private int nFrameW = 127;
	private int nFrameH = 131;
	private int[] nImageIndex = null;
	private int[][] ptOffset = null;
	private long[] dwFrameTime = null;
	private int nCurrentFrame = 0;
	private long nCurrentTime = 0;

	private Bitmap[] nbmps = null;
	private Paint paint = null;
	private boolean bRep = false;
	private int nCount = 0;
	private boolean bCount = false;
	
	public UtActionMorePic(Bitmap[]bmps,int frameCount ,int frameW,int frameH){
		nbmps = bmps;
		nFrameCount = frameCount;
		nFrameW = frameW;
		nFrameH = frameH;
		if(paint == null)
			paint = new Paint();
	}
	
	@Override
	protected int OnDraw( Canvas canvas,int x, int y,Rect rcInMyRect, Object reserved, Object context) {

		// A negative image index leaves that frame blank.
		if(nImageIndex[nCurrentFrame] >=0 && nbmps[nCurrentFrame] != null)
		{
			float nleft = GetRect().left + ptOffset[nCurrentFrame][0];
			float ntop = GetRect().top + ptOffset[nCurrentFrame][1];
			canvas.drawBitmap(nbmps[nCurrentFrame], nleft, ntop, paint);
		}
		return 0;
	}
	public void addStopListen(IActStop stop, int nid) {
	}
	public void SetCount(int n){
		// Used only when repeating is on, and stored as loops left minus one. SetCount(2) gives 1;
		// the first wrap makes 0 and the second makes -1, which sets alpha to zero and stops
		// playback.
		nCount = n-1;
		bCount = true;
		paint.setAlpha(255);
		
	}
	public void InitData(int _layer,int dskx, int dsky,int[] imgIndex,int[][] ptoffset,long[] frameTime)
	{
		LVChangeRect(dskx, dsky, dskx+nFrameW, dsky+nFrameH);
		layer = _layer;
		nCurrentTime = System.currentTimeMillis();
		ptOffset = ptoffset;
		nImageIndex = imgIndex;
		dwFrameTime = frameTime;
		nCurrentFrame = 0;
		bStart = true;
	}
	
	public void AttachImage(CViewManager viewm) {

		LVShow(1);
		AttachSelf(viewm, layer);
		LVRefresh();
	}
	public void setRep(boolean b){
		bRep = b;
	}
	/**
	 * Returns true while the animation is still running.
	 */
	public boolean IsStop(){//是否在播放中
		return bStart;
	}
	public int Play(long now ){
		if( !bStart )
			return 0;		
		if( !IsAttached() )
			return 0;		

		if (bRep){
			if( nCurrentFrame >= nFrameCount - 1 )
			{
				nCurrentFrame = 0;
				LVRefresh();
				if(bCount)
					nCount--;
				if(nCount == -1&&bCount){
					paint.setAlpha(0);
					bStart = false;
					LVRefresh();
				}				
			}
		}
		else{
			// A single pass stops once the frame reaches the second-to-last index.
			if( nCurrentFrame >= nFrameCount - 2 )
			{
				bStart = false;
				LVRefresh();
			}			
		}
		if( now - nCurrentTime>=dwFrameTime[nCurrentFrame])
		{
			if(nCount == -1&&bCount){
				paint.setAlpha(0);
				bStart = false;
				LVRefresh();
			}				
			nCurrentTime = now;
			nCurrentFrame++;
			LVRefresh(); 
		}
		return 1;
	}
}
