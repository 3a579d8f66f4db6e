/*
 * Callback whose one method receives an int reference when told to stop.
 */
package fendevo;

public interface IActStop {
	void onStop( int ref );
}
