package game.Protocol.AG40;

/**
* ID号定义
*/
public class XYID_Protocol_AG40
{
	// 此处字段不能做更改
	// [PROTOCOL][基站 1 消息][100]
	
	// [基站-1]请求协商密钥
	public static final int CMDT_REQENCRYPT = 1 ;
	// [基站-1]检测激活
	public static final int CMDT_CHECKACT = 2 ;
	// [基站-1]应答协商密钥
	public static final int CMDT_RSPENCRYPT = 3 ;
	// [基站-1]批输入TCP消息
	public static final int CMDT_BATCHTCPPROTOCOL = 4 ;
	
}
