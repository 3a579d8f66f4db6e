/*
 * ImageView that, while selected, draws an extra bitmap unscaled at its top-left corner over its
 * normal image. setSel toggles the state and redraws.
 */
package game.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.widget.ImageView;

public class selectBtn extends ImageView {
    boolean bsel = false;
    Bitmap bmpImg = null;
    Point gouPt = null;
    public selectBtn(Context context,Bitmap bmp) {
        super(context);
        bsel = false;
        this.bmpImg = bmp;
    }
    
    public void setSel(boolean _b) {
        this.bsel = _b;
        invalidate();
    }
    
    public boolean getSel() {
        return  bsel;
    }
    
    public void setDrawGouPt(Point _pt) {
        this.gouPt = _pt;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(bsel) {
            // Drawn after super.onDraw so it overlays the ImageView content. A null paint uses
            // default drawing.
            canvas.drawBitmap(this.bmpImg, 0, 0, null);
        }
    }
}
