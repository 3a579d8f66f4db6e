/*
 * Batch header message for the AG40 channel, carrying a flag, a message id, a batch count and a
 * callback value. It is written and read in the same field order.
 */
package game.Protocol.AG40;

import game.Protocol.Protocol;
import game.vtool.bistream;
import game.vtool.bostream;

/**
* [MSG]AG40_[基站-1]批输入TCP消息
*/

public class BatchTcpProtocol extends Protocol
{
	public static final int XY_ID = 4 ;
	/**
	 * 9 bytes: a 1-byte flag, two 2-byte shorts and a 4-byte unsigned int, matching OnWrite.
	 */
	public static final int MAX_LENGTH = 1 + 2 + 2 + 4 ;
	
	/** @param 标志（保留） */
	public int m_flag ;
	/** @param 消息ID */
	public int m_xyid ;
	/** @param 批条数 */
	public int m_count ;
	/** @param 回调数值 */
	public long callback ;
	
	public BatchTcpProtocol( )
	{
		super( XY_ID , MAX_LENGTH ) ;
		Reset( ) ;
	}
  
	/** [复位] Reset */
	public void Reset( )
	{
		m_flag = 0 ;
		m_xyid = 0 ;
		m_count = 0 ;
		callback = 0 ;
	}

	/** [打包协议] Write */
	public void OnWrite( bostream bs )
	{
		// OnRead must read the fields in this same order and width, or every later field shifts.
		bs.writeByte( m_flag ) ;
		bs.writeShort( m_xyid ) ;
		bs.writeShort( m_count ) ;
		bs.writeUint( callback ) ;
	}
	
	/** [解释协议] Read */
	public void OnRead( bistream bs )
	{
		m_flag = bs.readByte( ) ;
		m_xyid = bs.readShort( ) ;
		m_count = bs.readShort( ) ;
		callback = bs.readUint( ) ;
	}
}
