/*
 * Text button with the same press and release logic as the bitmap button, but its handlers return
 * nothing. setText sets the rect, font, layer and a faint white background, and must run before
 * drawing because OnDraw uses both paints. Each draw picks the text color from the state, fills
 * the background or centers the optional bitmap, then draws the label centered.
 */
package fendevo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;

public class CBtnText extends CViewUnit{
	enum STATE{
		NORMAL, PUSHED, DISABLE
	}
	private int nNormalColor = Color.BLUE;
	private int nPushedColor = Color.RED;
	private int nDisableColor = Color.GRAY;
	protected int ID = 0;
	protected STATE state ;
	protected boolean bEnb = true;
	protected boolean bCaptured;
	private Paint bgPain = null;
	private String txt = "BUTTON";
	private Paint paint = null;
	private BtnClkInterface btnclk = null;
	public Rect rcSrc = null;
	private int layer = 0;
	private Bitmap bmp = null;
	
	public CBtnText(int nID) {
		state = STATE.NORMAL;
		this.LVRefresh();
		bCaptured = false;
		ID = nID;
	}
	public boolean IsEnable(){
		return IsVisable() && state != STATE.DISABLE;
	}
	public boolean IsVisable(){
		return IsAttached() && GetAtib() != 0;
	}
	public void addListener(BtnClkInterface btn){
		btnclk = btn;
	}
	public void setbmp(Bitmap _bmp){
		bmp = _bmp;
	}
	public void EnableButton(boolean bEnable){
		state = bEnable ? STATE.NORMAL : STATE.DISABLE;
		this.LVRefresh();
		// Unlike the bitmap button, disabling also clears bEnb, so the handlers stop at either
		// check.
		bEnb = bEnable;
		bCaptured = false;
	}
	
	public void ShowButton(boolean bShow){
		this.LVShow(bShow?1:0);
		bCaptured = false;
	}
	//设置正常状态下字体大小
	public void setfontSize(int nsize){
		// The color set here is replaced on each draw by the color for the current state.
		if(paint == null)paint = new Paint();
		paint.setTextSize(nsize);
		paint.setColor(Color.BLUE);
	}
	//设置正常字体大小与颜色
	public void setfontSize(int nsize,int color){
		// Only the normal color is stored; the paint color set here is also replaced when drawing.
		nNormalColor = color;
		if(paint == null)paint = new Paint();
		paint.setTextSize(nsize);
		paint.setColor(nPushedColor);
	}
	/**
	 * alpha runs 0 to 255 and is applied after the color, so it overrides the color's own alpha.
	 */
	public void setBgStyle(int color ,int alpha){
		if(bgPain == null)bgPain = new Paint();
		bgPain.setColor(color);
		bgPain.setAlpha(alpha);
	}
	public void OnLButtonUp(Point pt){
		if(!IsAttached())return;
		if(GetAtib()==0)return;
		if(state == STATE.DISABLE)return;
		if(bEnb){
			if(bCaptured){
				bCaptured = false;
				if(GetRect().contains(pt.x, pt.y)){
					if(btnclk != null)btnclk.onClick(ID);
				}
			}
			if(GetRect().contains(pt.x, pt.y)){
				state = STATE.NORMAL;
				this.LVRefresh();
			}else{
				state = STATE.NORMAL;
				this.LVRefresh();
			}
		}
	}
	public void OnLButtonDown(Point pt){
		if(!IsAttached())return;
		if(GetAtib()==0)return;
		if(state == STATE.DISABLE)return;
		if(bEnb){
			if(GetRect().contains(pt.x, pt.y)){
				// A press is taken only when a listener is set, so without one the button never
				// shows the pushed color.
				if(btnclk != null){
					bCaptured = true;
					state = STATE.PUSHED;
					this.LVRefresh();
				}
			}
		}
	}
	public void OnMouseMove(Point pt){
		if(!IsAttached())return;
		if(GetAtib()==0)return;
		if(state == STATE.DISABLE)return;
		if(bEnb){
			if(bCaptured){
				// Leaving the rect drops the pushed color but keeps capture, so releasing back
				// inside still fires the click.
				if(!GetRect().contains(pt.x, pt.y)){
					if(state != STATE.NORMAL){
						state = STATE.NORMAL;
						this.LVRefresh();
					}
				}
			}
		}
	}
	public void setText(String stxt,int nLayer,int x, int y, int srcW, int srcH){
		layer = nLayer;
		rcSrc = new Rect(0,0,srcW,srcH);
		this.LVChangeRect(x, y, x + srcW, y + srcH);
		if(paint == null)paint = new Paint();
		Typeface font = Typeface.create("serif", Typeface.BOLD);
		paint.setTypeface(font);
		paint.setTextSize(12);
		paint.setColor(Color.BLUE);
		if(bgPain == null)bgPain = new Paint();
		bgPain.setColor(Color.WHITE);
		bgPain.setAlpha(10);
		txt = stxt;
	}
	public void AttachImage(CViewManager viewm){
		this.LVShow(1);
		AttachSelf(viewm, layer);
		this.LVRefresh();
	}
	@Override
	protected int OnDraw(Canvas canvas,int x,
			int y,Rect rcInMyRect, Object reserved, Object context) {
		if(state == STATE.NORMAL){
			paint.setColor(nNormalColor);
		}
		if(state == STATE.DISABLE){
			paint.setColor(nDisableColor);
		}
		if(state == STATE.PUSHED){
			paint.setColor(nPushedColor);
		}
		// Centers the text: width 100 and text 60 wide put it at x+20; height 40 and size 12 put
		// the baseline at y+26.
		int nw = (int)paint.measureText(txt);
		int nx = x + (this.GetRect().width()-nw)/2;
		int nsize = (int)paint.getTextSize();
		int nRh = this.GetRect().height();
		int ny = (nRh - nsize)/2 + y + nsize;
		paint.setAntiAlias(true);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG); // 消除锯齿 
		// With no bitmap set, bgPain fills the whole rect; otherwise the bitmap is centered and no
		// background is drawn.
		if(bmp == null){
			Rect rc = new Rect();
			rc.set(x, y, x + this.GetRect().width(), y + nRh);
			canvas.drawRect(rc, bgPain);
		}else{
			int mx = x+(this.GetRect().width() - bmp.getWidth()) / 2;
			int my = y+(this.GetRect().height() - bmp.getHeight()) / 2;
			canvas.drawBitmap(bmp, mx, my, paint);
		}
		canvas.drawText(txt, nx, ny, paint);
		return 0;
	}
}
