/*
 * Hosts a game that a subclass supplies: onCreate goes fullscreen, measures the screen and has the
 * subclass build a game object bound to the networked or standalone scene, noting whether it uses
 * the new library. Resuming starts the game loop and, once, a background preload ending in the
 * select scene; onPlay draws the loading screen while it is ready, otherwise passes the frame to
 * the first scene whose surface is ready. bLogin, the login service connection and
 * onActivityResult obtain a session id that onGetSessionid turns into the room list. bAnlone and
 * libType decide how keys, menu and pause are routed and which cast applies.
 */
package zalsatra;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import dalvik.system.VMRuntime;

import game.Logic.GameSvr;
import game.Logic.InterfaceHandler;
import game.login.LoginActivity;

import vio.syworld.IDkgmService;
import vio.syworld.syapi;

import zy.gameUtil.AlertConst;
import zy.gameUtil.ReadGameXML;
import zy.gameUtil.ReadSvrXml;
import zy.gameUtil.ReadUpdata;
import zy.gameUtil.myApplication;
import zy.gameUtil.readGameConfig;
import zy.gameUtil.readXml;
import zy.gameUtil.rectRoom;

public abstract class GameActivity extends Activity implements IPlayImpl
{
	public final static  int oldLib=0;
	public final static  int newLib=1;
	public final static int LPIXLE=0;
	public final static int MPIXLE=1;
	public final static int HPIXLE=2;
	
	long Ruid = 0;
	public String ssid="";
	public Class stringClass;
	public Class drawableClass;
	/**
	 * Holds either a GameInterface or a GameInterfaceN instance, and libType tells which cast is
	 * valid at each call site.
	 */
	Object gameinterface=null;
	/**
	 * GET_CODE also serves as the preload-finished message code and as the argument given to
	 * onShowScene.
	 */
	private static final int GET_CODE=0;    //自带登录界面的请求码
	private static final int GET_SYLOGINCODE = 111;
	RoomListScene roomListSc=null;
	RoomScene roomScene=null; 
	GameScene gameScene=null;
	SelectScene gameSltScene=null;
	Scene currentScene=null;
	AloneGameScene aloneGameScene=null;
	
	int mScreenWidth=0;
	int mScreenHeight=0;
	public int mViewSetWidth=100;
	public int mViewSetHeight=100;
	GameLoop doplay=null;
	private LoadLayout loadlayout=null;
	public int debug=0;
	public String apkType="";
	/**
	 * Becomes true once the configuration was fetched, or at once in debug mode. The service
	 * callback passes a found session on only while it is true.
	 */
	boolean bInNet=false;
	/**
	 * Is true while a login through the bound service or the platform login screen is pending. The
	 * connection callback and onActivityResult read the session only in that state.
	 */
	boolean mWaitSsid=false;	
	IDkgmService mApiDkgm = null;
	ServiceConnection mApiDkgmSC = null;
	private boolean bLoad=false;
	/**
	 * Starts as oldLib and is switched to newLib in onCreate.
	 */
	public int libType=oldLib;
	/**
	 * Stays -1 when setup fails before the aloneGame resource is read. Key, menu and pause routing
	 * then treats 0 as networked and any other value as standalone.
	 */
	public int bAnlone=-1;
	
	public GameSvr gameService=null;
	protected abstract InterfaceHandler onCreateService();
	/**
	 * The layouts array has five slots, and onCreate keeps slot 0 as the root view group. A null
	 * return stops setup with a toast.
	 */
	protected abstract Object onCreateGame(IGame gameScene,int scrwid,int scrhid,ISelect gameSltScene, ViewGroup[] layouts);
	protected abstract boolean onPreCreate();
	protected abstract void onChanageIGame(IGame gameScane); 
	public ViewGroup layouts=null;
	/**
	 * A size class that SetFrameSize keeps within 0..2.
	 */
	int mWdType=MPIXLE;
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 提高堆内存利用率，改善小内存手机执行速度
		VMRuntime.getRuntime().setTargetHeapUtilization(0.75f); 
		// systemRes gets this activity before any of the resource id lookups below.
		systemRes.activity = this;
		// 全屏，无标题栏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// requestWindowFeature must run before a content view is set; setContentView only happens
		// later, in onPublicResume.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		
		 
		//获得屏幕信息
		DisplayMetrics ds=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(ds); 
		mScreenWidth=ds.widthPixels;//获得屏幕宽度
		mScreenHeight=ds.heightPixels;//获得屏幕高度
		// The view size is the full screen until a subclass calls SetFrameSize.
		mViewSetWidth=mScreenWidth;
		mViewSetHeight=mScreenHeight;
		
		
		//处理需要先初始化的内容，如SetFrameResource			
		if(!onPreCreate())
			Toast.makeText(GameActivity.this, "游戏框架初始化失败" + "SetFrameResource", 1000).show();
		else
		{
			//调试或单机不登录
			debug = Integer.parseInt(getString(systemRes.getStringId("debug")));
			// Both resources must hold integers, or parseInt throws. A debug value of 1 also takes
			// ssid from resources and sets Ruid to 1.
			bAnlone=Integer.parseInt(getString(systemRes.getStringId("aloneGame")));
			if(debug==1)
			{
				ssid = getString(systemRes.getStringId("ssid"));
				Ruid=1;			 
			}	
			//缺省的选场景置于最上层
			gameSltScene=new SelectScene();
			gameSltScene.gameAct=this;
				
			//建立以下场景
			ViewGroup[] lyout=new ViewGroup[5];
		
			gameScene=new GameScene();
			gameScene.gameAct=this;
			aloneGameScene=new AloneGameScene();
			aloneGameScene.gameAct=this;
			
			// Only aloneGame 1 hands onCreateGame the standalone scene; any other value gives it
			// the networked gameScene.
			IGame tmpScene=gameScene;
			if(bAnlone==1)
				tmpScene=aloneGameScene;
			//创建游戏接口，并将引用分给各场景
			if(gameinterface==null)
			{
				gameinterface=onCreateGame(tmpScene,mScreenWidth,mScreenHeight,gameSltScene,lyout);
			}
						
			if(gameinterface==null)
				Toast.makeText(GameActivity.this, "游戏接口初始化创建失败", 1000).show();
			else
			{				
				layouts=lyout[0];
				
				// Only the direct superclass name is checked, so a class two levels below
				// GameInterfaceN stays on oldLib.
				if(libType==oldLib)
				if(gameinterface.getClass().getSuperclass().getName().contains("GameInterfaceN"))
					libType=newLib;

				
				aloneGameScene.gameinterface=gameinterface;
				gameScene.gameinterface=gameinterface;
				if(libType==oldLib)//若是老库则建立连接
				{
					((GameInterface) gameinterface).gameAct=this;
					((GameInterface) gameinterface).gameScene=aloneGameScene;
				}
			}
		}
	}
	
	/**
	 * Builds the networked game, room list and room scenes, reusing existing room scenes. It then
	 * reads the server, game and client XML configs and creates the login service connection
	 * object. That object is not bound here; bSYMoblileLoginLobby binds it.
	 */
	public void netWork()
	{
		if(libType==oldLib)//若是老库则建立连接
		{
			((GameInterface) gameinterface).gameAct=this;
		}
		
		gameScene.gameinterface=gameinterface;
		gameScene.onCreateScene();
		
		//建立以下场景
		rectRoom.InintData(this);
		if(roomListSc==null)
			roomListSc=new RoomListScene();
		roomListSc.gameAct=this;
		roomListSc.onCreateScene();

		if(roomScene==null)
			roomScene=new RoomScene();
		roomScene.gameAct=this;
		roomScene.onCreateScene();
		
		//读取服务器配置
		ReadSvrXml.ReadXml(this, "lngsvr.xml");
		//读取游戏配置
		readGameConfig.ReadXml(this,"gameconfig.xml");
		//读取游戏客户端配置
		ReadGameXML.ReadXml(this, "gameclient.xml");
		onCreatServieConnection();
	}
	
	/**
	 * Looks for a session id in turn: the launch intent's ssid extra, then the bound login
	 * service. If neither yields a non-empty id, it starts a login flow. Returns true only when a
	 * session was found now; after a started login it returns false, and the id arrives later
	 * through onActivityResult or the service callback.
	 */
	public boolean bLogin()
	{
		boolean ret=false;
		Intent intent = getIntent();
		if (intent != null)
		{
			// Read extras
			Bundle bundle = intent.getExtras();
			if (bundle != null)
			{
				try
				{
					ssid = bundle.getString("ssid");
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}   		
		
		if ((ssid != null) && !ssid.equals(""))
			ret=true;
		
		if (!ret && mApiDkgm != null)
		{
			try
			{
				ssid = mApiDkgm.getCurUserSession("ABCDFGH");					
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}				
		}
		
		if ((ssid != null) && !ssid.equals(""))
			ret=true;
		
		if(!ret)
		{
			// The built-in LoginActivity is used only when binding the login service fails.
			boolean bLoad=bSYMoblileLoginLobby();
			if(!bLoad)
				bLoginSelf();
		}
		
		return ret;
	}
	
	/**
	 * Opens LoginActivity with request code GET_CODE and passes this activity's toString as "act".
	 * Always returns true; the outcome returns through onActivityResult.
	 */
	private boolean bLoginSelf()
	{
		Intent apk = new Intent();
		apk.setClass(this,
				LoginActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("act", this.toString());
		apk.putExtras(bundle);
		startActivityForResult(apk, GET_CODE);
		return true;
	}
	
	public void onCreatServieConnection()
	{
		//与登录服务mApiDkgm的连接，连接成功后取ssid
		if(mApiDkgmSC==null)
		{
			// When the service connects during a pending login, it first asks for the current
			// session. If there is none, it opens the platform login screen, and a nonzero return
			// from that clears the wait.
			mApiDkgmSC = new ServiceConnection() {

			public void onServiceConnected(ComponentName name, IBinder service) {
				mApiDkgm = IDkgmService.Stub.asInterface(service);
				if(mWaitSsid)
				{
					String ssid = null;
					try {
						ssid = mApiDkgm
								.getCurUserSession("YOUR_APP_KEY");
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					
					if(ssid!=null)
					{
						mWaitSsid=false;
						if(bInNet)
							onGetSessionid(ssid);
					}
					else
					{
						int ret = syapi.OpenLoginForResult(GameActivity.this, GET_SYLOGINCODE);
						//登录失败的处理
						if (ret != 0)
						{
							mWaitSsid=false;
						}
					}
				}
			}

			public void onServiceDisconnected(ComponentName name) {
				mApiDkgm = null;
			}
		    };  
		}
	}
	
	/**
	 * Stores the session. Only in network mode with the room list scene already built does it show
	 * that scene and request the room list.
	 */
	protected void onGetSessionid(String _ssid)
	{
		ssid=_ssid;
		if(roomListSc!=null)
		if(bAnlone==0)
		{
			roomListSc.onShowScene(0);
			//获取房间列表
			roomListSc.initintoroomList();
		}					
	}
	
	/**
	 * With no service yet, it binds through the dkgmbd action and waits for onServiceConnected.
	 * With a service, it opens the platform login screen directly and waits only if that returns
	 * 0. Returns false only when binding fails.
	 */
	private boolean bSYMoblileLoginLobby()
	{
		if (null == mApiDkgm)
		{				
			Intent it = new Intent();					
			it.setAction("vio.intent.action.dkgmbd");
			boolean hr = bindService(it, mApiDkgmSC, Service.BIND_AUTO_CREATE);
			if(!hr)
				return false;
			mWaitSsid=true;
		}
		else 
		{
			int ret = syapi.OpenLoginForResult(this, GET_SYLOGINCODE);
			if (ret == 0)
				mWaitSsid=true; 
		}
		return true;
	}
	
	/**
	 * A GET_CODE result with RESULT_OK and an ssid extra delivers the session, and any other
	 * GET_CODE result exits the app. A GET_SYLOGINCODE result re-reads the service session and
	 * falls back to LoginActivity when that session is empty or the result was not OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == GET_CODE)
		{	
			if(resultCode==RESULT_OK)
			{
				if(data!=null)
				{
					Bundle bundle=data.getExtras();
					if(bundle!=null)
					{
						String _ssid=bundle.getString("ssid");
						onGetSessionid(_ssid);
					}
				}
			}
			else{
				myApplication.getInstance().exit();
			}
		}
		else if (requestCode == GET_SYLOGINCODE)
		{
			if(resultCode==RESULT_OK)
			{
				if((null != mApiDkgm) && mWaitSsid)
				{
					String _ssid = null;
					try {
						_ssid = mApiDkgm
								.getCurUserSession("ABCDFGH");					
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					if((_ssid!=null)&&!_ssid.equals(""))
					{
						mWaitSsid=false;
						onGetSessionid(_ssid);
					}
					else
					{
						bLoginSelf();
					}
				}
			}
			else
			{
				bLoginSelf();
			}
		}
	}
	
	/**
	 * While the loading layout's surface is ready, each call steps the preload and returns. The
	 * old library's onPreLoadPlay decides whether to draw, while the new library always draws.
	 * After loading, the call goes to the first ready surface in the order room list, room,
	 * network game, standalone game.
	 */
	public void onPlay(long now)
	{
		//显示loading
		if(loadlayout!=null)
			if(loadlayout.view.surfaceok)
			{
				boolean bdraw=false;
				if(libType==newLib)
				{
					bdraw=true;
					((GameInterfaceN)gameinterface).onPreLoadPlay(now);
				}
				else
					bdraw=((GameInterface)gameinterface).onPreLoadPlay(now);
				if(bdraw)
				{
					SurfaceHolder holder=loadlayout.view.getHolder();
					Canvas canvas=holder.lockCanvas();
					
					// lockCanvas can return null, for example while the surface is being torn
					// down, so drawing and posting are skipped for that frame.
					if(canvas!=null)
					{
						if(libType==newLib)
							((GameInterfaceN)gameinterface).onPreLoadDraw(canvas);
						else
							((GameInterface)gameinterface).onPreLoadDraw(canvas);
						 holder.unlockCanvasAndPost(canvas);
					}		
				}
				return;

			}
		
		//loading结束后，交给当前显示的场景处理
		if(roomListSc!=null)
			if(roomListSc.layout!=null)
			if(roomListSc.layout.view.surfaceok)
			{
				roomListSc.onPlay(now);
				return;
			}
		if(roomScene!=null)
			if(roomScene.layout!=null)
			if(roomScene.layout.view.view!=null)
			if(roomScene.layout.view.view.surfaceok)
			{
				roomScene.onPlay(now);
				return;
			}

		if(gameScene!=null)
			if(gameScene.layout!=null)
			if(gameScene.layout.view.surfaceok)
			{
				gameScene.onPlay(now);
				return;
			}
		
		if(aloneGameScene!=null)
			if(aloneGameScene.layout!=null)
			if(aloneGameScene.layout.view.surfaceok)
			{
				aloneGameScene.onPlay(now);
				return;
			}
	}
	
	
	/**
	 * Ends the process when the game scene has lost its game object. New-library games leave
	 * volume and menu keys to the system. Otherwise the key goes to the first ready surface among
	 * room, game and room list; with none ready, Back exits the app.
	 */
	private boolean onNetWorkKeyDown(int keyCode, KeyEvent event)
	{
		if(gameScene!=null)
			if(gameScene.gameinterface==null)
			{
				System.exit(0);
				return true;
			}
		
		if(libType==newLib)
			if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
					||keyCode == KeyEvent.KEYCODE_VOLUME_UP
					||keyCode == KeyEvent.KEYCODE_MENU)
				return false;
		if(roomScene!=null && roomScene.layout!=null && roomScene.layout.view.view.surfaceok)
		{
			if(roomScene.onKeyDown(keyCode, event))
				return true;
		}
		else if(gameScene!=null && gameScene.layout!=null && gameScene.layout.view.surfaceok)
		{
			if(gameScene.onKeyDown(keyCode, event))
				return true;
		}
		else if(roomListSc!=null && roomListSc.layout!=null && roomListSc.layout.view.surfaceok)
		{
			if(roomListSc.onKeyDown(keyCode, event))
				return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			myApplication.getInstance().exit();
			return true;
		}
		
		return false;
	}
	
	/**
	 * The standalone version of the routing above, with the single aloneGameScene.
	 */
	private boolean onAloneKeyDown(int keyCode, KeyEvent event)
	{
		if(aloneGameScene.gameinterface==null)
		{
			System.exit(0);
			return true;
		}
		
		if(libType==newLib)
			if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
					||keyCode == KeyEvent.KEYCODE_VOLUME_UP
					||keyCode == KeyEvent.KEYCODE_MENU)
				return false;

		if(aloneGameScene.layout!=null && aloneGameScene.layout.view.surfaceok)
		{
			if(aloneGameScene.onKeyDown(keyCode, event))
				return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			myApplication.getInstance().exit();
			return true;
		}
		
		return false;
	}
	
	/**
	 * While bAnlone is still -1, Back exits at once. Keys the mode handler does not consume fall
	 * through to the default Activity handling.
	 */
	@Override
	public 	boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		
		boolean ret=false;
		if(bAnlone==-1 && keyCode == KeyEvent.KEYCODE_BACK)
		{
			myApplication.getInstance().exit();
			return true;
		}
		if(bAnlone==0)
			ret=onNetWorkKeyDown(keyCode, event);
		else if(bAnlone!=-1)
			ret=onAloneKeyDown(keyCode, event);
		if(ret)
			return true;
		return super.onKeyDown(keyCode, event);
	}
		
	/**
	 * Only new-library games get a menu. Its four items use ids 2 to 5, which the item handlers
	 * map to trust, voice, help and exit.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		if(libType==oldLib)
			return false;
		menu.add(0,2,1,"取消托管").setIcon(getResources().getDrawable(systemRes.getDrawableId("trust")));
		
		menu.add(0,3,2,"关闭 声音").setIcon(getResources().getDrawable(systemRes.getDrawableId("music")));
		
		menu.add(0,4,3,"帮助").setIcon(getResources().getDrawable(systemRes.getDrawableId("help")));
		
		menu.add(0,5,4,"退出").setIcon(getResources().getDrawable(systemRes.getDrawableId("exit")));
		return true;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		if(bAnlone==-1)
			return false;
		if(libType==oldLib)
			return false;
		if(bAnlone==0)
		{
			// Items are taken by position 0..3, which relies on onCreateOptionsMenu having added
			// exactly four.
			MenuItem[] mi={menu.getItem(0),menu.getItem(1),menu.getItem(2),menu.getItem(3)};
			if(gameScene.layout!=null)
			if(gameScene.layout.view.surfaceok)
			if(gameScene.gameinterface!=null)
			if(gameScene.gameRunFlagForOldMode>=0)
			if(((GameInterfaceN)gameinterface).onPrepareOptionsMenu(mi))
				return true;
		}
		else 
		{
			MenuItem[] mi={menu.getItem(0),menu.getItem(1),menu.getItem(2),menu.getItem(3)};
			if(aloneGameScene.layout!=null)
				if(aloneGameScene.layout.view.surfaceok)
					if(aloneGameScene.gameinterface!=null)
						if(aloneGameScene.gameRunFlagForOldMode>=0)
								if(((GameInterfaceN)gameinterface).onPrepareOptionsMenu(mi))
									return true;
		}
		
		// If the game object does not claim the menu, the menu closes and returning false keeps it
		// hidden.
		menu.close();
		return false;
	}
	
	private boolean onNetWorkOptionsItemSelected(MenuItem item)
	{
		if(gameScene.layout!=null)
			if(gameScene.layout.view.surfaceok)
				if(gameScene.gameinterface!=null)
					if(gameScene.gameRunFlagForOldMode>=0)
					{
						// Any selection, even an id outside 2..5, is consumed once the scene is
						// running.
						if(item.getItemId()==2)
							((GameInterfaceN)gameinterface).onSetTrust(-1);
						else if(item.getItemId()==3)
							((GameInterfaceN)gameinterface).onSetVoice(-1);
						else if(item.getItemId()==4)
							((GameInterfaceN)gameinterface).onHelp();
						else if(item.getItemId()==5)
							gameScene.TryExit();
						return true;
					}	
		return false;
	}

	private boolean onAloneOptionsItemSelected(MenuItem item)
	{
		if(aloneGameScene.layout!=null)
			if(aloneGameScene.layout.view.surfaceok)
				if(aloneGameScene.gameinterface!=null)
					if(aloneGameScene.gameRunFlagForOldMode>=0)
					{
						if(item.getItemId()==2)
							((GameInterfaceN)gameinterface).onSetTrust(-1);
						else if(item.getItemId()==3)
							((GameInterfaceN)gameinterface).onSetVoice(-1);
						else if(item.getItemId()==4)
							((GameInterfaceN)gameinterface).onHelp();
						else if(item.getItemId()==5)
							aloneGameScene.TryExit();
						return true;
					}	
		return false;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		
		if(bAnlone==-1)
			return false;

		if(libType==oldLib)
			return false;
		
		if(bAnlone==0)
			return onNetWorkOptionsItemSelected(item);
		else
			return onAloneOptionsItemSelected(item);
	}
	
	/**
	 * Shuts down the room scenes and unbinds the login service only when it is connected. It then
	 * ends the whole process through System.exit.
	 */
	protected void onDestroy()
	{
		if(roomListSc!=null)
			roomListSc.onDestroy();
		if(roomScene!=null)
			roomScene.onDestroy();
		
		if (null != mApiDkgm)
		{				
			Intent it = new Intent();					
			it.setAction("vio.intent.action.dkgmbd");
			unbindService(mApiDkgmSC);
			mApiDkgm = null;
		}
		
		super.onDestroy();
		System.exit(0);
		System.gc();
	}
	
	
	/**
	 * Ends the process if the game object is gone. Otherwise it pauses the game only while its
	 * surface is ready and gameRunFlagForOldMode is non-negative, using the call that matches
	 * libType.
	 */
	private void onNetWorkPause()
	{
		if(gameScene.gameinterface==null)
			System.exit(0);
		else
		{
			if(gameScene.layout!=null)
			if(gameScene.layout.view.surfaceok)
			if(gameScene.gameinterface!=null)
			if(gameScene.gameRunFlagForOldMode>=0)  //and is running
			{
				if(libType==newLib)
					((GameInterfaceN ) gameinterface).onProcessPause();
					else
					((GameInterface ) gameinterface).onPause();

			}
		}
	}
	
	private void onAlonePause()
	{
		if(aloneGameScene.gameinterface==null)
			System.exit(0);
		else
		{
			if(aloneGameScene.layout!=null)
			if(aloneGameScene.layout.view.surfaceok)
			if(aloneGameScene.gameinterface!=null)
			if(aloneGameScene.gameRunFlagForOldMode >= 0)  //and is running
			{
				if(libType==newLib)
					((GameInterfaceN ) gameinterface).onProcessPause();
				else
					((GameInterface ) gameinterface).onPause();
			}
		}
	}
	
	
	
	@Override
	protected void onPause()
	{	
		// Before setup has read the mode, there is nothing game-specific to pause.
		if(bAnlone==-1)
		{
			super.onPause();
			return;
		}
		
		if(bAnlone==0)
			onNetWorkPause();
		else
			onAlonePause();
		super.onPause();
	}
		
	/**
	 * With no current scene, it starts the GameLoop if it is not running. Only once (bLoad), it
	 * initializes the preload, shows LoadLayout and runs preLoadResource plus config fetching on a
	 * daemon thread. When a current scene exists, it reshows that scene instead. Every call with a
	 * game object ends with that object's resume.
	 */
	private void onPublicResume()
	{
		if (gameinterface != null)
		{
			if (currentScene == null)
			{				
				if(doplay==null)
				{
					doplay=new GameLoop(this);
				}
				//启动游戏循环
				if(!doplay.isRuning())
					doplay.start();
				
				/**************Read the BaseData************************/
				if(!bLoad)
				{
					if(libType==newLib)
						((GameInterfaceN ) gameinterface).onInitPreLoad();
					else
						((GameInterface ) gameinterface).onInitPreLoad();
					bLoad=true;
					loadlayout=new LoadLayout(this);
					loadlayout.setFocusable(true);
					setContentView(loadlayout);
					
			        //loading结束后的处理
				    final Handler preLoadEndHandler=new Handler()
					{
						public void handleMessage(Message message)
						{
							loadlayout=null;
							// The worker sends what 0, which equals GET_CODE, so the select scene
							// is shown.
							if(message.what==GET_CODE){
								gameSltScene.onShowScene(GET_CODE);
							}
						}
					};
			
					//启动线程去完成loading，GameInterface.preLoadResource
					Thread myThread=new Thread()
					{
						public void run()
						{
							//加载游戏资源
							if(libType==newLib)
								((GameInterfaceN ) gameinterface).preLoadResource();
							else
								((GameInterface ) gameinterface).preLoadResource();
							// Debug mode fetches no configuration and just marks the network as
							// ready.
							if(debug!=1)	//调试模式不联网
							{
								getConfigXml();
							}
							else
								bInNet=true;
							
							preLoadEndHandler.sendEmptyMessage(0);
						}
					};
					myThread.setDaemon(true);
					myThread.start();	
				}
			}
			else
			{
				currentScene.onShowScene(GET_CODE);
			}
			if(libType==newLib)
				((GameInterfaceN ) gameinterface).onProcessResume();
				else
				((GameInterface ) gameinterface).onResume();
		}
	}
	
	/**
	 * Reads the update XML from the gamesurl resource, then the room XML for the appname flag from
	 * roomurl. bInNet ends true only if both reads succeed, and false at the first failure.
	 */
	private boolean getConfigXml()
	{
		int n = systemRes.getStringId("gamesurl");
		String gamesurl = getString(n);
		
		if(ReadUpdata.ReadUrlXml(gamesurl, this)==false)
		{
			bInNet=false;
			return false;
		}

		n = systemRes.getStringId("appname");
		String gameFlag = getString(n);
		
		//房间配置xml
		n = systemRes.getStringId("roomurl");
		String url = getString(n);
		
		if (readXml.ReadUrlXml(url, gameFlag, this) == false)
		{
			bInNet=false;
			return false;
		}
		
		bInNet=true;
		return true;
	}
	
	
	@Override
	protected void onResume()
	{
		// Uses the dimensions measured in onCreate: 800x480 locks landscape, while 480x800 and a
		// square screen lock portrait.
		if(mScreenHeight<mScreenWidth)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		//加入到退出统一机制中去
		myApplication.getInstance().addActivity(this);
		
		onPublicResume();
		
		super.onResume();
	}
	
	public int getOrientation()
	{
		return getResources().getConfiguration().orientation;
	}
	
	public int getSizeType()
	{
		return mWdType;
	}
	
	/**
	 * tp is clamped to 0..2, so -1 becomes 0 and 5 becomes 2, matching LPIXLE to HPIXLE. The
	 * result is copied to AlertConst.ntyp, and cx and cy replace the screen-sized view dimensions.
	 */
	public void SetFrameSize(int tp,int cx,int cy)
	{
		if(tp<0)
		 tp=0;
		mWdType=tp>2?2:tp;
		mViewSetWidth=cx;
		mViewSetHeight=cy;
		AlertConst.ntyp=mWdType;
	}
	
	public void SetFrameResource(Class drawable,Class string,Class layout,Class attr)
	{
		drawableClass=drawable;
		stringClass=string;
	}
}
