/*
 * Plays a frame animation from a bitmap strip of equal-width frames placed side by side. After
 * SetAni and AttachImage, each Play call with the current time in milliseconds steps to the next
 * frame once 60 ms have passed since the last step, and OnDraw copies that frame's slice into the
 * unit's rect.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class CBaseAni extends CViewUnit {
	private int nFramTotal = 0;
	private int nCurrentFram = 0;
	private long nCurrentTime = 0;
	private long nLngTimer = 60;
	private Bitmap bmp = null;
	private boolean isEnd = false;
	private boolean bRun = true;
	private int nSrcW = 0;
	private int nSrcH = 0;
	private Rect rcSrc = null;
	private int layer = 0;
	public CBaseAni(Bitmap _bmp) {
		bmp = _bmp;
	}
	public void SetAni(int _layer,int frameTotal,int dskx,int dsky,int dskw,int dskh){
		nFramTotal = frameTotal;
		layer = _layer;
		LVChangeRect(dskx,dsky, dskx + dskw, dsky + dskh);
		// Example: a 600-pixel strip with 6 frames gives 100-pixel frames, so frame 3 is read from
		// x 300 to 400.
		nSrcW = bmp.getWidth() / frameTotal;
		nSrcH = bmp.getHeight();
		rcSrc = new Rect(0,0,nSrcW,nSrcH);
		isEnd = false;
		nCurrentTime = System.currentTimeMillis();
	}
	public void AttachImage(CViewManager viewm){
		LVRefresh();
		LVShow(1);
		AttachSelf(viewm, layer);
	}
	/**
	 * Passing false makes the next Play call mark the animation ended instead of advancing.
	 */
	public void setRunReplace(boolean b){
		bRun = b;		
	}
	public boolean getIsEnd(){
		return isEnd;
	}
	public void Play(long now){
		if(isEnd)return;
		if(bRun){
			if(nCurrentFram > nFramTotal - 1){nCurrentFram = 0;LVRefresh();}
			if((now - nCurrentTime) >= nLngTimer ){
				nCurrentFram ++;
				int nx = nCurrentFram*nSrcW;
				int ny = rcSrc.top;
				rcSrc.set(nx, ny, nx + nSrcW, ny + nSrcH);
				nCurrentTime = now;
				LVRefresh();
			}
		}else isEnd = true;
	}
	@Override
	protected int OnDraw(Canvas canvas, int x,
			int y, Rect rcInMyRect, Object reserved, Object context) {
		Rect rcdst =new Rect(x,y,x+ this.GetRect().width(),y + this.GetRect().height());
		if(bmp != null){
			canvas.drawBitmap(bmp, rcSrc, rcdst,null);
		}
		return 0;
	}

}
