/*
 * Draws a bitmap note box with word-wrapped text that hides itself after a set time. ShowNote
 * attaches it to a CViewManager and starts the timer. initText wraps the text to the current view
 * width, so the rectangle must be set first through ShowNote with a position or setLVChangeRect.
 * OnPlay, driven with the current time, detaches the note when the time is up, clears its lines
 * and calls the IPadClk callback. OnDraw centres the wrapped lines vertically and centres a single
 * line horizontally.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.Vector;

public class NotePad extends CViewUnit{
	private IPadClk m_clk = null; // 回调接口
	private Bitmap bmp= null;  //显示的图片
	/**
	 * Time shown so far, accumulated by OnPlay and compared with m_dwShowTime.
	 */
	private long m_dwElapse = 0;// 上次播放至本次播放的时间间隔

	private long m_dwLastTick = 0;//上次执行时间
	private long m_dwShowTime = 0; // 预设时间
	private String m_strNote="";	//记事本的内容
	private Paint m_paint=null; 			//文字
	private Vector<String>  m_str =null;		//字符串数组
	private int layer=0;
	private Rect rcSrc						=	null;		//图片原始区域
	private int nRowH=20;					//行高

	//字符串偏移量
	private Point nmargin=null;
	/**
	 * Pixel width of the last line produced by parseTxt, used only to centre a single line.
	 */
	private float nlen=0;
	public NotePad(Bitmap _bmp,int fontSize){
		nmargin=new Point( 5, 5);
		m_str=new Vector<String>();
		bmp=_bmp;
		m_dwShowTime=0;
		m_dwLastTick=0;
		m_dwElapse=0;
		rcSrc = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		if(m_paint==null){
			m_paint = new Paint();		
			String familyName = "宋体";
			Typeface font = Typeface.create(familyName,Typeface.BOLD );  
			m_paint.setAntiAlias(true);   
			m_paint.setTextAlign(Paint.Align.LEFT);
			m_paint.setTypeface(font); 		
			m_paint.setARGB(255, 8, 54, 54);
			m_paint.setTextSize(fontSize);
		}
		// Row height is margin y plus font size, e.g. margin 5 and size 16 give 21 px.
		nRowH=nmargin.y+fontSize;
	}

	public NotePad(Bitmap _bmp,int fontSize,Point pt){
		nmargin=pt;
		m_str=new Vector<String>();
		bmp=_bmp;
		m_dwShowTime=0;
		m_dwLastTick=0;
		m_dwElapse=0;
		rcSrc = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
		
		if(m_paint==null){
			m_paint = new Paint();		
			String familyName = "宋体";
			Typeface font = Typeface.create(familyName,Typeface.BOLD );  
			m_paint.setAntiAlias(true);   
			m_paint.setTextAlign(Paint.Align.LEFT);
			m_paint.setTypeface(font); 		
			m_paint.setARGB(255, 8, 54, 54);
			m_paint.setTextSize(fontSize);
			m_paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		}

		nRowH=nmargin.y+fontSize;
	}
	public void addListenClk(IPadClk clk) {
		m_clk=clk;
	};
	public void setLVChangeRect(Rect rc,int color){
		setLVChangeRect(rc);
		if(m_paint!=null)m_paint.setColor(color);
	}
    public void setLVChangeRect(Rect rc){
    	LVChangeRect(rc.left,rc.top, rc.right, rc.bottom);
    }
	// 显示dwShowTime毫秒后消失
	public void ShowNote(long dwShowTime,int nLayer,int nx,int ny,CViewManager uiViewManager){
		// This overload moves the note to (nx, ny) with the bitmap's size; the other one keeps the
		// current rectangle.
		LVChangeRect(nx,ny, nx+bmp.getWidth(), ny+bmp.getHeight());
		layer=nLayer;
		m_dwElapse = 0;
		m_dwLastTick = System.currentTimeMillis();
		// A value of zero or less makes the next OnPlay hide the note at once.
		m_dwShowTime=dwShowTime;
		LVShow(1);
		AttachSelf(uiViewManager, layer);	
	}

	public void ShowNote(long dwShowTime,int nLayer,CViewManager uiViewManager){
		layer=nLayer;
		m_dwElapse = 0;
		m_dwLastTick = System.currentTimeMillis();
		m_dwShowTime=dwShowTime;
		LVShow(1);
		AttachSelf(uiViewManager, layer);		
	}	
	
	public void initText(String strNote){
		m_str.clear();
		m_strNote=strNote;
		parseTxt(m_strNote, nmargin.x,GetRect().width());	
	}
	
	/**
	 * Greedy wrap over per-character widths within w minus both paddings. A line overflowing after
	 * at least one character is cut before the current one, and a line reaching the limit or at
	 * the text's end is emitted. For example, width limit 90 and five characters of 40 px give
	 * lines of 2, 2 and 1 characters. Empty text adds no lines.
	 */
	private void parseTxt(String text,int padding,int w)
	{
		int nsize=text.length();
		float[] widths =new float[nsize]; 
		m_paint.getTextWidths(text, widths);
		//行限制
		int fontw=w-padding*2;
		float nleth=0;
		int nstart=0;//字符串开始点
		for(int j=0;j<nsize;j++){
			nleth+=widths[j];
			if(nleth>fontw&&j>nstart){
				m_str.add(text.substring(nstart, j));
				nlen=nleth-widths[j];
				nstart=j;
				nleth=widths[j];
			}
			if(nleth>=fontw||j==nsize-1){
				String str;
				str=text.substring(nstart, j+1);
				m_str.add(str);
				nstart=j+1;
				 nlen= nleth;
				nleth=0;
			}
		}
	}
	public void addStr(String str){
		m_str.add(str);
	}
	public void OnPlay(long now) {
			if (IsAttached()) {
				if (m_dwShowTime > 0) {
					// Adds real time passed since the last tick, so missed frames still count
					// toward the limit.
					m_dwElapse += (now - m_dwLastTick);
					m_dwLastTick = now;
					if (m_dwElapse < m_dwShowTime)	{
						// 还没有到时间显示时间
						return;
					}
				}				
				// 消失
				m_str.clear();
				DetchSelf();			
				if (m_clk != null) {
					m_clk.onPadClick();
				}
			}
	}

		@Override
		protected int OnDraw(Canvas canvas, int x, int y, Rect rcInMyRect,
				Object reserved, Object context) {
			if (IsAttached()) {
				Paint pt=new Paint();
				pt.setAntiAlias(true);
				// The bitmap fills the view rectangle from GetRect(); the text uses the x and y
				// passed in.
				canvas.drawBitmap(bmp,rcSrc,
						GetRect(),pt);
				int nsize=m_str.size();
				//文字垂直居中
				int nh=GetRect().height()-nmargin.x*2;
				// Baseline of the first line. For example, height 100, margin 5,5, rows of 21 and
				// two lines give y+5+24+21-5 = y+45.
				int ny=y+nmargin.x+(nh-(nsize*nRowH))/2+nRowH-nmargin.y;
				float nx=x+nmargin.x;
				for(int i=0;i<nsize;i++){
					if(nsize==1){
						nx=x+((GetRect().width()-nlen)/2);
					}else{
						nx=x+nmargin.x;
					}	
					canvas.drawText(m_str.get(i),nx,ny, m_paint);				
					ny+=nRowH;
				}
			return 0;	
		}
			return 0;
	}
}
