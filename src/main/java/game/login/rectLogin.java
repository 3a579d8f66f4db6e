/*
 * Holds the login screen's layout positions and sizes as static fields, which InintData chooses
 * per screen type from LoginActivity.mWdType. They stay null until InintData runs, so it must be
 * called before layout reads them. It also initializes rectAlert with the same type, and any type
 * other than HPIXLE or MPIXLE falls into the last branch.
 */
package game.login;

import android.graphics.Point;
import android.graphics.Rect;

public class rectLogin {
    public static Rect logoRc = null;
    public static int padding = 5;
    
    public static Point lgbgPt = null;
    public static Rect gouRc = null;
    public static Point logPt = null;
    public static Point loginBtnPt = null;
    public static Point zcBtnPt = null;
    public static Point gRc = null;
    public static int fontSize = 12;
    
    public static Point xPt = null;
    
    public static Rect webrc = null;
    
    public static void InintData(LoginActivity loginAct) {
        rectAlert.InintData(loginAct.mWdType);
        if(loginAct.mWdType == loginRes.WDTYPE.HPIXLE.ordinal()) {//大屏
            padding = 5;
            logoRc = new Rect(274,33,524,178);
            lgbgPt = new Point(244,178);
            zcBtnPt = new Point(248,342);
            loginBtnPt = new Point(400,342);
            gouRc = new Rect(574,388,740,431);
            // gRc and fontSize take the same values, (5,2) and 16, in every branch.
            gRc = new Point(5,2);
            fontSize = 16;
            xPt = new Point(362,6);
            webrc = new Rect(18,52,396,262);
        } else if(loginAct.mWdType == loginRes.WDTYPE.MPIXLE.ordinal()) {
            padding = 5;
            logoRc = new Rect(158,8,321,102);
            lgbgPt = new Point(85,100);
            zcBtnPt = new Point(27,248);
            loginBtnPt = new Point(160,248);
            gouRc = new Rect(321,251,487,294);
            gRc = new Point(5,2);
            fontSize = 16;
            xPt = new Point(197,3);
            webrc = new Rect(10,36,228,169);
        } else {
            padding = 2;
            logoRc = new Rect(9,193,99,236);
            lgbgPt = new Point(5,9);
            zcBtnPt = new Point(40,146);
            loginBtnPt = new Point(157,146);
            gouRc = new Rect(193,198,314,237);
            gRc = new Point(5,2);
            fontSize = 16;
            // The last branch reuses the MPIXLE values for xPt and webrc.
            xPt = new Point(197,3);
            webrc = new Rect(10,36,228,169);
        }
    }
}
