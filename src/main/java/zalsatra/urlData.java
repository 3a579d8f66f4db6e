/*
 * Plain record of an id, url, flag and name, defaulting empty or zero.
 */
package zalsatra;

public class urlData {
	public int id = 0;
	public String url = "";
	public String flag = "";
	public String name = ""; 
}
