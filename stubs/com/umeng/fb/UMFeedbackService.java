/*
 * Stand-in for the Umeng feedback SDK (a hosted feedback service, not rebuilt here): opening it
 * is only logged.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class UMFeedbackService {

	public static void openUmengFeedbackSDK(Context context) {
		Log.d("UMFeedbackService", "feedback opened");
	}
}
