/*
 * Runs one game session on the client: it connects a GameSocket to the game server, decodes
 * incoming packets by id, keeps the in-game user list and a seat array, and forwards each event to
 * a plugin object. That plugin is cast to GameInterfaceN when gameAct.libType is 1 and to
 * GameInterface otherwise. gameRunFlagForOldMode tracks the session: -1 idle, 0 connecting, 1
 * entered after startup packet 22500. Callers set the address with setCntInitData, the join data
 * with setGameInitData and the seat count with createPlayerArr, then call setStartGame. Leaving
 * tears everything down and shows the room scene; redraws are deferred through Refresh and onPlay.
 */
package zalsatra;

import android.graphics.Canvas;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import game.GameDef.CGameUser;
import game.GameDef.CUserInfoEx;
import game.GameDef.CUserInfoN;
import game.GameDef.SessionID;
import game.GameDev.GameConnectEvent;
import game.GameDev.GameSocket;
import game.Protocol.Protocol;
import game.Protocol.SocketConnect;
import game.Protocol.SocketError;
import game.vtool.BaseTypeUtil;
import game.vtool.bistream;

import java.util.ArrayList;
import java.util.List;

import zy.gameUtil.Alert;
import zy.gameUtil.IAlerImpl;
import zy.gameUtil.ReadGameXML;

public class GameScene extends mSecene
{
	/**
	 * Desk id taken from startup packet 22500 and passed to the plugin's OnEnteredGame.
	 */
	private int mDeskId;
	
	/**
	 * The plugin object; every dispatch tests gameAct.libType to pick the cast, so it must
	 * implement the interface matching that value and be set before a session starts.
	 */
	Object gameinterface=null;
	GameLayout layout=null;
	
	public GameSocket connectGame=null;
	/**
	 * -1 means no session, 0 connecting, 1 entered; IsEnteredGame, chat and the leave packet need
	 * 1, while ticking, drawing and SendPackage only need 0 or more.
	 */
	public int gameRunFlagForOldMode=-1;
	/**
	 * Balances alerts that come back through onOk: it is raised when such an alert is shown or a
	 * disconnect arrives and lowered in msgGameClickHandler. The disconnect branch reacts only at
	 * 0, so one drop triggers one leave; enter and leave reset it to 0.
	 */
	private int gameclickalertexit=0;
	
	/**
	 * Join credentials stored by setGameInitData and sent in ReqJoinGame when event 30001 arrives.
	 */
	private SessionID startup_ssid=null;
	private long startup_ruid=0;
	/**
	 * Desk state, seeded from the room desk's ds_state and replaced by packets 22500 and 22507.
	 */
	public int gameState=0;
	
	/**
	 * Server address stored by setCntInitData and used by OldModeGameNewEnter when it connects.
	 */
	private String mIp="";
	private int mPort=0;
	
	private User meInroom=null;//我的房间信息
	public CGameUser meIngame=null;//我的游戏信息
	/**
	 * Every user in the game, players and others; playersIngame holds only IsPlayer users, indexed
	 * by server seat.
	 */
	private List<CGameUser> usersIngame=null;
	public CGameUser[] playersIngame=null;//座位用户信息
	
	private RoomScene roomScene=null;
	
    /**
     * Starts true so the first ticked frame draws once.
     */
    private boolean mRedraw=true;
    
	public GameScene()
	{
		usersIngame=new ArrayList<CGameUser>();
        usersIngame.clear();
	}

	@Override
	protected void onCreateScene() 
	{
		// Cached at creation; BeginCntGame and OldModeGameNewEnter re-read it from gameAct if it
		// is still null.
		this.roomScene=gameAct.roomScene;	
	}

	@Override
	public void onPlay(long now)
	{ 
		// The plugin is ticked only while a session exists. Drawing happens only when Refresh has
		// set mRedraw, so idle frames skip the canvas lock.
		if (gameRunFlagForOldMode>=0)
		{
			if (gameAct.libType==1)
				((GameInterfaceN) gameinterface).onPlay(now);
			else
				((GameInterface) gameinterface).onPlay(now);
			if (mRedraw)
			{
				// Cleared before drawing, so a Refresh raised during onDraw schedules one more
				// frame.
				mRedraw=false;
				SurfaceHolder holder=layout.view.getHolder();
	            Canvas canvas = holder.lockCanvas();
	            // lockCanvas returns null while the surface is not ready; the frame is then
	            // skipped and not retried until the next Refresh.
	            if (canvas!=null)
	            {
	            	if (gameAct.libType==1)
	    				((GameInterfaceN) gameinterface).onDraw(canvas);
	    			else
	    				((GameInterface) gameinterface).onDraw(canvas);
		            holder.unlockCanvasAndPost(canvas);
	            }
			}
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// For libType 1 the Back key first closes an open add-in view. With none open it asks to
		// exit, but only when both my user and the plugin exist.
		if (gameAct.libType==1&&keyCode == KeyEvent.KEYCODE_BACK)
		{ //换回菜单
			if (layout.containerView != null)
			{
				setAddinsView(null);
			}
			else
			{
				if (meIngame != null&&gameinterface!=null)
				{
					TryExit();
					return true;
				}
			}
		}
		if (gameinterface!=null)
		{
			// The plugin sees the key first; the default handling below runs only when it returns
			// false.
			boolean ret=(gameAct.libType==1)?((GameInterfaceN) gameinterface).onKeyDown(keyCode,event):((GameInterface) gameinterface).onKeyDown(keyCode,event);
			// Volume, call, end-call and home keys are left alone; only Back under libType 0 leads
			// to TryExit.
			if (!ret)
			if (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_CALL && keyCode != KeyEvent.KEYCODE_ENDCALL&&keyCode != KeyEvent.KEYCODE_HOME)
			{
				if (gameAct.libType==0&&keyCode == KeyEvent.KEYCODE_BACK)
				{//点退格键返回 
					if (meIngame != null&&gameinterface!=null)
					{
						TryExit();
					}
				}
			}
		}
		// Every key is reported as consumed, including keys the plugin declined.
		return true;
	}
	
	@Override
	public void onShowScene(int motion) 
	{
		// The layout is built once and reused. setContentView runs only when another scene was
		// current, so repeat calls keep the view in place.
		if (layout==null)
			layout=new GameLayout(gameAct);
		layout.setFocusable(true);
		if (gameAct.currentScene!=this)
		gameAct.setContentView(layout);
		gameAct.currentScene=this;
    }
	
    /**
     * Each OldModeGameLeave call ends with the flag at -1, so the loop runs once when a session is
     * active and not at all otherwise; a new session is then entered.
     */
    public void setStartGame()
    {
        //开始游戏
        //生成初始化数据
    	while (gameRunFlagForOldMode>=0)
    		OldModeGameLeave(true,false);
        OldModeGameNewEnter();
    }
	
	@Override
    public void SendGameReady()
    { //向游戏服务器发送准备好了
        // Dropped silently when no socket is connected.
        if (connectGame!=null && connectGame.isConnected())
        {
            ReqPlayerAct req = new ReqPlayerAct();
            req.m_Action = 5;
            connectGame.Send(req); 
        }
    }
	
    /**
     * Only ip and port are kept; deskId and mySeat are not stored here.
     */
    public void setCntInitData(String ip,int port,int deskId,int mySeat)
    { //连接游戏服务器时的初始化数据
        mIp = ip;
        mPort = port;
    }
	
    public void createPlayerArr(int numPlayers)
    { //生成角色数据结构
        // The array length is the seat count used by the seat rotation below. It must exist before
        // any player joins or the first leave runs, since InGameUserNew and InGameUserClear read
        // it.
        playersIngame = new CGameUser[numPlayers];
    }
	
    public void BeginCntGame(String ip, int port)
    { //正在连接
        // Setting the flag to 0 before connecting lets onPlay and SendPackage work while the join
        // is pending.
        gameRunFlagForOldMode = 0;
        connectGame = new GameSocket(this);  
        connectGame.connect(ip, port, 2);
		
        if(roomScene==null)
        	roomScene=gameAct.roomScene;
       
		// The scene is shown before the plugin prepares: libType 1 gets onPrepareEnterGame, the
		// other type gets onInitPlay.
		onShowScene(0);
		if (gameAct.libType==1)
		{
			((GameInterfaceN) gameinterface).onPrepareEnterGame();
		}
		else
		{
			((GameInterface) gameinterface).onInitPlay();
		}
    }
	
    public void setGameInitData(SessionID ssid,long roomUserId,String gameExeName)
    { //进入游戏时的初始化数据
        // gameExeName is accepted but not kept.
        startup_ssid = ssid;
        startup_ruid = roomUserId;
    }
	
    public void setGameRunFlagMode(int mode)
	{
		gameRunFlagForOldMode=mode;
	}
	
    public void OnGameReqQuit()
	{
		// Leaves with plugin notification and a leave packet; the loop exits after one call
		// because the leave resets the flag to -1.
		while (gameRunFlagForOldMode>=0)
		{
			OldModeGameLeave(true,true);
		}
	}
    
	public void meOutGame(User me)
	{ //其它用户离开房屏幕间
        // Reacts only when the departing room user equals my own room user.
        if (meInroom != null && meInroom.equals(me))
        {//自已离开
            OnGameReqQuit();//这个一定能成功，不用判断
        }
    }
	
	public void OldModeGameLeave(boolean handle,boolean senddata)
    {
		try 
		{
			// Blocks the calling thread for one second before teardown starts.
			Thread.sleep(1000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
        if (gameRunFlagForOldMode<0)
            BaseTypeUtil.bException("GameEnd:游戏并没有启动");
       //判断游戏连接，干掉
       if(senddata&&connectGame!=null&&connectGame.isConnected()&&gameRunFlagForOldMode>0)
       	{//发送离开包
            ReqLeaveGame lv=new ReqLeaveGame();
            connectGame.Send(lv);
       	}
       
       // The plugin is told before the user lists are cleared, so it can still read them.
       if (handle&&gameinterface!=null)
       	if (gameAct.libType==1)
       		((GameInterfaceN) gameinterface).OnGameLeaved();
    	else
    		((GameInterface) gameinterface).onReleasePlay();
       
        // Teardown order: close the add-in view, clear users and seats, close the socket, reset
        // flag, counter and state, then show the room. close is called without a null check, so a
        // socket must exist here.
        setAddinsView(null);
        InGameUserClear();
        connectGame.close();
        connectGame=null;
        gameRunFlagForOldMode=-1;
        gameclickalertexit=0;
        gameState=0;
        roomScene.onShowScene(0);
    }
	
	private void OldModeGameNewEnter()
    {
        if (gameRunFlagForOldMode>=0)
            //断言失败，游戏已经启动
            BaseTypeUtil.bException("GameNewStart:游戏已经启动");
       
        if(roomScene==null)
        	roomScene=gameAct.roomScene;
       
        // My room user must be seated: its seat supplies the starting desk state and the room's
        // gameMySeat.
        meInroom =roomScene.meInroom;
        
        if (meInroom==null||meInroom.atSeat()==null)
            //断言失败
            BaseTypeUtil.bException("GameNewStart:(me==null||me.atSeat==null)");
       
        gameState=0;
        gameclickalertexit=0;
        gameRunFlagForOldMode=0;
        gameState=roomScene.meInroom.atSeat().getDesk().ds_state;
        roomScene.gameMySeat=meInroom.atSeat().getID();
		// Any old socket reference is dropped; BeginCntGame creates a fresh one.
		connectGame=null;
        BeginCntGame(mIp,mPort);
    }

	@Override
	public void ProcessXY(GameConnectEvent evt)
	{
		// The plugin gets first refusal: if OnProcessXY returns true nothing more is done. Ids
		// 30000 to 30004 are socket events; the rest are server packets read from evt.xydata
		// through a bistream.
		Boolean process=false;
		
		if(gameAct.libType==1)	
			process=((GameInterfaceN) gameinterface).OnProcessXY(evt);
		else
			process=((GameInterface) gameinterface).OnProcessXY(evt);
		
		if(process){}
		else{
			bistream bios=new bistream();
			bios.attach(evt.xydata);
			// Connect result is only logged; the join is sent on 30001.
			if (evt.xyid==30000)
			{ //连接游戏服务器成功
	            SocketConnect ccc=new SocketConnect();
	            ccc.OnRead(bios);
	            if (ccc.error!=0)
	            	Log.d("连接游戏服务器失败", "连接失败");
	            else
	            	Log.d("连接", "sucess");
	       
			}else if(evt.xyid==30001)
			{ //连接完成，发送加入游戏包
	            ReqJoinGame join=new ReqJoinGame();
	            join.m_ruid=startup_ruid;
	            join.m_sessionid =startup_ssid;
	            int gamever=systemRes.getStringId("gamever");
	            // Filled with the integer parsed from the gamever string resource when that
	            // resource exists, else 0. A non-numeric resource makes Integer.parseInt throw
	            // NumberFormatException.
	            join.m_LoginUserIp = gamever >0 ? Integer.parseInt(gameAct.getString(gamever)) : 0;
	            connectGame.Send(join);
			}
			else if (evt.xyid==30004)
			{ //Socket 错误(Socket被关闭了)
	            SocketError err=new SocketError();
	            err.OnRead(bios);
	            Log.d("与游戏服务器的连接出错(" + err.error + "," + err.param + ")", "连接出错");
	       
			}else if (evt.xyid==30003)
			{ //Socket 断开
	            SocketClose clo=new SocketClose();
	            clo.OnRead(bios);
	            // Only the first disconnect acts. The counter goes to 1, msgGameClickHandler
	            // brings it back to 0 and leaves if a session is running.
	            if (gameclickalertexit==0)
	            {
	            	Log.d("连接被断开!", "提示");
	            	gameclickalertexit++;
		            msgGameClickHandler();
	            }
			}else
			{
	            int xyid = evt.xyid;
	            if (evt.xyid==22500)
	            {//游戏启始信息包(进入游戏时的启动数据)
	            	RspStartupGameInfo stratup=new RspStartupGameInfo();
	            	stratup.OnRead(bios);
	            	mDeskId=stratup.deskId;
	       
	                // From here IsEnteredGame is true, and chat and the leave packet are allowed.
	                gameRunFlagForOldMode=1;
	                gameState=stratup.deskState;
	       
					if(gameAct.libType==1)
						((GameInterfaceN) gameinterface).OnEnteredGame(mDeskId, gameState, stratup.myst, "", "", null);
					else
						((GameInterface) gameinterface).OnEnteredGame(mDeskId, gameState, stratup.myst, "", "", null);
	            
				}
	            else if (evt.xyid==22502)
	            { //用户加入游戏
	            	GameUserJoined guj=new GameUserJoined();
	                guj.OnRead(bios);
	                // A joining user must already be known to the room scene.
	                if (roomScene.UserFind(guj.cuid)==null)
	                	BaseTypeUtil.bException("GameUserJoined:用户" + guj.cuid + "不存在");
	       
	                // A nonzero m_isme becomes relation 1, which makes the new user meIngame.
	                // InGameUserNew returns null for a duplicate cuid, and then the plugin is not
	                // notified.
	                CGameUser gus = InGameUserNew(guj.cuid,guj.m_seat,guj.m_state,guj.m_sex,(guj.m_isme==0)?0:1,guj.m_nickname,guj.m_jf,guj.m_sr,guj.ninfo,guj.nxinfo,guj.m_seewith);
	             
	                if (gus!=null)
	                {
						if(gameAct.libType==1)
							((GameInterfaceN) gameinterface).OnUserJoined(guj.cuid, gus, guj.m_isme != 0, guj.m_iparam, guj.m_sparam);
						else
							((GameInterface) gameinterface).OnUserJoined(guj.cuid, gus, guj.m_iparam, guj.m_sparam);
						Refresh();
	                }
	            }
	            else if (evt.xyid==22503)
	            { //用户离开游戏
	            	GameUserLeaved gul=new GameUserLeaved();
	                gul.OnRead(bios);
	                CGameUser gus = InGameUserFind(gul.cuid);
	                if (gus==null)
	                   BaseTypeUtil.bException("GameUserJoined:用户" + gul.cuid + "不存在2");

					// The plugin is told before deletion so it can still use gus; the delete then
					// frees the seat.
					if(gameAct.libType==1)
						((GameInterfaceN) gameinterface).OnUserWillLeave(gul.cuid, gus, gul.iparam, gul.szCouse);
					else
						((GameInterface) gameinterface).OnUserWillLeave(gul.cuid, gus, gul.iparam, gul.szCouse);
		            InGameUserDelete(gul.cuid);
	                Refresh();
	            }
	            else if (evt.xyid== 22507)
	            { //局游戏状态改变(游戏局的状态)
	            	DeskStateInfo dif=new DeskStateInfo();
	                dif.OnRead(bios);
	                int oldd=gameState;
	                // The callback fires only on a real change; a repeated state is ignored.
	                if (oldd != dif.m_state)
	                {
	                    gameState=dif.m_state;
	                    
						if(gameAct.libType==1)
							((GameInterfaceN) gameinterface).OnGameStateChanged(oldd, gameState);
						else
							((GameInterface) gameinterface).OnGameStateChanged(oldd, gameState);
	                } 
	            }
	            else if (evt.xyid==22504)
	            { //用户状态改变
	            	PlayerStateInfo psi=new PlayerStateInfo();
	                psi.OnRead(bios);
	                CGameUser gus = InGameUserFind(psi.m_cuid);
	                if (gus!=null)
	                {
	                    // Same rule for a user state: unknown users and unchanged states are
	                    // ignored.
	                    int oldus = gus.state;
	                    if (oldus != psi.m_state)
	                    {
	                    	gus.state = psi.m_state;
		                    
							if(gameAct.libType==1)
								((GameInterfaceN) gameinterface).OnUserStateChanged(psi.m_cuid, gus, oldus, gus.state);
							else
								((GameInterface) gameinterface).OnUserStateChanged(psi.m_cuid, gus, oldus, gus.state);
							Refresh();
	                    }
	                }
	            }
	            else if (evt.xyid==22508)
	            { //用户积分改变
	            	PlayerNumInfo pni=new PlayerNumInfo();
	                pni.OnRead(bios);
	                CGameUser gus = InGameUserFind(pni.m_cuid);
	                if (gus!=null)
	                {
	                	// Scores are written into the existing user object; this branch does not
	                	// call Refresh.
	                	gus.gameinfo.m_jf = pni.m_jf;
		                gus.gameinfo.m_sr = pni.m_sr;
		                gus.gameinfo.m_win = pni.m_Win;
		                gus.gameinfo.m_lost = pni.m_Lost;
		                gus.gameinfo.m_escape = pni.m_Escape;
		                gus.gameinfo.m_peace = pni.m_Peace;
		                gus.gameinfo.m_jy = pni.m_jy;
	                    
						if(gameAct.libType==1)
							((GameInterfaceN) gameinterface).OnUserNumChanged(pni.m_cuid, gus);
						else
							((GameInterface) gameinterface).OnUserNumChanged(pni.m_cuid, gus);
	                }
	            }
	            else if (evt.xyid== 22506)
	            {
		            //此包无需处理
	            }
	            else if (evt.xyid== 24001)
	            {//游戏内聊天
	            	GameChatMsg chat=new GameChatMsg();
	                chat.OnRead(bios);
	                // cs 0 is user chat, shown only when the sender is known; cs 1 is system text;
	                // other values are ignored. 0xffff0000 is opaque red in ARGB.
	                if (chat.cs == 0)
	                {
	                    CGameUser user = InGameUserFind(chat.cuid);
	                    if (user!=null)
	                    {
	   
		                   if(gameAct.libType==1)
							 	((GameInterfaceN) gameinterface).onChatUserText(user,chat.msgStr,chat.cs);
		            	    else
	                    	    ((GameInterface)gameinterface).onGameChatDisplayText(user, chat.userId, chat.msgStr, chat.cs);
	                   }
	                }
	                else if (chat.cs == 1)
	                {
						if(gameAct.libType==1)
						 	((GameInterfaceN) gameinterface).onChatSystemText(chat.msgStr);
	            	    else
	    					((GameInterface) gameinterface).onGameChatOutputSystemMsg(chat.msgStr,0xffff0000);
	                }
	            }
	            else if (evt.xyid== 22015)
	            {
	            	ServerWillClose sclose=new ServerWillClose();
	                sclose.OnRead(bios);
	                OnGameServerWillClose(sclose);
	            }
	            else if (evt.xyid== 22509)
	            {//服务器传来的游戏信息
	            	PopMsg msgpst=new PopMsg();
	                msgpst.OnRead(bios);
	                OnGamePopMsg(msgpst);
	            }
	            else if (evt.xyid== 24006)
	            {
	            	GameUseTool gameusetool=new GameUseTool();
	                gameusetool.OnRead(bios);
	       
	                // The server's tool-use result is passed to the plugin field by field.
	                long whoaskCUID = gameusetool.whoaskCUID;
	                long whoresonCUID = gameusetool.whoresonCUID ;
	                int emoID = gameusetool.emoID;
	                int whoask = gameusetool.whoask;
	                int whoreson = gameusetool.whoreson ;
	                if(gameAct.libType==1)
	    			 	((GameInterfaceN) gameinterface).onGameUseToolEnd(whoaskCUID, whoresonCUID, emoID, whoask, whoreson);
	    	        else
	    			 	((GameInterface) gameinterface).onGameUseToolEnd(whoaskCUID, whoresonCUID, emoID, whoask, whoreson);
	            }
			}
		}
	}
	
	private void OnGameServerWillClose(ServerWillClose sclose)
    {
        // Builds the notice and sends it to chat as style 4. The Alert uses this scene as handler,
        // so its OK goes through onOk and msgGameClickHandler, which the counter increment below
        // balances.
        String strCause = "由于正常的系统维护[" + sclose.icause + "," + sclose.szCause
                + "],本房间游戏服务将关闭。请在看到此信息之后主动退出游戏房间";
        String ss=chatAddMsg("", "", 4, strCause, meInroom);//警告
        if(gameAct.libType==1)
        {
        	((GameInterfaceN) gameinterface).onChatSystemText(ss);
        }
        else
        {
        	OnGameChatOutputSystemMsg(ss,4);
        }
        Alert.show("系统消息", strCause, gameAct, this);
        gameclickalertexit++;
    }
	
	public void OnGameChatOutputSystemMsg(String str,int style)
	{
		// Shown only while an add-in container view is open, and only to libType 0 plugins. Style
		// 4 uses opaque red, any other style opaque green.
		if (layout!=null&&layout.containerView!=null)
		{
			int color=0xff00ff00;
			if (style==4)
				color=0xffff0000;
			if (gameAct.libType==0&&gameinterface!=null)
				((GameInterface) gameinterface).onGameChatOutputSystemMsg(str,color);
		}
	}
	
	/**
	 * Builds a chat line: a header chosen by style, followed by the full msg. A non-empty userId
	 * is needed for the "you" wording, and us is read only when userId is non-empty or style 2
	 * takes its else branch. Styles 3 and 4 start with an empty header.
	 */
	public String chatAddMsg(String userId,String toId, int style, String msg, User us) {
		
		String szHead = "";
		
		boolean bIsSelf;
		
		bIsSelf = (userId.length()>0)&& ( userId ==us.getNikename() );
		switch(style)
		{
		case 0:
		case 1:
			if( bIsSelf )
			{
				if( 1 == style )
				{
					if( toId.length() > 0 ) szHead = "你悄悄地对" + toId + "说：";
					else szHead = "你悄悄地说:";
				}
				else if( style == 0 )
				{
					szHead = "你说道:";
				}
			}
			else
			{
				if( style == 0 )
				{
					szHead = "[" + userId + "]:";
				}
				else if( style == 1 )
				{
					szHead = "[" + userId + "]悄悄地对你说:";
				}
			}
			break;
		 
		case 4:			//警告
		case 3:
		 break;
		 
		case 2://招呼
			{
				szHead = "[";
				if ( bIsSelf )
				{
					szHead += "你热情的跟 " + toId+"　打招呼" ;
				}
				else
				{
					if ( toId == us.getNikename() )
					{
						szHead += userId + " 跟你打招呼";
					}
					else
					{
						szHead += userId+" 呼叫 " + toId ;
					}
				}
		 
				szHead += "]";
				break;
			}
		}
		 
		
		int e=-1;
		// For styles 3 and 4 with two "$$" markers, each non-empty piece (before, between, after)
		// overwrites the header in turn, so the last non-empty piece wins and gets a newline.
		// Example: "ab$$cd$$ef" gives s=2, e=6, bH=2, bC=2, bE=2, and the result is
		// "ef\nab$$cd$$ef".
		int s = msg.indexOf("$$");//有某种附加字符串
		if (s>=0)
			e=msg.indexOf("$$",s+2);//寻找第二次出现
	 
		if( s>=0&&e>=0 && (style==4 || style==3) )
		{
		 
			int bH = s;//大头字前部分长度
			int bC = e-s-2;//大头字部分长度
			int bE = msg.length()-e-2;//大头字后部分长度
		 
			if (bH>0)
			{
				szHead = msg.substring(0,s);
				if (bC==0&&bE==0)
					szHead += "\n";//告诉大头字显示定义
			}
		 
			if (bC!=0)
			{
				szHead = msg.substring(s+2, e);
				if(bE==0)
					szHead += "\n";//告诉大头字显示定义
			}
		 
			if(bE!=0)
			{
				szHead = msg.substring(e+2, msg.length());
				szHead += "\n";//告诉大头字显示定义
			}
		}
		// msg is appended whole, markers included.
		szHead += msg;
		return szHead;
	}


	/**
	 * Admin messages carry the admin's name and id. With post 1 the alert routes its OK through
	 * this scene and raises the counter; otherwise the alert has no handler and the session stays.
	 */
	private void OnGamePopMsg(PopMsg pop)
    {
        String systemstr = "消息";
        String strclose;
        
        if (pop.cuidAdmin != 0)
        {
            systemstr = "管理员消息";
            strclose = "【管理员消息】" + pop.cuidName + "[" + pop.cuidAdmin + "]: " + pop.msg + "\n";
        }
        else
        strclose="【消息】: " + pop.msg + "\n";
        String ss=chatAddMsg("", "", 4, strclose, meInroom);
        if(gameAct.libType==1)
			((GameInterfaceN) gameinterface).onChatSystemText(ss);
    	else
			OnGameChatOutputSystemMsg(ss,4);
        
        
        if (pop.post == 1)
        {
        	gameclickalertexit++;
        	Alert.show(systemstr, strclose, gameAct, this);
        }
        else 
        	Alert.show(systemstr, strclose, gameAct);
        
    }
	
	@Override
	public void msgGameClickHandler()
	{ //请求退出消息,让程序切换到房间场景
		// Lowers the alert counter, then leaves with notification and a leave packet if a session
		// exists. Reached from onOk, ForceExit and the disconnect branch.
		gameclickalertexit--;
        if (gameRunFlagForOldMode>=0)
       	{
            OldModeGameLeave(true,true);
       	}
	}

	@Override
	public void SwitchToRoom() 
	{ //切换到房间场景
		gameAct.roomScene.onShowScene(0);
	}
	
	public CGameUser InGameUserNew(long cuid, int st, int state, int sex, int rea, String accname, long jf, long sr,
            CUserInfoN info,CUserInfoEx infox, String seewith)
    {
        // Returns null for a duplicate cuid without changing anything.
        if (InGameUserFind(cuid)!=null)
            return null; //已经存在了
       
        CGameUser gus = new CGameUser();
        gus.info.m_cuid =cuid;
        gus.infox.mcuid=cuid;
        // The account id is derived from cuid through BaseTypeUtil.getLongLow.
        gus.acc.m_userId=BaseTypeUtil.getLongLow(cuid);
        gus.state = state;
        gus.st = st;
        gus.m_relation = rea;
        gus.anonymous = false;
        gus.seewho = seewith;
        gus.sex = sex;
        gus.acc.m_userName=accname;
        gus.gameinfo.m_jf=jf;
        gus.gameinfo.m_sr=sr;
        
        gus.coljfdw=ReadGameXML.GetJfname(gus.Coljf());

        // info and infox are optional; when null, the new user keeps CGameUser's defaults for
        // those fields.
        if (info!=null)
        {
        	gus.info.m_0_1_smlBoard = info.m_0_1_smlBoard;
        	gus.info.m_0_2_bigBoard = info.m_0_2_bigBoard;
        	gus.info.m_0_3_zero = info.m_0_3_zero;
        	gus.info.m_0_4_yHua = info.m_0_4_yHua;
        	gus.info.m_0_5_rose = info.m_0_5_rose;
        	gus.info.m_0_6_snife = info.m_0_6_snife;
        	gus.info.m_0_7_egg = info.m_0_7_egg;
        	gus.info.m_0_8_strik = info.m_0_8_strik;
        	gus.info.m_0_9_key = info.m_0_9_key;
        	gus.info.m_0_10_gold = info.m_0_10_gold;
        	gus.info.m_0_11_star = info.m_0_11_star;
        	gus.info.m_0_12_resA = info.m_0_12_resA;
        	gus.info.m_0_13_resB = info.m_0_13_resB;
        	gus.info.m_0_14_resC = info.m_0_14_resC;
        	gus.info.m_0_15_resD = info.m_0_15_resD;
        	gus.info.m_0_16_resE = info.m_0_16_resE;
        	gus.info.m_0_17_gift = info.m_0_17_gift;
        
        
        	gus.info.m_1_1_double = info.m_1_1_double;
        	gus.info.m_1_2_three = info.m_1_2_three;
        	gus.info.m_1_3_protected = info.m_1_3_protected;
        	gus.info.m_1_4_rightJoin = info.m_1_4_rightJoin;
        	gus.info.m_1_7_res1F = info.m_1_7_res1F;
            gus.info.m_11_8_closeChat = info.m_11_8_closeChat;
            gus.info.m_11_9_closeEmo = info.m_11_9_closeEmo;
        	gus.info.m_1_10_double24 = info.m_1_10_double24;
        	gus.info.m_1_11_three24 = info.m_1_11_three24;
        	gus.info.m_1_12_protected24 = info.m_1_12_protected24;
        	gus.info.m_1_13_rightJoin24 = info.m_1_13_rightJoin24;
        	gus.info.m_21_5_canEmoTime = info.m_21_5_canEmoTime;
        	gus.info.m_21_6_canAvTime = info.m_21_6_canAvTime;
        	gus.info.m_21_7_resTimeG = info.m_21_7_resTimeG;
            gus.info.m_jyTotal = info.m_jyTotal;
            gus.info.m_mlTotal = info.m_mlTotal;
            gus.info.m_gzTotal = info.m_gzTotal;
            gus.info.m_jbTotal = info.m_jbTotal;
            gus.info.m_resTotal = info.m_resTotal;
            gus.info.m_myVirtualId = info.m_myVirtualId;
            gus.info.m_szUserUrl = info.m_szUserUrl;
            gus.info.m_szUserText = info.m_szUserText;
            gus.info.m_right64 = info.m_right64;
        	gus.info.m_doubleTimeLeft = info.m_doubleTimeLeft;
        	gus.info.m_threeTimeLeft = info.m_threeTimeLeft;
        	gus.info.m_protectedTimeLeft = info.m_protectedTimeLeft;
        	gus.info.m_rightJoinTimeLeft = info.m_rightJoinTimeLeft;
        	gus.info.m_resATimeLeft = info.m_resATimeLeft;
        	gus.info.m_resBTimeLeft = info.m_resBTimeLeft;
        	gus.info.m_resCTimeLeft = info.m_resCTimeLeft;
        	gus.info.m_resDTimeLeft = info.m_resDTimeLeft;
        	gus.info.m_resETimeLeft = info.m_resETimeLeft;
            gus.info.m_byCloseChatTimeLeft = info.m_byCloseChatTimeLeft;
            gus.info.m_byCloseEmoTimeLeft = info.m_byCloseEmoTimeLeft;
          
            gus.info.m_beginGameEmoId = info.m_beginGameEmoId;
            gus.info.m_winGameEmoId = info.m_winGameEmoId;
            gus.info.m_lostGameEmoId = info.m_lostGameEmoId;
            gus.info.m_curAvataClothId = info.m_curAvataClothId;
            gus.info.m_curAvataCapId = info.m_curAvataCapId;
            gus.info.m_curAvataShoeId = info.m_curAvataShoeId;
            gus.info.m_resFId = info.m_resFId;
            gus.info.m_resGId = info.m_resGId;
            gus.info.m_resHId = info.m_resHId;
        }
        if (infox!=null)
        {
            gus.infox.m_ptName = infox.m_ptName;
            gus.infox.m_ptId = infox.m_ptId;
            gus.infox.m_bankSr = infox.m_bankSr;
            gus.infox.m_vipId = infox.m_vipId;
            gus.infox.m_right = infox.m_right;
        }
        usersIngame.add(gus);
        
        // A player needs a seat other than 0xffff, inside the array and still empty; it then
        // occupies playersIngame[st].
        if (gus.IsPlayer())
        {
            if (gus.st==0xffff)
                BaseTypeUtil.bException("InGameUserNew:(st==0xffff)");
            if (playersIngame==null)
                BaseTypeUtil.bException("InGameUserNew:(ingameplayers==null)");
            if (playersIngame.length<=gus.st)
                BaseTypeUtil.bException("InGameUserNew:(ingameplayers.length<=st)");
		   
            if (playersIngame[gus.st]!=null)
                BaseTypeUtil.bException("InGameUserNew:(ingameplayers[st]!=null)");
            playersIngame[gus.st]=gus;
        }
        // Relation 1 marks the local user; a later user with relation 1 replaces meIngame.
        if (gus.m_relation==1)
        {
            meIngame=gus;
        }
        return gus;
    }
	
	public CGameUser InGameUserFind(long cuid)
    {
        CGameUser us;
        // Linear scan that skips null entries and returns the first match.
        for (int i = 0; i < usersIngame.size(); i++)
        {
            us=usersIngame.get(i);
            if (us!=null&&us.info.m_cuid==cuid)
                return us;
        }
        return null;
    }
	
	public Boolean InGameUserDelete(long cuid)
    {
		
        // Returns false when the cuid is unknown, true after removal.
        int inx = InGameUserPosFind(cuid);
        if (inx==-1)
            return false;
        InGameUserDeleteAtPos(inx);
        return true;
    }
	
	public int InGameUserPosFind(long cuid)
    {
		CGameUser us;
        for (int i = 0; i < usersIngame.size(); i++)
        {
            us = usersIngame.get(i);
            if (us!=null && us.info.m_cuid==cuid)
                return i;
        }
        return -1;
    }
	
	public void InGameUserClear()
    {
        // Only the slots are emptied; the array keeps its length for the next session.
        for (int i = 0; i < playersIngame.length; i++)
            playersIngame[i]=null;
       
        meIngame=null;
        usersIngame.clear();
    }
	
	public void InGameUserDeleteAtPos(int index)
    {
		// For a player, the same seat checks as InGameUserNew apply before the seat is freed; a
		// null entry is left in the list.
		CGameUser gus = usersIngame.get(index);
        if (gus!=null&&gus.IsPlayer())
        {
            if (gus.st==0xffff)
                BaseTypeUtil.bException("InGameUserDeleteAtPos:(st==0xffff)");
            if (playersIngame==null)
                BaseTypeUtil.bException("InGameUserDeleteAtPos:(ingameplayers==null)");
            if (playersIngame.length<=gus.st)
                BaseTypeUtil.bException("InGameUserDeleteAtPos:(ingameplayers.length<=st)");
            if (playersIngame[gus.st]==null)
                BaseTypeUtil.bException("InGameUserDeleteAtPos:(ingameplayers[st]==null)");
            playersIngame[gus.st]=null;
        }
        if (gus!=null)
        usersIngame.remove(index);
    }

	@Override
	public boolean onOk() 
	{
		msgGameClickHandler();
		// Acts like the exit alert's OK and returns false.
		return false;
	}

	@Override
	public Boolean onUseGameTool(long whoaskCUID, long whoresonCUID,int emoID, int whoask, int whoreson) 
	{
		// Emotes 1 to 3 need a positive rose, brick or egg count; 4 and 5 need a positive vip id.
		// Other positive ids pass, and no count is lowered here.
		if (emoID<=0)return false;//系统
        if (meIngame==null)return false;
        if (emoID==1&&meIngame.info.m_0_5_rose<=0)return false;//玫瑰
        if (emoID==2&&meIngame.info.m_0_8_strik<=0)return false;//拍砖
        if (emoID==3&&meIngame.info.m_0_7_egg<=0)return false;//鸡蛋
        if (emoID==4&&meIngame.infox.m_vipId<=0)return false;//亲吻
        if (emoID==5&&meIngame.infox.m_vipId<=0)return false;//示爱
        if (connectGame == null || connectGame.isConnected() ==false)return false;
       
        GameUseTool gameusetool = new GameUseTool();
        gameusetool.emoID = emoID;
        gameusetool.whoask = whoask;
        gameusetool.whoaskCUID = whoaskCUID;
        gameusetool.whoreson = whoreson;
        gameusetool.whoresonCUID = whoresonCUID;
		connectGame.Send(gameusetool);
        return true;
	}

	@Override
	public GameActivity getInstance() 
	{
		return this.gameAct;
	}

	@Override
	public int GetJFDW(int jf) 
	{
		// Unit lookups are stubs returning 0 or an empty string.
		return 0;
	}

	@Override
	public String GetJFDWString(int jf) 
	{
		return "";
	}

	@Override
	public int GetSRDW(int jf) 
	{
		return 0;
	}

	@Override
	public String GetSRDWString(int jf) 
	{
		return "";
	}
	
	@Override 
	public void TryExit()
    {
        //获取退出信息
        if (meIngame==null||gameinterface==null)
            return;
        // The plugin's onExitTest text, if non-empty, is shown as a confirm dialog whose OK quits;
        // empty or null text quits at once.
        String str=(gameAct.libType==1)?((GameInterfaceN) gameinterface).onExitTest():((GameInterface) gameinterface).onExitTest();
            //跟退出有关系,问一声是否退出.
        if(str!=null&&str.length()>0)
        {
        	Alert.show(str,gameAct, new IAlerImpl()
	        {
				public boolean onOk() 
				{
					GameScene.this.OnGameReqQuit();
					return false;
				}
				public boolean onCancle() 
				{
					return false;
				}
	        }, true);
        }
        else OnGameReqQuit();//直接退出
    }

	@Override
	public void ForceExit() 
	{//强制退出
		msgGameClickHandler();
	}


	@Override
	public void Minimize() 
	{
	}

	@Override
	public int GetState() 
	{
		return gameState;
	}

	@Override
	public CGameUser GetMyInfo() 
	{
		return meIngame;
	}

	@Override
	public boolean IsMyCuid(long cuid) 
	{
		// False when my user is not yet known.
		return meIngame==null?false:meIngame.Cuid()==cuid;
	}

	@Override
	public boolean IsMe(CGameUser gus)
	{
		return meIngame==gus;
	}

	@Override
	public int GetMyServerSeat() 
	{
		// Falls back to seat 0 when my user is not yet known.
		return meIngame==null?0:meIngame.st;
	}

	@Override
	public int GetMyClientSeat() 
	{
		// The local player is always client seat 0 under the rotation below.
		return 0;
	}

	@Override
	public int SeatServerToClient(int seat) 
	{
		assert playersIngame != null;
		assert seat >= 0 && seat < playersIngame.length;
		// Rotates so that my seat maps to 0; adding the length keeps the value non-negative. With
		// 4 seats and my seat 2, server seat 1 gives (1-2+4)%4=3.
		return (seat - GetMyServerSeat() + playersIngame.length) % playersIngame.length;
	}

	@Override
	public int SeatClientToServer(int seat) 
	{
		assert playersIngame != null;
		assert seat >= 0 && seat < playersIngame.length;
		// Inverse rotation: with 4 seats and my seat 2, client seat 3 gives (2+3)%4=1.
		return (GetMyServerSeat() + seat) % playersIngame.length;
	}

	@Override
	public CGameUser GetCmdPlayerInfoAtMySeat() 
	{
		assert playersIngame != null;
		return playersIngame[GetMyServerSeat()];
	}

	@Override
	public CGameUser GetCmdPlayerInfoAtClientSeat(int seat)
	{
		assert playersIngame != null;
		assert seat >= 0 && seat < playersIngame.length;
		return playersIngame[SeatClientToServer(seat)];
	}

	@Override
	public CGameUser GetCmdPlayerInfoAtServerSeat(int seat) 
	{
		assert playersIngame != null;
		assert seat >= 0 && seat < playersIngame.length;
		return playersIngame[seat];
	}

	@Override
	public CGameUser GetPlayerByCuid(long cuid) 
	{
		// Always returns null; lookup by cuid goes through InGameUserFind.
		return null;
	}

	@Override
	public boolean IsEnteredGame() 
	{
        return gameRunFlagForOldMode>0;
	}

	@Override
	public void SendPackage(Protocol xy, int cache) 
	{
		// cache is ignored. The packet is sent only while a session exists on a connected socket;
		// otherwise it is dropped.
		if (gameRunFlagForOldMode>=0&&connectGame!=null && connectGame.isConnected())
			connectGame.Send(xy);
	}

	@Override
	public void SendPackage(Protocol xy) 
	{
		SendPackage(xy,0);
	}

	@Override
	public int BlockRecv() 
	{
		// Delegates to the socket while a session exists, else returns 0.
		return (gameRunFlagForOldMode>=0&&connectGame!=null)?connectGame.BlockRecv():0;
	}

	@Override
	public int UnBlockRecv(boolean isD)
	{
		return (gameRunFlagForOldMode>=0&&connectGame!=null)?connectGame.UnBlockRecv(isD):0;
	}

	@Override
	public int UnBlockRecv()
	{
		  return UnBlockRecv(false);
	}

	@Override
	public void FlashGame() 
	{
	}

	@Override
	public void Refresh() 
	{
		// Only marks the frame dirty; the next onPlay does the drawing.
		mRedraw=true;
	}

	@Override
	public void setAddinsView(ViewGroup cnView) 
	{
		// Passing null closes the add-in view; onKeyDown checks containerView to decide whether
		// Back closes it.
		layout.setContainerView(cnView);
	}

	@Override
	public void SendGameChat(String msg) 
	{
		// Empty messages are ignored. Chat is sent only after entering (flag 1) on a live
		// connection, as user chat (cs 0) with empty sender fields.
		if (msg.length()==0)return;
		if (connectGame != null&& connectGame.isConnected() &&gameRunFlagForOldMode>0)
		{
	        GameChatMsg chat=new GameChatMsg();
	        chat.cs = 0;
	        chat.msgStr = msg;
	        chat.cuid = 0;
	        chat.userId = "";
	        chat.touser = "";
	        connectGame.Send(chat);
	      
		}
	}

}
