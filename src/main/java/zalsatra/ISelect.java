/*
 * Listener with one callback for each choice, networked or standalone play.
 */
package zalsatra;

public interface ISelect { 
	void onNetWorkGame();
	void onAloneGame();
}
