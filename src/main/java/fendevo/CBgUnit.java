/*
 * Fills its rect with a bitmap, either tiled and scrolled vertically or stretched once over the
 * rect when setDrawStyle(true) was called. moveY sets the scroll offset and OnDraw reads it: the
 * bottom part of the bitmap appears first, then whole tiles continue below.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class CBgUnit extends CViewUnit {
	private int nlayer = 0;
	private int nMovey = 0;
	private Bitmap bmp = null;
	private boolean bf = false;
	public CBgUnit(Bitmap _bmp) {
		bmp = _bmp;
	}
	public void setBgUnit(int layer,int mvY,int dskx,int dsky,int dskw,int dskh){
		 nMovey = mvY;
		 LVChangeRect(dskx, dsky, dskx + dskw, dsky + dskh);
		 nlayer = layer;
	}
	public void setDrawStyle(boolean _b){
		bf = _b;
	}
	public void AttachImage(CViewManager viewm){
		LVShow(1);
		AttachSelf(viewm, nlayer);
		LVRefresh();
	}
	public void moveY(int ny){
		nMovey = ny;
		// The offset is kept in [0, bitmap height); example: height 100 and moveY(-250) give 50.
		nMovey = Math.abs(nMovey) % bmp.getHeight();
		LVRefresh();
	}
	@Override
	protected int OnDraw(Canvas canvas, int x,
			int y, Rect rcInMyRect, Object reserved, Object context) {
		if(this.IsAttached()){
			if(!bf){
				int nw = this.GetRect().width();
				int nh = this.GetRect().height();
				int ncols = nw/bmp.getWidth();
				if((nw%bmp.getWidth())>0)ncols += 1;
				Rect rcSrc;
				Rect rcDesk;
				// Height of the partial first row; the check skips that row when an offset set
				// through setBgUnit lies outside the bitmap height.
				int nFirstBmpH = bmp.getHeight()-nMovey;
				if(nFirstBmpH>0 && nFirstBmpH <= bmp.getHeight()){
					rcSrc = new Rect(0,nMovey,bmp.getWidth(),bmp.getHeight());
					rcDesk = new Rect(0,0,bmp.getWidth(),nFirstBmpH);
					for(int col=0;col<ncols;col++){
						int nsw = bmp.getWidth();
						rcDesk.set(col*nsw + x, y, (col+1)*nsw+x, y+nFirstBmpH);
						canvas.drawBitmap(bmp, rcSrc, rcDesk, null);
					}
				}
				// Example: rect 300 tall, tile 100, offset 30: the first strip is 70 tall and the
				// remaining 230 rounds up to 3 full rows.
				int nRows = (nh-nFirstBmpH) / bmp.getHeight();
				if((nh-nFirstBmpH) % bmp.getHeight() > 0)nRows += 1;
				int nx = x; int ny = y + nFirstBmpH;
				for(int row=0;row<nRows;row++){
					for(int col=0;col<ncols;col++){
						canvas.drawBitmap(bmp, nx, ny, null);
						nx+= bmp.getWidth();
					}
					nx = x;
					ny += bmp.getHeight();
				}
			}else{
				Rect src =new Rect(0,0,bmp.getWidth(),bmp.getHeight());
		    	Paint pt = new Paint();
		    	pt.setAntiAlias(true);
		    	canvas.drawBitmap(bmp, src, this.GetRect(), pt);
			}
		}
		return 0;
	}

}
