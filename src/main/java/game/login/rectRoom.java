/*
 * Holds the room screen's layout as static fields, which InintData sets per screen type from
 * LoginActivity.mWdType and which stay null until then. Besides calling rectAlert.InintData, it
 * keeps its own rcAlert and rcAlertBtn copies. These match rectAlert's values for HPIXLE and
 * MPIXLE, but in the last branch the button is 100x30 here and 60x30 in rectAlert. Any type other
 * than HPIXLE or MPIXLE takes the last branch.
 */
package game.login;

import android.graphics.Point;
import android.graphics.Rect;

public class rectRoom {
    public static Rect rcAlert = null;
    public static Rect rcAlertBtn = null;
    public static Rect logoRc = null;
    public static int padding = 5;
    /**
     * Alert text size, set to 12, 11 or 10 depending on the screen type.
     */
    public static int alterFontSize = 10;
    
    public static Point lgbgPt = null;
    public static Rect gouRc = null;
    public static Point logPt = null;
    public static Point loginBtnPt = null;
    public static Point zcBtnPt = null;

    public static Point gRc = null;
    public static int fontSize = 12;
    
    public static void InintData(LoginActivity loginAct) {
        rectAlert.InintData(loginAct.mWdType);
        if(loginAct.mWdType == loginRes.WDTYPE.HPIXLE.ordinal()) {
            padding = 5;
            rcAlert = new Rect(0,0,348,150);
            rcAlertBtn = new Rect(0,0,150,40);
            logoRc = new Rect(275,37,522,150);
            alterFontSize = 12;
            zcBtnPt = new Point(248,342);
            lgbgPt = new Point(242,163);
            gouRc = new Rect(573,388,739,431);
            loginBtnPt = new Point(400,342);
            gRc = new Point(5,2);
            fontSize = 14;
        } else if(loginAct.mWdType == loginRes.WDTYPE.MPIXLE.ordinal()) {
            padding = 5;
            rcAlert = new Rect(0,0,248,128);
            rcAlertBtn = new Rect(0,0,100,40);
            logoRc = new Rect(11,252,144,310);
            alterFontSize = 11;
            zcBtnPt = new Point(86,212);
            lgbgPt = new Point(83,41);
            gouRc = new Rect(318,268,484,311);
            loginBtnPt = new Point(240,212);
            gRc = new Point(5,2);
            fontSize = 12;
        } else {
            padding = 2;
            rcAlert = new Rect(0,0,200,100);
            rcAlertBtn = new Rect(0,0,100,30);
            logoRc = new Rect(0,193,100,240);
            alterFontSize = 10;
            zcBtnPt = new Point(5,185);
            lgbgPt = new Point(3,16);
            gouRc = new Rect(233,183,314,231);
            loginBtnPt = new Point(109,185);
            // In this branch gRc is (6,11), while the other branches use (5,2).
            gRc = new Point(6,11);
            fontSize = 10;
        }
       
    }
}
