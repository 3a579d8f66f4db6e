/*
 * Single-method listener that is handed a RoomViewEvent.
 */
package zalsatra;

public interface IRoomImpl {
	void OnHitRoomView(RoomViewEvent e);		
}
