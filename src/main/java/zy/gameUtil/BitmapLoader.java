/*
 * Builds Android bitmaps for the game. One static method decodes an image from the activity's
 * assets. The others paint a new ARGB_8888 bitmap sized from a Rect: a translucent fill, a fill
 * with a text label, a crop of another bitmap, or that bitmap repeated as tiles. Each method draws
 * through its own Canvas and returns the result to the caller.
 */
package zy.gameUtil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
	
	/**
	 * Returns the decoded bitmap, or null when the asset cannot be opened or decoded; the failure
	 * is printed and reported through Debug.error with the file name.
	 */
	public static Bitmap LoadRes(String filename, Activity gameAct)
	{
		Bitmap bmp = null;
		InputStream is = null;
		try {
			   BitmapFactory.Options opts = new BitmapFactory.Options();
			   opts.inJustDecodeBounds = false;
			   opts.inDither = true;
			   opts.inPurgeable = true;


			   is = gameAct.getAssets().open(filename);

			   bmp = BitmapFactory.decodeStream(is, new Rect(), opts);

			  } catch (Exception e) {
				  e.printStackTrace();
				  Debug.error("Texture.getBitmap() error, bad asset?" + filename);
			  } finally {
				  // Closes the stream after both success and failure; an error while closing is
				  // only printed.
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

	public static Bitmap Create(Rect rc)
	{

		Bitmap bmp = Bitmap.createBitmap((int)rc.width(), (int)rc.height(), Bitmap.Config.ARGB_8888);
		Paint pt = new Paint();
		// Alpha 100 out of 255 makes the fill translucent.
		pt.setARGB(100, 79, 125, 114);
		Canvas canvas = new Canvas(bmp);
		canvas.drawRect(rc, pt);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		return bmp;
	}

	public static Bitmap Create(Rect rc, String str)
	{

		Bitmap bmp = Bitmap.createBitmap((int)rc.width(), (int)rc.height(), Bitmap.Config.ARGB_8888);
		Paint pt = new Paint();
		pt.setARGB(100, 79, 125, 114);
		Canvas canvas = new Canvas(bmp);
		canvas.drawRect(rc, pt);

		Paint mypt = new Paint();
		mypt.setColor(Color.WHITE);
		mypt.setTextSize(14);
		// The baseline is the midpoint of top and bottom, pushed down by half the 14px text size;
		// for top 0 and bottom 40 it is (0+40+14)/2 = 27.
		canvas.drawText(str, rc.left, (int)(rc.top+rc.bottom+14)/2, mypt);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		return bmp;
	}

	public static Bitmap Create(Bitmap bitmp, Rect srcrc)
	{
		Bitmap bmp = Bitmap.createBitmap((int)srcrc.width(), (int)srcrc.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);

		Rect rc = new Rect();
		rc.set(0, 0, (int)srcrc.width(), (int)srcrc.height());
		// Copies the srcrc region into a bitmap of the same size placed at the origin, so no
		// scaling happens and the result is a plain crop.
		canvas.drawBitmap(bitmp, srcrc, rc, null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		return bmp;
	}


	public static Bitmap CreateTile(Bitmap bitmp, Rect srcrc)
	{
		Bitmap bmp = Bitmap.createBitmap((int)srcrc.width(), (int)srcrc.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);

		Rect rc = new Rect();
		rc.set(0, 0, (int)srcrc.width(), (int)srcrc.height());


		// Tile counts round up so partial tiles cover the far edges: a 100-wide target over a
		// 32-wide source gives 100/32 = 3, plus one for the remainder of 4, so 4 columns at x 0,
		// 32, 64 and 96, with the last one clipped by the bitmap bounds.
		int newWidth = (int)srcrc.width()/ bitmp.getWidth();
		if (srcrc.width()% bitmp.getWidth() > 0)
			newWidth++;

		int newHeight = (int)srcrc.height()/bitmp.getHeight();
		if (srcrc.height() % bitmp.getHeight() > 0)
			newHeight++;

		// 平铺绘制源图
		for (int i=0; i<newWidth; i++)
			for (int j=0; j<newHeight; j++)
			{
				int nx = (int)i*bitmp.getWidth();
				int ny = (int)j*bitmp.getHeight();
				canvas.drawBitmap(bitmp, nx, ny, null);

			}

		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		return bmp;
	}
}
