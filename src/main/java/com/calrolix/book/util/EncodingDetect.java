/*
 * Guesses the charset of an asset or file by feeding its bytes to the platform ICU
 * CharsetDetector, and returns the best match's name. Any exception, or no match at all, leaves
 * the UTF-8 default; the opened stream is closed afterwards, and errors from closing it are
 * ignored.
 */
package com.calrolix.book.util;

import android.icu.text.CharsetDetector;
import android.icu.text.CharsetMatch;

import com.zenravik.book100.MyApplication;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 判断文件编码, 由系统的 CharsetDetector 识别
 */
public class EncodingDetect {
	private static final String DEFAULT_ENCODE = "UTF-8";

	/**
	 * 返回 java 编码名称; fileType 为 Utils.ASSETS_FILE 时读资源文件, Utils.SDCARD_FILE 时读存储卡文件
	 */
	public static String getJavaEncode(String fileName, int fileType) {
		String encode = DEFAULT_ENCODE;
		InputStream in = null;
		try {
			if (fileType == Utils.ASSETS_FILE) {
				in = MyApplication.getInstance().getAssets().open(fileName);
			} else {
				in = new FileInputStream(fileName);
			}
			CharsetDetector detector = new CharsetDetector();
			// Detecting from a stream needs mark and reset, which the BufferedInputStream wrapper
			// supports.
			detector.setText(new BufferedInputStream(in));
			CharsetMatch match = detector.detect();
			if (match != null) {
				encode = match.getName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		return encode;
	}
}
