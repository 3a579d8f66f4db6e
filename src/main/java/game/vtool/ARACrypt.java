/*
 * Transforms bytes with a keystream taken from three 32-bit shift registers. On each bit step,
 * register A's low bit chooses whether B or C steps. The keystream bit is Out_B XOR Out_C, and
 * eight steps make one byte that is XORed with the input. The register state advances with every
 * byte, so reversing a transform requires the same starting key, the same byte order and the same
 * number of earlier calls. SetKey reseeds the registers, and the array methods apply TransformByte
 * or TransformSByte over a range.
 */
package game.vtool;

public class ARACrypt {
	/**
	 * A, B and C start at these seeds until SetKey replaces them. Each mask supplies feedback when
	 * a register shifts out a 1.
	 */
	private long m_LFSR_A = longToUint(0x13579BDF);
    private long m_LFSR_B = longToUint(0x2468ACE0);
    private long m_LFSR_C = longToUint(0xFDB97531);
    private long m_Mask_A = longToUint(0x80000062);
    private long m_Mask_B = longToUint(0x40000020);
    private long m_Mask_C = longToUint(0x10000002);
    private long m_Rot0_A = longToUint(0x7FFFFFFF);
    private long m_Rot0_B = longToUint(0x3FFFFFFF);
    private long m_Rot0_C = longToUint(0xFFFFFFF);
    /**
     * After a step that shifts out a 1, the Rot1 values force top bits on. After a step that
     * shifts out a 0, the Rot0 values clear those bits. This covers 1 top bit for A, 2 for B and 4
     * for C.
     */
    private long m_Rot1_A = longToUint(0x80000000);
    private long m_Rot1_B = longToUint(0xC0000000);
    private long m_Rot1_C = longToUint(0xF0000000);
    
    private long longToUint(long data){
    	return BaseTypeUtil.GetUInt(BaseTypeUtil.writeUint(data));
    }
	
	public int TransformByte(int cTarget)
	{
		short s = BaseTypeUtil.GetUbyte(BaseTypeUtil.writeByte(cTarget));
		long Out_B, Out_C;
        int Crypto;

        Crypto = 0;
        // Only one of B or C steps per bit. The one that does not step keeps its previous output,
        // which starts as its current low bit.
        Out_B = m_LFSR_B & 1;		// Shift register B out
        Out_C = m_LFSR_C & 1;		// Shift register C out

        for( int Counter = 0; Counter < 8; Counter++ ) {
            // Check shift register A output
            if( (m_LFSR_A & 1) != 0x00 ) {
                // Shift Register A
                m_LFSR_A = (m_LFSR_A ^ m_Mask_A) >> 1 | m_Rot1_A;

                // Check Shift Register B output
                if( (m_LFSR_B & 1) != 0x00 ) {
                    // Shift Register B
                    m_LFSR_B = (m_LFSR_B ^ m_Mask_B) >> 1 | m_Rot1_B;
                    Out_B = 1;
                } else {
                    // Shift Register B
                    m_LFSR_B = m_LFSR_B >> 1 & m_Rot0_B;
                    Out_B = 0;
                }
            } else {
                // Shift Register A
                m_LFSR_A = m_LFSR_A >>  1 & m_Rot0_A;

                // Check Shift Register C output
                if( (m_LFSR_C & 1) != 0x00 ) {
                    // Shift Register C
                    m_LFSR_C = (m_LFSR_C ^ m_Mask_C) >> 1 | m_Rot1_C;
                    Out_C = 1;
                } else {
                    // Shift Register C
                    m_LFSR_C = m_LFSR_C >>  1 & m_Rot0_C;
                    Out_C = 0;
                }
            }

            // Move Crypto data to left and add random bit
            Crypto = (int) ((long)Crypto << 1 | (Out_B ^ Out_C));
        }
        long uCrypto = Crypto;
		return (int)(s ^ uCrypto);
	}
	
	public int TransformSByte(int cTarget)
    {
		int t = cTarget;
		return TransformByte(t);
    }
	
	/**
	 * This method is synchronized because each byte advances the shared register state, and
	 * interleaved calls would split one keystream.
	 */
	public synchronized void TransformByteArray(byte[] csTarget, int index, int len)
    {
		if(csTarget == null || (csTarget.length == 0 && index <= 0 && len == 0))
		{
			return;
		}
		
		// A negative index becomes 0. When len is positive, the range must fit, or the array is
		// left unchanged.
		if(index < 0) index = 0;
		if(len > 0)
		{
			if(index >= csTarget.length || ((index + len) > csTarget.length))
			{
				try {
					throw new Exception("参数空间不足");
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
		}
		else
		{
			if(index >= csTarget.length){
				try {
					throw new Exception("参数空间不足");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// When len is zero or negative, the range runs from index to the end. For example,
			// with length 10 and index 3 the method transforms bytes 3..9.
			len = csTarget.length - index;
		}
		len += index;
		for(int nPos = index; nPos < len; ++nPos)
		{
			csTarget[nPos] = (byte)TransformByte(csTarget[nPos]);
		}
    }
	
	public void TransformByteArray2(byte[] csTarget)
    {
		// Passing 0, 0 transforms the whole array.
		TransformByteArray(csTarget, 0, 0);
    }
	
	public void TransformSByteArray(byte[] csTarget, int index, int len)
    {
		if(csTarget == null || (csTarget.length == 0 && index <= 0 && len == 0))
		{
			return;
		}
		
		if(index < 0) index = 0;
		if(len > 0)
		{
			if(index >= csTarget.length || ((index + len) > csTarget.length))
			{
				try {
					throw new Exception("参数空间不足");
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
		}
		else
		{
			if(index >= csTarget.length){
				try {
					throw new Exception("参数空间不足");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			len = csTarget.length - index;
		}
		len += index;
		for(int nPos = index; nPos < len; ++nPos)
		{
			csTarget[nPos] = (byte)TransformSByte(csTarget[nPos]);
		}
    }

	public void TransformSByteArray2(byte[] csTarget)
    {
		TransformSByteArray(csTarget, 0, 0);
    }
	
	/**
	 * A zero argument falls back to that register's starting seed.
	 */
	public synchronized void SetKey(long key1, long key2, long key3)
    {
		m_LFSR_A = longToUint(key1);
		m_LFSR_B = longToUint(key2);
		m_LFSR_C = longToUint(key3);
		if(0 == m_LFSR_A) m_LFSR_A = longToUint(0x13579BDF);
		if(0 == m_LFSR_B) m_LFSR_B = longToUint(0x2468ACE0);
		if(0 == m_LFSR_C) m_LFSR_C = longToUint(0xFDB97531);
    }
}
