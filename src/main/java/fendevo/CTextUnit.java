/*
 * Single-line text label drawn left, centered or right in its rect, with an optional background
 * fill.
 */
package fendevo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.Typeface;

public class CTextUnit extends CViewUnit{	
	private String sText = "";
	private int nColor = Color.WHITE;
	private Paint paint = null;
	private Paint bgPaint = null;
	private int layer = 0;
	private int nstyle = 1;
	private Rect rcSrc = null;
	public CTextUnit(){
		if(paint == null)paint = new Paint();
		paint.setTextAlign(Align.LEFT);
	}
	/**
	 * Resets the color to the stored one and the size to 12, which also resets any earlier alpha,
	 * so setStyle, setSize or setAlpha should follow this call.
	 */
	public void setText(int _layer,String sTxt ,int x, int y, int nw, int nh){
		layer = _layer;
		rcSrc = new Rect(0,0,nw,nh);
		this.LVChangeRect(x, y, x + nw, y + nh);
		paint.setColor(nColor);
		paint.setTextSize(12);
		sText = sTxt;
	}
	public void setText(String sTxt){
		sText = sTxt;
		this.LVRefresh();
	}
	public void setStyle(int color,int alpha,int size){
		nColor = color;
		paint.setColor(nColor);
		paint.setTextSize(size);
		paint.setAlpha(alpha);
	}
	public void setbold(){
		Typeface font = Typeface.create("宋体", Typeface.BOLD);
		if(paint !=null){
			paint.setTypeface(font);
		}
	}
	public void setSize(int size){
		paint.setTextSize(size);
	}
	public void setAlpha(int alpha){
		paint.setAlpha(alpha);
	}
	/**
	 * Setting the color also replaces the alpha with the color's own.
	 */
	public void setColor(int color) {
		nColor = color;
		paint.setColor(nColor);
	}
	public void setBgStyle(int color ,int alpha){
		if(bgPaint == null)bgPaint = new Paint();
		bgPaint.setColor(color);
		bgPaint.setAlpha(alpha);
	}
	public void AttachImage(CViewManager viewm){
		this.LVShow(1);
		AttachSelf(viewm, layer);
		this.LVRefresh();
	}
	/**
	 * Values below 0 also fall back to left alignment.
	 */
	public void setStyle(int n){
		//0靠左，1居中，2及以上靠右
		nstyle = n;
	}
	/**
	 * Text longer than 15 characters is cut to its first 15 plus "..." and stored back; that
	 * 18-character result cuts to itself again, so repeated draws do not shorten it further.
	 */
	@Override
	protected int OnDraw(Canvas canvas,int x,
			int y,Rect rcInMyRect, Object reserved, Object context) {
		//截字
		if(sText.length() >15)sText = sText.substring(0, 15) + "...";
		int nw = (int)paint.measureText(sText);
		int nx = x;
		if(nstyle == 1)nx = x + (this.GetRect().width() - nw) / 2;//居中
		if(nstyle >= 2)nx = this.GetRect().width() + x - nw;//居右
		int nsize = (int)paint.getTextSize();
		int nRh = this.GetRect().height();
		// Puts the baseline a quarter of the text size below the middle: height 40 and size 12
		// give y+23.
		int ny = nRh/2 + y + nsize / 4;
		if(bgPaint != null){
			bgPaint.setAntiAlias(true);
			bgPaint.setFlags(Paint.ANTI_ALIAS_FLAG); // 消除锯齿 
			Rect rc = new Rect();
			rc.set(x, y, x + this.GetRect().width(), y + nRh);
			canvas.drawRect(rc, bgPaint);
		}
		paint.setAntiAlias(true);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG); // 消除锯齿 
		canvas.drawText(sText, nx, ny, paint);
		return 0;
	}

}
