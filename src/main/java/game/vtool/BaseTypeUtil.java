/*
 * Converts between Java values and byte arrays: strings through a named charset, and fixed-width
 * integers, booleans and floats in big-endian order, where the first array byte is the most
 * significant. Each Get method first trims its input with cutByte to the width it needs, and
 * returns 0 or false when fewer bytes are given. The write methods build new arrays of the
 * matching width. bException is the reporting hook that the stream classes call on errors; it
 * prints the message and returns rather than throwing.
 */
package game.vtool;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class BaseTypeUtil {
    /**
     * Decodes data with the named charset; an unsupported charset name prints the stack trace and
     * returns the empty string.
     */
    public static String GetString(byte[] data, String encode) {
        String result = "";
        try {
            result = new String(data, encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            System.out.print("Exception");
        }
        return result;
    }

    /**
     * Encodes x with the named charset, returning null if the charset name is unsupported.
     */
    public static byte[] writeString(String x, String encode) {
        byte[] bytes = null;
        try {
            bytes = x.getBytes(encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Prints msg with no newline after encoding it with the platform default charset and decoding
     * those bytes as gb2312; nothing is thrown, so the caller keeps running after the call.
     */
    public static void bException(String msg)
    {
        System.out.print(GetString(msg.getBytes(), "gb2312"));
    }

    public static boolean GetBoolean(byte[] raw)
    {
        boolean value = false;
        byte[] bytes = null;
        int length = 0;

        bytes = cutByte(raw, 1);
        length = bytes.length;
        if (length != 1)
            return value;
        // Any nonzero byte reads as true, so 0x02 gives true just as 0x01 does.
        value = (bytes[0] & 0xff) == 0 ? false : true;
        return value;
    }

    public static byte GetByte(byte[] raw)
    {
        byte value = 0;
        byte[] bytes = null;
        int length = 0;

        bytes = cutByte(raw, 1);
        length = bytes.length;
        if (length != 1)
            return value;
        // Masking and casting back leaves the byte unchanged, so 0xFF still returns -1.
        value = (byte)(bytes[0] & 0xff);
        return value;
    }

    //JAVA的byte是有符号的，这里按无符号方式取值
    public static short GetUbyte(byte[] raw)
    {
        short value = 0;
        byte[] bytes = null;
        int length = 0;

        bytes = cutByte(raw, 1);
        length = bytes.length;
        if (length != 1)
            return value;
        // Widening to short keeps the unsigned value, so 0xFF gives 255 instead of -1.
        value = (short)(bytes[0] & 0xff);
        return value;
    }

    public static short GetShort(byte[] raw)
    {
        short result = 0;
        byte[] bytes = null;
        int length = 0;

        bytes = cutByte(raw, 2);
        length = bytes.length;
        if (length != 2)
            return result;
        short p1 = (short)(bytes[0] & 0xff);
        short p2 = (short)(bytes[1] & 0xff);

        // p1 is a short, so the compound shift narrows 0xFF00 to -256 and the sign survives:
        // {0xFF,0xFE} gives -256 | 0xFE = -2, while {0x12,0x34} gives 0x1234 = 4660.
        p1 <<= 8;
        result = (short)(p1 | p2);
        return result;
    }

    public static int GetUshort(byte[] raw)
    {
        int result = 0;
        byte[] bytes = null;
        int length = 0;

        bytes = cutByte(raw, 2);
        length = bytes.length;
        if (length != 2)
            return result;
        int p1 = (int)(bytes[0] & 0xff);
        int p2 = (int)(bytes[1] & 0xff);

        p1 <<= 8;
        // Same layout as GetShort but held in an int, so {0xFF,0xFE} gives 65534 rather than -2.
        result = p1 | p2;
        return result;
    }

    //JAVA的byte是有符号的，这里按无符号方式取值
    public static short GetInt(byte x) {
        short result = 0;

        // Maps a signed byte to the range 0 to 255, so -1 becomes 255.
        result = (short)(x&0xff);
        if(result>255) result=255;
        return result;
    }

    public static int GetInt(byte[] raw)
    {
        int result = 0;
        byte[] bytes = null;
        int length = 0;

        bytes = cutByte(raw, 4);
        length = bytes.length;
        if (length != 4)
            return result;
        int p1 = 0;
        int p2 = 0;
        int p3 = 0;
        int p4 = 0;

        p1 = (int)(bytes[0] & 0xff);
        p2 = (int)(bytes[1] & 0xff);
        p3 = (int)(bytes[2] & 0xff);
        p4 = (int)(bytes[3] & 0xff);
        p1 <<= 24;
        p2 <<= 16;
        p3 <<= 8;
        // The first byte lands in the top eight bits: {0x80,0,0,0} sets the sign bit and gives
        // Integer.MIN_VALUE, while {0,0,1,0} gives 256.
        result = p1 | p2 | p3 | p4;
        return result;
    }

    public static long GetUInt(byte[] raw)
    {
        long result = 0;
        byte[] bytes = null;
        int length = 0;

        bytes = cutByte(raw, 4);
        length = bytes.length;
        if (length != 4)
            return result;
        long p1 = 0;
        long p2 = 0;
        long p3 = 0;
        long p4 = 0;

        p1 = (long)(bytes[0] & 0xff);
        p2 = (long)(bytes[1] & 0xff);
        p3 = (long)(bytes[2] & 0xff);
        p4 = (long)(bytes[3] & 0xff);
        p1 <<= 24;
        p2 <<= 16;
        p3 <<= 8;
        // Done in long so the top byte never reaches a sign bit: {0xFF,0xFF,0xFF,0xFF} gives
        // 4294967295 rather than -1.
        result = p1 | p2 | p3 | p4;
        return result;
    }

    public static long GetLong(byte[] raw)
    {
        long result = 0;
        byte[] bytes = null;
        int length = 0;

        bytes = cutByte(raw, 8);
        length = bytes.length;
        if (length != 8)
            return result;
        long p1 = 0;
        long p2 = 0;
        long p3 = 0;
        long p4 = 0;
        long p5 = 0;
        long p6 = 0;
        long p7 = 0;
        long p8 = 0;

        p1 = (long)(bytes[0] & 0xff);
        p2 = (long)(bytes[1] & 0xff);
        p3 = (long)(bytes[2] & 0xff);
        p4 = (long)(bytes[3] & 0xff);
        p5 = (long)(bytes[4] & 0xff);
        p6 = (long)(bytes[5] & 0xff);
        p7 = (long)(bytes[6] & 0xff);
        p8 = (long)(bytes[7] & 0xff);
        p1 <<= 56;
        p2 <<= 48;
        p3 <<= 40;
        p4 <<= 32;
        p5 <<= 24;
        p6 <<= 16;
        p7 <<= 8;
        // The first byte fills the top eight bits, so a leading byte of 0x80 or more yields a
        // negative long.
        result = p1 | p2 | p3 | p4 | p5 | p6 | p7 | p8;
        return result;
    }

    /**
     * Returns a new array holding the first len bytes when tp is longer than len, otherwise tp
     * itself; a shorter input keeps its short length and fails the callers' length check, and a
     * null tp throws NullPointerException.
     */
    private static byte[] cutByte(byte[] tp, int len)
    {
        byte[] bb = null;
        int length = tp.length;

        if (length > len)
        {
            bb = new byte[len];
            for (int i = 0; i < len; i++)
            {
                bb[i] = tp[i];
            }

            byte[] tp2 = new byte[length - len];
            for(int y = 0; y < tp2.length; y++)
            {
                tp2[y] = tp[y + len];
            }
        }
        else
        {
            bb = tp;
        }
        return bb;
    }

    public static byte[] writeBoolean(boolean x) {
        byte b[]= {0};
        b[0]= (byte)( x?1:0);
        return b;
    }

    public static byte[] writeByte(int x) {
        int temp = x;
        byte b[]= new byte[1];
        // The loop runs once and keeps only the low eight bits, so writeByte(300) gives {44}.
        for(int i = 1; i <= b.length; i++) {
            b[0] = new Integer(temp&0xff).byteValue();// 将最低位保存在最低位
            temp = temp >> 8; // 向右移8位
        }
        return b;
    }

    /**
     * Writes the low sixteen bits big-endian: 0x1234 gives {0x12,0x34}, and higher bits are
     * dropped, so 0x12345 gives {0x23,0x45}.
     */
    public static byte[] writeUShort(int x) {
        int temp = x;
        byte b[]= new byte[2];
        int arrayLen=b.length;
        for(int i = 1; i <= arrayLen; i++) {
            b[arrayLen-i] = new Integer(temp&0xff).byteValue();// 低位字节从数组末尾向前存放
            temp = temp >> 8; // 向右移8位
        }
        return b;
    }

    public static byte[] writeShort(int x) {
        // Signed and unsigned shorts share one layout, so -2 gives {0xFF,0xFE}, the same as 65534.
        return writeUShort(x);
    }

    /**
     * Writes the low 32 bits big-endian, so 4294967295 gives four 0xFF bytes.
     */
    public static byte[] writeUint(long x) {
        long temp = x;
        byte b[]= new byte[4];
        int arrayLen=b.length;
        for(int i = 1; i <= arrayLen; i++) {
            b[arrayLen-i] = new Long(temp&0xff).byteValue();// 低位字节从数组末尾向前存放
            temp = temp >> 8; // 向右移8位
        }
        return b;
    }

    public static byte[] writeInt(int x) {
        // The int is sign-extended to long before the low 32 bits are taken, so -1 gives
        // {0xFF,0xFF,0xFF,0xFF}, the same as writeUint(4294967295).
        return writeUint(x);
    }

    /**
     * Writes all eight bytes big-endian, so 1 gives seven zero bytes followed by 0x01.
     */
    public static byte[] writeInt64(long x) {
        long temp = x;
        byte b[]= new byte[8];
        int arrayLen=b.length;
        for(int i = 1; i <= arrayLen; i++) {
            b[arrayLen-i] = new Long(temp&0xff).byteValue();// 低位字节从数组末尾向前存放
            temp = temp >> 8; // 向右移8位
        }
        return b;
    }

    public static byte[] writeUInt64(long x) {
        return writeInt64(x);
    }

    public static byte[] writeDouble(double x) {
        byte[]b={0};
        return b;
    }

    /**
     * The float goes through a float view of a big-endian ByteBuffer; the view keeps its own
     * position, so bb.get still reads the four bytes from index 0. For example, 1.0f gives
     * {0x3F,0x80,0,0}.
     */
    public static byte[] writeFlaot(float x) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        byte[] b=new byte[4];

        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(x);
        bb.get(b);
        return b;
    }

    /**
     * Shifting left and then arithmetically right sign-extends the low 32 bits: 0x1FFFFFFFF gives
     * -1, and 0x100000005 gives 5.
     */
    public static long getLongLow(long x) {
        long result;
        if (x == 0)
            result = 0;
        else
            result = (x << 32) >> 32;
        return result;
    }

    /**
     * The unsigned shift returns the high 32 bits as a non-negative value: 0x1FFFFFFFF gives 1,
     * and -1 gives 4294967295.
     */
    public static long getLongHigh(long x) {
        long result;
        if (x == 0)
            result = 0;
        else
            result = x >>> 32;
        return result;
    }


}
