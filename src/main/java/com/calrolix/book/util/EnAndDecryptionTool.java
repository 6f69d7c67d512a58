/*
 * Encrypts and decrypts byte arrays with AES/CBC/PKCS5Padding under a key chosen by index from a
 * fixed table. encrypt prepends a 16-byte header holding a 0xFF 0xFF marker, a version, the key
 * index and three sample bytes of the ciphertext. decrypt reads the index back from that header
 * and checks the samples, so it needs no key argument. Unmarked input passes through decrypt
 * unchanged.
 */
package com.calrolix.book.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 
 *         加密解密工具类<br>
 *         此类被调用可以实现加密解密功能的全面调用
 * 
 */
public class EnAndDecryptionTool {
	private static EnAndDecryptionTool instance = null;
	// 加密解密KEY数组定义
	private final String KEY[] = { "PLACEHOLDERKEY01", "PLACEHOLDERKEY02",
			"PLACEHOLDERKEY03", "PLACEHOLDERKEY04", "PLACEHOLDERKEY05",
			"PLACEHOLDERKEY06", "PLACEHOLDERKEY07", "PLACEHOLDERKEY08",
			"PLACEHOLDERKEY09", "PLACEHOLDERKEY10", "PLACEHOLDERKEY11",
			"PLACEHOLDERKEY12", "PLACEHOLDERKEY13", "PLACEHOLDERKEY14",
			"PLACEHOLDERKEY15", "PLACEHOLDERKEY16", "PLACEHOLDERKEY17",
			"PLACEHOLDERKEY18", "PLACEHOLDERKEY19", "PLACEHOLDERKEY20" };
	/**
	 * Stored in header byte 2; decrypt returns the payload without deciphering it when that byte
	 * reads 0.
	 */
	private final short VER = 1;
	private final int HEAD_LEN = 16;

	private EnAndDecryptionTool() {

	}

	public static EnAndDecryptionTool getInstance() {

		if (instance == null) {
			instance = new EnAndDecryptionTool();
		}
		return instance;
	}

	public short getRandomKeyIndex() {

		// Math.random() is in [0, 1), so with 20 keys the truncating cast gives 0..19, e.g. 0.999
		// * 20 = 19.98 becomes 19.
		return (short) (Math.random() * KEY.length);
	}

	/**
	 * 获取到True或false
	 * 
	 * @param b1
	 *            第一个数据的byte值
	 * @param b2
	 *            第二个数据的byte值
	 * @return true/false 是否进行过加密处理
	 */
	public boolean isEncrypt(byte b1, byte b2) {

		return ((b1 == (byte) 0xFF && b2 == (byte) 0xFF));
	}

	/**
	 * 加密
	 * 
	 * @param keyIndex
	 *            KEY数组下标
	 * @param encryptByte
	 *            需要加密字节数组
	 * @return byte[] 加密后字节数组
	 */
	public byte[] encrypt(short keyIndex, byte[] encryptByte) throws Exception {

		if (encryptByte == null) {
			return null;
		}
		// An index outside KEY throws ArrayIndexOutOfBoundsException. PKCS5 padding makes the
		// ciphertext a nonzero multiple of 16, so the three sample positions exist: empty input
		// gives 16 bytes sampled at 0, 8 and 15, and 32 bytes in all.
		byte[] enResult = encryptOfKey(encryptByte, KEY[keyIndex].getBytes(),
				KEY[keyIndex].getBytes());
		byte[] headByte = dataHeader(keyIndex, enResult[0],
				enResult[enResult.length / 2], enResult[enResult.length - 1]);
		byte[] result = new byte[headByte.length + enResult.length];
		System.arraycopy(headByte, 0, result, 0, headByte.length);
		System.arraycopy(enResult, 0, result, headByte.length, enResult.length);
		return result;
	}

	/**
	 * 进行数据解密
	 * 
	 * @param decryptedByte
	 *            需要解密的字节数组
	 * @return byte[] 解密后字节数组
	 */
	public byte[] decrypt(byte[] decryptedByte) throws Exception {

		byte[] result = null;
		if (decryptedByte == null) {
			return null;
		}
		// Fewer than two bytes throws here; marked input shorter than HEAD_LEN fails on the
		// negative array size below.
		if (isEncrypt(decryptedByte[0], decryptedByte[1])) {
			byte[] headByte = new byte[HEAD_LEN];
			byte[] dataByte = new byte[decryptedByte.length - HEAD_LEN];
			System.arraycopy(decryptedByte, 0, headByte, 0, headByte.length);
			System.arraycopy(decryptedByte, headByte.length, dataByte, 0,
					dataByte.length);

			short decryptVersion = ByteConvert.bytes2Short(
					new byte[] { headByte[2] }, false);
			short keyIndex = ByteConvert.bytes2Short(
					new byte[] { headByte[3] }, false);
			if (decryptVersion == 0) {
				result = dataByte;
			} else {
				System.out
						.println("#########################decrypt keyIndex:"
								+ keyIndex);
				// The first, middle and last payload bytes must equal header bytes 4 to 6, the
				// samples encrypt took, e.g. positions 0, 16 and 31 of a 32-byte payload.
				if (!isDataValid(headByte, dataByte[0],
						dataByte[dataByte.length / 2],
						dataByte[dataByte.length - 1])) {
					throw new Exception("数据校验失败");
				}
				result = decryptOfKey(dataByte,
						KEY[keyIndex].getBytes(), KEY[keyIndex].getBytes());
			}
		} else {
			result = decryptedByte;
		}
		return result;
	}

	/**
	 * 进行数据加密
	 * 
	 * @param in
	 * @param key
	 * @param iv
	 * @return byte[] 加密后的数组
	 * @throws Exception
	 */
	private static byte[] encryptOfKey(byte[] in, byte[] key, byte[] iv)
			throws Exception {

		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);

		byte[] encrypted = cipher.doFinal(in);

		return encrypted;
	}

	/**
	 * 进行数据解密
	 * 
	 * @param in
	 * @param key
	 * @param iv
	 * @return
	 * @throws Exception
	 */
	private static byte[] decryptOfKey(byte[] in, byte[] key, byte[] iv)
			throws Exception {

		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);

		return cipher.doFinal(in);
	}

	/**
	 * 数据检验是否合法
	 * 
	 * @param headByte
	 * @param b1
	 * @param b2
	 * @param b3
	 * @return
	 */
	private boolean isDataValid(byte[] headByte, byte b1, byte b2, byte b3) {

		return ((headByte[4] == b1) && (headByte[5] == b2) && (headByte[6] == b3));
	}

	/**
	 * 数据头构造
	 * 
	 * @param keyIndex
	 * @param b1
	 * @param b2
	 * @param b3
	 * @return
	 */
	private byte[] dataHeader(short keyIndex, byte b1, byte b2, byte b3) {

		byte[] header = new byte[HEAD_LEN];
		header[0] = (byte) 0xFF;
		header[1] = (byte) 0xFF;
		// The version goes at offset 2 and the key index at offset 3, the single bytes decrypt
		// reads back.
		byte[] version = ByteConvert.short2Bytes(VER, false);
		System.arraycopy(version, 0, header, 2, version.length);
		byte[] index = ByteConvert.short2Bytes(keyIndex, false);
		System.arraycopy(index, 0, header, 3, index.length);

		header[4] = b1;
		header[5] = b2;
		header[6] = b3;
		// Bytes 7 to 15 stay zero and are never read.
		header[7] = 0x00;
		header[8] = 0x00;
		header[9] = 0x00;
		header[10] = 0x00;
		header[11] = 0x00;
		header[12] = 0x00;
		header[13] = 0x00;
		header[14] = 0x00;
		header[15] = 0x00;
		return header;
	}
}
