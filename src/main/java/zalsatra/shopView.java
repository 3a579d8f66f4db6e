/*
 * Builds a shop panel overlay made of a stretched background, a header image, four image buttons,
 * two yellow counter texts, a WebView and a progress view, all placed from fixed rectangle tables
 * picked by the static index sizetp. setUrl shows the panel and loads the "shop" URL with the
 * Base64 ssid appended. The czBtn, bgBtn and scBtn clicks load the "full", "prop" and "shop" URLs,
 * giving the clicked button status 0 and the other two status 2. The page calls reflshBuy through
 * the script object "shop", which passes two numbers to LoopHandler to update the texts and
 * reload. xBtn runs free() and hides the panel, and free pauses the WebView that setUrl later
 * resumes.
 */
package zalsatra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CacheManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import fendevo.imgBtn;
import fendevo.porg;

import zy.gameUtil.Base64;
import zy.gameUtil.readXml;

public class shopView extends ViewGroup{
	/**
	 * Index 0 to 2 into every three-entry size table below; the constructor reads it for the text
	 * size and each onLayout reads it again, so it must be set before the view is built.
	 */
	public static int sizetp = 0;	
	public static final int[] fontSize = { 12,13,14};
	/**
	 * Web content area for each size, in background-bitmap coordinates; its left and top also
	 * place the progress view.
	 */
	public static final Rect[] ptTxt = new Rect[]{
		new Rect(2,54,236,84),	new Rect(3,72,314,111),  new Rect(4,106,472,166)
	};
	public static final int[] sizePb = {15, 20, 25};
	//充值
	public static final Rect[] ptCzBtn = new Rect[]{
		new Rect(68,2,135,30),	new Rect(93,4,180,40),  new Rect(138,6,267,58)
	};
    //背包
	public static final Rect[] ptBgBtn = new Rect[]{
			new Rect(134,2,201,30), new Rect(180,4,267,40), new Rect(270,6,399,58)
		}; 
    //商店
	public static final Rect[] ptShBtn = new Rect[]{
			new Rect(2,2,69,30), new Rect(5,4,92,40), new Rect(8,6,137,58)
		};
	/**
	 * Boxes for jbTxt (ptjb) and ybTxt (ptyb) in background coordinates, shifted right by the
	 * centred background's left edge at layout.
	 */
	public static final Rect[] ptjb = new Rect[]{
		new Rect(176,31,233,49),	new Rect(235,42,309,64),  new Rect(354,63,463,94)
	};
	public static final Rect[] ptyb = new Rect[]{
		new Rect(60,31,117,49),	new Rect(81,42,155,64),  new Rect(123,63,232,94)
	};
	//关闭按钮
	public static final Rect[] ptx = new Rect[]{
		new Rect(210,2,236,28),	new Rect(281,4,314,37),  new Rect(422,8,470,56)
	};
	private WebView myWeb = null;
	private bgView imag = null; 	
	private ImageView headImg=null;//head
	private imgBtn scBtn = null;  //商店按钮 
	private imgBtn czBtn = null;  //充值
	private imgBtn bgBtn = null;  //背包
	private TextView jbTxt = null;//金币
	private TextView ybTxt = null;//银币
	private imgBtn xBtn = null;  //X
	private porg pb = null;
	private GameActivity gameAct = null;
	/**
	 * Base64 of the activity's ssid, appended to every loaded URL; it stays empty if encoding
	 * throws.
	 */
	private String ssid = "";
	public int jb = 0;
	public int yb = 0;
	/**
	 * Created along with the view, so its messages are handled on the thread that constructed the
	 * view.
	 */
	private LoopHandler mHandler = new LoopHandler();
	public shopView(Context context) {
		super(context);
		gameAct = (GameActivity)context;
		try{
			ssid = Base64.encode(gameAct.ssid.getBytes(),0,gameAct.ssid.getBytes().length );
		}catch(Exception ex){}	
		
		
		Bitmap bmp = systemRes.getBitmapEx(
				constRes.pixelResID.res_shopbg);
		imag = new bgView(context); 
		imag.setBmpImg(bmp);
		addView(imag); 
		
		headImg = new ImageView(context);
		addView(headImg);
		//充值
		bmp = systemRes.getBitmapEx(
				constRes.pixelResID.res_shopchongzhi);
		czBtn = new imgBtn(context,bmp); 
		czBtn.setState(3); 
		czBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) { 
				// Each tab click builds its URL from a readXml key plus ssid and marks itself
				// status 0 and the other two status 2; the shop tab repeats what setUrl loads.
				String url = readXml.getUrls("full").url;							
				url += ssid;
				myWeb.loadUrl(url);												
				czBtn.setStatus(0);
				bgBtn.setStatus(2);  
				scBtn.setStatus(2); 
			} 			
		});
		addView(czBtn); 
		
		//背包
		bmp = systemRes.getBitmapEx(
				constRes.pixelResID.res_shopbaoguo);
		bgBtn = new imgBtn(context,bmp); 
		bgBtn.setState(3); 
		bgBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				String url = readXml.getUrls("prop").url;							
				url += ssid;
				myWeb.loadUrl(url);														
				czBtn.setStatus(2);
				bgBtn.setStatus(0);  
				scBtn.setStatus(2); 
			} 			
		});
		addView(bgBtn);
		//商店
		bmp = systemRes.getBitmapEx(
				constRes.pixelResID.res_shop);
		scBtn = new imgBtn(context,bmp); 
		scBtn.setState(3); 
		scBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				String url = readXml.getUrls("shop").url;
				url += ssid;
				myWeb.loadUrl(url);														
				czBtn.setStatus(2);
				bgBtn.setStatus(2);  
				scBtn.setStatus(0); 				
			} 			
		});
		addView(scBtn); 
		
		bmp = systemRes.getBitmapEx(
				constRes.pixelResID.res_shopX);
		xBtn = new imgBtn(context,bmp);
		xBtn.setState(3);
		
		xBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				 // free runs before hiding and pauses the WebView, so reopening depends on setUrl
				 // to resume timers and sync.
				 free();
				 setVisual(false);
			}
		});		
		addView(xBtn);
		
		jbTxt = new TextView(context); 
		jbTxt.setText("0"); 
		jbTxt.setTextSize(fontSize[sizetp]);
		jbTxt.setTextColor(Color.YELLOW);
		addView(jbTxt);  
		ybTxt = new TextView(context); 
		ybTxt.setTextSize(fontSize[sizetp]);
		ybTxt.setText("0");
		ybTxt.setTextColor(Color.YELLOW);
		addView(ybTxt);
		myWeb = new WebView(getContext()); 
		// Exposes jsDemo to page script as the global object shop, so a page calls
		// shop.reflshBuy(a, b).
		myWeb.addJavascriptInterface(jsDemo, "shop");
		addView(myWeb); 
		
		pb = new porg(context,50,50);		
		pb.onFinish(false);
		addView(pb);
	}
	/**
	 * Tears down WebView state for the close button: empties and deletes the cache directory,
	 * drops the two WebView databases, pauses timers and loading, clears the cache, calls onPause
	 * by reflection and stops cookie sync; setUrl undoes the pause and sync steps.
	 */
	public void free(){
		if(myWeb != null){
			File file= CacheManager.getCacheFileBaseDir();
	        if(file != null && file.exists() && file.isDirectory())
	        {
	        	// Only the directory's direct entries are deleted, so a non-empty subdirectory
	        	// survives and then also keeps the directory itself from being deleted.
	        	for(File item : file.listFiles())
		        {
		            item.delete();
		        }
	        }	        
	        if(file != null)
	            file.delete();
	        //清除数据库缓存
	        getContext().deleteDatabase("webview.db");
	        getContext().deleteDatabase("webviewCache.db");

	        myWeb.pauseTimers();
	        myWeb.stopLoading(); 
	        myWeb.clearCache(true); 
	        myWeb.destroyDrawingCache(); 
	        try{
		        // onPause is looked up by reflection, so a missing method or any invocation error
		        // is swallowed and the rest of free still runs.
		        Class.forName("android.webkit.WebView") 
		          .getMethod("onPause",(Class[]) null) 
		          .invoke(myWeb,(Object[]) null); 
	        }catch(Exception ex){
	        	
	        } 
	        CookieSyncManager.createInstance(getContext()).stopSync(); 
		}
	}
	/**
	 * Calls from the page arrive on a WebView thread, not the UI thread, so this only posts a
	 * message and leaves the view changes to mHandler.
	 */
	private Object jsDemo=new Object() 
	{ 
	   @JavascriptInterface
	   public void reflshBuy(int jb,int yb) {  
		   Message msg = new Message();
		   msg.what = 0;		   
		   msg.arg1 = jb;
		   msg.arg2 = yb;
		   // Handling one what-0 message removes any still queued, so if (5,3) and (7,4) are both
		   // pending, 5 and 3 show and the second call is dropped.
		   mHandler.sendMessageDelayed(msg, 10);
	   } 
	};
	
	@Override
	public void setVisibility(int visibility) { 
		myWeb.requestFocus(View.FOCUS_DOWN); 
		super.setVisibility(visibility); 
	}
	/**
	 * Opens the panel on the shop tab: shows it, resets the tab states and the progress view,
	 * resumes what free paused, enables JavaScript and loads the shop URL plus ssid.
	 */
	public void setUrl(){ 
		String url = readXml.getUrls("shop").url;
		url += ssid;
		setVisual(true); 
		czBtn.setStatus(2);
		bgBtn.setStatus(2);  
		scBtn.setStatus(0);
		pb.onFinish(false); 
		myWeb.resumeTimers();
		try{
			Class.forName("android.webkit.WebView") 
			  .getMethod("onResume",(Class[]) null) 
			  .invoke(myWeb,(Object[]) null); 
		}catch(Exception ex){
			
		} 
		CookieSyncManager.createInstance(getContext()).startSync(); 
		myWeb.getSettings().setJavaScriptEnabled(true); 
		myWeb.loadUrl(url);
		myWeb.setWebViewClient(new myWebViewClient()); 
		myWeb.setWebChromeClient(new myWebChromeClient());
			 
	}
	/**
	 * Same as setMoney but for long values; both change only the texts, not the jb and yb fields.
	 */
	public void setPragm(long _jb,long _yb){
		if(jbTxt != null)
			jbTxt.setText(""+_jb);
		if(ybTxt != null)
			ybTxt.setText(""+_yb);
	}
	public void setVisual(boolean b){
		if(b){
			this.setVisibility(VISIBLE);
		}else{
			this.setVisibility(INVISIBLE);
		} 		
	} 
	public void setMoney(int nJb,int nYb){
		if(jbTxt != null)
			jbTxt.setText(""+nJb);
		if(ybTxt != null)
			ybTxt.setText(""+nYb);
	}

	/**
	 * Returning true after loadUrl keeps every link navigation inside this WebView instead of
	 * handing it to another app.
	 */
	public class myWebViewClient extends WebViewClient { 
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {         
	         view.loadUrl(url);         
	         return true;   } }
	 public class myWebChromeClient extends WebChromeClient{         
	         @Override
	         public void onProgressChanged(WebView view, int newProgress){            //载入进度改变而触发         
	               // Only the 100 mark finishes the progress view; setUrl resets it to unfinished
	               // before its load, but tab clicks do not.
	               if(newProgress == 100){                 //网页已处理完成
	            	   pb.onFinish(true);            
	               }                 
	               super.onProgressChanged(view, newProgress);       }      
	 }
	 @Override
	 public boolean onTouchEvent(MotionEvent event) {
		 return true;
	 }
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		//bg
		Bitmap bgBmp = systemRes.getBitmapEx(
					constRes.pixelResID.res_shopbg);
		imag.setImageBitmap(bgBmp);
		Bitmap heardBmp = systemRes.getBitmapEx(
				constRes.pixelResID.res_shopheard);
		headImg.setImageBitmap(heardBmp);		
		
		// Centres the background horizontally; e.g. a width of 800 and a 472-wide bitmap give
		// childLeft 164, and every box's left is shifted by that while its top is shifted by t.
		int childLeft=(r-l-bgBmp.getWidth())/2;
		int childTop=t; 
		int childright = childLeft+bgBmp.getWidth();
		int childbottom = b; 
	
		//pb
		int nl = childLeft +ptTxt[sizetp].left;
		int nt = ptTxt[sizetp].top; 		
		int nw = ptTxt[sizetp].width();
		int nh = b-t - nt; 
		int ml = nl;
		int mt = nt + (nh - sizePb[sizetp])/2;
		pb.layout(ml, mt, ml+nw, mt+sizePb[sizetp]); 
		
		//bg
		imag.measure(r-l, b-t);
		imag.layout(childLeft, childTop, childright, childbottom);

		//head
		headImg.measure(heardBmp.getWidth(), heardBmp.getHeight());
		headImg.layout(childLeft,childTop,childLeft+heardBmp.getWidth(),
				childTop+heardBmp.getHeight());
		//++++充值
		czBtn.measure(ptCzBtn[sizetp].width(), ptCzBtn[sizetp].height());
		czBtn.layout(ptCzBtn[sizetp].left + childLeft, ptCzBtn[sizetp].top + childTop, 
				ptCzBtn[sizetp].right + childLeft, ptCzBtn[sizetp].bottom + childTop);
		//++++关闭
		xBtn.measure(ptx[sizetp].width(), ptx[sizetp].height());
		xBtn.layout(ptx[sizetp].left + childLeft, ptx[sizetp].top + childTop, 
				ptx[sizetp].right + childLeft, ptx[sizetp].bottom + childTop);
		//++++背包
		bgBtn.measure(ptBgBtn[sizetp].width(), ptBgBtn[sizetp].height());
		bgBtn.layout(ptBgBtn[sizetp].left + childLeft, ptBgBtn[sizetp].top + childTop, 
				ptBgBtn[sizetp].right + childLeft, ptBgBtn[sizetp].bottom + childTop);
		//++++商店按钮
		scBtn.measure(ptShBtn[sizetp].width(), ptShBtn[sizetp].height());
		scBtn.layout(ptShBtn[sizetp].left + childLeft, ptShBtn[sizetp].top + childTop, 
				ptShBtn[sizetp].right + childLeft, ptShBtn[sizetp].bottom + childTop);

		
		int ntxtw = ptjb[sizetp].width();
		int ntxth = ptjb[sizetp].height();
		// Padding is zeroed and width and height are fixed to the box, so Gravity.CENTER centres
		// the number inside the ptjb rectangle.
		jbTxt.setPadding(0, 0, 0, 0);
		jbTxt.measure(ntxtw, ntxth);
		jbTxt.setWidth(ntxtw);
		jbTxt.setHeight(ntxth); 
		jbTxt.layout(ptjb[sizetp].left + childLeft, ptjb[sizetp].top + childTop, 
				ptjb[sizetp].right + childLeft, ptjb[sizetp].bottom + childTop);
		jbTxt.setGravity(Gravity.CENTER);
		ntxtw = ptyb[sizetp].width();
		ntxth = ptyb[sizetp].height(); 		
		ybTxt.setPadding(0, 0, 0, 0);
		ybTxt.measure(ntxtw, ntxth);
		ybTxt.setWidth(ntxtw);
		ybTxt.setHeight(ntxth); 		
		ybTxt.layout(ptyb[sizetp].left + childLeft, ptyb[sizetp].top + childTop, 
				ptyb[sizetp].right + childLeft, ptyb[sizetp].bottom + childTop);
		ybTxt.setGravity(Gravity.CENTER);
		
		//web
		myWeb.measure(ptTxt[sizetp].width(), b-t- ptTxt[sizetp].top - ptTxt[sizetp].left); 
		myWeb.layout(ptTxt[sizetp].left + childLeft, ptTxt[sizetp].top + childTop,
				ptTxt[sizetp].left + ptTxt[sizetp].right + childLeft,b-ptTxt[sizetp].left);
		 
		//pb
		pb.measure(ptTxt[sizetp].width(), b-t- ptTxt[sizetp].top - ptTxt[sizetp].left); 
		pb.layout(ptTxt[sizetp].left + childLeft, ptTxt[sizetp].top + childTop,
				ptTxt[sizetp].left + ptTxt[sizetp].right + childLeft,b-ptTxt[sizetp].left);
	}  
	/**
	 * Draws its bitmap stretched over its whole bounds with anti-aliasing; setBmpImg must run
	 * before the first draw, since onDraw does not check for a null bitmap.
	 */
	private class bgView extends ImageView{
		private Bitmap bmp = null;
		private Rect srcRct = null;
		public bgView(Context context) { 
			super(context); 
		} 
		public void setBmpImg(Bitmap _bmp){
			bmp = _bmp;
			srcRct = new Rect();
			srcRct.set(0,0,bmp.getWidth(),bmp.getHeight());
		}
		@Override
		protected void onDraw(Canvas canvas) {  
			Paint pt = new Paint();
			pt.setAntiAlias(true); 
			Rect dst = new Rect();
			dst.set(0, 0, getWidth(), getHeight()); 
			canvas.drawBitmap(bmp, srcRct, dst, pt);
		} 
	} 
	/**
	 * Runs on the thread that created the view and applies the numbers from reflshBuy to jb, yb
	 * and both texts, then reloads the page.
	 */
	class LoopHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			removeMessages(msg.what);
			if (!Thread.currentThread().isInterrupted()){
				jb = msg.arg1;
				yb = msg.arg2;
				setPragm(jb, yb); 
				if(myWeb != null)
					myWeb.reload(); 
			}
		}
     }
}
