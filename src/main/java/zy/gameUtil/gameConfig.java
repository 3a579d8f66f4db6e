package zy.gameUtil;

/**
 * Plain mutable record of an id and three string fields, all public.
 */
public class gameConfig {

	public int Id = 0;
	public String actname = "";
	public String name = "";
	public String imgname = "";
	public gameConfig()
	{
		
	}
}
