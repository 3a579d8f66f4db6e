/*
 * Draws a number of up to three digits, centred in the unit's rectangle, from a strip bitmap of
 * ten equal columns where column d holds digit d. It can also run the number as a once-a-second
 * countdown. setNum stores the layer, splits the number into digits and sets the rectangle, and it
 * must run before AttachImage uses that layer. After startTimer, Play must be called repeatedly
 * with the current time, and setTimerOut receives this view's id when the count runs out.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class numView extends CViewUnit {
	private Bitmap bmp=null;
	private Bitmap bmpBg=null;
	private int nNum=0;
	private int nN1=0;
	private int nN2=0;
	private int nN3=0;
	
	private int nSrcW=0;
	private int nSrcH=0;
	
	private boolean nFram=false;
	private boolean bTimer=false;
	private long nCurrentTime=0;
	private int btimeTotal=30;
	private ITimer myTimer=null;
	private int nId=0;
	private int layer=0;
	private Rect rcSrc=null;
	
	public numView(Bitmap rsbmp){
		bmp=rsbmp;
		nSrcW=bmp.getWidth()/10;
		nSrcH=bmp.getHeight();
	} 
	
	public void setId(int id){
		nId=id;
	}
	
	public void setFram(boolean b){
		nFram=b;
	}
	
	public void setNum(int num,int _layer,int dsx,int dsy,int dsw,int dsh){
		layer=_layer;
		updateNum(num);
		rcSrc=new Rect(0,0,nSrcW,nSrcH);
		LVChangeRect(dsx, dsy,dsx+dsw,dsy+dsh);
	}
	
	public  void updateNum(int num) {
		nNum=num;
		
		// Negative numbers store only nNum, and OnDraw then draws nothing. Example: 257 splits
		// into 2, 5 and 7, and 42 into 4 and 2.
		if (nNum>=0)
		{
			if (nNum<=9)
			{
			nN1=nNum;
			}else
			if (nNum<=99)
			{
				nN1=nNum/10;
				nN2=nNum%10;
			}else
			{
				nN1=nNum/100;
				int ntemp=nNum%100;
				nN2=ntemp/10;
				nN3=ntemp%10;
			}	
		}
	}
	
	public void AttachImage(CViewManager viewm){
			LVShow(1);
			AttachSelf(viewm,layer);
			LVRefresh();
	}
	
	public void setTimeBg(Bitmap bg){
		bmpBg=bg;
	}
	
	public void startTimer(int nTimerTotal,ITimer timer){
		myTimer=timer;
		nFram=false;
		btimeTotal=nTimerTotal;
		bTimer=true;
		nCurrentTime=System.currentTimeMillis();
	}
	
	public void stopTimer(){
		myTimer=null;
		bTimer=false;
		btimeTotal=0;
		DetchSelf();
	}
	
	public void Play(long now){
		if (bTimer)
		{
			// The digits are taken from btimeTotal before this call's decrement, so a new count
			// appears on the next call.
			updateNum(btimeTotal);
			if (now-nCurrentTime>=1000)
			{
				LVRefresh();
				nCurrentTime=now;
				btimeTotal--;
				// Starting from 30, the count reaches -1 on the 31st tick and is held there.
				// setTimerOut therefore fires on that tick and on every later tick until stopTimer
				// clears bTimer.
				if (btimeTotal<0) btimeTotal=-1;
				if (btimeTotal<=-1 && myTimer!=null)
					myTimer.setTimerOut(nId);
			}
		}
	}
	
	@Override 
	protected int OnDraw(Canvas canvas,int x,int y, Rect rcInMyRect,
			Object appHandle,Object reserved) {
		if (nNum<0) return 0;
		if (IsAttached())
		{
			if (nFram)
			{
				Paint pt=new Paint();
				pt.setColor(Color.WHITE);
				pt.setAlpha(90);
				canvas.drawRect(GetRect(), pt);
			}
			
			if (bTimer )
				if (bmpBg!=null)
				{
					// The timer background is centred in the rectangle, offset by the x and y
					// passed in.
					float nx=(GetRect().width()-bmpBg.getWidth())/2+x;
					float ny=(GetRect().height()-bmpBg.getHeight())/2+y;
					canvas.drawBitmap(bmpBg, nx, ny, null);
				}
			int mx=GetRect().centerX();
			int my=GetRect().centerY();

			// Layout by digit count: one digit is centred, two sit on either side of the centre
			// line, and three are centred as a block. Example: in a 90-pixel-wide rectangle with
			// 20-pixel digits, a three-digit block starts 15 pixels in.
			if (nNum<10)
			{
				int x1=GetRect().left+(GetRect().width()-nSrcW)/2;
				Rect src1 = new Rect(nN1*nSrcW, 0, (nN1+1)*nSrcW, nSrcH);
				Rect dsk1 = new Rect(x1,my-nSrcH/2, nSrcW+x1,nSrcH/2+my);
				canvas.drawBitmap(bmp, src1, dsk1, null);		
		
			}else
			if (nNum<100)
			{
				Rect src1 = new Rect(nN1*nSrcW, 0, (nN1+1)*nSrcW, nSrcH);
				Rect dsk1 = new Rect(mx-nSrcW,my-nSrcH/2, mx,nSrcH/2+my);
				canvas.drawBitmap(bmp, src1, dsk1, null);		
		
				Rect src2 = new Rect(nN2*nSrcW, 0, (nN2+1)*nSrcW, nSrcH);
				Rect dsk2 = new Rect(mx, my-nSrcH/2, nSrcW+mx,nSrcH/2+my);
				canvas.drawBitmap(bmp, src2, dsk2, null);		
			}else
			{
				int x1=GetRect().left+(GetRect().width()-nSrcW*3)/2;
				Rect src1 = new Rect(nN1*nSrcW, 0, (nN1+1)*nSrcW, nSrcH);
				Rect dsk1 = new Rect(x1,my-nSrcH/2, nSrcW+x1,nSrcH/2+my);
				canvas.drawBitmap(bmp, src1, dsk1, null);
						
				Rect src2 = new Rect(nN2*nSrcW, 0, (nN2+1)*nSrcW, nSrcH);
				Rect dsk2 = new Rect(nSrcW+x1, my-nSrcH/2, nSrcW*2+x1,nSrcH/2+my);
				canvas.drawBitmap(bmp, src2, dsk2, null);		
				
				Rect src3 = new Rect(nN3*nSrcW, 0, (nN3+1)*nSrcW, nSrcH);
				Rect dsk3 = new Rect(nSrcW*2+x1, my-nSrcH/2, nSrcW*3+x1,nSrcH/2+my);
				canvas.drawBitmap(bmp, src3, dsk3, null);		
				
			}
		}
		return 0;
	}

}
