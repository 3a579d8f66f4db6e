/*
 * Holds rooms, servers and url entries parsed from one XML document fetched over HTTP, kept in
 * static vectors that the lookup methods search in list order. ReadUrlXml first checks that a
 * network is available and skips the download when rooms and servers are already filled.
 * ReadInputStream keeps only the rooms whose name matches the requested game, but every server and
 * url entry. getServerData turns a room's ruid into a server id to pick a server.
 */
package zy.gameUtil;

import android.content.Context;

import game.vtool.BaseTypeUtil;

import zalsatra.RoomData;
import zalsatra.ServerData;
import zalsatra.urlData;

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

public class readXml {
	private static Vector<RoomData> rooms = new Vector<RoomData>();
	private static Vector<ServerData> servers = new Vector<ServerData>();
	private static Vector<urlData> urls = new Vector<urlData>();
	
	public static Vector<RoomData> getRooms() {
		return rooms;
	}
	
	
	/**
	 * Returns the first entry whose flag equals strName, or null when nothing matches, the list is
	 * empty or strName is null.
	 */
	public static urlData getUrls(String strName) {
		urlData nIt=null;
		if(urls != null && urls.size() > 0)
		{
			
			for( urlData it : urls )
			{
				if(strName!=null&&it.flag.equals(strName))
				{
					nIt=it;
					break;
				}
			}
		}
		return nIt;
	}

	/**
	 * Stores the given vector itself, so later loads append to the caller's vector.
	 */
	public static void setRooms(Vector<RoomData> rms) {
		rooms = rms;
	}

	public static String getGameName( String game )
	{
		// The first room whose game name equals the argument wins; "nogame" comes back when none
		// does.
		String ret = "nogame";
		if ( rooms != null && rooms.size() > 0 )
		{
			for( RoomData it : rooms )
			{
				if ( it.getGameName().equals(game) )
				{
					ret = it.getName();
					break;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Gives the room's position in list order, for example 2 for the third room. An unknown ruid
	 * also returns 0, the same value as a match on the first room.
	 */
	public static int finIndex( long ruid)
	{
		int index = 0;
		for( RoomData it : rooms )
		{
			if(it.getRuid()==ruid)
				return index;
			index++;
		}
		return 0;
	}
	
	public static RoomData findRoomInfoByRuid( long ruid )
	{
		RoomData ret = null;
		for( RoomData it : rooms )
		{
			if ( it.getRuid() == ruid )
			{
				ret = it;
				break;
			}
		}
		return ret;
	}
	
	public static Vector<ServerData> getServers() {
		return servers;
	}

	public static void setServers(Vector<ServerData> svrs) {
		servers = svrs;
	}

	/**
	 * When no server id matches, the loop ends on the last server and that server is returned; an
	 * empty list returns null.
	 */
	public static ServerData getServerData( long ruid, int debug )
	{
		ServerData srv = null;
		long id = BaseTypeUtil.getLongHigh(ruid);
		// A debug value of 1 always selects server id 1, whatever the ruid.
		if ( debug == 1 )
			id = 1;
		int nsize = servers.size();
		for ( int i = 0 ; i < nsize; ++ i )
		{
			srv = servers.get(i);
			if ( srv.getId() == id )
				break;
		}
		return srv;
	}
	
    /**
     * Makes up to three connection attempts, each with read and connect timeouts of nTimer seconds
     * (nTimer 5 gives 5000 ms). It returns the first stream obtained, or null after the third
     * IOException.
     */
    public static InputStream getStream(String urlStr, int nTimer){  
        HttpURLConnection conn=null;
        InputStream is = null;
        int nindex = 0;
        while ( nindex < 3 )
        {
	        try{ 
	            URL fileurl=new URL(urlStr);
	            conn=(HttpURLConnection)fileurl.openConnection();    
	            conn.setDoInput(true);
	            conn.setUseCaches(false);
	            conn.setReadTimeout(nTimer*1000);
	            conn.setConnectTimeout(nTimer*1000);    
	            conn.connect();
	                    
	            is=conn.getInputStream(); 
	            if ( is != null ) 
	            	break;
	        }
	        catch (IOException e) {  
	        	is= null;
	        	++ nindex;
	        	if ( nindex == 3 )
	        		break;
	        }  
        }
        return is;
    }
	
	
	
	
	public static boolean ReadUrlXml( String urlStr, String gameName, Context cnxt )
	{  
		boolean result = false;
        int netType = HttpNetWork.getNetworkType(cnxt); 
        if(netType == -1) { 
        	result=false;
            return result; 
        }
		// The download is skipped only when both rooms and servers are non-empty; the url list is
		// not checked.
		if ( rooms != null && rooms.size() > 0 && servers != null && servers.size() > 0)
		{ 
			result = true;
			return result;
		}
		// A null stream from the request returns false without parsing.
		InputStream is =  HttpNetWork.requestHTTPClient(urlStr, null);
		if(is == null)
			return false;
		
        result = ReadInputStream( is,gameName);
        try
		{
            is.close();
		}
		catch ( IOException e )
		{
			
		}
        return result;
	}
	 
	private static boolean ReadInputStream( InputStream in, String gameName )
	{
		int i;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			//从factory获取DocumentBuilder实例  
			DocumentBuilder builder = factory.newDocumentBuilder();
			//解析输入流 得到Document实例  
			Document doc = builder.parse(in);
			Element root = doc.getDocumentElement();
			NodeList nodelist = root.getElementsByTagName("room");
			for( i = 0; i < nodelist.getLength(); ++i )
			{
				Node it = nodelist.item(i);
				
				NamedNodeMap list = it.getAttributes();
				
				// Rooms are filtered on their name attribute, while getGameName later matches the
				// gamename attribute, so the two use different fields.
				if(list.getNamedItem("name").getNodeValue().equals(gameName)) {
					RoomData rmData = new RoomData();
					
					rmData.setRuid( Long.parseLong(list.getNamedItem("ruid").getNodeValue()) );
					rmData.setName( list.getNamedItem("name").getNodeValue() );
					rmData.setGameName( list.getNamedItem("gamename").getNodeValue() );
					
					rooms.add( rmData );
				
				}
			}
			NodeList srvNodelist = root.getElementsByTagName("server");
			for( i = 0; i < srvNodelist.getLength(); ++i )
			{
				Node it = srvNodelist.item(i);
				NamedNodeMap list = it.getAttributes();
				ServerData svrData = new ServerData();
				svrData.setId(Long.parseLong(list.getNamedItem("suid").getNodeValue()));
				svrData.setName( list.getNamedItem("name").getNodeValue() );
				svrData.setIp( list.getNamedItem("ip").getNodeValue() );
				svrData.setPort( Integer.parseInt(list.getNamedItem("port").getNodeValue()) );
				servers.add(svrData);
			}
			
			// The room node list variable is reused for the url elements.
			nodelist = root.getElementsByTagName("url");
			for(i = 0; i < nodelist.getLength(); ++i )
			{
				Node it = nodelist.item(i);
				
				NamedNodeMap list = it.getAttributes();
				
				urlData tmp = new urlData();
				
				tmp.id = Integer.parseInt(list.getNamedItem("id").getNodeValue());
				tmp.flag = list.getNamedItem("flag").getNodeValue();
				tmp.url = list.getNamedItem("url").getNodeValue();
				tmp.name = list.getNamedItem("name").getNodeValue();
				urls.add( tmp );
			}
			return true;
		}
		catch(Exception e )
		{
			// A failure in any section clears all three lists, including entries added from the
			// sections already read.
			rooms.clear();
			servers.clear();
			urls.clear();
			return false;
		}
	}
}
