/*
 * Copies the HTTP body of url into a file named gameName at the root of external storage, reading
 * bufSize bytes at a time. It returns whether the whole body arrived. A response other than 200
 * returns false before any message is sent and before the file is created.
 */
package zy.gameUtil;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a game's APK to external storage under the game's name (DownLoadApk.savePath),
 * reporting to the handler: what 0 when the download starts, what 1 with arg1 the percent done.
 */
public class HttpDownload {

	public boolean download(Context ctx, Handler handler, String url, String gameName, int bufSize, float version)
	{
		String path = Environment.getExternalStorageDirectory().getPath() + "/" + gameName;
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream fos = null;
		try
		{
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return false;
			int total = conn.getContentLength();
			handler.sendMessage(handler.obtainMessage(0, 0, 0));
			is = conn.getInputStream();
			fos = new FileOutputStream(path);
			byte[] buf = new byte[bufSize];
			int done = 0, percent = 0, n;
			while ((n = is.read(buf)) != -1)
			{
				fos.write(buf, 0, n);
				done += n;
				// A message is sent only when the whole percent rises; total=2000 and done=1030
				// give 51. A long product keeps done*100 from overflowing, and an unknown length
				// (-1) sends no progress.
				if (total > 0 && done * 100L / total > percent)
				{
					percent = (int) (done * 100L / total);
					handler.sendMessage(handler.obtainMessage(1, percent, 0));
				}
			}
			fos.close();
			is.close();
			// With no known length, any read that runs to the end counts as success.
			return total <= 0 || done == total;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			// These closes also run when an exception cuts the copy short; errors from them are
			// ignored.
			if (fos != null)
				try { fos.close(); } catch (Exception e) { }
			if (is != null)
				try { is.close(); } catch (Exception e) { }
			if (conn != null)
				conn.disconnect();
		}
	}
}
