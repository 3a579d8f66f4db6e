/*
 * Declares what robot logic can ask of its seat: sending packets with optional minimum and maximum
 * delays, looking up its own seat and users by seat, auto-ready and exit. In RobotAction, only the
 * Protocol sends without a maximum delay reach the client.
 */
package game.Logic;

import game.Protocol.Protocol;

//可向外部扩展的游戏桌子控制类
public interface IRobot 
{
	//发送消息包
	public void SendPackage(Protocol s_p);
	public void SendPackage(byte[] buff, int size);
	
	public void SendPackage(Protocol s_p, long minMSecs);
	public void SendPackage(byte[] buff, int size, long minMSecs);
	
	public void SendPackage(Protocol s_p, long minMSecs, long maxMSecs);
	public void SendPackage(byte[] buff,int size,long minMSecs,long maxMSecs);

	//获取自己在游戏服务器中的座位号
	public int GetMyServerSeat();

	//获取自己的信息
	public IRobotUser GetMyInfo();
	//得到/返回网络对应的玩家座位信息
	public IRobotUser GetPlayerAtServerSeat(short serverst);

	//服务器自动准备
	public void SendGameReady();

	//退出游戏
	public void ExitGame();
}
