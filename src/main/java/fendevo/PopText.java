/*
 * Shows short-lived floating text popups kept in one static list. CreatePopText builds a popup,
 * places it, attaches it to the view manager and adds it to the list; Play, called with the
 * current time, advances them all. After delayendtime the alpha drops by one every 20 ms, and the
 * text moves by popstep pixels each time the alpha changes. A popup is removed at delayendtime +
 * 5120 ms, just after it reaches alpha 0 at 5100 ms.
 */
package fendevo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

public class PopText extends CViewUnit {
	static ArrayList<PopText> poptexts=new ArrayList<PopText>();
	public static final int popstep=-1;
	
	public static void CreatePopText(String text,int color,float size,Paint.Align align,
			int x,int y,CViewManager man, int lay ){
		PopText p=new PopText();
		p.str=text;
		p.paint.setColor(color);
		p.paint.setTextSize(size);
		p.paint.setTextAlign(align);
		p.LVMoveTo(x,y);
		p.delayendtime=System.currentTimeMillis();
		p.endtime=p.delayendtime+5120L;
		p.AttachSelf(man, lay);
		poptexts.add(p);
	}
	public static void CreatePopText(int delay,String text,int color,float size,Paint.Align align,
			int x,int y,CViewManager man, int lay ){
		PopText p=new PopText();
		p.str=text;
		p.paint.setColor(color);
		p.paint.setTextSize(size);
		p.paint.setTextAlign(align);
		p.LVMoveTo(x,y);
		p.delayendtime=System.currentTimeMillis()+delay;
		p.endtime=p.delayendtime+5120L;
		p.AttachSelf(man, lay);
		poptexts.add(p);
	}
	public static void Play(long time){
		// Stops after the first finished popup, so at most one is removed per call.
		for(int i=0;i<poptexts.size();i++){
			if(poptexts.get(i).play(time)){
				poptexts.get(i).DetchSelf();
				poptexts.remove(i);
				break;
			}
		}
	}
	private PopText(){
		super(-1,-1,0,0,1);		
	}
	//返回是否需要删除
	private boolean play(long time){
		if(time>=endtime){
			return true;
		}
		// Before the delay ends the paint keeps its default alpha and the text does not move. For
		// example, 1000 ms after the delay gives 1000/20 = 50 and alpha 205.
		if(time>=delayendtime){
			int s=(int) (time-delayendtime);
			s=s/20;
			s=255-s;
			if(s<0)s=0;
			if(s>255)s=255;
			if(paint.getAlpha()!=s){
				paint.setAlpha(s);
				LVMove(0, popstep);
			}
		}	
		return false;
	}
	private long delayendtime;	
	private long endtime;
	private String str;
	private Paint paint=new Paint();
	@Override
	protected int OnDraw(Canvas canvas, int x, int y, Rect rcInMyRect,
			Object reserved, Object context) {
	canvas.drawText(str, x, y, paint);
		return 0;
	}
}
