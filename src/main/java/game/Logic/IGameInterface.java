/*
 * Base class for desk game logic. Five callbacks are abstract. The optional hooks by default allow
 * sit, watch and ready requests by returning 0, refuse joining a desk in play, and let the desk
 * start by returning 1.
 */
package game.Logic;

import game.GameDev.GameConnectEvent;

public abstract class IGameInterface 
{
	//所有游戏逻辑接口都必须从本类中继承
	protected  abstract int OnCreate(long para, IGame pGame);	//创建桌子游戏
	protected abstract void OnDeskGameStart(long para);				//游戏开始
	protected   abstract void OnUserEntered(IGameUser pUser, boolean bEnterOrLeave);  //玩家进出游戏
	protected abstract void OnUserPackage(IGameUser pUser, GameConnectEvent pack);//玩家发来的协议包
	protected abstract int OnUserWillLeave(IGameUser pLeave, int idReason, String szDesc);  //玩家将要离开游戏

	//默认是允许
	protected  long OnTestUserCanSitdown(IGameUser pUser, int m_seat) { return 0;}; //玩家要求坐下
	protected  void OnUserSitdown(IGameUser pUser, int m_seat){}

	//默认是允许
	protected  long OnTestUserCanSee(IGameUser pUser, int m_seat) { return 0;};	//玩家要求进来观战
	protected  void OnUserSee(IGameUser pUser, int m_seat)	{}

	protected  long OnTestUserCanReady(IGameUser pUser, byte[] readydata, long datasize)	{ return 0;};		//玩家要求准备好

	protected  void OnUserGameReady(IGameUser pUser, byte[] readydata, long datasize)	{}

	//是否允许玩游戏当游戏进行的时候，默认是不允许
	protected  boolean OnTestUserCanPlayWhenDeskPlay(IGameUser User)	{ return false;};

	//桌子是否可以开始游戏
	protected  long OnTestDeskCanPlay() { return 1; }

	//服务器内核订制事件
	protected  int OnEvent(long eventType,Object lpContext) { return 0;}

	//状态发生转移
	protected  void OnUserStateChanged(IGameUser pUser, US_STATE nOldState, US_STATE nNowState){}	 //玩家的状态发生变化
	protected  void OnDeskStateChanged(int nOldState, int nNowState){}

	//桌子即将被销毁，参数是桌子被销毁的原因
	protected  void OnDeskWillDismiss(String pDesc){}
	
	protected  void OnPlay(){}
}
