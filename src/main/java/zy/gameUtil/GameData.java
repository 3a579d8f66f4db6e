/*
 * Plain holder for one game's entry from the downloaded XML list; every field is public and starts
 * as an empty string, zero or false.
 */
package zy.gameUtil;

/**
	 * xml下载格式数据
	 *
	 */
	public class GameData{
		public int    gameid = 0;             // 游戏ID
		public String game = "";
		public String name = "";
		public String packageName = "";       // 游戏包名称
	    public String url = "";            // 下载地址
	   public String helpurl = "";
	    public String ver = "";                // 版本号
	    public String act = "";
	    public boolean bUpdate = false;        // 是否在线更新
	    
	    public GameData(){}
	}
