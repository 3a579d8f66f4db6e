/*
 * Holds one user as seen inside a game room, combining account, profile, game statistics and guild
 * slots, and derives display values from them. Name lookups fall back from platform nickname to
 * account name to the numeric id. Firstbhid picks a guild id once and caches its slot index in
 * firstBHIndex.
 */
package game.GameDef;

import game.vtool.BaseTypeUtil;

public class CGameUser {
	public final static int US_SEE_STARTUP = 3; // 观战
	public final static int US_PLAY_STARTUP = 4; // 游玩
	public final static int US_SEEING = 5; // 观战
	public final static int US_PLAY_STATIC = 6; // 游玩准备
	public final static int US_PLAY_READY = 7; // 游玩准备
	public final static int US_PLAYING = 8; // 游玩中

	public CGameUser() {
		info.m_cuid = 0;
		infox.mcuid = 0;
	}

	public long Cuid() {
		return info.m_cuid;
	}

	public String Cuidname() {
		return "" + info.m_cuid;
	}

	public String Accname() {
		if (acc.m_userName == null || acc.m_userName.length() == 0) {
			return Cuidname().toString();
		}
		return acc.m_userName.toString();
	}

	/**
	 * Example: with an empty m_ptName, a null m_userName and cuid 42, the result is "42".
	 */
	public String Nikename() {
		if (infox.m_ptName == null || infox.m_ptName.length() == 0) {
			return Accname();
		}
		return infox.m_ptName.toString();
	}

	public String Colseewho() {
		return "";
	}

	/**
	 * A score of zero or below gives 0; a positive one is reduced by BaseTypeUtil.getLongLow and
	 * cast to int.
	 */
	public int Coljf() {
		return gameinfo.m_jf > 0 ? (int) BaseTypeUtil.getLongLow(gameinfo.m_jf)
				: 0;
	}

	public int Colsr() {
		return gameinfo.m_sr > 0 ? (int) BaseTypeUtil.getLongLow(gameinfo.m_sr)
				: 0;
	}

	/**
	 * Recomputes only while firstBHIndex is outside -1..4, which holds only before the first call;
	 * afterwards the cached slot, or -1 for none, is reused. The scan prefers the first slot with
	 * an id and a title, then one with nonzero rights, then any nonzero id; with no guild it
	 * returns 0.
	 */
	public long Firstbhid() {
		if (firstBHIndex < -1 || firstBHIndex >= 5) {
			int i;
			for (i = 0; i < CUserBhInfo.MAX_BH; i++)
				if (bhInfo.bhid(i) > 0 && !"".equals(bhInfo.bzzw(bhInfo.bhid(i)))) {
					firstBHIndex = i;
					break;
				}
			if (firstBHIndex < -1 || firstBHIndex >= 5)
				for (i = 0; i < CUserBhInfo.MAX_BH; i++)
					if (bhInfo.bhid(i) > 0
							&& bhInfo.bhright(bhInfo.bhid(i)) != 0) {
						firstBHIndex = i;
						break;
					}
			if (firstBHIndex < -1 || firstBHIndex >= 5)
				for (i = 0; i < CUserBhInfo.MAX_BH; i++)
					if (bhInfo.bhid(i) > 0) {
						firstBHIndex = i;
						break;
					}
			if (firstBHIndex < -1 || firstBHIndex >= 5)
				firstBHIndex = -1;
		}
		return firstBHIndex == -1 ? 0 : bhInfo.bhid(firstBHIndex);
	}

	/**
	 * States 3 and 4 count as neither player nor spectator.
	 */
	public boolean IsPlayer() {
		return state == US_PLAY_STATIC || state == US_PLAY_READY
				|| state == US_PLAYING;
	}

	public boolean IsSeeer() {
		return state == US_SEEING;
	}

	public int state = US_SEEING;
	public int st = 0xffff; // 座位号
	public CUserAccount acc = new CUserAccount();
	public CUserInfoN info = new CUserInfoN();
	public CUserInfoEx infox = new CUserInfoEx();
	public CUserGameInfo gameinfo = new CUserGameInfo();
	public CUserBhInfo bhInfo = new CUserBhInfo();
	public int m_relation = 0; // bit位表示
	public Boolean anonymous = false; // 是否匿名
	public String seewho = "";
	public int sex = 0;
	public Object res = null;

	// 寻戏的属性
	public String coljfdw = ""; // 用户积分单位
	public int jfdw = -1; // 标准单位 1=倍 0= 底 -1或其它数 = 0
	public int djjf = -1; // 基准点积分 分或底与倍的值

	// 这是一个缓存，不想创建额外的变量，用来放上次用户身上第一个未清除的帮会id
	private int firstBHIndex = -2;

}
