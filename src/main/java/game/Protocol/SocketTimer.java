package game.Protocol;

import game.vtool.bistream;
import game.vtool.bostream;

/**
* [MSG]SocketTimer
*/

public class SocketTimer extends Protocol
{
	public static final int XY_ID = 30002 ;
	/**
	 * There are three four-byte ints, twelve bytes in all, kept in the order wparam, lparam, param
	 * when writing and reading.
	 */
	public static final int MAX_LENGTH = 4 + 4 + 4 ;
	
	/** @param 定时器 */
	public int wparam ;		
	/** @param 回调ID */
	public int lparam ;		
	/** @param 参数 */
	public int param ;
	
	public SocketTimer( )
	{
		super( XY_ID , MAX_LENGTH ) ;
		Reset( ) ;
	}
  
	/** [复位] Reset */
	public void Reset( )
	{
		wparam = 0 ;// 定时器
		lparam = 0 ;// 回调ID
		param = 0 ;	// 参数
	}

	/** [打包协议] Write */
	public void OnWrite( bostream bs )
	{
		bs.writeInt( wparam ).writeInt( lparam ).writeInt( param ) ;
	}
	
	/** [解释协议] Read */
	public void OnRead( bistream bs )
	{
		wparam = bs.readInt( ) ;
		lparam = bs.readInt( ) ;
		param = bs.readInt( ) ;
	}
}
