/*
 * Runs an in-process game desk. The constructor makes seat 0 the human user and seats 1 to n-1
 * robots, then asks the InterfaceHandler for game and robot logic. init starts the robot runner
 * and calls each OnCreate; on success it marks the desk DS_STATIC and creates the gameSvrCenter.
 * connectRun opens a SrvBufferRun, and events given to post go to gameSvrCenter.ProcessXY under
 * the lock. OnUserEntered announces the desk to the client and then joins the robots. One
 * ReentrantLock guards the buffer runner, the client link and event processing.
 */
package game.Logic;

import game.GameDev.GameConnectEvent;
import game.Protocol.Protocol;
import game.Protocol.SocketKeyed;

import zalsatra.ReqJoinGame;
import zalsatra.RspStartupGameInfo;

import java.util.concurrent.locks.ReentrantLock;

public class GameSvr
{
    /**
     * post handles events only while this is 0; nothing in this class changes it.
     */
    private int blockref = 0;
    ///连接数据
    private SrvBufferRun gameSvrRun = null;
    public IRobotInterface[] robotInterImpl = null;
    private IGameInterface userInterImpl = null;
    public InterfaceHandler handler = null;
    public UserAction dkgame = null;
    private User[] player = null;
    public RobotAction[] robot = null;
    public int nPlayerCount = 0;
    private ReentrantLock lock = new ReentrantLock();
    public int gameState = 0;
    public GameClt cltCenter = null;
    public gameRobot robotCenter = null;
    public gameSvrCenter Impl = null;
    private int insidemsg = 0;

    public GameSvr(int _playerCount, InterfaceHandler _handler)
    {
        lock.lock();
        handler = _handler;
        nPlayerCount = _playerCount;
        if(nPlayerCount > 0)
        {
            dkgame = new UserAction(this);
            player = new User[nPlayerCount];
            // Every seat starts as a robot with trust off, and seat 0 is then switched back to
            // human. With 4 players, seats 1 to 3 stay robots.
            for(int i = 0; i < nPlayerCount; i++)
            {
                player[i] = new User(dkgame, i);
                player[i].setRobot(true);
                player[i].SetTrust(false);
                if(i == 0)
                {
                    player[i].setRobot(false);                       
                }
            }
            dkgame.setUsers(player);
            //0给自己用 1为第一个机器人
            robot = new RobotAction[nPlayerCount - 1];
            for(int i = 0; i < nPlayerCount - 1; i++)
            {
                robot[i] = new RobotAction(this, i + 1);
            }

            // init runs only if onCreateService returns true. The base InterfaceHandler returns
            // false, which leaves Impl null, so post calls err(1) instead of processing events.
            if(handler.onCreateService(nPlayerCount))
            {
                robotInterImpl = handler.robotImpl;
                userInterImpl = handler.gameImpl;
                init();
            }
        }
        lock.unlock();

    }

    private int err(int n)
    {
        return 0;
    }

    private void init()
    {
        if(robotCenter == null)
        {
            robotCenter = new gameRobot(this);
        }

        // The robot runner is started before any OnCreate call.
        robotCenter.connectRun();

        int  n = 0;

        n = userInterImpl.OnCreate(0, dkgame);
        if(n == 0)
        {
            // robotInterImpl[i] is created with robot[i], the robot for seat i + 1. Null entries
            // are skipped, and the first nonzero result stops the loop. The loop count comes from
            // robotInterImpl, so that array must not be longer than robot.
            int ncount = robotInterImpl.length;
            for(int i = 0; i < ncount; i++)
            {
                if(robotInterImpl[i] != null)
                {
                    n = robotInterImpl[i].OnCreate(robot[i]);
                    if(n != 0) break;
                }


            }
        }


        // Impl exists only after every OnCreate called has returned 0. Until then gameState stays
        // 0 (DS_CLOSE).
        if(n == 0)
        {
            gameState = DS_STATE.DS_STATIC;
            Impl = new gameSvrCenter(this);

        }
        if(n != 0)
        {
            err(0);
        }
        return;
    }

    public void OnUserEntered()
    {
        // Acts only after init succeeded and while the server runner reports a connection.
        if(gameState == DS_STATE.DS_STATIC && gameSvrRun != null && gameSvrRun.isConnected())
        {
            UserEnteredClient();

            SocketKeyed sk = new SocketKeyed();
            int n = Send(sk);
            // The robots are joined only when the SocketKeyed send returns 1.
            if(n == 1)
            {
                RobotEnteredClient();
            }
        }

    }

    public void UserEnteredClient()
    {
        RspStartupGameInfo rsp = new RspStartupGameInfo();
        rsp.deskId = 0;
        rsp.deskState = gameState;
        rsp.stnum = nPlayerCount;
        Send(rsp);
    }

    public void RobotEnteredClient()
    {
        for(int i = 0; i < nPlayerCount - 1; i++)
        {
            if(robot[i] != null)
            {
                ReqJoinGame xy = new ReqJoinGame();
                // The join request carries the robot's seat in m_cause and a ruid of 0.
                // RobotAction.SendPackage sends it through the client with that seat.
                xy.m_cause = robot[i].nseat;
                xy.m_ruid = 0L;
                robot[i].SendPackage(xy);
            }
        }

    }


    public void setClientHander(GameClt _hd)
    {
        lock.lock();
        cltCenter = _hd;
        if(gameSvrRun != null)
        {
            gameSvrRun.setClientHandler(_hd);
        }
        lock.unlock();
    }

    public GameConnectEvent getFirstXieyi()
    {
        lock.lock();
        GameConnectEvent event = null;
        if(gameSvrRun != null)
        {
            event = gameSvrRun.getmFirstXieyi();
        }
        lock.unlock();
        return event;
    }

    public GameConnectEvent getRobotFirstXieyi()
    {
        lock.lock();
        GameConnectEvent event = null;
        if(gameSvrRun != null)
        {
            event = gameSvrRun.getRobotFirstXieyi();
        }
        lock.unlock();
        return event;
    }


    public void post(GameConnectEvent xieyi)
    {
        // A null event, or one given while blocked, is neither processed nor queued. Because the
        // lock is reentrant and held across ProcessXY, callbacks run one at a time with Send and
        // close and can still call Send on this thread.
        if(blockref == 0 && xieyi != null)
        {
            lock.lock();
            if(Impl != null)
            {
                insidemsg++;
                xieyi.target = this;
                Impl.ProcessXY(xieyi);
                xieyi.target = null;
                insidemsg--;
            }
            else
            {
                err(1);
            }
            lock.unlock();
        }
    }

    public int connectRun()
    {
        int n = -1;
        lock.lock();
        gameSvrRun = new SrvBufferRun(this);
        n = gameSvrRun.connect();
        lock.unlock();
        return n;
    }

    public void close()
    {
        lock.lock();
        // The robot runner is closed first. The server runner is then detached before it is
        // closed, so Send and isConnected see null during shutdown.
        if(robotCenter != null)
        {
            robotCenter.close();
        }
        if(gameSvrRun != null)
        {
            SrvBufferRun tp = gameSvrRun;
            gameSvrRun = null;
            tp.close();

        }
        lock.unlock();

    }

    public int Send(Protocol xy)
    {
        int n = 1;
        // Same double check as in GameClt.Send; with no runner the result stays 1.
        if(gameSvrRun != null)
        {
            lock.lock();
            if(gameSvrRun != null)
            {
                n = gameSvrRun.writeXy(xy);
            }
            lock.unlock();
        }
        return n;
    }

    public int Send(Protocol xy, User pUser)
    {
        int n = 1;
        if(gameSvrRun != null)
        {
            lock.lock();
            if(gameSvrRun != null)
            {
                // pUser lets the runner address the packet to that user.
                n = gameSvrRun.writeXy(xy, pUser);
            }
            lock.unlock();
        }

        return n;
    }

    public boolean isConnected()
    {
        boolean n = false;
        lock.lock();
        if(gameSvrRun != null)
        {
            n = gameSvrRun.isConnected();
        }
        lock.unlock();
        return n;
    }

    
       
}
