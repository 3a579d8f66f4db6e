/*
 * Holds one chat phrase, cut to 20 characters plus "..", and shows it on a note pad over a
 * background bitmap at a given point.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;

public class CChatMsg {
	FSquareGame gMain=null;
	String m_strMsg="";				//要显示的短语
	fendevo.UtBsaeImg m_imgMsg=null;		//显示短语的底片
	myNotePad m_myNote=null;		//显示短语的句柄


	public CChatMsg(FSquareGame gv) {
		gMain=gv;
	}
	
	public  void SetMsg(String strMsg)
	{
		m_strMsg=strMsg;
		// A 25-character phrase keeps its first 20 characters, giving 22 in all.
		if(m_strMsg.length()>20)
		{
			String myStr=m_strMsg.substring(0, 20);
			m_strMsg=myStr+"..";
		}
	}
	
	public void AttachChatMsg(int nx,int ny){
		int dx=nx;
		int dy=ny;
		Bitmap bmpMsg = gMain.getBitmap(constRes.gameResID.chat_msg);
		// Only the first call places the background, so later calls keep its first position.
		if(m_imgMsg==null){
			m_imgMsg=new fendevo.UtBsaeImg(bmpMsg);
			m_imgMsg.SetImage(constRes.LayerEnmu.UNIT_LAYER.ordinal(), dx, dy);
		}
		if(m_myNote==null){
			m_myNote=new myNotePad(bmpMsg, 12);
		}
		m_myNote.initText(m_strMsg);
		m_myNote.ShowNote(100L, constRes.LayerEnmu.BUTTON_LAYER.ordinal(),dx,dy,gMain.uiViewManager);
	}
	
	public void DetachChatMsg(){
		if(m_myNote!=null){
			m_myNote.DetchSelf();
			m_myNote=null;
		}
	}
}
