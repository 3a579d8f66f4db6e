/*
 * Sets the static alert box and alert button sizes for a screen type. The rects sit at the origin,
 * so only their width and height matter. Any type other than HPIXLE or MPIXLE gets the smallest
 * pair.
 */
package game.login;

import android.graphics.Rect;

public class rectAlert {
    public static Rect rcAlert = null;
    public static Rect rcAlertBtn = null;
    public static void InintData(int ntyp) {
        if(ntyp == loginRes.WDTYPE.HPIXLE.ordinal()) {
            rcAlert = new Rect(0,0,348,150);
            rcAlertBtn = new Rect(0,0,150,40);
        } else if(ntyp == loginRes.WDTYPE.MPIXLE.ordinal()) {
            rcAlert = new Rect(0,0,248,128);
            rcAlertBtn = new Rect(0,0,100,40);
        } else {
            rcAlert = new Rect(0,0,200,100);
            rcAlertBtn = new Rect(0,0,60,30);
        }
    }
}
