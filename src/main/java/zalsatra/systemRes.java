/*
 * Loads bitmaps from asset paths on first request and keeps them in static arrays indexed by enum
 * ordinals, so later requests return the same object. Some lookups add a pixel-density folder
 * chosen from the activity's mWdType to the path. The icon getters take one shared strip image,
 * cut a fixed-size cell out of it through BitmapLoader.Create, and cache each cell in its own
 * array. The free methods recycle cached bitmaps and set their slots to null so they can be loaded
 * again. The static activity field must be set before any overload that takes no Activity is
 * called, because those overloads dereference it.
 */
package zalsatra;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;

import zy.gameUtil.BitmapLoader;

public class systemRes {
	

	/**
	 * Cell caches for the icon getters, one per strip image. Each array is created on the first
	 * call, sized by how many cells fit in the strip at that time, and keeps that length
	 * afterwards.
	 */
	private static Bitmap[] img_Prop16Icon = null;
	private static Bitmap[] img_sexIcon = null;
	private static Bitmap[] img_vipIcon = null;
	private static Bitmap[] img_vip1Icon = null;
	private static Bitmap[] img_LevelIcon = null;

	private static Bitmap[] img_48VipUser = null;
	private static Bitmap[] img_48User = null;
	
	/**
	 * Shared context for the overloads that take no Activity and for the reflective id lookups.
	 * Those overloads dereference it without a null check.
	 */
	public static GameActivity activity = null; 
	
	/**
	 * One slot per SystemResID ordinal below res_max. A null slot means the image has not been
	 * loaded yet, has been freed, or has no file mapped in loadBitmap.
	 */
	public static Bitmap bufferTexture[] = new Bitmap[constRes.SystemResID.res_max.ordinal()];
	/**
	 * One slot per pixelResID ordinal below res_max. Slots are filled through loadBitmapEx from a
	 * density-specific folder.
	 */
	public static Bitmap bufferBmp[] = new Bitmap[constRes.pixelResID.res_max.ordinal()];
	/**
	 * Six slots filled by getGameBmp and released by freeRmListRes.
	 */
	public static Bitmap gameRes[] = new Bitmap[6];

	
	/**
	 * Ids 6 and above return null. The id must not be negative because the array is indexed
	 * directly. Img is only read on the first load of a slot, so a later call with the same id and
	 * a different name still returns the first bitmap.
	 */
	public static Bitmap getGameBmp(int ImgId,String Img)
	{
		String PathRes = "";
		if(ImgId >= 6)return null;
		
		if(gameRes[ImgId]==null)
		{
			// The default is the low-density folder. mWdType 2 selects hpixle and 1 selects
			// mpixle. This order differs from getBitmapEx, where the default is hpixle.
			PathRes = "systemRes/games/lpixle/";
			if(activity.mWdType == 2)PathRes = "systemRes/games/hpixle/";
			else if(activity.mWdType == 1)PathRes ="systemRes/games/mpixle/";
			
			PathRes =PathRes+Img;
			
			gameRes[ImgId] = readRes(activity,PathRes);
		}
		return gameRes[ImgId];
	}
	/**
	 * Int-id version used by loadAllBitmap. act must be a GameActivity or the cast throws. Every
	 * mWdType branch gives the same "systemRes/" base, so system images have no density folders.
	 */
	public static Bitmap getBitmap(int nId,Activity act)
	{
		String PathRes = "";
		if(nId >= constRes.SystemResID.res_max.ordinal())return null;
		
		if(bufferTexture[nId]==null)
		{
			PathRes = "systemRes/";
			if(((GameActivity) act).mWdType == 2)PathRes ="systemRes/";
			else if(((GameActivity) act).mWdType == 1)PathRes = "systemRes/";

			bufferTexture[nId] = loadBitmap(nId,PathRes,act);
		}
		return bufferTexture[nId];
	}
	/**
	 * For mWdType 1 the path is "systemRes/mpixle/", for 0 it is "systemRes/lpixle/", and for any
	 * other value it stays "systemRes/hpixle/". Example: mWdType 0 and res_logo give
	 * "systemRes/lpixle/logo.png".
	 */
	public static Bitmap getBitmapEx(int nId,Activity act)
	{
		String PathRes = "";
		if(nId >= constRes.pixelResID.res_max.ordinal())return null;
		
		if(bufferBmp[nId]==null)
		{
			
			PathRes = "systemRes/hpixle/";
			if(((GameActivity) act).mWdType == 1)PathRes ="systemRes/mpixle/";
			else if(((GameActivity) act).mWdType == 0)PathRes = "systemRes/lpixle/";
			bufferBmp[nId] = loadBitmapEx(nId,PathRes,act);
		}
		return bufferBmp[nId];
	}
	/**
	 * Enum version of getBitmap that shares the bufferTexture cache. Loading through any overload
	 * fills the slot for all of them.
	 */
	public static Bitmap getBitmap(constRes.SystemResID Id,Activity act) {
		int nId = Id.ordinal();
		String PathRes = "";
		if(nId >= constRes.SystemResID.res_max.ordinal())return null;

		if (bufferTexture[nId] == null) {
			PathRes = "systemRes/";
			bufferTexture[nId] = loadBitmap(nId,PathRes,act);
		}
		return bufferTexture[nId];
	}
	/**
	 * Same as the Activity overload but uses the static activity field. It fails if that field has
	 * not been set.
	 */
	public static Bitmap getBitmap( constRes.SystemResID Id) {
		int nId = Id.ordinal();
		String PathRes = "";
		if(nId >= constRes.SystemResID.res_max.ordinal())return null;

		if (bufferTexture[nId] == null) {
			PathRes = "systemRes/";
			bufferTexture[nId] = loadBitmap(nId,PathRes,activity);
		}
		return bufferTexture[nId];
	}
	/**
	 * Picks the density folder the same way as getBitmapEx(int, Activity) but reads mWdType from
	 * the static activity field.
	 */
	public static Bitmap getBitmapEx( constRes.pixelResID Id) {
		int nId = Id.ordinal();
		String PathRes = "";
		if(nId >= constRes.pixelResID.res_max.ordinal())return null;

		if (bufferBmp[nId] == null) {
			
			PathRes = "systemRes/hpixle/";
			if(activity.mWdType == 1)PathRes ="systemRes/mpixle/";
			else if(activity.mWdType == 0)PathRes = "systemRes/lpixle/";

			bufferBmp[nId] = loadBitmapEx(nId,PathRes,activity);
		}
		return bufferBmp[nId];
	}
	public static Bitmap getBitmapSystem(constRes.SystemResID Id,Activity act) {
		int nId = Id.ordinal();
		String PathRes = "";
		if(nId >= constRes.SystemResID.res_max.ordinal())return null;

		if (bufferTexture[nId] == null) {
			PathRes = "systemRes/";
			bufferTexture[nId] = loadBitmap(nId,PathRes,act);
		}
		return bufferTexture[nId];
	}
	
	/**
	 * Preloads every system image and then every density image. Ids with no file mapping stay null
	 * and are retried on their next request.
	 */
	public static void loadAllBitmap(Activity act)
	{
		int i;
		for(i=0;i<constRes.SystemResID.res_max.ordinal();i++)
		{
			getBitmap(i,act);
		}
		
		for(i=0;i<constRes.pixelResID.res_max.ordinal();i++)
		{
			getBitmapEx(i,act);
		}
	}
	
	/**
	 * Releases one system image so the next getBitmap call reloads it from its asset.
	 */
	public static void freeBitmap1(int nId)
	{
		if(nId >= constRes.SystemResID.res_max.ordinal())return;

		if (bufferTexture[nId] != null) {
			if(!bufferTexture[nId].isRecycled())
			{
				bufferTexture[nId].recycle();  
				bufferTexture[nId] =null;
			}
		}
	}
	/**
	 * Recycles every loaded system image and sets every slot to null. Icon cells already cut from
	 * these strips stay in their own caches.
	 */
	public static void freeAllSystemBitmap()
	{
		int i;
		for(i=0;i<constRes.SystemResID.res_max.ordinal();i++)
		{
			if (bufferTexture[i] != null)
			{
				if(!bufferTexture[i].isRecycled())
				bufferTexture[i].recycle();
			}
			bufferTexture[i] = null;
		}
	}
	// 读取资源
	private static Bitmap readRes(Activity act,String res) {

		return BitmapLoader.LoadRes(res,act);
	}
	

	/**
	 * Maps a SystemResID ordinal to a file name under Path. Each image is read only once, because
	 * the caller stores the result. An ordinal with no branch here returns null, which leaves the
	 * cache slot empty.
	 */
	private static Bitmap loadBitmap(int nId,String Path,Activity act) {
		String PathRes = "";
		if (nId == constRes.SystemResID.res_header.ordinal()) {
			PathRes = Path + "head48.bmp";
			return readRes(act, PathRes);
		} else if (nId == constRes.SystemResID.res_menberHeader.ordinal()) {
			PathRes = Path + "menber48.bmp";
			return readRes(act, PathRes);
		} else if (nId == constRes.SystemResID.res_Ready.ordinal()) {
			PathRes = Path + "userReady.png";
			return readRes(act, PathRes);
		} else if (nId == constRes.SystemResID.res_locker.ordinal()) {
			PathRes = Path + "locker.png";
			return readRes(act, PathRes);
		} else if (nId == constRes.SystemResID.res_ad.ordinal()) {
			PathRes = Path + "ad.png";
			return readRes(act, PathRes);

		} else if (nId == constRes.SystemResID.res_a3.ordinal()) {

			PathRes = Path + "a3.png";
			return readRes(act, PathRes);
		} else if (nId == constRes.SystemResID.res_vip.ordinal()) {
			PathRes = Path + "VIP.png";
			return readRes(act, PathRes);
		} else if (nId == constRes.SystemResID.res_vip1.ordinal()) {
			PathRes = Path + "VIP1.png";
			return readRes(act, PathRes);
		} else if (nId == constRes.SystemResID.res_dj.ordinal()) {
			PathRes = Path + "dj.png";
			return readRes(act, PathRes);
		} 
		else if (nId == constRes.SystemResID.res_bg.ordinal()) 
		{
			PathRes = Path + "bg.jpg";
			return readRes(act, PathRes);
		} 
		else if (nId == constRes.SystemResID.res_pwdok.ordinal()) 
		{
			PathRes = Path + "pwdok.png";
			return readRes(act, PathRes);
		} 
		else if (nId == constRes.SystemResID.res_pwdcle.ordinal()) 
		{
			PathRes = Path + "pwdcle.png";
			return readRes(act, PathRes);
		} 
		else if (nId == constRes.SystemResID.res_pwdbg.ordinal()) 
		{
			PathRes = Path + "pwdbg.png";
			return readRes(act, PathRes);
		} 
		else if (nId == constRes.SystemResID.res_sex.ordinal()) 
		{
			PathRes = Path + "sex.png";
			return readRes(act, PathRes);
		} 
		else if (nId == constRes.SystemResID.res_laba.ordinal())
		{
			PathRes = Path + "laba.png";
			return readRes(act, PathRes);
		}
		return null;
	}
	/**
	 * Maps a pixelResID ordinal to a file under the density folder. The shop images sit in a shop/
	 * subfolder, for example "systemRes/hpixle/shop/x.png". Unmatched ordinals return null.
	 */
	private static Bitmap loadBitmapEx(int nId,String Path,Activity act) {
		String PathRes = "";
		if (nId == constRes.pixelResID.res_btnqgame.ordinal()) {

			PathRes = Path + "qgame.png";
			return readRes(act, PathRes);
		} else if (nId == constRes.pixelResID.res_btnsz.ordinal()) {
			PathRes = Path + "shezi.png";
			return readRes(act, PathRes);
		} else if (nId == constRes.pixelResID.res_btnHl.ordinal()) {
			PathRes = Path + "prop.png";
			return readRes(act, PathRes);
		} else if (nId == constRes.pixelResID.res_btnlsHl.ordinal()) {
			PathRes = Path + "help.png";
			return readRes(act, PathRes);
		} else if (nId == constRes.pixelResID.res_hpfont.ordinal()) {
			PathRes = Path + "hpfont.png";
			return readRes(act, PathRes);
		} else if (nId == constRes.pixelResID.res_hpbg.ordinal()) {
			PathRes = Path + "hpbg.png";
			return readRes(act, PathRes);
		} else if (nId == constRes.pixelResID.res_logo.ordinal())
		{
			PathRes = Path + "logo.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_desk8.ordinal())
		{
			PathRes = Path + "desk8.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_desk8py.ordinal())
		{
			PathRes = Path + "desk8py.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_desk2.ordinal())
		{
			PathRes = Path + "desk2.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_desk2py.ordinal())
		{
			PathRes = Path + "desk2py.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_desk3.ordinal())
		{
			PathRes = Path + "desk3.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_desk3py.ordinal())
		{
			PathRes = Path + "desk3py.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_desk4.ordinal())
		{
			PathRes = Path + "desk4.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_desk4py.ordinal())
		{
			PathRes = Path + "desk4py.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_desk5.ordinal())
		{
			PathRes = Path + "desk5.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_desk5py.ordinal())
		{
			PathRes = Path + "desk5py.png";
			return readRes(act, PathRes);
		}
		
		else if (nId == constRes.pixelResID.res_desk6.ordinal())
		{
			PathRes = Path + "desk6.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_desk6py.ordinal())
		{
			PathRes = Path + "desk6py.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_altbg.ordinal())
		{
			PathRes = Path + "altbg.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_altcle.ordinal())
		{
			PathRes = Path + "cancle.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_altok.ordinal())
		{
			PathRes = Path + "ok.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_roombg.ordinal())
		{
			PathRes = Path + "roombg.png";
			return readRes(act, PathRes);
		}
		
		else if (nId == constRes.pixelResID.res_bg.ordinal())
		{
			PathRes = Path + "bg.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_titlebg.ordinal())
		{
			PathRes = Path + "titlebg.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_logobg.ordinal())
		{
			PathRes = Path + "logobg.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_listbg.ordinal())
		{
			PathRes = Path + "listbg.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_menubg.ordinal())
		{
			PathRes = Path + "menubg.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_hecaibtn.ordinal())
		{
			PathRes = Path + "hecai.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_pgbtn.ordinal())
		{
			PathRes = Path + "pg.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_trbtn.ordinal())
		{
			PathRes = Path + "tr.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_gshezhi.ordinal())
		{
			PathRes = Path + "gshezhi.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_xlc.ordinal())
		{
			PathRes = Path + "xlc.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_shopbg.ordinal())
		{
			PathRes = Path + "shop/bg.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_shopheard.ordinal())
		{
			PathRes = Path + "shop/heard.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_shopchongzhi.ordinal())
		{
			PathRes = Path + "shop/chongzhi.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_shopbaoguo.ordinal())
		{
			PathRes = Path + "shop/baoguo.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_shopX.ordinal())
		{
			PathRes = Path + "shop/x.png";
			return readRes(act, PathRes);
		}
		else if (nId == constRes.pixelResID.res_shop.ordinal())
		{
			PathRes = Path + "shop/shop.png";
			return readRes(act, PathRes);
		}
		
		
		
		return null;
	}
	// =============================公用函数===============================
	public static int getDrawableId(String fd) {
		if (activity.drawableClass != null) {
			try {
				return activity.drawableClass.getField(fd).getInt(null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	/**
	 * Same reflective lookup against stringClass, and it also returns 0 on any failure.
	 */
	public static int getStringId(String fd) {
		
		if (activity.stringClass != null) {
			try {
				return activity.stringClass.getField(fd).getInt(null);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	
	/**
	 * Hands a fixed 25 by 12 rectangle and the text to BitmapLoader.Create. The result is not
	 * cached, so each call creates a new bitmap.
	 */
	public static Bitmap getBhZi(String str) {
		Rect rc = new Rect(0, 0, 25, 12);
		return BitmapLoader.Create(rc, str);
	}
	
	/**
	 * Non-positive ids return null. 0x1000001 selects cell 4, 0x1000003 selects cell 6, and any
	 * other positive id selects cell 0. Cells are 16 by 16 and laid out horizontally in res_a3.
	 * For example, cell 6 is the rectangle (96,0)-(112,16), which needs a strip at least 112
	 * pixels wide.
	 */
	public static Bitmap getUserProp16Icon(int puid) {
		if(puid<=0)return null;
		int lv = 0;
		
		if(puid == 0x1000001)lv = 4;
		else if(puid == 0x1000003)lv = 6;
		Bitmap btmp = getBitmap(constRes.SystemResID.res_a3);
		int nw = btmp.getWidth();
		// The cell count is the strip width divided by 16, rounded down. It sets the cache length
		// on the first call and is the bound checked below.
		int ncount = nw/16;
		if(img_Prop16Icon==null)
		{
			img_Prop16Icon = new Bitmap[ncount];
		}
		if(ncount<=lv)return null;
		if(img_Prop16Icon[lv]==null)
		{
			Rect srcRt = new Rect();
			srcRt.set(lv*16, 0,  (lv+1)*16, 16);
			Bitmap bmp = BitmapLoader.Create(btmp, srcRt);
			img_Prop16Icon[lv] = bmp;
		}
		return img_Prop16Icon[lv];
	}
	/**
	 * sex is used directly as a horizontal cell index into the res_sex strip, with 15 by 15 cells.
	 * For example, sex 1 gives (15,0)-(30,15). Indexes past the last full cell return null.
	 */
	public static Bitmap getUserSexIcon(int sex) {
		if(sex < 0)return null;
		Bitmap btmp = getBitmap(constRes.SystemResID.res_sex);
		int nw = btmp.getWidth();
		int ncount = nw/15;
		if(img_sexIcon==null)
		{
			img_sexIcon = new Bitmap[ncount];
		}
		if(ncount<=sex)return null;
		if(img_sexIcon[sex]==null)
		{
			Rect srcRt = new Rect();
			srcRt.set(sex*15, 0, (sex+1)*15, 15);
			Bitmap bmp = BitmapLoader.Create(btmp, srcRt);
			img_sexIcon[sex] = bmp;
		}
		return img_sexIcon[sex];
	}
	/**
	 * 0 returns null. Positive ids use the res_vip strip and negative ids use the res_vip1 strip.
	 * Both strips are read as vertical columns of 16 by 16 cells, and each sign has its own cache.
	 */
	public static Bitmap getUserVipIcon(int vipid) {
		if(vipid == 0 )return null;
		if(vipid > 0)
		{
			Bitmap btmp = getBitmap(constRes.SystemResID.res_vip);
			int nh = btmp.getHeight();
			int ncount = nh/16;
			if(img_vipIcon==null)
			{
				img_vipIcon = new Bitmap[ncount];
			}
			// Positive ids start at 1, so the cell index is vipid-1. For example, vipid 3 gives
			// cell 2, which is the rectangle (0,32)-(16,48).
			if(ncount<=(vipid-1))return null;
			if(img_vipIcon[vipid-1]==null)
			{
				Rect srcRt = new Rect();
				srcRt.set(0, (vipid-1)*16, 16, (vipid)*16);
				Bitmap bmp = BitmapLoader.Create(btmp, srcRt);
				img_vipIcon[vipid-1] = bmp;
			}
			return img_vipIcon[vipid-1];
		}
		else 
		{
			Bitmap btmp = getBitmap(constRes.SystemResID.res_vip1);
			int nh = btmp.getHeight();
			int ncount = nh/16;
			if(img_vip1Icon==null)
			{
				img_vip1Icon = new Bitmap[ncount];
			}
			// The negative id is turned into an index with -vipid-1. For example, vipid -2 gives
			// cell 1, which is the rectangle (0,16)-(16,32) in res_vip1.
			if(ncount<=(vipid*-1-1))return null;
			if(img_vip1Icon[vipid*-1-1]==null)
			{
				Rect srcRt = new Rect();
				srcRt.set(0, (vipid*-1-1)*16, 16, (vipid*-1)*16);
				Bitmap bmp = BitmapLoader.Create(btmp, srcRt);
				img_vip1Icon[vipid*-1-1] = bmp;
			}
			return img_vip1Icon[vipid*-1-1];
		}
	}
	/**
	 * Levels of 0 or below return null. lv is used directly as the horizontal cell index, so cell
	 * 0 of res_dj is never returned. Each cell starts at x = lv*16 and is 16 wide and 32 tall. For
	 * example, lv 2 gives (32,0)-(48,32).
	 */
	public static Bitmap getUserLevel(int lv) {
		if(lv<=0)return null;
		Bitmap btmp = getBitmap(constRes.SystemResID.res_dj);
		int nw = btmp.getWidth();
		int ncount = nw/16;
		if(img_LevelIcon==null)
		{
			img_LevelIcon = new Bitmap[ncount];
		}
		if(ncount<=lv)return null;
		if(img_LevelIcon[lv]==null)
		{
			Rect srcRt = new Rect();
			srcRt.set(lv*16, 0, (lv+1)*16, 32);
			Bitmap bmp = BitmapLoader.Create(btmp, srcRt);
			img_LevelIcon[lv] = bmp;
		}
		return img_LevelIcon[lv];
	}
	
	/**
	 * The long id is cast to int, and every mWdType branch calls getUser48 the same way. act must
	 * be a GameActivity.
	 */
	public static Bitmap getUserHeader(long vid,Activity act)
	{
		if(((GameActivity) act).mWdType == 0)return getUser48((int) vid,act);
		else if(((GameActivity) act).mWdType == 2)return getUser48((int) vid,act);
		else return getUser48((int) vid,act);
	}
	/**
	 * Same as the overload above, but uses the static activity field.
	 */
	public static Bitmap getUserHeader(long vid)
	{
		if(activity.mWdType == 0)return getUser48((int) vid,activity);
		else if(activity.mWdType == 2)return getUser48((int) vid,activity);
		else return getUser48((int) vid,activity);
	}
	
	/**
	 * Ids of 1000 and above select the member strip after subtracting 1000. Lower ids select the
	 * regular strip as they are. Both strips hold 48 by 48 cells placed side by side. Example: vid
	 * 1002 becomes index 2 in res_menberHeader and gives (96,0)-(144,48). The id must not be
	 * negative, because the index is used on the array without a lower bound.
	 */
	private static Bitmap getUser48(int vid,Activity act) {
		boolean b = false;
		if(vid>=1000)
		{
			b = true;
			vid = vid-1000;
		}
		if(b)
		{
			Bitmap btmp = getBitmap(constRes.SystemResID.res_menberHeader,act);
			int nw = btmp.getWidth();
			// The cache length and the upper bound both come from the strip width. A
			// 480-pixel-wide strip gives 10 cells, so valid indexes are 0 to 9.
			int ncount = nw/48;
			if(img_48VipUser==null)
			{
				img_48VipUser = new Bitmap[ncount];
			}
			if(ncount<=vid)return null;
			if(img_48VipUser[vid]==null)
			{
				Rect srcRt = new Rect();
				srcRt.set(vid*48, 0, (vid+1)*48, 48);
				Bitmap bmp = BitmapLoader.Create(btmp, srcRt);
				img_48VipUser[vid] = bmp;
			}
			return img_48VipUser[vid];
		}
		else
		{
			Bitmap btmp = getBitmap(constRes.SystemResID.res_header,act);
			int nw = btmp.getWidth();
			int ncount = nw/48;
			if(img_48User==null)
			{
				img_48User = new Bitmap[ncount];
			}
			if(ncount<=vid)return null;
			if(img_48User[vid]==null)
			{
				Rect srcRt = new Rect();
				srcRt.set(vid*48, 0, (vid+1)*48, 48);
				Bitmap bmp = BitmapLoader.Create(btmp, srcRt);
				img_48User[vid] = bmp;
			}
			return img_48User[vid];
		}
		
	}
	/**
	 * The id must be between 0 and 5. A slot is set to null only when its bitmap was not already
	 * recycled.
	 */
	private static void FreeGameCfg(int id) {
		if (gameRes[id] != null) {
			if(!gameRes[id].isRecycled())
			{
				gameRes[id].recycle();
				gameRes[id] = null;
			}
		}
	}
	/**
	 * Releases all six game slots and then asks the runtime for a garbage collection.
	 */
	public static void freeRmListRes() {
		for (int i = 0; i < 6; i++) {
			FreeGameCfg(i);
		}
		System.gc();
	}
	//***************************************************************************
	// 释放动态加载的图片资源
	public static void freeRmRes() {
		
		// Each cache array below keeps its length and only has its cells recycled and set to null.
		// The next icon request recreates a cell from the strip bitmap that is currently cached.
		if(img_Prop16Icon!=null)
		{
			for (int i = 0; i < img_Prop16Icon.length; i++) 
			{
				if (img_Prop16Icon[i] != null)
				{
					if(!img_Prop16Icon[i].isRecycled())img_Prop16Icon[i].recycle();
					
				}
				img_Prop16Icon[i] = null;
			}
		}
		
		if(img_sexIcon!=null)
		{
			for (int i = 0; i < img_sexIcon.length; i++) 
			{
				if (img_sexIcon[i] != null)
				{
					if(!img_sexIcon[i].isRecycled())img_sexIcon[i].recycle();
					
				}
				img_sexIcon[i] = null;
			}
		}
		
		if(img_vipIcon!=null)
		{
			for (int i = 0; i < img_vipIcon.length; i++) 
			{
				if (img_vipIcon[i] != null)
				{
					if(!img_vipIcon[i].isRecycled())img_vipIcon[i].recycle();
					
				}
				img_vipIcon[i] = null;
			}
		}
		if(img_vip1Icon!=null)
		{
			for (int i = 0; i < img_vip1Icon.length; i++) 
			{
				if (img_vip1Icon[i] != null)
				{
					if(!img_vip1Icon[i].isRecycled())img_vip1Icon[i].recycle();
					
				}
				img_vip1Icon[i] = null;
			}
		}
		if(img_LevelIcon!=null)
		{
			for (int i = 0; i < img_LevelIcon.length; i++) 
			{
				if (img_LevelIcon[i] != null)
				{
					if(!img_LevelIcon[i].isRecycled())img_LevelIcon[i].recycle();
					
				}
				img_LevelIcon[i] = null;
			}
		}
		
		if(img_48VipUser!=null)
		{
			for (int i = 0; i < img_48VipUser.length; i++) 
			{
				if (img_48VipUser[i] != null)
				{
					if(!img_48VipUser[i].isRecycled())img_48VipUser[i].recycle();
					
				}
				img_48VipUser[i] = null;
			}
		}
		
		if(img_48User!=null)
		{
			for (int i = 0; i < img_48User.length; i++) 
			{
				if (img_48User[i] != null)
				{
					if(!img_48User[i].isRecycled())img_48User[i].recycle();
					
				}
				img_48User[i] = null;
			}
		}
		

		// Requests a collection after the recycle calls.
		System.gc();
	}

}
