/*
 * Text view that paints a background bitmap under its text, widening it horizontally to the width
 * given to setBmp when that width exceeds the bitmap's own.
 */
package fendevo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;

public class lableView extends TextView {
  private Bitmap bmp=null;
  private int nw=0;
  
  public void setBmp(Bitmap _bmp,int _nw){
	  nw=_nw;
	  bmp=_bmp;
  } 
  public lableView(Context context) {
		super(context);
	}

  @Override
  protected void onDraw(Canvas canvas)
  {
	if (bmp==null) 	{super.onDraw(canvas);return;};
	int nBmpW=bmp.getWidth();
	int nBmpH=bmp.getHeight();

	Paint paint = new Paint();
	paint.setAntiAlias(true);
	if (nw>nBmpW)
	{
		// stretch the middle slice so the left and right halves keep their size
		Rect src = new Rect(0, 0, nBmpW/2, nBmpH);
		Rect dsk = new Rect(0, 0, nBmpW/2,nBmpH);
		canvas.drawBitmap(bmp, src, dsk, paint);
		// Only a 2-pixel column at the bitmap's centre is stretched. Example: a 40-pixel bitmap at
		// nw 100 draws columns 0-20 as they are, stretches columns 20-22 over 20-80, then draws
		// 20-40 at 80-100.
		src.set(nBmpW/2, 0, nBmpW/2+2,nBmpH);
		dsk.set(nBmpW/2, 0, nw-nBmpW/2, nBmpH);
		canvas.drawBitmap(bmp, src, dsk, paint);
		src.set(nBmpW/2, 0, nBmpW,nBmpH);
		dsk.set(nw-nBmpW/2, 0, nw,nBmpH);
		canvas.drawBitmap(bmp, src, dsk, paint);
	}else
	{
		canvas.drawBitmap(bmp, 0,0, paint);	
	}
	
	super.onDraw(canvas);
   }
}
