/*
 * Shows a password prompt as a half-transparent gray layer that fills its parent, swallows every
 * touch and centers a fixed 233x125 panel. The panel holds a background bitmap, a masked
 * single-line text field and two image buttons. Register an IPwdViewImpl with setOnPwdImpl before
 * any button can be pressed, because both click handlers call it without a null check. Submit
 * calls onOk and then clears the field, so getPwd returns the entry only while onOk runs. Cancel
 * clears the field first and then calls onCancle.
 */
package zy.gameUtil;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import zalsatra.constRes;
import zalsatra.systemRes;

import fendevo.imgBtn;

public class PwdInputDlg extends ViewGroup 
{
	myView niew = null;
	IPwdViewImpl pwdImpl = null;
	public PwdInputDlg(Context context) 
	{
		super(context);
		this.setBackgroundColor(Color.GRAY);
		// Alpha 125 of 255 leaves the gray layer about half see-through.
		this.getBackground().setAlpha(125);
		niew = new myView(context);
		
		this.addView(niew);
	}
	
    public void setOnPwdImpl(IPwdViewImpl _pwdImpl)
    {
    	pwdImpl = _pwdImpl;
    }
    public String getPwd()
    {
    	return niew.pwdText.getText().toString();
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// Consuming every touch keeps the views under the overlay from receiving input while it is
		// shown.
		return true;
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		// Centers the fixed-size panel, e.g. a 480-wide parent gives nx = (480-233)/2 = 123.
		int nx = ((r-l) -233)/2;
		int ny = ((b-t) -125)/2;
		niew.layout(nx, ny, nx+233, ny+125);
		
	}
	class  myView extends ViewGroup
	{

		EditText pwdText = null;
		imgBtn submitBtn = null;
		imgBtn cancleBtn = null;
		ImageView img = null;
		public myView(Context context) 
		{
			super(context);
			img = new ImageView(context);
            img.setImageBitmap(systemRes.getBitmap(constRes.SystemResID.res_pwdbg));
            addView(img);
            pwdText = new EditText(context);
            pwdText.setTextSize(12);
            // Hides the field's own background so the password bitmap behind it shows through.
            pwdText.getBackground().setAlpha(0);
            pwdText.setSingleLine(true);
            pwdText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            submitBtn = new imgBtn(context, systemRes.getBitmap(constRes.SystemResID.res_pwdok));
            submitBtn.setState(4);
            submitBtn.setOnClickListener(new View.OnClickListener() 
            {
				
				@Override
				public void onClick(View v) 
				{
					pwdImpl.onOk();
					pwdText.setText("");
				}
			});
            cancleBtn = new imgBtn(context, systemRes.getBitmap(constRes.SystemResID.res_pwdcle));
            cancleBtn.setState(4);
            cancleBtn.setOnClickListener(new View.OnClickListener() 
            {
				
				@Override
				public void onClick(View v) 
				{
					pwdText.setText("");
					pwdImpl.onCancle();
				}
			});
            addView(pwdText);
            addView(submitBtn);
            addView(cancleBtn);
		}
		protected void onLayout(boolean changed, int l, int t, int r, int b) 
		{
			// Children are placed at fixed offsets from the panel's own origin; the outer onLayout
			// positions the panel itself.
			int x = 0;
			int y = 0;
			img.layout(x, y, x+233, y+125);
			pwdText.layout(x+84, y+33, x+200, y+58);
			pwdText.setPadding(0, 0, 0, 0);
			submitBtn.layout(x+25, y+66, x+25+submitBtn.getBmpWidth(), y+66+submitBtn.getBmpHeight());
			cancleBtn.layout(x+119, y+66, x+119+cancleBtn.getBmpWidth(), y+66+cancleBtn.getBmpHeight());
		}
		
	}
}
