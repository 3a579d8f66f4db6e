package zy.gameUtil;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads login servers from XML into the shared static srvData vector that getSrvData hands out.
 * Each server element's id, suid, name, ip, port, isp and province attributes fill one lgnSvrData.
 * The parse builds a temporary vector and swaps it into srvData only after every element has
 * parsed, so a failed read keeps the previous list. The one-argument ReadUrlXml and ReadXml skip
 * reading once the list is non-empty. The overload that takes a Context fetches through
 * HttpNetWork every time.
 */
public class ReadSvrXml {

	/**
	 * getSrvData returns this same instance, which is cleared and refilled in place, so holders of
	 * the reference see later reloads.
	 */
	private static Vector<lgnSvrData> srvData = new Vector<lgnSvrData>();
	
	public static Vector<lgnSvrData> getSrvData()
	{
		return srvData;
	}
	public static boolean ReadUrlXml(String urlstr)
	{
		// srvData is never reassigned, so in practice this test reduces to "already has entries".
		if(srvData != null && srvData.size() >0) return true;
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
			boland = false;
		}
		
		return boland;
	}
	
	public static boolean ReadXml(Context context,String name) 
	{
		if(srvData != null && srvData.size() >0)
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
	 * Skips the cache check and always refetches. It returns false without a request when
	 * getNetworkType returns -1, or when requestHTTPClient gives no stream.
	 */
	public static boolean ReadUrlXml(String urlstr,Context context)
	{		
		boolean boland = true;
		int conntype = HttpNetWork.getNetworkType(context);
		if(conntype ==-1) return false;

		InputStream is = HttpNetWork.requestHTTPClient(urlstr, null);
		if(is ==null) return false;
		boland = ReadInputStream(is);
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
	
	private static boolean ReadInputStream(InputStream in) 
	{
		// Parsing into a temporary vector keeps a half-parsed file from reaching srvData.
		Vector<lgnSvrData> tmpData = new Vector<lgnSvrData>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = null;
			builder = factory.newDocumentBuilder();
			Document doc = null;
			doc = builder.parse(in);
			Element element = null; 
			element = doc.getDocumentElement();
			NodeList nodelist = null;
			nodelist = element.getElementsByTagName("server");
			int nsize = nodelist.getLength();
			for (int i = 0; i < nsize; i++) 
			{
				Node it = nodelist.item(i);
				NamedNodeMap list = it.getAttributes();
				lgnSvrData tmp = new lgnSvrData();
				// A missing attribute or a non-numeric id, suid, port, isp or province throws, and
				// the read returns false.
				tmp.id = Integer.parseInt(list.getNamedItem("id").getNodeValue());
				tmp.suid =Integer.parseInt(list.getNamedItem("suid").getNodeValue());
				tmp.serVerName =list.getNamedItem("name").getNodeValue(); 
				tmp.ip = list.getNamedItem("ip").getNodeValue();
				tmp.port = Integer.parseInt(list.getNamedItem("port").getNodeValue());
				tmp.isp = Integer.parseInt(list.getNamedItem("isp").getNodeValue());
				tmp.prov = Integer.parseInt(list.getNamedItem("province").getNodeValue());
				tmpData.add(tmp);
			}
			// Replaces the old list only after a full parse; a file with no server elements
			// empties the list and still returns true.
			srvData.clear();
			srvData.addAll(tmpData);
			return true;
		}catch (Exception e) 
		{
			return false;
		}
	}

}
