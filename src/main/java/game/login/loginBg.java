/*
 * Paints a resizable panel frame from the res_regbg bitmap: fixed 30-pixel corners, 2-pixel slices
 * stretched along each edge, and a 10×10 patch stretched over the interior. It reads source
 * regions up to 70 wide and 69 tall.
 */
package game.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class loginBg extends View {

    public loginBg(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bmp = loginRes.getBitmapEx(constRes.pixelResID.res_regbg);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int nw = getWidth();
        int nh = getHeight();
        Rect src = new Rect();
        Rect dskrc = new Rect();

        // Top edge: columns 30–32 of the top band stretched from x 30 to width − 30; a 200-wide
        // view fills 30–170.
        src.set(30, 0, 32, 30);
        dskrc.set(30, 0, nw - 30, 30);
        canvas.drawBitmap(bmp, src, dskrc, paint);

        // The bottom band is 29 pixels tall (rows 40–69), so it starts at height − 29.
        src.set(30, 40, 32, 69);
        dskrc.set(30, nh - 29, nw - 30, nh);
        canvas.drawBitmap(bmp, src, dskrc, paint);

        src.set(0, 30, 30, 32);
        dskrc.set(0, 30, 30, nh - 29);
        canvas.drawBitmap(bmp, src, dskrc, paint);

        // The right edge samples columns 40–70, the right part of the image.
        src.set(40, 30, 70, 32);
        dskrc.set(nw - 30, 29, nw, nh - 29);
        canvas.drawBitmap(bmp, src, dskrc, paint);

        // 四个角
        src.set(0, 0, 30, 30);
        dskrc.set(0, 0, 30, 30);
        canvas.drawBitmap(bmp, src, dskrc, paint);

        src.set(40, 0, 70, 30);
        dskrc.set(nw - 30, 0, nw, 30);
        canvas.drawBitmap(bmp, src, dskrc, paint);

        src.set(0, 40, 30, 69);
        dskrc.set(0, nh - 29, 30, nh);
        canvas.drawBitmap(bmp, src, dskrc, paint);

        src.set(40, 40, 70, 69);
        dskrc.set(nw - 30, nh - 29, nw, nh);
        canvas.drawBitmap(bmp, src, dskrc, paint);

        // The interior is drawn last, from a patch inside the lower-right part, filling the area
        // between the borders.
        src.set(40, 40, 50, 50);
        dskrc.set(30, 30, nw - 30, nh - 29);
        canvas.drawBitmap(bmp, src, dskrc, paint);

        super.onDraw(canvas);
    }
}
