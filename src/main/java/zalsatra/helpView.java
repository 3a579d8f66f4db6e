/*
 * Shows a help page inside a framed panel: the constructor loads the frame and title bitmaps and
 * adds a close button, a WebView and a progress view, while type picks one of three geometry sets
 * in helpConst. onDraw paints the frame from bmpBg as stretched slices and whitens the content
 * area, and onLayout places the close button and puts the progress view over the WebView in the
 * same rectangle. setUrl reads the help address from the game config and starts loading, with the
 * Chrome client reporting completion to the progress view. The close button calls free, which
 * stops the timers and cookie sync that setUrl later restarts.
 */
package zalsatra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CacheManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

import fendevo.imgBtn;
import fendevo.porg;

import zy.gameUtil.ReadUpdata;

public class helpView extends ViewGroup
{
    private Bitmap bmpBg = null;     //图像
    private Bitmap bmpFont = null;   //图像
    /**
     * Index into every helpConst array, each of which has three entries, so only 0, 1 or 2 work;
     * onDraw and onLayout index directly and any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private int type = 0;        	 //类型
    private imgBtn okBtn = null;	 //确定按钮
    private WebView myWeb = null;	 //网页
    private porg pb = null;			 //进度条
	/**
	 * Cast from the constructor's context, so the view can only be built with a GameActivity;
	 * setUrl uses it to look up the application name.
	 */
	private GameActivity gameact = null;//当前程序执行的上下文;
    
	
    /**
     * 解决帮记的基本布局问题 
     *
     */
    public static class helpConst
    {
        /**
         * Width and height of the top corner area in bmpBg; onDraw splits the width in half for
         * the left and right corners.
         */
        public static final Point[] titleRect = {new Point(40, 29),//三种标题的文件和用于切点 
        										new Point(66, 40), 
        										new Point(97, 62)};
        public static final Point[] xPt = {new Point(173, 2),//三种关闭文字的位置 
        									new Point(234, 5),
        									new Point(383, 9)};
        public static final Rect[] ptTxt = {new Rect(2, 54, 236, 84),//三种网络引擎对应的位置 
        											new Rect(3, 72, 314, 111), 
        											new Rect(4, 106, 472, 166)};
        public static final Point[] ptLT = {new Point(8, 30),//三种网络引擎的边界对应点 
        									new Point(11, 40),
        									new Point(16, 62)};
        /**
         * Insets from this view's right and bottom edges where the WebView and progress view end;
         * together with ptLT they give the content rectangle.
         */
        public static final Point[] ptRB = {new Point(11, 13),//8个点正好对应类型引擎的9切面 
        									new Point(15, 16), 
        									new Point(23, 26)};
    }

    /**
     * 构造一个新添加的webview对象 
     * @param context 执行程序的上下文
     * @param _type	  帮记类型 
     */
    public helpView(Context context, int _type)
    {
        super(context);
        gameact = (GameActivity) context;
        type	= _type;
        // A ViewGroup skips onDraw by default, so without this call the frame and white content
        // area would never be painted.
        setWillNotDraw(false);
        //获取图片到内存 
        bmpBg   = systemRes.getBitmapEx(constRes.pixelResID.res_hpbg);
        bmpFont = systemRes.getBitmapEx(constRes.pixelResID.res_hpfont);
        //新建关闭按钮 
        okBtn = new imgBtn(context, systemRes.getBitmapEx(constRes.pixelResID.res_shopX));
        okBtn.setState(3);//设置背景级别 
        //添加多击点函数,此处仅仅是关闭当前界面 
        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Tears down the WebView state before hiding, so showing the help again needs
            	// setUrl to resume the timers and reload.
            	helpView.this.free();
                if(helpView.this.isShown())
                	helpView.this.setVisibility(INVISIBLE);
            }
        });
        addView(okBtn);//添加对象
        
        //程序界面 
        myWeb = new WebView(getContext());
        addView(myWeb);//添加对象
        
        //进度条 
        pb = new porg(context, 50, 50);
        // Called with false here, and again by setUrl before each load; the Chrome client calls it
        // with true once loading reaches 100.
        pb.onFinish(false);
        addView(pb);//添加对象 
        
    }
    
    //资源释放 
    public void free(){
    	if(myWeb == null) return;
    	/**
    	 * clearCache(true)方法清除WebView的缓存。 
    	 * 该方法有一个boolean类型的参数，其意思是是否连网页开始时访问的资源（Resource）也清除。
    	 */
    	File cacheDir = CacheManager.getCacheFileBaseDir();
        //如果是目录则删除其中的文件
        if(cacheDir !=null && cacheDir.exists() && cacheDir.isDirectory()){
            for(File file : cacheDir.listFiles()){
                file.delete();
            }
        }
        if(cacheDir != null)
            cacheDir.delete();
        //删除缓存数据库
        getContext().deleteDatabase("webview.db");
        getContext().deleteDatabase("webviewCache.db");
    	// pauseTimers acts on every WebView in the process, not only myWeb; setUrl undoes it with
    	// resumeTimers.
    	myWeb.pauseTimers();//禁止WebView加载队列，并且终止javascript的定时器
    	myWeb.stopLoading();//停止WebView加载
        myWeb.clearCache(true);//清除浏览器缓存,内核缓存
        myWeb.destroyDrawingCache();//释放当前WebView的绘图缓存;
        //通过反射调用WebView.onPause
        try {
            // onPause is reached by reflection and any exception is ignored, so a platform without
            // the method just skips this step.
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(myWeb, (Object[]) null);
        } catch (Exception e) {
        }
        CookieSyncManager.createInstance(getContext()).stopSync();//停止CookieSyncManager
    }
    
    
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Consumes every touch that reaches the panel, so taps on its frame do not fall through to
    	// views underneath.
    	return true;
    }

    
    /**
     * 绘制背景图片,根据类型分别取得三种类别 
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        int nw = getWidth();
        int nh = getHeight();

        int srcW = bmpBg.getWidth();	//获取图片资源宽 
        int srcH = bmpBg.getHeight();	//获取图片资源高
        
        // Example for type 0: topW 40 and topH 29, so the top corners are source columns 0 to 20
        // and 20 to 40 over rows 0 to 29, and the bottom corners start at row 33, skipping a 4-row
        // band.
        int topW = helpConst.titleRect[type].x;
        int topH = helpConst.titleRect[type].y;
        
        // 左上最对应的切区
        Rect srcTL = new Rect(0, 0, topW / 2, topH);	//长方形区域， 左， 上， 右， 下 
        Rect srcTR = new Rect(topW / 2, 0, topW, topH);
        Rect srcBL = new Rect(0, topH + 4, topW / 2, srcH);
        Rect srcBR = new Rect(topW / 2, topH + 4, topW, srcH);
        Rect dskRc = new Rect(0, 0, srcTL.width(), srcTL.height());
        //setFlags(int)方法设置Flag：ANTI_ALIAS_FLAG（抗锯齿）
        //setAntiAlias（true）“抗锯齿”抗锯齿是让图像或字边缘圆滑、不生硬、没有锯齿的技术，
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        canvas.drawBitmap(bmpBg, srcTL, dskRc, paint);	//画图局部画
        // Right corners are anchored to the right edge and bottom corners to the bottom edge, each
        // keeping its source size whatever the view size.
        dskRc.set(nw-srcTR.width(), 0, nw, srcTR.height());
        canvas.drawBitmap(bmpBg, srcTR, dskRc, paint);
        dskRc.set(0, nh-srcBL.height(), srcBL.width(), nh);
        canvas.drawBitmap(bmpBg, srcBL, dskRc, paint);
        dskRc.set(nw-srcBR.width(), nh-srcBR.height(), nw, nh);
        canvas.drawBitmap(bmpBg, srcBR, dskRc, paint);
   
        // A 2-pixel-wide column just right of the corner split is stretched across the top between
        // srcW/2 and nw-srcW/2; the next block does the same for the bottom edge.
        srcTR.set(topW/2, 0, topW/2+2, topH);
        dskRc.set(srcW/2, 0, nw-srcW/2, srcTL.height());
        canvas.drawBitmap(bmpBg, srcTR, dskRc, paint);
        
        srcTR.set(topW/2, topH+4, topW/2+2, srcH);
        // nh-(srcH-topH)+4 is where the bottom corners begin, because their height is srcH-topH-4.
        dskRc.set(srcW/2, nh-(srcH-srcTL.height())+4, nw-srcW/2, nh);
        canvas.drawBitmap(bmpBg, srcTR, dskRc, paint);
        
        // Row topH+3, the last row of the skipped band, is one pixel tall and is stretched down
        // each side between the top corners and the bottom corners.
        srcTR.set(0, topH+3, topW/2, topH+4);
        dskRc.set(0, topH, srcW/2, nh-(srcH-topH)+4);
        canvas.drawBitmap(bmpBg, srcTR, dskRc, paint);
        
        srcTR.set(topW/2, topH+3, topW, topH+4);
        dskRc.set(nw-topW/2, topH, nw, nh-(srcH-topH)+4);
        canvas.drawBitmap(bmpBg, srcTR, dskRc, paint);

        //居中的屏幕位置 
        int x = (nw-bmpFont.getWidth())/2;
        // Centres the title bitmap horizontally in the view and vertically within the top band of
        // height topH.
        int y = (topH-bmpFont.getHeight())/2;
        canvas.drawBitmap(bmpFont, x,y, paint);	//在居中的位置画一幅帮组的标题 
        
        // Fills the area between the corners with white; the WebView is laid out inside this area.
        Rect clrRc = new Rect(topW/2, topH, nw-topW/2, nh-(srcH-topH)+4);
        paint.setColor(Color.WHITE);	//将WebView的背景图置白色 
        canvas.drawRect(clrRc, paint);
    }

    /**
     * 设置显示的信息,首页地址,帮记信息 
     */
    public void setUrl(){
    	String op = gameact.getString(systemRes.getStringId("appname"));
    	String url = ReadUpdata.getGameConfig(op).helpurl;
    	// Uses a fixed home address when the config gives no help address or an empty one.
    	if(url == null || url.equals("")) url="http://www.gamehome.example";//显示当前应用的首页地址 
    	pb.onFinish(false);//进度条置为未完成
    	//设置WebView是否开启JavaScript 
    	myWeb.resumeTimers();
    	try {
    		Class.forName("android.webkit.WebView")
    				.getMethod("onResume", (Class[]) null)
    				.invoke(myWeb, (Object[]) null);
    	} catch (Exception e) {
    	}
    	CookieSyncManager.createInstance(getContext()).startSync();
    	myWeb.getSettings().setJavaScriptEnabled(true);
    	//设置WebView加载页面的地址 
    	myWeb.loadUrl(url);
    	//在WebView内加载页面  同时设置WebView控件的相关属性
    	myWeb.setWebViewClient(new myWebViewClient());
    	//设置WebView进度条的变化和监听加载进度
    	myWeb.setWebChromeClient(new myWebChromeClient());
    }
    
    @Override
    /**
     * 添加布局
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
    	// The close button sits at the fixed xPt offset for this type and is sized to its bitmap.
    	int x = helpConst.xPt[type].x;
        int y = helpConst.xPt[type].y;
        
    	//大小
        int nw = okBtn.getBmpWidth();
        int nh = okBtn.getBmpHeight();
        //按钮
        okBtn.layout(x, y, x+nw, y+nh);
        
        //Web控件位置 左上 坐标
        int nl = helpConst.ptLT[type].x;
        int nt = helpConst.ptLT[type].y;
        //Web控件位置 右下 坐标
        int nr = r-l-helpConst.ptRB[type].x;
        // r-l and b-t are this view's width and height, so the content rectangle is inset by ptLT
        // at the top left and by ptRB at the bottom right; for type 0 in a 300x200 view it runs
        // from 8,30 to 289,187.
        int nb = b-t-helpConst.ptRB[type].y;
        myWeb.measure(nr-nl, nb-nt);//测量控件大小
        myWeb.layout(nl, nt, nr, nb);//设置控件位置
        //进度条
        pb.measure(nr-nl, nb-nt);
        // The progress view gets the same rectangle as the WebView and, because it was added after
        // it, is drawn on top of it.
        pb.layout(nl, nt, nr, nb);
    }

    /**
     * 设置进度条的与进度有关的变化 
     */
    public class myWebChromeClient extends WebChromeClient{

    	@Override
    	public void onProgressChanged(WebView view, int newProgress) {
    	    // Only the 100 percent report reaches the progress view; intermediate values are not
    	    // passed on.
    	    if (newProgress == 100) {
    	        // 网页加载完成
    	    	pb.onFinish(true);
    	    }
    	    super.onProgressChanged(view, newProgress);
    	}
    }
    
    /**
     * 完成WebView加载跳转页面后的UI界面定制
     */
    public class myWebViewClient extends WebViewClient{
    	
    	/**
    	 * 在当前WebView中加载指定的URL
    	 */
    	public  boolean shouldOverrideUrlLoading(WebView view,String url){
    		// Loading the link here and returning true keeps navigation inside this WebView
    		// instead of handing it to another application.
    		view.loadUrl(url);
    		return true;
    	}
    }
}
