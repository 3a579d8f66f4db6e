/*
 * Draws a tappable list of strings as fixed-height rows over a translucent white background and
 * behaves as a drop-down. Pressing a row records its index and text and highlights it. Releasing
 * hides the view and calls the listener given to setOnClickListener, which can then read getIndex
 * and getName. bhiddele follows visibility and gates all drawing. Adding or removing rows does not
 * redraw, except through removeAll.
 */
package game.login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class myListView extends View {
    List<String>list = new ArrayList<String>();
    /**
     * Row height in pixels. Row i covers y from nHeight*i to nHeight*(i+1), and both drawing and
     * hit testing use this.
     */
    int nHeight = 25;
    Paint ptText = null;
    int ntxtH = 12;
    /**
     * Stays -1 until a row is pressed, then keeps the last pressed row, even after the list is
     * hidden.
     */
    int nselect = -1;
    /**
     * Set on press so the next onDraw fills rect r once, and cleared right after that draw.
     */
    boolean bShow = false;
    boolean bhiddele = false;
    String strName = "";
    Rect r = null;
    private OnClickListener ll = null;
    public myListView(Context context) {
        super(context);
        ptText = new Paint();
        ptText.setTextSize(12);
        ptText.setColor(Color.BLACK);
        String familyName = "宋体";  
        Typeface font = Typeface.create(familyName, Typeface.BOLD);
        if(this.ptText != null){
            this.ptText.setTypeface(font);
        }
        bhiddele = true;
    }
    
    public void addlist(String listName) {
        list.add(listName);
    }
    
    public void addlist(String listName,int index) {
        // index may equal size, which appends. Larger indexes are ignored.
        if(list.size() >= index) {
            list.add(index,listName);
        }
    }
    
    public void removeList(int index) {
        if(list.size() > index) {
            list.remove(index);
        }
    }
    
    public void removeList(String listName) {
        list.remove(listName);
    }
  
    public void removeAll() {
        if(list != null) {
            list.clear();
        }
        invalidate();
    }
    
    public void setFontStyle(int size,int color) {
        ptText.setTextSize(size);
        ptText.setColor(color);
    }
    
    @Override
    public void setVisibility(int visibility) {
        if(visibility == View.VISIBLE) {
            this.bhiddele = true;
        } else {
            this.bhiddele = false;
        }
        invalidate();
        super.setVisibility(visibility);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        
        if(bhiddele) {
            Paint pt = new Paint();
            pt.setColor(Color.WHITE);
            pt.setAlpha(200);
            pt.setAntiAlias(true);
            pt.setFlags(Paint.ANTI_ALIAS_FLAG);  
            canvas.drawRect(0, 0, getWidth(), getHeight(), pt);
            int nw = getWidth();
            if(bShow) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);  
                paint.setAlpha(90);
                paint.setColor(Color.GRAY);
                // r holds the pressed row's bounds, set in onTouchEvent.
                canvas.drawRect(r, paint);
                bShow = false;
            }
            this.ntxtH = (int)this.ptText.getTextSize();
            int ny = 0;
            int nsize = list.size();
            for(int i = 0;i<nsize;i++) {
                String txt = list.get(i);
                int ntxtW = (int)this.ptText.measureText(txt);
                // Centers the text in its row. With nHeight 25 and text size 12, the baseline is
                // (25-12)/2 + ny + 12 = ny + 18. The divider is then drawn at the row's bottom
                // edge with the text paint.
                canvas.drawText(txt,0+(nw - ntxtW)/2, (this.nHeight - this.ntxtH)/2+ny+this.ntxtH,this.ptText);
                ny = ny + nHeight;
                canvas.drawLine(0, ny, nw, ny, this.ptText);
            }
        }
    }
    
    public String getName() {
        return this.strName;
    }
    
    public int getIndex() {
        return this.nselect;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finds the row under the finger. For example, y 60 with nHeight 25 falls in row 2 (50 to
        // 75). A press below the last row keeps the previous selection.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            int nx = (int)event.getX();
            int ny = (int)event.getY();
            int nsize = list.size();
            int nw = getWidth();
            if(this.r == null) this.r = new Rect();
            for(int i = 0;i<nsize;i++) {
                this.r.set(0, nHeight*i, nw, (i+1)*nHeight);
                if(r.contains(nx, ny)) {
                    this.bShow = true;
                    this.nselect = i;
                    this.strName = list.get(i);
                    invalidate();
                    break;
                }
            }
        }
        
        // Hides the list before notifying the listener, so the callback sees the chosen index and
        // name with the view already invisible.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            bShow = false;
            setVisibility(View.INVISIBLE);
            invalidate();
            if(ll != null) {
                ll.onClick(myListView.this);
            }
        }
        
        // Returning true without calling super consumes every event, so the View's own click
        // handling does not run and ll is invoked here instead.
        return true;
    }
    
    @Override
    public void setOnClickListener(OnClickListener l) {
        // Kept locally so onTouchEvent can call it directly.
        ll = l;
        super.setOnClickListener(l);
    }
    
}
