/*
 * Image view unit that draws a source rectangle of its bitmap, scaled into its own rectangle, on a
 * chosen layer of a view manager. SetImage must run before moveSrc or moveSrcTo, because it
 * creates the source rectangle.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import fendevo.CViewManager;
import fendevo.CViewUnit;

public class UtBsaeImg extends CViewUnit{
	private Bitmap bmp = null;
	private Rect rcSrc = null;
	private int layer = 0;
	
	 public UtBsaeImg(Bitmap _bmp ){
		bmp = _bmp;		
	}
	@Override
	protected int OnDraw( Canvas canvas,int x, int y,Rect rcInMyRect, Object reserved, Object context) {
		Rect rcdst = new Rect(x,y,this.GetRect().width() + x,this.GetRect().height() + y );
		if(bmp != null)
			canvas.drawBitmap(bmp, rcSrc, rcdst, null);
		return 0;
	}
	public void setImg( Bitmap _bmp){
		bmp = _bmp;
	}
	public Rect getSrcRect()
	{
		return rcSrc;
	}
	public void moveSrc(int x,int y){
		rcSrc.offset(x, y);
		LVRefresh();
	}
	/**
	 * Moves the source window to an absolute spot in the bitmap, e.g. a 15-pixel digit cell,
	 * keeping its size.
	 */
	public void moveSrcTo(int x,int y){
		rcSrc.offsetTo(x, y);
		LVRefresh();
	}
	public void SetOffset(int x,int y)
	{
		if( rcSrc != null ){
			rcSrc.offsetTo(x, y);
			LVRefresh();
		}
	}
	
	public void SetImage(int nLayer,int dskx, int dsky,int dskw,int dskh, int srcx,int srcy,int srcw,int srch) {

		layer = nLayer;
		LVChangeRect(dskx, dsky,dskx+dskw,dsky+dskh);		
		rcSrc = new Rect(srcx,srcy,srcx+srcw,srcy+srch);
	}
	public void SetImage(int nLayer,int dskx, int dsky,int dskw,int dskh) {
		// These overloads take the source from the whole bitmap, and the shorter one also sizes
		// the unit to the bitmap.
		SetImage(nLayer,dskx,dsky,dskw,dskh,0,0,bmp.getWidth(),bmp.getHeight());		
	}
	public void SetImage(int nLayer,int dskx, int dsky) {
		SetImage(nLayer,dskx,dsky,bmp.getWidth(),bmp.getHeight(),0,0,bmp.getWidth(),bmp.getHeight());		
	}
	
	public void AttachImage(CViewManager viewm) {

		LVShow(1);
		AttachSelf(viewm, layer);
		LVRefresh();
	}
}
