/*
 * Holds at most one listener and the event name it was registered under; registering again
 * replaces both.
 */
package game.GameDev;

public class ProtocalImpl
{
	private String strXY = "";
	private IProtocalImpl EventXY = null;
	
	public void AddEventListener(String event, IProtocalImpl obj)
	{
		strXY = event;
		EventXY = obj;
	}
	
	/**
	 * True only when a non-empty name is stored and equals the argument exactly.
	 */
	private Boolean hasEventListen(String event)
	{
		Boolean bflag = false;
		
		int nlenth = strXY.length();
		if(nlenth > 0)
		{
			if(strXY.equals(event))
				bflag = true;
			else 
				bflag = false;
		}
		else
		{
			bflag = false;
		}
		return bflag;
	}
	
	public Boolean hasEventListener(String event)
	{
		return hasEventListen(event);
	}
	
	public void removeEventListener(String event)
	{
		// Clears the single listener whatever name is passed.
		EventXY = null;
		strXY = "";
	}
	
	/**
	 * Calls the stored listener regardless of the event's name; it does nothing when none is
	 * registered.
	 */
	public void dispatchEvent(GameConnectEvent evt)
	{
		if(EventXY != null)
			EventXY.ProcessXY(evt);			
	}
}
