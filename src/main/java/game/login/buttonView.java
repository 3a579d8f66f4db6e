/*
 * A TextView-based button that paints its own background from three bitmaps and draws a centred
 * white bold label on top. Touch and enabled changes set state, which picks the bitmap and
 * repaints. onDraw stretches that bitmap horizontally to the width given to setBmp. The TextView's
 * own text is never painted, because onDraw does not call the base.
 */
package game.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.widget.TextView;

public class buttonView extends TextView {
    public buttonView(Context context) {
        super(context);
        state = 0;
    }

    /**
     * Index into bmps: 0 normal, 1 pressed, 2 disabled.
     */
    private int state = 0;
    private Bitmap bmp = null;
    private Bitmap[] bmps = new Bitmap[3];
    /**
     * Drawing width, kept at least as wide as the current bitmap.
     */
    private int nw = 0;

    public int getBmpWidth() {
        return nw;
    }

    public final int getBmpHeight() {
        return bmp != null ? bmp.getHeight() : 0;
    }

    private String strText = "";
    private int nFontSize = 0;

    /**
     * This overload takes a String, so the label is kept only for onDraw and the TextView's own
     * text stays unchanged.
     */
    public void setText(String text) {
        strText = text;
    }

    public void setText(String text, int fontSize) {
        strText = text;
        nFontSize = fontSize;
    }

    /** 设置背景图片. */
    public void setBmp(Bitmap _bmpOn, Bitmap _bmpDown, Bitmap _bmpEnable, int _nw) {
        // _bmpOn must be non-null; an _nw smaller than its width is raised to that width.
        nw = _nw;
        bmp = _bmpOn;

        if (nw < bmp.getWidth())
            nw = bmp.getWidth();

        bmps[0] = _bmpOn;
        bmps[1] = _bmpDown;
        bmps[2] = _bmpEnable;
    }

    /** 设置按钮是否可用. */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            state = 0;
        } else {
            state = 2;
        }

        super.setEnabled(enabled);

        // Until setBmp fills bmps, the chosen entry is null and onDraw paints nothing.
        bmp = bmps[state];
        invalidate();
    }

    /** 设置按钮触控事件处理 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return super.onTouchEvent(event);

        int naction = event.getAction();
        if (naction == MotionEvent.ACTION_DOWN) {
            state = 1;
        }

        else if (naction == MotionEvent.ACTION_MOVE) {
            // Any move keeps the pressed image, wherever the finger goes.
            state = 1;
        }

        else if (naction == MotionEvent.ACTION_UP || naction == MotionEvent.ACTION_CANCEL) {
            state = 0;
        }

        bmp = bmps[state];
        invalidate();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bmp != null) {
            int nBmpW = bmp.getWidth();
            int nBmpH = bmp.getHeight();
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            if (nw < nBmpW)
                nw = nBmpW;
            // When wider than the bitmap, the left half is drawn as is, a 2-pixel middle column is
            // stretched across the gap, and the right half goes at the far end. For example, with
            // a bitmap 40 wide and nw 100: 0–20 stays, column 20–22 fills 20–80, and 20–40 lands
            // at 80–100.
            if (nw > nBmpW) {
                Rect src = new Rect(0, 0, nBmpW / 2, nBmpH);
                Rect dsk = new Rect(0, 0, nBmpW / 2, nBmpH);
                canvas.drawBitmap(bmp, src, dsk, paint);

                src.set(nBmpW / 2, 0, nBmpW / 2 + 2, nBmpH);
                dsk.set(nBmpW / 2, 0, nw - nBmpW / 2, nBmpH);
                canvas.drawBitmap(bmp, src, dsk, paint);

                src.set(nBmpW / 2, 0, nBmpW, nBmpH);
                dsk.set(nw - nBmpW / 2, 0, nw, nBmpH);
                canvas.drawBitmap(bmp, src, dsk, paint);
            } else {
                canvas.drawBitmap(bmp, 0, 0, paint);
            }

            paint.setTextSize(nFontSize);
            paint.setColor(Color.WHITE);
            String familyName = "宋体";
            Typeface font = Typeface.create(familyName, Typeface.BOLD);
            paint.setTypeface(font);
            float fw = paint.measureText(strText);
            // The label is centred on nw, with its baseline at (height − font)/2 + 2/3 of the
            // font; e.g. height 40 and font 18 give 11 + 12 = 23.
            int nx = (int) (nw - fw) / 2;
            canvas.drawText(strText, nx, (nBmpH - nFontSize) / 2 + (nFontSize * 2 / 3), paint);

        }

    }
}
