/*
 * Builds a login screen as a LinearLayout that holds a background, a logo and a fixed-coordinate
 * login form. The outer layout chooses the background by orientation, centres the form and aligns
 * the logo with it. The form group reads saved accounts and the server list, places every child
 * from LoginLayoutConst tables, and handles clicks. Its login button starts disabled until
 * setVisualLoginBtn(true) reloads the server list and enables it. Saved names and passwords are
 * kept in the "user" preferences as two parallel '$'-joined strings.
 */
package game.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import game.reg.regActivity;

import java.util.Vector;

import zy.gameUtil.Alert;
import zy.gameUtil.IAlerImpl;
import zy.gameUtil.ReadSvrXml;
import zy.gameUtil.lgnSvrData;
import zy.gameUtil.readXml;

public class LoginLayout extends LinearLayout {
	
	LoginActivity loginAct=null;
	/*用户登录*/
	myViewGroup drawView=null;
	/**
	 * Row index into every LoginLayoutConst table, copied from the activity's mWdType; each table
	 * has three rows, so it must be 0, 1 or 2.
	 */
	int type=0;
	/*背景*/
	bgView bg=null;
	/*logo*/
	logoView logo=null;
	
	/**
	 * Children are added in drawing order: background, then logo, then the form on top; their
	 * positions are set only in onLayout.
	 */
	public LoginLayout(Context context) {
		super(context);
		loginAct=(LoginActivity) context;
		type=loginAct.mWdType;
		
		/*背景*/
		bg=new bgView(context);
		addView(bg);
		
		/*logo*/
		logo=new logoView(context);
		addView(logo);
		
		/*登陆框*/
		drawView=new myViewGroup(context);
		addView(drawView);
		
	}
	
	/**
	 * After this, drawView is null, so the wrappers below that check it become no-ops.
	 */
	public void free(){
		drawView.free();
		drawView=null;
	}
	
	public void setTextLgBtn(String text){
		if(drawView!=null&&drawView.loginBtn!=null){
			drawView.loginBtn.setText(text);
		}
	}
	
	/**
	 * Enabling first re-reads the server configuration, so the list, server name, ip and port are
	 * refreshed before the user can press login.
	 */
	public void setVisualLoginBtn(boolean v){
		if(drawView!=null&&drawView.loginBtn!=null){
			if(v){
				drawView.readConfigServerData();
			}
			drawView.loginBtn.setEnabled(v);
		}
	}
	
	public void writeShareData(String strName,String strPwd){
		if(drawView!=null){
			drawView.writeShareData(strName, strPwd);
		}
	}
	
	public void writeLog(String log){
		if(drawView!=null){
			drawView.logLable.setText(log);
		}
	}
	
	/**
	 * Each table holds one row per layout variant, selected by type; coordinates are in pixels
	 * relative to the form group unless used otherwise in onLayout.
	 */
	public static class LoginLayoutConst{
		
		public static final Rect[] logRt={
			new Rect(122,102,329,128),
			new Rect(63,83,221,104),
			new Rect(66,60,180,78),
		};
		
		public static final Point[] loginSize={
			new Point(384,413),
			new Point(240,285),
			new Point(222,224),
		};
		
		/**
		 * A pixel inside the logo bitmap that onLayout lines up with the form's anchor point.
		 */
		public static final Point[] logoPt={
			new Point(29,85),
			new Point(60,100),
			new Point(45,72),
		};
		
		/**
		 * Horizontal offset of the logo anchor from the form's left edge; only x is read, the
		 * vertical anchor is the form top itself.
		 */
		public static final Point[] logoInFramPt={
			new Point(44,0),
			new Point(0,0),
			new Point(10,0),
		};
		
		public static final Point[] lgbgPt={
			new Point(30,152),
			new Point(0,111),
			new Point(8,83),
		};
		
		public static final Rect[] userRt={
			new Rect(122,152,296,190),
			new Rect(63,111,203,140),
			new Rect(66,83,172,107),
		};
		
		public static final Rect[] pwdRt={
			new Rect(122,214,340,252),
			new Rect(63,159,233,188),
			new Rect(66,122,196,146),
		};
		
		public static final Rect[] svrRt={
			new Rect(122,232,296,270),
			new Rect(63,176,203,205),
			new Rect(66,136,172,160),
		};
		
		public static final Point[] zcPt={
			new Point(23,300),
			new Point(2,216),
			new Point(1,170),
		};
		
		public static final Point[] dlPt={
			new Point(155,300),
			new Point(105,216),
			new Point(88,170),
		};
		
		/**
		 * Top-left corners of the dropdown buttons next to the name and server fields.
		 */
		public static final Point[] lst1Rt={
			new Point(296,152),
			new Point(208,111),
			new Point(168,83),
		};
		
		public static final Point[] lst2Rt={
			new Point(314,232),
			new Point(208,176),
			new Point(180,136),
		};
		
		/**
		 * Passed to selBtn as the point where the tick is drawn, while glbgRt positions the button
		 * itself.
		 */
		public static final Point[] glRt={
			new Point(122,376),
			new Point(55,256),
			new Point(69,202),
		};
		
		public static final Point[] glbgRt={
			new Point(132,383),
			new Point(59,260),
			new Point(66,205),
		};
		
		/**
		 * fontSize is for the edit fields and log label, lgfontSize for button captions,
		 * paddingSize is the edit fields' top padding, and lgW is the width given only to the
		 * login button.
		 */
		public static final int[] fontSize={15,13,13};
		public static final int[] lgfontSize={17,15,13};
		public static final int[] paddingSize={4,3,1};
		public static final int[] lgW={190,135,110};
	}
	
	
	
	
	@Override
	protected void onLayout(boolean change, int left, int top, int right,
			int bottom) {
		Bitmap bmp;
		// Width greater than height picks res_bg, otherwise res_bg1.
		if((right-left)>(bottom-top)){
			bmp=loginRes.getBitmapEx(constRes.pixelResID.res_bg);
		}else{
			bmp=loginRes.getBitmapEx(constRes.pixelResID.res_bg1);
		}
		bg.setBmp(bmp);
		bg.measure(right-left, bottom-top);
		bg.layout(left, top, right, bottom);
			
		/*登陆框*/
		int nw=LoginLayoutConst.loginSize[type].x;
		// Centres the form; e.g. type 0 in an 800x480 layout gives childLeft (800-384)/2=208 and
		// childTop (480-413)/2=33.
		int nh=LoginLayoutConst.loginSize[type].y;
		int childLeft=(right-left-nw)/2;
		int childTop=(bottom-top-nh)/2;
		int childRight=childLeft+nw;
		// The form's bottom edge is the parent's bottom, not childTop plus the table height.
		int childBottom=bottom;
		
		bmp=loginRes.getBitmapEx(constRes.pixelResID.res_logo);
		int nl=0;
		int nx=0;
		int ny=0;
		int nt=0;
		// Places the logo so its pixel logoPt lands on the anchor; type 0 with childLeft 208 gives
		// anchor x 44+208=252, and since 29<252 the view starts at x 252-29=223 uncropped.
		if(LoginLayoutConst.logoPt[type].x<LoginLayoutConst.logoInFramPt[type].x+childLeft){
			nx=LoginLayoutConst.logoInFramPt[type].x+childLeft-LoginLayoutConst.logoPt[type].x;
			nw=bmp.getWidth();
		}else{
			// When the anchor is left of logoPt.x, the view is pinned at x 0 and the first nl
			// columns of the bitmap are cut off instead.
			nl=LoginLayoutConst.logoPt[type].x-(LoginLayoutConst.logoInFramPt[type].x+childLeft);
			nw=bmp.getWidth()-nl;
		}
		int nr=bmp.getWidth();
		
		if(LoginLayoutConst.logoPt[type].y<childTop){
			ny=childTop-LoginLayoutConst.logoPt[type].y;
			nh=bmp.getHeight();
		}else{
			// Same rule vertically; e.g. logoPt.y 85 with childTop 33 crops the top 52 rows and
			// places the view at y 0.
			nt=LoginLayoutConst.logoPt[type].y-childTop;
			nh=bmp.getHeight()-nt;
		}
		int nb=bmp.getHeight();
		
		// The source rectangle excludes only the cropped left nl columns and top nt rows.
		Rect dsk=new Rect(nl,nt,nr,nb);
		logo.setBmp(bmp,dsk);
		logo.measure(bmp.getWidth(), bmp.getHeight());
		logo.layout(nx, ny, nx+nw, ny+nh);
		
		drawView.layout(childLeft, childTop, childRight, childBottom);
	}
	
	
	
	/*View类*/
	class myViewGroup extends ViewGroup implements View.OnClickListener,IAlerImpl{
		/**
		 * Written by ImgView.setImageBitmap and read back by its getBmp.
		 */
		Bitmap img=null;
		myListView mylist=null;//记录用户名列表
		ImgView lgBgView=null;
		imgBtn xlbtn1=null;
		imgBtn xlBtn2=null;
		myListView mylist2=null;//电信服务器列表
		EditText strName=null;//用户名编辑
		EditText strPwd=null;//密码编辑
		EditText strSvr=null;//电信服务器名编辑
		buttonView loginBtn=null;//登陆
		buttonView zcBtn=null;//注册
		selectBtn selBtn=null;//记住密码
		TextView logLable=null;//log
		Vector<lgnSvrData> srvData=null;
		
		/**
		 * Default endpoint, replaced whenever readConfigServerData or a server list click picks an
		 * entry.
		 */
		String ip="192.168.10.57";
		int port=5000;
		/**
		 * Parallel arrays from preferences; index i of spwd belongs to name i.
		 */
		String[] sname=null;
		String[] spwd=null;
		String pwdStr="";
		String nameStr="";
		
		public myViewGroup(Context context){
			super(context);
			
			// Must run before mylist is filled below, because it fills sname.
			getSharedData();
			
			lgBgView=new ImgView(context);
			addView(lgBgView);
			

			/*下拉列表1*/
			Bitmap bmp=loginRes.getBitmapEx(constRes.pixelResID.res_xl);
			xlbtn1=new imgBtn(context,bmp);
			xlbtn1.setState(3);
			xlbtn1.setOnClickListener(this);
			addView(xlbtn1);
			
			xlBtn2=new imgBtn(context,bmp);
			xlBtn2.setState(3);
			xlBtn2.setOnClickListener(this);
			// The server dropdown button, server field and server list all start hidden.
			xlBtn2.setVisibility(View.INVISIBLE);
			addView(xlBtn2);
			
			/*用户名编辑*/
			strName=new EditText(context);
			strName.setTextSize(LoginLayoutConst.fontSize[type]);
			//去掉边框
			strName.getBackground().setAlpha(0);
			strName.setTextColor(Color.BLACK);
			addView(strName);
			
			/*密码编辑*/
			strPwd=new EditText(context);
			strPwd.setTextSize(LoginLayoutConst.fontSize[type]);
			strPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			//去掉边框
			strPwd.getBackground().setAlpha(0);
			strPwd.setTextColor(Color.BLACK);
			addView(strPwd);
			
			/*电信服务器编辑*/
			strSvr=new EditText(context);
			strSvr.setTextColor(Color.BLACK);
			strSvr.setSingleLine(true);
			//去掉边框
			strSvr.getBackground().setAlpha(0);
			strSvr.setTextSize(LoginLayoutConst.fontSize[type]);
			strSvr.setText("电信服务器1");
			strSvr.setVisibility(View.INVISIBLE);
			addView(strSvr);
			
			bmp=loginRes.getBitmapEx(constRes.pixelResID.res_btn1);
			Bitmap bmp1=loginRes.getBitmapEx(constRes.pixelResID.res_btn2);
			Bitmap bmp2=loginRes.getBitmapEx(constRes.pixelResID.res_btn3);
			
			/*登陆按钮*/
			loginBtn=new buttonView(context);
			loginBtn.setBmp(bmp, bmp1, bmp2,LoginLayoutConst.lgW[type]);
			loginBtn.setText("版本检测中...",LoginLayoutConst.lgfontSize[type]);
			loginBtn.setOnClickListener(this);
			// Stays disabled, showing the version-check caption, until setVisualLoginBtn(true).
			loginBtn.setEnabled(false);
			addView(loginBtn);
			
			/*注册按钮*/
			zcBtn=new buttonView(context);
			zcBtn.setBmp(bmp, bmp1, bmp2,0);
			zcBtn.setText("注  册",LoginLayoutConst.lgfontSize[type]);
			zcBtn.setOnClickListener(this);
			addView(zcBtn);
			
			/*用户名列表*/
			mylist=new myListView(context);
			// Each list row is as tall as the name field.
			mylist.nHeight=LoginLayoutConst.userRt[type].height();
			if(sname!=null){
				for(int i=0;i<sname.length;i++){
					if(sname[i]!=null){
						mylist.addlist(sname[i]);
					}
				}
			}
			mylist.setVisibility(View.INVISIBLE);
			mylist.setOnClickListener(this);
			addView(mylist);
			
			/*记住密码*/
			bmp=loginRes.getBitmapEx(constRes.pixelResID.res_gou);
			Bitmap bmpJz=loginRes.getBitmapEx(constRes.pixelResID.res_jz);
			
			selBtn=new selectBtn(context,bmp);
			selBtn.setImageBitmap(bmpJz);
			selBtn.setOnClickListener(this);
			selBtn.setDrawGouPt(LoginLayoutConst.glRt[type]);
			addView(selBtn);
			
			/*电信服务器列表2*/
			mylist2=new myListView(context);
			mylist2.setVisibility(View.INVISIBLE);
			mylist2.setOnClickListener(this);
			mylist2.nHeight=LoginLayoutConst.userRt[type].height();
			// readConfigServerData is called only after mylist2 and strSvr exist because it writes
			// to both.
			addView(mylist2);
			
			/*读取电信服务器配置数据*/
			readConfigServerData();
			
			/*log*/
			logLable=new TextView(context);
			// The log label is added last, after the server data is read.
			Typeface font=Typeface.create("宋体", Typeface.BOLD);
			logLable.setTypeface(font);
			logLable.setSingleLine(true);
			logLable.setTextSize(LoginLayoutConst.fontSize[type]);
			logLable.setTextColor(Color.RED);
			addView(logLable);
		}
		
		/**
		 * Only drops references; views stay attached to the group.
		 */
		public void free(){
			mylist=null;//记录用户名列表
			lgBgView=null;
			xlbtn1=null;
			xlBtn2=null;
			mylist2=null;//电信服务器列表
			strName=null;//用户名编辑
			strPwd=null;//密码编辑
			strSvr=null;//电信服务器名编辑
			loginBtn=null;//登陆
			zcBtn=null;//注册
			selBtn=null;//记住密码
			logLable=null;//log
			srvData=null;
		}
			
		
		/*读取服务器列表配置并填入列表*/
		private void readConfigServerData(){
			// When the configuration returns null, the list, ip and port keep their previous
			// values.
			srvData=ReadSvrXml.getSrvData();
			if(srvData!=null ){
				if(mylist2!=null){
					// Cleared first so repeated calls from setVisualLoginBtn do not duplicate
					// entries.
					mylist2.removeAll();
				}
				for(lgnSvrData it : srvData){
					mylist2.addlist(it.serVerName);
				}
				
				boolean b=false;
				// Selects the first server with isp above zero; e.g. entries with isp 0, 2, 1
				// choose the second.
				for(lgnSvrData it : srvData){
					if(it.isp>0){
						b=true;	
						strSvr.setText(it.serVerName);
						ip=it.ip;
						port=it.port;
						break;
					}
				}
				// With no such entry the first server is used; an empty vector leaves strSvr, ip
				// and port as they were.
				if(b == false){
					if(srvData!=null && srvData.size()>0){
						int ntt=0;
						lgnSvrData tmpa=srvData.get(ntt);
						strSvr.setText(tmpa.serVerName);
						ip=tmpa.ip;
						port=tmpa.port;
					}
				}
			}
		}
		
		/*设置布局*/
		@Override
		protected void onLayout(boolean change, int left, int top, int right,
				int bottom) {
			// All children get absolute positions from the tables for the current type, relative
			// to this group.
			int nx=0;
			int ny=0;
			int nw=0;
			int nh=0;
			
			/*log*/
			nw=LoginLayoutConst.logRt[type].width();
			nh=LoginLayoutConst.logRt[type].height();
			nx=LoginLayoutConst.logRt[type].left;
			ny=LoginLayoutConst.logRt[type].top;
			logLable.measure(nw, nh);
			logLable.layout(nx, ny, nx+nw, ny+nh);
			
			
			/*用户帐号选择框背景*/
			Bitmap bm=loginRes.getBitmapEx(constRes.pixelResID.res_lgbg);
			nx=LoginLayoutConst.lgbgPt[type].x;
			ny=LoginLayoutConst.lgbgPt[type].y;
			lgBgView.setImageBitmap(bm);
			lgBgView.measure(bm.getWidth(), bm.getHeight());
			lgBgView.layout(nx, ny, bm.getWidth()+nx, bm.getHeight()+ny);
			
			/*下拉列表1*/
			nx=LoginLayoutConst.lst1Rt[type].x;
			ny=LoginLayoutConst.lst1Rt[type].y;
			xlbtn1.layout(nx, ny, nx+xlbtn1.getBmpWidth(), ny+xlbtn1.getBmpHeight());
			
			/*用户帐号列表*/
			nx=LoginLayoutConst.userRt[type].left;
			ny=LoginLayoutConst.userRt[type].bottom;
			int n=0;
			nh=LoginLayoutConst.userRt[type].height();
			nw=LoginLayoutConst.userRt[type].width();
			if(sname!=null&&sname.length>0){
				n=sname.length;
			}
			// The name list opens under the name field with one row per saved name; type 0 with 3
			// names gives 3*38=114 pixels, from y 190 to 304, and zero height with none.
			mylist.layout(nx, ny, nx+nw, n*nh+ny);
			
			
			
			/*下拉列表2*/
			nx=LoginLayoutConst.lst2Rt[type].x;
			ny=LoginLayoutConst.lst2Rt[type].y;
			xlBtn2.layout(nx, ny, nx+xlBtn2.getBmpWidth(), ny+xlBtn2.getBmpHeight());
			/*电信服务器列表*/
			nx=LoginLayoutConst.svrRt[type].left;
			ny=LoginLayoutConst.svrRt[type].bottom;
			nh=LoginLayoutConst.svrRt[type].height();
			nw=LoginLayoutConst.svrRt[type].width();
			// Server list height follows its item count, so it tracks readConfigServerData's
			// refills.
			n=mylist2.list.size();
			mylist2.layout(nx, ny, nx+nw, n*nh+ny);
			
			
			/*用户名编辑*/
			nx=LoginLayoutConst.userRt[type].left;
			ny=LoginLayoutConst.userRt[type].top;
			nw=LoginLayoutConst.userRt[type].width();
			nh=LoginLayoutConst.userRt[type].height();
			strName.setGravity(Gravity.CENTER_VERTICAL);
			strName.setSingleLine(true);
			strName.setPadding(0, LoginLayoutConst.paddingSize[type], 0, 0);
			strName.layout(nx, ny, nx+nw, ny+nh);
			
			/*密码编辑*/
			nx=LoginLayoutConst.pwdRt[type].left;
			ny=LoginLayoutConst.pwdRt[type].top;
			nw=LoginLayoutConst.pwdRt[type].width();
			nh=LoginLayoutConst.pwdRt[type].height();
			strPwd.setPadding(0, LoginLayoutConst.paddingSize[type], 0, 0);
			strPwd.layout(nx, ny, nx+nw, ny+nh);
			
			/*电信服务器编辑*/
			nx=LoginLayoutConst.svrRt[type].left;
			ny=LoginLayoutConst.svrRt[type].top;
			nw=LoginLayoutConst.svrRt[type].width();
			nh=LoginLayoutConst.svrRt[type].height();
			strSvr.setPadding(0, LoginLayoutConst.paddingSize[type], 0, 0);
			strSvr.layout(nx, ny, nx+nw, ny+nh);
			
			/*登陆按钮*/
			
			nx=LoginLayoutConst.dlPt[type].x;
			ny=LoginLayoutConst.dlPt[type].y;
			loginBtn.layout(nx, ny, nx+loginBtn.getBmpWidth(), ny+loginBtn.getBmpHeight());
			
			/*注册按钮*/
			nx=LoginLayoutConst.zcPt[type].x;
			ny=LoginLayoutConst.zcPt[type].y;
			zcBtn.layout(nx, ny, nx+zcBtn.getBmpWidth(), ny+zcBtn.getBmpHeight());
			
			/*记住密码*/
			nx=LoginLayoutConst.glbgRt[type].x;
			ny=LoginLayoutConst.glbgRt[type].y;
			Bitmap bmpJz=loginRes.getBitmapEx(constRes.pixelResID.res_jz);
			nw=bmpJz.getWidth();
			nh=bmpJz.getHeight();
			// Two extra pixels of height beyond the bitmap.
			selBtn.layout(nx, ny, nx+nw,ny+nh+2);
		}
		
		
		@Override
		public void onClick(View v){
			// Each dropdown button toggles its list between visible and invisible.
			if(v==xlbtn1){
				if(mylist.isShown()){
					mylist.setVisibility(View.INVISIBLE);
				}else{
					mylist.setVisibility(View.VISIBLE);
				}
			}
			if(v==xlBtn2){
				if(mylist2.isShown()){
					mylist2.setVisibility(View.INVISIBLE);
				}else{
					mylist2.setVisibility(View.VISIBLE);
				}
			}
			if(v==selBtn){
				if(selBtn.getSel()==true){
					selBtn.setSel(false);
				}else{
					selBtn.setSel(true);
				}
			}
			// Picking a saved name also restores the password stored at the same index; a
			// non-empty one ticks the remember box, an empty one clears it.
			if(v==mylist){
				strName.setText(mylist.getName());
				int nindex=mylist.getIndex();
				
				String pwd=spwd[nindex];
				if(pwd!=null&&pwd.length()>0){
					strPwd.setText(pwd);
					selBtn.setSel(true);
				}else{
					strPwd.setText("");
					selBtn.setSel(false);
				}	
			}
			if(v==mylist2){
				int nindex=mylist2.getIndex();
				// Switches ip and port only when the clicked index exists in srvData.
				if(srvData.size()>nindex){
					lgnSvrData tmpa=srvData.get(nindex);
					strSvr.setText(tmpa.serVerName);
					ip=tmpa.ip;
					port=tmpa.port;
				}
			}
			if(v==loginBtn){
				// Disabled before the request so repeated taps cannot start a second login; onOk
				// is one path that enables it again.
				loginBtn.setEnabled(false);
				String name=strName.getText().toString();
				String pwd=strPwd.getText().toString();
				String srv=strSvr.getText().toString();
				
				login(name, pwd,srv);
			}
			// Opens the registration activity only when a non-empty "reg" url is configured; the
			// url itself is not put in the intent.
			if(v==zcBtn&&readXml.getUrls("reg")!=null){
				String url=readXml.getUrls("reg").url;
				if(url!=null&&url.length()>0){
					Intent apk=new Intent();
					apk.setClass(loginAct, regActivity.class);
					loginAct.startActivity(apk);
				}
			}
		}
		
		
		/*get记录功能列表*/
		private void getSharedData(){
			// Both keys default to "", which leaves sname and spwd null.
			SharedPreferences preference = loginAct.getSharedPreferences("user", 0);
			nameStr=preference.getString("userStr", "");
			pwdStr=preference.getString("pwdStr", "");
			
			if(nameStr!=null&&nameStr.length()>0){
				sname=nameStr.split("\\$");
			}
			int nsize=0;
			if(sname!=null){
				nsize=sname.length;
			}
			if(nsize>0){
				if(pwdStr!=null){
					// The limit caps spwd at the number of names and keeps trailing empties, e.g.
					// names "a$b" with passwords "x$" give ["x", ""].
					spwd=pwdStr.split("\\$", nsize);
				}
			}
			
			if(sname!=null&&sname.length<0){
				strName.setText(sname[0]);
			}
			if(spwd!=null&&spwd.length<0){
				strPwd.setText(spwd[0]);
			}
		}
		
		
		/*登陆*/
		private void login(String strName,String strPwd,String strSvr){
			// Empty name or password shows an alert with this group as the callback and does not
			// call loginSc.
			if(strName.length()==0||strPwd.length()==0){
				Alert.show("密码或者用户名不能为空!", loginAct, this);
				return;
			}
			// Uses the ip and port picked from the server list, not the text in strSvr.
			loginAct.loginSc.onLogin(strName, strPwd,ip, port);
			
		}
		
		
		/**
		 * Records each bitmap it is given in the enclosing img field as well as displaying it.
		 */
		class ImgView extends ImageView{
			public ImgView(Context context){
				super(context);
			}
			
			@Override
			public void setImageBitmap(Bitmap bm){
				img=bm;
				super.setImageBitmap(bm);
			}
			
			public Bitmap getBmp(){
				return img;
			}
		}
		


		/*保存用户数据*/
		public void writeShareData(String strName,String strPwd){
			// Re-reads preferences first so the update is applied to what is currently stored.
			getSharedData();
			
			boolean bfind=false;
			if(sname!=null){
				for(int i=0;i<sname.length;i++){
					// An existing name has its password slot reset, then refilled only when
					// remember is ticked and the password has no '$', which would break the split.
					if(sname[i].equals(strName)){
						bfind=true;
						spwd[i]="";
						if(selBtn.getSel()==true&&!strPwd.contains("$")){
							spwd[i]=strPwd;
						}
						break;
					}
				}
				// Rebuilds both strings with one '$' per entry, so names and passwords keep equal
				// counts.
				pwdStr="";
				nameStr="";
				for(int i=0;i<sname.length;i++){
					nameStr+="$"+sname[i];
					pwdStr+="$"+spwd[i];
				}
			}
			
			// A new name is appended at the end, with an empty password segment when it is not to
			// be remembered.
			if(bfind==false){
				if(selBtn.getSel()==true&&!strPwd.contains("$")){
					nameStr+="$"+strName;
					pwdStr+="$"+strPwd;
				}else{
					nameStr+="$"+strName;
					pwdStr+="$";
				}
			}
			
			// Every branch leaves a leading '$', which is removed here; e.g. "$a$b" with "$x$p"
			// becomes "a$b" and "x$p".
			if(nameStr!=null&&nameStr.substring(0, 1).contains("$")){
				nameStr=nameStr.substring(1,nameStr.length());
			}
			if(pwdStr!=null&&pwdStr.substring(0, 1).contains("$")){
				pwdStr=pwdStr.substring(1,pwdStr.length());
			}
			
			SharedPreferences preference = loginAct.getSharedPreferences("user", 0);
			SharedPreferences.Editor edit = preference.edit();
			edit.putString("userStr", nameStr);
			edit.putString("pwdStr", pwdStr);
			// commit writes synchronously, so the next getSharedData sees this update.
			edit.commit();
		}

		/**
		 * Alert callback for the empty-field warning; re-enables the login button disabled in
		 * onClick.
		 */
		@Override
		public boolean onOk() {
			if(loginBtn!=null){
				loginBtn.setEnabled(true);
			}
			return false;
		}

		/**
		 * Cancelling leaves the login button state unchanged.
		 */
		@Override
		public boolean onCancle() {
			return false;
		}
	}
	
}
