/*
 * Key negotiation reply: a signed result byte followed by a key byte array capped at 8000 bytes.
 */
package game.Protocol.AG40;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

/**
* [MSG]AG40_应答协商密钥 
*/

public class RspEncrypt extends Protocol
{
	public static final int XY_ID = 3 ;
	/**
	 * One byte for res plus the 8000-byte key cap passed to the array read and write.
	 */
	public static final int MAX_LENGTH = 1 + 8000 ;
	
	/** @param 返回码，<0表示拒绝连接 */
	public int res = 0 ;
	/** @param 密钥 */
	public byte[ ] m_Key = null ;
	
	public RspEncrypt( )
	{
		super( XY_ID , MAX_LENGTH ) ;
		Reset( ) ;
	}
  
	/** [复位] Reset */
	public void Reset( )
	{
		// Only res is cleared; m_Key keeps whatever array was last read or assigned.
		res = 0 ;
	}

	/** [打包协议] Write */
	public void OnWrite( bostream bs )
	{
		bs.writeSbyte( res ) ;
		bs.writeByteArraybyUShort( m_Key , 8000 ) ;
	}
	
	/** [解释协议] Read */
	public void OnRead( bistream bs )
	{
		res = bs.readSbyte( ) ;
		m_Key = bs.readByteArraybyUshort( 8000 ) ;
	}
}
