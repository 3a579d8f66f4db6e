/*
 * Routes the game-server packets for one desk to join, player-action and leave handling, and keeps
 * seat states and desk state in step. ProcessXY first passes each packet to the loaded game logic
 * callback, then decodes the payload by message id. A join marks the seat and announces it to all
 * players, and lets a robot in that seat raise its hand. An action updates the seat and then tests
 * whether the desk can start. A leave puts the desk back to state 1. Seat indices read from packet
 * bodies go through isValidSeat before the user array is indexed.
 */
package game.Logic;

import android.util.Log;

import game.GameDev.GameConnectEvent;
import game.GameDev.IProtocalImpl;
import game.vtool.bistream;

import zalsatra.DeskStateInfo;
import zalsatra.GameUserJoined;
import zalsatra.PlayerStateInfo;
import zalsatra.ReqJoinGame;
import zalsatra.ReqLeaveGame;
import zalsatra.ReqPlayerAct;

public class gameSvrCenter implements IProtocalImpl {  
	private GameSvr game=null;
	private IGameInterface userInterImpl = null;			//专门负责处理玩家的操作，及在游戏中的状态变更，框架首先会触发游戏的ProcessXY，PlayerAction也可能收到信息
	private User[] player = null; 						//链接桌的所有user
	private int nPlayerCount = 0;
	private UserAction userOp = null;						//游戏中玩家操作方法	
	private RobotAction[] robot=null; 					//游戏中的机器人
	/**
	 * References are read from gameSvr only once, here, so later changes to those GameSvr fields
	 * are not seen. dkgame and handler must already be set up when this runs.
	 */
	public gameSvrCenter( GameSvr gameSvr )  {	
		game=gameSvr;		
		userOp= game.dkgame;
		nPlayerCount = game.nPlayerCount; 
		player = game.dkgame.getUsers();
		userInterImpl = game.handler.gameImpl;
		robot =   game.robot;
	}   
	
	@Override
	public void ProcessXY(GameConnectEvent evt) { 
		if(userInterImpl!=null){			//如果没有这个加载这个逻辑，则应该被略过								
			// An out-of-range seat falls back to seat 0 so the callback still gets a user. For
			// example, nSvrSeat -1 with 4 players uses player[0].
			int seat = evt.nSvrSeat;
			if(seat <0 || seat>=nPlayerCount)
				seat = 0;
			userInterImpl.OnUserPackage( player[seat], evt );
		}
		// Only the three ids below decode the payload; any other packet has only been passed to
		// OnUserPackage.
		bistream bios = new bistream();
		bios.attach(evt.xydata);
				
		//如果是入座，则触发onUserEnter回调，如果是离开则触发OnUserWillLeave的回调
		if(evt.xyid == 22011){
			ReqJoinGame joinReq	= new ReqJoinGame();
			joinReq.OnRead( bios );
			onUserEnter(joinReq);
		}else if(evt.xyid == 22505){
			ReqPlayerAct act = new ReqPlayerAct();
			act.OnRead(bios);
			
			// The start test runs only when onPlayerAct accepted the seat, so this index is in
			// range.
			if(onPlayerAct( act )){
				User user = player[act.m_SitOrder];
				testGameCanPlay(user);
			}
		}
		else if(evt.xyid == 22013){		
			ReqLeaveGame req =new ReqLeaveGame();
			req.OnRead( bios );
			// The leaving seat is carried in m_cause. The handler runs only when that seat holds a
			// user and a logic callback is loaded.
			int nseat  = req.m_cause;
			User temp = isValidSeat(nseat) ? player[nseat] : null;	
			if(temp != null  && userInterImpl != null){			
				game.gameState = 1;  //直接回到空闲状态
				temp.usState = 6;
				userInterImpl.OnUserWillLeave( temp, 0, "退出");			 
			}
		}
	}
	
 
	/**
	 * When OnTestDeskCanPlay returns 0, every occupied seat is set to state 8 and reported. The
	 * desk then moves from state 1 to 3 and OnDeskGameStart fires. A desk not in state 1 only gets
	 * the seat updates.
	 */
	private boolean testGameCanPlay(IGameUser user) {
		// 判断是否可以开始游戏，根据不同条件开始游戏
		// 可以开始时，所有玩家进入准备状态
		if (   userInterImpl != null && userInterImpl.OnTestDeskCanPlay() == 0 ) {			
			for (int i= 0; i < nPlayerCount;i++) {
				if (!isValidSeat(i) || player[i] == null) continue;
				player[i].usState = 8;  
				OnUserStateChanged( player[i] );
			}
			if( game.gameState == 1){
				game.gameState = 3;
				userInterImpl.OnDeskGameStart( 0 );
			}
			return true;
		}		
		return true;
	}
 
 
	private void onUserEnter(ReqJoinGame joinReq) {
		int nSeat  = joinReq.m_cause;			
		// A join for an invalid or empty seat is ignored. Otherwise state 6 is set first, so
		// OnUserEntered, the desk-state packet and the join broadcast all carry it.
		if(isValidSeat(nSeat) && player[nSeat]!=null  ){
			//检测用户是否可以进入，且user存在，有可能被机器人替代了。
			//不用做总人数的判断
			player[nSeat].usState=6;
			Log.d("ReqJoinGame",nSeat+"");
			if(userInterImpl != null)
				userInterImpl.OnUserEntered( player[nSeat],false ); 			
			onDeskStateChanged( player[nSeat]  );    //当进入成功时，主动发出桌子状态改变消息
			GameUserJoined joined=new GameUserJoined();
    		joined.cuid = player[nSeat].getSitorder();
    		joined.m_seat = player[nSeat].getSitorder();
    		joined.m_state = player[nSeat].usState;
    		joined.m_sex = player[nSeat].getSex();
    		joined.m_nickname = player[nSeat].NikeName();
    		joined.ninfo = player[nSeat].getUserInfo();
    		joined.nxinfo= player[nSeat].getUserInfoEx();
    		joined.m_seewith = "";
    		joined.m_isme = 0;
    		if(nSeat == 0)	joined.m_isme = 1;
    		
    		//传输给所有人
    		userOp.SendPackageToAllPlayer( joined);
    		//手动更新状态，这样返回的userinfo  才包含上面信息~
    		OnUserStateChanged(player[nSeat]);
    		
    		// A robot in the joined seat sends its own action-5 request at once, so it readies
    		// without input.
    		if(userOp.IS_Robot(player[nSeat])){
    			onRobotHand(nSeat);
    		}
		}
	}
	
	//机器人准备，交给全举手控制.
	public void onRobotHand(User user){
		if(user!=null){
			int nseat = user.getSitorder();
			onRobotHand(nseat);
		}
	}

	/**
	 * Sends one action-5 request through the first robot found at this seat; a seat with no robot
	 * sends nothing.
	 */
	private void onRobotHand(int seat) {
		int n=robot.length;
		for(int i =0;i <n;i++){
			if(robot[i]==null)continue;
			if(robot[i].nseat==seat){
				int nSeat = robot[i].nseat;
				
				ReqPlayerAct req=new ReqPlayerAct();
				req.m_Action= 5; 
				req.m_SitOrder =nSeat ;
				//用户状态改变		
				robot[i].SendPackage(req);
				break;
			}
		}
	}  
	
	 
	/**
	 * An out-of-range seat is rejected. Action 5 moves the seat to state 7 and reports it; any
	 * other action is accepted with no state change.
	 */
	private boolean onPlayerAct(ReqPlayerAct act) {
		if( !isValidSeat(act.m_SitOrder) ) {
			return false;
		}
		//假设举手行为也是通过框架的act处理消息，那么	将转入player回调中做处理。
		if( act.m_Action==5  ) {
			int nseat =  act.m_SitOrder; 
			player[nseat].usState=7;
			OnUserStateChanged(player[nseat]);
		}
		return true;
	}

	/**
	 * Checking both nPlayerCount and player.length keeps indexing in bounds. For example, a count
	 * of 4 with a 3-entry array rejects seat 3.
	 */
	private boolean isValidSeat(int seat) {
		return player != null && seat >= 0 && seat < nPlayerCount && seat < player.length;
	}
   //用户状态改变
 	public void OnUserStateChanged(User user){
 		PlayerStateInfo stateInfo =new PlayerStateInfo();
 		stateInfo.m_cuid = user.Cuid();
 		stateInfo.m_state= user.usState;
 		User me = player[0];  //状态都发回给0号位置的人
 		
 		userOp.SendPackage( me, stateInfo );
 	}

 	/**
 	 * Sends the desk state to this one user only; the overload below sends the same packet to
 	 * every player.
 	 */
 	public void onDeskStateChanged(User user){
 		DeskStateInfo deskInfo = new DeskStateInfo();
 		deskInfo.m_tableid = 0;
 		deskInfo.m_state=  userOp.GetState();
 		userOp.SendPackage( user, deskInfo );
 	}
 	
 	public void onDeskStateChanged(){ 
 		DeskStateInfo deskInfo = new DeskStateInfo();
 		deskInfo.m_tableid = 0;
 		deskInfo.m_state=  userOp.GetState();
 		userOp.SendPackageToAllPlayer( deskInfo );
 	} 
}
