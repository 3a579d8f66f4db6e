/*
 * Base for a drawable item that has a rectangle, a display attribute and an optional link to a
 * CViewManager. Subclasses supply OnDraw and may override the other On hooks, which the manager
 * calls while attaching, detaching and repainting. Every geometry or visibility change edits
 * m_VRect and, when the unit is attached, reports a dirty rectangle so the manager repaints. The
 * plain forms report the old and new rectangles separately; the Union forms report one rectangle
 * covering both. The self-attach methods check m_pManager and then forward to the manager.
 */
package fendevo;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class CViewUnit {

	/**
	 * Attribute values: 0 keeps the unit from being drawn, and any nonzero value lets it be drawn;
	 * a constructor turns values outside 0..255 into transparent.
	 */
	public final int invisible = 0;
	public final int transparent = 1;
	public final int solid = 255;
	private String m_szName = "";
	private int  m_attribute = 0;
	/**
	 * Returned live by GetRect, so edits made through that reference skip dirty reporting.
	 */
	Rect m_VRect = new Rect();
	/**
	 * Written by CViewManager's attach and detach methods; non-null means attached, and detaching
	 * resets m_pLayer and m_pArea to -1.
	 */
	CViewManager m_pManager=null;
	int m_pLayer=-1;
	int m_pArea=-1;
	
	public CViewUnit(int initl,int initt,int initr,int initb)
	{
		__init__(initl,initt,initr,initb,0,0,0,0,1);
	}
	public CViewUnit(int initl,int initt,int initr,int initb,int atib)
	{
		__init__(initl,initt,initr,initb,0,0,0,0,atib);
	}
	public CViewUnit(int initl,int initt,int initr,int initb,int sdl,int sdt,int sdr,int sdb,int atib)
	{
		__init__(initl,initt,initr,initb,sdl,sdt,sdr,sdb,atib);
	}
	
	/**
	 * Yields rect (-1,-1,0,0) with attribute 0, so the unit is not drawn until SetAtib or LVShow
	 * gives it a nonzero attribute.
	 */
	public CViewUnit()
	{
		__init__(-1,-1,0,0,0,0,0,0,0);
	}
	
	/**
	 * Orders corners so left<=right and top<=bottom; e.g. (50,60,10,20) becomes (10,20,50,60). An
	 * attribute outside 0..255 becomes 1.
	 */
	private void __init__(int initl,int initt,int initr,int initb,int atib)
	{
		int minLeft,minTop,maxRight,maxBottom;
		
		minLeft = initl>initr?initr:initl;
		maxRight = initl>initr?initl:initr;
		minTop = initt>initb?initb:initt;
		maxBottom = initt>initb?initt:initb;
		m_attribute = (atib<0||atib>255)?transparent:atib;
		
		m_VRect.set(minLeft, minTop, maxRight, maxBottom);
	}
	
	/**
	 * Forwards only the rectangle and attribute to the five-argument form.
	 */
	private void __init__(int initl,int initt,int initr,int initb,int sdl,int sdt,int sdr,int sdb,int atib)
	{
		__init__(initl,initt,initr,initb,atib);
	}
	
	public void LVRefresh()
	{
		if(IsAttached())
			m_pManager.RegDirtyRect(m_VRect);
	}
	public void LVRefreshRect(Rect changerc)
	{
		if(IsAttached())
			m_pManager.RegDirtyRect(changerc);
	}

	/**
	 * Stores atb as given, with no 0..255 check, and marks the current rectangle dirty.
	 */
	public void LVShow(int atb)
	{
		m_attribute = atb;
		if(IsAttached())
			m_pManager.RegDirtyRect(m_VRect);
	}

	public boolean IsShow()
	{
		return m_attribute != invisible;
	}
	
	/**
	 * Reports the old position, shifts, calls OnChange(1), then reports the new position, so both
	 * places get repainted.
	 */
	public void LVMove(int x,int y)
	{
		if(IsAttached())
			m_pManager.RegDirtyRect(m_VRect);
		
		m_VRect.offset(x, y);
		OnChange(1);
		if(IsAttached())
			m_pManager.RegDirtyRect(m_VRect);
	}

	public void LVMoveTo(int x,int y)
	{
		if(IsAttached())
			m_pManager.RegDirtyRect(m_VRect);
		
		m_VRect.offsetTo(x, y);
		OnChange(1);
		if(IsAttached())
			m_pManager.RegDirtyRect(m_VRect);
	}

	public void LVChangeSize(int cx,int cy)
	{
		LVChangeSize(cx,cy,0);
	}
	/**
	 * staticpot picks the fixed corner: 0 or any unknown value keeps top-left, 1 top-right, 2
	 * bottom-left, 3 bottom-right. E.g. (10,20,50,60) with cx 30, cy 10 and staticpot 3 becomes
	 * (20,50,50,60).
	 */
	public void LVChangeSize(int cx,int cy,int staticpot)
	{
		if(IsAttached())
			m_pManager.RegDirtyRect(m_VRect);
		
		switch(staticpot)
		{
			case 1:
				m_VRect.left = m_VRect.right - cx;
				m_VRect.bottom = m_VRect.top + cy;
				break;
			case 2:
				m_VRect.right = m_VRect.left + cx;
				m_VRect.top = m_VRect.bottom - cy;
				break;
			case 3:
				m_VRect.left = m_VRect.right - cx;
				m_VRect.top = m_VRect.bottom - cy;
				break;
			case 0:
			default:
				m_VRect.right = m_VRect.left + cx;
				m_VRect.bottom = m_VRect.top + cy;
				break;
		}
		
		
		if(IsAttached())
			m_pManager.RegDirtyRect(m_VRect);
		
		
	}
	/**
	 * Corners are stored as given, not reordered as in the constructor.
	 */
	public void LVChangeRect(int sx,int sy,int ex,int ey)
	{
		if(IsAttached())
			m_pManager.RegDirtyRect(m_VRect);
		
		m_VRect.left = sx;
		m_VRect.top = sy;
		m_VRect.right = ex;
		m_VRect.bottom = ey;
		
		if(IsAttached())
			m_pManager.RegDirtyRect(m_VRect);
	}

	/**
	 * Reports one dirty rectangle spanning old and new positions; e.g. (0,0,10,10) moved by (5,0)
	 * reports (0,0,15,10). When detached the move and OnChange still happen, but nothing is
	 * reported.
	 */
	public void LVUnionMove(int x,int y)
	{
		Rect rcOld= new Rect(m_VRect);
		
		
		m_VRect.offset(x, y);
		OnChange(1);
		
		if(IsAttached())
		{
			rcOld.union(m_VRect);
			m_pManager.RegDirtyRect(rcOld);
		}
	}

	public void LVUnionMoveTo(int x,int y)
	{
		Rect rcOld = new Rect(m_VRect);
		
		m_VRect.offsetTo(x, y);
		OnChange(1);
		if(IsAttached())
		{
			rcOld.union(m_VRect);
			m_pManager.RegDirtyRect(rcOld);
		}
	}

	public void LVUnionChangeSize(int cx,int cy)
	{
		LVUnionChangeSize(cx,cy,0);
	}
	/**
	 * Same corner rules as LVChangeSize, but reports the union of the old and new rectangles once.
	 */
	public void LVUnionChangeSize(int cx,int cy,int staticpot)
	{
		Rect rcOld = new Rect(m_VRect);
		
		switch(staticpot)
		{
			case 1:
				m_VRect.left = m_VRect.right - cx;
				m_VRect.bottom = m_VRect.top + cy;
				break;
			case 2:
				m_VRect.right = m_VRect.left + cx;
				m_VRect.top = m_VRect.bottom - cy;
				break;
			case 3:
				m_VRect.left = m_VRect.right - cx;
				m_VRect.top = m_VRect.bottom - cy;
				break;
			case 0:
			default:
				m_VRect.right = m_VRect.left + cx;
				m_VRect.bottom = m_VRect.top + cy;
				break;
		}
		
		if(IsAttached())
		{
			rcOld.union(m_VRect);
			m_pManager.RegDirtyRect(rcOld);
		}
	}
	public void LVUnionChangeRect(int sx,int sy,int ex,int ey)
	{
		Rect rcOld = new Rect(m_VRect);
		
		m_VRect.left = sx;
		m_VRect.top = sy;
		m_VRect.right = ex;
		m_VRect.bottom = ey;
		
		if(IsAttached())
		{
			rcOld.union(m_VRect);
			m_pManager.RegDirtyRect(rcOld);
		}
	}
	
	public int AttachSelf(CViewManager man,int idLayer,Object userContext)
	{
		return AttachSelf(man,idLayer,0,userContext);
	}
	public int AttachSelf(CViewManager man,int idLayer)
	{
		return AttachSelf(man,idLayer,0,null);
	}
	/**
	 * Returns -1 if already attached, otherwise the manager's AttachUnit result; the shorter forms
	 * pass area 0.
	 */
	public int AttachSelf(CViewManager man,int idLayer,int idArea,Object userContext)
	{
		return m_pManager!=null?-1:
			man.AttachUnit(this, idLayer,idArea,userContext);
	}
	
	/**
	 * Returns -1 when not attached, otherwise DetchUnit's result.
	 */
	public int DetchSelf()
	{
		return m_pManager==null?-1:
			m_pManager.DetchUnit(this);
	}
	
	public int AttachSelfNoRefresh(CViewManager man,int idLayer,Object userContext)		
	{
		return  AttachSelfNoRefresh(man,idLayer,0,userContext);
	}
	public int AttachSelfNoRefresh(CViewManager man,int idLayer)
	{
		return  AttachSelfNoRefresh(man,idLayer,0,null);
	}
	/**
	 * Same checks as AttachSelf, but the manager does not mark a redraw.
	 */
	public int AttachSelfNoRefresh(CViewManager man,int idLayer,int idArea,Object userContext)		
	{
		return m_pManager!=null?-1:
			man.AttachUnitNoRefresh(this, idLayer,idArea,userContext);
	}
	public int DetchSelfNoRefresh()
	{
		return m_pManager==null?-1:
			m_pManager.DetchUnitNoRefresh(this);
	}
	
	public void SetAtib(int atib)
	{
		LVShow(atib);
	}

	public void ReSetPos(int startx,int starty)
	{
		LVMoveTo(startx,starty);
	}
	
	public void ReSetRect(Rect rc)
	{
		LVChangeRect(rc.left,rc.top,rc.right,rc.bottom);
	}
	
	public void ReSetRect(int sx,int sy,int ex,int ey)
	{
		LVChangeRect(sx,sy,ex,ey);
	}
	
	public void SetName(String sz)
	{
		m_szName = sz;
	}
	public String GetName()
	{
		return m_szName;
	}

	public int GetAtib()
	{
		return m_attribute;
	}
	/**
	 * Returns the stored rectangle itself; use GetCopyRect to work on a rectangle without moving
	 * the unit.
	 */
	public Rect GetRect()
	{
		return m_VRect;
	}
	public Rect GetCopyRect()
	{
		Rect rc = new Rect(m_VRect);
		return rc;
	}
	public boolean IsAttached()
	{	
		return m_pManager!=null;
	}
	
	/**
	 * Whatever this returns is passed as preDrawContext to OnDraw and as context to OnDrawEnd in
	 * the same pass.
	 */
	protected Object OnPreDraw(Canvas canvas)
	{
		return null;
	}
	
	/**
	 * ReDraw calls this with x and y already offset by the canvas origin, srcRect starting at
	 * (0,0) with the unit's size, and paint null.
	 */
	protected abstract int OnDraw(Canvas canvas, int x, int y, Rect srcRect, Object paint, Object preDrawContext);
																	
	protected void OnDrawEnd(Canvas canvas,Object context)
	{

	}
	
	/**
	 * Runs after the unit's manager, layer and area fields are set.
	 */
	protected void OnAttachTo(CViewManager manager,int idLayer,int idArea,Object context)
	{

	}
	
	/**
	 * Runs before those fields are reset to null and -1.
	 */
	protected void OnDetchFrom(CViewManager manager,int idLayer,int idArea)
	{

	}

	/**
	 * Called with 1 after every move, whether plain or Union.
	 */
	protected void OnChange(int changecsuse)
	{

	}
	
	
	
}
