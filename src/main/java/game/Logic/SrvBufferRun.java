/*
 * Buffers serialized protocol events for the server side in two FIFO lists, each guarded by its
 * own lock: one for robot users, whose events carry a zero-based seat, and one for everyone else.
 * writeXy encodes a Protocol through a bostream into a GameConnectEvent and appends it to the
 * matching list, and the get, put and clear helpers give consumers first-in, first-out access.
 * connect empties both lists and starts a daemon thread. Every 300 ms that thread takes at most
 * one event from the attached client via getFirstXieyi and posts it to the server handler. close
 * clears the running flag and waits for the thread to finish.
 */
package game.Logic;

import game.GameDev.GameConnectEvent;
import game.Protocol.Protocol;
import game.vtool.bostream;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class SrvBufferRun implements Runnable
{
    /**
     * Server that receives every event the run loop pulls from the client.
     */
    private GameSvr 		handler = null;
    /**
     * Client polled by run; while it is null the loop only sleeps.
     */
    public  GameClt 		data = null;
    private boolean		running = false;
    private Thread		curThread = null;
    /**
     * Lock and list pair for robot-bound events; each event's nSvrSeat is set by writeXy.
     */
    private ReentrantLock 	RobotlockXieyiList = new ReentrantLock();
    private List<GameConnectEvent> Robotxieyilist = new LinkedList<GameConnectEvent>();
    /**
     * Lock and list pair for events written for non-robot users or without a user.
     */
    private ReentrantLock	mlockXieyiList = new ReentrantLock();
    private List<GameConnectEvent> mxieyilist = new LinkedList<GameConnectEvent>();

    public SrvBufferRun(GameSvr _svr){
        handler = _svr;
    }

    public void setClientHandler(GameClt _clintData){
        data = _clintData;
    }

    /**
     * Removes and returns the head of the robot queue, or null when it is empty, because get(0) on
     * an empty list throws IndexOutOfBoundsException. The lock is held across both get and remove,
     * so two consumers cannot take the same event.
     */
    GameConnectEvent getRobotFirstXieyi(){
        RobotlockXieyiList.lock();
        GameConnectEvent x;
        try{
            x = Robotxieyilist.get(0);
            Robotxieyilist.remove(0);
        }catch(IndexOutOfBoundsException e){
            x = null;
        }
        RobotlockXieyiList.unlock();
        return x;
    }

    /**
     * Adding at index size() appends at the tail, which keeps the queue first-in, first-out.
     */
    void putRobotXieyiBack(GameConnectEvent ev){
        RobotlockXieyiList.lock();
        Robotxieyilist.add(Robotxieyilist.size(), ev);
        RobotlockXieyiList.unlock();
    }

    void clearRobotXieyiList(){
        RobotlockXieyiList.lock();
        Robotxieyilist.clear();
        RobotlockXieyiList.unlock();
    }

    /**
     * Same head-or-null removal as the robot queue, for the non-robot list.
     */
    GameConnectEvent getmFirstXieyi(){
        mlockXieyiList.lock();
        GameConnectEvent x;
        try{
            x = mxieyilist.get(0);
            mxieyilist.remove(0);
        }catch(IndexOutOfBoundsException e){
            x = null;
        }
        mlockXieyiList.unlock();
        return x;
    }

    void putmXieyiBack(GameConnectEvent ev){
        mlockXieyiList.lock();
        mxieyilist.add(mxieyilist.size(), ev);
        mlockXieyiList.unlock();
    }

    void clearmXieyiList(){
        mlockXieyiList.lock();
        mxieyilist.clear();
        mlockXieyiList.unlock();
    }

    @Override
    public void run() {
        // Each pass forwards at most one event and then sleeps 300 ms, so no more than about three
        // client events per second reach the server.
        while(running){
            if(data != null){
                GameConnectEvent Evt = data.getFirstXieyi();
                if(Evt!=null){
                    handler.post(Evt);
                }
            }
            try {
                // An interrupt is only printed, and the loop goes on while running is set.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both queues are emptied before the running check, even when the call then fails. It returns
     * -12 if a loop is already running and leaves that thread alone, or 1 after starting a new
     * one.
     */
    public int connect(){
        clearmXieyiList();
        clearRobotXieyiList();
        int i=0;
        if(running){
            i = -12;
        }else{
            running = true;
            curThread = new Thread(this,"Server_NoitfyThread");
            // As a daemon thread, it does not keep the JVM alive on its own.
            curThread.setDaemon(true);
            curThread.start();
            i = 1;
        }
        return i;
    }

    /**
     * Clears the flag, then polls every 100 ms until the thread ends, which takes at most one 300
     * ms sleep. stop is then called on the finished thread, and any exception is swallowed,
     * leaving curThread unchanged in that case.
     */
    public void close(){
        running = false;
        if(curThread!=null){
            while(curThread.isAlive()){
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            try{
                curThread.stop();
                curThread = null;
            }catch(Exception e){

            }
        }
    }

    //写入任意协议
    public int writeXy(Protocol xy,User pUser) {
        int xyid = xy.xyid;
        int maxlength = xy.maxlength;
        // A negative maxlength falls back to 250 before it is handed to attach3.
        if (maxlength < 0) {
            maxlength = 250;
        }
        bostream bos = new bostream();
        bos.attach3(maxlength);
        xy.OnWrite(bos);

        GameConnectEvent Evt = new GameConnectEvent();
        Evt.xyid = xyid;
        Evt.xydata = bos.getbuffer();
        // For a robot, the seat is getSitorder minus one, clamped at zero. Sitorder 3 gives
        // nSvrSeat 2, while sitorders 1 and 0 both give 0.
        if(pUser.bRobot()){
            int nIndex = pUser.getSitorder();
            nIndex--;
            if(nIndex < 0)
                nIndex = 0;
            Evt.nSvrSeat = nIndex;
            putRobotXieyiBack(Evt);
        }else{
            putmXieyiBack(Evt);
        }
        // Always reports 1; there is no failure path.
        return 1;
    }

    /**
     * Same encoding as above, but the event always goes to the non-robot queue with no seat set.
     */
    public int writeXy(Protocol xy) {
        int xyid = xy.xyid;
        int maxlength = xy.maxlength;
        if (maxlength < 0) {
            maxlength = 250;
        }
        bostream bos = new bostream();
        bos.attach3(maxlength);
        xy.OnWrite(bos);

        GameConnectEvent Evt = new GameConnectEvent();
        Evt.xyid = xyid;
        Evt.xydata = bos.getbuffer();
        putmXieyiBack(Evt);

        return 1;
    }

    /**
     * True only while the flag is set and the thread is still alive.
     */
    public boolean isConnected(){
        return ((running) && (curThread!=null && curThread.isAlive()));
    }
}
