/*
 * Opponent seat view that adds a count display centred in the seat's card area on top of
 * playerView's widgets. updatePorkNum creates that display on its first call and updates and
 * reattaches it on every call; removePorkNum detaches it and drops it so that the next update
 * builds it again.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;

import fendevo.numView;

public class otherView extends playerView {

	/**数量显示*/
	private numView porkNum = null;
	
	public otherView(FSquareGame gv,int who) {
		super(gv);
	}

	public void updatePorkNum(int num)
	{
		if(porkNum==null)
		{
			Bitmap bmp = null;
			porkNum = new numView(bmp);
			int nh = bmp.getHeight()*2;
			int nw = bmp.getWidth()/10*3;
			// Centres a box of nw by nh inside the nPorkW by nPorkH card slot at allPorkRt.
			porkNum.setNum(num,constRes.LayerEnmu.BUTTON_LAYER.ordinal(),myArea.allPorkRt.x+(rectSquare.nPorkW-nw)/2,
					myArea.allPorkRt.y+(rectSquare.nPorkH-nh)/2, nw, nh);
			porkNum.setFram(true);
		}
		// Runs on every call, including the first, so the value and attachment stay current.
		porkNum.updateNum(num);
		porkNum.AttachImage(gMain.uiViewManager);
	}
	
	public void removePorkNum()
	{
		if(porkNum!=null)
		{
			porkNum.DetchSelf();
			porkNum = null;
		}
	}
	
	@Override
	public void initRect() {
		
	}

}
