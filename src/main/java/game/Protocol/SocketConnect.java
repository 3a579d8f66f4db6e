package game.Protocol;

import game.vtool.bistream;
import game.vtool.bostream;

/**
* [MSG]SocketConnect
*/

public class SocketConnect extends Protocol
{
	public static final int XY_ID = 30000 ;
	/**
	 * There are two four-byte ints, eight bytes in all. OnWrite and OnRead must both keep error
	 * before param.
	 */
	public static final int MAX_LENGTH = 4 + 4 ;
	
	public int error ;		// Socket 错误码
	public int param ;		// 参数
	
	public SocketConnect( )
	{
		super( XY_ID , MAX_LENGTH ) ;
		Reset( ) ;
	}
  
	/** [复位] Reset */
	public void Reset( )
	{
		error = 0 ;// Socket 错误码
		param = 0 ;// 参数
	}

	/** [打包协议] Write */
	public void OnWrite( bostream bs )
	{
		bs.writeInt( error ) ;
		bs.writeInt( param ) ;
	}
	
	/** [解释协议] Read */
	public void OnRead( bistream bs )
	{
		error = bs.readInt( ) ;
		param = bs.readInt( ) ;
	}
}
