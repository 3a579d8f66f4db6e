/*
 * Holds one player's records (acc, info, infox, gameinfo, bhInfo) and the seat they occupy, and
 * turns those values into display strings and seat drawing. The getters read the public records
 * directly, and getJyInfo derives a cached level from info.m_gzTotal using the needtime table.
 * Once toSeat has set a seat, updateDisplayListForSeat draws the seat widgets relative to the desk
 * origin, and HitTestForSeat maps a desk-relative point to a RoomViewEvent. Both do nothing while
 * atSeat() is null.
 */
package zalsatra;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import game.GameDef.CUserAccount;
import game.GameDef.CUserBhInfo;
import game.GameDef.CUserGameInfo;
import game.GameDef.CUserInfoEx;
import game.GameDef.CUserInfoN;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import fendevo.MySeat;

public class User {
	
	/**
	 * gjfdw, gjName and gjfdj are only stored by their setters and read back by their getters;
	 * nothing in this class computes them.
	 */
	private int gjfdw=0;
	private String gjName="列兵";
	private int gjfdj=0;
	public void setgjfdj(int jfdj){gjfdj=jfdj;}
	public int GetJfdj(){return gjfdj;}
    
	
	
	public long cuid(){   
		return info.m_cuid;             
	}
	
	public String getCuidname(){  
	   	return String.valueOf(info.m_cuid); 
	} 
	public String getAccname(){
	  	if(acc.m_userName!=null && acc.m_userName.length()!=0) return acc.m_userName;   
	   	return getCuidname();  
	} 
	/**
	 * Falls back in order: infox.m_ptName, then acc.m_userName, then the decimal cuid. A null or
	 * empty string counts as absent at each step.
	 */
	public String getNikename(){  
		if(infox.m_ptName !=null && infox.m_ptName.length()!=0) return infox.m_ptName;     
		return getAccname();     
	}
	public long getColjf(){   
		// Both branches give the same value, so the result always equals gameinfo.m_jf.
		if(gameinfo.m_jf!=0) return gameinfo.m_jf;
		else return 0;    
	}
	
	public void Setjfdw(int jf){
		gjfdw=jf;
	}
	
	public long getJfdw(){
		return gjfdw;
	}
	
	public void setColjfdw(String gname){
		gjName=gname;
	}
	
	public String getColjfdw(){
		return gjName; 
	}
	
	public long getColsr(){
		if(gameinfo.m_sr!=0) return gameinfo.m_sr;
		else return 0;
	}
	public String getColsrdw(){
		if(gameinfo.m_sr!=0) return "";
		else return "";
	}
	public int getColwin(){     
		return gameinfo.m_win; 
	}
	public int getCollost(){ 
		return gameinfo.m_lost; 
	}
	public int getColpeace(){
		return gameinfo.m_peace; 
	}
	public int getColescape(){
		return gameinfo.m_escape; 
	}
	     
	//显示刷新
	public void reflsh(){
		// Does nothing when the user is not seated; otherwise it asks the seat's desk to refresh.
		if(atSeat()!=null){
			atSeat().getDesk().LVRefresh();
		}
	   }
	//Vip经验等级，负数表示会员已过期
	public int getVipLv(){ 
		// The level is the first index whose threshold is at least |m_vipId|, with 0 only for
		// exactly 0 and a cap of 7. For example, 50 is above 48 and at most 120, giving 3, and -50
		// gives -3.
		int []v={0,12,48,120,228,372,558,876};
		int vipex=(int)infox.m_vipId;
		int i;
		if(vipex>=0){
			if(vipex==v[0])	i=0;
			else if(vipex<=v[1])i=1;
			else if(vipex<=v[2])i=2;
			else if(vipex<=v[3])i=3;
			else if(vipex<=v[4])i=4;
			else if(vipex<=v[5])i=5;
			else if(vipex<=v[6])i=6;
			else i=7;
		}else{
			// Negating lets the same threshold table serve expired values; the branch then returns
			// the level with a minus sign.
			vipex=vipex * -1; 
			if(vipex==v[0])	i=0;
			else if(vipex<=v[1])i=-1;
			else if(vipex<=v[2])i=-2;
			else if(vipex<=v[3])i=-3;
			else if(vipex<=v[4])i=-4;
			else if(vipex<=v[5])i=-5;
			else if(vipex<=v[6])i=-6;
			else i=-7;
		}
		return i;

	}

	private int m_jyjb=0;
	//总共经验
	
	public int getJyjb(){
		
		// getJyInfo sets m_jyjb as a side effect the first time it builds the text, so it must run
		// before m_jyjb is read.
		getJyInfo();
		return m_jyjb;
	}
	/**
	 * The text is cached from the first call on, so later changes to info.m_gzTotal do not change
	 * it or m_jyjb.
	 */
	private String m_jyInfo="" ;
	public String getJyInfo(){
		if(m_jyInfo==""){
			// Integer division truncates, so a m_gzTotal of 359 gives s = 1.
			int s =(int) (info.m_gzTotal/180);
			int i,ddd,xs=0;
			// Finds the first level whose needtime reaches s. For s=100, needtime(4)=140 is above
			// 100, so the level is 3 and 40 remains. For s=140 there is an exact match at 4, and
			// needtime(5)-140=160 remains. For s=0 the level is 1 and 20 remains. If no level up
			// to 4999 reaches s, both values stay 0.
			for( i= 1;i<5000;i++ ){
				ddd=needtime(i);
				if(ddd==s ) {m_jyjb=i;
					xs=needtime(i+1)-s;
					
					break;
				} 
				else if(ddd>s) {   
					m_jyjb=i-1;
					xs=ddd-s;
					break;
				}
			}
			m_jyInfo="总共经验等级: "+m_jyjb+"\r总经验:"+ s+"  下一级还需要经验:"+xs;
		}
		return m_jyInfo;
	}
	/**
	 * A negative VIP level shows the expired text. Otherwise the label shows getVipLv()-1, so VIP
	 * level 1 reads as level 0.
	 */
	public String getjyVipClew(){
		String str;
		if(getVipLv()<0){
			str="当前会员已经过期";
		}else{
			str=String.valueOf(getVipLv()-1)+"级会员" ;
			String str2=" 会员经验:"+infox.m_vipId;
			str+=str2 ;
			str+="\n";
			// infox.m_ptId is treated as seconds since the epoch. The 1000L keeps the
			// multiplication in long, and the date line is added only while that time is still in
			// the future, formatted in the device's default time zone.
			long vipeend = infox.m_ptId*1000L;
			long now = System.currentTimeMillis();

			if(vipeend >now){
				SimpleDateFormat dataFormatter = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String cureentNow=dataFormatter.format(new Date(vipeend));
				
				str+="有效期至: "+cureentNow ;	
			}
			str+="\n";
			str+="会员每天增长1点会员经验,过期则两天减1点,...";
		}
		return str;
	}
	//用户双倍积分到期时间
	public String getDbStr(){
		String str="";
		int now=(int)(System.currentTimeMillis()/1000);
		if(info.m_doubleTimeLeft > now){  
			long span=info.m_doubleTimeLeft - now;
			str="双倍积分剩余时间:";  
			// Splits the remaining seconds into days, hours and minutes, leaving out zero parts.
			// For example, span 90061 gives 1 day, 1 hour and 1 minute. With under a minute left,
			// only the prefix is returned.
			int nminutes = (int)(span%3600/60);
			int nHours   = (int)(span/3600%24);
			int nDates   = (int)(span/3600/24);
			if (nDates  > 0)	str+=nDates+"天";
			if (nHours  > 0)	str+=nHours+"小时";
			if (nminutes> 0)	str+=nminutes+"分钟";
		}
		return str;
	}
	//用户积分保护到期时间
	public String getPtdStr(){
		 
		// Uses the same day/hour/minute breakdown as getDbStr, applied to
		// info.m_protectedTimeLeft.
		String str="";
		int now=(int)(System.currentTimeMillis()/1000);
		if(info.m_protectedTimeLeft > now){
			//积分保护剩余时间            
			long span=info.m_protectedTimeLeft - now;
			str="积分保护剩余时间:";  
			int nminutes = (int)(span%3600/60);
			int nHours   = (int)(span/3600%24);
			int nDates   = (int)(span/3600/24);
			if (nDates  > 0)	str+=nDates+"天";
			if (nHours  > 0)	str+=nHours+"小时";
			if (nminutes> 0)	str+=nminutes+"分钟";  
		}
		return str;
	}



	
	/**
	 * Levels 1 to 5 use fixed values; above that, each level adds (6*(j-5)+8)*20. For example,
	 * needtime(6)=300+14*20=580 and needtime(7)=580+20*20=980. Each call recurses j-5 deep, so the
	 * scan in getJyInfo grows quadratically.
	 */
	private int needtime(int j){     
		int s;
		if(j <= 1)     s=0;
		else if(j == 2)s=20;
		else if(j == 3)s=60;
		else if(j == 4)s=140;
		else if(j == 5)s=300;
		else
		{
			s = needtime(j-1) + (6*(j-5)+8)*20;
		}
		return  s;
	 
	}


	
	public String getColesc(){//逃跑
		String s=""; 
		long tot=gameinfo.m_win + gameinfo.m_lost + gameinfo.m_peace + gameinfo.m_escape; 
		// A percentage is shown only after more than 10 games. Integer division truncates, so 3
		// escapes out of 20 games gives 15%.
		if(tot>10){
			long fff=gameinfo.m_escape*100/tot;
			s=String.valueOf(fff)+"%";
		}   
		return s;     
	}  
	public String getColWin(){
		String s=""; 
		// Draws are left out of this total, unlike in getColesc. For example, 7 wins, 3 losses and
		// 2 escapes give 700/12, rounded half-up to 58.33%.
		long tot=gameinfo.m_win + gameinfo.m_lost + gameinfo.m_escape; 
		if(tot>10){
			float fff=gameinfo.m_win*100.0f;
			fff =(float) (fff/tot);
			BigDecimal b = new BigDecimal(fff).setScale(2, BigDecimal.ROUND_HALF_UP);    
            s=String.valueOf(b.toString())+"%";
		}   
		return s;     
	}
	public String getColspeed(){
		String s=""; 
		return s;     
	}
	
	public String getColdesk(){
		// Desk IDs are shown one-based; an unseated user gets an empty string.
		return atSeat()!=null?String.valueOf(atSeat().getDesk().getID()+1):"";
	}
	public long getColjy(){
		return gameinfo.m_jy;
	}   
	public String getColbh(){
		String bz="";
		return bz;
	}
	
	public String getColbzzw(){
		return "";
	}
	
	//首个帮会索引，-2表示尚未查找，-1表示没有帮会
	private int firstBHIndex=-2;
	/**
	 * Scans the five slots in priority order: first a positive id with a non-empty bzzw, then a
	 * positive id with a nonzero bhright, then any positive id. If none matches, it stores -1. The
	 * result is cached, and once it lies in -1..4 the scan never runs again.
	 */
	public int getFirstbhid(){
		int i;
		if(firstBHIndex <-1|| firstBHIndex >=5){
			for(i = 0;i<5;i++ ){
				if(bhInfo.bhid(i)>0 && !"".equals(bhInfo.bzzw(bhInfo.bhid(i)))) {firstBHIndex=i;break;}
			}
			if(firstBHIndex <-1|| firstBHIndex >=5){
				for(i = 0;i<5;i++ ){
					if(bhInfo.bhid(i)>0 &&bhInfo.bhright(bhInfo.bhid(i))!=0){firstBHIndex=i;break;}
				} 
			}
			if(firstBHIndex <-1|| firstBHIndex >=5){
				for(i = 0;i<5;i++ ){
					if(bhInfo.bhid(i)>0){firstBHIndex=i;break;}
				} 
			}
			if(firstBHIndex <-1|| firstBHIndex >=5){
				firstBHIndex=-1;
			}
		} 
		
		// "No entry" (-1) is reported as id 0.
		return firstBHIndex==-1?0:(int)bhInfo.bhid(firstBHIndex);
		 

	}
	
	//用户引用 
	public CUserAccount acc=new CUserAccount();
	/**
	 * The getters dereference these records without null checks, so they must stay non-null.
	 */
	public CUserInfoN info = new CUserInfoN(); 
	public CUserInfoEx infox= new CUserInfoEx();
    public CUserGameInfo gameinfo = new CUserGameInfo();  
    public CUserBhInfo bhInfo = new CUserBhInfo();   //通讯录帮会
    

    // 好友,黑名单
    public int m_relation=0; 
   
    public Boolean anonymous=false;//true 匿名

	public int us_state=0;
	
	////座位显示item
	private MySeat seat=null;
	//文本显示
	public strObj seat_usernamelab =new strObj();
	//48*48图像显示      
	public BmpObj seat_user48img =new  BmpObj();
	//vip图像
	public BmpObj seat_uservipimg =new BmpObj();
	//等级图像
	public BmpObj seat_userlevelimg=new BmpObj();  
	//帮会图像
	public BmpObj seat_userorgimg =new BmpObj();
	//状态图像
	public BmpObj seat_userstateimg =new BmpObj();
	
	   /**
	    * nx and ny are the desk origin, and each widget's rcSrc is its box relative to the desk.
	    * offsetTo keeps the box size and moves it to the desk position. The 48 image scales its
	    * whole bitmap into that box, while the other images copy only a box-sized area from their
	    * bitmap's top-left corner. Later widgets paint over earlier ones.
	    */
	   public void updateDisplayListForSeat(Canvas canvas,int nx,int ny){	 
		    if(atSeat()!=null){//已占座
		    	 
		  		if(seat_user48img !=null && seat_user48img.bshow ){//如果用户48图存在                
					Rect rt=new Rect();
					rt.set(0,0,seat_user48img.bmp.getWidth(),seat_user48img.bmp.getHeight());
					
					Rect dskrc=new Rect();
					dskrc.set(seat_user48img.rcSrc);
					int  l=seat_user48img.rcSrc.left;
					int  t=seat_user48img.rcSrc.top;
					dskrc.offsetTo(nx+l, ny+t);
					
					Paint paint = new Paint();
					paint.setAntiAlias(true); 
					canvas.drawBitmap(seat_user48img.bmp, rt, dskrc, paint);
				}
		  		
		  		//用户名显示
			  	if(seat_usernamelab !=null && seat_usernamelab.bshow  ){		
			  		//画矩形 
					Rect rt=new Rect();
					rt.set(0,0,seat_usernamelab.rcSrc.width(),seat_usernamelab.rcSrc.height());    
					//画笔  
					Paint paint = new Paint();
					paint.setColor(Color.WHITE);
					// Text size is in pixels.
					paint.setTextSize(12);  
					paint.setFlags(Paint.ANTI_ALIAS_FLAG);
					paint.setAntiAlias(true);
  
					//显示文字  
					String str=seat_usernamelab.str;
					int x= seat_usernamelab.rcSrc.left+nx;
					int y= seat_usernamelab.rcSrc.top+ny;
					// Longer names are cut to five characters plus "...", so "abcdefg" becomes
					// "abcde...".
					if(str.length()>5){
						str=str.substring(0,5)+"...";
					}
					
					// drawText places the baseline at y, so adding the label height puts the
					// baseline at the bottom of the label box.
					canvas.drawText(str,x,rt.height()+y,paint);  
				} 

			   if(seat_uservipimg !=null && seat_uservipimg.bshow){//如果vip图存在   
					Rect rt=new Rect();
					rt.set(0,0, seat_uservipimg.rcSrc.width(),seat_uservipimg.rcSrc.height());
					
					Rect dskrc=new Rect();
					dskrc.set(seat_uservipimg.rcSrc);
					int  l=seat_uservipimg.rcSrc.left;
					int  t=seat_uservipimg.rcSrc.top;
					dskrc.offsetTo(nx+l, ny+t);
					
					canvas.drawBitmap(seat_uservipimg.bmp, rt, dskrc, null);
				}
			  	
			  	if(seat_userlevelimg !=null && seat_userlevelimg.bshow){//如果等级图存在      
					Rect rt=new Rect();
					rt.set(0,0, seat_userlevelimg.rcSrc.width(),seat_userlevelimg.rcSrc.height());
					
					Rect dskrc=new Rect();
					dskrc.set(seat_userlevelimg.rcSrc);
					int  l=seat_userlevelimg.rcSrc.left;
					int  t=seat_userlevelimg.rcSrc.top;
					dskrc.offsetTo(nx+l, ny+t);
					
					canvas.drawBitmap(seat_userlevelimg.bmp, rt, dskrc, null);
				}
			  	
			  	if(seat_userorgimg !=null && seat_userorgimg.bshow  ){//如果帮会图存在      
					Rect rt=new Rect();
					rt.set(0,0, seat_userorgimg.rcSrc.width(),seat_userorgimg.rcSrc.height());
					
					Rect dskrc=new Rect();
					dskrc.set(seat_userorgimg.rcSrc);
					int  l=seat_userorgimg.rcSrc.left;
					int  t=seat_userorgimg.rcSrc.top;
					dskrc.offsetTo(nx+l, ny+t);
					
					canvas.drawBitmap(seat_userorgimg.bmp, rt, dskrc, null);
				}
			  	
				if(seat_userstateimg !=null && seat_userstateimg.bshow ){//如果状态图存在      
					Rect rt=new Rect();
					rt.set(0,0, seat_userstateimg.rcSrc.width(),seat_userstateimg.rcSrc.height());

					Rect dskrc=new Rect();
					dskrc.set(seat_userstateimg.rcSrc);
					int  l=seat_userstateimg.rcSrc.left;
					int  t=seat_userstateimg.rcSrc.top;
					dskrc.offsetTo(nx+l, ny+t);
					
					canvas.drawBitmap(seat_userstateimg.bmp, rt, dskrc, null);
				}    
		    }
		    
		    
	   }		 
	 
	//手势处理 （对注册自己的事件进行处理）
	   public RoomViewEvent HitTestForSeat(int x_desk, int y_desk) {  
		   // The point must be in desk coordinates, the same space as rcSrc. Widgets are tested in
		   // a fixed order, so the first match wins where boxes overlap. The state image is never
		   // hit-tested, and the method returns null when nothing is hit or the user is unseated.
		   if(atSeat()!=null){//已占座
			   if(seat_user48img !=null && seat_user48img.bshow && seat_user48img.rcSrc.contains(x_desk, y_desk)){
				   return new RoomViewEvent("User",atSeat().getDesk().getID(),atSeat().getID(),cuid());   
			   }
			   else if(seat_usernamelab !=null && seat_usernamelab.bshow && seat_usernamelab.rcSrc.contains(x_desk, y_desk)){
				   return new RoomViewEvent("UserName",atSeat().getDesk().getID(),atSeat().getID(),cuid());   
			   }
			   else if(seat_uservipimg !=null && seat_uservipimg.bshow && seat_uservipimg.rcSrc.contains(x_desk, y_desk)){
				   return new RoomViewEvent("UserVIP",atSeat().getDesk().getID(),atSeat().getID(),cuid());   
			   }
			   else if(seat_userlevelimg !=null && seat_userlevelimg.bshow && seat_userlevelimg.rcSrc.contains(x_desk, y_desk)){
				   return new RoomViewEvent("UserLv",atSeat().getDesk().getID(),atSeat().getID(),cuid());   
			   }
			   else if(seat_userorgimg !=null && seat_userorgimg.bshow && seat_userorgimg.rcSrc.contains(x_desk, y_desk)){
				   return new RoomViewEvent("UserBh",atSeat().getDesk().getID(),atSeat().getID(),cuid());   
			   }
		   	}
		   return null;
	   }
	
	 /**
	  * A null seat marks the user as unseated, which turns off drawing, hit tests and reflsh.
	  */
	 public MySeat atSeat(){return seat;}
	 public void toSeat( MySeat st) {
			seat=st;
		}
}
