/*
 * Serializes values into the byte buffer pbase inherited from bios, advancing the cursor pcurr
 * after each write once getavail() has been checked. Integers and floats are first turned into
 * bytes by BaseTypeUtil and then copied in reverse order by writefromByteArrayRev, while booleans,
 * strings and raw arrays are copied in order by writefromByteArray. Strings are encoded as gb2312
 * behind a variable-size length prefix, and byte arrays behind a one- or two-byte count. Every
 * write method returns this, so calls can be chained, and a missing buffer or too little space is
 * reported through BaseTypeUtil.bException.
 */
package game.vtool;

/**
 * 二进制流写入类
 * 
 */

public class bostream extends bios {

	/**
	 * 构造函数
	 */
	public bostream() {
		super(2);
	}

	/**
	 * Created on first use by writeByte or writeSbyte and then reused by both, so this message
	 * object is built at most once per stream.
	 */
	private biosexception errorInfo = null;

	/**
	 * 写入字节
	 */
	public bostream writeByte(int x) {
		if (errorInfo == null) {
			errorInfo = new biosexception(4);
		}

		if (pbase == null) {
			BaseTypeUtil.bException(errorInfo
					.getnString(4));
		}

		// getavail() must report at least one free byte for the single-byte write.
		if (getavail() < 1) {
			BaseTypeUtil.bException(errorInfo
					.getnString(2));
		}

		// The cast keeps only the low 8 bits, so 300 is stored as 44 and -1 as 0xFF.
		pbase[pcurr] = (byte) x;
		pcurr += 1;
		return this;
	}

	/**
	 * 写入有符号字节
	 */
	public bostream writeSbyte(int x) {
		if (errorInfo == null) {
			errorInfo = new biosexception(4);
		}

		if (pbase == null) {
			BaseTypeUtil.bException(errorInfo
					.getnString(4));
		}

		if (getavail() < 1) {
			BaseTypeUtil.bException(errorInfo
					.getnString(2));
		}
		pbase[pcurr] = (byte) x;
		pcurr += 1;
		return this;

	}

	/**
	 * 写入类型为无符号16位整数
	 */
	public bostream writeUshort(int x) {
		byte[] bytes = BaseTypeUtil.writeUShort(x);
		// The two bytes from BaseTypeUtil go into the stream in reverse order, and the same
		// reversal applies to every numeric writer below.
		return this.writefromByteArrayRev(bytes, 0, 2);
	}

	/**
	 * 写入类型为16位整数
	 */
	public bostream writeShort(int x) {
		byte[] bytes = BaseTypeUtil.writeShort(x);
		return this.writefromByteArrayRev(bytes, 0, 2);
	}

	/**
	 * 写入类型为无符号32位整数
	 */
	public bostream writeUint(long x) {
		byte[] bytes = BaseTypeUtil.writeUint(x);
		return this.writefromByteArrayRev(bytes, 0, 4);
	}

	/**
	 * 写入类型为32位整数
	 */
	public bostream writeInt(int x) {
		byte[] bytes = BaseTypeUtil.writeInt(x);
		return this.writefromByteArrayRev(bytes, 0, 4);
	}

	/**
	 * 写入类型为无符号64位整数
	 */
	public bostream writeInt64(long x) {
		byte[] bytes = BaseTypeUtil.writeUInt64(x);
		return this.writefromByteArrayRev(bytes, 0, 8);
	}

	/**
	 * 写入类型为64位整数
	 */
	public bostream writeUint64(long x) {
		byte[] bytes = BaseTypeUtil.writeInt64(x);
		return this.writefromByteArrayRev(bytes, 0, 8);
	}

	/**
	 * 写入类型为浮点
	 */
	public bostream writeFloat(float x) {
		byte[] bytes = BaseTypeUtil.writeFlaot(x);
		return this.writefromByteArrayRev(bytes, 0, 4);
	}

	/**
	 * 写入类型为双字长浮点
	 */
	public bostream writeDouble(double x) {
		byte[] bytes = BaseTypeUtil.writeDouble(x);
		return this.writefromByteArrayRev(bytes, 0, 8);
	}

	/**
	 * 写入类型为布尔
	 */
	public bostream writeBoolean(boolean x) {
		byte[] bytes = BaseTypeUtil.writeBoolean(x);
		return this.writefromByteArray(bytes, 0, 1);
	}

	/**
	 * 写入类型为字符串,最大长度不限制
	 */
	public bostream writeString(String x) {
		// A null string becomes a single 0 byte, which is exactly what an empty string also
		// produces, since its zero-length body adds nothing.
		if (x == null) {
			int zero = 0;
			return writeByte(zero);
		}

		byte[] temp = BaseTypeUtil.writeString(x, "gb2312");

		int httemp = temp.length;
		// Length prefix examples: 254 bytes gives the single byte 254, 300 bytes gives 255 then
		// the ushort 300, and 70000 bytes gives 255, the ushort 65535, then the uint 70000.
		if (httemp < 255) {
			int htlen = temp.length;
			writeByte(htlen);
		} else if (httemp < 65534) {
			int ht3 = 255;
			int ht2 = temp.length;
			writeByte(ht3);
			writeUshort(ht2);

		} else {
			int ht3 = 255;
			int ht2 = 65535;
			int htlen = temp.length;
			writeByte(ht3);
			writeUshort(ht2);
			writeUint(htlen);
		}
		return writefromByteArray(temp, 0, temp.length);
	}

	/**
	 * 写入类型为字符串,最大长度MaxByteLen
	 */
	public bostream writeString2(String x, int maxByteLen) {
		if (x == null) {
			int zero = 0;
			return writeByte(zero);
		}
		byte[] temp = null;

		temp = BaseTypeUtil.writeString(x, "gb2312");

		int httemp = temp.length;
		// Only the encoded byte length is compared with maxByteLen, not the character count, so a
		// gb2312 character that takes two bytes counts twice.
		if (httemp > maxByteLen) {
			BaseTypeUtil.bException(new agproexception()
					.getString(2));
		}

		if (httemp < 255) {
			int htlen = temp.length;
			writeByte(htlen);
		} else if (httemp < 65534) {
			int ht3 = 255;
			int ht2 = temp.length;
			writeByte(ht3);
			writeUshort(ht2);
		} else {
			int ht3 = 255;
			int ht2 = 65535;
			int htlen = temp.length;
			writeByte(ht3);
			writeUshort(ht2);
			writeUint(htlen);
		}

		return this.writefromByteArray(temp, 0, temp.length);
	}

	/**
	 * 二进制流常规上写入字节数组
	 */
	public bostream writefromByteArray(byte[] x, int index, int len) {
		// Null input, or an empty array with no offset and no length, writes nothing and leaves
		// pcurr unchanged.
		if (x == null || (x.length == 0 && index <= 0 && len == 0)) {
			return this;

		} else {
			if (index < 0) {
				index = 0;
			}

			// A positive len must fit inside x starting at index, while a len of zero or less
			// means everything from index to the end of x.
			if (len > 0) {
				if (index >= x.length || index + len > x.length) {
					BaseTypeUtil.bException("参数空间不足");
				}
			} else {
				if (index >= x.length) {
					BaseTypeUtil.bException("参数空间不足");
				}
				len = x.length - index;
			}
		}

		biosexception errors = new biosexception(4);

		if (pbase == null) {
			BaseTypeUtil.bException(errors
					.getnString(4));
		}

		if (getavail() < len) {
			BaseTypeUtil.bException(errors
					.getnString(2));
		}

		// Bytes x[index..index+len-1] land at pbase[pcurr..pcurr+len-1] in the same order, and
		// then pcurr moves past them.
		for (int i = 0; i < len; i++) {
			pbase[pcurr + i] = x[index + i];
		}

		pcurr += len;
		return this;
	}

	/**
	 * 
	 * 二进制流逆序写入字节数组
	 */
	private bostream writefromByteArrayRev(byte[] x, int index, int len) {
		if (x == null || (x.length == 0 && index <= 0 && len == 0)) {
			return this;

		} else {

			if (index < 0) {
				index = 0;
			}

			if (len > 0) {
				if (index >= x.length || index + len > x.length) {
					BaseTypeUtil.bException("参数空间不足");
				}
			} else {
				if (index >= x.length) {
					BaseTypeUtil.bException("参数空间不足");
				}
				len = x.length - index;
			}
		}

		biosexception errors = new biosexception(4);

		if (pbase == null) {
			BaseTypeUtil.bException(errors
					.getnString(4));
		}

		if (getavail() < len) {
			BaseTypeUtil
					.bException(errors
							.getnString(2));
		}

		for (int i = 0; i < len; i++) {
			// The range is copied backwards: with index 0 and len 4, pbase gets x[3], x[2], x[1],
			// x[0].
			pbase[pcurr + i] = x[len - 1 + index - i];
		}

		pcurr += len;
		return this;

	}

	/**
	 * 常规上append
	 */
	public bostream writefromByteArray2(byte[] x) {
		return writefromByteArray(x, 0, 0);
	}

	/**
	 * 注意是将 x 中有符号字节的数组转写到本机字节数组
	 */
	public bostream writefromSByteArray(byte[] x, int index, int len) {
		return this.writefromByteArray(x, index, len);
	}

	/**
	 * 常规上append
	 */
	public bostream writefromSByteArray2(byte[] x) {
		return writefromSByteArray(x, 0, 0);
	}

	/**
	 * 从字节数组写，由于空间受限byte长度是1，所以转换成流内数组长度使用1字节空间表示
	 */
	public bostream writeByteArraybyByte(byte[] x, int maxLen) {
		int count = (x == null) ? 0 : x.length;
		if (count > maxLen) {
			BaseTypeUtil.bException(new agproexception()
					.getString(2));
		}

		int len = count;
		this.writeByte(len);
		// The count byte is written even for an empty or null array, and the body is then written
		// with len 0, which copies the whole array.
		return len == 0 ? this : this.writefromByteArray(x, 0, 0);
	}

	/**
	 * 从字节数组写，由于空间受限byte长度是1，所以转换成流内数组长度使用1字节空间表示
	 */
	public bostream writeByteArraybyByte2(byte[] x) {
		// 255 is the largest count that a single length byte can hold.
		return writeByteArraybyByte(x, 255);
	}

	/**
	 * 从注意有符号字节数组匹配替换
	 */
	public bostream writeSByteArraybyByte(byte[] x, int maxLen) {
		return this.writeByteArraybyByte(x, maxLen);
	}

	/**
	 * 从注意有符号字节数组匹配替换
	 */
	public bostream writeSByteArraybyByte2(byte[] x) {
		return writeSByteArraybyByte(x, 255);
	}

	/**
	 * 数组长度使用短整型2字节表示
	 */
	public bostream writeByteArraybyUShort(byte[] x, int maxLen) {
		int count = (x == null) ? 0 : x.length;
		if (count > maxLen) {
			BaseTypeUtil.bException(new agproexception()
					.getString(2));
		}

		int len = count;
		this.writeUshort(len);
		// The layout is the same as in the one-byte variant, but the count is a two-byte ushort,
		// so the default limit below is 65535.
		return len == 0 ? this : this.writefromByteArray(x, 0, 0);
	}

	/**
	 * 数组长度使用短整型2字节表示
	 */
	public bostream writeByteArraybyUShort2(byte[] x) {
		return writeByteArraybyUShort(x, 65535);
	}

	/**
	 * 数组长度使用短整型2字节表示
	 */
	public bostream writeSByteArraybyUShort(byte[] x, int maxLen) {
		return this.writeByteArraybyUShort(x, maxLen);
	}

	/**
	 * 数组长度使用短整型2字节表示
	 */
	public bostream writeSByteArraybyUShort2(byte[] x) {
		return writeSByteArraybyUShort(x, 65535);
	}
}
