/*
 * Client-side counterpart to the server buffer. writeXy encodes a Protocol into a GameConnectEvent
 * tagged with the caller's seat and appends it to the outbound list mxieyilist. A daemon thread
 * started by connect repeatedly takes events from the attached GameSvr through getFirstXieyi. It
 * moves each event into the inbound list xieyilist and posts one DoProcessXieyi task to the client
 * handler. That task calls handleMessage with an empty Message. Both lists are first-in,
 * first-out, and each is guarded by its own ReentrantLock.
 */
package game.Logic;

import android.os.Message;

import game.GameDev.GameConnectEvent;
import game.Protocol.Protocol;
import game.vtool.bostream;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class cltBufferRun implements Runnable
{
    private GameClt             handler = null;
    private GameSvr             data = null;
    /**
     * Volatile, so the false written by close is seen by the polling thread.
     */
    private volatile boolean 		running = false;
    private Thread                 curThread = null;

    private List<GameConnectEvent>  mxieyilist = new LinkedList<GameConnectEvent>();
    private ReentrantLock       	mlockXieyiList = new ReentrantLock();
    private List<GameConnectEvent> 	xieyilist = new LinkedList<GameConnectEvent>();
    private ReentrantLock       	lockXieyiList = new ReentrantLock();

    public cltBufferRun(GameClt hd){
        handler = hd;
    }

    public void setSvrHandler(GameSvr _data){
        data = _data;
    }

    /**
     * Head of the outbound queue, or null when it is empty; get and remove happen under one lock.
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

    void putmXieyiBack(GameConnectEvent evt){
        mlockXieyiList.lock();
        mxieyilist.add(mxieyilist.size(), evt);
        mlockXieyiList.unlock();
    }

    void clearmXieyiList(){
        mlockXieyiList.lock();
        mxieyilist.clear();
        mlockXieyiList.unlock();
    }

    /**
     * Head of the inbound queue, or null when it is empty.
     */
    GameConnectEvent getFirstXieyi(){
        lockXieyiList.lock();
        GameConnectEvent x;
        try{
            x = xieyilist.get(0);
            xieyilist.remove(0);
        }catch(IndexOutOfBoundsException e){
            x = null;
        }
        lockXieyiList.unlock();
        return x;
    }

    void putXieyiBack(GameConnectEvent ev){
        lockXieyiList.lock();
        xieyilist.add(xieyilist.size(), ev);
        lockXieyiList.unlock();
    }

    void clearXieyiList(){
        lockXieyiList.lock();
        xieyilist.clear();
        lockXieyiList.unlock();
    }

    @Override
    public void run() {
        // The inbound queue is emptied each time the thread starts, so events from a previous run
        // are dropped.
        clearXieyiList();
        // Polls the server with no pause between attempts.
        while(running){
            if(data != null){
                GameConnectEvent Evt = data.getFirstXieyi();
                if(Evt!=null){
                    // The event is queued before its task is posted, so each posted task has one
                    // queued event behind it.
                    putXieyiBack(Evt);
                    DoProcessXieyi r= new DoProcessXieyi();
                    handler.post(r);
                }
            }
        }
    }

    /**
     * The posted message carries no event; the handler receives a fresh empty Message.
     */
    public class DoProcessXieyi implements Runnable{
        @Override
        public void run() {
            Message msg = new Message();
            handler.handleMessage(msg);
        }
    }

    /**
     * Clears only the outbound queue; the inbound queue is cleared by run. Returns -12 if already
     * running, or 1 after starting the thread.
     */
    public int connect(){
        clearmXieyiList();
        int i=0;
        if(running){
            i = -12;
        }else{
            running = true;
            curThread = new Thread(this,"Client_NoitfyThread");
            curThread.setDaemon(true);
            curThread.start();
            i = 1;
        }
        return i;
    }

    /**
     * Stops the loop and waits in 100 ms steps for the thread to exit. Exceptions from stop are
     * swallowed.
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

    /**
     * The caller's seat is stored unchanged as nSvrSeat, unlike the server-side robot path, which
     * subtracts one. A negative maxlength becomes 250. Always returns 1.
     */
    public int writeXy(Protocol xy, int nseat) {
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
        Evt.nSvrSeat = nseat;

        putmXieyiBack(Evt);
        return 1;
    }

    public boolean isConnected(){
        return ((running) && (curThread!=null && curThread.isAlive()));
    }
}
