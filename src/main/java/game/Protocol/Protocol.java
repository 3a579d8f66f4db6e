/*
 * Base for every message class, holding its message id and maximum length; subclasses override
 * OnWrite and OnRead.
 */
package game.Protocol;

import game.vtool.bistream;
import game.vtool.bostream;

public class Protocol 
{
	public Protocol( int xy , int maxlen )
	{
		xyid = xy ;
		maxlength = maxlen ;
	}
	
	/**
	 * If not overridden, writing and reading only print a stack trace and return, leaving the
	 * stream untouched.
	 */
	public void OnWrite( bostream bs )
	{
		 try{
			throw	new Exception( " 没有定义OnWrite" );
		} catch ( Exception e ) {
			e.printStackTrace( );
		}
		return  ;
	}
	
	public void OnRead( bistream bs )
	{
		try {
    		throw new Exception( " 没有定义OnRead" );
		} catch ( Exception e ) {
			e.printStackTrace( );
		}
		
		return ;
	}
	
	public int xyid = 0 ;		// 当前协议xyid

	
	public int maxlength = 1024 ;	// 当前协议最大长度

}
