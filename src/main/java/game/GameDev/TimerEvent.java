/*
 * Event object that GameTimer passes to ITimerImpl.onTimer on each tick, with the fixed string
 * "callbackTimer" as its source.
 */
package game.GameDev;

import java.util.EventObject;

public class TimerEvent extends EventObject
{

	private static final long serialVersionUID = 7838082750973583488L;
	
	public final static String ProcessXY  = "callbackTimer"; 
	
	public Object target = null;
	
	public TimerEvent() {
		super(ProcessXY);
	}

}
