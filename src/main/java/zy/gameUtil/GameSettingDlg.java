/*
 * Shows a settings panel over a dimmed backdrop that absorbs touches. It loads seven values from
 * the "superfoo" shared preferences into its fields and writes them back, parsed and clamped, when
 * the panel's button is pressed. The outer view centres an inner panel, and that panel's size,
 * child rectangles and font size all come from GameSetConst at index type, which is taken from the
 * activity's size type. show() refreshes the fields from storage. The button runs onOk(), which
 * saves and then notifies the ISetViewImpl listener if one is set, while a parse failure shows an
 * alert and writes nothing.
 */
package zy.gameUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import zalsatra.GameActivity;
import zalsatra.constRes;
import zalsatra.systemRes;

import fendevo.imgBtn;
import fendevo.lableView;
import fendevo.myListView;

public class GameSettingDlg extends ViewGroup {
	/**
	 * Each array holds three variants indexed by type, so every entry must keep three elements in
	 * the same order; rectangles and points are in pixels relative to the inner panel's top-left
	 * corner.
	 */
	public static class GameSetConst{
		/**
		 * Inner panel size per size type; only width() and height() are read, so the zero left and
		 * top do not matter.
		 */
		public static final Rect[]  dlgSize  ={new Rect(0,0,210,219),new Rect(0,0,284,297),new Rect(0,0,458,457)};
		/**
		 * Top-left corner of okBtn; its size comes from the button's bitmap.
		 */
		public static final Point[] xPt      ={new Point(173,2),new Point(234,5),new Point(383,9)};
		/**
		 * Bounds of ipEdit; the drop-down list below it is sized from this rectangle too.
		 */
		public static final Rect[]  rt1      ={new Rect(91,35,121,49),new Rect(125,50,165,70),new Rect(200,75,261,103)};
		public static final Point[] pt2      ={new Point(109,35),new Point(148,50),new Point(237,75)};
		/**
		 * rt3, rt4 and rt6 hold blackChk, dxChk and sdChk; rt5 and rt7 hold dxEdit and sdEdit on
		 * the rows of rt4 and rt6; rt8, rt9 and rt10 hold jfEdit, jbEdit and pwdEdit.
		 */
		public static final Rect[]  rt3      ={new Rect(13,57,27,71),new Rect(18,78,36,98),new Rect(28,120,56,148)};
		public static final Rect[]  rt4      ={new Rect(13,79,27,93),new Rect(18,108,36,128),new Rect(28,168,56,196)};
		public static final Rect[]  rt5      ={new Rect(116,79,146,93),new Rect(157,108,197,128),new Rect(254,168,317,196)};
		public static final Rect[]  rt6      ={new Rect(13,103,27,117),new Rect(18,139,36,159),new Rect(28,216,56,244)};
		public static final Rect[]  rt7      ={new Rect(107,103,152,117),new Rect(145,139,205,159),new Rect(234,216,327,244)};
		public static final Rect[]  rt8      ={new Rect(92,127,140,141),new Rect(124,172,191,192),new Rect(202,267,306,295)};
		public static final Rect[]  rt9      ={new Rect(92,151,140,165),new Rect(124,203,191,223),new Rect(202,314,306,342)};
		public static final Rect[]  rt10      ={new Rect(52,190,157,204),new Rect(72,257,214,277),new Rect(113,397,338,425)};
		public static final int[] fontSize =new int[]{12,13,15};
	}
	myView niew=null;
	ISetViewImpl setImpl=null;
	GameActivity gameAct=null;
	/**
	 * Index into every GameSetConst array; a size type outside 0 to 2 makes the myView constructor
	 * throw ArrayIndexOutOfBoundsException at its first fontSize lookup.
	 */
	int type=0;
	public GameSettingDlg(Context context) {
		super(context);
		// Gray at alpha 125 of 255 dims, but does not hide, whatever lies beneath the dialog.
		setBackgroundColor(Color.GRAY);
		getBackground().setAlpha(125);
		// The context must be a GameActivity or this cast throws ClassCastException; type is set
		// before myView is built because that constructor reads it.
		gameAct=(GameActivity)context;		
		type=gameAct.getSizeType();
		niew=new myView(context);
		addView(niew);
	}
	/**
	 * Only reloads the fields from storage; visibility is left to the caller.
	 */
	public void show(){
		readSeting();
	}
	public void setOnISetViewImpl(ISetViewImpl _setImpl){
		setImpl=_setImpl;
	}
	/**
	 * An empty or malformed number makes a parse call in OnSeting throw before anything is
	 * written, so storage and the listener are untouched and only the alert appears.
	 */
	public void onOk(){
		try{
			OnSeting();
		}catch(NumberFormatException e){
			Alert.show("请输入正确的数字！", gameAct);
		}
	}
	/**
	 * Missing keys fall back to defaults matching the fields' initial text, e.g. jf gives -20000
	 * as jfEdit starts with; each checkbox is set before its edit field, and its listener enables
	 * or disables that field.
	 */
	private void readSeting(){
		SharedPreferences myShareObj = gameAct.getSharedPreferences("superfoo", gameAct.MODE_PRIVATE);
		int ip=myShareObj.getInt( "ip", 0);
		int blck=myShareObj.getInt("blck", 0);
		float dx=myShareObj.getFloat("dx", 0);
		int sd=myShareObj.getInt("sd", 0);
		int  jf=myShareObj.getInt("jf", -20000);
		int  jb=myShareObj.getInt("jb", 0);
		String pwd=myShareObj.getString("pwd", "");
		niew.ipEdit.setText(""+ip);
		// A stored 0 is shown as the text 不禁止, the first entry of the drop-down list.
		if(ip==0)
			niew.ipEdit.setText("不禁止");
		niew.blackChk.setChecked(false);
		if(blck==1)
			niew.blackChk.setChecked(true);
		niew.dxChk.setChecked(false);
		if(dx>0)
			niew.dxChk.setChecked(true);
		// The dx text is written even when the box is unchecked, so dxEdit keeps it while
		// disabled; e.g. 0 shows as "0.0".
		niew.dxEdit.setText(""+dx);
		niew.sdChk.setChecked(false);
		if(sd>0)
			niew.sdChk.setChecked(true);
		niew.sdEdit.setText(""+sd);
		niew.jfEdit.setText(""+jf);
		niew.jbEdit.setText(""+jb);
		// Cleared first so an empty stored password leaves the field blank rather than keeping
		// earlier text.
		niew.pwdEdit.setText("");
		if(pwd.length()>0)
			niew.pwdEdit.setText(""+pwd);
	}
	/**
	 * Parses every field, clamps, and writes all seven keys in one commit; values behind unchecked
	 * boxes are stored as 0 whatever their text.
	 */
	private void OnSeting(){
		int ip=0;
		String sip=niew.ipEdit.getText().toString();
		// The literal text 不禁止 maps back to 0; any other text must parse as an int, which the list
		// entries 3 and 4 do.
		if(!sip.equals("不禁止")){
			ip=Integer.parseInt(sip);
		}
		boolean bl=niew.blackChk.isChecked();
		int blck=0;
		if(bl)
			blck=1;
		// Only an upper cap of 100 applies, e.g. 250.5 is stored as 100.0; dxEdit's key listener
		// admits no minus sign.
		float dx=niew.dxChk.isChecked()?Float.parseFloat(niew.dxEdit.getText().toString()):0;
		if(dx>100){
			dx=100;
		}
		// Parsing as double then casting saturates at Integer.MAX_VALUE instead of throwing, so
		// 3000000000 becomes 2147483647 and the cap below lowers it to 2000000000; a fraction is
		// truncated, 12.9 becoming 12.
		int sd=niew.sdChk.isChecked()?(int)Double.parseDouble(niew.sdEdit.getText().toString()):0;
		if(sd>2000000000){
			sd=2000000000;
		}
		 // Clamped on both sides to plus or minus 2000000000, since jfEdit accepts a minus sign.
		 int jf=(int)Double.parseDouble(niew.jfEdit.getText().toString());
		 if(jf>2000000000)
			 jf=2000000000;
		 if(jf<-2000000000)
			 jf=-2000000000;
		 // Only the upper bound is applied here, so a negative value typed with the accepted minus
		 // sign is saved as is, down to Integer.MIN_VALUE after the cast.
		 int jb=(int)Double.parseDouble(niew.jbEdit.getText().toString());
		 if(jb>2000000000)
		    	jb=2000000000;
		 String pwd=niew.pwdEdit.getText().toString();
		 // Length counts UTF-16 chars; a password over 20 aborts the whole save, so none of the
		 // other parsed values are stored and the listener is not called.
		 if(pwd.length()>20){
		    	Alert.show("密码长度不能超过20字节！", gameAct);
		    	niew.pwdEdit.setFocusable(true);
		 }
		 else{
			 SharedPreferences myShareObj = gameAct.getSharedPreferences("superfoo", gameAct.MODE_PRIVATE);
			 SharedPreferences.Editor  edit= myShareObj.edit();
			 edit.putInt("ip", ip);
			 edit.putInt("blck", blck);
			 edit.putFloat("dx", dx);
			 edit.putInt("sd", sd);
			 edit.putInt("jf", jf);
			 edit.putInt("jb", jb);
			 edit.putString("pwd", pwd);
			 // commit writes synchronously, so the listener's onOk below already sees the new
			 // values in storage.
			 edit.commit(); 
			 if(setImpl!=null)
					setImpl.onOk();
		 }
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Centres the panel; e.g. type 1 is 284 by 297, so in an 800 by 480 parent it sits at
		// (258, 91). A parent smaller than the panel gives negative offsets.
		int nw=GameSetConst.dlgSize[type].width();
		int nh=GameSetConst.dlgSize[type].height();
		int nx=(r-l-nw)/2;
		int ny=(b-t-nh)/2;
		niew.layout(nx, ny, nx+nw,ny+nh);
	}
	/**
	 * Inner panel: a background image with every input placed at fixed coordinates from
	 * GameSetConst; children are created in the constructor and positioned only in onLayout.
	 */
	class myView extends ViewGroup{
		 ImageView img=null;
		 lableView ipEdit=null;
		 imgBtn xlBtn=null;
		 myListView iplist=null;
		 myChek blackChk=null;
		 myChek dxChk=null;
		 myChek sdChk=null;
		 EditText dxEdit=null;
		 EditText sdEdit=null;
		 EditText jfEdit=null;
		 EditText jbEdit=null;
		 EditText pwdEdit=null;
		 imgBtn okBtn=null;
	    public myView(Context context) {
			super(context);
			// 宋体 is requested by family name; Typeface.create falls back to a default family if
			// the device lacks it.
			String familyName ="宋体";
			Typeface font = Typeface.create(familyName,Typeface.BOLD);
			img=new ImageView(context);
			img.setImageBitmap(systemRes.getBitmapEx(constRes.pixelResID.res_gshezhi));
			addView(img);
			ipEdit=new lableView(context);
			ipEdit.setTextSize(GameSetConst.fontSize[type]);
			ipEdit.setTextColor(Color.BLACK);
			ipEdit.setSingleLine(true);
			ipEdit.setTypeface(font);
			ipEdit.setText("不禁止");
			// Tapping the field and tapping xlBtn both toggle the same list, so the two listeners
			// behave alike.
			ipEdit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(iplist!=null){
						if(iplist.isShown())
							iplist.setVisibility(View.INVISIBLE);
						else
							iplist.setVisibility(View.VISIBLE);
					}
				}
			});
			addView(ipEdit);
			iplist=new myListView(context,GameSetConst.fontSize[type]);
			iplist.addlist("不禁止");
			iplist.addlist("3");
			iplist.addlist("4");
			iplist.setVisibility(INVISIBLE);
			// nHeight gets the ip field's height, the same height onLayout multiplies by three for
			// the list.
			iplist.nHeight=GameSetConst.rt1[type].height();
			// Picking an entry copies its text into ipEdit, which OnSeting later parses.
			iplist.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ipEdit.setText(iplist.getName());
				}
			});
			xlBtn=new imgBtn(context,systemRes.getBitmapEx(constRes.pixelResID.res_xlc));
			xlBtn.setState(3);
			xlBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(iplist.isShown())
						iplist.setVisibility(View.INVISIBLE);
					else
						iplist.setVisibility(View.VISIBLE);
				}
			});
			addView(xlBtn);
			blackChk=new myChek(context);
			addView(blackChk);
			dxChk=new myChek(context);
			// Enabling follows the box, so readSeting's setChecked calls also unlock or lock
			// dxEdit.
			dxChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if(isChecked){
						dxEdit.setEnabled(true);
					}
					else{
						dxEdit.setEnabled(false);
					}
				}
			});
			addView(dxChk);
			sdChk=new myChek(context);
			sdChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if(isChecked){
						sdEdit.setEnabled(true);
					}
					else{
						sdEdit.setEnabled(false);
					}
				}
			});
			addView(sdChk);
			dxEdit=new EditText(context);
			dxEdit.setTextSize(GameSetConst.fontSize[type]);
			dxEdit.getBackground().setAlpha(0);
			dxEdit.setSingleLine(true);
			// Starts disabled to match the unchecked dxChk; digits and a dot are the only keys
			// accepted, though a second dot can still be typed and then fails parsing.
			dxEdit.setEnabled(false);
			dxEdit.setText("0.0");
			dxEdit.setTypeface(font);
			dxEdit.setKeyListener(new NumberKeyListener() {
				@Override
				protected char[] getAcceptedChars(){
					char[] str=new char[]{'.','0','1','2','3','4','5','6','7','8','9'};
					return str;
				}
				@Override
				public int getInputType(){
					return InputType.TYPE_CLASS_TEXT;
				}
			});
			addView(dxEdit);
			sdEdit=new EditText(context);
			sdEdit.setTypeface(font);
			// Digits only, so sd cannot be typed negative or fractional.
			sdEdit.setKeyListener(new NumberKeyListener() {
				@Override
				protected char[] getAcceptedChars(){
					char[] str=new char[]{'0','1','2','3','4','5','6','7','8','9'};
					return str;
				}
				@Override
				public int getInputType(){
					return InputType.TYPE_CLASS_TEXT;
				}
			});
			sdEdit.setTextSize(GameSetConst.fontSize[type]);
			sdEdit.getBackground().setAlpha(0);
			sdEdit.setSingleLine(true);
			sdEdit.setEnabled(false);
			sdEdit.setText("0");
			addView(sdEdit);
			jfEdit=new EditText(context);
			jfEdit.setTypeface(font);
			jfEdit.setTextSize(GameSetConst.fontSize[type]);
			jfEdit.getBackground().setAlpha(0);
			jfEdit.setSingleLine(true);
			jfEdit.setKeyListener(new NumberKeyListener() {
				@Override
				protected char[] getAcceptedChars() {
					char[] str=new char[]{'-','0','1','2','3','4','5','6','7','8','9'};
					return str;
				}
				@Override
				public int getInputType() {
					return InputType.TYPE_CLASS_TEXT;
				}
			});
			// Initial text matches the -20000 default readSeting uses for a missing jf key.
			jfEdit.setText("-20000");
			addView(jfEdit);
			jbEdit=new EditText(context);	
			jbEdit.setTypeface(font);
			jbEdit.setTextSize(GameSetConst.fontSize[type]);
			jbEdit.getBackground().setAlpha(0);
			jbEdit.setKeyListener(new NumberKeyListener() {
				@Override
				protected char[] getAcceptedChars() {
					char[] str=new char[]{'-','0','1','2','3','4','5','6','7','8','9'};
					return str;
				}
				@Override
				public int getInputType() {
					return InputType.TYPE_CLASS_TEXT;
				}
			});
			jbEdit.setSingleLine(true);
			jbEdit.setText("0");
			addView(jbEdit);
			pwdEdit=new EditText(context);
			// The second setInputType below overrides this one and makes the field a masked text
			// password.
			pwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			pwdEdit.setTextSize(GameSetConst.fontSize[type]);
			pwdEdit.getBackground().setAlpha(0);
			pwdEdit.setSingleLine(true);
			pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			addView(pwdEdit);
			// Pressing this button runs the outer dialog's onOk, which saves and notifies the
			// listener.
			okBtn =new imgBtn(context,systemRes.getBitmapEx(constRes.pixelResID.res_shopX));
			okBtn.setState(3);
			okBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onOk();
				}
			});
			addView(okBtn);
			// Added last so the drop-down list is drawn over the fields it overlaps.
			addView(iplist);
		}
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			int nl=0,nt=0,nx,ny,nh,nw;
			// Background image is stretched over the whole panel.
			img.layout(nl, nt,nl+r-l,nt+b-t);
			ipEdit.setPadding(0, 0, 0, 0);
			nx=GameSetConst.rt1[type].left;
			ny=GameSetConst.rt1[type].top;
			nw=GameSetConst.rt1[type].width();
			nh=GameSetConst.rt1[type].height();
			ipEdit.layout(nx, ny, nx+nw, ny+nh);
			nx=GameSetConst.pt2[type].x;
			ny=GameSetConst.pt2[type].y;
			xlBtn.layout(nx, ny,nx+xlBtn.getBmpWidth(), ny+xlBtn.getBmpHeight());
			// drop-down list opens below the ip field, three rows high
			nx=GameSetConst.rt1[type].left;
			ny=GameSetConst.rt1[type].bottom;
			nh=GameSetConst.rt1[type].height()*3;
			// Width is tripled as well: for type 0 the ip field is 30 by 14, so the list spans
			// (91,49) to (181,91).
			nw=GameSetConst.rt1[type].width()*3;
			iplist.layout(nx, ny, nx+nw, ny+nh);
			// Checkboxes take their exact rectangles with padding removed, so myChek centres its
			// dot in that rectangle.
			nx=GameSetConst.rt3[type].left;
			ny=GameSetConst.rt3[type].top;
			nw=GameSetConst.rt3[type].width();
			nh=GameSetConst.rt3[type].height();
			blackChk.setPadding(0,0,0,0);
			blackChk.layout(nx, ny,nx+nw,ny+nh);
			nx=GameSetConst.rt4[type].left;
			ny=GameSetConst.rt4[type].top;
			nw=GameSetConst.rt4[type].width();
			nh=GameSetConst.rt4[type].height();
			dxChk.setPadding(0,0,0,0);
			dxChk.layout(nx, ny,nx+nw,ny+nh);
			nx=GameSetConst.rt6[type].left;
			ny=GameSetConst.rt6[type].top;
			nw=GameSetConst.rt6[type].width();
			nh=GameSetConst.rt6[type].height();
			sdChk.setPadding(0,0,0,0);
			sdChk.layout(nx, ny,nx+nw,ny+nh);
			nx=GameSetConst.rt5[type].left;
			ny=GameSetConst.rt5[type].top;
			nw=GameSetConst.rt5[type].width();
			nh=GameSetConst.rt5[type].height();
			dxEdit.setPadding(0, 0, 0, 0);
			dxEdit.layout(nx, ny, nx+nw,ny+nh);
			nx=GameSetConst.rt7[type].left;
			ny=GameSetConst.rt7[type].top;
			nw=GameSetConst.rt7[type].width();
			nh=GameSetConst.rt7[type].height();
			sdEdit.setPadding(0, 0, 0, 0);
			sdEdit.layout(nx, ny, nx+nw,ny+nh);
			nx=GameSetConst.rt8[type].left;
			ny=GameSetConst.rt8[type].top;
			nw=GameSetConst.rt8[type].width();
			nh=GameSetConst.rt8[type].height();
			jfEdit.setPadding(0, 0, 0, 0);
			jfEdit.layout(nx, ny, nx+nw,ny+nh);
			nx=GameSetConst.rt9[type].left;
			ny=GameSetConst.rt9[type].top;
			nw=GameSetConst.rt9[type].width();
			nh=GameSetConst.rt9[type].height();
			jbEdit.setPadding(0, 0, 0, 0);
			jbEdit.layout(nx, ny, nx+nw,ny+nh);
			nx=GameSetConst.rt10[type].left;
			ny=GameSetConst.rt10[type].top;
			nw=GameSetConst.rt10[type].width();
			nh=GameSetConst.rt10[type].height();
			pwdEdit.setPadding(0, 0, 0, 0);
			pwdEdit.layout(nx, ny, nx+nw,ny+nh);
			// okBtn keeps its bitmap's own size at the xPt corner, unlike the fields, which are
			// stretched to their rectangles.
			nx=GameSetConst.xPt[type].x;
			ny=GameSetConst.xPt[type].y;
			nw=okBtn.getBmpWidth();
			nh=okBtn.getBmpHeight();
			okBtn.layout(nx, ny, nx+nw,ny+nh);
		}
		/**
		 * CheckBox reduced to a red dot: the stock background is made transparent and onDraw
		 * replaces the default drawing.
		 */
		class myChek extends CheckBox{
			public myChek(Context context) {
				super(context);
				// Newer themes give a CheckBox no background.
				if(getBackground()!=null)
					getBackground().setAlpha(0);
			}
			/**
			 * super.onDraw is not called, so no box or label is drawn; an unchecked box shows
			 * nothing over the panel image, and the dot has a fixed 5 pixel radius for every size
			 * type.
			 */
			@Override
			protected void onDraw(Canvas canvas) {
				// only a red dot is drawn when checked, no box
				if(isChecked()){
					Paint pain=new Paint();
					pain.setStyle(Paint.Style.FILL);
					pain.setAntiAlias(true);
					pain.setColor(Color.RED);
					canvas.drawCircle(getWidth()/2, getHeight()/2, 5, pain);
				}
			}
			@Override
			public void setChecked(boolean checked) {
				// Requests a redraw so the dot appears or disappears with the new state.
				invalidate();
				super.setChecked(checked);
			}
			
		}
	}
}
