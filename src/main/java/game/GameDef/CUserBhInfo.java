/*
 * Keeps a user's guild memberships in five fixed slots, each a guild id with title and rights, and
 * serializes them. A slot whose id is 0 is empty: it is written and read as the id alone, and
 * lookups by id 0 never match. Lookups and the clear methods act on the first slot holding the
 * requested id.
 */
package game.GameDef;

import game.vtool.bistream;
import game.vtool.bostream;

public class CUserBhInfo {
	public final static int MAX_LENGTH = 200;
	public final static int MAX_BH = 5;

	public CUserBhInfo() {

		Reset();
	}

	public void Reset() {
	}

	/**
	 * Example: one guild in slot 0 and four empty slots gives slot 0's id, title and rights
	 * followed by four bare ids; OnRead applies the same id test to know whether a title and
	 * rights follow.
	 */
	public void OnWrite(bostream writeStream) // Write Functions
	{
		for (int ix = 0; ix < MAX_BH; ix++) {
			BhIbfo i = slots[ix];
			writeStream.writeUint(i.m_bhid);

			if (i.m_bhid > 0) {
				writeStream.writeString2(i.m_szBzzw, 20);
				writeStream.writeUint64(i.m_bzRight);
			}

		}
	}

	public void OnRead(bistream readStream) {

		for (int ix = 0; ix < MAX_BH; ix++) {
			BhIbfo i = slots[ix];
			i.m_bhid = readStream.readUint();

			if (i.m_bhid > 0) {
				i.m_szBzzw = readStream.readString2(20);
				i.m_bzRight = readStream.readUint64();
			}
		}
	}

	public boolean isInBh(long bhid) {
		if (bhid != 0) {
			for (int ix = 0; ix < MAX_BH; ix++) {
				BhIbfo i = slots[ix];
				if (i.m_bhid == bhid) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}

	private BhIbfo[] slots = { new BhIbfo(), new BhIbfo(), new BhIbfo(),
			new BhIbfo(), new BhIbfo()
	};

	/**
	 * Indexes outside 0..4 return 0 rather than throwing.
	 */
	public long bhid(int index) {
	    if (index >= 0 && index < MAX_BH) {
	    	return slots[index].m_bhid;
	    }
	    return 0;
	}

	public String bzzw(long bhid) {
		if (bhid != 0) {
			for (int ix = 0; ix < MAX_BH; ix++) {
				BhIbfo i = slots[ix];
				if (i.m_bhid == bhid) {
					return (i.m_szBzzw != "") ? i.m_szBzzw : "";
				}
			}
		} else {
			return "";
		}
		return "";
	}

	public long bhright(long bhid) {
		for (int i = 0; i < MAX_BH; i++) {
			BhIbfo si = slots[i];
			if (bhid != 0 && si.m_bhid == bhid)
				return (si.m_bzRight != 0) ? si.m_bzRight : 0;
		}
		return 0;
	}

	/**
	 * Clearing the id empties the slot, so it drops out of isInBh and its title and rights are no
	 * longer serialized.
	 */
	public boolean clearbh(long bhid) {
		if (bhid != 0) {
			for (int ix = 0; ix < MAX_BH; ix++) {
				BhIbfo i = slots[ix];
				if (i.m_bhid == bhid) {
					i.m_bhid = 0;
					i.m_bzRight = 0;
					i.m_szBzzw = "";
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}

	public boolean clearbzzw(long bhid) {
		if (bhid != 0) {
			for (int ix = 0; ix < MAX_BH; ix++) {
				BhIbfo i = slots[ix];
				if (i.m_bhid == bhid) {
					i.m_szBzzw = "";
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}

	public boolean clearbhright(long bhid) {
		if (bhid != 0) {
			for (int ix = 0; ix < MAX_BH; ix++) {
				BhIbfo i = slots[ix];
				if (i.m_bhid == bhid) {
					i.m_bzRight = 0;
					return true;
				}
			}
		} else
			return false;
		return false;
	}
}
