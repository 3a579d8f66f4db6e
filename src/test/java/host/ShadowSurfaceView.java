package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/**
 * Host side (Robolectric): a SurfaceView whose surface is a pair of bitmaps, as a device gives a surface
 * once the view has a size. The surface is created after the first layout with a size and destroyed on
 * detach; lockCanvas draws on the back bitmap, unlockCanvasAndPost shows it, and drawing the view (a
 * screenshot) paints the shown bitmap where the device would show the surface.
 */
@Implements(SurfaceView.class)
public class ShadowSurfaceView extends org.robolectric.shadows.ShadowSurfaceView {

	@RealObject
	SurfaceView view;
	Holder holder;

	/** The last posted frame of a SurfaceView, null before its surface exists. */
	public static Bitmap front(SurfaceView v) {
		Holder h = ((ShadowSurfaceView) Shadow.extract(v)).holder;
		return h == null ? null : h.front;
	}

	@Implementation
	protected SurfaceHolder getHolder() {
		if (holder == null)
			holder = new Holder();
		return holder;
	}

	@Implementation
	protected void draw(Canvas canvas) {
		dispatchDraw(canvas);
	}

	@Implementation
	protected void dispatchDraw(Canvas canvas) {
		if (holder != null && holder.front != null)
			canvas.drawBitmap(holder.front, 0, 0, null);
	}

	class Holder extends FakeSurfaceHolder implements View.OnLayoutChangeListener, View.OnAttachStateChangeListener {
		Bitmap back, front;
		Canvas canvas;
		boolean created;

		Holder() {
			view.addOnLayoutChangeListener(this);
			view.addOnAttachStateChangeListener(this);
		}

		void check() {
			int w = view.getWidth(), h = view.getHeight();
			if (w <= 0 || h <= 0 || !view.isAttachedToWindow())
				return;
			if (created && w == back.getWidth() && h == back.getHeight())
				return;
			back = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			back.eraseColor(Color.BLACK);
			front = back.copy(Bitmap.Config.ARGB_8888, true);
			canvas = new Canvas(front);
			if (!created) {
				created = true;
				for (Callback c : getCallbacks().toArray(new Callback[0]))
					c.surfaceCreated(this);
			}
			for (Callback c : getCallbacks().toArray(new Callback[0]))
				c.surfaceChanged(this, PixelFormat.RGB_565, w, h);
		}

		@Override
		public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
			check();
		}

		@Override
		public void onViewAttachedToWindow(View v) {
			// a view shown again keeps its size and may not be laid out anew
			view.post(this::check);
		}

		@Override
		public void onViewDetachedFromWindow(View v) {
			if (!created)
				return;
			created = false;
			for (Callback c : getCallbacks().toArray(new Callback[0]))
				c.surfaceDestroyed(this);
		}

		@Override
		public Canvas lockCanvas() {
			return created ? new Canvas(back) : null;
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas c) {
			front.eraseColor(Color.TRANSPARENT);
			canvas.drawBitmap(back, 0, 0, null);
		}

		@Override
		public Rect getSurfaceFrame() {
			return created ? new Rect(0, 0, back.getWidth(), back.getHeight()) : null;
		}
	}
}
