package zy.gameUtil;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Maps a score to a rank title, a rank index and the next threshold, using rows of {title, minimum
 * score} sorted by ascending threshold. The built-in table is used until ReadUrlXml or ReadXml
 * loads a table through ReadInputStream into the shared static XmlArrRead. Once a table is loaded,
 * both loaders return true without reading again. Every dw element must carry attributes named
 * with its own index, so the element at i = 2 needs dw2 and jf2.
 */
public class ReadGameXML
{
	//定义一个二维数组存放职务,德威级别称号 
	private static String[][] XmlArr = 
		{
		 { "列兵","0"},
		 { "列兵","10"},
		 { "上等兵","100"},
		 { "下士","500"},
		 { "中士","1000"},
		 { "上士","2000"},
		 { "少尉","5000"},
		 { "中尉","10000"},
		 { "上尉","20000"},
		 { "大尉","50000"},
		 { "少校","100000"},
		 { "中校","200000"},
		 { "上校","500000"},
		 { "大校","1000000"},
		 { "少将","2000000"},
		 { "中将","5000000"},
		 { "上将","10000000"},
		 { "大将","50000000"},
		 { "元帅","100000000"},
		 { "大元帅","1000000000"}
		};
	/**
	 * Null means the built-in table is used; otherwise it replaces the built-in table in all three
	 * lookups.
	 */
	private static String[][] XmlArrRead = null;
	public static boolean ReadUrlXml(String urlstr)
	{
		if(XmlArrRead != null &&  XmlArrRead.length >0) return true;
		boolean boland = true;
		try 
		{
			URL fileurl = new URL(urlstr);
			HttpURLConnection conn =(HttpURLConnection)fileurl.openConnection();
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setReadTimeout(10*1000);
			conn.setConnectTimeout(10*1000);
			conn.connect();
			InputStream is = conn.getInputStream();
			boland = ReadInputStream(is);
			is.close();
		} 
		catch (IOException e) 
		{
			// Any connection or read failure reports false and leaves the current table as it was.
			boland = false;
		}
		
		return boland;
	}
	public static boolean ReadXml(Context context,String name) 
	{
		if(XmlArrRead != null &&  XmlArrRead.length >0)
		{
			return true;
		}
		boolean boland = false;
		AssetManager assets = context.getResources().getAssets();
		try 
		{
			InputStream in = assets.open(name);
			boland = ReadInputStream(in);
			in.close();
		} 
		catch (IOException e) 
		{
		}
		return boland;
	}
	/**
	 * Returns whether the file gave a table; one with no entries leaves the built-in ranks.
	 */
	public static boolean ReadInputStream(InputStream in)
	{
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = null;
			builder = factory.newDocumentBuilder();
			Document doc = null;
			doc = builder.parse(in);
			Element element = null; 
			element = doc.getDocumentElement();
			NodeList nodelist = null;
			nodelist = element.getElementsByTagName("dw");
			int nsize = nodelist.getLength();
			// The rows are allocated only when there is no table yet, so a later call with more dw
			// elements runs past the array, and the catch below then drops the whole table.
			if(XmlArrRead == null && nsize > 0)
			{
				int[] dimensions = {nsize,2};
				XmlArrRead = (String[][])Array.newInstance(String.class,dimensions);
			}
			for (int i = 0; i < nsize; i++) 
			{
				Node it = nodelist.item(i);
				NamedNodeMap list = it.getAttributes();
				String dw ="dw"+ String.valueOf(i);
				String jf ="jf"+String.valueOf(i);
				XmlArrRead[i][0] = list.getNamedItem(dw).getNodeValue();
				XmlArrRead[i][1] = list.getNamedItem(jf).getNodeValue();
			}
		} catch (Exception e) {
			// A parse error or a missing dw<i> or jf<i> attribute resets the table to null, and
			// lookups fall back to the built-in ranks.
			XmlArrRead = null;
		}
		return XmlArrRead != null;
	}

	/**
	 * 
	 * 根据积分值算出，德威级别
	 */
	public static String GetJfname(int jf)
	{
		String[][] arr = XmlArr;
		if(XmlArrRead != null) arr = XmlArrRead;
		if (jf>=0)
		{
			// Finds the row i-1 whose threshold is at most jf and whose next threshold is above
			// it. Example with the built-in table: jf = 150 fails at i = 2 (150 < 100 is false)
			// and matches at i = 3 (100 <= 150 < 500), so row 2's title is returned.
			for(int i = 1; i < arr.length; i++)
			{
				if(jf <  Integer.parseInt(arr[i][1]) && jf >= Integer.parseInt(arr[i-1][1]))
				{
					return arr[i-1][0].toString();
				}
			}
			// Scores at or above the last threshold get the top title.
			return arr[arr.length-1][0].toString();
		}
		// Negative scores get the first row's title.
		return arr[0][0].toString();
	}
	/** 
	 * 根据积分，计算下一级需多少分
	 */
	public static int GetNextLvNum(int jf)
	{
		String[][] arr = XmlArr;
		if(XmlArrRead != null) arr = XmlArrRead;
		if (jf>=0)
		{
			for(int i = 1; i < arr.length; i++)
			{
				if(jf < Integer.parseInt(arr[i][1]) && jf >= Integer.parseInt(arr[i-1][1]))
				{
					// Inside the loop i is always below arr.length, so this returns the next row's
					// threshold, e.g. 500 for jf = 150.
					return i <arr.length ? Integer.parseInt(arr[i][1]) :Integer.parseInt(arr[arr.length-1][1]);
				}
			}
			// At the top rank this returns the top threshold itself, since there is no next row.
			return  Integer.parseInt(arr[arr.length-1][1]);
		}
		// Negative scores get the second row's threshold (10 in the built-in table), so a loaded
		// table with a single row would make this index throw.
		return  Integer.parseInt(arr[1][1]);
	}
	/**
	 * 根据积分值算出，德威级别序号
	 */
	public static int Getjfdj(int jf)
	{
		String[][] arr = XmlArr;
		if(XmlArrRead != null) arr = XmlArrRead;
		if (jf>=0)
		{
			for(int i = 1; i < arr.length; i++)
			{
				if(jf <  Integer.parseInt(arr[i][1]) && jf >= Integer.parseInt(arr[i-1][1]))
				{
					// Returns the same row index that GetJfname uses for its title, e.g. 2 for jf
					// = 150.
					return i-1;
				}
			}
			return arr.length-1;
		}
		return 0;
	}
}
