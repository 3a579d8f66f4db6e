/*
 * Key negotiation request carrying a version and a seed as two unsigned 32-bit values.
 */
package game.Protocol.AG40;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

/**
* [MSG]AG40_请求协商密钥 
*/

public class ReqEncrypt extends Protocol
{
	public static final int XY_ID = 1 ;
	/**
	 * Two 4-byte unsigned ints make 8 bytes; the fields are long so values above the int range
	 * fit.
	 */
	public static final int MAX_LENGTH = 8 ;
	
	/** @param 加密版本（0表示不加密） */
	public long m_dwVer ;
	/** @param 加密种子 */
	public long m_dwSeed ;
	
	public ReqEncrypt( )
	{
		super( XY_ID , MAX_LENGTH ) ;
		Reset( ) ;
	}
  
	/** [复位] Reset */
	public void Reset( )
	{
		m_dwVer = 0 ;
		m_dwSeed = 0 ;
	}

	/** [打包协议] Write */
	public void OnWrite( bostream bs )
	{
		bs.writeUint( m_dwVer ) ;
		bs.writeUint( m_dwSeed ) ;
	}
	
	/** [解释协议] Read */
	public void OnRead( bistream bs )
	{
		m_dwVer = bs.readUint( ) ;
		m_dwSeed = bs.readUint( ) ;
	}
}
