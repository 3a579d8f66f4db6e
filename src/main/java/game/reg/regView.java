/*
 * Draws a framed panel that holds a title image, a WebView for the registration page, a close
 * button and a progress indicator. The constructor creates the children. onLayout places each
 * child by hand using the regLayoutConst tables for the size class, and onDraw paints the frame by
 * stretching slices of a background bitmap. loadUrl fetches the "reg" address from readXml. The
 * chrome client marks the indicator finished when the page reaches 100 percent, and free() tears
 * the WebView down when the activity is destroyed.
 */
package game.reg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CacheManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import game.login.constRes;
import game.login.imgBtn;
import game.login.loginRes;
import game.reg.regActivity.regLayoutConst;

import java.io.File;

import fendevo.porg;

import zy.gameUtil.readXml;

class regView extends LinearLayout
{
	WebView myWeb = null;
	imgBtn xbtn = null;
	porg prg = null;
	
	ImageView imgTitle = null;
	int type = 0;
	LinearLayout abslayout = null;
	
	regActivity act = null;
	
	public regView(Context context, int _type)
	{
		super(context);
		
		// The context must be a regActivity, or this cast throws. The close button needs it to
		// call exit().
		act = (regActivity) context;
		
		type = _type;
		
		//logo
    	imgTitle = new ImageView(context);
    	addView(imgTitle);
		
		abslayout = new LinearLayout(context);
		
		myWeb = new WebView(context);
		myWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		myWeb.getSettings().setJavaScriptEnabled(true);
		// Keeps link navigation inside this WebView instead of handing it to another app.
		myWeb.setWebViewClient(new myWebViewClient());
		myWeb.setWebChromeClient(new myWebChromeClient());
		myWeb.setHorizontalScrollBarEnabled(false);
	    myWeb.setVerticalScrollBarEnabled(false);
	    
	    abslayout.addView(myWeb);
	    addView(abslayout);
	    
	    abslayout.setFocusable(true);
	    
	    myWeb.requestFocus();
		
		// Bitmaps are chosen per size class through type, and the same applies in onDraw and
		// onLayout.
		Bitmap bmp = loginRes.getBitmapRegEx(constRes.pixelResID.res_regx, type);
        xbtn = new imgBtn(context, bmp);
        xbtn.setState(3);
        xbtn.setOnClickListener(new View.OnClickListener() {   
            public void onClick(View v) {   
            	act.exit();
            } 
        });  
        addView(xbtn);
        
        //进度条
        prg = new porg(context, 50, 50);
        // The indicator starts unfinished. myWebChromeClient switches it to finished.
        prg.onFinish(false);
        addView(prg);
	}
	
	public void free()
	{
		// Removes the direct children of the WebView cache directory, then the directory itself,
		// and then the WebView databases.
		File file = CacheManager.getCacheFileBaseDir();   
		if(null != file && file.exists() && file.isDirectory())
		{
		   for(File item : file.listFiles())
		   {
			   item.delete();
		   }
		}
		if(null != file) file.delete();
		
		getContext().deleteDatabase("webview.db");  
		getContext().deleteDatabase("webviewCache.db");
		
		myWeb.pauseTimers();   
		myWeb.stopLoading();
		myWeb.clearCache(true);
		myWeb.clearView();  
		myWeb.removeAllViews();
		myWeb.destroyDrawingCache();
		
		try
		{
			// onPause is called through reflection. Any failure is ignored so that the rest of the
			// teardown still runs.
			Class.forName("android.webkit.WebView").getMethod("onPause") .invoke(myWeb, (Object[]) null);
		}
		catch (Exception e)
		{
		}
		
		CookieSyncManager.createInstance(getContext()).stopSync();
		// destroy comes last because the WebView cannot be used afterwards. myWeb keeps its
		// reference, so free() should run only once.
		myWeb.destroy(); 
	}
	
	@Override
	public void setVisibility(int visibility)
	{
        myWeb.requestFocus(View.FOCUS_DOWN);
        super.setVisibility(visibility);
	}
	
	
	/**
	 * Consumes touches that reach the panel itself, so they do not fall through to views
	 * underneath. Children still receive their touches first.
	 */
	@Override
	public boolean onTouchEvent( MotionEvent event ) 
	{
		return true;
	}
	
	/**
	 * Works like a hand-made nine-patch with a 30-pixel border. Sources read up to x=70 and y=69,
	 * so the bitmap must be at least that large. Edges stretch a 2-pixel strip, and the centre
	 * stretches the 10x10 block at (40,40).
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		Bitmap bmp = loginRes.getBitmapRegEx(constRes.pixelResID.res_regbg, type);
		int sp = 30;
		Paint paint = new Paint();
		paint.setAntiAlias(true);   //设置画笔的锯齿效果。 true是去除
	    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		int nw = getWidth();
		int nh = getHeight();
		
		Rect src = new Rect();
		Rect dskrc = new Rect();
		// 上下边
		src.set(sp, 0, sp + 2, sp);
		dskrc.set(sp, 0, nw - sp, sp);
		canvas.drawBitmap(bmp, src, dskrc, paint);
		
		src.set(sp, sp + 10, sp + 2, sp + 39);
		// The bottom source rows 40..69 are 29 rows tall and map onto the last 29 rows
		// (nh-29..nh), so the bottom edge is not scaled vertically.
		dskrc.set(sp, nh - sp + 1, nw - sp, nh);
		canvas.drawBitmap(bmp, src, dskrc, paint);
		// 左右边
		src.set(0, sp, sp, sp + 2);
		dskrc.set(0, sp, sp, nh - sp + 1);
		canvas.drawBitmap(bmp, src, dskrc, paint);
		
		src.set(sp + 10, sp, sp + 40, sp + 2);
		// The right source columns 40..70 map onto the last 30 columns at matching width.
		dskrc.set(nw - sp, sp - 1, nw, nh - sp + 1);
		canvas.drawBitmap(bmp, src, dskrc, paint);
		
		
		// 四角
		src.set(0, 0, sp, sp);
		dskrc.set(0, 0, sp, sp);
		canvas.drawBitmap(bmp, src, dskrc, paint);
		src.set(sp + 10, 0, sp + 40, sp);
		dskrc.set(nw - sp, 0, nw, sp);
		canvas.drawBitmap(bmp, src, dskrc, paint);
		
		src.set(0, sp + 10, sp, sp + 39);
		dskrc.set(0, nh - sp + 1, sp, nh);
		canvas.drawBitmap(bmp, src, dskrc, paint);
		src.set(sp + 10, sp + 10, sp + 40, sp + 39);
		dskrc.set(nw - sp, nh - sp + 1, nw, nh);
		canvas.drawBitmap(bmp, src, dskrc, paint);
		
		// 中间填充
		int step = 10;
		src.set(sp + step, sp + step, sp + 2 * step, sp + 2 * step);
		dskrc.set(sp, sp, nw - sp, nh - sp + 1);
		canvas.drawBitmap(bmp, src, dskrc, paint);
		
		super.onDraw(canvas);
		super.onDraw(canvas);
	}
	
	public void loadUrl()
	{
		// Nothing loads if there is no "reg" entry, its url is empty, or myWeb is gone.
		if(readXml.getUrls("reg") != null)
		{
			String url = readXml.getUrls("reg").url;
			if(url != null && url.length() > 0 && myWeb != null)	myWeb.loadUrl(url);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int nw = r - l;
		int nh = b - t;
		//logo
    	Bitmap bmp = loginRes.getBitmapRegEx(constRes.pixelResID.res_regtxt, type);
    	imgTitle.setImageBitmap(bmp);
    	int x = (nw - bmp.getWidth()) / 2;
    	int y = (regLayoutConst.nTitlePad[type] - bmp.getHeight()) / 2;
    	imgTitle.measure(bmp.getWidth(), bmp.getHeight());
    	imgTitle.layout(x, y, x + bmp.getWidth(), y + bmp.getHeight());

		// Example for class 0 with a 400x340 panel: nl=22, nr=400-22-4=374, nt=80-(20/3)*2=68,
		// nb=340-20-12=308. That gives a 352x240 web area. The division runs before the
		// multiplication.
		int nl = regLayoutConst.nrPad[type];
		int nr = nw - nl - nl / 5;
		int nt = regLayoutConst.nTitlePad[type] - regLayoutConst.ntPad[type] / 3 * 2;
		int nb = nh - regLayoutConst.ntPad[type] - regLayoutConst.ntPad[type] / 3 * 2;
		
		int wbw = nr - nl;
		int wbh = nb - nt;
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wbw, wbh);
		myWeb.setLayoutParams(lp);
		
		abslayout.measure(wbw, wbh);
        abslayout.layout(nl, nt, nr, nb);
        
        // The progress indicator covers exactly the web area.
        prg.layout(nl, nt, nr, nb);

        // The button's right edge sits nrPad from the panel edge, and its top is (ntPad/4)*3,
        // which is 15 for class 0. nrPad/54 is 0 for every table value, so the button is exactly
        // as wide as its bitmap.
        nl = nw - regLayoutConst.nrPad[type] - xbtn.getBmpWidth();
        nt = regLayoutConst.ntPad[type] / 4 * 3 ;
        xbtn.layout(nl , nt, nl  + xbtn.getBmpWidth() - regLayoutConst.nrPad[type] / 54, nt + xbtn.getBmpHeight());
	}
	
	public class myWebViewClient extends WebViewClient
	{
		/**
		 * Every link is loaded into this same WebView after the current content is blanked.
		 * Returning true tells the WebView that the load is already handled.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			myWeb.clearView();
			myWeb.loadUrl(url);
			return true;
		}
	}
	
	public class myWebChromeClient extends WebChromeClient
	{
		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			if(newProgress >= 100)	prg.onFinish(true);
			
		}
	}
	
}
