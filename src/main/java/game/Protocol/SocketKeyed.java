/*
 * Socket authentication message, id 30001, carrying one int parameter.
 */
package game.Protocol;

import game.vtool.bistream;
import game.vtool.bostream;

/**
* [MSG]SocketKeyed
*/

public class SocketKeyed extends Protocol
{
	public static final int XY_ID = 30001 ;
	/**
	 * Four bytes for the single int written and read.
	 */
	public static final int MAX_LENGTH = 4 ;
	
	/** @param 参数 */
	public int param ;
	
	public SocketKeyed( )
	{
		super( XY_ID , MAX_LENGTH ) ;
		Reset( ) ;
	}
  
	/** [复位] Reset */
	public void Reset( )
	{
		param = 0;// 参数
	}

	/** [打包协议] Write */
	public void OnWrite( bostream bs )
	{
		bs.writeInt( param ) ;
	}
	
	/** [解释协议] Read */
	public void OnRead( bistream bs )
	{
		param = bs.readInt( ) ;
	}
}
