/*
 * Shows a timed notice panel: a background bitmap with bold white text on a CViewManager layer.
 * initText replaces the lines by wrapping a string to the bitmap width, addStr appends one line
 * without wrapping, and ShowNote positions and attaches the panel and starts its timer. OnPlay,
 * called each frame, adds up the elapsed time; once that reaches the show time, it clears the
 * lines, detaches the panel and calls the IPadClk listener if one is set. A show time of zero or
 * less closes the panel on the first OnPlay call.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.Vector;

import fendevo.CViewManager;
import fendevo.CViewUnit;
import fendevo.IPadClk;

public class myNotePad extends CViewUnit {
	private IPadClk m_clk = null;//为空时不存在监听，否则在关闭时回调
	private Bitmap bmp = null;
	private long m_dwElapse = 0;
	private long m_dwLastTick = 0;
	private long m_dwShowTime=0;
	private String m_strNote="";
	private Paint m_paint=null;
	private Vector<String> m_str=null;
	private int layer=0;
	private Rect rcSrc=null;
	private int nRowH=20;
	public myNotePad(Bitmap _bmp,int fontSize)
	{
		m_str=new Vector<String>();
		bmp=_bmp;
		m_dwShowTime=0;
		m_dwLastTick=0;
		m_dwElapse=0;
		rcSrc = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		if(m_paint == null){
			m_paint=new Paint();
			String familyName = "宋体";
			Typeface font = Typeface.create(familyName, Typeface.BOLD);
			m_paint.setAntiAlias(true);
			m_paint.setTextAlign(Paint.Align.LEFT);
			m_paint.setTypeface(font);
			m_paint.setARGB(255, 255, 255, 255);
			m_paint.setTextSize(fontSize);
		}
		// Row pitch is the font size plus 6 pixels.
		nRowH = fontSize+6;
	}
	public void addListenClk(IPadClk clk){
		m_clk=clk;
	}
	public void ShowNote(long dwShowTime, int nLayer,int dskx,int dsky,CViewManager uiViewManager){
		layer=nLayer;
		LVChangeRect(dskx, dsky, dskx+bmp.getWidth(), dsky+bmp.getHeight());
		m_dwElapse = 0;
		m_dwLastTick = System.currentTimeMillis();
		m_dwShowTime = dwShowTime;
		LVShow(1);
		AttachSelf(uiViewManager, layer);
	}
	public void initText(String strNote){
		m_str.clear();
		m_strNote=strNote;
		// Wraps to the bitmap width minus 20 pixels on each side.
		parseTxt(m_strNote,20,rcSrc.width());
	}
	private void parseTxt(String text,int padding,int w)
	{
		// Widths are measured with m_paint, so they match the drawn text size.
		Paint pt=m_paint;
		int nsize=text.length();
		float []widths=new float[nsize];
		pt.getTextWidths(text, widths);
		int fontw=w-padding*2;
		float nleth=0.0f;
		int nstart=0;
		for(int j=0;j<nsize;j++)
		{
			nleth+=widths[j];
			// A glyph that would overflow a row that already holds text starts the next row. e.g.
			// fontw 160 (a 200-wide bitmap minus 2*20) with 30-pixel glyphs gives rows of five.
			if(nleth>fontw&&j>nstart)
			{
				m_str.add(text.substring(nstart,j));
				nstart=j;
				nleth=widths[j];
			}
			// Also flushes, on its own row, a single glyph wider than the row, and flushes the
			// last partial row; empty text gives no rows.
			if(nleth>=fontw||j==nsize-1)
			{
				String str=text.substring(nstart,j+1);
				m_str.add(str);
				nstart=j+1;
				nleth=0.0f;
			}
		}
	}
	public void addStr(String str){
		m_str.add(str);
	}
	public void OnPlay(long now){
		if(IsAttached()){
			if(m_dwShowTime>0){
				m_dwElapse+=now-m_dwLastTick;
				m_dwLastTick=now;
				if(m_dwElapse<m_dwShowTime){
					return;
				}
			}
			m_str.clear();
			DetchSelf();
			if(m_clk!=null){
				m_clk.onPadClick();
			}
		}
	}

	@Override
	protected int OnDraw(Canvas canvas, int x, int y, Rect rcInMyRect,
			Object reserved, Object context) {
		if(IsAttached()){
			canvas.drawBitmap(bmp, rcSrc, GetRect(), null);
			int npanleh=rcSrc.height()/20;
			// Several lines are indented by one glyph width and shifted down nIndex rows; e.g. a
			// 200-high bitmap gives 10, so 4 lines start 3 rows down.
			int nIndex=(npanleh-m_str.size())/2;
			int nsize=m_str.size();
			int nOneSize=(int)m_paint.measureText("测");
			// A single line is centred both across and down the panel.
			if(nsize==1){
				String str=m_str.get(0);
				int nStrW = (int)m_paint.measureText(str);
				canvas.drawText(str, x+(rcSrc.width()-nStrW)/2, y+nRowH+(rcSrc.height()-nRowH)/2, m_paint);
			}
			else{
				for(int i=0;i<nsize;i++){
					canvas.drawText(m_str.get(i), x+nOneSize, y+(i+1)*nRowH+nRowH*nIndex, m_paint);
				}
			}
		}
		return 0;
	}

}
