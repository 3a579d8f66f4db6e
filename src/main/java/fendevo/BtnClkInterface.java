/*
 * Callback that receives a button's ID when a click completes on it.
 */
package fendevo;

public interface BtnClkInterface {
	void onClick(int id);
}
