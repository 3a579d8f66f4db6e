/*
 * Loads game entries from XML into one static vector shared by all callers, reading either over
 * HTTP or from an app asset. Each "game" element's id, name, actname and imgname attributes become
 * one gameConfig. Once the vector holds entries, both loaders return true without reading again. A
 * parse failure empties the vector, so a later call can try again.
 */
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

public class readGameConfig {
	private static Vector<gameConfig> gmData = new Vector<gameConfig>();
	
	public static Vector<gameConfig> getGame(){
		return gmData;
	}
	public static boolean ReadUrlXml( String urlStr )
	{  
		boolean b = true;
		// A filled vector counts as success with no network access, so a call with a different URL
		// still returns the earlier data.
		if ( gmData != null && gmData.size() > 0 )
			return b;
        try{ 
            URL fileurl=new URL(urlStr);   
            HttpURLConnection conn=(HttpURLConnection)fileurl.openConnection();    
            conn.setDoInput(true);     
            conn.setUseCaches(false);   
            // Read and connect timeouts are both ten seconds. A timeout surfaces as an IOException
            // and gives false.
            conn.setReadTimeout(10*1000);
            conn.setConnectTimeout(10000);    
            conn.connect();   
                    
            InputStream is=conn.getInputStream(); 
            b = ReadInputStream( is );
            is.close();
        }    
        catch (IOException e) {    
            b = false;
        }  
        return b;  
	}
	
	public static boolean ReadXml( Context context, String xml )
	{  
		boolean b = true;
		if ( gmData != null && gmData.size() > 0 )
			return b;
		
		AssetManager assets = context.getResources().getAssets();
        // The result starts as false, so a missing asset or a read error, which the empty catch
        // swallows, returns false.
        b = false;
		try
		{
			InputStream in = assets.open(xml);
			b = ReadInputStream( in );
			in.close();
		}
		catch( IOException e )
		{

		}
		
		return b;
        
	}
	private static boolean ReadInputStream( InputStream in )
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			//从factory获取DocumentBuilder实例  
			DocumentBuilder builder = factory.newDocumentBuilder();
			//解析输入流 得到Document实例  
			Document doc = builder.parse(in);
			Element root = doc.getDocumentElement();
			NodeList nodelist = root.getElementsByTagName("game");
			int nsize = nodelist.getLength();
			for ( int i = 0; i < nsize; ++i )
			{
				Node it = nodelist.item(i);
				
				NamedNodeMap list = it.getAttributes();
				
				gameConfig tmp = new gameConfig();
				
				// A missing attribute throws NullPointerException and a non-numeric id throws
				// NumberFormatException. Both reach the catch below, which also drops entries
				// already added from this document.
				tmp.Id = Integer.parseInt(list.getNamedItem("id").getNodeValue());
				tmp.name = list.getNamedItem("name").getNodeValue();
				tmp.actname = list.getNamedItem("actname").getNodeValue();
				tmp.imgname = list.getNamedItem("imgname").getNodeValue();
				gmData.add( tmp );
			}
			return true;
		}
		catch(Exception e )
		{
			gmData.clear();
			return false;
		}
	}
	
}
