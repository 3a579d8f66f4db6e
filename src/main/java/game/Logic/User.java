/*
 * A game user bound to a seat number, with its display name picked from a fixed list by that seat
 * and its identity taken from the seat. Most statistics, account and connection getters return
 * zero, false or null; state, trust, player and robot flags are plain fields. Sending a protocol
 * goes to the GameSvr obtained from the owning UserAction and passes this user along with it.
 */
package game.Logic;

import game.GameDef.CUserInfoEx;
import game.GameDef.CUserInfoN;
import game.Protocol.Protocol;

public class User extends IGameUser{
    /**
     * Indexed by seat, so the constructor accepts only seats 0 through 7; any other seat throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] names = {"小米","老鼠","机器人","测试星际","小二","小疏散","小三","老正"};
    private UserAction                      game = null;
    private boolean                         bRobot = false;
    private int                             nSeat = 0;

    /**
     * Set to US2_STATE.US2_PLAY_STATIC by UserAction.ConcludeGamePlay and returned by getState.
     */
    public  int                             usState=0;
    public	boolean 		                bTrust = false;
    public	boolean 		                bPlayer = true;

    private String myName = "小米";

    public User(UserAction _game, int seat){
        game = _game;
        nSeat = seat;
        myName = names[seat];
    }

    public boolean bRobot(){
        return bRobot;
    }

    public void setRobot(boolean b){
        bRobot = b;
    }

    @Override
    public int AddRef() {
        return 0;
    }

    @Override
    public void Release() {

    }

    /**
     * The user id is simply the seat, so two users in the same seat share an id.
     */
    @Override
    public long Cuid() {
        return getSitorder();
    }

    @Override
    public String UserName() {
        return myName;
    }

    /**
     * Every name variant returns the seat-based name.
     */
    @Override
    public String NikeName() {
        return UserName();
    }

    @Override
    public String UserNameA() {
        return UserName();
    }

    @Override
    public String NikeNameA() {
        return UserName();
    }

    @Override
    public int getState() {
        return usState;
    }

    @Override
    public int GetSitorder() {
        return nSeat;
    }

    @Override
    public int getSitorder() {
        return nSeat;
    }

    /**
     * Score, money and record getters all report zero for this user.
     */
    @Override
    public long getSR() {
        return 0;
    }

    @Override
    public long getJF() {
        return 0;
    }

    @Override
    public int getWin() {
        return 0;
    }

    @Override
    public int getLost() {
        return 0;
    }

    @Override
    public int getPeace() {
        return 0;
    }

    @Override
    public int getEscape() {
        return 0;
    }

    @Override
    public int getJY() {
        return 0;
    }

    @Override
    public float getEscapeRate() {
        return 0;
    }

    @Override
    public long getMoney() {
        return 0;
    }

    @Override
    public long getVirtualId() {
        return 0;
    }

    @Override
    public int getSex() {
        return 0;
    }

    @Override
    public long getTotalRight() {
        return 0;
    }

    @Override
    public boolean isTrust() {
        return bTrust;
    }

    @Override
    public int getSeeSet() {
        return 0;
    }

    @Override
    public boolean SetSeeSet(int set) {
        return false;
    }

    @Override
    public int SetCanPlayStaticTime(int idle) {
        return 0;
    }

    /**
     * Stores the flag and returns the new value, so the result always equals the argument.
     */
    @Override
    public boolean SetTrust(boolean _bTrust) {
        bTrust = _bTrust;
        return bTrust;
    }

    @Override
    public boolean isPlayer() {
        return bPlayer;
    }

    @Override
    public boolean isSeeer() {
        return false;
    }

    @Override
    public void AppData() {

    }

    @Override
    public long GetConnectIp() {
        return 0;
    }

    @Override
    public String GetConnectName() {
        return null;
    }

    @Override
    public long abstractGetConnectSpeed() {
        return 0;
    }

    /**
     * Routes through GameSvr.Send with this user as the target; without a UserAction the packet is
     * dropped.
     */
    @Override
    public void SendPackage(Protocol xieyi) {
        if(game!=null) {
            GameSvr gm = game.getInstance();
            gm.Send(xieyi,this);
        }
    }

    /**
     * Returns a fresh default info object on each call, so changes made to it are not kept.
     */
    @Override
    public CUserInfoN getUserInfo() {
        return new CUserInfoN();
    }

    @Override
    public CUserInfoEx getUserInfoEx() {
        return new CUserInfoEx();
    }


}
