/*
 * Plain record holding a view manager, an id, two rectangles and a flag.
 */
package fendevo;

import android.graphics.Rect;

class Area {
	CViewManager man = null;
	int id = -1;
	Rect m_userRect = null;
	Rect m_trueRect = null;
	boolean m_bEntire = false;
}
