/*
 * Activation check message holding one 16-bit active flag, with id 2, the same as CMDT_CHECKACT.
 */
package game.Protocol;

import game.vtool.bistream;
import game.vtool.bostream;

/**
* [MSG]检测激活
*/

public class CheckAct extends Protocol
{
	public static final int XY_ID = 2 ;
	/**
	 * Two bytes: the single short written by OnWrite.
	 */
	public static final int MAX_LENGTH = 2 ;
	
	/** @param 激活标志 */
	public int m_nActive ;
	
	public CheckAct( )
	{
		super( XY_ID , MAX_LENGTH ) ;
		Reset( ) ;
	}
  
	/** [复位] Reset */
	public void Reset( )
	{
		m_nActive = 0 ;
	}

	/** [打包协议] Write */
	public void OnWrite( bostream bs )
	{
		bs.writeShort( m_nActive ) ;
	}
	
	/** [解释协议] Read */
	public void OnRead( bistream bs )
	{
		m_nActive = bs.readShort( ) ;
	}
}
