package zy.gameUtil;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Resolves host names through DNS. gethost turns a URL's host into an address string and returns
 * an empty string on any failure. lookupHost packs the resolved address bytes into an int.
 */
public class connUtil {

	public connUtil()
	{
	}
	public static String gethost(String _url)
	{
		String host = "";
		try
		{
			URL url = new URL(_url);
			String name = url.getHost();
			host = InetAddress.getByName(name).getHostAddress();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return host;
	}
	
    /**
	*
	* 域名解析---返回以int表示的IPv4地址（首字节在低位），解析失败返回-1
	*/
	public static int lookupHost(String hostname) 
	{
		int addr = -1;
		InetAddress inetAddress;
		try 
		{
			inetAddress = InetAddress.getByName(hostname);
		} 
		catch (UnknownHostException e) 
		{
			return addr;
		}
		byte[] addrBytes;
		int result;
		addrBytes = inetAddress.getAddress();
		// Masking with 0xff stops bytes above 127 from sign-extending; bytes {1,2,3,4} give
		// 0x04030201.
		result = ((addrBytes[3] & 0xff) << 24)
				| ((addrBytes[2] & 0xff) << 16) 
				| ((addrBytes[1] & 0xff) << 8) 
				| (addrBytes[0] & 0xff);
		addr = result;
	return addr;
	}
}
