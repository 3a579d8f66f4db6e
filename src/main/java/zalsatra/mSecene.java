/*
 * Gathers the callbacks of four interfaces in one scene class: the scene lifecycle (onCreateScene,
 * onShowScene, onPlay), protocol send and receive, player and seat lookup, and dialog
 * confirmation. In the code shown every method body is empty, and those that must return a value
 * give false, zero or null. Callers therefore get no player, seat 0, state 0 and no unit names
 * from this class.
 */
package zalsatra;

import android.view.ViewGroup;

import game.GameDef.CGameUser;
import game.GameDev.GameConnectEvent;
import game.GameDev.IProtocalImpl;
import game.Protocol.Protocol;

import zy.gameUtil.IAlerImpl;

//定义游戏的接口
public class mSecene extends Scene implements IPlayImpl, IProtocalImpl, IGame, IAlerImpl
{
	
	@Override
	/**
	1.这个函数是创建或相位变换后执行的一些初始化操作;
	2.从UI的逻辑来讲是从创建到摧毁完成的一个过程,分为onCreateScene(),showState(),onDestroyScene()
	*/
	protected void onCreateScene() {
		
	}

	/**
	播放动画
	*/
	@Override
	public void onPlay(long now) {
		
	}

	/**
	当控件初始化数据之后调用用来显示相关的状态;
	*/
	@Override
	public void onShowScene(int cause) {
		
	}

	@Override
	public void TryExit() {
		
	}

	@Override
	public void ForceExit() {
		
	}

	@Override
	public void ProcessXY(GameConnectEvent evt) {
		
	}

	/**
	用来设置场景的游戏控件
	*/
	@Override
	public void setAddinsView(ViewGroup cnView) {
		
	}

	@Override
	public void Minimize() {
		
	}

	@Override
	public void Refresh() {
		
	}

	@Override
	public void FlashGame() {
		
	}

	/**
	当这个场景的时候确定是否屏蔽后退键
	@return 是否要屏蔽后退键
	*/
	@Override
	public boolean onCancle() {
		// Returning false means the back key is not blocked while this scene is shown.
		return false;
	}

	public void msgGameClickHandler()
	{

	}

	@Override
	public void SendGameChat(String chatContent) {
		
	}

	@Override
	public void SendGameReady() {
		
	}

	@Override
	public int UnBlockRecv() {
		// Each receive variant reports 0 without reading anything, whatever bDiscardData is.
		return 0;
	}

	@Override
	public int UnBlockRecv(boolean bDiscardData) {
		return 0;
	}

	@Override
	public int BlockRecv() {
		return 0;
	}

	@Override
	public void SendPackage(Protocol xyData) {
		
	}

	@Override
	public void SendPackage(Protocol xyData, int channelId) {
		
	}

	@Override
	public boolean IsEnteredGame() {
		return false;
	}

	@Override
	public CGameUser GetPlayerByCuid(long cuid) {
		// Every player lookup here returns null, so callers must check for a missing player before
		// dereferencing it.
		return null;
	}

	@Override
	public CGameUser GetCmdPlayerInfoAtServerSeat(int nServerSeat) {
		return null;
	}

	@Override
	public CGameUser GetCmdPlayerInfoAtClientSeat(int nClientSeat) {
		return null;
	}

	@Override
	public CGameUser GetCmdPlayerInfoAtMySeat() {
		return null;
	}

	@Override
	public int SeatClientToServer(int nClientSeat) {
		// Seat conversion returns 0 for any input, so client and server seats both map to seat 0.
		return 0;
	}

	@Override
	public int SeatServerToClient(int nServerSeat) {
		return 0;
	}

	@Override
	public int GetMyClientSeat() {
		return 0;
	}

	@Override
	public int GetMyServerSeat() {
		return 0;
	}

	@Override
	public boolean IsMe(CGameUser guser) {
		return false;
	}

	@Override
	public boolean IsMyCuid(long CUID) {
		return false;
	}

	@Override
	public CGameUser GetMyInfo() {
		return null;
	}

	/**
	获取当前游戏的状态
	@return 游戏的状态
	*/
	@Override
	public int GetState() {
		return 0;
	}

	/**
	获取游戏的算分单位
	@return 单位的名字
	*/
	@Override
	public String GetSRDWString(int ndw) {
		// Unit name lookups return null and the numeric ones return 0, for any ndw.
		return null;
	}

	/**
	获取游戏的算分单位
	@return 单位
	*/
	@Override
	public int GetSRDW(int ndw) {
		return 0;
	}

	/**
	获取游戏的积分单位
	@return 单位的名字
	*/
	@Override
	public String GetJFDWString(int ndw) {
		return null;
	}

	/**
	获取游戏的积分单位
	@return 单位
	*/
	@Override
	public int GetJFDW(int ndw) {
		return 0;
	}

	@Override
	public GameActivity getInstance() {
		// No activity is returned; callers of getInstance receive null.
		return null;
	}

	/**
	退出当前房间;
	*/
	public void SwitchToRoom()
	{
		
	}
	/**
	@param  whoaskCUID should work on server
	@param  whoresonCUID should work on server
	@param  emoID should work on  server
	@param  whoask should work on client
	@param  whoreson should work on client
	@return Boolean 
	*/
	public Boolean onUseGameTool(long whoaskCUID, long whoresonCUID, int emoID,
			int whoask, int whoreson)
	{
		// Returns a boxed Boolean false for any arguments, so the tool use is reported as not
		// done.
		return false;
	}

	@Override
	public boolean onOk() {
		return false;
	}

}
