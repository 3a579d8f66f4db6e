package game.Protocol;

import game.vtool.bistream;
import game.vtool.bostream;

/**
* [MSG]SocketClose
*/

public class SocketClose extends Protocol
{
	public static final int XY_ID = 30003 ;
	/**
	 * There are two four-byte ints, eight bytes in all. OnWrite and OnRead must keep error before
	 * param.
	 */
	public static final int MAX_LENGTH = 4 +4 ;
	
	public int error ;		// SocketClose 错误码
	public int param ;		// 参数
	
	public SocketClose( )
	{
		super( XY_ID , MAX_LENGTH ) ;
		Reset( ) ;
	}
  
	/** [复位] Reset */
	public void Reset( )
	{
		error = 0 ;// SocketClose 错误码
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
