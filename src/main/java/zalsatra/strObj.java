/*
 * Holds a string, a visibility flag and a source rectangle together.
 */
package zalsatra;

import android.graphics.Rect;

public class strObj {
	public String str = null;
	public boolean bshow = false;
	public Rect rcSrc = new Rect(); 
	public void removAll(){
		str = "";
		bshow = false;
		rcSrc = null; 
	}
}
