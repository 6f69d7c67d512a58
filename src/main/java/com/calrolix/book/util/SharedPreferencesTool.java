/*
 * Typed static helpers store and read app settings and state in one private SharedPreferences file
 * named by PREFERENCE_NAME, with the key constants callers share. Each put opens the file through
 * the application instance, writes a single value and commits it synchronously. Each get returns
 * the stored value, or the caller's default when the key is absent.
 */
package com.calrolix.book.util;

import android.content.Context;

import com.zenravik.book100.MyApplication;

/**
 * The string value of each key constant, not its field name, is what goes into the file;
 * PAY_SUCC_BOOKS, for one, is stored as "PAY_SUCC_BOOS", so a value should be changed only with
 * already saved data in mind.
 */
public class SharedPreferencesTool {

	// 发送push消息的时间(记录上次发送时间，检测当前时间是否超过设置的时间间隔（推荐两次的最小间隔）)
	public static final String PUSH_MESSAGE = "PUSH_MESSAGE";
	// 此处写，用于控制显示广告：如果已经显示过一次广告，则updateFlag后，显示更新广告，再重新设置isdisplay为
	// true, 如果isdisplay为true则说明显示过
	public static final String IS_SHOW_DIALOG_AD = "IS_SHOW_DIALOG_AD";
	public static final String TTS_SPEAKER_INDEX = "TTS_SPEAKER_INDEX";
	public static final String TTS_SPEAKER_SPEED = "TTS_SPEAKER_SPEED";
	public static final String TTS_VOL = "TTS_VOL";
	public static final String TTS_BG_MUSIC_INDEX = "TTS_BG_MUSIC_INDEX";

	public static final String BOOK_COIN = "BOOK_COIN";

	public static final String APP_FIRST_START = "APP_FIRST_START";

	public static final String LINE_BOOK_INFO1 = "LINE_BOOK_INFO1";
	public static final String LINE_BOOK_INFO2 = "LINE_BOOK_INFO2";
	public static final String LINE_BOOK_INFO3 = "LINE_BOOK_INFO3";

	public static final String APP_START_OVER_KEY = "first_start_app";
	public static final String AD_TOP_STR_KEY = "top_adstr";
	public static final String AD_BOTTOM_STR_KEY = "bottom_adstr";

	// 颜色模式
	public static final String DARK_MODE_KEY = "dark_mode";

	// 更新时间
	public static final String UPDATE_LAST_TIME_KEY = "update_last_time";

	// 屏幕方向设置序号
	public static final String SCREEN_ORIENTATION_INDEX = "SCREEN_ORIENTATION_INDEX";

	// 阅读字体设置
	public static final String FONT_KEY = "font";

	// 阅读亮度
	public static final String BRIGHT_VALUE = "BRIGHT_VALUE";

	public static final String PUSH_SET_UP_INDEX = "PUSH_SET_UP_INDEX";

	// 一段广告展示结束时间
	public static final String AD_DIFF_TIME = "AD_DIFF_TIME";
	// 顶部广告范围代号
	public static final String TOP_AD_RANG_NUM = "TOP_AD_RANG_NUM";
	// 底部广告范围代号
	public static final String BOTTOM_AD_RANG_NUM = "BOTTOM_AD_RANG_NUM";
	// 广告点击日期
	public static final String AD_CLICK_DATE = "AD_CLICK_DATE";
	// 移动触摸时 屏幕类型
	public static final String AD_TOUCH_TYPE = "AD_TOUCH_TYPE";
	// 阅读信息记录[格式:文件名#章节名#页号#页内的字号()#总的章节号]
	public static final String BOOK_READ_POS = "BOOK_READ_POS";

	public static final String PAY_SUCC_ONLINE_BOOKS = "PAY_SUCC_ONLINE_BOOKS";

	// 换书阅读次数
	public static final String BOOK_READ_COUNT = "BOOK_READ_COUNT";
	// 是否更新新书信息
	public static final String IS_ONLINE_BOOK_NEW = "IS_ONLINE_BOOK_NEW";

	// 是否删除当天广告
	public static final String REMOVE_TODAY_AD = "REMOVE_TODAY_AD";
	// 金币数
	public static final String COIN_NUM = "COIN_NUM";

	// 是否显示了本地广告
	public static final String SHOW_NORMAL_AD_STATE = "SHOW_NORMAL_AD_STATE";

	// 点乐id
	public static final String DIANLE_ID = "DIANLE_ID";

	// 付款成功的书籍名
	public static final String PAY_SUCC_BOOKS = "PAY_SUCC_BOOS";

	public static final String KURO_OK_DOMOB_VIDEO_CATCH_SUCC = "KURO_OK_DOMOB_VIDEO_CATCH_SUCC";

	// 顶部(内容上)广告id
	public static final String ADWO_TOP_ID = "ADWO_TOP_ID";

	// 底部(内容下)广告id
	public static final String ADWO_BOTTOM_ID = "ADWO_BOTTOM_ID";

	// 芒果 顶部(内容上)广告id
	public static final String MOGO_TOP_ID = "MOGO_TOP_ID";

	// 芒果 底部(内容下)广告id
	public static final String MOGO_BOTTOM_ID = "MOGO_BOTTOM_ID";

	public static final String WAPS_APP_GAME = "WAPS_APP_GAME";

	/**
	 * Every helper uses this one file name; renaming it makes every stored setting read back as
	 * its default.
	 */
	private static final String PREFERENCE_NAME = "xl_mc_book";

	// put int
	public static void putInt(String key, int value) {
		// Logs each int write with its key to standard output before committing.
		System.out.println("*****************key:" + key + ",value:" + value);
		// commit writes on the calling thread, and its boolean result is discarded, so a failed
		// write goes unnoticed here.
		MyApplication.getInstance().
				getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
				.edit().putInt(key, value).commit();
	}

	// get int
	public static int getInt(String key, int defValue) {
		// Returns defValue when the key is missing; a key saved under another type makes getInt
		// throw ClassCastException.
		return MyApplication.getInstance().
				getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
				.getInt(key, defValue);
	}

	// put float
	public static void putFloat(String key, float value) {
		// Unlike putInt, the other put helpers print no log line.
		MyApplication.getInstance().
				getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
				.edit().putFloat(key, value).commit();
	}

	// get float
	public static float getFloat(String key, float defValue) {
		// As with getInt, a key holding another type throws ClassCastException rather than
		// returning the default.
		return MyApplication.getInstance().
				getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
				.getFloat(key, defValue);
	}

	// put long
	public static void putLong(String key, long value) {
		MyApplication.getInstance().
				getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
				.edit().putLong(key, value).commit();
	}

	// get long
	public static long getLong(String key, long defValue) {
		return MyApplication.getInstance().
				getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
				.getLong(key, defValue);
	}

	// put String
	public static void putString(String key, String value) {
		// Passing null removes the key, so a later getString returns defValue.
		MyApplication.getInstance().
				getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
				.edit().putString(key, value).commit();
	}

	// get String
	public static String getString(String key, String defValue) {
		// With a null defValue, as the bookshelf parser passes, an absent key gives null.
		return MyApplication.getInstance().
				getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
				.getString(key, defValue);
	}

	// put boolean
	public static void putBoolean(String key, boolean value) {
		// Each call reaches the preferences through MyApplication, so the application instance
		// must exist before any helper runs.
		MyApplication.getInstance().
				getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
				.edit().putBoolean(key, value).commit();
	}

	// get boolean
	public static boolean getBoolean(String key, boolean defValue) {
		return MyApplication.getInstance().
				getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
				.getBoolean(key, defValue);
	}
}
