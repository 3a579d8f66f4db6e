/*
 * Reads typed values from the byte window attached through bios, moving pcurr forward by each
 * value's size. Multi-byte numbers are taken as little-endian: readtoByteArrayRev reverses them
 * into a big-endian array that BaseTypeUtil then decodes. Strings and byte arrays carry a length
 * prefix of one, two or four bytes, and string bytes are decoded as gb2312. A read past end prints
 * a message and then throws IndexOutOfBoundsException; other checks report through bException.
 */
package game.vtool;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class bistream extends bios
{
    public bistream() {
        super(1);
    }

    //返回流中的下一个字符，但不读取他。如果异常，则返回0
    public int peek() {
        // Unlike readByte, this returns the byte signed, so 0xFF peeks as -1, and the cursor does
        // not move.
        biosexception biex = new biosexception(4);
        if (this.pbase == null)BaseTypeUtil.bException(biex.getnString(4));
        if (this.pcurr >= this.end)
        {
           BaseTypeUtil.bException(biex.getnString(1));
           return 0;
        }
        else
            return this.pbase[this.pcurr];

    }

    public int readByte()
    {
        biosexception biex = new biosexception(4);
        if(this.pbase == null)
            BaseTypeUtil.bException("bistream" + biex.getnString(4));
        if(this.getavail() < 1)
        {
            BaseTypeUtil.bException("bistream" + biex.getnString(1));
            throw new IndexOutOfBoundsException(biex.getnString(1));
        }

        // The byte is read unsigned, from 0 to 255.
        int x = BaseTypeUtil.GetInt(this.pbase[pcurr]);
        pcurr++;
        return x;
    }

    public int readSbyte()
    {
        biosexception biex = new biosexception(4);
        if(this.pbase == null)
            BaseTypeUtil.bException("bistream" + biex.getnString(4));
        if(this.getavail() < 1)
        {
            BaseTypeUtil.bException("bistream" + biex.getnString(1));
            throw new IndexOutOfBoundsException(biex.getnString(1));
        }
        // Keeps the sign, so 0xFF reads as -1 where readByte gives 255.
        int x = this.pbase[pcurr];
        pcurr++;
        return x;
    }

    public int readShort()
    {
        // The two stream bytes are reversed into big-endian order before decoding, so stream bytes
        // FE FF give -2.
        byte[]data=new byte[2];
        this.readtoByteArrayRev(data, 0, 2);
        return BaseTypeUtil.GetShort(data);
    }

    public int readUshort()
    {
        byte[]data=new byte[2];
        this.readtoByteArrayRev(data, 0, 2);
        return BaseTypeUtil.GetUshort(data);
    }

    public int readInt()
    {
        byte[]data=new byte[4];
        this.readtoByteArrayRev(data, 0, 4);
        return BaseTypeUtil.GetInt(data);
    }

    public long readUint()
    {
        // Stream bytes FF FF FF FF give 4294967295, because GetUInt works in long.
        byte[]data=new byte[4];
        this.readtoByteArrayRev(data, 0, 4);
        return BaseTypeUtil.GetUInt(data);
    }

    public long readInt64()
    {
        byte[]data=new byte[8];
        this.readtoByteArrayRev(data, 0, 8);
        return BaseTypeUtil.GetLong(data);
    }

    public long  readUint64()
    {
        // Decoded the same way as readInt64, so values above Long.MAX_VALUE come back negative.
        byte[]data=new byte[8];
        this.readtoByteArrayRev(data, 0, 8);
        return BaseTypeUtil.GetLong(data);
    }

    public float readFloat()
    {
        // Stream bytes 00 00 80 3F are reversed to 3F 80 00 00, which decodes as 1.0f.
        byte[]data=new byte[4];
        this.readtoByteArrayRev(data, 0, 4);
        ByteBuffer fb = ByteBuffer.wrap(data);
        FloatBuffer flb = fb.asFloatBuffer();
        return flb.get();
    }

    public double readDouble(){
        byte[]data=new byte[8];
        this.readtoByteArrayRev(data,0,8);
        BaseTypeUtil.bException("float");
        return 0; 
    }

    public Boolean readBool()
    {
        // A single byte needs no reversal; any nonzero value is true.
        byte[]data=new byte[1];
        this.readtoByteArray(data, 0, 1);
        return BaseTypeUtil.GetBoolean(data);
    }

    public String readString()
    {
        byte[] bytes;
        String result;
        // Length prefix: a first byte below 255 is the length itself; 255 means a little-endian
        // ushort follows, which is the length if below 65534, and otherwise a uint length follows.
        // For the prefix FF 2C 01 the ushort is 0x012C, so 300 bytes are read.
        int len1 = this.readByte();
        if (len1 < 255)
        {
            bytes = new byte[len1];
            this.readtoByteArray(bytes, 0, len1);
            result = BaseTypeUtil.GetString(bytes, "gb2312");
        }
        else
        {
            int len2 = this.readUshort();
            if (len2 < 65534)
            {
                bytes = new byte[len2];
                this.readtoByteArray(bytes, 0, len2);
                result = BaseTypeUtil.GetString(bytes, "gb2312");
            }
            else
            {
                long len3 = this.readUint();
                // allocByLength checks the uint length against the bytes remaining before any
                // array is allocated.
                bytes = allocByLength(len3);
                this.readtoByteArray(bytes, 0, (int)len3);
                result = BaseTypeUtil.GetString(bytes, "gb2312");
            }
        }
        return result;
    }

    public String readString2(int maxbytelen)
    {
        byte[] bytes;
        String result = null;
        agproexception error = null;
        // Uses the same prefix rules as readString, and each decoded length is also compared with
        // maxbytelen, with any excess reported through bException.
        int len1 = this.readByte();
        if (len1 < 255)
        {
            if (len1 > maxbytelen)
            {
                error = new agproexception();
                BaseTypeUtil.bException(error.getString(2));
            }
            bytes = new byte[len1];
            this.readtoByteArray(bytes, 0, len1);
            result = BaseTypeUtil.GetString(bytes, "gb2312");
        }
        else
        {
            int len2 = this.readUshort();
            if (len2 < 65534)
            {
                if (len2 > maxbytelen)
                {
                    error = new agproexception();
                    BaseTypeUtil.bException(error.getString(2));
                }
                bytes = new byte[len2];
                this.readtoByteArray(bytes, 0, len2);
                result = BaseTypeUtil.GetString(bytes, "gb2312");
            }
            else
            {
                long len3 = this.readUint();
                if (len3 > maxbytelen)
                {
                    error = new agproexception();
                    BaseTypeUtil.bException(error.getString(2));
                }
                bytes = allocByLength(len3);
                this.readtoByteArray(bytes, 0, (int)len3);
                result = BaseTypeUtil.GetString(bytes, "gb2312");
            }
        }
        return result;
    }

    public bistream readtoByteArray(byte[] x,int index,int len){
        // Copies len bytes from the cursor into x at index and advances the cursor. A len of 0 or
        // less means fill x from index to its end: for x of length 8 and index 2 that is 6 bytes.
        // A null x, or an empty x with len 0, returns at once, and a negative index is treated as
        // 0.
        if ((x == null) || (x.length == 0 && index <= 0 && len == 0))
            return this;
        if (index < 0) index = 0;
        if (len > 0)
        {
            if (index >= x.length || (index + len) > x.length)
            {
                BaseTypeUtil.bException("参数空间不足");
            }
        }
        else
        {
            if (index >= x.length)
            {
                BaseTypeUtil.bException("参数空间不足");
            }
            len = x.length - index;
        }
        biosexception biex = new biosexception(4);
        if (this.pbase == null)BaseTypeUtil.bException(biex.getnString(4));
        // When too few bytes remain, this throws before anything is copied, so the cursor does not
        // move.
        if (this.getavail() < len)
        {
            BaseTypeUtil.bException(biex.getnString(1));
            throw new IndexOutOfBoundsException(biex.getnString(1));
        }
        for (int i = 0; i < len; i++) {
            x[index + i] = this.pbase[pcurr + i];
        }
        pcurr += len;
        return this;
    }

    public bistream readtoByteArrayRev(byte[] x,int index,int len){

        if ((x == null) || (x.length == 0 && index <= 0 && len == 0))
            return this;
        if (index < 0) index = 0;
        if (len > 0)
        {
            if (index >= x.length || (index + len) > x.length)
            {
                BaseTypeUtil.bException("参数空间不足");
            }
        }
        else
        {
            if (index >= x.length)
            {
                BaseTypeUtil.bException("参数空间不足");
            }
            len = x.length - index;
        }
        biosexception biex = new biosexception(4);
        if (this.pbase == null)BaseTypeUtil.bException(biex.getnString(4));
        if (this.getavail() < len)
        {
            BaseTypeUtil.bException(biex.getnString(1));
            throw new IndexOutOfBoundsException(biex.getnString(1));
        }
        for (int i = 0; i < len; i++) {
            // Stores the bytes in reverse order, so stream bytes 01 02 03 04 become 04 03 02 01 in
            // x; this turns little-endian stream data into the big-endian layout that BaseTypeUtil
            // decodes.
            x[index + i] = this.pbase[pcurr + len - 1 - i];
        }
        pcurr += len;
        return this;
    }

    public bistream readtoByteArray2(byte[] x){

        // A len of 0 fills the whole array from index 0.
        return readtoByteArray(x,0,0);
    }

    public bistream readtoSByteArray(byte[] x,int index,int len){
        return readtoByteArray(x,index,len);
    }

    public bistream readto(byte[] x){
        // Also fills all of x, going through readtoSByteArray with len 0.
        return readtoSByteArray(x,0,0);
    }

    //先读一个字节的长度，再读取该长度的字节数组
    public byte[] readByteArraybyByte(int maxlen_def)
    {
        int len;
        byte[] x;
        agproexception error = null;

        // The unsigned length byte allows 0 to 255; a length above maxlen_def is reported, and a
        // length of 0 returns an empty array without reading further.
        len = this.readByte();
        if (len > maxlen_def)
        {
            error = new agproexception();
            BaseTypeUtil.bException(error.getString(2));
        }
        x = new byte[len];
        if(len!= 0)
            this.readtoByteArray(x, 0, len);
        return x;
    }

    public byte[] readByteArraybyByte2(){
        // 255 is the largest one-byte length, so this form never reports an excess.
        return readByteArraybyByte(255);
    }

    public byte[] readSByteArraybyByte(int maxlen_def){
        return readByteArraybyByte(maxlen_def);
    }

    public byte[] readSByteArraybyByte2(){
        return readSByteArraybyByte(255);
    }

    public byte[] readByteArraybyUshort(int maxlen_def)
    {
        int len;
        byte[] x;
        agproexception error = null;

        // The length is a little-endian ushort from 0 to 65535; stream bytes 00 01 give 256.
        len = this.readUshort();
        if (len > maxlen_def)
        {
            error = new agproexception();
            BaseTypeUtil.bException(error.getString(2));
        }
        x = new byte[len];
        if(len!= 0)
            this.readtoByteArray(x, 0, len);
        return x;
    }

    public byte[] readByteArraybyUshort2(){
        // 65535 is the largest ushort, so this form never reports an excess.
        return readByteArraybyUshort(65535);
    }

    public byte[] readSByteArraybyUshort(int maxlen_def){
        return readByteArraybyUshort(maxlen_def);
    }

    public byte[] readSByteArraybyUshort2(){
        return readSByteArraybyUshort(65535);
    }

    //按流中给出的长度分配数组，长度不能超过流中剩余的字节数
    private byte[] allocByLength(long len)
    {
        // Checking before allocating keeps a uint prefix as large as 4294967295 from sizing a
        // large array, and bounding by getavail keeps the (int) cast within range.
        if (len < 0 || len > this.getavail())
        {
            biosexception biex = new biosexception(4);
            BaseTypeUtil.bException("bistream" + biex.getnString(1));
            throw new IndexOutOfBoundsException(biex.getnString(1));
        }
        return new byte[(int)len];
    }
}
