/*
 * Decides, when shown, whether to run a standalone game or a networked one, using the aloneGame
 * string resource and network availability. Both paths stop the standalone scene's closth if it is
 * running. Each then registers the chosen scene with the activity through onChanageIGame and, for
 * libType 0, gives it to the game interface. The standalone path also builds a local GameSvr and
 * attaches the scene's client to it. The network path calls gameAct.netWork and then opens either
 * the debug room or the room list. Every method needs gameAct to be set first.
 */
package zalsatra;

import android.widget.LinearLayout;
import android.widget.Toast;

import game.Logic.GameClt;
import game.Logic.GameSvr;
import game.Logic.InterfaceHandler;

import zy.gameUtil.Alert;
import zy.gameUtil.IAlerImpl;
import zy.gameUtil.myApplication;

public class SelectScene extends Scene implements ISelect{
	public SelectScene(){}
	private AloneGameScene aloneGameScene=null;
	private GameScene gameScene=null;
	private Object gameinterface=null;
	private InterfaceHandler serviceInter=null;
	protected void onCreateScene(){
		
	}
	public void onShowScene(int idevice){
		// With idevice 0 the mode is parsed from the aloneGame resource, where 1 means standalone;
		// a non-numeric value throws NumberFormatException.
		if(idevice==0){
			gameAct.bAnlone=Integer.parseInt(gameAct.getString(systemRes.getStringId("aloneGame")));
			if(gameAct.bAnlone==1){
				// When a saved layouts view exists, the standalone screen is shown again from it
				// instead of rebuilding the scene.
				if(gameAct.layouts!=null){
					if(gameAct.aloneGameScene!=null){
						if(gameAct.aloneGameScene.closth!=null){
							gameAct.aloneGameScene.closth.stop();
							gameAct.aloneGameScene.closth=null;
						}
					}
					if(gameAct.layouts!=null)
						gameAct.setContentView(gameAct.layouts);
					gameAct.currentScene=this;
				}else{
					onAloneGame(gameAct.bAnlone);
				}
			}else{
				// In network mode with no connection, only an alert is shown, and its OK exits the
				// app; nothing else is set up.
				if(!gameAct.bInNet){
					Alert.show("没有可用的网络,请检查您的网络，并重新启动游戏!", gameAct, new IAlerImpl(){

						@Override
						public boolean onOk() {
							myApplication.getInstance().exit();
							return false;
						}

						@Override
						public boolean onCancle() {
							return false;
						}
						
					});
				}else{
					onNetWorkGame(gameAct.bAnlone);
				}
			}
		}else{
			// Any nonzero idevice only re-applies the saved layout at full screen size in
			// standalone mode, and exits the app if there is no layout; network mode does nothing
			// here.
			if(gameAct.bAnlone==1){
					if(gameAct.layouts!=null){
						LinearLayout.LayoutParams lp =new  LinearLayout.LayoutParams(
						gameAct.mScreenWidth,
						gameAct.mScreenHeight);
						gameAct.layouts.setLayoutParams(lp);
						gameAct.setContentView(gameAct.layouts);
						gameAct.currentScene=this;
					}else{
						myApplication.getInstance().exit();
					}
			}
		}
	}

	/**
	 * This public entry checks the connection first and, when online, switches to network mode
	 * with bAnlone set to 0.
	 */
	public void onNetWorkGame(){
		if(!gameAct.bInNet){
			Alert.show("没有可用的网络,请检查您的网络，并重新启动游戏!", gameAct, new IAlerImpl(){

				@Override
				public boolean onOk() {
					myApplication.getInstance().exit();
					return false;
				}

				@Override
				public boolean onCancle() {
					return false;
				}
				
			},true);
		} else{
			onNetWorkGame(0);
		}
	}
	public void onNetWorkGame(int netWork){
		gameAct.bAnlone=netWork;
		if(gameAct.aloneGameScene!=null){
			if(gameAct.aloneGameScene.closth!=null){
				gameAct.aloneGameScene.closth.stop();
				gameAct.aloneGameScene.closth=null;
			}
		}
		gameScene=gameAct.gameScene;
		gameinterface=gameAct.gameinterface;
		// All of the setup below is skipped when the activity has no gameScene, even though
		// bAnlone has already been changed.
		if(gameScene!=null){
			gameAct.onChanageIGame(gameScene);
			if(gameAct.libType==0){
				((GameInterface)gameinterface).gameScene=gameScene;
			}
			// netWork runs after the interface has been given its scene, and onInitPlay for
			// libType 1 runs only after netWork.
			gameAct.netWork();
		
			if(gameScene!=null&&gameinterface!=null&&(gameAct.libType==1))
				((GameInterfaceN)gameinterface).onInitPlay();
			
			// When debug is 1, a debug room opens directly; otherwise the room list opens only if
			// bLogin returns true.
			if(gameAct.debug==1){
				gameAct.roomScene.onShowScene(0);
				gameAct.roomScene.debugInitRoom();
			}
			else{
				if(gameAct.bLogin()){
					gameAct.roomListSc.onShowScene(0);
					gameAct.roomListSc.initintoroomList();
				}
			}	
	 
		}
	}
	public void onAloneGame(){
		onAloneGame(1);
	}
	private void onAloneGame(int netwoke) {
		gameAct.bAnlone=netwoke;
			if(gameAct.aloneGameScene!=null){
				if(gameAct.aloneGameScene.closth!=null){
					gameAct.aloneGameScene.closth.stop();
					gameAct.aloneGameScene.closth=null;
				}
			}
			aloneGameScene=gameAct.aloneGameScene;
			gameinterface=gameAct.gameinterface;
			if(aloneGameScene!=null){
				gameAct.onChanageIGame(aloneGameScene);
				if(gameAct.libType==0){
					((GameInterface)gameinterface).gameScene=aloneGameScene;
				}
				// The scene gets the activity and the interface before onCreateScene runs, and the
				// service is created afterwards, because creatGameService reads
				// aloneGameScene.connectGame.
				aloneGameScene.gameAct=gameAct;
				aloneGameScene.gameinterface=gameinterface;
				aloneGameScene.onCreateScene();
				creatGameService();
			if(aloneGameScene!=null&&aloneGameScene.gameinterface!=null&&(gameAct.libType==1))
				((GameInterfaceN)gameinterface).onInitPlay();
				aloneGameScene.onShowScene(0);
			}
			
	}
	/**
	 * If the activity returns no service interface, only a toast appears. Otherwise GameSvr is
	 * built once, sized from the playerCount resource, and reused on later calls, while connectRun
	 * and the client attachment run on every call.
	 */
	private void creatGameService() {
		{
			serviceInter=gameAct.onCreateService();
			if(serviceInter==null){
				Toast.makeText(gameAct, "创建游戏服务器接口失败", 1000).show();
			}else{
				if(gameAct.gameService==null){
					int ncount=(systemRes.getStringId("playerCount"));
					gameAct.gameService=new GameSvr(Integer.parseInt(gameAct.getString(ncount)),serviceInter);
				}
				gameAct.gameService.connectRun();	
				GameClt clst=aloneGameScene.connectGame;
				gameAct.gameService.setClientHander(clst);
			}
		}
	}
}
