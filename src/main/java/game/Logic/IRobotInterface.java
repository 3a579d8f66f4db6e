/*
 * Base class for robot logic. OnCreate and OnPackage are abstract, and the notification hooks do
 * nothing by default. GameSvr.init calls OnCreate with the robot's RobotAction and treats a
 * nonzero result as failure.
 */
package game.Logic;

import game.GameDev.GameConnectEvent;

//游戏逻辑接口
public abstract class IRobotInterface 
{
	//进入游戏
	public void OnEnteredGame(int dwDeskId, int bCanStartup) {}

	//用户来时候
	public void OnUserComed(IRobotUser pInfo, boolean bMe){}

	//用户将要出去
	public void OnUserWillLeave(IRobotUser pInfo, int idReason,String szDesc){}

	//用户状态发生改变
	public void OnUserStateChanged(IRobotUser pInfo, int stateOld,
			int stateNew){}

	public abstract int OnCreate(IRobot pRob);

	public abstract int OnPackage(GameConnectEvent s_p);

	//桌子状态发生改变
	public void OnDeskStateChanged(DS_STATE oldstat, int newstat){}
}
