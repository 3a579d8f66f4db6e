/*
 * Custom view that paints a bitmap in three horizontal slices, each stretched to the view's width;
 * the top and bottom bands keep their height and the middle band stretches to fill the rest.
 */
package fendevo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class BgView extends View{
	private int nTopH = 0;
	private Bitmap bmp = null;
	public BgView(Context context) {
		super(context);
	}
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
	public void setBmp(Bitmap _bmp,int nh){
		bmp = _bmp;
		nTopH = nh;
		invalidate();
	}
    @Override
    protected void onDraw(Canvas canvas){
    	if(bmp == null)return;
    	int nw = this.getWidth();
    	int nh = this.getHeight();
    	Paint pt = new Paint();
    	pt.setAntiAlias(true);
    	Rect topRc = new Rect(0,0,nw,nTopH);
    	Rect src =new Rect(0,0,bmp.getWidth(),nTopH);
    	canvas.drawBitmap(bmp, src, topRc, pt);
    	// Example: view 400 tall, band 20, bitmap 100 tall: bitmap rows 20..80 fill view rows
    	// 20..380, then rows 80..100 fill 380..400.
    	Rect mddRc = new Rect(0,nTopH,nw,nh - nTopH);
    	src.set(0,nTopH,bmp.getWidth(),bmp.getHeight() - nTopH);
    	canvas.drawBitmap(bmp, src, mddRc, pt);
    	Rect botRc = new Rect(0,nh - nTopH,nw,nh);
    	src.set(0, bmp.getHeight() - nTopH, bmp.getWidth(), bmp.getHeight() );
    	canvas.drawBitmap(bmp, src, botRc, pt);
    }
}
