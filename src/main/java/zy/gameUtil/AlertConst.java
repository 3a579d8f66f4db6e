/*
 * Size tables indexed by ntyp, the shared 0–2 size choice each Alert copies when built: dialog
 * pixel size, title band height and side inset, title and message text sizes in sp.
 */
package zy.gameUtil;

import android.graphics.Point;

public class AlertConst {
	public static int ntyp = 0;
	public static final Point[] wdSize = {
	    new Point(230, 172),
	    new Point(300, 197),
	    new Point(400, 254)
	};
	public static final int[] titleH = {
	    40,
	    48,
	    64
	};
	public static final int[] titleL = {
	    25,
	    26,
	    31
	};
	public static final int[] titleSize = {
	    20,
	    24,
	    28
	};
	public static final int[] contentSize = {
	    14,
	    18,
	    20
	};
}
