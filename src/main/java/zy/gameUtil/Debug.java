/*
 * Writes an error message to the Android log under the tag "Debug".
 */
package zy.gameUtil;

import android.util.Log;

public class Debug {

	public static void error(String msg)
	{
		Log.e("Debug", msg);
	}
}
