/*
 * Contract for the scene object a game talks to. It covers chat, conversions of sr and jf values,
 * own identity, mapping seats between server and client numbering, player lookup by seat or cuid,
 * and desk state. It also covers sending packets and blocking or unblocking receives, readiness,
 * refresh, minimize, exit, the activity instance, and attaching an extra view.
 */
package zalsatra;

import android.view.ViewGroup;

import game.GameDef.CGameUser;
import game.Protocol.Protocol;

public interface IGame {
	void SendGameChat(String msg);
	
	String GetSRDWString(int srValue);
	int GetSRDW(int srValue);
	String GetJFDWString(int jfValue);
	int GetJFDW(int jfValue);

	CGameUser GetMyInfo();
	boolean IsMyCuid(long cuid);
	boolean IsMe(CGameUser gus);
	int GetMyServerSeat();
	int GetMyClientSeat();
	int SeatServerToClient(int svrSeatId);
	int SeatClientToServer(int clnSeatId);
	CGameUser GetCmdPlayerInfoAtMySeat();
	CGameUser GetCmdPlayerInfoAtClientSeat(final int clnSeatId);
	CGameUser GetCmdPlayerInfoAtServerSeat(final int svrSeatId);
	CGameUser GetPlayerByCuid(long cuid);
	
	int GetState();

	void SendPackage(final Protocol p);
	void SendPackage(final Protocol p, int wait);
	int BlockRecv();
	int UnBlockRecv(boolean bD);
	int UnBlockRecv();

	void SendGameReady();
	void FlashGame();

	void Refresh();
	void Minimize();
	
	void TryExit();
	void ForceExit();

	boolean IsEnteredGame();
	
	GameActivity getInstance();
	
	void setAddinsView(ViewGroup cnView);
	
}
