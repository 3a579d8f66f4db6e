/*
 * Shows a help dialog made of a background image and a fixed-size window onto a taller help
 * bitmap, and turns gestures into dialog actions. AttachHelpDlg builds both images and registers
 * them with the game's view manager, DetachHelpDlg removes them, and m_bAttached records which
 * state is current. The GestureDetector built in the constructor calls onDown, which closes the
 * dialog on a press outside the background, and onScroll, which slides the window's source
 * rectangle up or down the help bitmap.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

import dkgm.fsquare.constRes.LayerEnmu;
import dkgm.fsquare.constRes.gameResID;

public class CHelp implements GestureDetector.OnGestureListener{

	FSquareGame gMain = null;
	
	public fendevo.UtBsaeImg m_imgBack = null;
	public fendevo.UtBsaeImg m_imgHelp = null;
	public int m_nX = 0;
	public int m_nY = 0;
	private boolean m_bAttached=false;
	
	public GestureDetector gestureScanner = null;
	public CHelp( FSquareGame gv)
	{
		gMain = gv;
		// Registers this object as the listener, so GestureDetector calls its onDown, onScroll and
		// other callbacks for the events passed to it.
		gestureScanner = new GestureDetector(this);
	}
	

	
	public void AttachHelpDlg()
	{
		int dx=0, dy=0;
		if ( m_imgBack == null )
		{
			Bitmap bmpBg = gMain.getBitmap(gameResID.help_bg);				
			m_imgBack = new fendevo.UtBsaeImg(bmpBg);				
			// Centres the background horizontally with its top a quarter of the way down the view;
			// a view 480 wide and a bitmap 300 wide give dx = 90.
			dx = ( gMain.gameAct.mViewSetWidth - bmpBg.getWidth() )/2;
			dy = gMain.gameAct.mViewSetHeight/4;
			m_imgBack.SetImage(LayerEnmu.QUIT_DLG_LAYER.ordinal(), dx, dy);			
			m_imgBack.AttachImage(gMain.uiViewManager);
		}
		
		if ( m_imgHelp == null )
		{
			Bitmap bmpHelp = gMain.getBitmap(gameResID.help_img);				
			m_imgHelp = new fendevo.UtBsaeImg(bmpHelp);				
			// dx and dy are only set when the background was created in this same call; otherwise
			// they are still 0.
			int nx = dx+rectSquare.nHelpOffsetX;
			int ny = dy+rectSquare.nHelpOffsetY;
			m_nX = nx; m_nY = ny;
			// Shows an nHelpCx by nHelpCy window of the help bitmap starting at its top-left
			// corner; onScroll later moves only that window's source top.
			m_imgHelp.SetImage( LayerEnmu.SWF_LAYER.ordinal(),nx, ny,
									rectSquare.nHelpCx, rectSquare.nHelpCy,
									0, 0,
									rectSquare.nHelpCx, rectSquare.nHelpCy );
			m_imgHelp.AttachImage(gMain.uiViewManager);
		}
		m_bAttached = true;
	}
	

	/**
	 * Dropping the references makes the next AttachHelpDlg rebuild both images, so the help text
	 * starts again at the top.
	 */
	public void DetachHelpDlg()
	{
		if ( m_imgBack != null )
		{
			m_imgBack.DetchSelf();
			m_imgBack = null;
		}
		
		if ( m_imgHelp != null )
		{
			m_imgHelp.DetchSelf();
			m_imgHelp= null;
		}
		m_bAttached = false;
	}
	public boolean IsAttached()
	{
		return m_bAttached;
	}
	/**
	 * Inclusive on all four edges, so a point on the right or bottom border counts as inside,
	 * unlike Rect.contains.
	 */
	public boolean PtInRect( Rect rc, Point pt )
	{
		if ( pt.x >= rc.left && pt.x <= rc.right )
		{
			if ( pt.y >=  rc.top && pt.y <= rc.bottom )
				return true;
		}
		return false;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		Point pt = new Point();
		pt.x = (int)e.getX();pt.y = (int)e.getY();
		if ( IsAttached() )
		{
			// a tap outside the dialog closes it
			if ( !PtInRect(m_imgBack.GetRect(), pt ) )
			{
				DetachHelpDlg();
			}
		}
		return false;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// distanceY is the previous Y minus the current Y, so dragging upward gives a positive
		// value and moves the source top further down the bitmap; only a drag that started inside
		// the help window scrolls it.
		if ( m_bAttached )
		{
			Point pt = new Point();
			pt.x = (int)e1.getX(); pt.y = (int)e1.getY();
			if ( PtInRect(m_imgHelp.GetRect(), pt ))
			{
				if ( e1.getY() > e2.getY() )
				{
					Bitmap bmpHelp = gMain.getBitmap(gameResID.help_img);
					int dy = m_imgHelp.getSrcRect().top + (int)distanceY;
					// A step that would leave the range 0 to bitmap height minus nHelpCy is
					// dropped rather than clamped: height 800 and nHelpCy 300 allow 0 to 500, so
					// top 490 plus 20 gives 510 and nothing moves.
					if ( dy < 0 || dy > bmpHelp.getHeight()-rectSquare.nHelpCy)
						return false;
					
						m_imgHelp.SetImage( LayerEnmu.DLG_BUTTON_LAYER.ordinal(),
								m_nX, m_nY,
								rectSquare.nHelpCx, rectSquare.nHelpCy,
								0, dy,
								rectSquare.nHelpCx, rectSquare.nHelpCy );
					m_imgHelp.AttachImage(gMain.uiViewManager); 
				}
				if ( e1.getY() < e2.getY() )
				{
					Bitmap bmpHelp = gMain.getBitmap(gameResID.help_img);					
					int dy = m_imgHelp.getSrcRect().top + (int)distanceY;
					if ( dy < 0 || dy > bmpHelp.getHeight()-rectSquare.nHelpCy)
						return false;
					m_imgHelp.SetImage( LayerEnmu.DLG_BUTTON_LAYER.ordinal(),
							m_nX, m_nY,
							rectSquare.nHelpCx, rectSquare.nHelpCy,
							0, dy,
							rectSquare.nHelpCx, rectSquare.nHelpCy );
					m_imgHelp.AttachImage(gMain.uiViewManager);
				}
			}
		}
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	
}
