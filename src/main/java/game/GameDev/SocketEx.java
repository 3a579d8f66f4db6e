/*
 * Wraps a TCP socket with a daemon polling thread that reports to a SocketExHandler. It either
 * connects to a host and port inside run or adopts a socket it is given. Every 50 ms, run checks
 * the stream under the socket's monitor: if bytes are waiting it hands the stream to OnReceive,
 * which does the actual reading; if not, it calls SendNullPakageSrv. It calls OnClose at end of
 * stream and OnIoErrorHandler on failures. writeBytes and several accessors are synchronized on
 * this object, a lock separate from the socket monitor used by the loop.
 */
package game.GameDev;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public class SocketEx implements Runnable
{
	private static final int BUFLEN = 4097;
	private Thread 	NotifyThread = null;
	private boolean IsRunning = false;
	private Socket thisSocket = null;
	private byte[] 	buf = new byte[BUFLEN];
	private BufferedInputStream biStream = null;
	
	private SocketExHandler seh = null;
	public static final boolean isdebug = true;
	
	private PrintStream outPutSocket = null;
	private String m_host;
	private int m_port;
	
	/**
	 * Only stores the address; the socket is created by run, after connectRun starts the thread.
	 */
	public SocketEx(SocketExHandler seh, String host, int port) throws IOException{
			this.seh = seh;
			this.m_port = port;
			this.m_host = host;
	}
	
	/**
	 * With a socket given here, run skips connecting and never calls OnConnect.
	 */
	public SocketEx(SocketExHandler seh, Socket ClientSocket){
		this.seh = seh;
		this.thisSocket = ClientSocket;
	}
	
	private synchronized void close()
	{
        try
        {
        	if(thisSocket != null){
        	    thisSocket.close();
        	}
        }
        catch(Exception e){
        	e.printStackTrace();
        }
	}
	
	/**
	 * These accessors need thisSocket; with the host/port constructor it exists only after run has
	 * connected.
	 */
	public InetAddress getInetAddress() {
        return thisSocket.getInetAddress();
    }
	
	public synchronized InputStream getInputStream() throws IOException {
        return thisSocket.getInputStream();
    }
	
	public InetAddress getLocalAddress() {
        return thisSocket.getLocalAddress();
    }
	
	public int getLocalPort() {
        return thisSocket.getLocalPort();
    }
	
	public synchronized OutputStream getOutputStream() throws IOException {
        return thisSocket.getOutputStream();
    }
	
	public int getPort() {
        return thisSocket.getPort();
    }
	
	public int getSoLinger() throws SocketException {
        return thisSocket.getSoLinger();
    }
	
	public synchronized int getSoTimeout() throws SocketException {
        return thisSocket.getSoTimeout();
    }

	public boolean getTcpNoDelay() throws SocketException {
        return thisSocket.getTcpNoDelay();
    }
	
	public void setSoLinger(boolean on, int val) throws SocketException {
        thisSocket.setSoLinger(on, val);
    }
	
	public synchronized void setSoTimeout(int timeout) throws SocketException {
        thisSocket.setSoTimeout(timeout);
    }
	
	public void setTcpNoDelay(boolean on) throws SocketException {
        thisSocket.setTcpNoDelay(on);
    }
	
	public String toString(){
        return thisSocket.toString();
    }
	
	public boolean getconnected(){
        return thisSocket == null ? false : thisSocket.isConnected();
    }
	
	public synchronized void writeBytes(byte[] sndbyte, int offset, int nlenth)
	{
		if(thisSocket != null && thisSocket.isConnected())
    	{
        	try
        	{
        		OutputStream out = this.getOutputStream(); 
        		// The PrintStream is created once and reused; write failures show up only through
        		// checkError, which triggers OnIoErrorHandler.
        		if(outPutSocket == null){
                	outPutSocket = new PrintStream(out, true);
        		}
            	outPutSocket.write(sndbyte,offset,nlenth);
            	outPutSocket.flush();
            	if(outPutSocket.checkError()){
            		ShowMsg("writeBytes() IOException.");
            		this.OnIoError();
            	}
        	}
        	catch(IOException e)
        	{
        		ShowMsg("writeBytes() IOException.");
        	}
    	}
	}
	
	public Socket GetSocket(){
		return this.thisSocket;
	}
	
	/**
	 * Closes the socket and clears the flag; the loop ends at its next check, or earlier through
	 * the exception path if the closed socket makes reachedEnd throw.
	 */
	public void CloseThread(){
		close();
        if(IsRunning){
            IsRunning = false;
        }
        if(NotifyThread != null){
        	NotifyThread = null;
        }
	}
	
	private void ShowMsg(String Msg){
		System.out.println(Msg);
	}
	
	/**
	 * Starts the thread only if none is held, so repeated calls start only one thread.
	 */
	private void InitNotify()
	{
		if(NotifyThread == null){
			IsRunning = true;
            NotifyThread = new Thread(this, "SocketEx_NoitfyThread");
            NotifyThread.setDaemon(true);
            NotifyThread.start();
		}
	}
	
	public void connectRun()
	{
		InitNotify();
	}

	public void run()
    {
        try
        {
        	if(thisSocket == null){
        		// A constructor that fails to connect throws, so the catch below reports
        		// OnIoErrorHandler and ends the thread before the loop starts.
        		thisSocket = new Socket(m_host, m_port);
        		if(thisSocket.isConnected()){
        			DoConnect();
        		}
        	}
        	biStream = new BufferedInputStream(this.getInputStream());
        	// Blocking reads with no timeout; reachedEnd sets its own 1 ms timeout and restores 0.
        	this.thisSocket.setSoTimeout(0);
        }
        catch(Exception e){
        	e.printStackTrace();
        	this.OnIoError();
        	return;
        }
        while(IsRunning)
        {
        	try{
        	    synchronized (thisSocket) 
                {
        	    	// The check and the receive share the socket's monitor, so other code
        	    	// synchronizing on the same socket is held off for the whole poll.
        	    	if(thisSocket.isConnected() && !GameSocketRun.reachedEnd(thisSocket, biStream)){
        	    		int nlenth = biStream.available();
		            	if(nlenth > 0){
		            		DoReceive(biStream);
		            	}else{
		            		// Called on every idle poll, about every 50 ms, with the current time;
		            		// the handler decides what to send.
		            		SendNullPakge();
		            	}
        	    	}else{
        	    		// This does not end the loop, so OnClose can be called again on each later
        	    		// poll until IsRunning is cleared.
        	    		DoClose();
        	    	}
                }
        	}
        	catch(Exception e){
        		e.printStackTrace();
        		this.OnIoError();
        		// Any exception reports OnIoErrorHandler and ends the thread.
        		break;
        	}
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
	
	private boolean DoReceive(BufferedInputStream biStream)
	{
		boolean b = false;
		try{
			if(seh != null){
				// OnReceive reads from the stream itself; an exception from it becomes
				// OnIoErrorHandler, and the loop goes on.
				seh.OnReceive(biStream);
			}
			b = true;
		}
		catch(Exception excpt){
			excpt.printStackTrace();
			this.OnIoError();
		}
		return b;
	} 
	
	private void DoConnect(){
		if(seh != null){
			seh.OnConnect(null);
		}
	}
	
	private void DoClose(){
		if(seh != null){
			seh.OnClose(this);
		}
	}
	
	private void OnIoError(){
		if(seh != null){
			seh.OnIoErrorHandler(this);
		}
	}
	
	public void SendNullPakge(){
		long now = System.currentTimeMillis();
		if(seh != null){
			seh.SendNullPakageSrv(now);
		}
	}
	
	public void setBuf(byte[] buf) {
		this.buf = buf;
	}

	public byte[] getBuf() {
		return buf;
	}
}
