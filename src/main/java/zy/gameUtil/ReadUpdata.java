package zy.gameUtil;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds a static GameData table read from XML, with slot 0 for the lobby element and slots 1..n
 * for the game elements in document order. ReadUrlXml (through HttpNetWork) or ReadXml (from an
 * app asset) fills the table once; after that, both return true without reading. getGameConfig
 * looks a game up by its gamename attribute, and getlobbyConfig returns slot 0. Any parse error or
 * missing attribute resets the whole table to null, so every lookup then finds nothing.
 */
public class ReadUpdata {

	private static GameData[] data = null;
	
	public static GameData getGameConfig(String strname)
	{
		
		if(data != null)
		{
			int size = data.length;
			for(int i =0 ; i < size; i ++)
			{
				GameData tmp = data[i];
				// The null test skips slot 0 when no lobby was read.
				if(tmp != null && tmp.game.equals(strname))
				{
					return tmp;
				}
			}
		}
		return null;
	}
	/**
	 * Call this only after a load has succeeded; while data is null, the array access throws a
	 * NullPointerException.
	 */
	public static GameData getlobbyConfig()
	{
		
		return data[0];
	}
	public static boolean ReadUrlXml(String urlstr,Context context)
	{		
		boolean boland = true;
		int conntype = HttpNetWork.getNetworkType(context);
		// The network check comes before the cache check, so with no network this returns false
		// even when a table is already loaded.
		if(conntype ==-1) return false;
		if(data != null) return true;
		InputStream is = HttpNetWork.requestHTTPClient(urlstr, null);
		if(is ==null) return false;
		// ReadInputStream returns nothing, so success is judged by whether data survived as
		// non-null.
		ReadInputStream(is);
		boland = data != null;
		try 
		{
			is.close();
			is = null;
		} 
		catch (IOException e) 
		{
		}
		return boland;
	}
	
	public static boolean ReadXml(Context context,String name) 
	{
		if(data != null)
		{		
			return true;
		}
		boolean boland = false;
		AssetManager assets = context.getResources().getAssets();
		try 
		{
			InputStream in = assets.open(name);
			ReadInputStream(in);
			in.close();
			boland = data != null;
		} 
		catch (IOException e) 
		{
		}
		return boland;
	}
	public static void ReadInputStream(InputStream in)
	{
		try 
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = null;
			builder = factory.newDocumentBuilder();
			Document doc = null;
			doc = builder.parse(in);
			Element element = null; 
			element = doc.getDocumentElement();
			NodeList gNodelist = null;
			gNodelist = element.getElementsByTagName("game");
			if(data == null)
			{
				// The extra slot is reserved for the lobby, e.g. 3 game elements give an array of
				// 4 with games in slots 1 to 3.
				data = new GameData[gNodelist.getLength()+1];
			}
			for(int i =0 ;i < gNodelist.getLength() ; i++)
			{
				Node it = gNodelist.item(i);
				NamedNodeMap list = it.getAttributes();
				GameData gData = new GameData();
				gData.gameid =Integer.parseInt(list.getNamedItem("id").getNodeValue());
				gData.name = list.getNamedItem("name").getNodeValue();
				gData.game = list.getNamedItem("gamename").getNodeValue();
				gData.packageName = list.getNamedItem("packagename").getNodeValue();
				gData.url =  list.getNamedItem("url").getNodeValue();
				gData.helpurl =  list.getNamedItem("help").getNodeValue();
				gData.ver =  list.getNamedItem("ver").getNodeValue();
				gData.act =  list.getNamedItem("gameact").getNodeValue();
				data[i+1] = gData;
			}
			NodeList nodelist = null;
			nodelist = element.getElementsByTagName("lobby");
			// With no lobby element, or more than one, slot 0 stays null.
			if(nodelist.getLength() ==1 )
			{
				Node it = nodelist.item(0);
				NamedNodeMap list = it.getAttributes();
				GameData lginData = new GameData();
				lginData.gameid =Integer.parseInt(list.getNamedItem("id").getNodeValue());
				lginData.name = list.getNamedItem("name").getNodeValue();
				lginData.game = list.getNamedItem("gamename").getNodeValue();
				lginData.packageName = list.getNamedItem("packagename").getNodeValue();
				lginData.url =  list.getNamedItem("url").getNodeValue();
				lginData.helpurl =  list.getNamedItem("help").getNodeValue();
				lginData.ver =  list.getNamedItem("ver").getNodeValue();
				lginData.act =  list.getNamedItem("gameact").getNodeValue();
				data[0] = lginData;
			}
			
			
		} 
		catch (Exception e) 
		{
			// Dropping the whole table makes both loaders report failure and lets a later call
			// read the file again.
			data = null;
		}
	}
}
