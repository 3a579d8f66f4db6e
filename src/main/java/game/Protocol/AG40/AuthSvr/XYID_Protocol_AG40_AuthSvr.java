/*
 * Message IDs that the auth request and response classes pass to Protocol.
 */
package game.Protocol.AG40.AuthSvr;

public class XYID_Protocol_AG40_AuthSvr {
	// 认证服务器
	public final static int CMDT_REQAUTH = 0x3E84;// 16004：请求验证
	public final static int CMDT_RESPAUTHPLAYER = 0x3E85;// 16005：请求验证并返回玩家其他信息
}
