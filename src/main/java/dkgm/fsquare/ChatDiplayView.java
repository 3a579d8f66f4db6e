/*
 * Chat panel that centres a background image and overlays an output pane, a one-line input box and
 * four image buttons placed at offsets from rectSquare. The history and speed buttons switch the
 * output pane between the accumulated messages in m_histStr and the fixed quick phrases in
 * m_speedStr, and m_histflag records which one is shown. Sending reads the input box, passes the
 * text to FSquareGame.SendGameChat and hides the panel. Touching outside the background also hides
 * it.
 */
package dkgm.fsquare;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import fendevo.imgBtn;

public class ChatDiplayView extends ViewGroup {

    private FSquareGame gMain = null;
    private ImageView bg = null;
    private Bitmap bgBmp = null;

    /**
     * Static, so every instance shares one EditText; the constructor creates it only while it is
     * still null.
     */
    public static EditText chatGameIn  = null;

    public chatView chatGameOut = null;
    
    private imgBtn sendBtn = null;
    private imgBtn histBtn = null;
    private imgBtn faceBtn = null;
    private imgBtn speedBtn = null;
    
    /**
     * Every line passed to the four-argument showMsgOut is appended here with a newline, whichever
     * tab is showing.
     */
    private String m_histStr = "";
    public String m_speedStr = "";
    /**
     * True while the output pane shows history and false while it shows the quick phrases;
     * onLayout enables the buttons from it.
     */
    public boolean m_histflag = true;
    /**
     * Quick phrases; the constructor joins all nine into m_speedStr, one per line.
     */
    public static String[] m_staticStr =
    	{
    	  "你的棋下得太好了！",
    	  "别档我！",
    	  "小样，弄不死你！",
    	  "哈哈，我赢了！",
    	  "不怕神一样的对手，就怕猪一样的队友!",
    	  "臭棋！",
    	  "不要走，决战到天亮…",
    	  "交个朋友吧，可以告诉我你的联系方式吗？",
    	  "后会有期，我先走一步，88啦！"
    	};

	public ChatDiplayView(Context context,FSquareGame _gMain) {
		super(context);
		gMain = _gMain;
		// Starts hidden; callers make it visible with show(true).
		show(false);
		if (bg == null) bg = new ImageView(context);
		bgBmp = LoadResManager.getBitmap(constRes.gameResID.chatBackground.ordinal());
		bg.setImageBitmap(bgBmp);
        addView(bg);

        if (chatGameOut == null) chatGameOut = new chatView(context);
        chatGameOut.setFontSize(rectSquare.tishiFontSize,rectSquare.chatpadding);
        addView(chatGameOut);
        
        if (chatGameIn == null) {
        	chatGameIn = new EditText(context);
        }
        chatGameIn.setTextSize(rectSquare.tishiFontSize1);
        chatGameIn.setTextColor(0xffffffff);
        chatGameIn.setSingleLine(true);
        addView(chatGameIn);
        
        if (sendBtn == null) sendBtn = new imgBtn(context,LoadResManager.getBitmap(constRes.gameResID.chatButton.ordinal()));
        sendBtn.setState(4);
        sendBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {            	
				// The keyboard is dismissed through the input box's window token before the panel
				// is hidden.
				InputMethodManager imm = (InputMethodManager)gMain.gameAct.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(chatGameIn.getWindowToken(), 0);
            	OnGameChatSend();		        
				ChatDiplayView.this.show(false);
			}
        });
        addView(sendBtn);
        
        if (histBtn == null) histBtn = new imgBtn(context,LoadResManager.getBitmap(constRes.gameResID.res_chatHistBtn.ordinal()));
        histBtn.setState(4);
        histBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {            	
				// Switching to history disables its own button and enables speed, then replaces
				// the pane's text with the full history.
				histBtn.setEnabled(false);
                faceBtn.setEnabled(false);
				speedBtn.setEnabled(true);   
				m_histflag = true;
				chatGameOut.m_flag = true;
				chatGameOut.clear();
				chatGameOut.setText(m_histStr);
				chatGameOut.invalidate();
			}
        });
        addView(histBtn);
        
        if (faceBtn == null) faceBtn = new imgBtn(context,LoadResManager.getBitmap(constRes.gameResID.res_chatFaceBtn.ordinal()));
        faceBtn.setState(4);
        faceBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {            	
				histBtn.setEnabled(true);
                faceBtn.setEnabled(false);
                speedBtn.setEnabled(true);
			}
        });
        addView(faceBtn);
        
        if (speedBtn == null) speedBtn = new imgBtn(context,LoadResManager.getBitmap(constRes.gameResID.res_chatSpeedBtn.ordinal()));
        speedBtn.setState(4);
        speedBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {            	
				histBtn.setEnabled(true);
                faceBtn.setEnabled(false);
                speedBtn.setEnabled(false);
                m_histflag = false; 
                chatGameOut.m_flag = false;
                chatGameOut.clear();
				chatGameOut.setText(m_speedStr);
				chatGameOut.invalidate();
			}
        });
        addView(speedBtn);
        
        // The bound matches the nine entries of m_staticStr; each phrase ends with a newline, so
        // the joined string ends with one too.
        for (int i=0;i<9;i++)
        {
            m_speedStr += m_staticStr[i];
            m_speedStr += "\n";
        }

	}

	public void show(Boolean b)
	{
		if (b) {
			this.setVisibility(View.VISIBLE);
		}else {
			this.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Consumes every touch so nothing reaches views underneath; an ACTION_DOWN outside the
	 * background's hit rect hides the panel.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			Rect rc = new Rect();
			bg.getHitRect(rc);
			if (!rc.contains(x, y))
				show(false);
		} 
		return true;
	}
	
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Centres the background bitmap in this view: a 480 px wide view with a 400 px bitmap
		// gives childLeft 40. Every child rect below is offset by childLeft and childTop.
		int childLeft = (r - l - bgBmp.getWidth()) / 2;
		int childTop = (b - t - bgBmp.getHeight()) / 2;
		
		int childright = childLeft + bgBmp.getWidth();
		int childbottom = childTop + bgBmp.getHeight();
		bg.layout(childLeft, childTop, childright, childbottom);
		
	    chatGameOut.layout(rectSquare.chatOutRt.left+childLeft, rectSquare.chatOutRt.top+childTop,
	    		          rectSquare.chatOutRt.right+childLeft, rectSquare.chatOutRt.bottom+childTop);
	    
        chatGameIn.layout(rectSquare.chatInRt.left+childLeft, rectSquare.chatInRt.top+childTop,
		          rectSquare.chatInRt.right+childLeft, rectSquare.chatInRt.bottom+childTop);
        chatGameIn.setPadding( 0,  0,  0 , 0); 
        // With padding cleared and the EditText's own background fully transparent, only the
        // background image shows behind the typed text.
        chatGameIn.getBackground().setAlpha(0);
        
        int nx = childLeft+rectSquare.chatBtnPt.x;
        int ny = childTop+rectSquare.chatBtnPt.y;
        sendBtn.layout(nx, ny,nx+sendBtn.getBmpWidth(),ny+sendBtn.getBmpHeight());
        
        nx = childLeft+rectSquare.btnChatRecNx;
        ny = childTop+rectSquare.btnChatRecNy;
        histBtn.layout(nx, ny,nx+histBtn.getBmpWidth(),ny+histBtn.getBmpHeight());
        // Each layout pass sets the history and speed buttons to match m_histflag; face stays disabled.
        // m_histflag and the shown text keep their current values.
        histBtn.setEnabled(!m_histflag);
        
        nx = childLeft+rectSquare.btnChatFaceNx;
        ny = childTop+rectSquare.btnChatFaceNy;
        faceBtn.layout(nx, ny,nx+faceBtn.getBmpWidth(),ny+faceBtn.getBmpHeight());
        faceBtn.setEnabled(false);
        
        nx = childLeft+rectSquare.btnChatKuaiNx;
        ny = childTop+rectSquare.btnChatKuaiNy;
        speedBtn.layout(nx, ny,nx+speedBtn.getBmpWidth(),ny+speedBtn.getBmpHeight());
        speedBtn.setEnabled(m_histflag);
	}	
	
	public void clear()
	{
	}
	
	public void setChatOutText()
	{
		String str = "asdaaaaaaaaaaaaaaaa\n"+
		             "aaaaaaaaaaaaaaa=\n"+
		             "aaaaaaaaaaa44656464646\n"+
		             "naaaaaaaaaaaaaaa=\n"+
                     "naaaaaaaaaaaaaaa=\n";
		chatGameOut.setText(str);
	}
	
    /**
     * Shows msg in the given colour without adding it to the history.
     */
    public void showMsgOut(String msg,int color)
	{
		chatGameOut.setText(msg,color);
	}
    
    public void showMsgOut(int cs,String whosay,String name,String msg)
	{
        String head = "";
        
        boolean bIsSelf = false;
        // The speaker counts as the local player only when whosay is non-empty and equals name.
        if (whosay.length()>0 && whosay.equals(name)) bIsSelf = true;
        int color = 0xff000000;
        // cs 0 and 2 carry a speaker prefix, cs 1 has none
        if (cs == 0 || cs == 2)
        {
           if (bIsSelf)
           {
        	   color = 0xff000000;
        	   head = "你说道: ";
           }
           else
           {
        	   color = 0xff000000;
        	   head = "["+whosay+"]: ";
           }
        }
        else if (cs == 1)
        {
           head = "";
        }
        
        // For example, cs 0 with whosay "Bob", name "Ann" and msg "hi" produces "[Bob]: hi"; any
        // cs other than 0 and 2 gets no prefix.
        head += msg;
        m_histStr += head;
        m_histStr += "\n";
        // The message is always stored, but it is drawn only while the history tab is shown.
        if (m_histflag) chatGameOut.setText(head,color);
	}
    
    private void OnGameChatSend()
    {
        if (chatGameIn != null)
        {
            String c = chatGameIn.getText().toString();
            // Only text of 1 to 126 characters is sent and then cleared; empty or longer text
            // stays in the box and nothing is sent.
            if (c.length() >0 && c.length()<127)
            {
                chatGameIn.setText("");
                gMain.SendGameChat(c);
            }

        }
    }
    
}
