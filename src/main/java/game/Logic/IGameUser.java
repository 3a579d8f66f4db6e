/*
 * Abstract view of a desk user as game logic sees it: identity and names, money and scores, win,
 * loss, draw and escape counts, seat and state, the trust (托管) flag, connection details, and
 * packet sending. Only User, UserInfo and the byte-buffer SendPackage have default bodies, which
 * return null or do nothing; every other method is abstract.
 */
package game.Logic;

import game.GameDef.CUser2011;
import game.GameDef.CUserInfoEx;
import game.GameDef.CUserInfoN;
import game.Protocol.Protocol;

public abstract class IGameUser
{
	//获取操作用户
	public CUser2011 User() { return null; };
	//获取用户信息
	public CSvrUser UserInfo() { return null; };
	//增加引用计数
	public abstract  int AddRef();
	//减少引用计数
	public abstract  void Release();

	//是否参与者
	public abstract  boolean isPlayer();
	//是否观察者
	public abstract  boolean isSeeer();
	/////////////////////////////
	//获取用户状态
	public abstract  int getState();
	//获取座号
	public abstract  int GetSitorder();
	/**
	 * Declared next to GetSitorder with different casing. Both are abstract, so a subclass must
	 * define each.
	 */
	public abstract  int getSitorder();
	
	//获取用户id（内部定义的）
	public abstract  long Cuid();
	//玩家名称
	public abstract  String UserName();				//utf8
	/**
	 * The plain-name getters are noted as UTF-8; the A variants carry no such note.
	 */
	public abstract  String NikeName();				//utf8
	public abstract  String UserNameA();
	public abstract  String NikeNameA();
	//钱币数量
	public abstract  long getMoney();
	//总的封帐、洗码
	//两都相加
	public abstract  long getSR();
	public abstract  long getTotalRight();
	//获取玩家积分
	public abstract  long getJF();
	//发送消息包到用户所在服务器
	public abstract  void SendPackage( Protocol p);
	/**
	 * Does nothing unless overridden, unlike the abstract Protocol form.
	 */
	public    void SendPackage(byte[] buff, int size){};

	abstract public long getVirtualId();
	//设置是否托管
	abstract public boolean SetTrust(boolean bYes);
	//用户是否托管
	abstract public boolean isTrust();

	//胜的盘数
	public abstract  int getWin();
	//输的盘数
	public abstract  int getLost();
	//和的盘数
	public abstract  int getPeace();
	//逃的盘数
	public abstract  int getEscape();
	//等级
	public abstract  int getJY();
	//逃跑率
	public abstract  float getEscapeRate();
	/////////////////////
	//获取用户信息
	public abstract  CUserInfoN getUserInfo();
	
	//获取用户信息EX1
	public abstract  CUserInfoEx getUserInfoEx();
	//性别
	public abstract  int getSex();
	

	//取得连接速度
	abstract public long abstractGetConnectSpeed();
	//连接IP
	public abstract  long GetConnectIp();
	//连接名称
	public abstract  String GetConnectName();

	public abstract  void AppData();

	//设置用户允许静坐时间
	public abstract  int SetCanPlayStaticTime(int p);

	//状态：also 座位号
	public   abstract  int getSeeSet();
	/**
	 * Sets the value that getSeeSet returns; per the note above, that value also serves as a seat
	 * number.
	 */
	public   abstract  boolean SetSeeSet(int dwSet);
}
