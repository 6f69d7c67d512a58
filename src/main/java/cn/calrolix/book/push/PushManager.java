/*
 * Posts notifications that open BookShelfAcitvity when tapped, and listens for the
 * MESSAGE_RECEIVED_ACTION broadcast while an Activity has the receiver registered. Call
 * registerMessageReceiver before ungisterMessageReceiver, because the latter unregisters the
 * receiver that the former creates and stores. Received broadcasts are only printed to standard
 * output. notificationMessage is static and works from any Context.
 */
package cn.calrolix.book.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenravik.book100.BookShelfAcitvity;
import com.zenravik.book100.R;

public class PushManager {
	
	public static final String PUSH_DEFAULT="1000";
	public static final String PUSH_HTTP="1001";

	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	
	private MessageReceiver mMessageReceiver;
	private Activity activity=null;
	public PushManager(Activity activity){
	  this.activity=activity;	
	}
	public  void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Highest priority places this receiver among the first to get ordered broadcasts of this
		// action.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		activity.registerReceiver(mMessageReceiver, filter);
	}
	public void ungisterMessageReceiver(){
		// Needs a prior registerMessageReceiver call on this same instance, since it passes the
		// receiver stored there.
		activity.unregisterReceiver(mMessageReceiver);
	}
	public static void notificationMessage(Context context,String title,String notifyMessage){
		// A null message, or one that is only whitespace, posts nothing.
		if (notifyMessage != null&&notifyMessage.trim().length()>0) {
			Notification notification =new Notification(R.drawable.icon,title,System.currentTimeMillis());
			// Auto-cancel removes the notification once the user taps it.
			notification.flags|=Notification.FLAG_AUTO_CANCEL;
			setNotificationIntent(notification,context,title,notifyMessage);
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The current time cut to an int serves as the notification id, so each message gets
			// its own slot instead of replacing the one before it.
			mNotificationManager.notify((int)System.currentTimeMillis(),
					notification);
		}	
	}
	private static void setNotificationIntent(Notification notification, Context context,String notifyTitle,String notifyMessage) {
	  	Intent intent=new Intent(context, BookShelfAcitvity.class);
	   	// FLAG_ACTIVITY_NEW_TASK is required to start an activity from outside an Activity
	   	// context, as a tap on a notification does.
	   	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
	   	// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
	   	// PendingIntent, which is updated in place rather than created again.
	   	notification.setLatestEventInfo(context.getApplicationContext(),notifyTitle,notifyMessage, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
	
	private class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				// Extras are appended only when present, so an empty extras value leaves just the
				// message line, e.g. "message : hi\n".
				if (!PushUtil.isEmpty(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}
				System.out.println("*************msg:"+showMsg.toString());
			}
		}
	}
	
	
}
