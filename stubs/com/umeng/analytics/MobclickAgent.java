/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (a hosted analytics and online-parameter
 * service, not rebuilt here). Events only go to the log, and an online parameter is served only
 * when a test has put it in PARAMS.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	/** Online parameters by key; empty unless a test fills it. */
	public static final Map<String, String> PARAMS = new HashMap<String, String>();

	public static void setDebugMode(boolean debug) {
	}

	public static void setSessionContinueMillis(long millis) {
	}

	public static void onError(Context context) {
	}

	public static void setAutoLocation(boolean autoLocation) {
	}

	public static void setDefaultReportPolicy(Context context, int policy) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId) {
		Log.d(TAG, "event " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d(TAG, "event " + eventId + ": " + label);
	}

	public static String getConfigParams(Context context, String key) {
		return PARAMS.get(key);
	}
}
