/*
 * Holds a 16-byte session identifier and converts it between raw bytes and the 36- or 38-character
 * dashed hex text form. fromString checks the length and dash positions, parses each hex group
 * with HexToDWORD, and then writeByte copies the helper-encoded values into the shared buffer.
 * toString reads the same buffer back, printing the bytes of the first three groups in reverse
 * storage order. The buffer is also exposed directly through getBuffer/setBuffer and streamed
 * through OnWrite/OnRead.
 */
package game.GameDef;

import game.vtool.BaseTypeUtil;
import game.vtool.bistream;
import game.vtool.bostream;

public class SessionID
{
	public static final int MAX_LENGTH = 16;
	/**
	 * The constructor allocates it, but setBuffer can swap in a caller's array, which is then
	 * shared, not copied.
	 */
	private byte[] m_sessionid = null;

	/**
	 * A null or empty string leaves the identifier all zero; any other string goes through
	 * fromString's checks, which report problems through bException.
	 */
	public SessionID(String str)
	{
		m_sessionid = new byte[16];
		Reset();
		if(str!=null && !str.isEmpty())
			fromString(str);
	}

	public void fromString(String str)
	{
		String s = str.toLowerCase();
		int slen = s.length();
		// Accepts the bare 36-character form or a 38-character form with one wrapper character on
		// each side, such as braces; the wrapper characters themselves are not checked.
		if ((slen != 36) && (slen != 38))
		{
			BaseTypeUtil.bException("Invalid SessionID");
		}
		if (slen == 38)
		{
			s = s.substring(1, 1+36);
		}
		// Dashes must sit at positions 8, 13, 18 and 23, which splits the text into groups of 8,
		// 4, 4, 4 and 12 hex digits.
		if (s.charAt(8) != '-')	BaseTypeUtil.bException("Invalid SessionID");
		if (s.charAt(13) != '-') BaseTypeUtil.bException("Invalid SessionID");
		if (s.charAt(18) != '-') BaseTypeUtil.bException("Invalid SessionID");
		if (s.charAt(23) != '-') BaseTypeUtil.bException("Invalid SessionID");

		long Data1;
		int Data2, Data3,
			Data4_0, Data4_1, Data4_2, Data4_3,
			Data4_4, Data4_5, Data4_6, Data4_7;
		
		String strTemp;
		strTemp = s.substring(0, 8);
		Data1 = HexToDWORD(strTemp);
		strTemp = s.substring(9, 13);
		Data2 = (int)HexToDWORD(strTemp);
		strTemp = s.substring(14, 18);
		Data3 = (int)HexToDWORD(strTemp);
		// The last two groups are read as eight separate two-digit bytes, skipping the dash at
		// position 23.
		strTemp = s.substring(19, 21);
		Data4_0 = (int)HexToDWORD(strTemp);
		strTemp = s.substring(21, 23);
		Data4_1 = (int)HexToDWORD(strTemp);
		strTemp = s.substring(24, 26);
		Data4_2 = (int)HexToDWORD(strTemp);
		strTemp = s.substring(26, 28);
		Data4_3 = (int)HexToDWORD(strTemp);
		strTemp = s.substring(28, 30);
		Data4_4 = (int)HexToDWORD(strTemp);
		strTemp = s.substring(30, 32);
		Data4_5 = (int)HexToDWORD(strTemp);
		strTemp = s.substring(32, 34);
		Data4_6 = (int)HexToDWORD(strTemp);
		strTemp = s.substring(34, 36);
		Data4_7 = (int)HexToDWORD(strTemp);

		writeByte(Data1, Data2,
			Data3, Data4_0,
			Data4_1, Data4_2, Data4_3, 
			Data4_4, Data4_5, Data4_6, Data4_7);
	}
	/**
	 * Fills m_sessionid from index 0. Each multi-byte field's BaseTypeUtil encoding is copied in
	 * reverse element order, and index advances by that encoding's length. The eight single bytes
	 * then follow in sequence.
	 */
	private void writeByte(	long data1, int data2,
			int data3, int data4_0,
			int data4_1, int data4_2, int data4_3,
			int data4_4, int data4_5, int data4_6, int data4_7)
	{
		int index = 0;
		
		int i;
		byte[] tmp = BaseTypeUtil.writeUint(data1);
		for(i=tmp.length-1;i>= 0 ;i--)
		{
			m_sessionid[index] = tmp[i];
			index++;
		}

		tmp = BaseTypeUtil.writeUShort(data2);
		for(i=tmp.length-1;i>= 0 ;i--)
		{
			m_sessionid[index] = tmp[i];
			index++;
		}

		tmp = BaseTypeUtil.writeUShort(data3);
		for(i=tmp.length-1;i>= 0 ;i--)
		{
			m_sessionid[index] = tmp[i];
			index++;
		}

		tmp = BaseTypeUtil.writeByte(data4_0);
		m_sessionid[index] = tmp[0];
		index++;
		
		tmp = BaseTypeUtil.writeByte(data4_1);
		m_sessionid[index] = tmp[0];
		index++;
	
		tmp = BaseTypeUtil.writeByte(data4_2);
		m_sessionid[index] = tmp[0];
		index++;
		
		tmp = BaseTypeUtil.writeByte(data4_3);
		m_sessionid[index] = tmp[0];
		index++;
		
		tmp = BaseTypeUtil.writeByte(data4_4);
		m_sessionid[index] = tmp[0];
		index++;
		
		tmp = BaseTypeUtil.writeByte(data4_5);
		m_sessionid[index] = tmp[0];
		index++;

		tmp = BaseTypeUtil.writeByte(data4_6);
		m_sessionid[index] = tmp[0];
		index++;

		tmp = BaseTypeUtil.writeByte(data4_7);
		m_sessionid[index] = tmp[0];
	}

	
	/**
	 * Maps one hex digit to its value in either case. '0' and any non-hex character both reach the
	 * default and yield 0, so malformed digits are not reported here.
	 */
	private int CharToByte(char c)
	{
		int i = 10;
		switch (c)
		{
		case 'a':
		case 'A': i = 10; break;
		case 'b':
		case 'B': i = 11; break;
		case 'c':
		case 'C': i = 12; break;
		case 'd':
		case 'D': i = 13; break;
		case 'e':
		case 'E': i = 14; break;
		case 'f':
		case 'F': i = 15; break;

		case '1': i = 1; break;
		case '2': i = 2; break;
		case '3': i = 3; break;
		case '4': i = 4; break;
		case '5': i = 5; break;
		case '6': i = 6; break;
		case '7': i = 7; break;
		case '8': i = 8; break;
		case '9': i = 9; break;
		default: i = 0; break;
		}
		return i;
	}

	/**
	 * Accumulates the digits most significant first, e.g. "1f" gives 1*16 + 15 = 31. Capping at 8
	 * digits keeps the result within 0xFFFFFFFF, so the long cannot overflow.
	 */
	private long HexToDWORD(String hex)
	{
		long retval = 0L;
		int j ;
		// at most 8 hex digits are parsed
		if(hex.length()>8) j=8;else j=hex.length();
		for (int i = 0; i < j; i++)
		{
			retval = (retval *16) + CharToByte(hex.charAt(i));
		}
		return retval;
	}
	
	/**
	 * Returns the internal array itself, so writes by the caller change this identifier.
	 */
	public byte[] getBuffer()
	{
		return m_sessionid;
	}
	
	public void setBuffer(byte[] value)
	{
		// Only an array of exactly 16 bytes passes the check; the reference is kept, not copied.
		if (value == null ||
			value.length != 16) 
			BaseTypeUtil.bException("Invalid ByteArray");
		this.m_sessionid = value;
	}
    
	/**
	 * Builds the 38-character braced form. Bytes 3..0, then 5..4, then 7..6 are printed in reverse
	 * storage order. Each byte is left-padded to two lowercase hex digits, e.g. 0x0a becomes "0a".
	 */
	@Override
	public String toString() 
	{
		String str = "{";
		int x;
		String str2;

		x = BaseTypeUtil.GetInt(m_sessionid[3]);
		str2 = Integer.toHexString(x);
		if(str2.length() ==1 )
			str2= "0" + str2;		
		str += (str2);		
		
		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[2])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);		
		
		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[1])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);		
		
		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[0])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);		

		str += ("-");

		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[5])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);		

		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[4])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);		

		str += ("-");

		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[7])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);		

		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[6])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);		

		str += ("-");
		
		// From byte 8 on, bytes print in storage order, with a single dash after byte 9.
		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[8])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);		

		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[9])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);		

		str += ("-");
		
		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[10])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);		

		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[11])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);

		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[12])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);

		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[13])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);

		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[14])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);

		str2 = (Integer.toHexString(BaseTypeUtil.GetInt(m_sessionid[15])));
		if(str2.length() ==1 )
			str2= "0" + str2;
		str += (str2);

		str += "}";
		
		return str;
	}

	public String getstrID()
	{
		return this.toString();
	}


	/**
	 * Decodes the raw 16 bytes as GB2312 text instead of hex. If decoding throws, the stack trace
	 * is printed and an empty string is returned.
	 */
	public String getcID()
	{
		String str = "";
		try 
		{
			str = new String(m_sessionid,"gb2312");
		} catch (Exception e) 
		{
			e.printStackTrace();
		}		
		return str;
	}
	
	
	/**
	 * Zeroes MAX_LENGTH bytes in place. setBuffer only accepts 16-byte arrays, so whichever array
	 * is current gets cleared without going out of bounds.
	 */
	public void Reset()
	{
		for(int i=0;i<MAX_LENGTH;i++)
		{
			m_sessionid[i] = 0;
		}
	}

	public void OnWrite(bostream bs)
	{
		bs.writefromByteArray2(m_sessionid);
	}

	public void OnRead(bistream bs)
	{
		// Passes the current array to the stream instead of replacing m_sessionid; OnWrite uses
		// the paired bostream method.
		bs.readtoByteArray2(m_sessionid);		
	}
	

}
