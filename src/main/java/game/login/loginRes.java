/*
 * Caches the login screen's bitmaps in two static arrays indexed by enum ordinals: bufferTexture
 * by constRes.LoginResID and bufferBmp by constRes.pixelResID. Each getter loads a slot on first
 * request and then returns the cached bitmap. The pixel getters pick an asset folder
 * (loginRes/hpixle/, mpixle/ or lpixle/) from LoginActivity.mWdType or from an argument. Overloads
 * without an Activity argument use the static activity field, so it must be assigned first.
 * loadAllBitmap fills the slots up front, and freeAllBitmap recycles and clears them so later
 * calls reload.
 */
package game.login;

import android.app.Activity;
import android.graphics.Bitmap;

public class loginRes {
	/**
	 * Screen size classes whose ordinal() values 0, 1 and 2 are compared with the int mWdType, so
	 * reordering the constants changes which folder and layout each screen type gets.
	 */
	public static enum WDTYPE {
		HPIXLE,MPIXLE,LPIXLE
	}
   /**
    * Shared context for the overloads that take no Activity. getBitmapEx(pixelResID) also casts it
    * to LoginActivity, so it must hold one before those calls.
    */
   public static Activity activity = null;
   /**
    * One slot per resource id, sized by the res_max sentinel ordinal. A null slot means the bitmap
    * is not loaded yet or has been freed.
    */
   public static Bitmap[] bufferTexture = new Bitmap[constRes.LoginResID.res_max.ordinal()];
   public static Bitmap[] bufferBmp = new Bitmap[constRes.pixelResID.res_max.ordinal()];

   public static Bitmap getBitmap(int nId,Activity act) {
       String strPath;
       // Callers must pass a non-negative id below res_max. Ids at or past res_max return null.
       if(nId >= constRes.LoginResID.res_max.ordinal()) return null;
       if(bufferTexture[nId] == null) {
           strPath = "loginRes/";
           if(((LoginActivity)act).mWdType == WDTYPE.MPIXLE.ordinal()) {
              strPath = "loginRes/";
           } else if(((LoginActivity)act).mWdType == WDTYPE.MPIXLE.ordinal()) {
              strPath = "loginRes/";
           }
           bufferTexture[nId] = loadBitmap(nId,strPath,act);
       }
       return bufferTexture[nId];
   }
   
   /**
    * Resolves the folder from the activity's mWdType and defaults to hpixle. For example, mWdType
    * 1 (MPIXLE) gives loginRes/mpixle/, 2 gives loginRes/lpixle/, and anything else gives hpixle.
    * act must be a LoginActivity or the cast throws.
    */
   public static Bitmap getBitmapEx(int nId,Activity act) {
       String strPath;
       if(nId >= constRes.LoginResID.res_max.ordinal()) return null;
       if(bufferBmp[nId] == null) {
           strPath = "loginRes/hpixle/";
           if(((LoginActivity)act).mWdType == WDTYPE.MPIXLE.ordinal()) {
              strPath = "loginRes/mpixle/";
           } else if(((LoginActivity)act).mWdType == WDTYPE.LPIXLE.ordinal()){
              strPath = "loginRes/lpixle/";
           }
           // A null result leaves the slot empty, so an id with no file mapping is looked up again
           // on every call.
           bufferBmp[nId] = loadBitmapEx(nId,strPath,act);
       }
       return bufferBmp[nId];
   }
   
   public static Bitmap getBitmap(constRes.LoginResID Id , Activity act) {
       int nId = Id.ordinal();
       String strPath;
       if(nId >= constRes.LoginResID.res_max.ordinal()) return null;
       if(bufferTexture[nId] == null) {
           strPath = "loginRes/";
           bufferTexture[nId] = loadBitmap(nId,strPath,act);
       }
       return bufferTexture[nId];
   }
   
   public static Bitmap getBitmap(constRes.LoginResID Id) {
       int nId = Id.ordinal();
       String strPath;
       if(nId >= constRes.LoginResID.res_max.ordinal()) return null;
       if(bufferTexture[nId] == null) {
           strPath = "loginRes/";
           bufferTexture[nId] = loadBitmap(nId,strPath,activity);
       }
       return bufferTexture[nId];
   }

   /**
    * Takes the screen type as an argument instead of reading the activity, but shares bufferBmp
    * slots with getBitmapEx. Slots are keyed by id only, so once an id is loaded, a call with a
    * different _type still returns the cached bitmap until freeAllBitmap clears it.
    */
   public static Bitmap getBitmapRegEx(constRes.pixelResID Id, int _type) {
       int nId = Id.ordinal();
       String strPath;
       if(nId >= constRes.pixelResID.res_max.ordinal()) return null;
       if(bufferBmp[nId] == null) {
           strPath = "loginRes/hpixle/";
           if(_type == WDTYPE.MPIXLE.ordinal()) {
              strPath = "loginRes/mpixle/";
           } else if(_type == WDTYPE.LPIXLE.ordinal()){
              strPath = "loginRes/lpixle/";
           }
           bufferBmp[nId] = loadBitmapEx(nId,strPath,activity);
       }
       return bufferBmp[nId];
   }
   
   public static Bitmap getBitmapEx(constRes.pixelResID Id) {
       int nId = Id.ordinal();
       String strPath;
       if(nId >= constRes.pixelResID.res_max.ordinal()) return null;
       if(bufferBmp[nId] == null) {
           strPath = "loginRes/hpixle/";
           if(((LoginActivity)activity).mWdType == WDTYPE.MPIXLE.ordinal()) {
              strPath = "loginRes/mpixle/";
           } else if(((LoginActivity)activity).mWdType == WDTYPE.LPIXLE.ordinal()){
              strPath = "loginRes/lpixle/";
           }
           bufferBmp[nId] = loadBitmapEx(nId,strPath,activity);
       }
       return bufferBmp[nId];
   }

    public static Bitmap getBitmapSystem(constRes.LoginResID Id ,Activity act) {
        int nId = Id.ordinal();
        String strPath;
        if(nId >= constRes.LoginResID.res_max.ordinal()) return null;
        if(bufferTexture[nId] == null) {
            strPath = "loginRes/";
            bufferTexture[nId] = loadBitmap(nId,strPath,act);
        }
        return bufferTexture[nId];
    }
   
    /**
     * Preloads by walking every index of both enums through the int overloads, so the same folder
     * rules apply as when loading on demand.
     */
    public static void loadAllBitmap(Activity act) {
        int i = 0;
        for(i = 0;i<constRes.LoginResID.res_max.ordinal();i++) {
            getBitmap(i,act);
        }
        
        for(i = 0;i<constRes.pixelResID.res_max.ordinal();i++) {
            getBitmapEx(i,act);
        }
    }
   
   /**
    * Frees a single bufferTexture slot and ignores ids at or past res_max. bufferBmp entries are
    * released only by freeAllBitmap.
    */
   public static void freeBitmap1(int nId) {
       if(nId < constRes.LoginResID.res_max.ordinal()) {
           if(bufferTexture[nId] != null) {
               bufferTexture[nId].recycle();
               bufferTexture[nId] = null;
           }
       }
   }
   
   
   public static void freeAllBitmap() {
       int i = 0;
       for(i = 0;i<constRes.LoginResID.res_max.ordinal();i++) {
           // The isRecycled check avoids recycling a bitmap twice. The slot is nulled either way,
           // so the next getter call reloads it.
           if(bufferTexture[i] != null && !bufferTexture[i].isRecycled()) {
               bufferTexture[i].recycle();
           }
           bufferTexture[i] = null;
       }
       
       for(i = 0;i<bufferBmp.length;i++) {
           if(bufferBmp[i] != null && !bufferBmp[i].isRecycled()) {
               bufferBmp[i].recycle();
           }
           bufferBmp[i] = null;
       }
       System.gc(); 
   }
   
   private static Bitmap readRes(Activity act,String string) {
      return BitmapLoader.LoadRes(string, act);
  }
   
   private static Bitmap loadBitmap(int nId,String strPath,Activity act) {
         return null;
   }
  
   private static Bitmap loadBitmapEx(int nId,String strPath,Activity act) {
       // Maps each pixelResID to a file name under strPath. For example, res_bg with strPath
       // loginRes/mpixle/ reads loginRes/mpixle/bg.jpg. Some names differ from their constant,
       // such as res_gou to g1.png, res_regx to x.png and res_regtxt to zct.png, and unmapped ids
       // yield null.
       if(nId == constRes.pixelResID.res_gou.ordinal()) {
           return readRes(act,strPath + "g1.png");
        } else if(nId == constRes.pixelResID.res_bg.ordinal()) {
        	return readRes(act,strPath + "bg.jpg");
        }else if(nId == constRes.pixelResID.res_bg1.ordinal()) {
        	return readRes(act,strPath + "bg1.jpg");
        } else if(nId == constRes.pixelResID.res_lgbg.ordinal()) {
           return readRes(act,strPath + "lgbg.png");
        } else if(nId == constRes.pixelResID.res_xl.ordinal()) {
            return readRes(act,strPath + "xl.png");
        }  else if(nId == constRes.pixelResID.res_btn1.ordinal()) {
            return readRes(act,strPath + "btn1.png");
        }  else if(nId == constRes.pixelResID.res_btn2.ordinal()) {
            return readRes(act,strPath + "btn2.png");
        }  else if(nId == constRes.pixelResID.res_btn3.ordinal()) {
            return readRes(act,strPath + "btn3.png");
        } else if(nId == constRes.pixelResID.res_logo.ordinal()) {
            return readRes(act,strPath + "logo.png");
        } else if(nId == constRes.pixelResID.res_zc.ordinal()) {
            return readRes(act,strPath + "zc.png");
        } else if(nId == constRes.pixelResID.res_jz.ordinal()) {
            return readRes(act,strPath + "jz.png");
        }else if(nId == constRes.pixelResID.res_regbg.ordinal()) {
            return readRes(act,strPath + "regbg.png");
        } else if(nId == constRes.pixelResID.res_regx.ordinal()) {
            return readRes(act,strPath + "x.png");
        } else if(nId == constRes.pixelResID.res_regtxt.ordinal()) {
            return readRes(act,strPath + "zct.png");
        }
         return null;
   }
}
