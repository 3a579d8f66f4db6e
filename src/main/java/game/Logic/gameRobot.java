/*
 * Delivers server events to per-seat robot interfaces taken from GameSvr.robotInterImpl. A
 * RobotRun created by connectRun drives post, and isConnected and close delegate to that runner.
 */
package game.Logic;

import game.GameDev.GameConnectEvent;

public class gameRobot
{
    private int                 blockref = 0;
    private RobotRun   	        gameRobotRun = null;
    private GameSvr              game = null;
    private IRobotInterface[]    robotInter = null;

    public gameRobot(GameSvr _game){
        game = _game;
        robotInter = game.robotInterImpl;
    }

    /**
     * Ignores its arguments and returns 0.
     */
    private int err(int nseat, int n){
        return 0;
    }

    /**
     * blockref stays 0 in this class, so every non-null event is dispatched. nSvrSeat indexes
     * robotInter directly, so a seat outside the array throws.
     */
    public void post(GameConnectEvent xieyi){
        if(blockref==0){
            if(xieyi!=null){
                int ni = xieyi.nSvrSeat;
                if(robotInter!=null && robotInter[ni]!=null){
                    robotInter[ni].OnPackage(xieyi);
                }else
                    err(ni,1);
            }
        }
    }

    public int connectRun(){
        gameRobotRun = new RobotRun(this);
        gameRobotRun.setSvrHandler(game);
        int n = gameRobotRun.connect();
        return n;
    }

    public boolean isConnected(){
        boolean n = gameRobotRun.isConnected();
        return n;
    }

    /**
     * The field is cleared before the runner is closed.
     */
    public void close(){
        RobotRun tp = gameRobotRun;
        gameRobotRun = null;
        tp.close();
    }
}
