/*
 * Checks on a background thread whether a game package must be installed or updated, and reports
 * each outcome to an IDownLoad listener. start() first stops any earlier thread, then launches a
 * daemon thread. Its run() reads the server XML lists, looks up the GameData for gameFlag and
 * compares its version with the installed package. It then either downloads the package or asks
 * for the game to be run. Every outcome is posted as a numeric message code to LoopHandler, so
 * listener callbacks, toasts and progress updates happen on the thread that created this object.
 */
package zy.gameUtil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.Toast;

import zalsatra.systemRes;

import java.util.concurrent.locks.ReentrantLock;

public class DownLoadApk implements Runnable{

	private boolean running = false;		//线程控制标记
	private String ver = "";
	private String gameName = "";
	private String savePath = "";
	private String packageName = "";
	
	/**
	 * Created along with this object, so it binds to the creating thread's Looper; DownLoadApk
	 * must therefore be constructed on a thread that has one, such as the UI thread.
	 */
	private LoopHandler  mDonLoadwHandler = new LoopHandler();
	private HttpDownload httpDownload = new HttpDownload();
	private Thread curThread = null;
	private int fileSize = 0;
	private int downLoadFileSize = 0;
	ProgressBar pb = null;
	private Context context = null;
	private IDownLoad listerGame = null;
	private GameData gamedata = null;
	private boolean bRunToo = false;
	private String gameFlag = "UNO";
	private int Alone =0;
	private ReentrantLock    lock    = new ReentrantLock();  
	private PackageInfo info = null;
	
	
	public DownLoadApk(Context _cnxt){
		// This is the base directory; setGameData and setGameName each append "/" plus the game
		// name, so repeated calls keep extending the path.
		savePath = Environment.getExternalStorageDirectory().getPath();
		context = _cnxt;
	}

	// 设置数据滚动条
	public void setPar(ProgressBar _pb)
	{
		pb = _pb;
	}
	// 是否自动运行
	public void setBRunToo(boolean b)
	{
		bRunToo = b;
	}
	// 跟新的游戏名称缩写
	public void setGameFlag(String gameName){
		gameFlag = gameName;
	}
	// 设置是否单机方式启动在线下载
	public void setGameFlag(String gameName, int _alone){
		gameFlag = gameName;
		Alone = _alone;
	}
	// 游戏的下载数据
	public void setGameData(GameData _gamedata){
		gamedata = _gamedata;
		gameName = gamedata.game;
		savePath += "/"+gameName;
		ver = gamedata.ver;
		packageName = gamedata.packageName;
	}
	// 下载游戏名称
	public void setGameName(String _Name)
	{
		gameName = _Name;
		savePath += "/"+gameName;
	}
	// 游戏版本网址
	public void setVerUrl(String _url)
	{
		ver = _url;
	}
	// 游戏下载保存路径
	public void setSavePath(String path)
	{
		if (path != null && path.length() != 0)
			savePath += path;
	}
	
	// 游戏包名称
	public void setPackageName(String _pkgeName)
	{
		packageName = _pkgeName;
	}
	// 回调模式 下载相关数据
	public void setOnLisenterGame(IDownLoad l)
	{
		listerGame = l;
	}
	
	// 状态检测
	private boolean isUpdate(GameData tmpdata)
	{
		// Returns true when the config exists and either the package is not installed
		// (getPackageInfo throws) or the online version is higher; both version strings are parsed
		// as floats, so local "1.2" against online "1.5" gives true, and an empty online version
		// counts as 0. A non-numeric version throws out to run(), which posts code -1.
		boolean bRet = true;
		bRunToo = false;
		if (tmpdata == null)
		{
			bRet = false;
		}
		else
		do
		{
			try
			{
				// bRunToo becomes true only when the package being checked is this app itself.
				if (context.getPackageName().equals(packageName))
					bRunToo = true;
				info = context.getPackageManager().getPackageInfo(packageName, 0); 			
			}
			catch (Exception e)
			{
				info = null;
				if (info == null)
				{
					bRet = true;
					break;
				}
			}
			if (info == null)
			{
				bRet = true;
				break;
			}
			String verLocal = info.versionName;
			ver = tmpdata.ver;
			if (ver == null || ver.equals(""))
				ver = "0";
			float gLocalV = Float.parseFloat(verLocal);
			float gOnlineV = Float.parseFloat(ver);
			if (gOnlineV > gLocalV)
			{
				bRet = true;
				break;
			}
			bRet = false;
		}while(false);
		
		return bRet;
	}
	
	// 线程启动
	public void start()
	{
		
		// Joins any previous thread first, so only one download thread runs at a time; a new
		// Thread is created because stop() clears the old reference.
		stop();
		running = true;
      if(curThread == null)
         curThread = new Thread(this, "DownLoadThread");
      curThread.setDaemon(true);
      curThread.start();
	}  
	
	// 线程是否在运行
	public boolean isRuning()
	{
		return running;
	}
	
	// 清空
	public void clear()
	{
		// Leaves running, Alone, context and the thread untouched; savePath becomes empty rather
		// than the storage root.
		ver = "";
		gameName = "";
		savePath = "";
		packageName = "";
		fileSize = 0;
	    downLoadFileSize = 0;
		listerGame = null;
		gamedata = null;
		bRunToo = false;
		gameFlag = "";
	}
	/**
	 * 下载线程是否存活
	 */
	public boolean isAlive()
	{
		if (curThread != null)
		{
			return curThread.isAlive();
		}
			return false;
	}
	
	/**
	 * 停止下载线程，等待其结束
	 */
	@SuppressWarnings("deprecation")
	public void stop() 
	{	
		// run() holds this same lock for its whole body, so stop() blocks here until run() has
		// finished, then polls once a second until the thread is dead.
		lock.lock();
		running = false;
	    if(curThread != null) 
	    {
			while(true) {
			    if(curThread.isAlive() == false) {
			        break;
			    }
			    try {
			    	Thread.sleep(1000);
			    } catch (InterruptedException e) {
			        e.printStackTrace();
			    }
			}
	        try
	        {
	        	curThread.stop();
	        }
	        catch(Exception e)
	        {
	        }
	        
	        curThread = null;
	    }
	    lock.unlock();
	}
	
	private boolean getConfigXml()
	{
		boolean bRet = true;
		do
		{
			//获取xml下载数据列表
			ReadSvrXml.ReadUrlXml(context.getString(systemRes.getStringId("lngsvr")), context);
			// A false result from either of these two reads posts code -2 and ends the check; the
			// result of the first read is ignored.
			bRet = ReadUpdata.ReadUrlXml(context.getString(systemRes.getStringId("gamesurl")), context);
			if (!bRet)
			{
				mDonLoadwHandler.sendMessageDelayed(mDonLoadwHandler.obtainMessage(-2), 10);
				break;
			}
			bRet = readXml.ReadUrlXml(context.getString(systemRes.getStringId("roomurl")), gameFlag, context);
			if (!bRet)
			{
				mDonLoadwHandler.sendMessageDelayed(mDonLoadwHandler.obtainMessage(-2), 10);
				break;
			}
		}while(false);
		
		return bRet;
	}
	
	@Override
	public void run() {
	        if(running == true)
	        {
	    		lock.lock();
	    		try{
	        	do
	        	{
	        		if (!getConfigXml())
	        		{
	        			break;
	        		}
	        		// When Alone is 1, the version check is skipped and code 3 is posted to run
	        		// the game directly.
	        		if (Alone== 1)
	        		{
	        			mDonLoadwHandler.sendMessageDelayed(mDonLoadwHandler.obtainMessage(3), 10);
	        			break;
	        		}
	    			
	    			GameData  tmpdata = ReadUpdata.getGameConfig(gameFlag);
	    			// A null config makes setGameData throw, and the catch below turns that into
	    			// code -1.
	    			setGameData(tmpdata);
	    			this.gamedata.bUpdate = false;
	    			if (isUpdate(tmpdata))
	    			{
	    				this.gamedata.bUpdate = true;
	    				mDonLoadwHandler.sendMessageDelayed(mDonLoadwHandler.obtainMessage(4), 60);
						// This call blocks the thread for the whole download; it posts code 2 on
						// success and -1 on failure.
						if (httpDownload.download(context, mDonLoadwHandler, tmpdata.url, tmpdata.game, 
								1024, Float.parseFloat(tmpdata.ver)))
						{
							// 数据下载完成
							mDonLoadwHandler.sendMessageDelayed(mDonLoadwHandler.obtainMessage(2), 60);
						}
						else {
							mDonLoadwHandler.sendMessageDelayed(mDonLoadwHandler.obtainMessage(-1), 10);
						}
	    			}
				    else
				    {
				    	mDonLoadwHandler.sendMessageDelayed(mDonLoadwHandler.obtainMessage(3), 10);
				    	      
				    }
				}while(false);
	    		}
	    		catch(Exception e)
	    		{
	    			mDonLoadwHandler.sendMessageDelayed(mDonLoadwHandler.obtainMessage(-1), 10);
	    		}
	    		lock.unlock();
	        }
	}
	
	/**
	 * 处理下载线程发来的消息
	 */
	class LoopHandler   extends Handler
	{
		public LoopHandler()
		{
			
		}

		
		@Override
		public void handleMessage(Message msg) 
		{
			// Drops queued copies of the same code, so a burst of progress messages is handled
			// only once.
			removeMessages(msg.what);
			
			if (Thread.currentThread().isInterrupted()) {
				return;
			}
			
			// Messages that arrive after stop() has cleared running are ignored.
			if (!DownLoadApk.this.isRuning())
			{
				return;
			}
			switch (msg.what)
			{
			case -2:
				String eror = "读取网络数据失败，请检查网络是否连接!";
	 			DownLoadApk.this.stop();
	 			DownLoadApk.this.listerGame.onError(DownLoadApk.this.gamedata, eror, -2);
				break;
			case -1:
				if (listerGame != null)
				{
					eror = "游戏更新失败!";
					DownLoadApk.this.stop();
					listerGame.onError(DownLoadApk.this.gamedata, eror, -1);
				}
				break;
			// Code 0 sets the progress maximum, then falls through to code 1 so the first progress
			// update is applied as well.
			case 0: // 文件大小将出
				Toast msg2 = Toast.makeText(context, "启动下载", 1);
	 			msg2.setGravity(Gravity.LEFT | Gravity.BOTTOM, 0, 0);
	 			msg2.show();
	 			if(pb != null)
	 			    pb.setMax(fileSize);
	 			//文件大小将出
	 			listerGame.onDownLoad(fileSize);
				// 继续执行下载进度处理
			case 1: // 下载进度
				if(pb != null)
	                pb.setProgress(downLoadFileSize);
				
				int result= msg.arg1;//返回一个百分数
				//设置游戏文件下载进度
				listerGame.onProgressApkData(gamedata, result);
				break;
			case 2: //下载完成
				eror = "版本号(1.0)";
				// info is set only by isUpdate, when the package is installed; otherwise the toast
				// shows the fixed version text.
				if (info != null)
					eror = gamedata.name+"版本号("+info.versionName+")";
				Toast msg3 = Toast.makeText(context, "文件下载完成"+eror, 1);
				msg3.setGravity(Gravity.LEFT | Gravity.BOTTOM, 0, 0);
	 			msg3.show();
				listerGame.onSetupGame(gamedata, bRunToo);
				break;
			case 3: // 运行游戏
				eror = "版本号(1.0)";
				if (info != null)
					eror = gamedata.name+"版本号("+info.versionName+")";
				Toast msg4 = Toast.makeText(context, eror, 1);
	 			msg4.setGravity(Gravity.LEFT | Gravity.BOTTOM, 0, 0);
	 			msg4.show();
				listerGame.onRunGame(gamedata, bRunToo);
				break;
			case 4:
				if (listerGame != null)
				{
					eror = "游戏更新中...";
					listerGame.onError(DownLoadApk.this.gamedata, eror, 4);
				}
				break;
			default:
				break;
			}
		}
	}
}
