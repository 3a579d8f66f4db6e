package zy.gameUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;

public class HttpNetWork {

	// The type of the connected network (ConnectivityManager.TYPE_*), -1 when there is none.
	public static int getNetworkType(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return -1;
		return info.getType();
	}

	// GET of url, with params as its query when not null; the body as a stream, null on failure.
	public static InputStream requestHTTPClient(String url, String params)
	{
		if (params != null)
			url += "?" + params;
		return readXml.getStream(url, 10);
	}
}
