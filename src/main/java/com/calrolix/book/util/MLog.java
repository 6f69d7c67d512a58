/*
 * Prints log lines to standard output: r always prints, and d prints only when the app is flagged
 * debuggable. The constructor reads that flag once from the package manager, and getInstance
 * builds one shared instance on its first call.
 */
package com.calrolix.book.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenravik.book100.MyApplication;

public class MLog {

	private static MLog instance = null;

	public static MLog getInstance() {
		if (instance == null) {
			instance = new MLog();
		}
		return instance;
	}

	private boolean isDebug = false;

	public MLog() {
		try {
			// If the lookup throws, isDebug keeps its false default and d stays silent.
			this.isDebug = ((ApplicationInfo.FLAG_DEBUGGABLE & MyApplication.getInstance().getPackageManager()
					.getPackageInfo(MyApplication.getInstance().getPackageName(),
							PackageManager.GET_META_DATA).applicationInfo.flags) != 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void r(String msg) {
		System.out.println(msg);
	}

	public void d(String msg) {
		if (isDebug)
			System.out.println(msg);
	}

	public boolean isDebug() {
		return isDebug;
	}
}
