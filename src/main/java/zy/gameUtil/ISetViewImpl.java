/*
 * Callback pair with an OK and a cancel handler, each returning a boolean.
 */
package zy.gameUtil;

public interface ISetViewImpl
{

	public boolean onOk();
	public boolean onCancle();
}
