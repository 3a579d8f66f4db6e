/*
 * Root view group that holds at most one chat view and one menu view. Each is kept in a field and
 * added as a child only if it is not already present. onLayout centres a frame of the activity's
 * mViewSetWidth by mViewSetHeight; the chat view fills that frame and the menu, sized by menuSize,
 * sits centred along its bottom edge.
 */
package dkgm.fsquare;

import android.graphics.Point;
import android.view.ViewGroup;

import zalsatra.GameActivity;

public class  ContainerView extends ViewGroup{
	
    ViewGroup talk = null;
    ViewGroup menu = null;
	Point menuSize = null;
	
	private GameActivity gameAct = null;
	public ContainerView(GameActivity context) {
		super(context);
		gameAct = context;
	}
	
	
	/**
	 * Hides the menu and appends it last so it draws above earlier children. menuSize must be
	 * non-null whenever menu is, because onLayout reads it.
	 */
	public void addMenuView(ViewGroup _menu,Point sizeMenu){
		
		menuSize = sizeMenu;
		menu = _menu;
		if (menu != null) {
			menu.setVisibility(INVISIBLE);
			int n = indexOfChild(menu);
			final int ncount = getChildCount();
			if (n < 0){
				addView(menu, ncount);
				invalidate();
			}
		}

	}
	
	public void removeMenu(){
		if (menu != null && indexOfChild(menu) >= 0) {
			removeView(menu);
			menu = null;
		}
	}
	
	public void addTalkView(ViewGroup _tkView)
	{
		talk = _tkView;
		
		if (talk != null) {
			int n = indexOfChild(talk);
			if (n < 0)
			{
				addView(talk);
				invalidate();
			}
		}
	}
	
	public void removeChat(){
		if (talk != null && indexOfChild(talk) >= 0) {
			removeView(talk);
			talk = null;
		}
	}
	
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = (r - l - gameAct.mViewSetWidth) / 2;
		int childTop = (b - t - gameAct.mViewSetHeight) / 2;
		
		int childright = childLeft + gameAct.mViewSetWidth;
		int childbottom = childTop + gameAct.mViewSetHeight;
		if (talk != null)  talk.layout(childLeft, childTop, childright, childbottom);
		if (menu != null){
			int nx = childLeft+(gameAct.mViewSetWidth-menuSize.x)/2;
			menu.measure(menuSize.x,menuSize.y);
			menu.layout(nx,childbottom-menuSize.y,nx+menuSize.x,childbottom);
		}
			
	}
}
