package game.Logic;

//可向外部扩展的游戏桌子用户控制类
abstract class IRobotUser 
{
	//获取用户状态
	protected abstract int GetState() ;
	//获取座号
	protected abstract int GetSitorder();
	//用户ID
	protected abstract long Cuid();
	//返回用户名
	protected abstract String UserName();				//utf8
	/**
	 * Robot returns the same seat-based label from all four name methods.
	 */
	protected abstract String NikeName();				//utf8
	protected abstract String UserNameA();
	protected abstract String NikeNameA();
	//玩家积分
	protected abstract long getSR();
	//积分
	protected abstract long getJF();

	//辨别身份
	protected abstract boolean isPlayer();
	/**
	 * Robot always reports itself as a player and never as a watcher.
	 */
	protected abstract boolean isSeeer();

	//*******玩家各种场次
	//玩家胜场数量
	protected abstract int getWin();
	//玩家输场数量
	protected abstract int getLost();
	//玩家平局数量
	protected abstract int getPeace();
	//逃跑数量
	protected abstract int getEscape();
	//经验
	protected abstract int getJY();
	//逃跑率
	protected abstract float getEscapeRate();

	//引用计数
	protected abstract int AddRef();
	protected abstract void Release();

}
