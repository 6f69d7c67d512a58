/*
 * Keeps the running Application in a static field set by onCreate; getInstance returns null before
 * that.
 */
package com.zenravik.book100;

import android.app.Application;

/**
 * 程序入口, 保存运行中的实例供工具类使用
 */
public class MyApplication extends Application {
	private static MyApplication instance = null;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
