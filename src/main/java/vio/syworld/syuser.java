/*
 * Parcelable user record holding account, area and id plus a nested syuser1 with profile data.
 * writeToParcel, readFromParcel and CREATOR all use one field order, and IApiService relies on it
 * to move a user across processes, so adding a field means editing all three alike. The name
 * helpers fall back from nickname to account to the numeric combined id.
 */
package vio.syworld;

import android.os.Parcel;
import android.os.Parcelable;

public class syuser implements Parcelable {

	public int area = 0;
	public String acc = "";
	public int userid = 0;
	public syuser1 user1 = new syuser1(); // 当前用户详细信息

	/**
	 * Packs area into the high 32 bits and userid into the low ones; area 1 with userid 5 gives
	 * 4294967301.
	 */
	public long Cuid() {
		return (((long) area) << 32) + userid;
	}

	public String UserName() {
		if ((acc != null) && !acc.equals("")) {
			return acc;
		}
		return Long.toString(Cuid());
	}

	public String NikeName() {
		if ((user1.nikeName != null) && !user1.nikeName.equals("")) {
			return user1.nikeName;
		}
		return UserName();
	}

	public boolean hasNikeName() {
		if ((user1.nikeName != null) && !user1.nikeName.equals("")) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null nickname into "null" instead of throwing.
		return new StringBuilder(String.valueOf(user1.nikeName)).append(":").append(acc).append(":").append(Cuid())
		    .append(":").append(user1.money).toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(area);
		dest.writeString(acc);
		dest.writeInt(userid);
		dest.writeString(user1.nikeName);
		dest.writeInt(user1.virtualId);
		dest.writeInt(user1.sex);
		dest.writeInt(user1.money);
		dest.writeInt(user1.sr);
		dest.writeInt(user1.coin);
		dest.writeBooleanArray(user1.baoyue);
		dest.writeInt(user1.viplevel);
	}

	public void readFromParcel(Parcel dest) {
		area = dest.readInt();
		acc = dest.readString();
		userid = dest.readInt();
		user1.nikeName = dest.readString();
		user1.virtualId = dest.readInt();
		user1.sex = dest.readInt();
		user1.money = dest.readInt();
		user1.sr = dest.readInt();
		user1.coin = dest.readInt();
		// readBooleanArray fills the given array and throws when the parcel's length differs, so
		// the writer's baoyue must hold three entries.
		user1.baoyue = new boolean[3];
		dest.readBooleanArray(user1.baoyue);
		user1.viplevel = dest.readInt();
	}

	public static final Parcelable.Creator<syuser> CREATOR = new Parcelable.Creator<syuser>() {

		@Override
		public syuser createFromParcel(Parcel dest) {
			syuser user = new syuser();
			user.area = dest.readInt();
			user.acc = dest.readString();
			user.userid = dest.readInt();
			user.user1.nikeName = dest.readString();
			user.user1.virtualId = dest.readInt();
			user.user1.sex = dest.readInt();
			user.user1.money = dest.readInt();
			user.user1.sr = dest.readInt();
			user.user1.coin = dest.readInt();
			user.user1.baoyue = new boolean[3];
			dest.readBooleanArray(user.user1.baoyue);
			user.user1.viplevel = dest.readInt();
			return user;
		}

		@Override
		public syuser[] newArray(int size) {
			return null;
		}

	};

	/**
	 * Non-static inner class; syuser creates its own instance, and outside code needs a syuser to
	 * make another.
	 */
	public class syuser1 { // User数据类
		public String nikeName = ""; /* 昵称 */
		public int virtualId = 0;
		public int sex = 0; // 性别
		public int money = 0; // 游戏币
		public int sr = 0; // 荣誉
		public int coin = 0; // 游戏金币
		public boolean[] baoyue = new boolean[3]; // 包月
		public int viplevel = 0; // vip
	}

}
