/*
 * An ImageButton that shows one frame of a horizontal strip bitmap split into ncount equal frames,
 * with its own background made transparent. state picks the frame: 0 normal, 1 pressed while
 * touched, and the last frame (3 of 4, or 2 of 3) while disabled.
 */
package game.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ImageButton;

public class imgBtn extends ImageButton {
    private Bitmap bmp = null;
    private int state = 0;
    private int ncount = 0;
    private boolean bEnable = true;

    public imgBtn(Context context, Bitmap _bmp) {
        super(context);
        bmp = _bmp;

        this.getBackground().setAlpha(0);
    }

    public void setState(int nstateCount) {
        // Frame count; it must be non-zero before getBmpWidth, and only 3 or 4 produce a visible
        // frame.
        ncount = nstateCount;
    }

    public int getBmpWidth() {
        return bmp.getWidth() / ncount;
    }

    public int getBmpHeight() {
        return bmp.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int nw = 0;
        // For example, a strip 200 wide with 4 frames gives nw 50, and state 1 copies pixels
        // 50–100 into 0–50. Any other count leaves nw at 0, so the frame is empty.
        if (ncount == 4) {
            nw = bmp.getWidth() / ncount;
            if (!bEnable)
                this.state = 3;
        }

        if (ncount == 3) {
            nw = bmp.getWidth() / ncount;
            if (!bEnable)
                this.state = 2;
        }
        Rect dst = new Rect(0, 0, nw, bmp.getHeight());

        Rect src = new Rect(dst);

        src.set(state * nw, 0, (state + 1) * nw, dst.height());
        canvas.drawBitmap(bmp, src, dst, null);
        super.onDraw(canvas);
    }

    public int getCount() {
        return ncount;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Kept so that onDraw forces the disabled frame even if a touch changed state.
        bEnable = enabled;

        if (enabled) {
            state = 0;
        } else {

            if (ncount == 4)
                this.state = 3;

            if (ncount == 3)
                this.state = 2;
        }

        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {

            return super.onTouchEvent(event);
        }

        int naction = event.getAction();
        if (naction == MotionEvent.ACTION_DOWN) {
            state = 1;
            invalidate();
        }

        else if (naction == MotionEvent.ACTION_MOVE) {
            state = 1;
            invalidate();
        }

        else if (naction == MotionEvent.ACTION_UP
                || naction == MotionEvent.ACTION_CANCEL) {
            state = 0;
            invalidate();
        }
        return super.onTouchEvent(event);
    }

}
