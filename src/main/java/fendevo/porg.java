/*
 * Translucent blue container that centres one ProgressBar of the size given to the constructor.
 * onFinish(true) hides both the bar and the container, and onFinish(false) shows both again.
 */
package fendevo;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class porg extends ViewGroup {

   ProgressBar pb=null;
   int nw=0;
   int nh=0;
   
   public porg(Context context,int _w,int _h) {
		super(context);
		setBackgroundColor(Color.BLUE);
		getBackground().setAlpha(100);
		nw=_w;
		nh=_h;
		pb=new ProgressBar(context);
		pb.setBackgroundColor(Color.BLUE);
		pb.getBackground().setAlpha(0);
		addView(pb);
   }
   
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (pb!=null)
		{
			// Example: a 300x200 container with a 60x60 bar places the bar at (120,70).
			int nx=((r-l)-nw)/2;
			int ny=((b-t)-nh)/2;
			
			pb.measure(nw, nh);
			pb.layout(nx, ny, nw+nx,nh+ny);
		}
	}
   
     public void onFinish(boolean b){
    	 if (b)
    	 {
    		 pb.setVisibility(View.INVISIBLE);
    		 setVisibility(View.INVISIBLE);
    	 }else
    	 {
    		 pb.setVisibility(View.VISIBLE);
    		 setVisibility(View.VISIBLE);
    	 } 
     }
   
	
}
