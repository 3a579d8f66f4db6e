/*
 * Loads game and menu images from asset paths by integer id and keeps each one in a static array
 * slot, so later requests for the same id return the same Bitmap without reading the file again. A
 * request goes from getBitmap or getMenuBmp, which pick a density folder from mWdType, to
 * loadBitmap or loadMenuBmp, which map the id to a relative file name, and then to readRes, which
 * hands the full path to BitmapLoader. All state is static and shared by every caller: the two
 * caches, the density setting and the default Activity. freeBitmap and freeAllBitmap recycle
 * cached game bitmaps and clear their slots, so the next request for those ids reads the files
 * again.
 */
package dkgm.fsquare;

import android.app.Activity;
import android.graphics.Bitmap;

import zy.gameUtil.BitmapLoader;

/**
 * 管理资源的类,包括获取资源和释放资源
 */
public class LoadResManager {
	//资源文件夹内存路径
	// H 高清  M 中清  L 低清
	public enum WDTYPE {HPIXLE,MPIXLE,LPIXLE};
	/**
	 * Game bitmap cache, indexed by the ordinal of a gameResID constant. The array length is the
	 * ordinal of max, so max counts the ids and is not itself a usable slot. A null slot means the
	 * id was never loaded, was freed, or its load returned null.
	 */
	public static Bitmap[] bufferTexture = new Bitmap[constRes.gameResID.max.ordinal()];
	/**
	 * Menu bitmap cache, indexed by menuResId ordinal and sized by its max ordinal in the same way
	 * as bufferTexture, but filled only through getMenuBmp.
	 */
	public static Bitmap[] menuRes = new Bitmap[constRes.menuResId.max.ordinal()];
	/**
	 * Default Activity for the one-argument getBitmap overload. It starts as null, and whatever it
	 * holds when that overload runs is what reaches the loader, so callers assign it before
	 * relying on that overload.
	 */
	public static Activity activity = null;
	/**
	 * Holds a WDTYPE ordinal (HPIXLE 0, MPIXLE 1, LPIXLE 2) that picks the asset folder. It is
	 * read only when a slot is empty, so changing it does not affect bitmaps already cached; those
	 * keep the old density until they are freed and loaded again.
	 */
	public static int mWdType = WDTYPE.HPIXLE.ordinal();
	/**
	 * Same as the two-argument form, using the static activity field as the Activity.
	 */
	public static Bitmap getBitmap(int nId){
		return getBitmap(nId,activity);
	}
	/**
	 * Returns the cached bitmap for a game id, loading it on first use. Only the upper bound is
	 * checked: an id at or above max returns null, while a negative id reaches the array index and
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static Bitmap getBitmap(int nId,Activity act){
		if(nId >= constRes.gameResID.max.ordinal()){
			return null;
		}
		// Cache miss. If the load returns null (an id with no file mapping or a read that yields
		// null), the slot stays null and every later call tries the load again.
		if(bufferTexture[nId] == null){
			// High density is the default, so any mWdType value other than the MPIXLE or LPIXLE
			// ordinals uses the hpixle folder.
			String strPath = "gameRes/hpixle/";
			if(mWdType == WDTYPE.MPIXLE.ordinal()){
				strPath = "gameRes/mpixle/";
			}else if(mWdType == WDTYPE.LPIXLE.ordinal()){
				strPath = "gameRes/lpixle/";
			}
			// Example: with mWdType set to 1 (MPIXLE) and nId equal to flushImg's ordinal, the
			// path passed on is "gameRes/mpixle/" and loadBitmap reads "gameRes/mpixle/flush.png".
			bufferTexture[nId] = loadBitmap(nId,strPath,act);
		}
		return bufferTexture[nId];
	}
	/**
	 * Menu counterpart of getBitmap, with its own folder root and cache. There is no overload that
	 * falls back to the static activity, so the caller always supplies the Activity. The same
	 * upper-only bounds check applies.
	 */
	public static Bitmap getMenuBmp(int nId,Activity act){
		if(nId >= constRes.menuResId.max.ordinal()){
			return null;
		}
		// As with game bitmaps, a null result leaves the slot empty, so the load is tried again on
		// the next request.
		if(menuRes[nId] == null){
			// Density folder selection follows the same rule as getBitmap, with the menuRes root
			// in place of gameRes.
			String strPath = "menuRes/hpixle/";
			if(mWdType == WDTYPE.MPIXLE.ordinal()){
				strPath = "menuRes/mpixle/";
			}else if(mWdType == WDTYPE.LPIXLE.ordinal()){
				strPath = "menuRes/lpixle/";
			}
			menuRes[nId] = loadMenuBmp(nId,strPath,act);
		}
		return menuRes[nId];
	}
	/**
	 * Maps each menu id to its file under strPath by checking the ids one after another. Any id
	 * without a branch here returns null, so a new menu id also needs a branch to load anything.
	 */
	private static Bitmap loadMenuBmp(int nId,String strPath,Activity act){
		if(nId == constRes.menuResId.res_bg.ordinal()){
			return readRes(act, strPath+"bg.png");
		}else if(nId == constRes.menuResId.res_close.ordinal()){
			return readRes(act, strPath+"close.png");
		}else if(nId == constRes.menuResId.res_exitbtn.ordinal()){
			return readRes(act, strPath+"exit.png");
		}else if(nId == constRes.menuResId.res_helpbtn.ordinal()){
			return readRes(act, strPath+"help.png");
		}else if(nId == constRes.menuResId.res_musicbtn.ordinal()){
			return readRes(act, strPath+"music.png");
		}else if(nId == constRes.menuResId.res_trustbtn.ordinal()){
			return readRes(act, strPath+"trust.png");
		}
		return null;
	}
	/**
	 * Recycles every cached menu bitmap from the res_bg ordinal up to max. A slot is set to null
	 * only when its bitmap was not yet recycled, and slots that are already null are skipped.
	 */
	private static void freeMenuBitmap(){
		for(int i = constRes.menuResId.res_bg.ordinal();i < constRes.menuResId.max.ordinal();i++){
			if(menuRes[i] != null){
				if(!menuRes[i].isRecycled()){
					menuRes[i].recycle();
					menuRes[i] = null;
				}
			}
		}
	}
	/**
	 * Collects the game bitmaps for every ordinal from beginId to endId inclusive into a new
	 * array, loading each one through getBitmap and therefore through the cache. nLen is the
	 * number of slots for those ids and must be at least endId minus beginId plus one; any extra
	 * slots stay null at the end. With bZeroNull the array gets one extra leading slot, so the
	 * first id lands at index 1. Example: begin ordinal 10, end ordinal 15, nLen 6 and bZeroNull
	 * true give a 7-slot array with [0] null and [1]..[6] holding ids 10..15.
	 */
	public static Bitmap[] getBitmaps(boolean bZeroNull,int nLen,constRes.gameResID beginId,constRes.gameResID endId,Activity act){
		Bitmap[] buff = null;
		int nBeginId = 0;

		// The leading null slot lets callers index the result from 1. nBeginId becomes the write
		// cursor, which starts at 1 here and at 0 otherwise.
		if(bZeroNull == true){
			buff = new Bitmap[nLen+1];
			nBeginId = 1;
			// A new array already holds null, so this assignment only spells out that slot 0 is
			// empty.
			buff[0] = null;
		}
		else{
			buff = new Bitmap[nLen];
		}

		// The loop bound uses <=, so endId is included. If endId comes before beginId, the loop
		// does not run and the array holds only nulls.
		int i = beginId.ordinal();
		for(;i <= endId.ordinal();i++){
			// Ids whose load returns null leave a null in the array at their position, so the
			// positions of the ids that follow stay the same.
			buff[nBeginId] = getBitmap(i,act);
			nBeginId++;
		}

		return buff;
	}
	
	/**
	 * Warms the whole game cache by requesting every id from 0 up to max, using the current
	 * mWdType folder. Ids already cached are not read again, and ids with no file mapping stay
	 * null.
	 */
	public static void loadAllBitmap(Activity act){
		for(int i = 0;i < constRes.gameResID.max.ordinal();i++){
			getBitmap(i,act);
		}
	}
	
	/**
	 * Recycles one cached game bitmap and clears its slot, so the next getBitmap for that id reads
	 * the file again. Ids at or above max are ignored, and an empty slot is left as it is.
	 */
	public static void freeBitmap(int nId){
		if(nId >= constRes.gameResID.max.ordinal())
			return;
		if(bufferTexture[nId] != null){
			bufferTexture[nId].recycle();
			bufferTexture[nId] = null;
		}
	}
	
	/**
	 * Recycles and clears every game bitmap slot. menuRes is not touched.
	 */
	public static void freeAllBitmap(){
		for(int i = 0;i < constRes.gameResID.max.ordinal();i++){
			if(bufferTexture[i] != null){
				bufferTexture[i].recycle();
			}
			// The slot is set to null whether or not it held a bitmap, so after this loop every
			// game slot is empty.
			bufferTexture[i] = null;
		}
	}
	
	/**
	 * Turns a game id into a relative file name under strPath and reads it. It repeats the bounds
	 * and cache checks from getBitmap, so calling it for a filled slot returns the existing bitmap
	 * without reading any file. It returns the bitmap but does not store it; getBitmap does the
	 * storing.
	 */
	private static Bitmap loadBitmap(int nId,String strPath,Activity act){
		if(nId >= constRes.gameResID.max.ordinal()){
			return null;
		}
		// Early return for an id that is already cached. Because of this, a changed density folder
		// does not replace a bitmap that is already loaded.
		if(bufferTexture[nId] != null)
			return bufferTexture[nId];
		
		
		// The ids are tested one after another in the order written, so an id further down takes
		// more comparisons. An id added to gameResID without a branch here falls through to the
		// null at the end.
		if(nId == constRes.gameResID.flushImg.ordinal()){
			return readRes(act, strPath+"flush.png");
		}else if(nId == constRes.gameResID.progressImg.ordinal()){
			return readRes(act, strPath+"progress.png");
		}else if(nId == constRes.gameResID.squareBg.ordinal()){
			return readRes(act, strPath+"back.png");
		}else if(nId == constRes.gameResID.squareTopBg.ordinal()){
			return readRes(act, strPath+"topback.png");
		}else if(nId == constRes.gameResID.mukexia.ordinal()){
			return readRes(act, strPath+"mukexia.png");
		}else if(nId == constRes.gameResID.start_fade.ordinal()){
			return readRes(act, strPath+"start_fade.png");
		}else if(nId == constRes.gameResID.percentImg.ordinal()){
			return readRes(act, strPath+"timepercent.png");
		}else if(nId == constRes.gameResID.timeNum.ordinal()){
			return readRes(act, strPath+"TimeNumber.png");
		}else if(nId == constRes.gameResID.timer_back.ordinal()){
			return readRes(act, strPath+"timer_back.png");
		}else if(nId == constRes.gameResID.logo.ordinal()){
			return readRes(act, strPath+"logo.png");
		}else if(nId == constRes.gameResID.Chess_handSelect.ordinal()){
			return readRes(act, strPath+"xiaoqizi1.png");
		}else if(nId == constRes.gameResID.Chess_handStone.ordinal()){
			return readRes(act, strPath+"handstone.png");
		}else if(nId == constRes.gameResID.chess_handNoSelect.ordinal()){
			return readRes(act, strPath+"xiaoqizi2.png");
		}else if(nId == constRes.gameResID.Chess_boradfront.ordinal()){
			return readRes(act, strPath+"stone_n.png");
		}else if(nId == constRes.gameResID.Chess_boardBack.ordinal()){
			return readRes(act, strPath+"chessback_n.png");
		}else if(nId == constRes.gameResID.Chess_turn.ordinal()){
			return readRes(act, strPath+"daqizi2.png");
		}else if(nId == constRes.gameResID.Chess_xuan.ordinal()){
			return readRes(act, strPath+"xuan_n.png");
		}else if(nId == constRes.gameResID.yellow_1.ordinal()){
			return readRes(act, strPath+"yellow_1.png");
		}else if(nId == constRes.gameResID.yellow_2.ordinal()){
			return readRes(act, strPath+"yellow_2.png");
		}else if(nId == constRes.gameResID.yellow_3.ordinal()){
			return readRes(act, strPath+"yellow_3.png");
		}else if(nId == constRes.gameResID.blue_1.ordinal()){
			return readRes(act, strPath+"blue_1.png");
		}else if(nId == constRes.gameResID.blue_2.ordinal()){
			return readRes(act, strPath+"blue_2.png");
		}else if(nId == constRes.gameResID.blue_3.ordinal()){
			return readRes(act, strPath+"blue_3.png");
		}else if(nId == constRes.gameResID.red_1.ordinal()){
			return readRes(act, strPath+"red_1.png");
		}else if(nId == constRes.gameResID.red_2.ordinal()){
			return readRes(act, strPath+"red_2.png");
		}else if(nId == constRes.gameResID.red_3.ordinal()){
			return readRes(act, strPath+"red_3.png");
		}else if(nId == constRes.gameResID.green_1.ordinal()){
			return readRes(act, strPath+"green_1.png");
		}else if(nId == constRes.gameResID.green_2.ordinal()){
			return readRes(act, strPath+"green_2.png");
		}else if(nId == constRes.gameResID.green_3.ordinal()){
			return readRes(act, strPath+"green_3.png");
		}else if(nId == constRes.gameResID.gray_1.ordinal()){
			return readRes(act, strPath+"gray_1.png");
		}else if(nId == constRes.gameResID.gray_2.ordinal()){
			return readRes(act, strPath+"gray_2.png");
		}else if(nId == constRes.gameResID.gray_3.ordinal()){
			return readRes(act, strPath+"gray_3.png");
		}else if(nId == constRes.gameResID.purple_1.ordinal()){
			return readRes(act, strPath+"purple_1.png");
		}else if(nId == constRes.gameResID.purple_2.ordinal()){
			return readRes(act, strPath+"purple_2.png");
		}else if(nId == constRes.gameResID.purple_3.ordinal()){
			return readRes(act, strPath+"purple_3.png");
		}else if(nId == constRes.gameResID.gold_1.ordinal()){
			return readRes(act, strPath+"gold_1.png");
		}else if(nId == constRes.gameResID.gold_2.ordinal()){
			return readRes(act, strPath+"gold_2.png");
		}else if(nId == constRes.gameResID.gold_3.ordinal()){
			return readRes(act, strPath+"gold_3.png");
		}else if(nId == constRes.gameResID.tuoguan.ordinal()){
			return readRes(act, strPath+"tuoguan.png");
		}else if(nId == constRes.gameResID.tuoguan_cancel.ordinal()){
			return readRes(act, strPath+"tuoguan_cancel.png");
		}else if(nId == constRes.gameResID.readymark.ordinal()){
			return readRes(act, strPath+"readymark.png");
		}else if(nId == constRes.gameResID.handArrow.ordinal()){
			return readRes(act, strPath+"handarrow.png");
		}else if(nId == constRes.gameResID.handBoard.ordinal()){
			return readRes(act, strPath+"handboard.png");
		}else if(nId == constRes.gameResID.gameScore.ordinal()){
			return readRes(act, strPath+"gamescore.png");
		}else if(nId == constRes.gameResID.gameResult.ordinal()){
			return readRes(act, strPath+"gameresult.png");
		}else if(nId == constRes.gameResID.btnYesNo.ordinal()){
			return readRes(act, strPath+"btnyesno.png");
		}else if(nId == constRes.gameResID.imgStart.ordinal()){
			return readRes(act, strPath+"imgstart.png");
		}else if(nId == constRes.gameResID.btnStart.ordinal()){
			return readRes(act, strPath+"btnstart.png");
		}else if(nId == constRes.gameResID.btnRole.ordinal()){
			return readRes(act, strPath+"xuanzhewanfa.png");
		}else if(nId == constRes.gameResID.Back_qizi.ordinal()){
			return readRes(act, strPath+"zuduibiaozhi.png");
		}else if(nId == constRes.gameResID.res_quitDlg.ordinal()){
			return readRes(act, strPath+"tip_bg.png");
		}else if(nId == constRes.gameResID.res_okBtn.ordinal()){
			return readRes(act, strPath+"yes.png");
		}else if(nId == constRes.gameResID.imgVStick.ordinal()){
			return readRes(act, strPath+"vstick.png");
		}else if(nId == constRes.gameResID.imgHStick.ordinal()){
			return readRes(act, strPath+"hstick.png");
		}else if(nId == constRes.gameResID.imgVStickDan.ordinal()){
			return readRes(act, strPath+"vstick_dan.png");
		}else if(nId == constRes.gameResID.imgHStickDan.ordinal()){
			return readRes(act, strPath+"hstick_dan.png");
		}else if(nId == constRes.gameResID.chatTitle.ordinal()){
			return readRes(act, strPath+"chat_title.png");
		}else if(nId == constRes.gameResID.chatButton.ordinal()){
			return readRes(act, strPath+"chat_button.png");
		}else if(nId == constRes.gameResID.confirm.ordinal()){
			return readRes(act, strPath+"confirm.png");
		}else if(nId == constRes.gameResID.chatTab.ordinal()){
			return readRes(act, strPath+"chat_tab.png");
		}else if(nId == constRes.gameResID.chatForground.ordinal()){
			return readRes(act, strPath+"chat_forground.png");
		}else if(nId == constRes.gameResID.chatBackground.ordinal()){
			return readRes(act, strPath+"chat_background.png");
		}else if(nId == constRes.gameResID.chatArrow.ordinal()){
			return readRes(act, strPath+"chat_arrow.png");
		}else if(nId == constRes.gameResID.faceBackground.ordinal()){
			return readRes(act, strPath+"face_background.png");
		}else if(nId == constRes.gameResID.face_btn.ordinal()){
			return readRes(act, strPath+"face_btn.png");
		}else if(nId == constRes.gameResID.chat_msg.ordinal()){
			return readRes(act, strPath+"chat_msg.png");
		}else if(nId == constRes.gameResID.res_chatFaceBtn.ordinal()){
			return readRes(act, strPath+"chatFaceBtn.png");
		}else if(nId == constRes.gameResID.res_chatHistBtn.ordinal()){
			return readRes(act, strPath+"chatHistoryBtn.png");
		}else if(nId == constRes.gameResID.res_chatSpeedBtn.ordinal()){
			return readRes(act, strPath+"chatSpeedBtn.png");
		}else if(nId == constRes.gameResID.kuai_10.ordinal()){
			return readRes(act, strPath+"kuai_10.png");
		}else if(nId == constRes.gameResID.kuai_11.ordinal()){
			return readRes(act, strPath+"kuai_11.png");
		}else if(nId == constRes.gameResID.kuai_12.ordinal()){
			return readRes(act, strPath+"kuai_12.png");
		}else if(nId == constRes.gameResID.kuai_14.ordinal()){
			return readRes(act, strPath+"kuai_14.png");
		}else if(nId == constRes.gameResID.kuai_15.ordinal()){
			return readRes(act, strPath+"kuai_15.png");
		}else if(nId == constRes.gameResID.kuai_16.ordinal()){
			return readRes(act, strPath+"kuai_16.png");
		}else if(nId == constRes.gameResID.kuai_17.ordinal()){
			return readRes(act, strPath+"kuai_17.png");
		}else if(nId == constRes.gameResID.kuai_18.ordinal()){
			return readRes(act, strPath+"kuai_18.png");
		}else if(nId == constRes.gameResID.kuai_19.ordinal()){
			return readRes(act, strPath+"kuai_19.png");
		}else if(nId == constRes.gameResID.help_bg.ordinal()){
			return readRes(act, strPath+"help/help_bg.png");
		}else if(nId == constRes.gameResID.help_img.ordinal()){
			return readRes(act, strPath+"help/help_img.png");
		}else if(nId == constRes.gameResID.num_1.ordinal()){
			return readRes(act, strPath+"num/num_1.png");
		}else if(nId == constRes.gameResID.num_2.ordinal()){
			return readRes(act, strPath+"num/num_2.png");
		}else if(nId == constRes.gameResID.num_3.ordinal()){
			return readRes(act, strPath+"num/num_3.png");
		}else if(nId == constRes.gameResID.num_4.ordinal()){
			return readRes(act, strPath+"num/num_4.png");
		}else if(nId == constRes.gameResID.num_5.ordinal()){
			return readRes(act, strPath+"num/num_5.png");
		}else if(nId == constRes.gameResID.num_6.ordinal()){
			return readRes(act, strPath+"num/num_6.png");
		}else if(nId == constRes.gameResID.perfect_0.ordinal()){
			return readRes(act, strPath+"perfecthit/0.png");
		}else if(nId == constRes.gameResID.perfect_1.ordinal()){
			return readRes(act, strPath+"perfecthit/1.png");
		}else if(nId == constRes.gameResID.perfect_2.ordinal()){
			return readRes(act, strPath+"perfecthit/2.png");
		}else if(nId == constRes.gameResID.perfect_3.ordinal()){
			return readRes(act, strPath+"perfecthit/3.png");
		}else if(nId == constRes.gameResID.perfect_4.ordinal()){
			return readRes(act, strPath+"perfecthit/4.png");
		}else if(nId == constRes.gameResID.perfect_5.ordinal()){
			return readRes(act, strPath+"perfecthit/5.png");
		}else if(nId == constRes.gameResID.perfect_6.ordinal()){
			return readRes(act, strPath+"perfecthit/6.png");
		}else if(nId == constRes.gameResID.perfect_7.ordinal()){
			return readRes(act, strPath+"perfecthit/7.png");
		}else if(nId == constRes.gameResID.perfect_8.ordinal()){
			return readRes(act, strPath+"perfecthit/8.png");
		}else if(nId == constRes.gameResID.perfect_9.ordinal()){
			return readRes(act, strPath+"perfecthit/9.png");
		}else if(nId == constRes.gameResID.rotate_0.ordinal()){
			return readRes(act, strPath+"rotate_act/0.png");
		}else if(nId == constRes.gameResID.rotate_1.ordinal()){
			return readRes(act, strPath+"rotate_act/1.png");
		}else if(nId == constRes.gameResID.rotate_2.ordinal()){
			return readRes(act, strPath+"rotate_act/2.png");
		}else if(nId == constRes.gameResID.rotate_3.ordinal()){
			return readRes(act, strPath+"rotate_act/3.png");
		}else if(nId == constRes.gameResID.rotate_4.ordinal()){
			return readRes(act, strPath+"rotate_act/4.png");
		}else if(nId == constRes.gameResID.rotate_5.ordinal()){
			return readRes(act, strPath+"rotate_act/5.png");
		}else if(nId == constRes.gameResID.rotate_6.ordinal()){
			return readRes(act, strPath+"rotate_act/6.png");
		}else if(nId == constRes.gameResID.rotate_7.ordinal()){
			return readRes(act, strPath+"rotate_act/7.png");
		}else if(nId == constRes.gameResID.rotate_8.ordinal()){
			return readRes(act, strPath+"rotate_act/8.png");
		}else if(nId == constRes.gameResID.rotate_9.ordinal()){
			return readRes(act, strPath+"rotate_act/9.png");
		}else if(nId == constRes.gameResID.green_h0.ordinal()){
			return readRes(act, strPath+"green_h/0.png");
		}else if(nId == constRes.gameResID.green_h1.ordinal()){
			return readRes(act, strPath+"green_h/1.png");
		}else if(nId == constRes.gameResID.green_h2.ordinal()){
			return readRes(act, strPath+"green_h/2.png");
		}else if(nId == constRes.gameResID.green_h3.ordinal()){
			return readRes(act, strPath+"green_h/3.png");
		}else if(nId == constRes.gameResID.green_h4.ordinal()){
			return readRes(act, strPath+"green_h/4.png");
		}else if(nId == constRes.gameResID.green_h5.ordinal()){
			return readRes(act, strPath+"green_h/5.png");
		}else if(nId == constRes.gameResID.green_h6.ordinal()){
			return readRes(act, strPath+"green_h/6.png");
		}else if(nId == constRes.gameResID.green_h7.ordinal()){
			return readRes(act, strPath+"green_h/7.png");
		}else if(nId == constRes.gameResID.green_h8.ordinal()){
			return readRes(act, strPath+"green_h/8.png");
		}else if(nId == constRes.gameResID.green_s0.ordinal()){
			return readRes(act, strPath+"green_s/0.png");
		}else if(nId == constRes.gameResID.green_s1.ordinal()){
			return readRes(act, strPath+"green_s/1.png");
		}else if(nId == constRes.gameResID.green_s2.ordinal()){
			return readRes(act, strPath+"green_s/2.png");
		}else if(nId == constRes.gameResID.green_s3.ordinal()){
			return readRes(act, strPath+"green_s/3.png");
		}else if(nId == constRes.gameResID.green_s4.ordinal()){
			return readRes(act, strPath+"green_s/4.png");
		}else if(nId == constRes.gameResID.green_s5.ordinal()){
			return readRes(act, strPath+"green_s/5.png");
		}else if(nId == constRes.gameResID.green_s6.ordinal()){
			return readRes(act, strPath+"green_s/6.png");
		}else if(nId == constRes.gameResID.green_s7.ordinal()){
			return readRes(act, strPath+"green_s/7.png");
		}else if(nId == constRes.gameResID.green_s8.ordinal()){
			return readRes(act, strPath+"green_s/8.png");
		}else if(nId == constRes.gameResID.red_h0.ordinal()){
			return readRes(act, strPath+"red_h/0.png");
		}else if(nId == constRes.gameResID.red_h1.ordinal()){
			return readRes(act, strPath+"red_h/1.png");
		}else if(nId == constRes.gameResID.red_h2.ordinal()){
			return readRes(act, strPath+"red_h/2.png");
		}else if(nId == constRes.gameResID.red_h3.ordinal()){
			return readRes(act, strPath+"red_h/3.png");
		}else if(nId == constRes.gameResID.red_h4.ordinal()){
			return readRes(act, strPath+"red_h/4.png");
		}else if(nId == constRes.gameResID.red_h5.ordinal()){
			return readRes(act, strPath+"red_h/5.png");
		}else if(nId == constRes.gameResID.red_h6.ordinal()){
			return readRes(act, strPath+"red_h/6.png");
		}else if(nId == constRes.gameResID.red_h7.ordinal()){
			return readRes(act, strPath+"red_h/7.png");
		}else if(nId == constRes.gameResID.red_h8.ordinal()){
			return readRes(act, strPath+"red_h/8.png");
		}else if(nId == constRes.gameResID.red_s0.ordinal()){
			return readRes(act, strPath+"red_s/0.png");
		}else if(nId == constRes.gameResID.red_s1.ordinal()){
			return readRes(act, strPath+"red_s/1.png");
		}else if(nId == constRes.gameResID.red_s2.ordinal()){
			return readRes(act, strPath+"red_s/2.png");
		}else if(nId == constRes.gameResID.red_s3.ordinal()){
			return readRes(act, strPath+"red_s/3.png");
		}else if(nId == constRes.gameResID.red_s4.ordinal()){
			return readRes(act, strPath+"red_s/4.png");
		}else if(nId == constRes.gameResID.red_s5.ordinal()){
			return readRes(act, strPath+"red_s/5.png");
		}else if(nId == constRes.gameResID.red_s6.ordinal()){
			return readRes(act, strPath+"red_s/6.png");
		}else if(nId == constRes.gameResID.red_s7.ordinal()){
			return readRes(act, strPath+"red_s/7.png");
		}else if(nId == constRes.gameResID.red_s8.ordinal()){
			return readRes(act, strPath+"red_s/8.png");
		}else if(nId == constRes.gameResID.blue_h0.ordinal()){
			return readRes(act, strPath+"blue_h/0.png");
		}else if(nId == constRes.gameResID.blue_h1.ordinal()){
			return readRes(act, strPath+"blue_h/1.png");
		}else if(nId == constRes.gameResID.blue_h2.ordinal()){
			return readRes(act, strPath+"blue_h/2.png");
		}else if(nId == constRes.gameResID.blue_h3.ordinal()){
			return readRes(act, strPath+"blue_h/3.png");
		}else if(nId == constRes.gameResID.blue_h4.ordinal()){
			return readRes(act, strPath+"blue_h/4.png");
		}else if(nId == constRes.gameResID.blue_h5.ordinal()){
			return readRes(act, strPath+"blue_h/5.png");
		}else if(nId == constRes.gameResID.blue_h6.ordinal()){
			return readRes(act, strPath+"blue_h/6.png");
		}else if(nId == constRes.gameResID.blue_h7.ordinal()){
			return readRes(act, strPath+"blue_h/7.png");
		}else if(nId == constRes.gameResID.blue_h8.ordinal()){
			return readRes(act, strPath+"blue_h/8.png");
		}else if(nId == constRes.gameResID.blue_s0.ordinal()){
			return readRes(act, strPath+"blue_s/0.png");
		}else if(nId == constRes.gameResID.blue_s1.ordinal()){
			return readRes(act, strPath+"blue_s/1.png");
		}else if(nId == constRes.gameResID.blue_s2.ordinal()){
			return readRes(act, strPath+"blue_s/2.png");
		}else if(nId == constRes.gameResID.blue_s3.ordinal()){
			return readRes(act, strPath+"blue_s/3.png");
		}else if(nId == constRes.gameResID.blue_s4.ordinal()){
			return readRes(act, strPath+"blue_s/4.png");
		}else if(nId == constRes.gameResID.blue_s5.ordinal()){
			return readRes(act, strPath+"blue_s/5.png");
		}else if(nId == constRes.gameResID.blue_s6.ordinal()){
			return readRes(act, strPath+"blue_s/6.png");
		}else if(nId == constRes.gameResID.blue_s7.ordinal()){
			return readRes(act, strPath+"blue_s/7.png");
		}else if(nId == constRes.gameResID.blue_s8.ordinal()){
			return readRes(act, strPath+"blue_s/8.png");
		}else if(nId == constRes.gameResID.yellow_h0.ordinal()){
			return readRes(act, strPath+"yellow_h/0.png");
		}else if(nId == constRes.gameResID.yellow_h1.ordinal()){
			return readRes(act, strPath+"yellow_h/1.png");
		}else if(nId == constRes.gameResID.yellow_h2.ordinal()){
			return readRes(act, strPath+"yellow_h/2.png");
		}else if(nId == constRes.gameResID.yellow_h3.ordinal()){
			return readRes(act, strPath+"yellow_h/3.png");
		}else if(nId == constRes.gameResID.yellow_h4.ordinal()){
			return readRes(act, strPath+"yellow_h/4.png");
		}else if(nId == constRes.gameResID.yellow_h5.ordinal()){
			return readRes(act, strPath+"yellow_h/5.png");
		}else if(nId == constRes.gameResID.yellow_h6.ordinal()){
			return readRes(act, strPath+"yellow_h/6.png");
		}else if(nId == constRes.gameResID.yellow_h7.ordinal()){
			return readRes(act, strPath+"yellow_h/7.png");
		}else if(nId == constRes.gameResID.yellow_h8.ordinal()){
			return readRes(act, strPath+"yellow_h/8.png");
		}else if(nId == constRes.gameResID.yellow_s0.ordinal()){
			return readRes(act, strPath+"yellow_s/0.png");
		}else if(nId == constRes.gameResID.yellow_s1.ordinal()){
			return readRes(act, strPath+"yellow_s/1.png");
		}else if(nId == constRes.gameResID.yellow_s2.ordinal()){
			return readRes(act, strPath+"yellow_s/2.png");
		}else if(nId == constRes.gameResID.yellow_s3.ordinal()){
			return readRes(act, strPath+"yellow_s/3.png");
		}else if(nId == constRes.gameResID.yellow_s4.ordinal()){
			return readRes(act, strPath+"yellow_s/4.png");
		}else if(nId == constRes.gameResID.yellow_s5.ordinal()){
			return readRes(act, strPath+"yellow_s/5.png");
		}else if(nId == constRes.gameResID.yellow_s6.ordinal()){
			return readRes(act, strPath+"yellow_s/6.png");
		}else if(nId == constRes.gameResID.yellow_s7.ordinal()){
			return readRes(act, strPath+"yellow_s/7.png");
		}else if(nId == constRes.gameResID.yellow_s8.ordinal()){
			return readRes(act, strPath+"yellow_s/8.png");
		}else if(nId == constRes.gameResID.red_act0.ordinal()){
			return readRes(act, strPath+"red_act/0.png");
		}else if(nId == constRes.gameResID.red_act1.ordinal()){
			return readRes(act, strPath+"red_act/1.png");
		}else if(nId == constRes.gameResID.red_act2.ordinal()){
			return readRes(act, strPath+"red_act/2.png");
		}else if(nId == constRes.gameResID.red_act3.ordinal()){
			return readRes(act, strPath+"red_act/3.png");
		}else if(nId == constRes.gameResID.red_act4.ordinal()){
			return readRes(act, strPath+"red_act/4.png");
		}else if(nId == constRes.gameResID.red_act5.ordinal()){
			return readRes(act, strPath+"red_act/5.png");
		}else if(nId == constRes.gameResID.blue_act0.ordinal()){
			return readRes(act, strPath+"blue_act/0.png");
		}else if(nId == constRes.gameResID.blue_act1.ordinal()){
			return readRes(act, strPath+"blue_act/1.png");
		}else if(nId == constRes.gameResID.blue_act2.ordinal()){
			return readRes(act, strPath+"blue_act/2.png");
		}else if(nId == constRes.gameResID.blue_act3.ordinal()){
			return readRes(act, strPath+"blue_act/3.png");
		}else if(nId == constRes.gameResID.blue_act4.ordinal()){
			return readRes(act, strPath+"blue_act/4.png");
		}else if(nId == constRes.gameResID.blue_act5.ordinal()){
			return readRes(act, strPath+"blue_act/5.png");
		}else if(nId == constRes.gameResID.green_act0.ordinal()){
			return readRes(act, strPath+"green_act/0.png");
		}else if(nId == constRes.gameResID.green_act1.ordinal()){
			return readRes(act, strPath+"green_act/1.png");
		}else if(nId == constRes.gameResID.green_act2.ordinal()){
			return readRes(act, strPath+"green_act/2.png");
		}else if(nId == constRes.gameResID.green_act3.ordinal()){
			return readRes(act, strPath+"green_act/3.png");
		}else if(nId == constRes.gameResID.green_act4.ordinal()){
			return readRes(act, strPath+"green_act/4.png");
		}else if(nId == constRes.gameResID.green_act5.ordinal()){
			return readRes(act, strPath+"green_act/5.png");
		}else if(nId == constRes.gameResID.yellow_act0.ordinal()){
			return readRes(act, strPath+"yellow_act/0.png");
		}else if(nId == constRes.gameResID.yellow_act1.ordinal()){
			return readRes(act, strPath+"yellow_act/1.png");
		}else if(nId == constRes.gameResID.yellow_act2.ordinal()){
			return readRes(act, strPath+"yellow_act/2.png");
		}else if(nId == constRes.gameResID.yellow_act3.ordinal()){
			return readRes(act, strPath+"yellow_act/3.png");
		}else if(nId == constRes.gameResID.yellow_act4.ordinal()){
			return readRes(act, strPath+"yellow_act/4.png");
		}else if(nId == constRes.gameResID.yellow_act5.ordinal()){
			return readRes(act, strPath+"yellow_act/5.png");
		}else if(nId == constRes.gameResID.res_load0.ordinal()){
			return readRes(act, strPath+"loading_act/0.png");
		}else if(nId == constRes.gameResID.res_load1.ordinal()){
			return readRes(act, strPath+"loading_act/1.png");
		}else if(nId == constRes.gameResID.res_load2.ordinal()){
			return readRes(act, strPath+"loading_act/2.png");
		}else if(nId == constRes.gameResID.res_load3.ordinal()){
			return readRes(act, strPath+"loading_act/3.png");
		}else if(nId == constRes.gameResID.res_load4.ordinal()){
			return readRes(act, strPath+"loading_act/4.png");
		}else if(nId == constRes.gameResID.res_load5.ordinal()){
			return readRes(act, strPath+"loading_act/5.png");
		}else if(nId == constRes.gameResID.res_load6.ordinal()){
			return readRes(act, strPath+"loading_act/6.png");
		}else if(nId == constRes.gameResID.res_load7.ordinal()){
			return readRes(act, strPath+"loading_act/7.png");
		}else if(nId == constRes.gameResID.res_load8.ordinal()){
			return readRes(act, strPath+"loading_act/8.png");
		}else if(nId == constRes.gameResID.res_load9.ordinal()){
			return readRes(act, strPath+"loading_act/9.png");
		}else if(nId == constRes.gameResID.res_load10.ordinal()){
			return readRes(act, strPath+"loading_act/10.png");
		}else if(nId == constRes.gameResID.res_load11.ordinal()){
			return readRes(act, strPath+"loading_act/11.png");
		}else if(nId == constRes.gameResID.res_load12.ordinal()){
			return readRes(act, strPath+"loading_act/12.png");
		}
		// Reached by any id below max that has no branch above. getBitmap then leaves the slot
		// null and tries the load again on each later request.
		return null;
	}
	/**
	 * Both loaders read files only through this method, and it passes the path first and the
	 * Activity second to BitmapLoader.LoadRes. Whatever LoadRes returns, including null, is what
	 * ends up in the cache.
	 */
	private static Bitmap readRes(Activity act,String path){
		return BitmapLoader.LoadRes(path, act);
	}
}
