/*
 * Callback pair with an OK and a cancel handler, each returning a boolean.
 */
package zy.gameUtil;

public interface IAlerImpl
{

	public boolean onOk();
	public boolean onCancle();
}
