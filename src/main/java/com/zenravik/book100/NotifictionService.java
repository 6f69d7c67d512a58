/*
 * Posts a reminder notification when started while this app is not in the foreground. onStart asks
 * isTopActivity whether the top activity of the most recent running task belongs to this package.
 * Only if it does not, it builds a notification with default sound and lights whose tap opens the
 * bookshelf screen, posts it and records an analytics event. Binding is not supported, since
 * onBind returns null.
 */
package com.zenravik.book100;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NotifictionService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		if(!isTopActivity(getPackageName())){
			String appName = getString(R.string.app_name);
			CharSequence tickerText = appName + "提醒您";

			Notification notification = new Notification(R.drawable.icon, tickerText, System.currentTimeMillis());
			
			notification.defaults |= Notification.DEFAULT_SOUND;

			notification.defaults |= Notification.DEFAULT_LIGHTS;

			// Marked ongoing as well as auto-cancel, so it cannot be swiped away but tapping it
			// clears it.
			notification.flags |= Notification.FLAG_ONGOING_EVENT;

			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			CharSequence contentTitle = tickerText;

			CharSequence contentText = "您很久没看" + appName + "了,点击查看~";

			Intent notificationIntent = new Intent(this, BookShelfAcitvity.class);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

			notification.setLatestEventInfo(getApplicationContext(),
					contentTitle, contentText, contentIntent);

			NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

			// The fixed id 1 means a later reminder replaces an earlier one instead of stacking.
			mNotificationManager.notify(1, notification);
			MobclickAgent.onEvent(this, "notification");
		}

	}
	
    private boolean isTopActivity(String packageName) {
    	System.out.println("**********************top packageName:" + packageName);
    	ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
    	// Only the most recent task is requested; an empty result counts as not on top, so the
    	// reminder is shown.
    	List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
    	if (tasksInfo.size() > 0) {
    		System.out.println("*********************curr packageName:" + tasksInfo.get(0).topActivity.getPackageName());
    		if (packageName.equals(tasksInfo.get(0).topActivity
    				.getPackageName())) {
    			return true;
    		}
    	}
    	return false;
    }
	
}
