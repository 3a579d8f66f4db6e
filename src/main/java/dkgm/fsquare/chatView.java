/*
 * Shows text as colored rows in a scrollable Android View. setText splits its text on newlines,
 * wraps each line into msgData rows appended to txtList, and recomputes rcTxt, whose top is the
 * scroll offset that onDraw starts from. Drags move rcTxt within the view. While m_flag is false,
 * a release on row 0 to 8 sends the matching ChatDiplayView.m_staticStr entry to
 * ChatDiplayView.chatGameIn.
 */
package dkgm.fsquare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

public class chatView extends View {
	private class msgData{
		String msg="";
		int color=0;
	}
	/**
	 * Rows in drawing order; setText only appends, and only clear() empties the list.
	 */
	Vector<msgData> txtList=new Vector<msgData>();
	Rect rcTxt=new Rect();
	int nw=0,nh=0;
	int nfontSize=12;
	int padding=5;
	public boolean m_flag = true;
	public chatView(Context context) {
		super(context);
	}
	public void setFontSize(int nsize,int _padding)
	{
		nfontSize=nsize;
		padding=_padding;
	}
	public void clear()
	{
		txtList.clear();
	}
	public void setText(String text,int color)
	{
		parseN(text,color);
		invalidate();
	}
	public void setText(String text)
	{
		parseN(text,Color.BLACK);
		invalidate();
	}
	private void parseN(String text,int color)
	{
		String []str=text.split("\n");
		parseTxt(str,color);
	}
	private void parseTxt(String []text,int color)
	{
		Paint pt=new Paint();
		pt.setTextSize(nfontSize);
		for(int i=0;i<text.length;i++)
		{
			int nsize=text[i].length();
			float []widths=new float[nsize];
			pt.getTextWidths(text[i], widths);
			int fontw=getWidth()-padding*2;
			float nleth=0.0f;
			int nstart=0;
			// A row closes once the summed glyph widths reach the view width minus both paddings,
			// and the glyph that crossed stays in that row; e.g. fontw 90 with 12-pixel glyphs
			// gives rows of 8. An empty line adds no row.
			for(int j=0;j<nsize;j++)
			{
				nleth+=widths[j];
				if(nleth>=fontw||j==nsize-1)
				{
					String str=text[i].substring(nstart,j+1);
					msgData data=new msgData();
					data.msg=str;
					data.color=color;
					txtList.add(data);
					nstart=j+1;
					nleth=0.0f;
				}
			}
		}
		setRectTxt();
	}
	private void setRectTxt()
	{
		int nrow=txtList.size();
		// Row height is the font size plus both paddings, e.g. 12+2*5=22.
		int fontH=padding*2+nfontSize;
		int fontw=getWidth()-padding*2;
		int rH=fontH*nrow;
		int rW=fontw;
		if(rcTxt.isEmpty())
		{
		}
		// keep the text pinned to the bottom if it was already scrolled there
		boolean bbottom=false;
		if(rcTxt.bottom<=getHeight())
		{
			bbottom=true;
		}
		int nth=rcTxt.top;
		rcTxt.set(0, 0,rW, rH);
		// e.g. a 200-high view with 10 rows of 22 gives top -20, which keeps the last row at the
		// bottom; text shorter than the view stays at top 0.
		if(bbottom)
		{
			int bh=rH-getHeight();
			if(bh<0)
				bh=0;
			rcTxt.offsetTo(0, -bh);
		}
		else
		{
			rcTxt.offsetTo(0, nth);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x=(int)event.getX();
		int y=(int)event.getY();
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			onMouseDown(x, y);
		}
		if(event.getAction()==MotionEvent.ACTION_MOVE)
		{
			onMouseMove(x, y);
		}
		if(event.getAction()==MotionEvent.ACTION_UP)
		{
			onMouseUp(x, y);
		}
		// Returning true claims the gesture, so the MOVE and UP events keep arriving.
		return true;
	}
private int nDwy=0;
	private void onMouseMove(int x,int y)
	{
		int nMoveY=y-nDwy;
		nDwy=y;
		int h=getHeight();
		// A drag down is clamped so top never passes 0, and a drag up so bottom never rises above
		// the view; e.g. with top -30, a 50-pixel drag down moves only 30.
		if(rcTxt.height()>h)
		{
			if(nMoveY!=0)
			{
				if(nMoveY>=0)
				{
					if(rcTxt.top<0)
					{
						int nowM=Math.abs(rcTxt.top);
						if(nMoveY>nowM)
						{
							nMoveY=nowM;
						}
					}
					else
					{
						nMoveY=0;
					}
				}
				else
				{
					if(rcTxt.bottom>h)
					{
						int nowM=Math.abs(rcTxt.bottom)-h;
						if(Math.abs(nMoveY)>nowM)
						{
							nMoveY=nowM*(-1);
						}
					}
					else
					{
						nMoveY=0;
					}
				}
				rcTxt.offset(0, nMoveY);
			}
			invalidate();
		}
	}
	private void onMouseUp(int x,int y)
	{
		nDwy=0;
		int ny=y-rcTxt.top;
		int h=padding*2+nfontSize;
		// Row under the release point, e.g. top -22 and y 30 give 52/22 = row 2; any release
		// counts, including the end of a drag.
		int index=ny/h;
		if(index <=8 && index>=0&& m_flag == false){
			ChatDiplayView.chatGameIn.setText(ChatDiplayView.m_staticStr[index]);
		}
	}
	private void onMouseDown(int x,int y)
	{
		nDwy=y;
	}
	public void moveRect(int top)
	{
		nw=getWidth();
		nh=getHeight();
		int h = rcTxt.height();
		// 1 puts the bottom of the text at the bottom of the view; any other value scrolls to the
		// top.
		if(top == 1)
			rcTxt.offsetTo(0,nh-h );
		else
			rcTxt.offsetTo(0,0);
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		Paint pain=new Paint(Paint.ANTI_ALIAS_FLAG);
		pain.setColor(Color.BLACK);
		int ny=rcTxt.top;
		int h=padding*2+nfontSize;
		for(msgData it:txtList){
			pain.setColor(it.color);
			// Every row is drawn, including rows outside the view, with its baseline half a row
			// below the row's top.
			canvas.drawText(it.msg, padding, ny+h/2, pain);
			ny+=h;
		}
		super.onDraw(canvas);
	}
}
