/*
 * Callback with a single method that is called on a pad click.
 */
package fendevo;

public interface IPadClk {
	void onPadClick( );
}
