/*
 * Runs a single-player game session over a local GameClt connection and relays events between that
 * connection and a game plugin object. The plugin is cast to GameInterfaceN when gameAct.libType
 * is 1 and to GameInterface otherwise. onCreateScene opens the connection, and onShowScene
 * installs the layout, hands the connection the activity's service and restarts the session
 * through setStartGame. ProcessXY gives each incoming packet to the plugin first and decodes a few
 * packet ids itself only when the plugin returns false, filling the seat table and user list.
 * gameRunFlagForOldMode gates sending and receiving, and leaving clears users, starts a background
 * thread that closes the connection, and shows the selection scene.
 */
package zalsatra;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import game.GameDef.CGameUser;
import game.GameDef.CUserInfoEx;
import game.GameDef.CUserInfoN;
import game.GameDev.GameConnectEvent;
import game.Logic.GameClt;
import game.Protocol.Protocol;
import game.vtool.BaseTypeUtil;
import game.vtool.bistream;

import java.util.ArrayList;
import java.util.List;

import zy.gameUtil.Alert;
import zy.gameUtil.IAlerImpl;
import zy.gameUtil.ReadGameXML;

public class AloneGameScene extends mSecene
{
	/**
	 * Created in onCreateScene and set back to null by the closing thread, so every use must
	 * tolerate null.
	 */
	public GameClt connectGame=null;						//单机游戏链接
	public int gameState=(byte)0;							//游戏状态
	/**
	 * ProcessXY, onPlay and BeginCntGame cast and call this without a null check, so it must be
	 * set before the scene starts a session or receives packets.
	 */
	public Object gameinterface=null;						//游戏进程接口
	public GameLayout layout=null;
	/**
	 * Starts true so the first onPlay draws. Refresh sets it, and onPlay clears it after one draw,
	 * so frames are painted only after a change.
	 */
	private boolean mRedraw=true;
	
	public int gameRunFlagForOldMode=-1;//游戏未启动为-1，启动中为0，已进入游戏为1
	public AloneGameScene()
	{
		// Allocated here because InGameUserFind and InGameUserNew use the list without a null
		// check.
		usersIngame=new ArrayList<CGameUser>();
		usersIngame.clear();
	}
	
	@Override
	public boolean onOk()
	{
		return false;
	}
	@Override
	public GameActivity getInstance()
	{
		return gameAct;
	}	
	
	
	@Override
	public int GetJFDW(int jf){return 0;}
	@Override
	public String GetJFDWString(int jf){return "";}	
	@Override
	public int GetSRDW(int jf){return 0;}
	@Override
	public String GetSRDWString(int jf){return "";}
	
	@Override
	public int GetState(){return gameState;}
	

	
	
	private int gameclickalertexit=0;		//游戏结束，双击事件
	public CGameUser meIngame=null;						//自己
	/**
	 * Indexed by server seat. It is allocated once, from the first startup packet, and
	 * InGameUserClear only nulls its entries, so its length stays fixed for the life of the scene.
	 */
	public CGameUser []playersIngame=null;			//玩家列表
	/**
	 * Every joined user, players or not; InGameUserFind looks users up here by cuid.
	 */
	private List<CGameUser> usersIngame=null;		//玩家列表
	
	@Override
	public CGameUser GetMyInfo(){return meIngame;}
	@Override
	public boolean IsMyCuid(long cuid){return meIngame==null ? false:meIngame.Cuid()==cuid;}
	@Override
	public boolean IsMe(CGameUser gus){return meIngame==gus;}
	@Override
	public int GetMyServerSeat(){return meIngame==null ? 0:meIngame.st;}
	@Override
	public int GetMyClientSeat(){return 0;}
	@Override
	public int SeatServerToClient(int seat){assert playersIngame!=null;assert seat>=0 && seat<playersIngame.length;return (seat-GetMyServerSeat()+playersIngame.length)%playersIngame.length;}
	@Override
	public int SeatClientToServer(int seat){assert playersIngame!=null;assert seat>=0 && seat<playersIngame.length;return (GetMyServerSeat()+seat)%playersIngame.length;}

	@Override
	public CGameUser GetCmdPlayerInfoAtMySeat()
	{
		assert playersIngame!=null;
		// While meIngame is null, GetMyServerSeat returns 0, so this returns the seat-0 entry.
		return playersIngame[GetMyServerSeat()];
	}


	@Override
	public CGameUser GetCmdPlayerInfoAtClientSeat(int seat)
	{
		assert playersIngame!=null;
		assert seat>=0 && seat<playersIngame.length;
		return playersIngame[SeatClientToServer(seat)];
	}
	@Override
	public CGameUser GetCmdPlayerInfoAtServerSeat(int seat)
	{
		assert playersIngame!=null;
		assert seat>=0 && seat<playersIngame.length;
		return playersIngame[seat];
	}
	@Override
	public CGameUser GetPlayerByCuid(long cuid){return null;}
		
	@Override
	public boolean IsEnteredGame(){return gameRunFlagForOldMode>0;}
	@Override
	public void SendPackage(Protocol xy,int wait)
	{
		// Packets are dropped silently when no session is starting or running, or when the link is
		// down. The wait argument is not used.
		if(gameRunFlagForOldMode>=0 && connectGame!=null && connectGame.isConnected())
		{
			connectGame.Send(xy);
		}
	}
	@Override
	public void SendPackage(Protocol xy)
	{
		SendPackage(xy,0);
	}
	@Override
	public int BlockRecv()
	{
		// Returns 0 without touching the connection when no session is active.
		return (gameRunFlagForOldMode>=0 && connectGame!=null)?connectGame.BlockRecv():0;
	}
	@Override
	public int UnBlockRecv(boolean trundeal)				//解锁接收
	{
		return (gameRunFlagForOldMode>=0 && connectGame!=null)?connectGame.UnBlockRecv(trundeal):0;
	}
	
	@Override
	public int UnBlockRecv(){return UnBlockRecv(false);}	

	@Override
	public void SendGameReady()				//发送游戏就绪包事件
	{
		if(connectGame==null || !connectGame.isConnected())return;
 		ReqPlayerAct req=new ReqPlayerAct();
 		// Sends action 5 for my server seat. Unlike SendPackage, this does not check the session
 		// flag, only the connection.
 		req.m_Action=5;
 		req.m_SitOrder=GetMyServerSeat();
 		connectGame.Send(req);		
	}	

	
	@Override
	public void SendGameChat(String msg){}

	@Override	
	public void FlashGame(){}
	@Override	
	public void Refresh(){mRedraw=true;}	

	@Override
	public void Minimize()
	{
	}
	
	@Override
	public void setAddinsView(ViewGroup cnView)
	{
		layout.setContainerView(cnView);
	}
	
	@Override
	public void TryExit()
	{
		// Does nothing until my own user has joined and a plugin exists.
		if(meIngame==null || gameinterface==null)
		{
			return;
		}
		String str;
		if(gameAct.libType==1)
			str=((GameInterfaceN)gameinterface).onExitTest();
		else
			str=((GameInterface)gameinterface).onExitTest();
		
		// A non-empty result from the plugin's exit test means confirmation is needed. Its text is
		// replaced by a fixed prompt asking whether to quit the single-player trial, and quitting
		// happens only on OK.
		if(str!=null && str.length()>0)
		{
			str="您确定要退出单机试玩吗?";
    		Alert.show(str,gameAct, new IAlerImpl() {
    			@Override
    			public boolean onOk() {
    				OnGameReqQuit();
    				return false;
    			}  			
    			@Override
    			public boolean onCancle() {
    				return false;
    			}
    		},true); 			
		}
		else
		{
			OnGameReqQuit();
		}
	}
		
	@Override
	public void msgGameClickHandler()
	{
		// Leaves the running session and sends the leave packet; ForceExit goes through the same
		// path.
		gameclickalertexit--;		
		if(gameRunFlagForOldMode>=0)
		{
			OldModeGameLeave(true,true);
		}
	}

	@Override
	public void ForceExit()
	{
		msgGameClickHandler();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// For libType 1, the back key first closes any overlay container view. Only when none is
		// shown does it offer to exit. After closing the overlay, the key still goes on to the
		// plugin.
		if(gameAct.libType==1 && keyCode==KeyEvent.KEYCODE_BACK)
		{
			if(layout.containerView!=null)
			{//覆盖按钮
				setAddinsView(null);
			}else if(meIngame!=null && gameinterface!=null)
			{				
				TryExit();
				return true;
			}			
		}
		
		if(gameinterface!=null)
		{
			boolean ret=gameAct.libType==1 ?
					((GameInterfaceN)gameinterface).onKeyDown(keyCode, event):
					((GameInterface)gameinterface).onKeyDown(keyCode, event);
			// For libType 0, back offers exit only if the plugin did not consume the key. System
			// keys are left alone. Either way, this method returns true.
			if(!ret)
			{
				if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
						|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
						|| keyCode == KeyEvent.KEYCODE_CALL
						|| keyCode == KeyEvent.KEYCODE_ENDCALL
						|| keyCode == KeyEvent.KEYCODE_HOME) 
				{
					//系统按键不处理
				} 
				else if(gameAct.libType==0 && keyCode == KeyEvent.KEYCODE_BACK
						&& meIngame!=null && gameinterface!=null)
				{
					TryExit();
				}
			}
		}
		
        return true;		
	}
	
	
	private void BeginCntGame()
	{
		// The flag is set to "starting" before the plugin's start hook, so packets sent from
		// within the hook already pass SendPackage's check.
		gameRunFlagForOldMode=0;
		if(gameAct.libType==1)
		{
			((GameInterfaceN)gameinterface).onPrepareEnterGame();
		}
		else					
		{
			((GameInterface)gameinterface).onInitPlay();
		}
	}

	private void InGameUserClear()
	{
		if(playersIngame!=null)
		{
			// Entries are nulled but the array is kept, so later joins into the same seats do not
			// hit the occupied-seat check in InGameUserNew.
			for(int i=0;i<playersIngame.length;i++)
				playersIngame[i]=null;
		}
		meIngame=null;
		if(usersIngame!=null)
			usersIngame.clear();
	}

	private void OldModeGameLeave(boolean handle,boolean sendLeave)
	{
		// Reported through BaseTypeUtil.bException when no session is active.
		if(gameRunFlagForOldMode<0)
			BaseTypeUtil.bException("GameEnd:游戏并没有启动");
		if(sendLeave)
		{
			// The leave packet goes out only once the game is entered (flag 1), so a session that
			// is still starting sends nothing.
			if(connectGame!=null && connectGame.isConnected() && gameRunFlagForOldMode>0)
			{
				ReqLeaveGame lv=new ReqLeaveGame();
				lv.m_cause=0;
				connectGame.Send(lv);	
			}
		}
		if(handle && gameinterface!=null)
		{
			if(gameAct.libType==1)
				((GameInterfaceN)gameinterface).OnGameLeaved();
			else
				((GameInterface)gameinterface).onReleasePlay();
		}				
		
		// Requires layout to exist, because setAddinsView dereferences it.
		setAddinsView(null);
		InGameUserClear();
		// Resetting to -1 is what ends the while loops in setStartGame and OnGameReqQuit.
		gameRunFlagForOldMode=-1;
		gameclickalertexit=0;
		gameState= (byte) 0;
		// A new closing thread is started unless the previous one is still running.
		if(closth==null || !closth.running)
		{
			// The thread closes the connection and nulls connectGame and gameAct.gameService
			// asynchronously, so callers must not rely on either staying set after leaving.
			closth=new thred();//启动关闭单机连接的线程
			closth.start();
		}
		gameAct.gameSltScene.onShowScene(1);
	}
	
	private boolean setStartGame()
	{
		boolean ret=true;
		// Each OldModeGameLeave ends by setting the flag to -1, so the loop normally makes one
		// pass. Here the plugin is told to release but no leave packet is sent.
		while(gameRunFlagForOldMode>=0)
		{
			OldModeGameLeave(true,false);
		}
		OldModeGameNewEnter();
		// ret is never changed, so onShowScene always goes on to call OnUserEntered.
		return ret;
	}
	
	public void OnGameReqQuit()
	{
		while(gameRunFlagForOldMode>=0)
		{
			//退出游戏函数
			OldModeGameLeave(true,true);
		}
	}
	
	
	private void OldModeGameNewEnter()
	{
		// Starting while a session is already active is reported through BaseTypeUtil.bException.
		if(gameRunFlagForOldMode>=0)
			BaseTypeUtil.bException("GameNewStart:游戏已经启动");
		
		gameState=1;
		gameclickalertexit=0;
		gameRunFlagForOldMode=0;
			
		BeginCntGame();
	}		
	@Override
	public void ProcessXY( GameConnectEvent evt)
	{
		// The plugin sees every packet first; the cases below run only when it returns false.
		Boolean ret=false;
		if(gameAct.libType==1)
			ret=((GameInterfaceN)gameinterface).OnProcessXY(evt);
		else
			ret=((GameInterface)gameinterface).OnProcessXY(evt);
		if(!ret)
		{
			bistream bios = new bistream();
			bios.attach(evt.xydata);		
			// Packet 30001 is answered with a join request whose ruid and cause are both 0.
			if(evt.xyid==30001)
			{
				ReqJoinGame join = new ReqJoinGame();
				join.m_ruid=0;
				join.m_cause = 0;
				connectGame.Send(join);				
			}
			else if(evt.xyid==22500)
			{//开始游戏信息
				RspStartupGameInfo stratup=new RspStartupGameInfo();
				stratup.OnRead(bios);
				// The startup packet marks the game as entered and takes the desk state from it.
				// The seat table is sized from stnum only if it does not exist yet, so a later
				// startup with a different count keeps the old table.
				gameRunFlagForOldMode=1;			//游戏已经启动				
				gameState=stratup.deskState;	//游戏开始
				int mDeskId=stratup.deskId;
				int ncount=stratup.stnum;
				if(playersIngame==null)
					playersIngame=new CGameUser[ncount];//玩家
				if(gameAct.libType==1)
					((GameInterfaceN)gameinterface).OnEnteredGame(mDeskId,gameState,stratup.myst,
																"","",
																null);
				else
					((GameInterface)gameinterface).OnEnteredGame(mDeskId,gameState,stratup.myst,
							"","",
							null);
			}
			else if(evt.xyid==22502)
			{
				GameUserJoined guj = new GameUserJoined();
				guj.OnRead(bios);
				// A non-zero m_isme becomes relation 1, which InGameUserNew uses to set meIngame.
				// A null result means the cuid was already known, so the plugin is not told twice.
				CGameUser gus=InGameUserNew(guj.cuid, guj.m_seat, guj.m_state, guj.m_sex, guj.m_isme==0?0:1,
						guj.m_nickname,guj.m_jf,guj.m_sr,guj.ninfo,guj.nxinfo,guj.m_seewith);
				if(gus!=null)
				{
					if(gameAct.libType==1)
						((GameInterfaceN)gameinterface).OnUserJoined(guj.cuid,gus,guj.m_isme!=0,guj.m_iparam,guj.m_sparam);
					else
						((GameInterface)gameinterface).OnUserJoined(guj.cuid,gus,guj.m_iparam,guj.m_sparam);
					Refresh();//更新用户界面
				}
			}
			else if(evt.xyid==22507)
			{//游戏状态信息
				DeskStateInfo dif = new DeskStateInfo();
				dif.OnRead(bios);
				
				int oldd=gameState;
				// The plugin is notified only when the desk state actually changes.
				if(oldd!=dif.m_state)
				{
					gameState=dif.m_state;
					if(gameAct.libType==1)
						((GameInterfaceN)gameinterface).OnGameStateChanged(oldd,gameState);
					else
						((GameInterface)gameinterface).OnGameStateChanged(oldd,gameState);
				}
			}
			else if(evt.xyid==22504)
			{//单个玩家状态更新
				PlayerStateInfo psi = new PlayerStateInfo();
				psi.OnRead(bios);
				// State updates for an unknown cuid are ignored, and the plugin is notified only
				// on a real change.
				CGameUser gus=InGameUserFind(psi.m_cuid);
				if(gus!=null)
				{
					int oldus=gus.state;
					if(oldus!=psi.m_state)
					{
						gus.state=psi.m_state;
						if(gameAct.libType==1)
							((GameInterfaceN)gameinterface).OnUserStateChanged(psi.m_cuid, gus, oldus, gus.state);
						else
							((GameInterface)gameinterface).OnUserStateChanged(psi.m_cuid, gus, oldus, gus.state);
						Refresh();
					}
				}				
			}
       } 
	}

	public CGameUser InGameUserFind(long cuid)
	{
		CGameUser us;
		// Linear scan matching on info.m_cuid; null entries are skipped.
		for(int i=0;i<usersIngame.size();i++)
		{
			us=usersIngame.get(i);
			if(us!=null && us.info.m_cuid==cuid)
				return us;
		}
		return null;
	}
	
	public CGameUser InGameUserNew(long cuid,int st,int state,int sex,int relation,
			String accname,long jf,long sr,CUserInfoN info,CUserInfoEx infox,String seewith)
	{
		// A cuid already present yields null and changes nothing.
		CGameUser gus=InGameUserFind(cuid);
		if(gus!=null)
			return null;
		
		gus=new CGameUser();
		gus.info.m_cuid=cuid;
		gus.infox.mcuid=cuid;
		// The account id is the low part of the cuid, as returned by BaseTypeUtil.getLongLow.
		gus.acc.m_userId=BaseTypeUtil.getLongLow(cuid);
		gus.state=state;
		gus.st=st;
		gus.m_relation=relation;
		gus.anonymous=false;
		gus.seewho=seewith;
		gus.sex=sex;
		gus.acc.m_userName=accname;
		gus.gameinfo.m_jf=jf;
		gus.gameinfo.m_sr=sr;
		gus.coljfdw=ReadGameXML.GetJfname(gus.Coljf());
		// Profile fields are copied only when info is given; otherwise they keep whatever the
		// CGameUser constructor set.
		if(info!=null)
		{
			gus.info.m_0_1_smlBoard	=info.m_0_1_smlBoard	;		
			gus.info.m_0_2_bigBoard	=info.m_0_2_bigBoard	;		
			gus.info.m_0_3_zero		=info.m_0_3_zero		;	
			gus.info.m_0_4_yHua		=info.m_0_4_yHua		;	
			gus.info.m_0_5_rose		=info.m_0_5_rose		;	
			gus.info.m_0_6_snife	=info.m_0_6_snife		;		
			gus.info.m_0_7_egg		=info.m_0_7_egg		;	
			gus.info.m_0_8_strik	=info.m_0_8_strik		;		
			gus.info.m_0_9_key		=info.m_0_9_key		;	
			gus.info.m_0_10_gold	=info.m_0_10_gold		;		
			gus.info.m_0_11_star	=info.m_0_11_star		;		
			gus.info.m_0_12_resA	=info.m_0_12_resA		;		
			gus.info.m_0_13_resB	=info.m_0_13_resB		;		
			gus.info.m_0_14_resC	=info.m_0_14_resC		;		
			gus.info.m_0_15_resD	=info.m_0_15_resD		;		
			gus.info.m_0_16_resE	=info.m_0_16_resE		;		
			gus.info.m_0_17_gift	=info.m_0_17_gift	;		
			gus.info.m_1_1_double	=info.m_1_1_double		;		
			gus.info.m_1_2_three	=info.m_1_2_three		;		
			gus.info.m_1_3_protected=info.m_1_3_protected		;			
			gus.info.m_1_4_rightJoin=info.m_1_4_rightJoin		;			
			gus.info.m_1_7_res1F	=info.m_1_7_res1F	;	
			gus.info.m_11_8_closeChat=info.m_11_8_closeChat		;			
			gus.info.m_11_9_closeEmo=info.m_11_9_closeEmo		;			
			gus.info.m_1_10_double24=info.m_1_10_double24		;			
			gus.info.m_1_11_three24	=info.m_1_11_three24		;		
			gus.info.m_1_12_protected24=info.m_1_12_protected24	;			
			gus.info.m_1_13_rightJoin24=info.m_1_13_rightJoin24	;				
			gus.info.m_21_5_canEmoTime=info.m_21_5_canEmoTime	;			
			gus.info.m_21_6_canAvTime=info.m_21_6_canAvTime	;			
			gus.info.m_21_7_resTimeG	=info.m_21_7_resTimeG	;		
			gus.info.m_jyTotal		=info.m_jyTotal		;	
			gus.info.m_mlTotal		=info.m_mlTotal		;	
			gus.info.m_gzTotal		=info.m_gzTotal		;	
			gus.info.m_jbTotal		=info.m_jbTotal		;	
			gus.info.m_resTotal		=info.m_resTotal	;	
			gus.info.m_myVirtualId	=info.m_myVirtualId		;		
			gus.info.m_szUserUrl	=info.m_szUserUrl	;	
			gus.info.m_szUserText	=info.m_szUserText	;	
			gus.info.m_right64		=info.m_right64		;	
			gus.info.m_doubleTimeLeft=info.m_doubleTimeLeft		;			
			gus.info.m_threeTimeLeft=info.m_threeTimeLeft		;			
			gus.info.m_protectedTimeLeft=info.m_protectedTimeLeft	;				
			gus.info.m_rightJoinTimeLeft=info.m_rightJoinTimeLeft	;				
			gus.info.m_resATimeLeft	=info.m_resATimeLeft		;		
			gus.info.m_resBTimeLeft	=info.m_resBTimeLeft		;		
			gus.info.m_resCTimeLeft	=info.m_resCTimeLeft		;		
			gus.info.m_resDTimeLeft	=info.m_resDTimeLeft		;		
			gus.info.m_resETimeLeft	=info.m_resETimeLeft		;		
			gus.info.m_byCloseChatTimeLeft=info.m_byCloseChatTimeLeft	;				
			gus.info.m_byCloseEmoTimeLeft=info.m_byCloseEmoTimeLeft	;		
			gus.info.m_beginGameEmoId=info.m_beginGameEmoId		;			
			gus.info.m_winGameEmoId	=info.m_winGameEmoId		;		
			gus.info.m_lostGameEmoId=info.m_lostGameEmoId		;			
			gus.info.m_curAvataClothId=info.m_curAvataClothId	;				
			gus.info.m_curAvataCapId=info.m_curAvataCapId		;			
			gus.info.m_curAvataShoeId=info.m_curAvataShoeId		;			
			gus.info.m_resFId=info.m_resFId							;	
			gus.info.m_resGId=info.m_resGId							;	
			gus.info.m_resHId=info.m_resHId							;	
		}
		
		if(infox!=null)
		{
			gus.infox.m_ptName=infox.m_ptName;
			gus.infox.m_ptId=infox.m_ptId;
			gus.infox.m_bankSr=infox.m_bankSr;
			gus.infox.m_vipId=infox.m_vipId;
			gus.infox.m_right=infox.m_right;
		}
		
		// The user is added to the list before the seat checks below, so a failing check still
		// leaves it in usersIngame.
		usersIngame.add(gus);
		
		// A player is placed in the slot for its server seat. Seat 65535, a missing table, a seat
		// past the table's end and an occupied slot are each reported through bException.
		if(gus.IsPlayer())
		{						
			if(gus.st==65535)
				BaseTypeUtil.bException("InGameUserNew:(st==0xffff)");

			if(playersIngame==null)
				BaseTypeUtil.bException("InGameUserNew:(ingameplayers==null)");				
			if(playersIngame.length<=gus.st)
				BaseTypeUtil.bException("InGameUserNew:(ingameplayers.length<=st)");				
			if(playersIngame[gus.st]!=null)				
				BaseTypeUtil.bException("InGameUserNew:(ingameplayers[st]!=null)");				
			playersIngame[gus.st]=gus;//玩家
		}
		// Relation 1 marks my own user; a later one would replace it.
		if(gus.m_relation==1)
			meIngame=gus;//自己
		
		return gus;
	}
	
	@Override		
	public void onPlay(long now) 
	{
		// The plugin's tick runs on every call, and drawing happens only when a redraw is pending.
		if(gameAct.libType==1)
			((GameInterfaceN)gameinterface).onPlay(now);
		else
			((GameInterface)gameinterface).onPlay(now);		

		//绘图
		if(mRedraw)
		{
			// The flag is cleared before locking the canvas, so if lockCanvas returns null that
			// frame is skipped until the next Refresh.
			mRedraw=false;
            SurfaceHolder holder = layout.view.getHolder();
            Canvas canvas=holder.lockCanvas();
            if(canvas!=null)
            {
            	if(gameAct.libType==1)
            		((GameInterfaceN)gameinterface).onDraw(canvas);
            	else
            		((GameInterface)gameinterface).onDraw(canvas);
            	// Posts the frame; this runs only for a canvas that was actually locked.
            	holder.unlockCanvasAndPost(canvas);
            }
		}		
	}
	

	
	@Override
	protected void onCreateScene()
	{
		// The connection is created once and connected only if it is not already connected.
		if(connectGame==null)
		{
			connectGame=new GameClt(this);
		}
		if(connectGame!=null && !connectGame.isConnected())
		{
			connectGame.connectRun();
		}		
	}

	@Override
	public void onShowScene(int cause)
	{
		if(layout==null)
		{
			layout=new GameLayout(gameAct);
		}
		// Setup runs only when switching to this scene; calling again while it is current only
		// ensures the layout exists.
		if(gameAct.currentScene!=this)
		{
			gameAct.currentScene=this;
			gameAct.setContentView(layout);
			if(connectGame!=null)
			{
				// The service handler is attached before setStartGame, so packets from the new
				// session reach the service.
				connectGame.setSvrHandler(gameAct.gameService);
			}
			
			if(setStartGame())
			{
            	gameAct.gameService.OnUserEntered();
			}			
		}
	}	
// 关闭单机连接的线程
	class thred implements Runnable   
	{	
		private Thread ncurThread=null;	
		private boolean running=false;
		public void start() 
		{
			// running is set before the thread starts so that run sees it true; stop clears it
			// first, and if that happens before run checks it, the close is skipped.
			running=true;	
			ncurThread = new Thread(this, "close");		
			ncurThread.setDaemon(true);		
			ncurThread.start();				
		}
			
		public void stop() 
		{
			running=false;		
			if(ncurThread!=null)
			{
				// Waits for run to finish before interrupting and stopping the thread.
				while(ncurThread.isAlive())//等待它正常结束
				{							
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}		
				}
				try
				{
					ncurThread.interrupt();
					ncurThread.stop();
					ncurThread=null;		
				}catch(Exception ex){}				
			}		
		}
			
		
		@Override
		public void run() 
		{ 
			// Closes the connection once, unless stop was called first.
			if(running)
			{
				// Closes and drops the connection and the activity's service. onCreateScene
				// creates a new connection if needed.
				if(connectGame!=null)
					connectGame.close();
				connectGame=null;
				gameAct.gameService=null;
			}			
			running=false;
		}
	}

	/**
	 * Holds the last closing thread; OldModeGameLeave checks its running flag so a second close
	 * thread is not started while one is running.
	 */
	public thred closth=null;
}
