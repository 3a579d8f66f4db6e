package game.Protocol;

import game.vtool.bistream;
import game.vtool.bostream;

/**
* [MSG]SocketError
*/

public class SocketError extends Protocol
{
	public static final int XY_ID = 30004 ;
	/**
	 * There are two four-byte ints, eight bytes in all. OnWrite and OnRead must keep error before
	 * param.
	 */
	public static final int MAX_LENGTH = 4 + 4 ;
	
	public int error ;		// SocketError 错误码
	public int param ;		// 参数
	
	public SocketError( )
	{
		super( XY_ID , MAX_LENGTH ) ;
		Reset( ) ;
	}
  
	/** [复位] Reset */
	public void Reset( )
	{
		error = 0 ;// SocketError 错误码
		param = 0 ;// 参数
	}

	/** [打包协议] Write */
	public void OnWrite( bostream bs )
	{
		bs.writeInt( error ).writeInt( param ) ;
	}
	
	/** [解释协议] Read */
	public void OnRead( bistream bs )
	{
		error = bs.readInt( ) ;
		param = bs.readInt( ) ;
	}
}
