/*
 * Converts a short to two bytes and back, in either byte order.
 */
package com.calrolix.book.util;

/**
 * short 与 byte[] 互转; isBigEndian 为 false 时低位在前
 */
public class ByteConvert {

	public static byte[] short2Bytes(short num, boolean isBigEndian) {
		byte low = (byte) (num & 0xFF);
		byte high = (byte) ((num >> 8) & 0xFF);
		return isBigEndian ? new byte[] { high, low } : new byte[] { low, high };
	}

	/** b 可以是一个或两个字节 */
	public static short bytes2Short(byte[] b, boolean isBigEndian) {
		int num = 0;
		for (int i = 0; i < b.length; i++) {
			// Big-endian {0x12, 0x34}: the first byte shifted by 8 gives 0x1200, the second
			// shifted by 0 adds 0x34, so the result is 0x1234.
			int shift = 8 * (isBigEndian ? b.length - 1 - i : i);
			num |= (b[i] & 0xFF) << shift;
		}
		return (short) num;
	}
}
