/*
 * Draws one line of text, with an optional filled background, inside a rectangle managed by the
 * CViewUnit view system. setText with a layer and rectangle places the unit, the setters change
 * the Paint, and AttachImage adds it to a CViewManager at the stored layer. OnDraw puts the text
 * at the left edge and roughly centres it vertically.
 */
package dkgm.fsquare;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import fendevo.CViewManager;
import fendevo.CViewUnit;

public class myTextUnit extends CViewUnit{
	private String sText = "";
	private int nColor = 0;
	private Paint paint = null;
	private Paint bgPaint = null;
	private int layer = 0;
	public myTextUnit()
	{
		if(paint==null)
			paint = new Paint();
		paint.setTextAlign(Paint.Align.LEFT);
	}
	
	public void setText(int _layer,String sTxt,int x,int y,int nw,int nh)
	{
		layer = _layer;
		LVChangeRect(x, y, x+nw, y+nh);
		// This resets the text size to 12 and reapplies the stored colour, so setStyle or setSize
		// calls made before this are partly overwritten.
		paint.setColor(nColor);
		paint.setTextSize(12f);
		sText = sTxt;
	}
	
	public void setText(String sTxt)
	{
		sText = sTxt;
		LVRefresh();
	}
	
	public void setStyle(int color,int alpha,int size)
	{
		nColor = color;
		paint.setColor(nColor);
		paint.setTextSize(size);
		// The alpha is set after the colour because Paint.setColor replaces the alpha too.
		paint.setAlpha(alpha);
	}
	
	public void setbold()
	{
		Typeface font=Typeface.create("宋体",Typeface.BOLD);
		if(paint!=null)
		{
			paint.setTypeface(font);
		}
	}
	
	public void setSize(int size)
	{
		paint.setTextSize(size);
	}
	
	public void setAlpha(int alpha)
	{
		paint.setAlpha(alpha);
	}
	
	public void setColor(int color)
	{
		nColor = color;
		// Paint.setColor also replaces the alpha with the colour's own, so any earlier setAlpha is
		// lost.
		paint.setColor(color);
	}
	
	public void setBgStyle(int color,int alpha)
	{
		// The background Paint exists only after this is called; until then OnDraw draws no
		// background.
		if(bgPaint==null)
			bgPaint = new Paint();
		bgPaint.setColor(color);
		bgPaint.setAlpha(alpha);
	}
	
	public void AttachImage(CViewManager viewm)
	{
		this.LVShow(1);
		// Uses the layer stored by setText(int, ...), which defaults to 0.
		this.AttachSelf(viewm, layer);
		LVRefresh();
	}

	@Override
	protected int OnDraw(Canvas canvas, int x, int y, Rect rcInMyRect,
			Object reserved, Object context) {
		int nx = x;
		
		int nsize = (int)paint.getTextSize();
		int nRh = this.GetRect().height();
		// Approximates vertical centring by putting the baseline a quarter of the text size below
		// the middle: height 40, size 16 and y 100 give a baseline at 124.
		int ny = nRh/2+y+nsize/4;
		
		if(bgPaint!=null)
		{
			Rect rc = new Rect();
			rc.set(x, y, GetRect().width()+x, y+nRh);
			canvas.drawRect(rc, bgPaint);
		}
		canvas.drawText(sText, nx, ny, paint);
		return 0;
	}
}
