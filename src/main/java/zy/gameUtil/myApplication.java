/*
 * Keeps a shared list of open activities and a separately held login activity, so callers can
 * finish one registered activity, the login screen, or every registered activity at once.
 * getInstance creates the shared object on first use, and an activity must go through addActivity
 * before exit(Activity) will finish it.
 */
package zy.gameUtil;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class myApplication extends Application{
	private static myApplication instance = null;
	private static Activity login = null;
	
    private List<Activity> activityList = new LinkedList();
    
 
    private myApplication() {
    }
    public static myApplication getInstance() {
        if(null == instance) {
            instance = new myApplication();
        }
        return instance;
    }
    
    public void setLoginAct(Activity activity){
    	login = activity;
    }
    
    public void exitLoginAct(){
    	if ( login != null )
        {
    		login.finish();
        }
    }

    public void addActivity(Activity activity) {
    	boolean ret = false;
    	for ( Activity act : activityList )
    	{
    		// The match is by reference, so registering the same activity again leaves a single
    		// entry.
    		if ( act == activity )
    		{
    			ret = true;
    			break;
    		}
    	}
        if(!ret) {
            activityList.add(activity);
        }
    }

    public void exit(Activity activity) {
        // An unregistered activity is left running; a registered one is removed from the list
        // before it is finished.
        if(activityList != null && activityList.size()>0 && activityList.contains(activity)){
            activityList.remove(activity);
            activity.finish();
        }
    }

    public void exit() {
        for(Activity activity : activityList) {
        	activity.finish();
        }
    }
}
