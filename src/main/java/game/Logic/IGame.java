/*
 * Declares the desk services that game logic calls. They cover sending packets to one user, to all
 * players, to all participants, to watchers at a seat, or to everyone except one user, most in
 * both byte-buffer and Protocol forms. They also cover seat and user lookup, desk state, kicking,
 * robot checks, tallying, prepaying and dismissing the desk. The comments treat players (玩家) and
 * participants (参与游戏者) as separate groups, each with its own send methods.
 */
package game.Logic;

import game.Protocol.Protocol;

public interface IGame {  
    void StatisticRunSql(String strSql);

    //获取游戏ID
    int ID();

    //获取指定座位的玩家
    IGameUser PlayerAt(int n);

    void PostKickUser(IGameUser lpUser, int  dwReason, String szMessage);

    void LogVipKick(IGameUser pOperator, IGameUser pKickee, int dw);

    //发送一个数据包到指定玩家
    void SendPackage(IGameUser lpUser, byte[] buffer, int size);
    /**
     * Protocol form of the byte-buffer send above.
     */
    void SendPackage(IGameUser lpUser, Protocol s_p);
    //发送一个数据包到除了指定玩家以外的所有玩家
    void SendPackageToAllPlayerExpectPlayer(Protocol msg, IGameUser user);


    //发送一个数据包到所有的玩家
    public void SendPackageToAllPlayer(byte[] buffer, int size);
    public void SendPackageToAllPlayer(Protocol s_p);

    //发送一个数据包到所有参与游戏者
    public void SendPackageToAllUser(byte[] buffer, int size);
    public void SendPackageToAllUser(Protocol s_p);

    //发送一个数据包到所有参与游戏者除了某玩家
    void SendPackageToAllUserExpectUser(byte[] buffer, int size,
			IGameUser except);

	void SendPackageToAllUserExpectUser(Protocol msg, IGameUser except);

    //发送一个数据包给所有观战者
    public void SendPackageToAllSeer(Protocol s_p);
    
    int GetState();

    int DoSomething(long upvalue);

    void DebugString(String buffer);
    void Debug(String buffer);

    //是否可以和世界频道聊天
    boolean CanChat(boolean bCan);
    //剔除准备了的玩家
    boolean ClearPlayerGameReady(IGameUser User);

    /**
     * The rule text is written into the caller's target array, limited by targetLen, rather than
     * returned.
     */
    void GetGameRuleString(byte[] target, int targetLen);
    void GetGameRule2String(byte[] target, int targetLen);

    //判断是否为机器人
    public boolean IS_Robot(IGameUser lpUser);

    boolean SetPrePayJb(IGameUser User, long l);

    /**
     * Byte-buffer form of the Protocol method of the same name above.
     */
    void SendPackageToAllPlayerExpectPlayer(byte[] buffer, int size, IGameUser lpUserExcept);
    public IGameUser BeginUser();
    public IGameUser EndUser();   
    public IGameUser[] getPlayers();
    public void SendPackageToSeeerAtSeat(Protocol s_p, int nSeat);
    public void SendPackageToSeeerAtSeat(byte[] buffer, int size, int nSeat);
    public boolean DismissDesk(String pDesc);
    public int Tally(TALLY type, long para, long oldValue);
    public int TallyJb(TALLYJB type, long para, long oldValue) ;    
    public boolean ConcludeGamePlay();
}
