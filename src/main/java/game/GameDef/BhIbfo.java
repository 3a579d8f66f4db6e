package game.GameDef;

class BhIbfo {
	
	public long m_bhid = 0; // 帮会id
	public String m_szBzzw; // 帮会职位
	public long m_bzRight; // 帮会权限
}
