/*
 * Draws a download percentage in white 10-pixel text along the bottom edge and redraws whenever
 * setLoadPrenst gives a new value; touches dim the background while pressed.
 */
package zalsatra;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

class imgText extends View{
	String gameName = "";
	String prents = "";
	Paint paint = new Paint();
	
	public imgText(Context context) {
		super(context);
		//设定字体  
		paint.setColor(Color.WHITE);
		paint.setTextSize(10);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawText(prents, 0, getHeight(), paint);
	}
	
	public void setGameName(String name){
		gameName = name;
	}
	public void setLoadPrenst(int prent){
		// For 45 the text becomes 下载了:45%; the value is not clamped, so any int is shown as given.
		prents = "下载了:"+prent+"%";
		invalidate();//重画
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Down and move set the background alpha to 125 and up restores 255, so the view looks
		// pressed only while a finger is on it; a background drawable must be set before touches
		// arrive.
		if(event.getAction() == MotionEvent.ACTION_DOWN)
			// 设置着色
			getBackground().setAlpha(125);
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			// 设置着色
			getBackground().setAlpha(125);
		}
		if(event.getAction() == MotionEvent.ACTION_UP) {
			// 设置着色
			getBackground().setAlpha(255);
		}
		invalidate();//重画
		return super.onTouchEvent(event);
	}

	
}
