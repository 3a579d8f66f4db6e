package zy.gameUtil;

/**
 * One login server entry, filled by ReadSvrXml from a server element's attributes.
 */
public class lgnSvrData 
{
	public int id = 0;
	public String serVerName ="";
	public String ip ="";
	public int port =0;
	public int isp = 0;
	public int prov= 0;
	public int suid = 0x7FF8;
	public lgnSvrData() 
	{
	}
}
