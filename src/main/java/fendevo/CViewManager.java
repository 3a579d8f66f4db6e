/*
 * Keeps drawable units in numbered layers over one base area and repaints them on a canvas when
 * anything has changed. Units join a layer through the attach methods, which record the layer,
 * area and manager on the unit and then call its attach hook. Detaching runs the hook first and
 * then clears those fields. Attaches, detaches, invalidates and dirty-rect reports from units only
 * set one shared flag. ReDraw clears that flag and paints each visible unit that overlaps the base
 * area, layer by layer.
 */
package fendevo;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Vector;

public class CViewManager {

	/**
	 * Index in this vector equals each layer's id, which units store in m_pLayer; layers are only
	 * ever appended.
	 */
	Vector<Layer> layers = new Vector<Layer>();
	/**
	 * Holds exactly one area after construction: LVChange clears it and adds area 0, so
	 * areas.get(0) exists for the fallbacks below.
	 */
	Vector<Area> areas = new Vector<Area>();
	
	/**
	 * Set by every change report and cleared only at the start of ReDraw; painting happens only
	 * while it is true.
	 */
	private boolean bchange = false;
	
	public CViewManager()
	{
		// Creates the base area (0,0)-(100,10) before layer 0, so attach calls work before the
		// caller runs its own LVChange.
		LVChange(0,0,100,10);
		Layer ly = new Layer();
		ly.id = 0;
		ly.man = this;
		ly.units.clear();
		layers.add(ly);
	}
	
	/**
	 * Grows the list so that layer ids 0..nLayerNum all exist; e.g. with 1 layer and nLayerNum 3,
	 * n is 3 and layers 1, 2 and 3 are added. A smaller request changes nothing.
	 */
	public void AllocLayers(int nLayerNum)
	{
		if(layers.size()<=nLayerNum)
		{
			int n = nLayerNum - layers.size() + 1;
			for(int i=0;i<n;i++)
			{
				Layer ly = new Layer();
				ly.id = layers.size();
				ly.man = this;
				ly.units.clear();
				layers.add(ly);
			}
		}
		else
			return;
	}
	
	
	
	/**
	 * Returns -1 if the unit is already attached and -2 if idLayer is out of range, otherwise 0.
	 * An unknown idArea falls back to area 0. The unit's fields are set before OnAttachTo runs, so
	 * the hook already sees the unit as attached.
	 */
	public int __AttachUnit(CViewUnit pUnit,int idLayer,int idArea,Object userContext,boolean refresh)
	{
		Area pArea;
		Layer pLayer;
		
		if(pUnit.IsAttached())
			return -1;
		
		pArea = null;
		
		for(int it = 0;it<areas.size();it++,(it)++)
		{
			if(areas.get(it).id == idArea)
			{
				pArea = areas.get(it);
				break;
			}
		}
		
		if(pArea==null)
			pArea=areas.get(0);
			
		// The area is looked up before this check, but nothing is changed yet, so a -2 return
		// leaves the unit untouched.
		if(idLayer<0 ||idLayer>=layers.size())
			return -2;
		
		pLayer=layers.get(idLayer);
		pLayer.units.add(pUnit);
		pUnit.m_pLayer=pLayer.id;
		pUnit.m_pArea=pArea.id;
		pUnit.m_pManager=this;
		
		// Only a unit with a nonzero attribute and a non-empty rectangle can have changed the
		// picture, so only that case marks a redraw.
		if(refresh && pUnit.GetAtib()!=0 && !pUnit.GetRect().isEmpty())
			RegDirtyRect(pUnit.m_VRect);
		pUnit.OnAttachTo(this,pLayer.id,pArea.id,userContext);

		return 0;
	}
	public int AttachUnit(CViewUnit pUnit,int idLayer,Object userContext)		
	{
		return  AttachUnit(pUnit,idLayer,0,userContext);
	}
	public int AttachUnit(CViewUnit pUnit,int idLayer)
	{
		return  AttachUnit(pUnit,idLayer,0,null);
	}
	public int AttachUnit(CViewUnit pUnit,int idLayer,int idArea,Object userContext)		
	{
		return __AttachUnit(pUnit,idLayer,idArea,userContext,true);
	}
		
	/**
	 * Returns -1 if not attached, -2 if attached to another manager, -3 if the stored layer id is
	 * out of range, else 0. OnDetchFrom runs before the unit's fields are reset, so the hook can
	 * still read them.
	 */
	private int __DetchUnit(CViewUnit pUnit,boolean refresh)
	{
		Area pArea;
		Layer pLayer;
		
		if(!pUnit.IsAttached())
			return -1;
		
		if(pUnit.m_pManager!=this)
			return -2;
		
		pArea=null;
	
		for(int it = 0;it<areas.size();it++,(it)++)
		{
			if(areas.get(it).id==pUnit.m_pArea)
			{
				pArea=areas.get(it);
				break;
			}
		}
		
		if(pArea==null)
			pArea=areas.get(0);
		
		
		
		if(pUnit.m_pLayer<0||pUnit.m_pLayer>=layers.size())
			return -3;
		
		pLayer=layers.get(pUnit.m_pLayer);
		
		pLayer.units.remove(pUnit);
		
		if(refresh && pUnit.GetAtib()!=0 && !pUnit.GetRect().isEmpty())
			RegDirtyRect(pUnit.m_VRect);
		
		pUnit.OnDetchFrom(this, pLayer.id, pArea.id);
		
		pUnit.m_pLayer=-1;
		pUnit.m_pArea=-1;
		pUnit.m_pManager=null;
		
		return 0;
	}
	public int DetchUnit(CViewUnit pUnit)
	{	
		return __DetchUnit(pUnit,true);
	}
	
	public int AttachUnitNoRefresh(CViewUnit pUnit,int idLayer,Object userContext)		
	{
		return  AttachUnitNoRefresh(pUnit,idLayer,0,userContext);
	}
	public int AttachUnitNoRefresh(CViewUnit pUnit,int idLayer)
	{
		return  AttachUnitNoRefresh(pUnit,idLayer,0,null);
	}
	public int AttachUnitNoRefresh(CViewUnit pUnit,int idLayer,int idArea,Object userContext)		
	{
		return __AttachUnit(pUnit,idLayer,idArea,userContext,false);
	}
	public int DetchUnitNoRefresh(CViewUnit pUnit)
	{	
		return __DetchUnit(pUnit,false);
	}
	
	/**
	 * Unlike DetchUnit, the area id passed to the hook is the unit's stored value, not one looked
	 * up in the area list; a bad layer index is ignored.
	 */
	public void DetchAllUnit(int nLayer)
	{
		Layer pLayer;
		CViewUnit pu;
		if(nLayer<0||nLayer>=layers.size())
			return;
		
		pLayer= layers.get(nLayer);
		
		// Always takes and removes the head element, so the loop runs until the layer is empty.
		for(int itb = 0;itb<pLayer.units.size();itb=0)
		{
			pu=pLayer.units.get(itb);
			
			pLayer.units.remove(itb);
			
			if(pu.GetAtib()!=0 && !pu.GetRect().isEmpty())
				RegDirtyRect(pu.m_VRect);
			
			pu.OnDetchFrom(this, pLayer.id, pu.m_pArea);
			
			pu.m_pLayer=-1;
			pu.m_pArea=-1;
			pu.m_pManager=null;
		}
		
		
	}
	
	public void DetchAllUnit()
	{	
		Layer pLayer;
		CViewUnit pu;
		
		
		// Walks every layer with the same empty-the-head loop as the single-layer form.
		for(int nLayer =0;nLayer<layers.size();nLayer++)
		{
			pLayer=layers.get(nLayer);
			
			for(int itb = 0;itb<pLayer.units.size();itb=0)
			{
				pu=pLayer.units.get(itb);
				
				pLayer.units.remove(itb);
				
				if(pu.GetAtib()!=0 && !pu.GetRect().isEmpty())
					RegDirtyRect(pu.m_VRect);
				
				pu.OnDetchFrom(this,pLayer.id, pu.m_pArea);
				
				pu.m_pLayer=-1;
				pu.m_pArea=-1;
				pu.m_pManager=null;
			}
		}
		
		
		
	}
	
	public void LVChange(int x,int y,int width,int height)
	{
		LVChange(x,y,width,height,false,32,32);
	}
	/**
	 * Replaces all areas with a single area 0 covering x..x+width by y..y+height and marks a
	 * redraw; e.g. (0,0,100,10) gives Rect(0,0,100,10).
	 */
	public void LVChange(int x,int y,int width,int height,boolean lock,int girdwidth,int girdheight)
	{
		areas.clear();
	
		Area area = new Area();
		area.id = 0;
		area.m_bEntire = false;
		area.m_userRect = new Rect(x, y, x+width, y+height);
		area.m_trueRect = new Rect(x, y, x+width, y+height);
		
		areas.add(area);
		
		bchange = true;
	}
	public Rect GetBaseAreaRect()
	{
		// Returns a copy so callers cannot change the stored area.
		Rect rc = new Rect(areas.get(0).m_trueRect);
		return rc;
	}
	public int LVMove(int x,int y)
	{
		return -1;
	}

	public int LVMoveTo(int x,int y)
	{
		return -1;
	}

	
	
	public int LVInvalidate(int idArea)
	{
		return LVInvalidate(idArea,null);
	}
	public int LVInvalidate(int idArea,Rect rc)
	{
		bchange = true;
		return 0;
	}
	
	/**
	 * The rectangle is not stored; any report marks the whole view for the next ReDraw.
	 */
	void RegDirtyRect(Rect rc)
	{
		bchange = true;
	}
	
	/**
	 * Lets a caller test whether ReDraw would paint, without clearing the flag.
	 */
	public boolean reDrawTest()
	{
		return bchange;
	}
	
	/**
	 * Returns -1 without drawing when nothing changed. The flag is cleared before painting, so a
	 * change reported during OnDraw schedules another pass.
	 */
	public int ReDraw(Canvas canvas,int x,int y)
	{
		if(!bchange)
			return -1;
		bchange = false;
		
		CViewUnit pu;
		Object p;
		Rect rcd;
		
		Rect rc = areas.get(0).m_trueRect;
		// Layers are painted in index order, so units in higher layers are drawn over lower ones.
		for(int i=0;i<layers.size();i++)
		{
			for(int j=0;j<layers.get(i).units.size();j++)
			{
				pu = layers.get(i).units.get(j);
				if(pu.GetAtib()!=0 && 
					Rect.intersects(rc,pu.m_VRect))
				{
					// The object from OnPreDraw is handed to both OnDraw and OnDrawEnd for this
					// unit.
					p = pu.OnPreDraw(canvas);
					// Source rectangle starts at the unit's origin; a unit at (10,20,50,60) with
					// x=y=5 is drawn at (15,25) with source (0,0,40,40).
					rcd = new Rect(0,0,pu.m_VRect.width(),pu.m_VRect.height());
					pu.OnDraw(canvas, pu.m_VRect.left+x, pu.m_VRect.top+y, rcd,null,p);
					pu.OnDrawEnd(canvas, p);
				}
			}
		}
		
		return 0;
	}
	
}
