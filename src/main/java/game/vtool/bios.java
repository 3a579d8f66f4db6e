/*
 * Keeps a cursor over a window of a byte array that subclasses read from or write to. A window is
 * set by one of the attach methods, or by allocating a buffer with attach3. After that, seek moves
 * the cursor, and getavail and getlength report the space left and the space used. detach drops
 * the buffer. Errors are reported through BaseTypeUtil.bException, using message texts from
 * biosexception.
 */
package game.vtool;

public class bios {
    /**
     * pbase is the attached array; head is the window start, end its exclusive limit, and pcurr
     * the cursor, which seek keeps within head to end.
     */
    protected byte[] pbase = null;
    protected int head = 0;
    protected int pcurr = 0;
    protected int end = 0;
    protected int m_mode;//1读，2写

    public bios(int mode) {
        this.head = 0;
        this.pcurr = 0;
        this.end = 0;
        m_mode = mode;
    }

    public void attach(byte[] pch) {
        if (pch == null)
            BaseTypeUtil.bException("pch无效");
        this.pbase = pch;
        this.head = 0;
        this.pcurr = 0;
        this.end = pch.length;
    }

    /**
     * The window covers only the first len bytes of pch, starting at index 0.
     */
    public void attach1(byte[] pch, int len) {
        if (pch == null)
            BaseTypeUtil.bException("pch无效");
        this.pbase = pch;
        this.head = 0;
        this.pcurr = 0;
        if (len > pch.length) BaseTypeUtil.bException("pch溢出");
        this.end = len;
    }

    /**
     * The window is pch from start up to but not including start+len; for start 4 and len 6 the
     * cursor begins at 4 and end is 10.
     */
    public void attach2(byte[] pch, int start, int len) {
        if (pch == null)
            BaseTypeUtil.bException("pch无效");

        this.pbase = pch;
        if (start >= pch.length) BaseTypeUtil.bException("pch参数不对1");
        if ((start + len) > pch.length) BaseTypeUtil.bException("pch参数不对2");

        this.head = start;
        this.pcurr = start;

        this.end = start + len;
    }

    /**
     * Allocates a fresh zero-filled buffer of max bytes that belongs to this stream alone.
     */
    public void attach3(int max) {
        this.pbase = new byte[max];
        this.head = 0;
        this.pcurr = 0;
        this.end = max;
    }

    public void detach() {
        this.pbase = null;
        this.head = 0;
        this.pcurr = 0;
        this.end = 0;
    }

    /**
     * Bytes between the cursor and end; 0 while no buffer is attached.
     */
    public int getavail() {
        return this.pbase == null ? 0 : (this.end - this.pcurr);
    }

    /**
     * Bytes consumed or written since head.
     */
    public int getlength() {
        return this.pcurr - this.head;
    }

    /**
     * Returns the array itself, so changes made through it are seen by the stream.
     */
    public byte[] getbuffer() {
        return this.pbase;
    }

    /**
     * Mode 0 offsets from head, 1 from the cursor and 2 from end, and the target must lie between
     * head and end. With head 2 and end 10, seek(3,0) puts pcurr at 5 and seek(-2,2) puts it at 8,
     * so mode 2 accepts only offsets of 0 or less. Any other mode leaves the cursor where it is,
     * and the stream is returned for chaining.
     */
    public bios seek(int offset, int seekmode) {
        biosexception biex = new biosexception(4);
        if (this.pbase == null)
            BaseTypeUtil.bException(biex.getnString(4));
        switch (seekmode) {
            case 0:
                if (head + offset < head || head + offset > end) {
                    if (this.m_mode == 2)
                        BaseTypeUtil.bException("pch" + biex.getnString(2));
                    else if (this.m_mode == 1)
                        BaseTypeUtil.bException("pch" + biex.getnString(1));
                    else
                        BaseTypeUtil.bException("pch");
                }
                pcurr = head + offset;
                break;
            case 1:
                if (pcurr + offset < head || pcurr + offset > end) {
                    if (this.m_mode == 2)
                        BaseTypeUtil.bException("pch" + biex.getnString(2));
                    else if (this.m_mode == 1)
                        BaseTypeUtil.bException("pch" + biex.getnString(1));
                    else
                        BaseTypeUtil.bException("pch");
                }
                pcurr = pcurr + offset;
                break;
            case 2:
                if (end + offset < head || end + offset > end) {
                    if (this.m_mode == 2)
                        BaseTypeUtil.bException("pch" + biex.getnString(2));
                    else if (this.m_mode == 1)
                        BaseTypeUtil.bException("pch" + biex.getnString(1));
                    else
                        BaseTypeUtil.bException("pch");
                }
                pcurr = end + offset;
                break;
        }
        return this;
    }

    @Override
    public String toString() {
        return this.pbase == null ? "未初始流。" : this.m_mode == 1 ? ("输入流长"+pbase.length+",头"+this.head+",当前"+this.pcurr+",尾"+this.end)
                : (this.m_mode == 2 ? ("输出流长"+pbase.length+",头"+this.head+",当前"+this.pcurr+",尾"+this.end)
                : ("流长"+pbase.length+",头"+this.head+",当前"+this.pcurr+",尾"+this.end));
    }
}
