/*
 * Drives the game-room screen: it connects a GameSocket to the room server, joins the room, and
 * mirrors the server's desk, seat and player state into desk sprites drawn through a CViewManager.
 * ProcessXY is the single entry for incoming packets; it decodes each by protocol id and hands it
 * to a handler that updates usersInroom, meInroom, roominfo or the desks in roomCenter. User taps
 * on seats and players, and prop or VIP commands, turn into requests sent on the same socket.
 * SendMyAction allows one seat action at a time, and that lock clears only on a 22506 reply.
 * stop() and onStopPlay() pause socket reading for a set time while desks or lists are being
 * built. Leaving through the back key or an alert's OK tears the room down with OnWillQuit and
 * initData and returns to the room list.
 */
package zalsatra;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;

import game.GameDef.CRoomInfo;
import game.GameDef.CUserAccount;
import game.GameDef.CUserBhInfo;
import game.GameDef.CUserGameInfo;
import game.GameDef.CUserInfoEx;
import game.GameDef.CUserInfoN;
import game.GameDef.SessionID;
import game.GameDev.GameConnectEvent;
import game.GameDev.GameSocket;
import game.GameDev.IProtocalImpl;
import game.Protocol.AG40.BatchTcpProtocol;
import game.Protocol.SocketConnect;
import game.vtool.BaseTypeUtil;
import game.vtool.bistream;

import java.util.ArrayList;
import java.util.List;

import fendevo.CTextUnit;
import fendevo.CViewManager;
import fendevo.Desk;
import fendevo.Desk2;
import fendevo.Desk3;
import fendevo.Desk4;
import fendevo.Desk5;
import fendevo.Desk6;
import fendevo.Desk8;
import fendevo.MyDesk;
import fendevo.MySeat;
import fendevo.ProxyDesk;

import zy.gameUtil.Alert;
import zy.gameUtil.IAlerImpl;
import zy.gameUtil.ReadGameXML;
import zy.gameUtil.connUtil;
import zy.gameUtil.myApplication;
import zy.gameUtil.readXml;
import zy.gameUtil.rectRoom;

/**
 * Scene for one joined room; it is the socket listener (IProtocalImpl), the room view click
 * listener, and the OK/cancel handler for alerts shown with `this`, so those alerts' OK quits the
 * room.
 */
public class RoomScene extends Scene implements IPlayImpl,IProtocalImpl,IRoomImpl,IAlerImpl{
  	/**
  	 * Room server connection; it is null before a connect call and again after OnLeaveRoom or
  	 * onDestroy close it.
  	 */
  	public GameSocket connectRoom=null;;
    /**
     * Room id sent in the join request (ReqJoinRoom.m_ruid) and later handed to the game scene.
     */
    private long startup_ruid=0;
    /**
     * Set by SendMyAction and cleared only when a 22506 response arrives; while it is true,
     * further seat actions and player settings are not sent.
     */
    private boolean action_pending=false;
    /**
     * Session copied from gameAct.ssid and sent with the join request and to the game scene.
     */
    private SessionID startup_ssid=null;
    public String startup_gamenameex="房间名称";
    public String gameName="游戏";
    /**
     * Set to 1 once a disconnect alert, a pop message or a shutdown notice has been shown; while
     * it is 1, a later 30003 close event shows no alert.
     */
    private int roomclickalertexit=0;
    /**
     * Host used for both the room connection and the game connection; it is filled from the
     * resolved host name or falls back to the raw configured address.
     */
    private String mIp="";
    private int mPort=0;
    private GameScene gameScene=null;
    
    //房间数据	
    private List<User> usersInroom=null;
    public int gameMySeat=0;
    /**
     * The local player's entry; UserNew sets it when a joined user has relation 1.
     */
    public User meInroom=null;
    /**
     * Room description from a successful join reply; desk creation in BatchTcpProtocol reads its
     * desk and seat counts, so a join must succeed first.
     */
    private CRoomInfo roominfo=null;

	private CViewManager uiViewManager=null;
	private String msg="";	
	private CTextUnit logTxt=null;
 
	RoomLayout layout=null;
	public myRoom roomCenter=null;
	private Desk mDeskRes= null;
	private RoomData roomData=null;
	/**
	 * Builds the view manager over the whole screen with three layers and the desk container, then
	 * attaches the status text; onShowScene recreates roomCenter if initData later clears it.
	 */
	protected void onCreateScene()
	{
		uiViewManager=new CViewManager();
        uiViewManager.LVChange(0,0,gameAct.mScreenWidth,gameAct.mScreenHeight);
        uiViewManager.AllocLayers(3);
        
        usersInroom=new ArrayList<User>();
        
        roomCenter=new myRoom(uiViewManager,gameAct);
        roomCenter.addListenerOnClick(this);
       
		attachLogText();
	}
	/**
	 * Creates the status text only once, centred in a 200-pixel-wide box two font lines tall and
	 * shifted up by the size type's mainRect offset; e.g. on a 480x800 screen with font size 12,
	 * x=(480-200)/2=140 and top=(800-24)/2=388 minus that offset. It is reattached on each call
	 * because DetchAllUnit removes it.
	 */
	private void attachLogText() {
		if(logTxt==null){
			logTxt=new CTextUnit();
			int nx=(gameAct.mScreenWidth-200)/2;
			int nt=(gameAct.mScreenHeight-rectRoom.fontSize*2)/2;
			logTxt.setText(2,"test", nx, nt-RoomSceneConst.mainRect[gameAct.getSizeType()].y, 200, rectRoom.fontSize*2);
			logTxt.setbold();
			logTxt.setBgStyle(0xffffffff, 200);
			logTxt.setColor(0xffff0000);
		}
		logTxt.AttachImage(uiViewManager);
	}
	/**
	 * Resets the scene to its pre-join state so the next room starts clean; layout and roomCenter
	 * become null here and are rebuilt by onShowScene, so onShowScene must run before any code
	 * that uses them.
	 */
	private void initData(){
		gameAct.Ruid=0;
		attachLogText();
		startup_ruid=0;
        action_pending=false;
        startup_ssid=null;
        startup_gamenameex="";
        roomclickalertexit=0;
        mIp="";
        mPort=0;
        gameScene=null;
        usersInroom.clear();
        gameMySeat=0;
        meInroom=null;
        roominfo=null;
        uiViewManager.DetchAllUnit();
        msg="";
        layout=null;
		roomCenter=null;
		mDeskRes= null;
	}
	/**
	 * Called each frame: draws the layout and then checks whether a timed receive pause has run
	 * out; layout must not be null here.
	 */
	public void onPlay(long now) {
		if(uiViewManager!=null)
		{
			layout.view.view.onDraw(uiViewManager);
		}	
		 onStopPlay(now);
	}
	/**
	 * Per-screen-size constants; mainRect has three entries and is indexed by
	 * gameAct.getSizeType().
	 */
	public static class RoomSceneConst{
		public static final Point mainRect[]={new Point(4,40),new Point(4,45),new Point(10,80)};
		public static final int fontSize[]={12,13,14};
	}	
	/**
	 * System keys such as menu, volume, call and home return false so the platform handles them.
	 * Back is always consumed: first it closes any open dialog, and only when none was open does
	 * it leave the room, reset state, and either exit the app (debug mode) or return to the room
	 * list.
	 */
	public boolean onKeyDown(int keyCode,KeyEvent event){
		boolean processed=false;
		if( keyCode==KeyEvent.KEYCODE_MENU 
				||keyCode==KeyEvent.KEYCODE_VOLUME_DOWN 
				|| keyCode==KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode==KeyEvent.KEYCODE_CALL
				|| keyCode==KeyEvent.KEYCODE_ENDCALL
				|| keyCode==KeyEvent.KEYCODE_HOME)
		{
			processed=false;
		}else
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			processed=true;
			if(layout.onHiddDlg())return true;
			OnWillQuit();
			initData();
			if(gameAct.debug!=0){
				myApplication.getInstance().exit();
			}else{
				gameAct.roomListSc.onShowScene(0);
			}
			
		}
		return processed;
	}
	/**
	 * Keeps asking the game scene to leave until its run flag drops below zero, then leaves the
	 * room connection; gameScene must have been set by onShowScene.
	 */
	public void OnWillQuit(){
		while(gameScene.gameRunFlagForOldMode>=0)
		{
			gameScene.OldModeGameLeave(true,true);
		}
		OnLeaveRoom();
	}
	
	/**
	 * Unblocks receiving before sending the leave request so a pending stop() pause cannot hold
	 * the socket; the socket is then closed and dropped even if it was never connected.
	 */
	private void OnLeaveRoom()
	{
		if(connectRoom!=null && connectRoom.isConnected())
		{
			connectRoom.UnBlockRecv(true);
			ReqLeaveRoom lv=new ReqLeaveRoom();
            connectRoom.Send(lv);
		}
		if(connectRoom!=null) connectRoom.close();
		connectRoom=null;//移出去
	}
	
	/**
	 * Frees the room list's layout and resources the first time this scene shows after the list,
	 * and rebuilds roomCenter and layout if initData cleared them. The content view is set only
	 * when switching from another scene, so showing this scene again does not replace its own
	 * view.
	 */
	public void onShowScene(int cause) {
		 if (gameAct.roomListSc.layout != null) {
                gameAct.roomListSc.layout=null;
                systemRes.freeRmListRes();
            }
		if (roomCenter == null) {
			roomCenter = new myRoom(uiViewManager, gameAct);
			roomCenter.addListenerOnClick(this);
		}
		gameScene=gameAct.gameScene;
		if(layout==null){
			layout=new RoomLayout(gameAct);
		}
		layout.setFocusable(true);
		if(gameAct.currentScene!=this){
			gameAct.setContentView(layout);
		}
		if(gameAct.currentScene==gameAct.roomListSc){
			attachLogText();
		}
		gameAct.currentScene = this;
		if(uiViewManager!=null){
			uiViewManager.LVInvalidate(0);
		}
	}
	//分房间进入
	public void initintoroom(int index){		
		roomData=(RoomData)readXml.getRooms().get(index);
		gameName=roomData.getGameName();
		if(layout.roomText!=null)
		layout.roomText.setText(gameName);
		startup_ruid=roomData.getRuid();
		gameAct.Ruid=startup_ruid;
		// In debug mode 1 only the activity's room id is forced to 1; startup_ruid, used in the
		// join request, keeps the configured value.
		if(gameAct.debug==1)gameAct.Ruid=1;
		ServerData svrData=readXml.getServerData(startup_ruid,gameAct.debug);
		startup_ssid=new SessionID(gameAct.ssid);
        startup_gamenameex=svrData.getName();
        if(layout.gameText!=null)
		layout.gameText.setText(startup_gamenameex);
        // The server address is resolved as a host name; when that gives null or an empty string,
        // the raw configured address is used instead.
        mIp=connUtil.gethost("http://"+svrData.getIp());
		if(mIp==null||mIp.equals("")||mIp.length()==0){
        	mIp=svrData.getIp();
		}
		Log.d("ip",""+mIp);
		mPort=svrData.getPort();
        connectRoom=new GameSocket(this);
        connectRoom.connect(mIp, mPort, 1);
		logTxt.setText("房间连接中....");
	}
	//原来房间恢复连接
	public void onResumeroom(long ruid){
		if(roomData==null){
			roomData=readXml.findRoomInfoByRuid(ruid);}
		gameName=roomData.getGameName();
		if(layout.roomText!=null)
		layout.roomText.setText(gameName);
		startup_ruid=ruid;
		gameAct.Ruid=startup_ruid;
		if(gameAct.debug==1)gameAct.Ruid=1;
		ServerData svrData=readXml.getServerData(startup_ruid,gameAct.debug);
		startup_ssid=new SessionID(gameAct.ssid);
        startup_gamenameex=svrData.getName();
        if(layout.gameText!=null)
		layout.gameText.setText(startup_gamenameex);
        mIp=connUtil.gethost("http://"+svrData.getIp());
		if(mIp==null||mIp.equals("")||mIp.length()==0){
        	mIp=svrData.getIp();
		}
		Log.d("ip",""+mIp);
		mPort=svrData.getPort();
		if(connectRoom==null){
			connectRoom=new GameSocket(this);
		}
		if(!connectRoom.isConnected()){
			connectRoom.connect(mIp, mPort, 1);
		}
		logTxt.setText("房间连接中....");
		
	}
	/**
	 * Debug entry that builds the room from string resources instead of the room list; it parses
	 * room id and port from resource strings, so a non-numeric value there makes parseLong or
	 * parseInt throw.
	 */
	public void debugInitRoom(){
		if(roomData==null)roomData=new RoomData();
		roomData.setGameName(gameAct.getString(systemRes.getStringId("app_name")));
		roomData.setName(gameAct.getString(systemRes.getStringId("appname")));
        roomData.setRuid(Long.parseLong(gameAct.getString(systemRes.getStringId("roomId"))));
        
        gameName=roomData.getGameName();
		if(layout.roomText!=null)
		layout.roomText.setText(gameName);
		startup_gamenameex=gameName;
		startup_ruid=roomData.getRuid();
		startup_ssid=new SessionID(gameAct.ssid);
        mIp=gameAct.getString(systemRes.getStringId("ip"));
        mIp=connUtil.gethost("http://"+mIp);
        Log.d("ip",""+mIp);
		if(mIp==null||mIp.equals("")||mIp.length()==0){
        	mIp=gameAct.getString(systemRes.getStringId("ip"));
		}
		mPort=Integer.parseInt(gameAct.getString(systemRes.getStringId("port")));
        connectRoom=new GameSocket(this);
        connectRoom.connect(mIp, mPort, 1);
		logTxt.setText("房间连接中....");	
	}
	/**
	 * Sends the player's table filter settings stored in the "superfoo" preferences; the score
	 * filter defaults to -20000 and the others to 0 when no value is stored.
	 */
	public void onRoomSeting(){
		SharedPreferences myShareObj = gameAct.getSharedPreferences("superfoo", 0);
		int ip=myShareObj.getInt("ip",0);
		int blck=myShareObj.getInt("blck",0);
		float dx=myShareObj.getFloat("dx",0);
		int sd=myShareObj.getInt("sd",0);
		int jf=myShareObj.getInt("jf",-20000);
		int jb=myShareObj.getInt("jb",0);
		// Nothing is sent before the local player is known or while a seat action is still waiting
		// for its reply; this send does not set action_pending itself.
		if(meInroom!=null&&!action_pending){
			PlayerSet req=new PlayerSet();
			req.fNotPlayEscape=dx;
			req.bNotPlayEnemy=blck;
			req.lNotPlayNetSpeed=sd;
			req.bRefuseIP=ip;
			req.NotPlayJF=jf;
			req.NotPlaySR=jb;
			// All six low bits are set, so the mask equals 0x3F (63) and marks every filter field
			// in the request as present.
			req.mask=(byte)(
						(1<<0)
						|(1<<1)
						|(1<<2)
						|(1<<3)
						|(1<<4)
						|(1<<5)
						);
			connectRoom.Send(req);
		}
	}
	/**
	 * Handles a tap on the room view. A seat tap sits down, asks for the desk password, or brings
	 * the running game forward, depending on the local player's state. A tap on a player either
	 * acts on the local player's own seat or tries to watch the other player.
	 */
	public void OnHitRoomView(RoomViewEvent evt) {
		// Any previously selected desk loses its highlight before the new tap is handled.
		if(TmpDesk!=null){
			TmpDesk.setDskSelect(false);			
		}
		if(meInroom!=null && gameAct.gameScene!=null){
			String pwd="";
			MyDesk desk=null;
			if (evt.anWhich == "Seat")
            {
				desk = roomCenter.Desk(evt.deskid);
				// A locked desk and seat are remembered in TmpDesk and Tmpcnseat so that OnPwdBtn
				// can send the sit or watch request once a password is typed.
				if (desk.IsLock())
		        {
		        	TmpDesk=desk;
		        	Tmpcnseat=evt.seatid;                    
		        }
				else if (desk.getIsEmpty()){
					SharedPreferences myShareObj = gameAct.getSharedPreferences("superfoo", 0);
            		Temppwd=myShareObj.getString("pwd","");
            		pwd=Temppwd;
				}
	            // Only states below 3 may take a seat; states 3 and 5 get a refusal alert, and
	            // every other state just brings the game scene forward.
	            if (meInroom.us_state < 3)//坐下
	            {
	                if (desk.IsLock())
	                {
	                    SeatSatus = 3;
	                    layout.visAblePwdView();
	                }
	                else
	                {
	                    //坐下即可
	                     SendMyAction(3, evt.deskid, evt.seatid, pwd);
	                }
	               
	            }
	            else if (meInroom.us_state == 5 || meInroom.us_state == 3)
	            {
	                Alert.show("失败","您正在旁观,不能坐到别的座位上去.", gameAct);
	            }
	            else
	            {
	            	TopGame();
	            } 
            }
            else if (evt.anWhich == "User")
            {
            	User us = UserFind(evt.user);
            	desk = roomCenter.Desk(evt.deskid);
                if (us != null)
                {
                    if (us == meInroom)
                    {
                        // Tapping oneself in state 1 or 2 sends action 2 for that seat; any other
                        // state brings the game forward.
                        if (meInroom.us_state == 1 || meInroom.us_state == 2)
                        {
                            SendMyAction(2, evt.deskid, evt.seatid, pwd);
                        }
                        else
                        {
                        	//gamescene 前台
                        	TopGame();
                        }
                    }
                    else
                    {
                        OnSeePlayer(us, desk, evt.deskid, evt.seatid, pwd);
                    }
                }
            }
		}
	}

	/**
	 * Quick seat: in state 0 it asks roomCenter for a desk and sits there. In any other state it
	 * re-highlights the remembered desk and shows the game. If roomCenter is null, nFindTableNo
	 * keeps the value from an earlier search.
	 */
	public void onAutofight() {
	    if(TmpDesk!=null){
            TmpDesk.setDskSelect(false);
        }
		if (meInroom.us_state == 0)
        {
            //查找桌子
            if (roomCenter != null)
            {
                nFindTableNo = roomCenter.onAutofight();
            }           
            SitOnTable(nFindTableNo);
           
        }
        else
        {
        	if(TmpDesk!=null){
        		TmpDesk.setDskSelect(true);
        	}
        	//gamescene 前台
        	TopGame();
        }
	}
	/**
	 * Sends the pending sit (SeatSatus 3) or watch (SeatSatus 4) request with the password typed
	 * into the dialog; it needs a remembered desk, a seat other than -1, and a set SeatSatus, and
	 * it sends only while that desk is still locked.
	 */
	public void OnPwdBtn(){
	
		if (TmpDesk != null && Tmpcnseat != -1)
        {
            if (TmpDesk.IsLock()){
                if (SeatSatus != -1)
                {
                	Temppwd=layout.pwdDlg.getPwd();//输入密码
                	SendMyAction(SeatSatus, TmpDesk.getID(), Tmpcnseat,Temppwd);
                }
            }
        }
	}
	 /**
	  * Tap state kept between a tap and the password dialog: the chosen desk, the last auto-found
	  * desk number, the seat, the password, and which action (3 sit, 4 watch) the dialog will
	  * send; -1 in SeatSatus means no action chosen.
	  */
	 private MyDesk TmpDesk=null;
     private int nFindTableNo=0;
     private int Tmpcnseat=0;
     private String Temppwd="";
     private int SeatSatus=-1;
	/**
	 * A negative desk number does nothing. Otherwise it scrolls to the desk and picks a free seat,
	 * where -1 means none. Then it either shows the password dialog or sends sit action 3 with an
	 * empty password.
	 */
	private void SitOnTable(int FindTableNo)
    {
        String pwd="";
        if (FindTableNo >= 0)
        {
            //这儿直接坐下了
                    TmpDesk = roomCenter.Desk(FindTableNo);
                    roomCenter.moveToDeskNo(FindTableNo);
                    Tmpcnseat = TmpDesk.getCanSiteSeat();
                    if (Tmpcnseat != -1)//可以坐
                    {
                        if (TmpDesk.IsLock())
                        {
                            SeatSatus = 3;
                            layout.visAblePwdView();
                        }
                        else
                        {
                            SendMyAction(3, TmpDesk.getID(), Tmpcnseat,pwd);
                        }
                    }    
        }
    }
	@Override
	public void ProcessXY(GameConnectEvent evt) {
		bistream bios=new bistream();	
		// Id 30002 carries no payload to parse, so its data is not attached to the stream.
		if(evt.xyid!=30002)
		{
			bios.attach(evt.xydata);
		}
		switch(evt.xyid)
		{
		case 30000:
		{
			SocketConnect ccc=new SocketConnect();
			ccc.OnRead(bios);
			
            // A failed connect shows an alert whose OK leaves the room through onOk; success only
            // updates the status text and waits for event 30001 to send the join.
            if (ccc.error != 0)
            {
                Alert.show("连接失败", "连接游戏服务器失败", gameAct,this);
            }
            else
            {
                msg="连接成功,正在登陆....";
                logTxt.setText(msg);
            }
		}
		break;
		case 30001:
		{
			// Sends the join request with the room id and session saved by initintoroom,
			// onResumeroom or debugInitRoom.
			ReqJoinRoom join=new ReqJoinRoom();
            join.m_ruid=startup_ruid;
            join.m_ssid=startup_ssid;
            connectRoom.Send(join);
            logTxt.setText("房间正在开始登陆....");
		}
		break;
		case 30002:
			break;
		case 30003:
		{
			SocketClose clo = new SocketClose();
            clo.OnRead(bios);
            // The disconnect alert appears at most once, and not at all if a pop or shutdown
            // message already set the flag.
            if (roomclickalertexit == 0)
            {
                roomclickalertexit = 1;
                Alert.show("提示", "连接被断开!", gameAct,this);
            }
		}
		break;
		case 30004:
		{
			Alert.show("连接出错", "与游戏服务器的连接出错", gameAct,this);
		}
		break;		
		case 4:
		{
			BatchTcpProtocol batch = new BatchTcpProtocol();
            batch.OnRead(bios);
            BatchTcpProtocol(batch);
		}
		break;
		case 22002:
		{
			RspJoinRoom RspJin = new RspJoinRoom();
            RspJin.OnRead(bios);
            RspJoinRoom(RspJin);
			
		}
		break;
		case 22004:
		{
			RspRoomDeskAddins addins = new RspRoomDeskAddins();
            addins.OnRead(bios);
            RspRoomDeskAddins(addins);
		}
		break;
		case 22009:
		{
			RoomUserJoined ruj = new RoomUserJoined();
            ruj.OnRead(bios);
            RoomUserJoined(ruj);
		}
		break;
		case 22010:
		{
			RoomUserLeaved rul = new RoomUserLeaved();
            rul.OnRead(bios);
            RoomUserLeaved(rul);
		}
		break;
		case 22507:
		{
			DeskStateInfo dif = new DeskStateInfo();
            dif.OnRead(bios);
            DeskStateInfo(dif);
		}
		break;
		case 22504:
		{
			PlayerStateInfo psi = new PlayerStateInfo();
            psi.OnRead(bios);
            PlayerStateInfo(psi);
		}
		break;
		case 23001:
		{
			StartGame stgame = new StartGame();
            stgame.OnRead(bios);
            startGame(stgame);
		}
		break;
		case 22506:
		{
			RespPlayerAct rsact = new RespPlayerAct();
            rsact.OnRead(bios);
            // The pending lock is cleared before the handler runs, so any later tap can send a new
            // seat action even when this one failed.
            action_pending = false;
            RespPlayerAct(rsact);
		}
		break;
		case 22508:
		{
			PlayerNumInfo pni = new PlayerNumInfo();
            pni.OnRead(bios);
            PlayerNumInfo(pni);
		}
		break;
		case 22020:
		{
			UserInfoChanged info = new UserInfoChanged();
            info.OnRead(bios);
            UserInfoChanged(info);
		}
		break;
		case 23002:
		{
			// Chat packets are read from the stream, but nothing in this case acts on their
			// content.
			ChatMsg chat = new ChatMsg();
            chat.OnRead(bios);
		}
		break;
		case 22511:
		{
			ZeroJfMsg zeromsg = new ZeroJfMsg();
            zeromsg.OnRead(bios);
          
            // The reply to a score reset request (see toZero) is shown both as an alert and in red
            // in the room message area.
            Alert.show("负分清零", zeromsg.msg, gameAct);
            layout.showRoomMsg(zeromsg.msg, Color.RED);
           
		}
		break;
		case 22513:
		{
			UsePropMsg propMsg = new UsePropMsg();
            propMsg.OnRead(bios);
            OnUsePropMsg(propMsg);
		}
		break;
		case 23003:
		{
			// Invite packets are read, but nothing in this case acts on their content.
			InvitePlay plyer = new InvitePlay();
            plyer.OnRead(bios);
		}
		break;
		case 22510:
		{
			SmlBoardMsg Msg = new SmlBoardMsg();
            Msg.OnRead(bios);
            OnSmlBoardMsg(Msg);
		
		}
		break;
		case 22512:
		{
			BigBoardMsg bigMsg = new BigBoardMsg();
            bigMsg.OnRead(bios);
            OnBigBoardMsg(bigMsg);	
		}
		break;
		case 22015://服务器即将关闭
		{
			ServerWillClose sclose = new ServerWillClose();
            sclose.OnRead(bios);
            OnServerWillClose(sclose);
		}
		break;
		case 22509:
		{
			PopMsg msgpst=new PopMsg();
			msgpst.OnRead(bios);
			OnPopMsg(msgpst);
		}
		break;
		case 22014:
		{
			// A kick notice shows an alert with `this` as handler, so its OK leaves the room.
			KickedFromRoom kickMsg=new KickedFromRoom();
			kickMsg.OnRead(bios);
			OnKickedFromRoom(kickMsg);
		}
		default:
			break;
		}
		
	}
	/**
	 * Shows the server's reason code and text; pressing OK runs onOk and returns to the room list.
	 */
	private void OnKickedFromRoom(KickedFromRoom msg)
    {
        //这是请你出房间
        String strCause = "您已经被请出房间:(" + msg.icause + "," + msg.szCause + ")";
        Alert.show("提示", strCause, gameAct,this);

    }
	/**
	 * Builds an admin-tagged text when cuidAdmin is non-zero, otherwise a plain one. Post 1 is
	 * informational and suppresses the later disconnect alert. Any other post value shows an alert
	 * whose OK ends the game through the game scene, or exits the app in debug mode.
	 */
	private void OnPopMsg(PopMsg pop)
    {
        String systemstr = "消息";
        String strclose = "";
        if (pop.cuidAdmin != 0)
        {
            systemstr = "管理员消息";
            strclose = "【管理员消息】" + pop.cuidName + "[" + pop.cuidAdmin + "]: " + pop.msg + "\n";
        }
        else
        {
            strclose = "【消息】: " + pop.msg + "\n";
        }

        if (pop.post == 1)
        {
            Alert.show(systemstr, strclose, gameAct);
            roomclickalertexit = 1;
        }
        else
        {
            Alert.show(systemstr, strclose, gameAct,new IAlerImpl(){
				@Override
				public boolean onOk() {
					if(gameAct.debug!=0){
						myApplication.getInstance().exit();
					}else{
						gameAct.gameScene.OnGameReqQuit();

					}
					return false;
				}
				
				@Override
				public boolean onCancle() {
					return false;
				}
			});
           
        }    
        
    }
	/**
	 * Warns that the room server will shut down and sets the flag that hides the later disconnect
	 * alert.
	 */
	private void OnServerWillClose(ServerWillClose sclose)
    {
        String strCause = "由于正常的系统维护[" + sclose.icause + "," + sclose.szCause + "],本房间游戏服务将关闭。请在看到此信息之后主动退出游戏房间";
        Alert.show("系统消息", strCause, gameAct);
        roomclickalertexit = 1;
    }	
	/**
	 * Only flag 1 is shown, as "[big] nickname[name] : text" in orange; when the sender is the
	 * local player, one big-board item is subtracted, never below zero. meInroom must be set.
	 */
	private void OnBigBoardMsg(BigBoardMsg msg)
	{
		if (msg.flag == 1)
		{
			String who="【大】";
			who+=msg.szNike;
			who+="[";
			who+=msg.szName;
			who+="] : ";
			String whoSay= msg.szMsg;
			String strLb=who+whoSay;	
			layout.showRoomMsg(strLb, Color.rgb(249, 172, 6));
			if (msg.cuid == meInroom.cuid() && meInroom.info.m_0_2_bigBoard > 0)
			{
				meInroom.info.m_0_2_bigBoard--;
			}
		}
	}	
	/**
	 * A non-zero flag is a failure shown as an alert. Flag 0 echoes the message into the room area
	 * and into game chat (onChatSystemText for libType 1, channel 4 otherwise), and uses up one of
	 * the local player's small-board items if they sent it.
	 */
	private void OnSmlBoardMsg(SmlBoardMsg msg)
    {
        if (msg.flag != 0)
        {
            Alert.show("失败", msg.msg, gameAct);
        }
        else
        {
            String who="【小】";
            who+=msg.usernike;
            who+="[";
            who+=msg.username;
            who+="] : ";
            String whoSay= msg.msg;
            String strLb=who+whoSay;	
			layout.showRoomMsg(strLb, Color.rgb(89, 227, 248));

            if (gameScene.gameinterface != null)
            {
            	if(gameAct.libType==1){
				((GameInterfaceN) gameScene.gameinterface).onChatSystemText(who+whoSay);
            	}else{
            		gameScene.OnGameChatOutputSystemMsg(who+whoSay, 4);
            	}
				
            }            
            if (msg.user == meInroom.cuid() && meInroom.info.m_0_1_smlBoard > 0)
            {
                meInroom.info.m_0_1_smlBoard--;
            }
        }
    }
	/**
	 * On success the server text is echoed into game chat and the room area. If the local player
	 * was the sender, the stock of the used prop id (5, 7 or 8) drops by one, never below zero. A
	 * failure, or a missing local player, only prints the failure text into game chat.
	 */
	private void OnUsePropMsg(UsePropMsg msg)
	{
		if (msg.flag == 0 && meInroom != null)
		{
			if (gameScene != null)
			{
				if(gameAct.libType==1){
				if (gameScene.gameinterface != null) ((GameInterfaceN) gameScene.gameinterface).onChatSystemText(msg.msg);
            	}else{
            		gameScene.OnGameChatOutputSystemMsg(msg.msg, 4);
            	}
			}
			layout.showRoomMsg(msg.msg, 0xffff0000);	
			if (msg.cuid == meInroom.cuid())
			{
				int pid5=5;
				int pid7=7;
				int pid8=8;
				if (msg.m_pid == pid5)
				{
					if (meInroom.info.m_0_5_rose > 0)
					{
						meInroom.info.m_0_5_rose--;
					}
				}
				else if (msg.m_pid == pid7)
				{
					if (meInroom.info.m_0_7_egg > 0)
					{
						meInroom.info.m_0_7_egg--;
					}
				}
				else if (msg.m_pid == pid8)
				{
					if (meInroom.info.m_0_8_strik > 0)
					{
						meInroom.info.m_0_8_strik--;
					}
				}
				
			}
		}
		else
		{
			if (gameScene != null)
			{
				if(gameAct.libType==1){
				if (gameScene.gameinterface != null) ((GameInterfaceN) gameScene.gameinterface).onChatSystemText("道具使用失败");
            	}else{
            		gameScene.OnGameChatOutputSystemMsg("道具使用失败", 4);
            	}
			}
		}
	}

	/**
	 * Returns the single desk renderer for this room, creating it on first use. For type 0, seat
	 * counts 2 to 6 get their matching class, while 7 and 8 both get Desk8; any other count or
	 * type also falls back to Desk8. The result stays cached until initData clears it.
	 */
	private Desk CreatDesk(int ntype,int nseatCount){
		if(mDeskRes==null){
			if(ntype==0){
				 if(nseatCount==2){
					 mDeskRes=new Desk2(gameAct.mWdType);
		         }
				 if(nseatCount==3){
					 mDeskRes=new Desk3(gameAct.mWdType);
		         }
		         if(nseatCount==4){
		        	 mDeskRes=new Desk4(gameAct.mWdType);
		         }
		         if(nseatCount==5){
		        	 mDeskRes=new Desk5(gameAct.mWdType);
		         }
		         if(nseatCount==6){
		        	 mDeskRes=new Desk6(gameAct.mWdType);
		         }
		         if(nseatCount==7){
		        	 mDeskRes=new Desk8(gameAct.mWdType);
		         }
		         if(nseatCount==8){
		        	 mDeskRes=new Desk8(gameAct.mWdType);
		         }
			}
			if(mDeskRes==null){
				mDeskRes=new Desk8(gameAct.mWdType);
			}
		}
		return mDeskRes;
	}
	
	
	/**
	 * Handles batch markers around bulk server lists. At the end of the desk list (22004, flag 1)
	 * it builds the desks from roominfo and pauses receiving 500 ms. A finished 22001 or 22009
	 * batch removes the status text, and the start of the user list (22009, flag 0) also pauses
	 * 500 ms.
	 */
	private void BatchTcpProtocol(BatchTcpProtocol batch)
	{
		if (batch.m_xyid == 22004)
        {
			if (batch.m_flag == 1)
            {
				msg="已获取房间信息,正在初试化桌子...";
				logTxt.setText(msg);
               // roominfo comes from the earlier 22002 join reply; the desk count, seat count and
               // face id set here decide which renderer ProxyDesk passes to every desk.
               roomCenter.initdeskcount(roominfo.m_deskNum);              
               int ncountSeat= roominfo.m_seatNum;
               mDeskRes= CreatDesk(0,ncountSeat);
               ProxyDesk.setobject(mDeskRes);
               roomCenter.InitDesks((int)roominfo.m_deskFaceId, roominfo.m_seatNum);
                stop(500);
            }
        }
        else if (batch.m_xyid == 22001)
        {
        	if (batch.m_flag == 1)
            {
        		logTxt.DetchSelf();
            }          
        }
        
        if (batch.m_xyid == 22009)
        {
            if (batch.m_flag == 0)
            {
            	msg="正在获取玩家列表...";
				logTxt.setText(msg);
                stop(500);
            }
            else if (batch.m_flag == 1)
            {
            	logTxt.DetchSelf();
            }
        }
	}
	
	/**
	 * The game connection starts only for a seated local player whose state is 2 or higher;
	 * otherwise the start notice is ignored.
	 */
	private void startGame(StartGame stgame)
	{
		if (meInroom == null || meInroom.atSeat() == null)
            return;
        if (meInroom.us_state >= 2)
        {
        	GameCntStart();
        }
	}
	
	
	/**
	 * A non-zero flag is a refused join, explained by InRoomMsg. On success it stores roominfo,
	 * applies the room face, and shows the game and room names. The configured game name wins, and
	 * the server's room name is used when it is empty. It then enables the room buttons, sizes the
	 * game scene's player array by seat count, and pauses receiving 500 ms.
	 */
	private void RspJoinRoom(RspJoinRoom RspJin)
    {
        if (RspJin.m_flag != 0)
        {
           InRoomMsg(RspJin);
        }      
        else
        {
            roominfo=RspJin.m_RoomInfo;
            roomCenter.face((int)roominfo.m_roomFaceId);
            String dd=roominfo.m_szName;
            String thisName="";
            if(roomData != null)
            	thisName=roomData.getGameName();
            if(thisName.length()==0){
            	
            	thisName=dd;
            	
            }
            if(layout!=null)
        	{
        		layout.gameText.setText(startup_gamenameex);
        		layout.roomText.setText(thisName);
        		layout.autoBtn.setEnabled(true);
        		layout.szBtn.setEnabled(true);
        		layout.hlBtn.setEnabled(true);
        	}
            gameScene.createPlayerArr((int)roominfo.m_seatNum);
            gameScene.createPlayerArr((int)roominfo.m_seatNum);
            msg="已经获取到房间信息";
			logTxt.setText(msg);
            stop(500);
        }
    }
	/**
	 * Receive-pause state: stop() sets bStop and the start time, and onStopPlay, called each frame
	 * from onPlay, clears it once nStopTime milliseconds have passed.
	 */
	private boolean bStop=false;
	private long nStopTime=0;
	private long nCurrentTime=0;
	/**
	 * Example: stop(500) called at t=10000 keeps bStop true for a frame at t=10400 (400 < 500); at
	 * t=10500 the difference reaches 500, so receiving resumes and false is returned.
	 */
	private boolean onStopPlay(long now)
	{
		if(bStop==true)
		{
			if ((now-nCurrentTime) >= nStopTime)
            {

            	if (connectRoom!=null && connectRoom.isConnected()){
            		connectRoom.UnBlockRecv(); //恢复recv
            	}
                bStop = false;
            }
		}
		return bStop;
	}
	/**
	 * Blocks the socket's receive so that queued packets wait until the UI work triggered by the
	 * current one has had a few frames; the pause is timed with wall-clock milliseconds, the same
	 * clock onStopPlay reads.
	 */
	private void stop(long nlenth)
	{
        if (connectRoom!=null && connectRoom.isConnected()){
            connectRoom.BlockRecv(); //阻塞recv
        }             
        nStopTime = nlenth;
        nCurrentTime = System.currentTimeMillis();
        bStop = true;
	}
	
	
	/**
	 * Turns a refused join into text. Most codes add "[flag,flag2,failmsg]"; flag 7 has its own
	 * text only when flag2 is 1; flag 24's text depends on whether failmsg is empty; unknown codes
	 * fall back to failmsg or the bare code pair. The alert's OK leaves the room.
	 */
	private void InRoomMsg(RspJoinRoom onRespJoinRoom)
	{
		String strCause = "";
		if(onRespJoinRoom.m_flag==22){
			strCause="进入房间失败[超时]["+onRespJoinRoom.m_flag+","+onRespJoinRoom.m_flag2+","+onRespJoinRoom.failmsg+"]" ;
		}else if (onRespJoinRoom.m_flag == 21)
        {
            strCause = "【房间人数已满】只有vip会员才能进入人满房间！请稍候再试或者升级为会员！";
        }
        else  if (onRespJoinRoom.m_flag == 19)
        {
            strCause = "进入房间失败[已经在这个房间中][" + onRespJoinRoom.m_flag + "," + onRespJoinRoom.m_flag2 + "," + onRespJoinRoom.failmsg + "]";
        }
        else  if (onRespJoinRoom.m_flag == 16)
        {
            strCause = "进入房间失败[加入了太多的房间][" + onRespJoinRoom.m_flag + "," + onRespJoinRoom.m_flag2 + "," + onRespJoinRoom.failmsg + "]";
        }
        else  if (onRespJoinRoom.m_flag == 14)
        {
            strCause = "进入房间失败[认证超时][" + onRespJoinRoom.m_flag + "," + onRespJoinRoom.m_flag2 + "," + onRespJoinRoom.failmsg + "]";
        }
        else  if (onRespJoinRoom.m_flag == 15)
        {
            strCause = "进入房间失败[请求进入房间超时][" + onRespJoinRoom.m_flag + "," + onRespJoinRoom.m_flag2 + "," + onRespJoinRoom.failmsg + "]";
        }
        else  if (onRespJoinRoom.m_flag == 13)
        {
            strCause = "进入房间失败[验证会话超时][" + onRespJoinRoom.m_flag + "," + onRespJoinRoom.m_flag2 + "," + onRespJoinRoom.failmsg + "]";
        }
        else  if (onRespJoinRoom.m_flag == 7 && onRespJoinRoom.m_flag2 == 1)
        {
            strCause = "进入房间失败【会话失效导致认证失败】重新登陆可解决此问题![" + onRespJoinRoom.m_flag + "," + onRespJoinRoom.m_flag2 + "," + onRespJoinRoom.failmsg + "]";
        }
        else  if (onRespJoinRoom.m_flag == 24)
        {
            if (onRespJoinRoom.failmsg.length() > 0)
            {
                strCause = "【比赛未报名】本房间为比赛房间！比赛房间只有报名后才能进入！是否报名?";
            }
            else
            {
                strCause = "【比赛未报名】本房间为比赛房间！比赛房间只有报名后才能进入！";
            }
        }
        else if (onRespJoinRoom.failmsg.length() > 0)
        {
            strCause = "进入房间失败:\n[" + onRespJoinRoom.failmsg + "]\n[代码(" + onRespJoinRoom.m_flag + "," + onRespJoinRoom.m_flag2 + ")]";
        }
        else  
        {
            strCause = "进入房间失败:\n[代码(" + onRespJoinRoom.m_flag + "," + onRespJoinRoom.m_flag2 + ")]";
        }

        msg=strCause;
        Alert.show("进入失败", strCause, gameAct,this);
	}
	
	private void RspRoomDeskAddins(RspRoomDeskAddins rsd){
	}
	/**
	 * Adds a newly reported user. If no local player is known yet, the joined user is marked
	 * relation 1, so UserNew makes the first reported user meInroom. The user gets seat sprites
	 * only when a desk id other than 65535 is given and the state is not 0, 3 or 5. The player
	 * count is then synced from the list size.
	 */
	private void RoomUserJoined(RoomUserJoined ruj)
    {
        if(UserPosFind(ruj.nInfo.m_cuid) >= 0)
        {
            BaseTypeUtil.bException("RoomUserJoined:用户" + ruj.nInfo.m_cuid + "已经存在");
        }

        if (meInroom == null)
        {
            ruj.m_relation = 1;
        }
        else
        {
            if (ruj.m_relation == 1)
            {
                ruj.m_relation = 1;
            }
        }

        User us = UserNew(ruj.nInfo.m_cuid, ruj.acc, ruj.nInfo, ruj.nxInfo, ruj.gInfo, ruj.bhInfo, ruj.m_relation, ruj.m_bAnonymous);

        if (ruj.deskid != 65535 && ruj.m_gameState != 5 && ruj.m_gameState != 0 && ruj.m_gameState != 3)
        {
            UserAddToSeat(us, roomCenter.Desk(ruj.deskid).Seat(ruj.seatid));
        }
        UserChangeState(us, ruj.m_gameState);
         if(roominfo != null)
        	 roominfo.m_curplayer = usersInroom.size();	
    }
	/**
	 * Only flag 0 registers the user as the seat's occupant; the two-argument UserAddToSeat always
	 * passes 0.
	 */
	private void SeeOrPlay(User us, MySeat st,int flg)
    {
        if (flg == 0)
        {
            st.setUser(us);
        }
    }
	/**
	 * Seats a user with full sprites; callers must remove any earlier seat first, because a user
	 * who is already seated goes to bException.
	 */
	private void UserAddToSeat(User us, MySeat st)
    {
		UserAddToSeat(us, st,0);
    }
	/**
	 * Each sprite's rectangle is centred on the point ProxyDesk gives for the desk face, seat
	 * count and seat; e.g. a 40x40 head with a point of (100,60) lands at (80,40), and the name
	 * label is a 50x25 box offset by 25 both ways.
	 */
	private void UserAddToSeat(User us, MySeat st,int flg)
    {
        if (us.atSeat() != null)
        {
           BaseTypeUtil. bException("AddUserToSeat时已经在[" + us.atSeat().getDesk().getID() + "," + us.atSeat().getID() + "]上");
        }
        SeeOrPlay(us, st, flg);
        us.toSeat(st);

        us.seat_user48img = new BmpObj();
        us.seat_user48img.bmp =  systemRes.getUserHeader(us.info.m_myVirtualId,gameAct);
        int nheadw=rectRoom.sizeHeadInRoom.x;
    	int nheadh=rectRoom.sizeHeadInRoom.y;
    	us.seat_user48img.rcSrc = new Rect(0, 0,nheadw,nheadh);
        us.seat_user48img.bshow = true;
        
        int pt[]=ProxyDesk.userPos(st.getDesk().getface(),st.getDesk().getseatNum(),st.getID());
        us.seat_user48img.rcSrc.offsetTo(pt[0]-nheadw/2,pt[1]-nheadh/2);
        
        //秀名称lab
        us.seat_usernamelab = new strObj();
        us.seat_usernamelab.bshow = true;
        us.seat_usernamelab.str = us.getNikename();
        us.seat_usernamelab.rcSrc= new Rect(0, 0,50,25);
        pt= ProxyDesk.userNamePos(st.getDesk().getface(),st.getDesk().getseatNum(),st.getID());
        us.seat_usernamelab.rcSrc.offsetTo(pt[0]-25,pt[1]-25);
 

        // States 2 and 7 get the ready badge here; later state changes add or remove it in
        // UserChangeState.
        if (us.us_state == 2 || us.us_state == 7)
        {
                us.seat_userstateimg = new BmpObj();
                us.seat_userstateimg.bmp = systemRes.getBitmap(constRes.SystemResID.res_Ready);
                us.seat_userstateimg.rcSrc = new Rect(0, 0, us.seat_userstateimg.bmp.getWidth(), us.seat_userstateimg.bmp.getHeight());
                us.seat_userstateimg.bshow = true;
                 int nw=us.seat_userstateimg.bmp.getWidth()/2;
                 int nh=us.seat_userstateimg.bmp.getHeight()/2;
                 pt= ProxyDesk.userStatePos(st.getDesk().getface(),st.getDesk().getseatNum(),st.getID());
                 us.seat_userstateimg.rcSrc.offsetTo(pt[0]-nw, pt[1]-nh);
        }
        // Time-limited fields are compared against the current time in whole seconds since the
        // epoch.
        int now=(int)(System.currentTimeMillis()/1000);
        
        // One badge is chosen by priority: the m_right icon, then the VIP level icon, then the
        // double-time prop icon, then the protected prop icon. If only m_vipId is set and
        // getVipLv() is not positive, no badge is drawn.
        if (us.infox.m_right>0
                || us.infox.m_vipId > 0
                || us.info.m_doubleTimeLeft > now 
                || us.info.m_protectedTimeLeft > now )
            {
                us.seat_uservipimg = null;
                if (us.infox.m_right>0)
                {
                    us.seat_uservipimg=  new BmpObj();
                    us.seat_uservipimg.bmp=systemRes.getBitmap(constRes.SystemResID.res_ad); 
                }
                else if(us.getVipLv()>0){
                    us.seat_uservipimg=  new BmpObj();
                    us.seat_uservipimg.bmp= systemRes.getUserVipIcon(us.getVipLv()); 
                }
                else if (us.info.m_doubleTimeLeft > now)
                {
                    us.seat_uservipimg=  new BmpObj();
                    us.seat_uservipimg.bmp= systemRes.getUserProp16Icon(0x1000001); 
                }
                else if (us.info.m_protectedTimeLeft > now)
                {

                    us.seat_uservipimg =new BmpObj();
                    us.seat_uservipimg.bmp= systemRes.getUserProp16Icon(0x1000003); 
                }

                if (us.seat_uservipimg!=null)
                {
                    us.seat_uservipimg.rcSrc=  new Rect(0, 0, us.seat_uservipimg.bmp.getWidth(), us.seat_uservipimg.bmp.getHeight());
                    us.seat_uservipimg.bshow=true;
                    pt= ProxyDesk.userVipPos(st.getDesk().getface(),st.getDesk().getseatNum(),st.getID());
                    int nw=us.seat_uservipimg.bmp.getWidth()/2;
                    int nh=us.seat_uservipimg.bmp.getHeight()/2;
                    us.seat_uservipimg.rcSrc.offsetTo(pt[0]-nw,pt[1]-nh);
                }
            }

        if (us.getJfdw()>0)
        {
            Bitmap bmp =systemRes.getUserLevel((int)us.getJfdw());
            us.seat_userlevelimg =new BmpObj();
            us.seat_userlevelimg.bmp= bmp;
            us.seat_userlevelimg.rcSrc= new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
            us.seat_userlevelimg.bshow = true;
            pt= ProxyDesk.userLvPos(st.getDesk().getface(),st.getDesk().getseatNum(),st.getID());
            int nw=us.seat_userlevelimg.bmp.getWidth()/2;
            int nh=us.seat_userlevelimg.bmp.getHeight()/2;
            us.seat_userlevelimg.rcSrc.offsetTo(pt[0]-nw,pt[1]-nh);
        }
        // The "斩" glyph is drawn only for users whose first bh id is negative.
        if (us.getFirstbhid()<0)
        {
            Bitmap bmp =systemRes.getBhZi("斩");
            us.seat_userorgimg = new BmpObj();
            us.seat_userorgimg.bmp = bmp;
            us.seat_userorgimg.rcSrc =  new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
            us.seat_userorgimg.bshow = true;
            pt= ProxyDesk.userBhPos(st.getDesk().getface(),st.getDesk().getseatNum(),st.getID());
            int nw=us.seat_userorgimg.bmp.getWidth()/2;
            int nh=us.seat_userorgimg.bmp.getHeight()/2;
            us.seat_userorgimg.rcSrc.offsetTo(pt[0]-nw,pt[1]-nh);
        }
        us.reflsh();
    }
	/**
	 * Removes a leaving user from their seat sprites and from usersInroom, then syncs the player
	 * count; an unknown cuid goes to bException.
	 */
	private void RoomUserLeaved(RoomUserLeaved rul)
    {

        User us = UserFind(rul.cuid);
        if (us == null)
        {
          BaseTypeUtil.bException("RoomUserLeaved:用户" + rul.cuid + "不存在");
        }

        if (us.atSeat() != null)
        {
            UserRemoveFromHisSeat(us);
        }

        UserDelete(rul.cuid);
        roominfo.m_curplayer = usersInroom.size();
    }
	/**
	 * Tells the game scene first, then removes each shown seat sprite and clears its reference.
	 * The seat's occupant is cleared before the user's seat link, because the link is needed to
	 * find the seat.
	 */
	public void UserRemoveFromHisSeat(User us)
    {
		if(gameScene!=null){
			gameScene.meOutGame(us);
		}
        if (us.atSeat() == null)
        {
           BaseTypeUtil.bException("RemoveUserFromSeat时不在座位上");
        }

        if (us.seat_user48img != null && us.seat_user48img.bshow)
        {
            us.seat_user48img.removAll();
        }
        us.seat_user48img = null;
        
        if (us.seat_user48img != null && us.seat_user48img.bshow)
        {
            us.seat_user48img.removAll();
        }
        us.seat_user48img = null;

        if(us.seat_usernamelab != null && us.seat_usernamelab.bshow)
        	us.seat_usernamelab.removAll();
        us.seat_usernamelab=null;
        
        if (us.seat_userstateimg != null && us.seat_userstateimg.bshow)
        {
            us.seat_userstateimg.removAll();
        }
        us.seat_userstateimg = null;

        if (us.seat_uservipimg !=null && us.seat_uservipimg.bshow)
        {
            us.seat_uservipimg.removAll();
        }
        us.seat_uservipimg = null;

        if (us.seat_userlevelimg != null && us.seat_userlevelimg.bshow)
        {
            us.seat_userlevelimg.removAll();
        }
        us.seat_userlevelimg = null;

        if (us.seat_userorgimg != null && us.seat_userorgimg.bshow)
        {
            us.seat_userorgimg.removAll();
        }
        us.seat_userorgimg = null;
        us.reflsh();

        us.atSeat().setUser(null);
        us.toSeat(null);

      
    }
	/**
	 * Applies a desk's new state and lock; any non-zero m_bpwd marks the desk as locked.
	 */
	private void DeskStateInfo(DeskStateInfo dif)
    {
        roomCenter.Desk(dif.m_tableid);
        roomCenter.ChangeDeskState(dif.m_tableid, dif.m_state);
        roomCenter.LockDesk(dif.m_tableid, dif.m_bpwd > 0);
    }
	/**
	 * Moves a user's seat and sprites to match a state report. States 0, 3 and 5 only link the
	 * user to the seat and draw nothing; other states get full seat sprites. Leaving a seat (table
	 * 65535) removes sprites based on the user's state before this report. The state itself is
	 * applied last, so the ready badge is placed at the new seat.
	 */
	private void PlayerStateInfo(PlayerStateInfo psi)
    {

        User us = UserFind(psi.m_cuid);
        if (us == null) return;

        boolean oldatseat=(us.atSeat() != null);
        if(oldatseat)
        {
            // A report for the user's current desk and seat changes no seat links and only updates
            // the state below.
            if((psi.m_tableid != 65535) )
            {
                if (psi.m_tableid != us.atSeat().getDesk().getID()	|| psi.m_sitorder != us.atSeat().getID())
                {
                    MySeat st = roomCenter.Desk(psi.m_tableid).Seat(psi.m_sitorder);
                  if ((psi.m_state == 0) || (psi.m_state == 5) || (psi.m_state == 3))
                    {
                        us.toSeat(st);
                    }
                    else
                    {
                  	  UserRemoveFromHisSeat(us);
                  	  UserAddToSeat(us, st);
                    }
            }}
                else
                {
                    if(!((us.us_state == 0) || (us.us_state == 5) || (us.us_state == 3)))
                    {
                        UserRemoveFromHisSeat(us);
                    }
                    else {
                        us.toSeat(null);
                    }
                }
        }
        else
        {

           if ((psi.m_tableid != 65535) )
            {

                MySeat sta = roomCenter.Desk(psi.m_tableid).Seat((int)psi.m_sitorder);
                if ((psi.m_state == 0) || (psi.m_state == 5) || (psi.m_state == 3)) {
                    us.toSeat(sta);
                }
                else
                {
                    UserAddToSeat(us, sta);
                }
            }
        }
        UserChangeState(us, psi.m_state);
    }
	
	/**
	 * Copies score, silver, win, loss, escape, draw and experience counts from the report and
	 * refreshes the level badge; unknown users are ignored.
	 */
	private void PlayerNumInfo(PlayerNumInfo pni)
	{
		User us = UserFind(pni.m_cuid);
        if (us == null) return;
        
                us.gameinfo.m_jf = pni.m_jf;
                us.gameinfo.m_sr = pni.m_sr;
                us.gameinfo.m_win = pni.m_Win;
                us.gameinfo.m_lost = pni.m_Lost;
                us.gameinfo.m_escape = pni.m_Escape;
                us.gameinfo.m_peace = pni.m_Peace;
                us.gameinfo.m_jy = pni.m_jy;

                UserInvalidateNum(us);

                if (meInroom.cuid() == us.cuid())
                {
                }
        
	}
	/**
	 * Only a seated user has a level badge to refresh; the user's display is redrawn either way.
	 */
	private void UserInvalidateNum(User us)
    {
        if (us.atSeat() != null)
        {
            UserInvalidateLevel(us);
        }
        us.reflsh();
    }
	/**
	 * Swaps the level bitmap only when a new one is found and differs from the current one; this
	 * never creates or removes the badge.
	 */
	public void UserInvalidateLevel(User us)
    {
        if ( us.atSeat()!=null && us.seat_userlevelimg!=null && us.seat_userlevelimg.bshow )
        {
            if (us.getJfdw()>0)
            {
                Bitmap bmp = systemRes.getUserLevel((int)us.getJfdw());
                if (bmp!=null && !bmp.equals(us.seat_userlevelimg.bmp))
                {
                    us.seat_userlevelimg.bmp = bmp;
                    us.reflsh();
                }
            }
           
        }
    }
	/**
	 * Reloads the head picture for a seated user with a shown head sprite, redrawing only when the
	 * bitmap changed.
	 */
	public void UserInvalidateImage(User us)
    {
        MySeat st = us.atSeat();
        if (st==null || us.seat_user48img==null || !us.seat_user48img.bshow) return;

        Bitmap bmp =systemRes.getUserHeader(us.info.m_myVirtualId,gameAct);
        if (bmp!=null && !bmp.equals(us.seat_user48img.bmp))
        {
            us.seat_user48img.bmp = bmp;
            us.reflsh();
        }
    }
	 public void UserInvalidateBh(User us)
     {
         if (us.atSeat()==null || us.seat_userorgimg==null || !us.seat_userorgimg.bshow) return;

         Bitmap bmp = systemRes.getBhZi("斩");
         if (bmp!=null && !bmp.equals(us.seat_userorgimg.bmp))
         {
             us.seat_userorgimg.bmp = bmp;
             us.reflsh();
         }
     }
	 /**
	  * Re-picks the badge with the same priority as UserAddToSeat, but only swaps an existing
	  * shown badge's bitmap; it never adds or removes one.
	  */
	 public void UserInvalidateMainX(User us)
     {
         if (us.atSeat()==null || us.seat_uservipimg==null || !us.seat_uservipimg.bshow) return;

         int now = (int)(System.currentTimeMillis()/1000);
         if (us.infox.m_right>0 
             || us.infox.m_vipId > 0 
             || us.info.m_doubleTimeLeft > now 
             || us.info.m_protectedTimeLeft > now
           )
         {
             Bitmap bmp = null;
             if (us.infox.m_right>0)
             {
                 bmp = systemRes.getBitmap(constRes.SystemResID.res_ad);
             }
             else
             if (us.getVipLv()>0)
             {
                 bmp = systemRes.getUserVipIcon(us.getVipLv());                
             }
             else if (us.info.m_doubleTimeLeft > now)
             {
                 bmp = systemRes.getUserProp16Icon(0x1000001);
             }
             else if (us.info.m_protectedTimeLeft > now)
             {
                 bmp = systemRes.getUserProp16Icon(0x1000003);
             }

             if (bmp!=null && !bmp.equals(us.seat_uservipimg.bmp))
             {
                 us.seat_uservipimg.bmp = bmp;
                 us.reflsh();
             }
         }
     }
	/**
	 * Replaces the user's info objects with those in the message and refreshes seat sprites;
	 * unknown users are ignored.
	 */
	private void UserInfoChanged(UserInfoChanged uinfo)
    {
        User us = UserFind(uinfo.nInfo.m_cuid);
        if (us == null) return;
        us.bhInfo=uinfo.bhInfo;
        us.info = uinfo.nInfo;
        us.infox = uinfo.nxInfo;
        UserInvalidateInfo(us);
        if (meInroom.cuid() == us.cuid())
        {
        }
    }
	/**
	 * Refreshes all badge kinds for a seated user and always invalidates layer 0 so the room view
	 * repaints.
	 */
	public void UserInvalidateInfo(User us)
    {
        if (us.atSeat() != null)
        {
            UserInvalidateLevel(us);
            UserInvalidateImage(us);
            UserInvalidateBh(us);
            UserInvalidateMainX(us);
        }
        uiViewManager.LVInvalidate(0);//更新view.
    }
	
	/**
	 * Flag 0 is success and leaves the display to later state reports; any other flag is reported
	 * by NewFailPlayerAct.
	 */
	private void RespPlayerAct(RespPlayerAct rsact)
	{
		if(rsact.m_flag==0)
		{
			//界面处理
			NewSucessPlayerAct();
		}else
		{
			NewFailPlayerAct(rsact.m_flag,rsact.msg);
		}
	}
	
	
	private void NewSucessPlayerAct()
	{
	}
	/**
	 * A server text is shown as-is with the flag. Without one, known flags map to fixed texts, and
	 * flags not in the switch leave the text empty so no alert is shown.
	 */
	private void NewFailPlayerAct(int flag,String msg)
	{
		String strmsg="";
		if(msg.length()>0)
		{
			strmsg = "操作失败[" + flag + "," + msg + "]";
			Alert.show("进入失败", strmsg, gameAct);
		}else{
			Boolean gobank = false;
			switch(flag){
			case 1:
				strmsg = "对不起，自动配对房间，服务器自动给您配对，但可以旁观!";
				break;
		    case 23:
		    	strmsg = "您不够旁观的资格！\n该桌子要求的旁观条件不符合";
		        break;
		    case 25:
		    	strmsg = "对不起,您尚未报名参加比赛,是否现在就报名?";
		        break;
		    case 27:
		    	strmsg = "对不起,比赛时间未到,不能坐下!";
		        break;
		    case 26:
		    	strmsg = "对不起,对家不是您拍档,不能坐下!";
		        break;
		    case 18:
		    	strmsg = "对不起,密码错误!";
		        break;
		    case 21:
		    	strmsg = "对不起,该座位被别人坐了!";
		        break;
		    case 20:
		    	strmsg = "对不起,您不是该座位的主人,不能坐下!";
		        break;
		    case 28:
		    	strmsg = "对不起,本桌设置为不能旁观!";
		        break;
		    case 8:
		    	strmsg = "对不起,您正在其他桌子上旁观!";
		        break;
		    case 9:
		    	strmsg = "对不起,有人IP地址相同!";
		        break;
		    case 12:
		    	strmsg = "对不起,有人积分太低,如果想继续和他们同桌游戏,请更改您的设置!";
		        break;
		    case 16:
		    	strmsg = "对不起,您积分太低,有人不愿意和您同桌!";
		        break;
		    case 13:
		    	strmsg = "对不起,有人银子太少,如果想继续和他们同桌游戏,请更改您的设置!";
		        break;
		    case 17:
		    	strmsg = "对不起,您银子太少,有人不愿意和您同桌!您可以从银行存款中划帐。";
		    	gobank = true;
		        break;
		    case 19:
		    	strmsg = "您不够坐下的资格！\n该桌子要求的坐下条件不符合";
		    	strmsg+="\n\r如果银子不够，您可以从银行存款中划帐。是否现在打开银行?";
		    	gobank = true;
		        break;
		    case 7:
		    	strmsg = "请先从座位上站起来再进行此操作!";
		        break;
		    case 10:
		    	strmsg = "对不起,有人断线率太高,如果想继续和他们同桌游戏,请更改您的设置!";
		        break;
		    case 14:
		    	strmsg = "对不起,您的网速太慢,有人不愿意和您同桌!";
		        break;
		    case 15:
		    	strmsg = "对不起,您的断线率太高,有人不愿意和您同桌!";
		        break;
		    case 4:
		    	strmsg = "对不起,该桌子正在被管理员设置属性，请稍候再试!";
		        break;
			}
			if (gobank){
				}
				if (strmsg != null && strmsg.length() > 0)
	            {
	                Alert.show(strmsg,gameAct);
	            }
			
		}
	}
	
	/**
	 * Hands the session, room id, game name, host and port to the game scene before asking it to
	 * start, so the game connects to the same server as the room.
	 */
	public void GameCntStart(){
		gameScene.setGameInitData(startup_ssid,startup_ruid,startup_gamenameex);
		gameScene.setCntInitData(mIp,mPort,0,0);
		gameScene.setStartGame();
	}
	
	 /**
	  * Linear search by cuid; us is reset to null after each mismatch, so the result is null when
	  * the list has no match.
	  */
	 public User UserFind(long cuid){
			
			User us=null;
			for( int i=0;i<usersInroom.size();i++)
			{
				us=usersInroom.get(i);
				if(us!=null&&us.info.m_cuid==(cuid))
				{
					break;
				}
				us=null;
			}
			return us;
		}
		/**
		 * Returns the list index of the user with this cuid, or -1 when none matches, including
		 * when the list is empty.
		 */
		public int UserPosFind(long cuid){
			int i=0;
			for(;i<usersInroom.size();i++)
			{
				User us=usersInroom.get(i);
				if(us!=null&&us.info.m_cuid==cuid)
				{
					break;
				}
			}
			if(i>=usersInroom.size()) i=-1;
			return i;
			
		}
		
		/**
		 * Creates and registers a user from join data; it returns null without adding anything
		 * when the cuid is already listed. Each non-null part is copied field by field, and a null
		 * part leaves the new User's defaults.
		 */
		private User UserNew(long cuid,CUserAccount acc,
				CUserInfoN info, CUserInfoEx infox,
				CUserGameInfo gameinfo, CUserBhInfo bhinfo,
				int rea,int anonymous)
		{	
			User us=UserFind(cuid);
			if(us!=null)
			{
				return null;
			}
			us=new User();
			
			 us.info.m_cuid=cuid;
		     us.infox.mcuid=cuid;
		     // The account id is taken from the low part of the cuid through
		     // BaseTypeUtil.getLongLow.
		     us.acc.m_userId=BaseTypeUtil.getLongLow(cuid);
		     us.m_relation=rea;
		     us.anonymous=anonymous!=0;
		     if (acc != null)
		     {
		         us.acc.m_userName=acc.m_userName;
		         us.acc.m_userPwd=acc.m_userPwd;
		         us.acc.m_sex=acc.m_sex;
		         us.acc.m_picid=acc.m_picid;
		     }
		     if(info!=null){
		     us.info.m_0_1_smlBoard=info.m_0_1_smlBoard;//                  "0.1)sml board X",
		     us.info.m_0_2_bigBoard=info.m_0_2_bigBoard;//                  "0.2)big board X",
		     us.info.m_0_3_zero=info.m_0_3_zero;//                    "0.3)zero X",
		     us.info.m_0_4_yHua=info.m_0_4_yHua;//                    "0.4)yHua X",
		     us.info.m_0_5_rose=info.m_0_5_rose;//                    "0.5)rose X",
		     us.info.m_0_6_snife=info.m_0_6_snife;//                   "0.6)snife X",
		     us.info.m_0_7_egg=info.m_0_7_egg;//                     "0.7)egg X",
		     us.info.m_0_8_strik=info.m_0_8_strik;//                   "0.8)strik X",
		     us.info.m_0_9_key=info.m_0_9_key;//                     "0.9)key X",
		     us.info.m_0_10_gold=info.m_0_10_gold;//                   "0.10)gold X",
		     us.info.m_0_11_star=info.m_0_11_star;//                   "0.11)star X",
		     us.info.m_0_12_resA=info.m_0_12_resA;//                   "0.12)res_A X",
		     us.info.m_0_13_resB=info.m_0_13_resB;//                   "0.13)res_B X",
		     us.info.m_0_14_resC=info.m_0_14_resC;//                   "0.14)res_C X",
		     us.info.m_0_15_resD=info.m_0_15_resD;//                   "0.15)res_D X",
		     us.info.m_0_16_resE=info.m_0_16_resE;//                   "0.16)res_E X",
		     us.info.m_0_17_gift  =info.m_0_17_gift;//                  "0.17)gift X",
		     us.info.m_1_1_double=info.m_1_1_double;//                   "1.1)double X",
		     us.info.m_1_2_three=info.m_1_2_three;//                    "1.2)three X",
		     us.info.m_1_3_protected=info.m_1_3_protected;//              "1.3)protected X",
		     us.info.m_1_4_rightJoin=info.m_1_4_rightJoin;//              "1.4)rightJoin X",
		     us.info.m_1_7_res1F=info.m_1_7_res1F;//                  "1.7)res_1F X",
		     us.info.m_11_8_closeChat=info.m_11_8_closeChat;//               "1.8)closeChat X",
		     us.info.m_11_9_closeEmo=info.m_11_9_closeEmo;//                "1.9)closeEmo X",
		     us.info.m_1_10_double24=info.m_1_10_double24;//                 "1.10)double24 X",
		     us.info.m_1_11_three24=info.m_1_11_three24;//                  "1.11)three24 X",
		     us.info.m_1_12_protected24=info.m_1_12_protected24;//            "1.12)protected24 X",
		     us.info.m_1_13_rightJoin24=info.m_1_13_rightJoin24;//            "1.13)rightJoin24 X",		  
		     us.info.m_21_5_canEmoTime=info.m_21_5_canEmoTime;//没被禁用表情剩余时间
		     us.info.m_21_6_canAvTime=info.m_21_6_canAvTime;//没被禁言剩余时间  
		     us.info.m_21_7_resTimeG=info.m_21_7_resTimeG;//可样式保留时间，单位天
		     		     
		     us.info.m_jyTotal=info.m_jyTotal;
		     us.info.m_mlTotal=info.m_mlTotal;
		     us.info.m_gzTotal=info.m_gzTotal;
		     us.info.m_jbTotal=info.m_jbTotal;
		     us.info.m_resTotal=info.m_resTotal;
		    
		     us.info.m_myVirtualId=info.m_myVirtualId;
		     us.info.m_szUserUrl=info.m_szUserUrl;
		     us.info.m_szUserText=info.m_szUserText;
		     us.info.m_right64=info.m_right64;
		     us.info.m_doubleTimeLeft=info.m_doubleTimeLeft;
		     us.info.m_threeTimeLeft=info.m_threeTimeLeft;
		     us.info.m_protectedTimeLeft=info.m_protectedTimeLeft;
		     us.info.m_rightJoinTimeLeft=info.m_rightJoinTimeLeft;
		     us.info.m_resATimeLeft=info.m_resATimeLeft;
		     us.info.m_resBTimeLeft=info.m_resBTimeLeft;
		     us.info.m_resCTimeLeft=info.m_resCTimeLeft;
		     us.info.m_resDTimeLeft=info.m_resDTimeLeft;
		     us.info.m_resETimeLeft=info.m_resETimeLeft;
		     us.info.m_byCloseChatTimeLeft=info.m_byCloseChatTimeLeft;
		     us.info.m_byCloseEmoTimeLeft=info.m_byCloseEmoTimeLeft;
		     us.info.m_beginGameEmoId=info.m_beginGameEmoId;
		     us.info.m_winGameEmoId=info.m_winGameEmoId;
		     us.info.m_lostGameEmoId=info.m_lostGameEmoId;
		     us.info.m_curAvataClothId=info.m_curAvataClothId;
		     us.info.m_curAvataCapId=info.m_curAvataCapId;
		     us.info.m_curAvataShoeId=info.m_curAvataShoeId;
		     us.info.m_resFId=info.m_resFId;
		     us.info.m_resGId=info.m_resGId;
		     us.info.m_resHId=info.m_resHId;
		     }
		     if(infox!=null){
		     us.infox.m_ptName=infox.m_ptName;            
		     us.infox.m_ptId=infox.m_ptId;             
		     us.infox.m_bankSr=infox.m_bankSr;            
		     us.infox.m_vipId=infox.m_vipId;             
		     us.infox.m_right=infox.m_right;             
		     }
		    if(gameinfo!=null){
		     us.gameinfo.m_jf=gameinfo.m_jf;
		     us.gameinfo.m_sr=gameinfo.m_sr; 
		     us.gameinfo.m_win=gameinfo.m_win;  
		     us.gameinfo.m_lost=gameinfo. m_lost;   
		     

		     us.gameinfo. m_peace=gameinfo. m_peace;  
		     us.gameinfo. m_escape=gameinfo. m_escape; 
		     
		     us.gameinfo.m_jy=gameinfo.m_jy;

		     us.gameinfo.cancel=gameinfo.cancel;

		     us.gameinfo.m_gameright=gameinfo.m_gameright;
		     us.gameinfo.m_cuidfriend=gameinfo.m_cuidfriend;
		     
		     // The rank number, rank name and next-rank threshold are all derived from the user's
		     // score through the ReadGameXML tables.
		     int coljf= (int)us.getColjf();
		     int dw= ReadGameXML.Getjfdj(coljf);
		     us.Setjfdw(dw);
		     String gname=ReadGameXML.GetJfname(coljf);
		     us.setColjfdw( gname);
		     us.setgjfdj(ReadGameXML.GetNextLvNum(coljf));
		     }
		     if(bhinfo!=null)
		     	us.bhInfo=bhinfo;

		    

		     // Relation 1 marks the local player; a later relation-1 user replaces meInroom.
		     if (us.m_relation == 1)
		     {
		         meInroom = us;
			    }
		     usersInroom.add(us);

		     return us;
		}
		/**
		 * Returns false when the cuid is not listed; seat sprites are not touched here, so
		 * RoomUserLeaved removes them first.
		 */
		public Boolean UserDelete(long cuid ){
			int inx=UserPosFind(cuid);
			if(inx==-1)return false;
			else
				usersInroom.remove(inx);
			return true;
		}
		
		/**
		 * Does nothing when the state is unchanged. Leaving ready states 2/7 removes the ready
		 * badge; entering them adds it, but only for a seated user. Moves between two states that
		 * are not ready leave the badges alone.
		 */
		private void UserChangeState(User us, int newstate)
        {
            int olstate = us.us_state;
            if (olstate != newstate)
            {
                us.us_state = newstate;
                if ((olstate == 2) || (olstate == 7))
                {
                    if(!(newstate == 2) && !(newstate == 7))
                    {
                    	if(!(us.seat_userstateimg == null) && us.seat_userstateimg.bshow)
                        {
                    		us.seat_userstateimg.removAll();
                        }
                        us.seat_userstateimg = null;
                    }
                }
                else if (((newstate == 2) || (newstate == 7)) && (us.atSeat() != null))
                {
                    us.seat_userstateimg = new BmpObj();
                    us.seat_userstateimg.bmp = systemRes.getBitmap(constRes.SystemResID.res_Ready);
                    us.seat_userstateimg.rcSrc = new Rect(0, 0, us.seat_userstateimg.bmp.getWidth(), us.seat_userstateimg.bmp.getHeight());
                    us.seat_userstateimg.bshow = true;

                    int nw=us.seat_userstateimg.bmp.getWidth()/2;
                    int nh=us.seat_userstateimg.bmp.getHeight()/2;
                    int pt[]= ProxyDesk.userStatePos(us.atSeat().getDesk().getface(),us.atSeat().getDesk().getseatNum(),us.atSeat().getID());
                    us.seat_userstateimg.rcSrc.offsetTo(pt[0]-nw, pt[1]-nh);
                }
                us.reflsh();
            }
           
        }
		/**
		 * Sends one seat action (1 to 4) and locks further actions until the 22506 reply clears
		 * action_pending; calls made while locked are dropped. Other action values leave m_Action
		 * at its default. connectRoom must be set.
		 */
		public void SendMyAction(int action, int tableid, int sitorder, String szpwd)
        {
            if(!action_pending)
            {
                ReqPlayerAct req=new ReqPlayerAct();
                switch(action)
                {
					case 4 :	   
				    {
				        req.m_Action=4;
				    }
				    break;
					case 3: 
				    {                  
				        req.m_Action=3;
				    }
				    break;
					case 2:
				    {
				        req.m_Action=2;
				    }
				    break;
					case 1:
					{                
					    req.m_Action=1;
					}
				    break;
                }
                
                
                req.m_TableID=tableid;
                req.m_SitOrder=sitorder;
                req.m_PWD=szpwd;
                connectRoom.Send(req);
                action_pending=true;
            }

        }
		
		/**
		 * Closes and drops the room connection when the scene is destroyed.
		 */
		protected void onDestroy()
		{
			if(connectRoom!=null){
				connectRoom.close();
			}
			connectRoom=null;
		}
		
		
		/**
		 * Brings the game scene to the front.
		 */
		private void TopGame()
		{			
	            gameAct.gameScene.onShowScene(0);
	            //gamescene 显示前台
		}
		/**
		 * Watching is possible only when the target's state is 6 or higher. A local player in
		 * state 3 or below either opens the password dialog (SeatSatus 4) for a locked desk or
		 * sends watch action 4; any higher state only brings the game forward.
		 */
		public void OnSeePlayer(User pPlayer, MyDesk pDesk,int deskid,int seatid,String pwd){                           
       	 if(pPlayer!=null && pDesk!=null && pPlayer.us_state >= 6)
       	 {
			if(meInroom.us_state <=3)
			{
				
				if(pDesk.IsLock() )
				{
					SeatSatus=4;//旁观密码
	                TmpDesk=pDesk;
	                Tmpcnseat=seatid;
					layout.visAblePwdView();
				}
				else
				{
				    //旁观即可
					SendMyAction(4, deskid,seatid,pwd);
				}                            
				
								                  
			}
			else
			{
				TopGame();
			}
			
						
       	 }
       	}
		//踢出座位
		public void OutSeat(long cuid){		
			User who=UserFind(cuid);
			if(who!=null){
				OutSeat(who);
			}
		}
		//踢出座位
		 public void OutSeat(User pPlayer)
		  {
		         User me = meInroom;

		         if (pPlayer.us_state == 8) return;

		         //允许的条件是刚好和玩家坐一个桌子
		         if (me != null && me.infox.m_vipId > 0 && pPlayer.cuid() != me.cuid()&& pPlayer.atSeat() != null )
		         {
		        	 	 int otherDskId=pPlayer.atSeat().getDesk().getID();
		                 if(me.atSeat() != null && me.atSeat().getDesk().getID() == otherDskId){
		                		        		                 
		                	  if (otherDskId!= 65535)//在座位上
		                      {
		                		  if(me.getVipLv() <= pPlayer.getVipLv()){
		                			   Alert.show("会员操作","对方VIP会员等级与你相同或者高于你，你不能请他/她离开座位。是否转到商城？",gameAct,false);
		                			   return;
		                		  }

					                  VipUse vuse=new VipUse();
					                  vuse.to_cuid=pPlayer.cuid();
					                  vuse.deskid=pPlayer.atSeat().getDesk().getID();
					                  vuse.which=(byte)(0);
					                  
					                  
					                  if (connectRoom!=null && connectRoom.isConnected())
					                  {
					                      connectRoom.Send(vuse);
					                  }                             
		                      }
		                	  
		                 }
		                 
                 else
                 {

                	 Alert.show("会员操作", "只能踢自己所在桌的玩家", gameAct, false);
                 }

		         }                   
		   }
		

	/**
	 * OK handler for every alert shown with `this`: it exits the app in debug mode, otherwise
	 * leaves the room, resets state and shows the room list. It returns false.
	 */
	@Override
	public boolean onOk() {
		if(gameAct.debug!=0){
			myApplication.getInstance().exit();
		}else{
			OnWillQuit();
			initData();
			if(gameAct.roomListSc!=null)
			gameAct.roomListSc.onShowScene(0);
		}
		return false;
	}
	@Override
	public boolean onCancle() {
		return false;
	}
	
	/**
	 * Returns false when there is no target, no local player, or no eggs left. Otherwise it
	 * returns true even when the socket is down and nothing is sent. The stock drops only when the
	 * server echoes the use in OnUsePropMsg.
	 */
	public boolean toEgg(User who){
		if(who==null||meInroom==null){
			return false;
		}
		if(meInroom.info.m_0_7_egg==0){
			//道具不足
			return false;
		}
		UsePropMsg usep = new UsePropMsg();
	    usep.cuidto = who.cuid();
	    usep.m_num  =  1 ;
	    // 007L is an octal literal, equal to 7, which matches the pid OnUsePropMsg uses to spend
	    // eggs.
	    usep.m_pid = 007L;//使用道具id（参见道具的定义）
	    if (connectRoom!=null&&connectRoom.isConnected())
	    {
	    connectRoom.Send(usep);
	   }
	    return true;
	}
	/**
	 * Needs a local player with a score-reset item. The reply arrives as packet 22511 and is shown
	 * as an alert and a room message.
	 */
	public boolean toZero(){
		if(meInroom==null){
			return false;
		}
		if(meInroom.info.m_0_3_zero==0){
			//道具不足
			return false;
		}                        	
        ZeroJfMsg  req = new ZeroJfMsg();;
        if (connectRoom!=null&&connectRoom.isConnected())
        {
        connectRoom.Send(req);
        }
		return true;
	}
	/**
	 * Same checks and reply path as toEgg, spending m_0_5_rose with pid 005L (octal, equal to 5).
	 */
	public boolean toRose(User who){
		if(who==null||meInroom==null){
			return false;
		}
		if(meInroom.info.m_0_5_rose==0){
			//道具不足
			return false;
		}
		UsePropMsg usep = new UsePropMsg();
	    usep.cuidto = who.cuid();
	    usep.m_num  =  1 ;
	    usep.m_pid = 005L;//使用道具id（参见道具的定义）
	    if (connectRoom!=null&&connectRoom.isConnected())
	    {
	    connectRoom.Send(usep);
	   }
	    return true;
	}
	/**
	 * Same checks and reply path as toEgg, spending m_0_8_strik with pid 8.
	 */
	public boolean toChocolate(User who){
		if(who==null||meInroom==null){
			return false;
		}
		if(meInroom.info.m_0_8_strik==0){
			//道具不足
			return false;
		}
		UsePropMsg usep = new UsePropMsg();
	    usep.cuidto = who.cuid();
	    usep.m_num  =  1 ;
	    usep.m_pid = 8L;//使用道具id（参见道具的定义）
	    if (connectRoom!=null&&connectRoom.isConnected())
	    {
	    connectRoom.Send(usep);
	   }
	    return true;
	}
	
}
