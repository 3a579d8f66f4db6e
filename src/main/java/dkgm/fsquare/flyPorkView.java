/*
 * Animates one bitmap frame flying in a straight line from a start point to an end point over a
 * given number of milliseconds, fading as it goes, on a CViewManager layer. Calls go in this
 * order: setImg (points, layer, duration, velocity, paint), AttachImage, setPork to start the
 * clock, then Play(now) once per frame. setPork reads ptB and paint, and AttachImage reads layer,
 * so setImg has to come first. OnDraw draws only while a flight is running.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import fendevo.CViewManager;
import fendevo.CViewUnit;

public class flyPorkView extends CViewUnit{
	private Point ptB=null;
	private Point ptE=null;
	private Bitmap bmp=null;
	private int nw=0;
	private int nh=0;
	private long nLngTime=0;
	private long nCurrentTime=0;
	private float vx=0.0f;
	private float vy=0.0f;
	private boolean bStart=false;
	private RectF myRect= null;
	private int layer=0;
	private Rect rcSrc=null;
	private Paint paint = null;
	public flyPorkView(Bitmap bp,int nSrcW,int nSrcH){
		myRect = new RectF();
		bmp=bp;
		nw=nSrcW;
		nh=nSrcH;
		rcSrc=new Rect(0,0, nw, nh);
	}
	public RectF getMyRect(){
		return myRect;
	}
	public void AttachImage(CViewManager uiViewManager){
		LVShow( 1 );
		AttachSelf(uiViewManager, layer);
		this.LVRefresh();
	}
	public void setImg(int laye,Point pt1,Point pt2,long nlngT){
		nCurrentTime=System.currentTimeMillis();
		nLngTime=nlngT;
		ptB=pt1;
		ptE=pt2;
		layer=laye;
		this.LVChangeRect(ptB.x, ptB.y, ptB.x+nw, ptB.y+nh);
		myRect.set(ptB.x, ptB.y, ptB.x+nw, ptB.y+nh);
		getXYV();
		if(paint == null)
			paint = new Paint();
		paint.setAlpha(255);
	}
	public void setPork(int nId)
	{
		nCurrentTime=System.currentTimeMillis();
		Point ptt=new Point();
		ptt.y=0;
		ptt.x=this.GetRect().width()*nId;
		this.LVChangeRect(ptB.x, ptB.y, ptB.x+nw, ptB.y+nh);
		myRect.set(ptB.x, ptB.y, ptB.x+nw, ptB.y+nh);
		paint.setAlpha(255);
		bStart=true;
	}
	public void moveSrcTo(int x,int y)
	{
		// Picks which nw by nh area of the bitmap is drawn.
		rcSrc.offsetTo(x, y);
		LVRefresh();
	}
	// velocity in pixels per millisecond from start to end point
	private void getXYV(){
		// e.g. from (0,0) to (300,150) over 600 ms gives vx 0.5 and vy 0.25; the duration must be
		// above zero.
		vx=(ptE.x-ptB.x)/(nLngTime*1.0f);
		vy=(ptE.y-ptB.y)/(nLngTime*1.0f);
	}
	/**
	 * Returns true while a flight is running, and false before setPork and after the flight ends.
	 */
	public boolean IsStop(){
		return bStart;
	}
	public void Play(long now){
		if(!bStart)return;
		long lng=now-nCurrentTime;
		// The clamp keeps the final step at ptE; the end check below ends the flight once the duration has elapsed.
		if(lng>nLngTime) lng=nLngTime;
		float dx=vx*lng+ptB.x;
		float dy=vy*lng+ptB.y;
		this.LVMoveTo((int)dx, (int)dy);
		myRect.offsetTo(dx, dy);
		// In the 600 ms example, alpha stays 255 up to 200 ms, is 145 up to 400 ms, and 80 after
		// that.
		if(lng>nLngTime*2/3){
			paint.setAlpha(80);
		}else if(lng>nLngTime/3){
			paint.setAlpha(145);
		}
		if(lng>=nLngTime)
		{
			// At the end the unit returns to the start point and becomes invisible, so setPork can
			// restart it.
			this.LVChangeRect(ptB.x, ptB.y, ptB.x+nw, ptB.y+nh);
			bStart=false;
			nCurrentTime=now;
			paint.setAlpha(0);
		}
	}
	@Override
	protected int OnDraw(Canvas canvas, int x, int y, Rect rcInMyRect, Object reserved,
			Object context) {
		if (!IsAttached() || !bStart) return 0;
		canvas.drawBitmap(bmp, rcSrc , this.GetRect(), paint);
		return 0;
	}
}
