/*
 * Custom view that draws a chosen region of a bitmap stretched over its whole area. setBmp
 * supplies both the bitmap and the region and triggers a redraw.
 */
package game.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class logoView extends View{
   private Bitmap bmp = null;
   private Rect src = null;
   public logoView(Context context) {
        super(context);
    }
   
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    public void setBmp(Bitmap _bmp,Rect _src) {
        this.bmp = _bmp;
        this.src = _src;
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        if(bmp != null) {
            Paint localPaint = new Paint();
           localPaint.setAntiAlias(true);
            // The destination is the full view, so the source region is scaled to the view's size
            // without keeping its aspect ratio. A null src draws the whole bitmap.
            Rect dsk = new Rect(0,0,getWidth(),getHeight());
            canvas.drawBitmap(bmp,src,dsk,localPaint);
        }
        super.onDraw(canvas);
    }
}
