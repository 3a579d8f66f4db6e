/*
 * Holds a bitmap, a visibility flag and a source rectangle. removAll hides the object and drops
 * both references, leaving rcSrc null.
 */
package zalsatra;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class BmpObj
{
	public Bitmap bmp=null;			//位图对象
	public boolean bshow=false;		//是否显示
	public Rect rcSrc=new Rect();				//源图区域
	public void removAll()
	{
		bshow=false;
		rcSrc=null;
		bmp=null;
	}
}
