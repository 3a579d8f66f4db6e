/*
 * Builds and runs the in-game chat dialog: a backdrop, a message board, three tab buttons (chat
 * record, face, quick phrases), a send button and two arrow buttons, plus Android input and list
 * views overlaid on the activity. AttachChatDlg creates each piece only if it is still null.
 * DetachChatDlg releases every piece and nulls it, so attach and detach can alternate any number
 * of times. Button presses reach onClick, which calls one tab or action handler, and the tab
 * handlers keep m_nBtnState, the enabled buttons and the one attached "disable" image in step.
 * Incoming messages go through ReceiveMsg into a history that outlives detach, and on the UI
 * handler into the list adapter.
 */
package dkgm.fsquare;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import fendevo.BtnClkInterface;
import fendevo.CBtnBase;
import fendevo.CTextUnit;
import fendevo.NotePad;
import fendevo.UtBsaeImg;

/**
 * Registers itself as the click listener of every dialog button, so all button ids arrive at
 * onClick.
 */
public class CChat implements BtnClkInterface{
	/**
	 * Holds the ordinal of a btnState value, not the enum itself; it starts on the record tab,
	 * which matches the record button being created disabled.
	 */
	public int m_nBtnState = btnState.CHAT_RECORD.ordinal();
	private UtBsaeImg m_imgBack = null;
	private UtBsaeImg m_imgChatBoard = null;
	public CBtnBase m_btnChatRec = null;
	public UtBsaeImg m_imgChatRecDisable = null;
	public CBtnBase m_btnChatFace = null;
	public UtBsaeImg m_imgChatFaceDisable = null;	
	public CBtnBase m_btnChatKuai = null;
	public UtBsaeImg m_imgChatKuaiDisable = null;
	public CBtnBase m_btnChatSend = null;
	public CBtnBase m_btnArrowUp = null;
	public CBtnBase m_btnArrowDown = null;
	public NotePad m_NotePad = null;
	//滚动text
	private CTextUnit m_txtChat = null;
	/**
	 * Appends every received message plus a newline, starting from a single space, so after "hi"
	 * it reads " hi\n".
	 */
	private String m_strChat = " ";
	/**
	 * Holds the chat history. DetachChatDlg never clears it, so it refills the record tab after
	 * each new attach.
	 */
	private ArrayList<String> strChatArray = new ArrayList<String>();
	private FSquareGame gMain = null;
	public LineEditText m_edtInput = null;
	public TextView m_listText = null;
	public LineEditText m_edtRead = null;
	public LineEditText m_edtTest = null;
	public ListView m_view = null;
	/**
	 * Backed by list, so changes to list reach the screen only after notifyDataSetChanged.
	 */
	public ArrayAdapter<String> adapter;
	public ArrayList<String> list;
	/**
	 * Set in AttachChatDlg and nulled in DetachChatDlg; ReceiveMsg posts through it so the history
	 * and adapter change on the thread that built the views.
	 */
	Handler mHandler = null;
	public CChat(FSquareGame gv)
	{
		gMain = gv;
	}
	/**
	 * Every block is guarded by a null check, so calling this twice without a detach adds nothing
	 * twice. All positions are offsets from (rectSquare.ChatDx, rectSquare.ChatDy).
	 */
	public void AttachChatDlg()
	{
		int dx = rectSquare.ChatDx;
		int dy = rectSquare.ChatDy;
		int width,height,x,y;
		Bitmap tmp;
		Point pt;
		// The backdrop and the board are drawn at the full size of their bitmaps, taken from
		// source offset (0,0).
		if(m_imgBack == null)
		{
			tmp = gMain.getBitmap(constRes.gameResID.chatBackground.ordinal());
	        width = tmp.getWidth();
	        height = tmp.getHeight();
	        
	        x = dx;
	        y = dy;
	        m_imgBack = new UtBsaeImg(tmp);
	        m_imgBack.SetImage(constRes.LayerEnmu.DIALOG_LAYER.ordinal(),x,y, width, height,0,0,width,height);
			m_imgBack.AttachImage(gMain.uiViewManager);
		}
		if(m_imgChatBoard == null)
		{
			tmp = gMain.getBitmap(constRes.gameResID.chatForground.ordinal());
	        width = tmp.getWidth();
	        height = tmp.getHeight();
	        
	        x = dx + rectSquare.ChatBoardNx;
	        y = dy + rectSquare.ChatBoardNy;
	        
	        m_imgChatBoard = new UtBsaeImg(tmp);
	        m_imgChatBoard.SetImage(constRes.LayerEnmu.DIALOG_LAYER.ordinal(),x,y, width, height,0,0,width,height);
			m_imgChatBoard.AttachImage(gMain.uiViewManager);
		}
		if(m_btnArrowUp == null)
		{
			tmp = gMain.getBitmap(constRes.gameResID.chatArrow.ordinal());
			width = rectSquare.btnArrowUpCx;
			height = rectSquare.btnArrowUpCy;
			
			x = dx + rectSquare.btnArrowUpNx;
			y = dy + rectSquare.btnArrowUpNy;
			
			// The arrow and tab buttons take their size from rectSquare, not from the bitmap. The
			// three points passed to setBtn choose their source areas in the shared bitmap.
			m_btnArrowUp = new CBtnBase(constRes.btnEnmu.IDC_CHAT_ARROWUP.ordinal(),tmp);
			Point pt0 = new Point(0,0);
			Point pt1 = new Point(0,0);
			Point pt2 = new Point(0,0);
			m_btnArrowUp.setImg(constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(),x,y,width,height);
			m_btnArrowUp.setBtn(pt0,pt1,pt2);
			m_btnArrowUp.AttachImage(gMain.uiViewManager);
			m_btnArrowUp.addListener(this);
		}
		
		if(m_btnArrowDown == null)
		{
			tmp = gMain.getBitmap(constRes.gameResID.chatArrow.ordinal());
			width = rectSquare.btnArrowDownCx;
			height = rectSquare.btnArrowDownCy;
			
			x = dx + rectSquare.btnArrowDownNx;
			y = dy + rectSquare.btnArrowDownNy;
			
			m_btnArrowDown = new CBtnBase(constRes.btnEnmu.IDC_CHAT_ARROWDOWN.ordinal(),tmp);
			Point pt0 = rectSquare.btnArrowDownPt;
			Point pt1 = rectSquare.btnArrowDownPt;
			Point pt2 = rectSquare.btnArrowDownPt;
			m_btnArrowDown.setImg(constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(),x,y,width,height);
			m_btnArrowDown.setBtn(pt0,pt1,pt2);
			m_btnArrowDown.AttachImage(gMain.uiViewManager);
			m_btnArrowDown.addListener(this);
		}
		if(m_btnChatSend == null)
		{
			tmp = gMain.getBitmap(constRes.gameResID.chatButton.ordinal());
			width = rectSquare.btnChatSendCx;
			height = rectSquare.btnChatSendCy;
			
			x = dx + rectSquare.btnChatSendNx;
			y = dy + rectSquare.btnChatSendNy;
			
			m_btnChatSend = new CBtnBase(constRes.btnEnmu.IDC_CHAT_SEND.ordinal(),tmp);
			Point pt0 = rectSquare.btnChatSendPt1;
			Point pt1 = rectSquare.btnChatSendPt2;
			Point pt2 = rectSquare.btnChatSendPt3;
			m_btnChatSend.setImg(constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(),x,y,width,height);
			m_btnChatSend.setBtn(pt0,pt1,pt2);
			m_btnChatSend.AttachImage(gMain.uiViewManager);
			m_btnChatSend.addListener(this);
		}
		
		if(m_btnChatRec == null)
		{
			tmp = gMain.getBitmap(constRes.gameResID.chatTab.ordinal());
			width = rectSquare.btnChatRecCx;
			height = rectSquare.btnChatRecCy;
			
			x = dx + rectSquare.btnChatRecNx;
			y = dy + rectSquare.btnChatRecNy;
			
			m_btnChatRec = new CBtnBase(constRes.btnEnmu.IDC_CHAT_REC.ordinal(),tmp);
			Point pt0 = rectSquare.btnChatRecPt1;
			Point pt1 = rectSquare.btnChatRecPt2;
			Point pt2 = rectSquare.btnChatRecPt3;
			m_btnChatRec.setImg(constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(),x,y,width,height);
			// The tab buttons pass their first two points in swapped order compared with the send
			// button, so the order here must stay as written.
			m_btnChatRec.setBtn(pt1,pt0,pt2);
			m_btnChatRec.AttachImage(gMain.uiViewManager);
			m_btnChatRec.addListener(this);
			// The record tab starts disabled because m_nBtnState starts at CHAT_RECORD.
			m_btnChatRec.EnableButton(false);
		}
		if(m_btnChatFace == null)
		{
			tmp = gMain.getBitmap(constRes.gameResID.chatTab.ordinal());
			width = rectSquare.btnChatFaceCx;
			height = rectSquare.btnChatFaceCy;
			
			x = dx + rectSquare.btnChatFaceNx;
			y = dy + rectSquare.btnChatFaceNy;
			
			m_btnChatFace = new CBtnBase(constRes.btnEnmu.IDC_CHAT_FACE.ordinal(),tmp);
			Point pt0 = rectSquare.btnChatFacePt1;
			Point pt1 = rectSquare.btnChatFacePt2;
			Point pt2 = rectSquare.btnChatFacePt3;
			m_btnChatFace.setImg(constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(),x,y,width,height);
			m_btnChatFace.setBtn(pt1,pt0,pt2);
			m_btnChatFace.AttachImage(gMain.uiViewManager);
			m_btnChatFace.addListener(this);
		}
		if(m_btnChatKuai == null)
		{
			tmp = gMain.getBitmap(constRes.gameResID.chatTab.ordinal());
			width = rectSquare.btnChatKuaiCx;
			height = rectSquare.btnChatKuaiCy;
			
			x = dx + rectSquare.btnChatKuaiNx;
			y = dy + rectSquare.btnChatKuaiNy;
			
			m_btnChatKuai = new CBtnBase(constRes.btnEnmu.IDC_CHAT_KUAI.ordinal(),tmp);
			Point pt0 = rectSquare.btnChatKuaiPt1;
			Point pt1 = rectSquare.btnChatKuaiPt2;
			Point pt2 = rectSquare.btnChatKuaiPt3;
			m_btnChatKuai.setImg(constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(),x,y,width,height);
			m_btnChatKuai.setBtn(pt1,pt0,pt2);
			m_btnChatKuai.AttachImage(gMain.uiViewManager);
			m_btnChatKuai.addListener(this);
		}
		
		// The three disable images are created but not attached here; only the tab handlers attach
		// them, and at most one of them is attached at a time.
		if(m_imgChatRecDisable == null)
		{
			tmp = gMain.getBitmap(constRes.gameResID.chatTab.ordinal());
			width = rectSquare.btnChatRecDisableCx;
			height = rectSquare.btnChatRecDisableCy;
			
			x = dx + rectSquare.btnChatRecDisableNx;
			y = dy + rectSquare.btnChatRecDisableNy;
			pt = rectSquare.btnChatRecDisablePt;
			m_imgChatRecDisable = new UtBsaeImg(tmp);
			// Copies a width x height area starting at pt in the chatTab bitmap, so one bitmap
			// serves all three tabs.
			m_imgChatRecDisable.SetImage(constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(),x,y, width, height,pt.x,pt.y,width,height);
		}
		if(m_imgChatFaceDisable == null)
		{
			tmp = gMain.getBitmap(constRes.gameResID.chatTab.ordinal());
			width = rectSquare.btnChatFaceDisableCx;
			height = rectSquare.btnChatFaceDisableCy;
			
			x = dx + rectSquare.btnChatFaceDisableNx;
			y = dy + rectSquare.btnChatFaceDisableNy;
			pt = rectSquare.btnChatFaceDisablePt;
			m_imgChatFaceDisable = new UtBsaeImg(tmp);
			m_imgChatFaceDisable.SetImage(constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(),x,y, width, height,pt.x,pt.y,width,height);
		}
		if(m_imgChatKuaiDisable == null)
		{
			tmp = gMain.getBitmap(constRes.gameResID.chatTab.ordinal());
			width = rectSquare.btnChatKuaiDisableCx;
			height = rectSquare.btnChatKuaiDisableCy;
			
			x = dx + rectSquare.btnChatKuaiDisableNx;
			y = dy + rectSquare.btnChatKuaiDisableNy;
			pt = rectSquare.btnChatKuaiDisablePt;
			m_imgChatKuaiDisable = new UtBsaeImg(tmp);
			m_imgChatKuaiDisable.SetImage(constRes.LayerEnmu.DLG_BUTTON_LAYER.ordinal(),x,y, width, height,pt.x,pt.y,width,height);
		}
		
		// m_edtInput doubles as the flag for the whole Android view group: it is nulled on detach,
		// so the layout, list and adapter are built again together.
		if(this.m_edtInput == null)
		{
			this.m_edtInput = new LineEditText(gMain.gameAct);
			m_edtInput.setId(6547687);
			
			m_listText = new TextView(gMain.gameAct);
			m_listText.setId(65476911);
			m_listText.setTextSize(10);
			m_listText.setLines(1);
			m_listText.setHeight(12);
			
			m_view = new ListView(gMain.gameAct);
			m_view.setId(6547689);
			
			list = new ArrayList<String>();
			// The adapter wraps list directly, so list and the adapter's contents are the same
			// data.
			adapter= new ArrayAdapter<String>(gMain.gameAct, android.R.layout.test_list_item, list);
			m_view.setAdapter(adapter);
			
			// The vertical layout puts the input field above the message list in the order they
			// are added.
			LinearLayout relativel = new LinearLayout(gMain.gameAct);
			relativel.setId(121353);
			relativel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			relativel.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout.LayoutParams myParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
			myParams.width = 240;
			myParams.height = 50;
			myParams.width = rectSquare.myParamCx;
			myParams.height = rectSquare.myParamCy;
			myParams.setMargins(8, 1, 1, 1);
			
			LinearLayout.LayoutParams myParams1 = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
			myParams1.width = 290;
			myParams1.height = 290;
			myParams1.width = rectSquare.myParam1Cx;
			myParams1.height = rectSquare.myParam1Cx;
			this.m_edtInput.setLayoutParams(myParams);
			m_view.setLayoutParams(myParams1);
			// The constructor here takes the static type ViewGroup.LayoutParams, so only the width
			// and height of myParams carry over. The margins come from the rectSquare values set
			// next.
			ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(this.m_edtInput.getLayoutParams());
			margin.setMargins(rectSquare.marginLeft, rectSquare.marginTop, rectSquare.marginRight, rectSquare.marginBottom);
			ViewGroup.MarginLayoutParams margin1 = new ViewGroup.MarginLayoutParams(m_view.getLayoutParams());
			margin1.setMargins(rectSquare.margin1Left, rectSquare.margin1Top, rectSquare.margin1Right, rectSquare.margin1Bottom);
			
			// The params are wrapped in LinearLayout.LayoutParams so that the margins apply inside
			// the vertical LinearLayout.
			this.m_edtInput.setLayoutParams(new LinearLayout.LayoutParams(margin));
			m_view.setLayoutParams(new LinearLayout.LayoutParams(margin1));
			this.m_edtInput.setSingleLine(true);
			this.m_edtInput.setLines(1);
			this.m_edtInput.setTextSize(12);
			this.m_edtInput.setBackgroundColor(Color.TRANSPARENT);
			this.m_edtInput.setTextColor(Color.argb(255, 233, 228, 147));
			
			m_view.setBackgroundColor(Color.BLACK);
			
			m_view.setClickable(false);
			m_view.setDividerHeight(0);
			// The layout is added as a full-screen overlay on top of the activity's existing
			// content, above the bitmap-drawn dialog.
			gMain.gameAct.addContentView(relativel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			relativel.addView(this.m_edtInput);
			relativel.addView(m_view);
			// refill the list with the chat history kept while the dialog was closed
			list.clear();
			adapter.notifyDataSetChanged();
			for(int i=0;i<strChatArray.size();i++)
	        {
	        	list.add(strChatArray.get(i));
	        }
	        adapter.notifyDataSetChanged();
		}
		// new Handler() binds to the looper of the calling thread, so this method must run on a
		// thread with a looper, such as the UI thread.
		if(mHandler == null)
		{
			mHandler = new Handler();
		}
	}
	
	/**
	 * Safe to call more than once, because every piece is checked for null before release.
	 */
	public void DetachChatDlg()
	{
		if(m_imgBack != null)
		{
			m_imgBack.DetchSelf();
			m_imgBack = null;
		}
		
		if(m_imgChatBoard != null)
		{
			m_imgChatBoard.DetchSelf();
			m_imgChatBoard = null;
		}
		
		if(m_btnArrowUp != null)
		{
			m_btnArrowUp.DetchSelf();
			m_btnArrowUp = null;
		}
		
		if(m_btnArrowDown != null)
		{
			m_btnArrowDown.DetchSelf();
			m_btnArrowDown = null;
		}
		
		if(m_btnChatSend != null)
		{
			m_btnChatSend.DetchSelf();
			m_btnChatSend = null;
		}
		
		if(m_btnChatRec != null)
		{
			m_btnChatRec.DetchSelf();
			m_btnChatRec = null;
		}
		if(m_btnChatFace != null)
		{
			m_btnChatFace.DetchSelf();
			m_btnChatFace = null;
		}
		
		if(m_btnChatKuai != null)
		{
			m_btnChatKuai.DetchSelf();
			m_btnChatKuai = null;
		}
		// A disable image may be created but not attached, so IsAttached is checked before
		// detaching it.
		if(m_imgChatRecDisable != null)
		{
			if(m_imgChatRecDisable.IsAttached())
			{
				m_imgChatRecDisable.DetchSelf(); 
			}
			m_imgChatRecDisable = null;
		}
		if(m_imgChatFaceDisable != null)
		{
			if(m_imgChatFaceDisable.IsAttached())
			{
				m_imgChatFaceDisable.DetchSelf(); 
			}
			m_imgChatFaceDisable = null;
		}
		if(m_imgChatKuaiDisable != null)
		{
			if(m_imgChatKuaiDisable.IsAttached())
			{
				m_imgChatKuaiDisable.DetchSelf();
			}
			m_imgChatKuaiDisable = null;
		}
		if(m_edtInput != null)
		{
			// The views are hidden and their layout is removed from the activity. Nulling m_edtInput makes
			// the next attach build a new layout with fresh views.
			m_edtInput.setVisibility(View.GONE);
			m_view.setVisibility(View.GONE);
			// The parent of the input field is the LinearLayout built in AttachChatDlg, and its
			// parent is the activity container that addContentView placed it in.
			View layout = (View) m_edtInput.getParent();
			((ViewGroup) layout.getParent()).removeView(layout);
			
			m_edtInput = null;
			m_view = null;
		}
		
		if(m_txtChat != null)
		{
			m_txtChat.DetchSelf();
			m_txtChat = null;
		}
		if(mHandler != null)
		{
			mHandler = null;
		}
		// Resets the state so that the next attach starts on the record tab, the same as a fresh
		// instance.
		m_nBtnState = btnState.CHAT_RECORD.ordinal();
	}
	
	
	/**
	 * Requires AttachChatDlg to have run, because it uses the buttons, images and list without
	 * null checks. It refills the list from strChatArray.
	 */
	public void OnBtnChatRec()
	{
		m_btnChatFace.EnableButton(true);
		m_btnChatKuai.EnableButton(true);
		m_btnChatRec.EnableButton(false);
		if(m_imgChatFaceDisable.IsAttached())
		{
			m_imgChatFaceDisable.DetchSelf();
		}
		if(m_imgChatKuaiDisable.IsAttached())
		{
			m_imgChatKuaiDisable.DetchSelf();
		}
		m_imgChatRecDisable.AttachImage(gMain.uiViewManager);
		this.m_nBtnState = btnState.CHAT_RECORD.ordinal();
		m_view.setClickable(false);
		// list and the adapter share one backing list, so both are empty before the refill.
		list.clear();
		adapter.clear();
        adapter.notifyDataSetChanged();
        for(int i=0;i<strChatArray.size();i++)
        {
        	list.add(strChatArray.get(i));
        }
        adapter.notifyDataSetChanged();
	}
	
	/**
	 * Changes only the buttons, the disable image and the state. The list keeps whatever the
	 * previous tab showed.
	 */
	public void OnBtnChatFace()
	{
		m_btnChatRec.EnableButton(true);
		m_btnChatKuai.EnableButton(true);
		m_btnChatFace.EnableButton(false);
		if(m_imgChatRecDisable.IsAttached())
		{
			m_imgChatRecDisable.DetchSelf();
		}
		if(m_imgChatKuaiDisable.IsAttached())
		{
			m_imgChatKuaiDisable.DetchSelf();
		}
		
		m_imgChatFaceDisable.AttachImage(gMain.uiViewManager);  
		this.m_nBtnState = btnState.CHAT_FACE.ordinal();
	}
	
	/**
	 * Replaces the list with the fixed quick phrases and makes the items clickable.
	 */
	public void OnBtnChatKuai()
	{
		m_btnChatRec.EnableButton(true);
		m_btnChatFace.EnableButton(true);
		m_btnChatKuai.EnableButton(false);
		m_edtInput.setEnabled(true);
		if(m_imgChatRecDisable.IsAttached())
		{
			m_imgChatRecDisable.DetchSelf();
		}
		if(m_imgChatFaceDisable.IsAttached())
		{
			m_imgChatFaceDisable.DetchSelf();
		}
		m_imgChatKuaiDisable.AttachImage(gMain.uiViewManager);
		this.m_nBtnState = btnState.CHAT_KUAI.ordinal();
		m_view.setClickable(true);
		list.clear();
        adapter.notifyDataSetChanged();
        list.add("你的棋下得太好了！");
	    list.add("别档我！");
	    list.add("小样，弄不死你！");
	    list.add("哈哈，我赢了！");
	    list.add("不怕神一样的对手，就怕猪一样的队友!");
	    list.add("臭棋！");
	    list.add("不要走，决战到天亮…");
	    list.add("交个朋友吧，可以告诉我你的联系方式吗？");
	    list.add("后会有期，我先走一步，88啦！");
        adapter.notifyDataSetChanged();
        // picking a quick phrase copies it into the input field
        m_view.setOnItemClickListener(
		new AdapterView.OnItemClickListener() {
		  @Override
		  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			  String str = list.get(position);
			 // The listener stays set after leaving this tab, so the state check stops a click on
			 // the face tab from copying a phrase.
			 if(m_nBtnState == btnState.CHAT_KUAI.ordinal())
			 {
				 m_edtInput.setText(str);
			 }
		  }
		});	
	}
	
	/**
	 * Sends the input text as it is, even when empty, with cs set to 0, and then clears the field.
	 * The message is not added to the local history here.
	 */
	public void OnBtnChatSend()
	{
		String strMsg = m_edtInput.getText().toString();
		GameChatMsg chatMsg = new GameChatMsg();
		
		chatMsg.cs = 0;
		chatMsg.msgStr = strMsg;
		
		gMain.SendPackage(chatMsg);
		m_edtInput.setText("");
	}
	
	/**
	 * Scrolls m_edtRead by 12 pixels; up scrolls by +12 and down by -12. Both do nothing while
	 * m_edtRead is null.
	 */
	public void OnBtnArrowUp()
	{
		if(m_edtRead != null)
		{
			m_edtRead.scrollBy(0, 12);
		}
	}
	
	public void OnBtnArrowDown()
	{
		if(m_edtRead != null)
		{
			m_edtRead.scrollBy(0, -12);
		}
	}
	
	/**
	 * While the dialog is detached, m_view is null and the message is appended only to m_strChat,
	 * not to strChatArray.
	 */
	public void ReceiveMsg(String strMsg)
	{
		m_strChat += strMsg+"\n";
		if(this.m_view != null)
    	{
			final String msg = strMsg;
            // history, list and adapter are all updated together on the UI handler.
            mHandler.post(new Runnable(){
    			public void run() {
    				strChatArray.add(msg);
    				// Detach can run between the post and the run, so m_view is checked again. The
    				// list gets the message only on the record tab, while the history always gets
    				// it.
    				if(m_view != null && m_nBtnState == btnState.CHAT_RECORD.ordinal())
    				{
    					list.add(msg);
    					adapter.notifyDataSetChanged();
    				}
    			}
            });
    	}
	}
	
	@Override
	public void onClick(int btnId) {
		if(btnId == constRes.btnEnmu.IDC_CHAT_REC.ordinal())
		{
			OnBtnChatRec();
		}
		
		if(btnId == constRes.btnEnmu.IDC_CHAT_FACE.ordinal())
		{
			OnBtnChatFace();
		}
		
		if(btnId == constRes.btnEnmu.IDC_CHAT_KUAI.ordinal())
		{
			OnBtnChatKuai();
		}
		
		if(btnId == constRes.btnEnmu.IDC_CHAT_SEND.ordinal())
		{
			OnBtnChatSend();
		}
		
		if(btnId == constRes.btnEnmu.IDC_CHAT_ARROWUP.ordinal())
		{
			OnBtnArrowUp();
		}
		
		if(btnId == constRes.btnEnmu.IDC_CHAT_ARROWDOWN.ordinal())
		{
			OnBtnArrowDown();
		}
	}
	
    /**
     * Only the ordinals are stored, in m_nBtnState, so reordering these constants changes the
     * stored values.
     */
    public enum btnState
    {
    	CHAT_RECORD,//记录按钮 
    	CHAT_FACE,//表情 
    	CHAT_KUAI//快捷方式
    };
}
