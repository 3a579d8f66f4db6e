/*
 * Slide-up menu bar holding four image buttons (trust, music, help, exit), each laid out in an
 * equal quarter of its width, with gray separator lines drawn at the quarter marks. Button bitmaps
 * come from the game's menu bitmap pool and are fetched again whenever the menu changes visibility
 * or is laid out. showMenu animates the bar in from below or out of sight. Clicks act on the game
 * object: they pause or resume sound, quit or open the quit dialog, toggle trust mode for player
 * slot 0, or toggle the help dialog. Most presses then hide the menu.
 */
package dkgm.fsquare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import fendevo.imgBtn;

import zy.gameUtil.AssetsSoundManager;

public class MenuView extends ViewGroup implements View.OnClickListener {
	private FSquareGame gMain = null;

	public imgBtn trustBtn = null;// 按钮
	private imgBtn exitBtn = null;
	private imgBtn helpBtn = null;
	private imgBtn musicBtn = null;

	public MenuView(Context context, FSquareGame _main) {
		super(context);
		gMain = _main;
		setBackground();//背景

		// Label width is one quarter of the configured menu width, matching the quarter-width slot
		// onLayout gives each button.
		int nw = rectSquare.sizeMenu.x / 4;
		// 托管
		trustBtn =new imgBtn(context, gMain.getMenuBitmap(constRes.menuResId.res_trustbtn.ordinal()));
		trustBtn.setOnClickListener(this);
		trustBtn.setText("托管", nw);
		trustBtn.setState(3);
		addView(trustBtn);

		// 退出
		exitBtn =new imgBtn(context, gMain.getMenuBitmap(constRes.menuResId.res_exitbtn.ordinal()));
		exitBtn.setOnClickListener(this);
		exitBtn.setState(3);
		exitBtn.setText("退出", nw);
		addView(exitBtn);

		// 帮助
		helpBtn = new imgBtn(context, gMain.getMenuBitmap(constRes.menuResId.res_helpbtn.ordinal()));
		helpBtn.setOnClickListener(this);
		helpBtn.setState(3);
		helpBtn.setText("帮助", nw);
		addView(helpBtn);

		// 音乐
		musicBtn = new imgBtn(context, gMain.getMenuBitmap(constRes.menuResId.res_musicbtn.ordinal()));
		// The close bitmap is the flag image shown over the music button while sound is paused.
		musicBtn.setFlagBmp(gMain.getMenuBitmap(constRes.menuResId.res_close.ordinal()));
		musicBtn.setOnClickListener(this);
		musicBtn.setState(3);
		musicBtn.setText("音效", nw);
		addView(musicBtn);

	}
	public void setBackground() {
		Bitmap bmp = gMain.getMenuBitmap(constRes.menuResId.res_bg.ordinal());
		BitmapDrawable bd = new BitmapDrawable(bmp);
		this.setBackgroundDrawable(bd);
	}

	/**
	 * Bitmaps are reloaded on every visibility change, including the INVISIBLE set when the hide
	 * animation ends.
	 */
	public void setVisibility(int visibility) {
		loadRes();
		super.setVisibility(visibility);
	}

	private void loadRes()// 在设置可视 紧接着从组件池加载资源，否则可能是空值
	{
		if (trustBtn != null) {
			trustBtn.setImg(gMain.getMenuBitmap(constRes.menuResId.res_trustbtn.ordinal()));
		}
		if (musicBtn != null) {
			musicBtn.setImg(gMain.getMenuBitmap(constRes.menuResId.res_musicbtn.ordinal()));
			musicBtn.setFlagBmp(gMain.getMenuBitmap(constRes.menuResId.res_close.ordinal()));
		}
		if (helpBtn != null) {
			helpBtn.setImg(gMain.getMenuBitmap(constRes.menuResId.res_helpbtn.ordinal()));
		}
		if (exitBtn != null) {
			exitBtn.setImg(gMain.getMenuBitmap(constRes.menuResId.res_exitbtn.ordinal()));
		}
		
	}

	protected void onDraw(Canvas canvas) {
		int nw = this.getWidth() / 4;
		int nh = this.getHeight();
		
		int startY = 5;
		int stopY = nh;
		
		Paint paint = new Paint();
		paint.setColor(Color.GRAY);
		
		int startX , stopX;
		
		for (int i = 0; i < 4; i++) {
			// Lines fall at x = nw, 2nw, 3nw and 4nw, the last on the right edge, running from y 5
			// to the bottom.
			startX = i*nw + nw;
			stopX = i*nw + nw;
			canvas.drawLine(startX, startY, stopX, stopY, paint);
		}
		super.onDraw(canvas);
		
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		loadRes();
		
		// Children are placed left to right as trust, music, help, exit, which differs from the
		// order they were added in the constructor.
		int nw = (r - l) / 4;
		int nh = b - t;
		int nx = 0;
		int ny = 0;
		trustBtn.layout(nx, ny, nx + nw, ny + nh);

		nx += nw;
		musicBtn.layout(nx, ny, nx + nw, ny + nh);

		nx += nw;
		helpBtn.layout(nx, ny, nx + nw, ny + nh);

		nx += nw;		
		exitBtn.layout(nx, ny, nx + nw, ny + nh);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the bar itself are consumed so they do not pass to views behind it.
		return true;
	}

	public void showMenu(boolean _b) {

		if (_b) {
			setVisibility(VISIBLE);

			// Slides up from one view height below into place over 600 ms; the hide branch
			// reverses this and sets INVISIBLE only when the animation ends.
			TranslateAnimation animation = new TranslateAnimation(0, 0,
					this.getHeight(), 0);
			animation.setDuration(600);
			this.startAnimation(animation);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
		} else {
			TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
					this.getHeight());
			animation.setDuration(600);
			this.startAnimation(animation);

			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					MenuView.this.setVisibility(INVISIBLE);
				}
			});
		}

	}


	@Override
	public void onClick(View v) {
		int nw = rectSquare.sizeMenu.x / 4;
		// 音乐
		if (v == musicBtn) {
			AssetsSoundManager asm = AssetsSoundManager.getInstance();
			// Pausing shows the flag image and resuming hides it, so the flag marks sound as off.
			if (asm.Bpaused()) {
				asm.pause(false);
				musicBtn.bShowFlag(false);
			} else {
				asm.pause(true);
				musicBtn.bShowFlag(true);
			}
		}
		if (v == exitBtn) {
			selfView me = (selfView) gMain.player[0];
			// A player whose info state is above 6 gets the quit dialog on the game container
			// instead of an immediate PostQuit.
			if( gMain.GetMyInfo().IsPlayer() && gMain.GetMyInfo().state > 6 ){
				gMain.setContainerView(gMain.gameCnView);
				gMain.gameCnView.setVisibility(1);
				me.AttachQuitDlg();
				
			}else
				gMain.PostQuit();
			
			
		}

		// /has exist and playing
		if (v == trustBtn) {
			// Outside a table in GS_PLAY state the press only hides the menu; a spectator's press
			// returns without hiding it.
			if (gMain.tTableView == null) {
				this.showMenu(false);
				return;
			} else if (gMain.tTableView.m_GameState != constRes.GameState.GS_PLAY) {
				this.showMenu(false);
				return;
			}else if(gMain.GetMyInfo().IsSeeer())
				return;
			selfView me = null;
			if (gMain.player[0] != null)
				me = (selfView) gMain.player[0];

			// Toggles the local player's trust flag, calls onBtnTrust or onBtnTrustCancel on
			// player slot 0, and swaps the flag image and label to match.
			if (me.m_bTrust == false) {
				me.m_bTrust = true;
				((selfView) gMain.player[0]).onBtnTrust();
				trustBtn.bShowFlag(true);
				trustBtn.setText( "取消托管", nw);
			} else {
				me.m_bTrust = false;
				((selfView) gMain.player[0]).onBtnTrustCancel();
				trustBtn.bShowFlag(false);
				trustBtn.setText("托管", nw);
			}
		}// end trustBtn

		if (v == helpBtn) {
			// Chat is hidden before the help dialog is toggled; opening it first makes the game
			// container the current view.
			gMain.chatDisplay.show(false);
			selfView me = (selfView) gMain.player[0];
			if (me.m_dlgHelp.IsAttached()) {
				me.m_dlgHelp.DetachHelpDlg();
			} else {
				gMain.setContainerView(gMain.gameCnView);
				gMain.gameCnView.setVisibility(1);
				me.m_dlgHelp.AttachHelpDlg();
			}

		}// end helpBtn

		this.showMenu(false);

	}

	/**
	 * Only switches trust on, with the same steps as the trust button. It does nothing for a
	 * spectator or when trust is already on, and it never hides the menu.
	 */
	public void setAutoTrust() {
		int nw = rectSquare.sizeMenu.x / 4;
		if( gMain.GetMyInfo().IsSeeer())
			return;
		selfView me = null;
		if (gMain.player[0] != null)
			me = (selfView) gMain.player[0];

		if (me.m_bTrust == false) {
			me.m_bTrust = true;
			((selfView) gMain.player[0]).onBtnTrust();
			trustBtn.bShowFlag(true);
			trustBtn.setText("取消托管", nw);
		}
	}

}
