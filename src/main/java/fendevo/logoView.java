/*
 * Paints a logo bitmap over a background bitmap that is widened to fill the view. The background's
 * leftmost 2-pixel column is stretched up to the point where the full background is drawn flush
 * right, both vertically centred. Nothing is drawn until setBmp supplies both bitmaps.
 */
package fendevo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class logoView extends View {
	private Bitmap bmp=null;
	private Bitmap bgbmp=null;

	public void setBmp(Bitmap _bmp,Bitmap _bmpbg){
		bgbmp=_bmpbg;
		bmp=_bmp;
		invalidate();
	} 
	
	public logoView(Context context) {
		super(context);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		invalidate();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
		  @Override
		  protected void onDraw(Canvas canvas)
		  {
			  int nViewW=getWidth();
			  int nViewH=getHeight();
			  
			Paint paint = new Paint();
			if (bgbmp==null || bmp==null){ return;};
			
			Rect src = new Rect(0, 0, 2, bgbmp.getHeight());
			int ny=(nViewH-bgbmp.getHeight())/2;
			Rect dsk = new Rect(0,ny, nViewW-bgbmp.getWidth(),bgbmp.getHeight()+ny);
			canvas.drawBitmap(bgbmp, src, dsk, paint);
			
			canvas.drawBitmap(bgbmp,nViewW-bgbmp.getWidth(),ny, paint);	//draw right 
			
			// The logo is centred, then shifted left by half the background width.
			int nx=(nViewW-bmp.getWidth())/2-bgbmp.getWidth()/2;
			ny=(nViewH-bmp.getHeight())/2;
			canvas.drawBitmap(bmp,nx,ny, paint);
			super.onDraw(canvas);  
  	   }
	
}
