/*
 * Copies an Android asset to a file path once, and tests whether a path exists.
 */
package com.calrolix.book.util;

import com.zenravik.book100.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {

	/**
	 * 将assets文件夹中的资源文件拷贝至目标路径。
	 * 
	 * @param assetsPath
	 *            表示需要拷贝的资源文件
	 * @param objPath
	 *            表示拷贝资源文件至目的地的绝对路径
	 */
	public static void copyAssetsToAPPFileDir(String assetsPath, String objPath) {
		
		System.out.println("************assetsPaht:"+assetsPath+",objPath:"+objPath);
		if (assetsPath == null || objPath == null) {
			return;
		}
		// An existing target is never overwritten, so the copy runs only until it first succeeds.
		if(isFileExist(objPath)){
			return ;
		}

		FileOutputStream fos = null;
		InputStream is = null;
		try {
			// The target is created before the asset opens, so a missing asset leaves an empty
			// file that the catch below deletes.
			fos = new FileOutputStream(objPath);
			is = MyApplication.getInstance().getResources().getAssets()
					.open(assetsPath);
			byte[] buffer = new byte[1024];
			int len = -1;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// A failed copy leaves no partial file, so a later call copies again.
			new File(objPath).delete();
		} finally {
			// is or fos may still be null if opening failed; each close has its own try, so that
			// exception is swallowed and the other stream still closes.
			try {
				is.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param availableFilePath
	 * @return
	 */
	public static boolean isFileExist(String availableFilePath) {

		boolean isExist = true;
		if (availableFilePath == null) {
			isExist = false;
		} else {
			File availableFile = new File(availableFilePath);
			isExist = availableFile.exists();
		}
		return isExist;
	}

}
