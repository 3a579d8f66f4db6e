/*
 * Callback GameLoop invokes on every tick with the current time in milliseconds.
 */
package zalsatra;

public interface IPlayImpl { 
	void onPlay(long tms);
	
}
