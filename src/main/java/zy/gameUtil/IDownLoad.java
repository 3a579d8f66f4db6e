/*
 * Callback contract for reporting a game's run, setup, download progress, downloaded size and
 * errors back to a listener.
 */
package zy.gameUtil;

public abstract interface IDownLoad
{
	
	public abstract void onRunGame(GameData data,boolean boland);
	public abstract void onSetupGame(GameData data,boolean boland);
	public abstract void onProgressApkData(GameData data,int percent);
	public abstract void onDownLoad(int nsize);
	public abstract void onError(GameData data, String error, int errorcode);

}
