/*
 * Pop-up list view that paints its strings in fixed rows of nHeight pixels over a translucent
 * white backdrop, each centred and followed by a separator line. A touch down hit-tests the rows,
 * records the index and string for getIndex and getName, and highlights that row once. The
 * following touch up hides the view and passes this view to the listener stored by
 * setOnClickListener.
 */
package fendevo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class myListView extends View {
	List<String> list = new ArrayList<String>();
	public int nHeight=25;
	Paint ptText =null;
	int ntxtH=12;
	int nselect=-1;
	boolean bShow=false;
	boolean bhiddele=false;
	String strName="";
	Rect r=null;
	private OnClickListener ll=null;
	
	public myListView(Context context,int nsize) {
		super(context);
		ptText =new Paint();
		ptText.setTextSize(nsize);
		ptText.setColor(Color.BLACK);
		String familyName = "宋体";
		Typeface font = Typeface.create(familyName,Typeface.BOLD);
		if (ptText!=null)
			ptText.setTypeface(font);
		bhiddele=true;
	}

	public void addlist(String listName){
		list.add(listName);
	}

	public void addlist(String listName,int index){
		// An index equal to the size appends; larger indices are ignored.
		if (list.size()>=index)
			list.add(index,listName);
	}

	public void removeList(int index){
		// Out-of-range indices are ignored rather than thrown.
		if (list.size()>index)
			list.remove(index);
	}

	public void removeList(String listName){
		list.remove(listName);
	}

	public void setFontStyle(int size,int color){
		ptText.setTextSize(size);
		ptText.setColor(color);
	}

	@Override
	public void setVisibility(int visibility) {
		// onDraw paints only while this flag is true, so hiding the view through this override
		// also stops drawing.
		if (visibility==View.VISIBLE) bhiddele=true;
		else
			bhiddele=false;
		invalidate();
		super.setVisibility(visibility);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (bhiddele==false) return;
		Paint pt=new Paint();
		pt.setColor(Color.WHITE);
		pt.setAlpha(200);
		canvas.drawRect(0, 0, getWidth(), getHeight(), pt);
		int nw=getWidth();
		// The highlight appears on one pass only, because the flag is cleared here.
		if (bShow)
		{
			Paint paint = new Paint();
			paint.setAlpha(90);
			paint.setColor(0xff888888);
			canvas.drawRect(r, paint);
			bShow=false;
		}
		
		ntxtH=(int) ptText.getTextSize();
		int nx=0,ny=0;
		int nsize=list.size();
		for (int i=0;i<nsize;i++)
		{
			String txt=list.get(i);
			int ntxtW=(int)ptText.measureText(txt);
			// Baseline example: with nHeight 25 and text size 12, row 0's baseline is (25-12)/2+12
			// = 18, which centres the text vertically.
			canvas.drawText(txt, (nw-ntxtW)/2+nx,(nHeight-ntxtH)/2+ny+ntxtH, ptText);
			ny+=nHeight;
			canvas.drawLine(0, ny, nw, ny, ptText);
		}
	}

	public String getName(){return strName;}
	public int getIndex(){return nselect;}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN)
		{
			int nx=(int)event.getX();
			int ny=(int)event.getY();
			int nsize=list.size();
			int nw=getWidth();
			if (r==null) r=new Rect();
			for (int i=0;i<nsize;i++)
			{
				r.set(0, nHeight*i, nw, (i+1)*nHeight);
				// Example: with nHeight 25, a touch at y 60 hits row 2, which spans 50 to 75; a
				// touch below the last row selects nothing and keeps the previous selection.
				if (r.contains(nx, ny))
				{
					nselect=i;
					bShow=true;
					strName=list.get(i);
					invalidate();
					break;
				}
			}
		}

		if (event.getAction()==MotionEvent.ACTION_UP)
		{
			bShow=false;
			setVisibility(View.INVISIBLE);
			invalidate();
			if (ll!=null)
				ll.onClick(this);
		}
		return true;
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		ll=l;
		super.setOnClickListener(l);
	}



}
