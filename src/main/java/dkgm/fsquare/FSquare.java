/*
 * Activity that picks one of three resource tiers from the screen size and creates the FSquareGame
 * for that tier.
 */
package dkgm.fsquare;

import android.view.ViewGroup;

import game.Logic.InterfaceHandler;

import zalsatra.GameActivity;
import zalsatra.GameInterface;
import zalsatra.IGame;
import zalsatra.ISelect;

public class FSquare extends GameActivity {

	@Override
	protected GameInterface onCreateGame(IGame game, int nScreenWidth, int nScreenHeight, ISelect select,
			ViewGroup[] groupViews) {
		FSquareGame c = null;
		
		// Both dimensions must reach a tier's minimum: 540x400 fails both 480x800 and 320x480, so
		// it falls to the lowest tier.
		if (nScreenWidth >= 480 && nScreenHeight >= 800) {
			LoadResManager.mWdType = LoadResManager.WDTYPE.HPIXLE.ordinal();
			c = new FSquareGame(LoadResManager.mWdType);
			SetFrameSize(2, 480, 800);
		} else if (nScreenWidth >= 320 && nScreenHeight >= 480) {
			LoadResManager.mWdType = LoadResManager.WDTYPE.MPIXLE.ordinal();
			c = new FSquareGame(LoadResManager.mWdType);
			SetFrameSize(1, 320, 480);
		} else {
			LoadResManager.mWdType = LoadResManager.WDTYPE.LPIXLE.ordinal();
			c = new FSquareGame(LoadResManager.mWdType);
			SetFrameSize(0, 240, 320);
		}
		return c;
	}

	@Override
	protected void onChanageIGame(IGame game) {

	}

	@Override
	protected InterfaceHandler onCreateService() {
		return null;
	}

	@Override
	protected boolean onPreCreate() {
		// Stores this activity in LoadResManager before the frame resources are registered.
		LoadResManager.activity = this;
		SetFrameResource(R.drawable.class,
				R.string.class, 
				R.layout.class,
				R.attr.class);
		return true;
	}

}
