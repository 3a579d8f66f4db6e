/*
 * Callback pair that PwdInputDlg calls: onOk from its submit button, onCancle from its cancel
 * button.
 */
package zy.gameUtil;

public interface IPwdViewImpl
{

	public boolean onOk();
	public boolean onCancle();
}
