/*
 * Runs one game TCP connection on its own daemon thread. connect starts run, which connects,
 * splits incoming bytes into length-prefixed frames and optionally decrypts them with ARACrypt.
 * Each frame becomes a GameConnectEvent in a locked FIFO list, and a DoProcessXieyi runnable is
 * posted to the GameSocket handler for each one. writeBytes frames and encrypts outgoing data from
 * other threads. The socket fields and the cipher state are shared with the reader thread under
 * two separate locks, and close must run before connect can start another thread.
 */
package game.GameDev;

import android.os.Message;

import game.Protocol.AG40.RspEncrypt;
import game.Protocol.SocketClose;
import game.Protocol.SocketConnect;
import game.Protocol.SocketError;
import game.Protocol.SocketKeyed;
import game.Protocol.SocketTimer;
import game.vtool.ARACrypt;
import game.vtool.BaseTypeUtil;
import game.vtool.bistream;
import game.vtool.bostream;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import zy.gameUtil.txtLogUtil;

public class GameSocketRun implements Runnable
{
	private Thread curThread = null;
	private boolean running = false;

	private Socket curSock = null;
	private PrintStream outStream = null;
	/**
	 * Guards curSock and outStream, which the reader thread sets and clears while writeBytes and
	 * isConnected read them.
	 */
	private ReentrantLock lockCurSock = new ReentrantLock();
	
	/**
	 * -1 (the value connect resets it to) leaves frames untransformed; the reader switches it to 1
	 * on the first key packet, and from then on frames are transformed with cptkey.
	 */
	private int SOCKET_CRYPT_STEP = -1;
	private long[] cptkey = new long[3];
	private ARACrypt cpt = new ARACrypt();
	/**
	 * Guards SOCKET_CRYPT_STEP, cptkey and the single ARACrypt instance, which the reader thread
	 * and writers both re-key and use.
	 */
	private ReentrantLock lockCurSockCrypt = new ReentrantLock();
	
	/**
	 * FIFO of events waiting for the handler; the reader thread appends and getFirstXieyi removes
	 * from the front.
	 */
	private List<GameConnectEvent> xieyilist = new LinkedList<GameConnectEvent>();
	private ReentrantLock lockXieyiList = new ReentrantLock();
	
	
	/**
	 * Returns and removes the oldest event, or null when the list is empty, because get(0) then
	 * throws IndexOutOfBoundsException, which is caught.
	 */
	GameConnectEvent getFirstXieyi()
	{
		GameConnectEvent x = null;
		lockXieyiList.lock();   
		try
		{
			x = xieyilist.get(0);
			xieyilist.remove(0);
		}
		catch(IndexOutOfBoundsException e)
		{
			x = null;
		}
		lockXieyiList.unlock();
		return x;
	}
	
	void putXieyiBack(GameConnectEvent ev)
	{
		lockXieyiList.lock();   
		
		xieyilist.add(xieyilist.size(), ev);
		
		lockXieyiList.unlock();
	}
	
	void clearXieyiList()
	{
		lockXieyiList.lock();   
		
		xieyilist.clear();
		
		lockXieyiList.unlock();
	}
  
	private GameSocket handler = null;
	public GameSocketRun(GameSocket hd)
	{
		handler = hd;
	}
	
	private String ipTemp = "";
	private int portTemp = 0;
	private final int TIMEOUT = 10000;
	public void run()
	{
		//检查连接
    	clearXieyiList();
    	
    	Socket sock = null;
        try {
        	sock = new Socket();
        	SocketAddress remoteAddr = new InetSocketAddress(ipTemp, portTemp);
        	// A failed or timed-out connect is swallowed; the socket then reports not connected,
        	// so error 10060 is posted and the read loop is skipped.
        	sock.connect(remoteAddr, TIMEOUT);
        } catch (IOException e) {
        }
		DoProcessXieyi r = new DoProcessXieyi();
    	//回调.
        bostream bos = new bostream();
    	bos.attach3(8);
    	{
    		int err = 10060;
    		SocketConnect connect = new SocketConnect();
    		
    		if(sock.isConnected())
    		{
    			err = 0;
    			//连接成功
    			lockCurSock.lock();
    			curSock = sock;
    		    outStream = null;
    			try 
    			{
    				// Autoflush stream; PrintStream does not throw on write failure, so writeBytes
    				// has to check checkError.
    				outStream = new PrintStream(curSock.getOutputStream(), true);
    			} 
    			catch (IOException e3) 
    			{
    				e3.printStackTrace();
    			}
    			lockCurSock.unlock();
    		}
    		
    		connect.error = err;
    		connect.OnWrite(bos);
    	}
    	
    	GameConnectEvent Evt = new GameConnectEvent();
		// The connect result is queued before any other event of this connection: SocketConnect
		// with error 0 on success or 10060 on failure.
		Evt.xyid = 30000;
		Evt.xydata = bos.getbuffer();
    	putXieyiBack(Evt);
    	handler.post(r);
    	
    	
    	if(sock.isConnected())
    	{
    		int initbufsize = 8192;
    		byte[] recv_buf = new byte[initbufsize];
    		int recvbuf_use=0;
    		
    		long lastMillis = System.currentTimeMillis();
    		int timeSpan = 0;
    		
    		BufferedInputStream inStream = null;
    		try 
    		{
    			inStream = new BufferedInputStream(sock.getInputStream(), initbufsize);
    		} 
    		catch (IOException e2) 
    		{
				e2.printStackTrace();
			}
    		
	    	while(running)
	    	{
	    		long currMillis = System.currentTimeMillis();
	    		// timeSpan stays 0 until a key packet arrives, so timer events (30002) start only
	    		// after keying and then fire about every 5000 ms, checked on each 50 ms poll.
	    		if(timeSpan > 0 && currMillis - lastMillis > timeSpan)
	    		{
			    	//回调.
		    		lastMillis = currMillis;
		    		
				    bostream bos1 = new bostream();
			    	bos1.attach3(12);
			    	{
			    		SocketTimer timer = new SocketTimer();
			    		timer.OnWrite(bos1);
			    	}
			    	
			    	GameConnectEvent Evt11 = new GameConnectEvent();
			    	Evt11.xyid = 30002;
			    	Evt11.xydata = bos1.getbuffer();
			    	putXieyiBack(Evt11);
			    	handler.post(r);
	    		}
		    	boolean needprase = false;
		    	try
		    	{
		    		// reachedEnd probes with a 1 ms timeout; an end of stream takes the else
		    		// branch, which posts 30003 and ends the loop.
		    		if(sock.isConnected() && !reachedEnd(sock, inStream))
		    		{
			    		int bytesAvailable = inStream.available();
						if(bytesAvailable > 0)
						{
							int nlen = -1;
							int nlenth = recv_buf.length;
							
							int nBufferLenth = bytesAvailable+recvbuf_use;
							// Grows the buffer to exactly what is needed and keeps the unparsed
							// bytes: 8000 bytes held in 8192 plus 500 arriving gives a new
							// 8500-byte array.
							if(nBufferLenth > nlenth)
							{
								byte[] tempBuff = new byte[nBufferLenth];
								for(int i = 0; i < recvbuf_use; i++)
								{
									tempBuff[i] = recv_buf[i];
								}
								recv_buf = tempBuff;
							}
	                		synchronized(curSock)
	                		{
	                			lockCurSock.lock();   
	                			// Appends after the unparsed bytes; a read shorter than
	                			// available() is treated as a receive error and ends the loop with
	                			// event 30003.
	                			nlen = inStream.read(recv_buf, recvbuf_use, bytesAvailable);
	                			lockCurSock.unlock();
	                		}
	                		if(nlen != bytesAvailable)
	                		{
	                			//接受错误
	            				bostream bos1 = new bostream();
	                			{
	                		    	bos1.attach3(8);
	                		    	
	                		    	SocketClose close = new SocketClose();
	                		    	close.error = 0;
	                			}
	                			GameConnectEvent Evt1 = new GameConnectEvent();
	                			Evt1.xyid = 30003;
	                			Evt1.xydata = bos1.getbuffer();
	                			putXieyiBack(Evt1);
	                			handler.post(r);
	                			break;
	                		}
	                		else
	                		{
		                		recvbuf_use += bytesAvailable;
		                		needprase = true;
	                		}
						}
		    		}
	            	else
	            	{
	            		//断开连接
	            		bostream bos1 = new bostream();
            			{
                	    	bos1.attach3(8);
                	    	
                	    	SocketClose close = new SocketClose();
                	    	close.error = 0;
                		}
                		
            			GameConnectEvent Evt1 = new GameConnectEvent();
            			Evt1.xyid = 30003;
            			Evt1.xydata = bos1.getbuffer();
            			putXieyiBack(Evt1);
            			handler.post(r);
            			break;
	            	}
		    	}
		    	catch (IOException e) 
	        	{
					// Any IOException posts event 30004 and ends the loop; the socket is then
					// closed below.
					e.printStackTrace();
	        		//接受错误
        			bostream bos1 = new bostream();
        			{
        				bos1.attach3(8);
            	    	
            	    	SocketError close = new SocketError();
            	    	close.error = 0;
        			}
		    		
		    		GameConnectEvent Evt1 = new GameConnectEvent();
		    		Evt1.xyid = 30004;
	    			Evt1.xydata = bos1.getbuffer();
	    			putXieyiBack(Evt1);
	    			handler.post(r);
	            	break;
	        	}
		    	
		    	if(needprase)
		    	{
	    			// Frames are a length byte followed by the data, or 0xff, a ushort length and
	    			// the data. Each pass removes one complete frame, and the loop waits while
	    			// fewer than three bytes are buffered or the frame is incomplete.
	    			while(recvbuf_use >= 3)
	    			{
	    				bistream bis = new bistream();
	    				bis.attach1(recv_buf, recvbuf_use);
	    				int len1 = bis.readByte();
	    				int len2 = len1;
	    				
	    				byte[] xydata = null;
	    				if(len1 == 0xff)
	    				{
	    					len2 = bis.readUshort();
	    					
	    					// Example: a ushort length of 300 needs 303 buffered bytes; with 310
	    					// buffered, the last 7 bytes move to the front and recvbuf_use becomes
	    					// 7.
	    					if(recvbuf_use >= 3+len2)
	    					{
	    						xydata = new byte[len2];
	    						bis.readtoByteArray2(xydata);
	    						//下一个断特殊处理
	    						int nStep = 3+len2;
	    						for(int i = nStep;i < recvbuf_use; i++)
	    						{
	    							recv_buf[i - nStep] = recv_buf[i];
	    						}
	    						
	    						recvbuf_use -= (3+len2);
	    					}
	    					else
	    					{
	    						break;
	    					}
	    				}
	    				else
	    				{
		    				// Example: length byte 5 with 9 bytes buffered takes bytes 1 to 5,
		    				// moves the last 3 to the front and leaves recvbuf_use at 3.
		    				if(recvbuf_use >= len1+1)
		    				{
		    					xydata = new byte[len1];
		    					bis.readtoByteArray2(xydata);

		    					for(int i = (1+len1);i < recvbuf_use; i++)
	    						{
	    							recv_buf[i - (1+len1)] = recv_buf[i];
	    						}
		    					
		    					recvbuf_use -= (len1+1);
		    				}
		    				else
		    				{
		    					break;
		    				}
	    				}
	    							    				
	    				// The frame is decrypted in place under the crypt lock, since writeBytes
	    				// re-keys the same cipher from other threads.
	    				lockCurSockCrypt.lock();
	    				if(SOCKET_CRYPT_STEP == 1)
	    				{
	    					cpt.SetKey(cptkey[0], cptkey[1], cptkey[2]);
	    					cpt.TransformByteArray(xydata, 0, xydata.length);
	    				}
	    				else if(SOCKET_CRYPT_STEP == 0)
	    				{	
	    					cpt.SetKey(0, 0, 0);
	    					cpt.TransformByteArray(xydata, 0, xydata.length);
	    				}
	    				lockCurSockCrypt.unlock();
	    				
	    				boolean bKeyed = false;
	    				
	    				bis.attach(xydata);
    					// The first two bytes of the decrypted frame are the protocol id.
    					int txyid = bis.readUshort();
						
    					boolean autoregkey = true;
	    				// Id 3 carries the session key: it is consumed here, and only event 30001
	    				// is posted instead of the frame.
	    				if(autoregkey && txyid == 3)
	    				{
	    					//重置key
	    					RspEncrypt rspkey = new RspEncrypt();
	    					rspkey.Reset();
	    					rspkey.OnRead(bis);
	    					
	    					int jpos = -1;
	    					lockCurSockCrypt.lock();
	    					// Each group of four key bytes is stored in reverse order before
	    					// GetUInt: key bytes k0 k1 k2 k3 become date[0] = {k3, k2, k1, k0},
	    					// giving cptkey[0].
	    					byte date[][] = new byte[3][4];
	    					for(int i = 0; i < 3; i++)
		    				{
	    						for(int j = 3; j >= 0; j--)
			    				{
	    							jpos++;
	    							date[i][j] = rspkey.m_Key[jpos];
			    				}
	    						
	    						cptkey[i] = BaseTypeUtil.GetUInt(date[i]);
		    				}
	    					
	    					// Encryption is switched on only from the untransformed state; a later
	    					// key packet just replaces cptkey.
	    					if(SOCKET_CRYPT_STEP == -1)
	    					{
	    						SOCKET_CRYPT_STEP = 1;
	    					}
	    					
	    					lockCurSockCrypt.unlock();
	    					
	    					timeSpan = 5000;
	    					bKeyed = true;
	    					
	    					//回调.
		    				bostream bos1 = new bostream();
		    				{
		    		    		bos1.attach3(4);
		    		    		
		    		    		SocketKeyed keyed = new SocketKeyed();
		    		    		keyed.param = 0;
		    				}    				
		    				
		    				GameConnectEvent Evt1 = new GameConnectEvent();
		    				Evt1.xyid = 30001;
			    			Evt1.xydata = bos1.getbuffer();
			    			putXieyiBack(Evt1);
			    			handler.post(r);
	    				}
	    				
	    				// Any other id is posted under that id, with its two id bytes stripped: a
	    				// 10-byte frame yields 8 bytes of data.
	    				if(!bKeyed)
	    				{
	    					int nlenth = xydata.length;
	    					byte[] xydata2 = new byte[nlenth - 2];
	    					for(int i = 2;i < nlenth; i++)
		    				{
		    					xydata2[i - 2] = xydata[i];
		    				}
		    				
		    				//回调.
		    				GameConnectEvent Evt1 = new GameConnectEvent();
		    				Evt1.xyid = txyid;
		    				Evt1.xydata = xydata2;
			    			
			    			putXieyiBack(Evt1);
			    			handler.post(r);
	    				}
	    			}
		    	}
		    	
	    		try
		    	{
	    			// Polling interval; it also bounds how long close waits for this loop to see
	    			// running == false.
	    			Thread.sleep(50);
		    	}
		    	catch(InterruptedException e11)
		    	{
		    		e11.printStackTrace();
		    	}
	    	}
    		
    		recv_buf = null;
    	}
    	
    	//关闭连接
    	lockCurSock.lock();
    	curSock = null;
		outStream = null;
    	lockCurSock.unlock();
    	
    	try
    	{
    		sock.close();
    	}
    	catch(IOException e5)
    	{
    		e5.printStackTrace();
    	}
	}
	
	/**
	 * Tells an open-but-idle stream from a closed one without blocking. With a 1 ms timeout, a
	 * read returning -1 means end of stream, a timeout means no data yet, and a read byte is
	 * pushed back by reset. The finally block restores blocking reads (timeout 0).
	 */
	static boolean reachedEnd(Socket sock, BufferedInputStream in) throws IOException
	{
		sock.setSoTimeout(1);
		try
		{
			in.mark(1);
			if(in.read() < 0)
			{
				return true;
			}
			in.reset();
		}
		catch(SocketTimeoutException e)
		{
		}
		finally
		{
			sock.setSoTimeout(0);
		}
		return false;
	}
	
	/**
	 * Returns 1 when the thread is started, -10 while a previous thread object is still held (even
	 * if it has ended, until close clears it), and -12 if running is still set.
	 */
	public int connect(String ip, int port)
	{
		int ret = 0;
		if(curThread != null)
		{
			ret = -10;
		}
		else
		{
			if(running == false)
			{
				ipTemp = ip;
				portTemp = port;
				
				lockCurSockCrypt.lock();
				SOCKET_CRYPT_STEP = -1;
				lockCurSockCrypt.unlock();
				
				//打开线程
				running = true;
				curThread = new Thread(this, "SocketEx_NoitfyThread");
				curThread.setDaemon(true);
				curThread.start();
				
				ret = 1;
			}
			else
			{
				ret = -12;//未关闭多线程
			}
		}
		return ret;
	}
	
	/**
	 * Clears running, waits for the loop to exit (within about one 50 ms poll unless it is
	 * blocked), then stops the thread and drops it so connect can start again.
	 */
	public void close()
	{
		//关闭线程
		running = false;
		if(curThread != null)
		{
	    	while( curThread.isAlive() )
	       	{
	       		try 
	       		{
					Thread.sleep(1);
				} 
	       		catch (InterruptedException e) 
	       		{
					e.printStackTrace();
				}
	       	}
			
			try
	    	{
	    		curThread.stop();
	    		curThread = null;
	    	}
	        catch (Exception e) 
	        {
	        }
		}
	}
	
	/**
	 * Frames the data as the reader expects and encrypts it with the current key, then writes it.
	 * Returns 1 only when the write and flush leave the stream without errors, and -1 otherwise,
	 * including when there is no connection.
	 */
	public int writeBytes(byte[] sndbyte, int offset, int nlenth)
	{
		int ret = -1;
		boolean b = isConnected();
		if(!b)
		{
			txtLogUtil.writeTxt2("notconnet\n");
		}
		if(b)
		{
			//检查超长断
			bostream bos = new bostream();
			bos.attach3(nlenth + 3);
			byte[] sendb = null;
			int posend = 0;
			// Long form: 0xff, a ushort length and the data. For 300 bytes, bylen is 303 - 3 = 300
			// and is written back at offset 1 once it is known. Encryption covers the data only,
			// from offset 3.
			if(nlenth > 255)
			{
				int bylen = 0;
				bos.writeByte(255).writeUshort(bylen).writefromByteArray(sndbyte,offset,nlenth);
				bylen = bos.getlength() - 3;
				bos.seek(1,  0);
				bos.writeUshort(bylen);

				lockCurSockCrypt.lock();
				if(SOCKET_CRYPT_STEP == 1)
				{
					cpt.SetKey(cptkey[0], cptkey[1], cptkey[2]);
					cpt.TransformByteArray(bos.getbuffer(), 3, bylen);
				}
				else if(SOCKET_CRYPT_STEP == 0)
				{
					cpt.SetKey(0, 0, 0);
					cpt.TransformByteArray(bos.getbuffer(), 3, bylen);
				}
				lockCurSockCrypt.unlock();
				
				sendb = bos.getbuffer();
				posend = bylen+3;
			}
			else
			{
				// Short form: one length byte, then the data. 10 bytes give bylen 10 and 11 bytes
				// sent; encryption starts at offset 1.
				int bylen = 0;
				bos.writeByte(bylen).writefromByteArray(sndbyte,offset,nlenth);
				bylen = bos.getlength() - 1;
				bos.seek(0,  0);
				bos.writeByte(bylen);

				lockCurSockCrypt.lock();
				if(SOCKET_CRYPT_STEP == 1)
				{
					cpt.SetKey(cptkey[0], cptkey[1], cptkey[2]);
					cpt.TransformByteArray(bos.getbuffer(), 1, bylen);
					sendb = bos.getbuffer();
				}
				else if(SOCKET_CRYPT_STEP == 0)
				{
					cpt.SetKey(0, 0, 0);
					cpt.TransformByteArray(bos.getbuffer(), 1, bylen);
					sendb = bos.getbuffer();
				}
				
				lockCurSockCrypt.unlock();
				
				sendb = bos.getbuffer();	
				posend = bylen+1;
			}
			
			// Takes the socket and stream under the lock, so a concurrent disconnect that nulls
			// them cannot be hit mid-write.
			lockCurSock.lock();
			Socket sockNow = curSock;
			PrintStream outNow = outStream;
			lockCurSock.unlock();
			if(sockNow != null && outNow != null)
			{
				synchronized(sockNow)
				{
					lockCurSock.lock();   
					
					outNow.write(sendb,0,posend);
					outNow.flush();
					if(!outNow.checkError())
					{
						ret = 1;
					}
			
					lockCurSock.unlock();
				}
			}
		}
		return ret;
	}
	
	public boolean isConnected()
	{
		boolean sockc = false;
		lockCurSock.lock();
		if( curSock != null && curSock.isConnected())
		{
			sockc = true;
		}
		else
		{
			sockc = false;
		}
		lockCurSock.unlock();
		// True only when the loop flag is set, the reader thread is alive and a connected socket
		// is held.
		return running && (curThread != null && curThread.isAlive()) && sockc;
	}
	
	/**
	 * Posted once per queued event; it hands an empty Message to the handler on the handler's
	 * thread.
	 */
	public class DoProcessXieyi implements Runnable
	{
		public void run()
		{
			Message msg = new Message();
			handler.handleMessage(msg);
		}
	}
}
