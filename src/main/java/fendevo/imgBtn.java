/*
 * Draws an image button from one sprite-sheet bitmap split into ncount equal columns, one per
 * visual state, and mbtns equal rows, with mIndex choosing the row. Touch events and setEnabled
 * pick the column held in state and invalidate. onDraw then copies that cell, lays the optional
 * flag bitmap over the same rectangles and adds an optional caption. setState must set the column
 * count to 3 or 4 before drawing, because only those counts give the cell a width in onDraw.
 */
package fendevo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ImageButton;

	public class imgBtn extends ImageButton {
		private Bitmap bmp=null;
		private int		state =0;
		private int		ncount =0;
		private Bitmap  flagBmp=null;
		private boolean bShowFlag=false;
		private String	strName="";
		private int		textw=0;
		private int		mbtns=0;
		private int		mIndex=0;
		
		public imgBtn(Context context) {
			super(context);
			getBackground().setAlpha(0);
		}

		public imgBtn(Context context,Bitmap _bmp) {
			super(context);
			bmp=_bmp;
			getBackground().setAlpha(0);
		}
		
		
		public imgBtn(Context context,Bitmap _bmp,int nbtnNums,int _index) {
			super(context);
			bmp=_bmp;
			mbtns=nbtnNums;
			mIndex=_index;
			// An index past the last row falls back to row 0.
			if (mbtns<=mIndex) mIndex=0;
			getBackground().setAlpha(0);
		}
		

		public void setStatus(int _b){
			if (ncount==4)
			{
			state=_b;
			if (_b>3)  state=_b;
			}
			else
			{
			state=_b;
			if (_b>2)  state=_b;
			}
			invalidate();
		}

		public void setText(String Text,int _textw){
			strName=Text;
			textw=_textw;
			invalidate();
		}

		public void bShowFlag(boolean _b){
			bShowFlag=_b;
		}
		
		public void setFlagBmp(Bitmap _flagbmp){
			flagBmp=_flagbmp;
		}
		
		
		public void setImg(Bitmap _bmp){
			bmp=_bmp;
		}
		public void setState(int nstateCount){
			ncount=nstateCount;
		}
		
		public void setBtns(int btns){
			mbtns=btns;
		}
		
		public int getBmpWidth(){
			// Cell width; it relies on setState having set a nonzero column count.
			return bmp.getWidth()/ncount;
		}
		
		public int getBmpHeight(){
			return (mbtns>0)?bmp.getHeight()/mbtns:bmp.getHeight();
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			int nw=0;
			if (ncount==4)
			{
				nw=bmp.getWidth()/ncount;
				// A disabled 4-column button is forced to its last column, 3; the 3-column case
				// below uses column 2.
				if(isEnabled()==false) state=3;
			}
			
			if (ncount==3)
			{
				nw=bmp.getWidth()/ncount;
				if(isEnabled()==false) state=2;
			}
			
			int w=getWidth();
			int h=getHeight();
			int imgh=(mbtns>0)?bmp.getHeight()/mbtns:bmp.getHeight();
			int x=0;
			int y=0;
			// With a caption, the cell is centred horizontally and placed a quarter of the spare
			// height down, leaving room for the text beneath it; without one it sits at the
			// top-left.
			if (strName.length()>0)
			{
			x=(w-nw)/2;
			y=(h-imgh)/4;
			}

			Rect dst = new Rect(x, y, x+nw, y+imgh);

			Rect src = new Rect(dst); 
			// Example: a 400x100 sheet with ncount 4, mbtns 2 and mIndex 1 gives nw 100 and imgh
			// 50, so state 2 copies (200,50)-(300,100).
			src.set(state*nw, mIndex*imgh, (state+1)*nw, (mIndex+1)*imgh);
			canvas.drawBitmap(bmp, src, dst, null);

			if (bShowFlag){
				if (flagBmp!=null) 	canvas.drawBitmap(flagBmp, src,dst, null);
			}
			
			if (strName.length()>0)
			{
					int txtw=textw;
					Paint paint=new Paint();
					int nsize=(int)paint.measureText(strName);
					
					// The caption is centred within textw rather than the view width, and its
					// baseline sits one text size below the image.
					int nx=(txtw-nsize)/2;
					int ny=(int)( dst.bottom+paint.getTextSize());
					canvas.drawText(strName, nx, ny, paint);
			}
			
			super.onDraw(canvas);
		}
		
		public int getCount() {
			return ncount;
		}
		
		@Override
		public void setEnabled(boolean enabled) {
			if (enabled)
			{
				state=0;
			}else
			{
				if (ncount==4)
				state=3;
				if (ncount==3)
				state=2;
			}
			super.setEnabled(enabled);
			invalidate();
		}
		
		@Override
		public boolean onTouchEvent(android.view.MotionEvent event) {  
				if (isEnabled()==false) return super.onTouchEvent(event);
			  int naction=event.getAction();
			  // Column map: with 4 columns, down shows 0, move shows 1, and up or cancel shows 2;
			  // with 3 columns, down and move show 1 and release returns to 0.
			  if (naction==MotionEvent.ACTION_DOWN) 
			  {
				  state=0;
				  if (ncount==3) state=1;
				  invalidate();
			  }
			  else
			  if (naction==MotionEvent.ACTION_MOVE)
			  {
				  state=1;
				  invalidate();
			  }else
			  if (naction==MotionEvent.ACTION_UP || naction==MotionEvent.ACTION_CANCEL)
			  {
				  state=2;
				  if (ncount==3) state=0;
				  invalidate();
			  }
			  return super.onTouchEvent(event);  
		 }; 
	}
