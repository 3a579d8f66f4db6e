/*
 * Static helpers that produce Android bitmaps: decode an image from assets, fill a translucent
 * rectangle with optional white text, copy a region out of a source image, or tile a small image
 * over a target size. The drawing helpers each allocate a new ARGB_8888 bitmap sized from the
 * given Rect and paint onto it through a Canvas.
 */
package game.login;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

import zy.gameUtil.Debug;

public class BitmapLoader {

	/**
	 * 读取assets目录下的资源，创建Bitmap。
	 * 
	 * @param filename
	 *            图片路径
	 * @return Bitmap
	 */
	public static Bitmap LoadRes(String filename, Activity gameAct) {
		// Returns null when the asset cannot be opened or decoded; the exception is logged, not
		// rethrown.
		Bitmap bmp = null;
		InputStream is = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = false;
			opts.inDither = true;
			is = gameAct.getAssets().open(filename);
			bmp = BitmapFactory.decodeStream(is, new Rect(), opts);
		} catch (Exception e) {
			e.printStackTrace();
			Debug.error("Texture.getBitmap() error, bad asset?");
		} finally {
			// The stream is closed in finally, whether or not decoding succeeded.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bmp;
	}

	/**
	 * 生成Bitmap
	 * 
	 * @param rc
	 *            rect rect
	 * @return Bitmap
	 */
	public static Bitmap Create(Rect rc) {
		// The bitmap takes rc's size, but drawRect uses rc's own coordinates, so the fill covers
		// the whole bitmap only when rc.left and rc.top are 0.
		Bitmap bmp = Bitmap.createBitmap(rc.width(), rc.height(),
				Bitmap.Config.ARGB_8888);
		Paint pt = new Paint();
		// Alpha 100 of 255 makes the fill partly transparent.
		pt.setARGB(100, 79, 125, 114);
		Canvas canvas = new Canvas(bmp);

		canvas.drawRect(rc, pt);

		canvas.save(Canvas.ALL_SAVE_FLAG);
		// Restore the canvas
		canvas.restore();
		return bmp;
	}

	/**
	 * 生成带文字的Bitmap
	 * 
	 * @param rc
	 *            rect rect
	 * @param text
	 *            文字输出
	 * @return Bitmap
	 */
	public static Bitmap Create(Rect rc, String text) {
		Bitmap bmp = Bitmap.createBitmap(rc.width(), rc.height(),
				Bitmap.Config.ARGB_8888);
		Paint pt = new Paint();
		pt.setARGB(100, 79, 125, 114);
		Canvas canvas = new Canvas(bmp);

		canvas.drawRect(rc, pt);

		Paint mypt = new Paint();
		mypt.setColor(Color.WHITE);
		mypt.setTextSize(14);
		// The baseline is (height + 14) / 2 for 14-pixel text; for a height of 40 that gives 27,
		// which roughly centres the text vertically.
		canvas.drawText(text, rc.left, (rc.height() + 14) / 2, mypt);

		canvas.save(Canvas.ALL_SAVE_FLAG);
		// Restore the canvas
		canvas.restore();
		return bmp;
	}

	/**
	 * 裁剪
	 * 
	 * @param bitmp
	 *            源图
	 * @param srcrc
	 *            裁剪区域
	 * @return Bitmap
	 */
	public static Bitmap Create(Bitmap bitmp, Rect srcrc) {
		Bitmap bmp = Bitmap.createBitmap(srcrc.width(), srcrc.height(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		Rect rc = new Rect();
		// The destination starts at the origin, so region srcrc of the source lands at (0,0) at
		// the same scale.
		rc.set(0, 0, srcrc.width(), srcrc.height());
		canvas.drawBitmap(bitmp, srcrc, rc, null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		// Restore the canvas
		canvas.restore();
		return bmp;
	}

	/**
	 * 平铺
	 * 
	 * @param bitmp
	 *            平铺用的图块
	 * @param srcrc
	 *            目标大小
	 * @return Bitmap
	 */
	public static Bitmap CreateTile(Bitmap bitmp, Rect srcrc) {
		Bitmap bmp = Bitmap.createBitmap(srcrc.width(), srcrc.height(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		// 形成平铺块
		Rect rc = new Rect();
		rc.set(0, 0, srcrc.width(), srcrc.height());
		// Ceiling division: a target width of 100 with 30-pixel tiles gives 3 with a remainder of
		// 10, so 4 columns, and the bitmap edge clips the last one. A tile of width or height 0
		// throws ArithmeticException.
		int nw = srcrc.width() / bitmp.getWidth();
		if (srcrc.width() % (bitmp.getWidth()) > 0)
			nw++;
		int nh = srcrc.height() / (bitmp.getHeight());
		if (srcrc.height() % bitmp.getHeight() > 0)
			nh++;
		for (int i = 0; i < nw; i++) {
			for (int j = 0; j < nh; j++) {
				int nx = (i) * (bitmp.getWidth());
				int ny = (j) * (bitmp.getHeight());
				// Tiles start at (0,0) no matter where srcrc is placed.
				canvas.drawBitmap(bitmp, nx, ny, null);
			}
		}
		canvas.save(Canvas.ALL_SAVE_FLAG);
		// Restore the canvas
		canvas.restore();
		return bmp;
	}
}
