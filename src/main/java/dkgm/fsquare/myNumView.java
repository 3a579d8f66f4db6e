/*
 * Draws a number as digit glyphs cut from one bitmap strip of ten equal cells, centred in the
 * view's rectangle. It can also act as a countdown: startTimer sets a total, Play is polled with
 * the current time and lowers the total once per second, and the ITimer is told when it reaches
 * zero. updateNum splits the value into the two digits nN1 and nN2, and OnDraw reads them. The
 * same fields are shared by the display path and the timer path.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import fendevo.CViewManager;
import fendevo.CViewUnit;
import fendevo.ITimer;

public class myNumView extends CViewUnit{

	private Bitmap bmp = null;
	private Bitmap bmpBg = null;
	private int nNum = 0;
	private int nN1 = 0;
	private int nN2 = 0;
	private int nSrcW = 0;
	private int nSrcH = 0;
	private boolean nFram = false;
	private boolean bTimer = false;
	/**
	 * Time of the last countdown step, from System.currentTimeMillis(); Play compares its argument
	 * against it.
	 */
	private long nCurrentTime = 0;
	/**
	 * Seconds left in the countdown; Play never lets it go below -1.
	 */
	private int   btimeTotal = 30;
	private ITimer myTimer = null;
	private int layer = 0;
	private Rect rcSrc = null;
	public myNumView(Bitmap rsbmp)
	{
		bmp = rsbmp;
		// Each glyph cell is one tenth of the strip's width, so a 200-pixel-wide strip gives nSrcW
		// 20 and digit 3 sits at x 60..80.
		nSrcW = bmp.getWidth()/10;
		nSrcH = bmp.getHeight();
	}
	
	public void setFram(boolean b)
	{
		nFram = b;
	}
	
	public void setNum(int num,int _layer,int dsx,int dsy,int dsw,int dsh)
	{
		// The layer is only stored here; AttachImage uses it, so setNum must run before
		// AttachImage.
		layer = _layer;
		updateNum(num);
		rcSrc = new Rect(0,0,nSrcW,nSrcH);
		this.LVChangeRect(dsx, dsy, dsx+dsw, dsy+dsh);
	}

	public void updateNum(int num)
	{
		nNum = num;
		
		// A negative value keeps the old digits, but OnDraw draws nothing while nNum is negative.
		if(nNum<0) return;
		// Values 0..8 take this branch and 9 takes the next one; both give nN1 0 and nN2 equal to
		// the value.
		if(nNum<9)
		{
			nN2 = nNum;
			nN1 = 0;
		}
		else if(nNum<100)
		{
			// Tens and ones: 42 gives nN1 4 and nN2 2.
			nN2 = nNum%10;
			nN1 = nNum/10;
		}
		else if(nNum<999)
		{
			nN2 = 0;
			nN1 = 0;
		}
		else if(nNum<9999)
		{
			nN2 = 0;
			nN1 = 0;
		}
		else if(nNum<99999)
		{
			nN2 = 0;
			nN1 = 0;
		}
		else if(nNum <999999)
		{
			nN2 = nNum/100000;
			nN1 = 0;
		}
		else if(nNum<9999999)
		{
			int nNum_100000 =  nNum%1000000;
			nN2 = nNum_100000/100000;
			nN1 = nNum/1000000;
		}
	}

		
	public void AttachImage(CViewManager viewm)
	{
		this.LVShow(1);
		this.AttachSelf(viewm, layer);
		LVRefresh();
	}
	
	public void setTimeBg(Bitmap bg)
	{
		bmpBg = bg;
	}
	/**
	 * Clears nFram and records the start time, so the first decrement comes at least 1000 ms after
	 * this call.
	 */
	public void startTimer(int nTimerTotal,ITimer timer)
	{
		myTimer = timer;
		nFram = false;//边框
		btimeTotal = nTimerTotal;
		bTimer = true;
		nCurrentTime = System.currentTimeMillis();
	}
	
	public void stopTimer()
	{
		myTimer = null;
		bTimer = false;
		btimeTotal = 0;
		// Stopping also takes the view off its manager, so it must be attached again before it can
		// be drawn.
		this.DetchSelf();
	}
	public void Play(long now) {
		if(bTimer)
		{
			// The digits are refreshed on every poll from the remaining total, before any
			// decrement, so the number shown changes on the poll after each step.
			updateNum(btimeTotal);
			// Only one step is taken per call, however much time has passed; nCurrentTime moves to
			// now, not forward by 1000.
			if(now-nCurrentTime>=1000)
			{
				LVRefresh();
				nCurrentTime = now; 
				btimeTotal--; 
				if(btimeTotal<0)
				{
					btimeTotal = -1;
				}
				// Once the total is zero or less, every later step calls setTimerOut again. With
				// startTimer(3) the steps give 2, 1, 0 (notified with 0), then -1, which is
				// notified each second after that.
				if(btimeTotal<=0&&myTimer!=null)
				{
					myTimer.setTimerOut(btimeTotal);
				}
			}
		}
	}

	@Override
	protected int OnDraw(Canvas canvas, int x, int y, Rect rcInMyRect,
			Object reserved, Object context) {
		// Nothing is drawn while the value is negative, which includes a countdown sitting at -1.
		if(nNum<0||!IsAttached()) return 0;
		if(nFram)
		{
			Paint pt = new Paint();
			pt.setColor(Color.TRANSPARENT);
			pt.setAlpha(0);
			canvas.drawRect(GetRect(), pt);
		}
		if(bTimer&&bmpBg!=null)
		{
			// Centres the background on the view rectangle, offset by the draw origin. The
			// difference is halved in integer arithmetic before it is converted to float.
			float nx  = (GetRect().width()-bmpBg.getWidth())/2+x;
			float ny = (GetRect().height()-bmpBg.getHeight())/2+y;
			canvas.drawBitmap(bmpBg,nx,ny,null);
		}
		int mx = GetRect().centerX();
		int my = GetRect().centerY();
		// nN1 0 means one digit, centred on the rectangle's centre; otherwise two glyphs are
		// placed either side of the centre line.
		if(nN1==0)
		{
			Rect src2 = new Rect(nN2*nSrcW,0,(nN2+1)*nSrcW,nSrcH);
			Rect dsk2 = new Rect(mx-nSrcW/2,my-nSrcH/2,nSrcW/2+mx,nSrcH/2+my);
			canvas.drawBitmap(bmp, src2, dsk2, null);
			
			Rect src1 = new Rect(0,0,1,1);
			Rect dsk1 = new Rect(mx-nSrcW,my-nSrcH/2,mx,
					nSrcH/2+my);
			canvas.drawBitmap(bmp, src1, dsk1, null);
		}
		else
		{
			Rect src1 = new Rect((nN1)*nSrcW,0,(nN1+1)*nSrcW,nSrcH);
			Rect dsk1 = new Rect(mx-nSrcW,my-nSrcH/2,mx,nSrcH/2+my);
			canvas.drawBitmap(bmp, src1, dsk1, null);
			
			Rect src2 = new Rect(nN2*nSrcW,0,(nN2+1)*nSrcW,nSrcH);
			Rect dsk2 = new Rect(mx,my-nSrcH/2,nSrcW+mx,nSrcH/2+my);
			canvas.drawBitmap(bmp, src2, dsk2, null);
		}
		return 0;
	}

}
