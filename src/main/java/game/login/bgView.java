/*
 * Paints an optional bitmap scaled to fill the view, beneath whatever the base View draws.
 */
package game.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class bgView extends View {
    private Bitmap bmp = null;

    public bgView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBmp(Bitmap _bmp) {
        bmp = _bmp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bmp != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            Rect rc = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
            Rect dsk = new Rect(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bmp, rc, dsk, paint);
        }

        super.onDraw(canvas);
    }

}
