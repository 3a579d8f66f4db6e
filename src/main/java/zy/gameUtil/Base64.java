package zy.gameUtil;

public class Base64 {

	// Base64 text of data[offset..offset+length), on one line so that it can end a URL.
	public static String encode(byte[] data, int offset, int length)
	{
		return android.util.Base64.encodeToString(data, offset, length, android.util.Base64.NO_WRAP);
	}
}
