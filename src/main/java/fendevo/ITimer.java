/*
 * Callback whose one method receives an int reference on a timer timeout.
 */
package fendevo;

public interface ITimer {
	void	setTimerOut(int ref);
}
