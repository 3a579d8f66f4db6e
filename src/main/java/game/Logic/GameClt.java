/*
 * Drives the client side of a link on an Android Handler. connectRun creates a cltBufferRun, and
 * Send and isConnected reach that runner under one lock. handleMessage takes queued
 * GameConnectEvent items one at a time and hands each to the IProtocalImpl with its target set to
 * this handler, then clears the target. Delivery pauses while blockref is nonzero. UnBlockRecv
 * bringing the count back to zero posts a runnable that resumes the draining on the handler's
 * thread. close shuts down both the buffer runner and the linked GameSvr.
 */
package game.Logic;

import android.os.Handler;
import android.os.Message;

import game.GameDev.GameConnectEvent;
import game.GameDev.IProtocalImpl;
import game.Protocol.Protocol;

import java.util.concurrent.locks.ReentrantLock;

public class GameClt extends Handler
{
    private int blockref = 0;
    ///连接数据
    private cltBufferRun gameCltRun = null;

    private ReentrantLock lock = new ReentrantLock();
    private IProtocalImpl impl = null;
    private int insidemsg = 0;
    private GameSvr gameSer = null;

    public GameClt(IProtocalImpl _Impl)
    {
        impl = _Impl;
    }

    public GameConnectEvent getFirstXieyi()
    {
        return gameCltRun != null ? gameCltRun.getmFirstXieyi() : null;
    }

    public void setSvrHandler(GameSvr _data)
    {
        gameSer = _data;
        if(gameCltRun != null)
        {
            gameCltRun.setSvrHandler(_data);
        }
    }

    public void handleMessage(Message msg)
    {
        {
            // The loop runs until the queue is empty or a callback raises blockref. The lock is
            // held only while taking the next event, so ProcessXY runs unlocked and can call Send
            // or BlockRecv.
            while(blockref == 0)
            {
                lock.lock();
                GameConnectEvent firstXieyi = null;
                if(gameCltRun != null)
                {
                    firstXieyi = gameCltRun.getFirstXieyi();

                }
                lock.unlock();
                if(firstXieyi == null) break;
               if (impl != null)
               {
                   insidemsg++;
                   firstXieyi.target = this;
                   impl.ProcessXY(firstXieyi);
                   firstXieyi.target = null;
                   insidemsg--;
               }
            }
        }
    }

    public int BlockRecv()
    {
        ++blockref;
        // The count reaches zero here only if it was -1 before the increment; only then is a drain
        // posted.
        if(blockref == 0)
        {
            DoProcessXieyi r = new DoProcessXieyi();
            post(r);
        }
        return blockref;
    }

    public int UnBlockRecv(boolean bDirect)
    {
        // bDirect clears every block at once; otherwise one block is released. For example, two
        // BlockRecv calls give 2, one UnBlockRecv gives 1, and the next gives 0 and posts a drain.
        if(bDirect)
        {
            blockref = 0;
        }
        else
        {
            --blockref;
        }
        if(blockref == 0)
        {
            DoProcessXieyi r = new DoProcessXieyi();
            post(r);

        }
        return blockref;
    }

    public int UnBlockRecv()
    {
        return UnBlockRecv(false);
    }

    public void close()
    {
        lock.lock();
        if(gameCltRun != null)
        {
            cltBufferRun tp = gameCltRun;
            // The field is set to null before tp.close(), so Send and isConnected, which check it,
            // see no link during shutdown.
            gameCltRun = null;
            tp.close();

        }

        if(gameSer != null)
        {
            gameSer.close();
        }

        lock.unlock();

    }

    public int Send(Protocol xy)
    {
        int n = 1;
        // The field is checked once without the lock to avoid locking when there is no runner, and
        // again under the lock because close can set it to null in between. With no runner, the
        // result stays 1.
        if(gameCltRun != null)
        {
            lock.lock();
            if(gameCltRun != null)
            {
                n = gameCltRun.writeXy(xy, 0);
            }
            lock.unlock();
        }
       
        return n;
    }
    public int Send(Protocol xy,int nseat)
    {
        int n = 1;
        if(gameCltRun != null)
        {
            lock.lock();
            if(gameCltRun != null)
            {
                n = gameCltRun.writeXy(xy, nseat);
            }
            lock.unlock();
        }

        return n;
    }

    public boolean isConnected()
    {
        boolean n = false;
        if(gameCltRun != null)
        {
            lock.lock();
            if(gameCltRun != null)
            {
                n = gameCltRun.isConnected();
            }
            lock.unlock();
        }
        return n;
    }

    public int connectRun()
    {
        int n = -1;
        lock.lock();
        gameCltRun = new cltBufferRun(this);
        n = gameCltRun.connect();
        lock.unlock();
        return n;
    }

    private class DoProcessXieyi implements Runnable
    {
        public void run()
        {
            // Passes an empty Message. handleMessage ignores its argument and just drains the
            // queue.
            Message msg = new Message();
            handleMessage(msg);
        }
    }
}
