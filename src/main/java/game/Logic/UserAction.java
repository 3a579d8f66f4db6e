/*
 * Implements IGame over one GameSvr and a User array that setUsers must supply before any seat or
 * send method runs. Seat lookups index the array directly, and every user is treated as a player,
 * so the all-user sends reduce to the all-player ones. Protocol sends call each User's
 * SendPackage, which reaches GameSvr.Send. ConcludeGamePlay is the one method that changes state:
 * it moves the desk to state 1 and puts every seated user into the static play state. Most other
 * IGame methods have empty bodies or return fixed values.
 */
package game.Logic;

import game.Protocol.Protocol;

public class UserAction implements IGame
{
    private GameSvr game = null;
    private User[] users = null;

    public UserAction(GameSvr _game){
        game = _game;
    }

    public void setUsers(User[] _user){
        users = _user;
    }

    public User[] getUsers(){
        return users;
    }

    /**
     * Finds the user by equals and returns that user's robot flag. It returns false when no user
     * matches or when there is no game.
     */
    @Override
    public boolean IS_Robot(IGameUser pUser){
        boolean b = false;
        if(game!=null){
            int n = users.length;
            for(int i=0;i<n;i++){
                if(users[i].equals(pUser)){
                    b = users[i].bRobot();
                    break;
                }
            }
            return b;
        }else{
            return b;
        }
    }

    public GameSvr getInstance(){
        return game;
    }

    @Override
    public int ID() {
        return 0;
    }

    @Override
    public int GetState() {
        return game.gameState;
    }

    /**
     * Any sitorder at or past the array length gives null; the seat is otherwise used directly as
     * the index.
     */
    @Override
    public IGameUser PlayerAt(int sitorder) {
        int n = users.length;
        return (sitorder >= n?null:users[sitorder]);
    }

    /**
     * First and last array entries, or null when the array is empty.
     */
    @Override
    public IGameUser BeginUser() {
        int n = users.length;
        return (n>0?users[0]:null);
    }

    @Override
    public IGameUser EndUser() {
        int n = users.length;
        return (n>0?users[n-1]:null);
    }

    @Override
    public boolean ClearPlayerGameReady(IGameUser pUser) {
        return false;
    }

    /**
     * Runs only when the desk is not already in state 1. It sets state 1 and signals the desk
     * change first, then walks the seats in order. Each non-null user becomes US2_PLAY_STATIC,
     * triggers a state callback and, if it is a robot, an onRobotHand call. A second call returns
     * false and does nothing.
     */
    @Override
    public boolean ConcludeGamePlay() {
        if(GetState()!= 1){
            game.gameState = 1;
            User[] users = getUsers();
            int nsize = users.length;
            if(game.Impl!=null)
                game.Impl.onDeskStateChanged();
            User temp;

            for(int i = 0;i < nsize;i++){
                temp = users[i];
                if(temp != null){
                    users[i].usState = US2_STATE.US2_PLAY_STATIC;
                    if(game.Impl!=null)
                        game.Impl.OnUserStateChanged(temp);
                    if(IS_Robot(users[i]))
                        game.Impl.onRobotHand(temp);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean DismissDesk(String cause) {
        return false;
    }

    @Override
    public void PostKickUser(IGameUser pUser, int iWay, String szWay) {

    }

    @Override
    public int DoSomething(long opt) {
        return 0;
    }

    @Override
    public void StatisticRunSql(String szSql) {

    }

    @Override
    public boolean CanChat(boolean change) {
        return false;
    }

    @Override
    public int Tally(TALLY tally, long count, long gameindex) {
        return 0;
    }

    @Override
    public int TallyJb(TALLYJB tally, long count, long gameindex) {
        return 0;
    }

    @Override
    public boolean SetPrePayJb(IGameUser user, long payjb) {
        return false;
    }

    @Override
    public void LogVipKick(IGameUser vip, IGameUser obj, int param) {

    }

    @Override
    public void Debug(String szMsg) {

    }

    @Override
    public void DebugString(String szMsg) {

    }

    @Override
    public void SendPackage(IGameUser pUser, byte[] data, int len) {

    }

    @Override
    public void SendPackageToAllUser(byte[] data, int len) {

    }

    @Override
    public void SendPackageToAllUserExpectUser(byte[] data, int len, IGameUser pUserExp) {

    }

    @Override
    public void SendPackageToAllPlayer(byte[] data, int len) {

    }

    @Override
    public void SendPackageToAllPlayerExpectPlayer(byte[] data, int len, IGameUser pPlayerExp) {

    }

    @Override
    public void SendPackageToSeeerAtSeat(byte[] data, int len, int st) {

    }

    @Override
    public void SendPackageToAllSeer(Protocol xieyi) {

    }

    /**
     * Delegates to the user's own SendPackage; a null user is ignored.
     */
    @Override
    public void SendPackage(IGameUser pUser, Protocol xieyi) {
        if(pUser!=null){
            pUser.SendPackage(xieyi);
        }
    }

    /**
     * No spectators are tracked here, so all users means all players.
     */
    @Override
    public void SendPackageToAllUser(Protocol xieyi) {
        SendPackageToAllPlayer(xieyi);
    }

    @Override
    public void SendPackageToAllUserExpectUser(Protocol xieyi, IGameUser pUserExp) {
        SendPackageToAllPlayerExpectPlayer(xieyi, pUserExp);
    }

    /**
     * Sends to every seat in array order; each User forwards to GameSvr.Send.
     */
    @Override
    public void SendPackageToAllPlayer(Protocol xieyi) {
        User[] users = getUsers();
        int n = users.length;
        for(int i=0;i<n;i++){
            users[i].SendPackage(xieyi);
        }
    }

    /**
     * Skips users equal to pPlayerExp. With four users and the exception at seat 2, seats 0, 1 and
     * 3 receive the packet. A null exception sends nothing at all.
     */
    @Override
    public void SendPackageToAllPlayerExpectPlayer(Protocol xieyi, IGameUser pPlayerExp) {
        if(pPlayerExp != null){
            User[] users = getUsers();
            int n = users.length;
            for(int i=0;i<n;i++){
                if(!pPlayerExp.equals(users[i])){
                    users[i].SendPackage(xieyi);
                }
            }
        }
    }

    @Override
    public void SendPackageToSeeerAtSeat(Protocol xieyi, int st) {

    }

    @Override
    public void GetGameRuleString(byte[] buf, int maxbuf) {

    }

    @Override
    public void GetGameRule2String(byte[] buf, int maxbuf) {

    }

    /**
     * Returns the same array given to setUsers, not a copy.
     */
    @Override
    public IGameUser[] getPlayers() {
        return users;
    }
}
