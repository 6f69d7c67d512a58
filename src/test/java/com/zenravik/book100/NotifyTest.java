/*
 * Robolectric tests for notifications. NotifictionService posts a reminder that opens the shelf
 * when another app's task is in front, and none while this app is in front. PushManager posts a
 * message unless it is blank, and the push broadcast reaches the shelf's receiver, which prints
 * it.
 */
package com.zenravik.book100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.calrolix.book.push.PushManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Starts the reminder service while the given package's task is in front. */
	private void remindWith(String frontPackage) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(frontPackage, frontPackage + ".Main");
		// Fakes the running task list so the given package appears to own the top activity.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
		// Creates the service and delivers one start command, with flags 0 and start id 1.
		Robolectric.buildService(NotifictionService.class).create().startCommand(0, 1);
	}

	@Test
	public void reminderOpensTheShelfWhenAnotherAppIsInFront() {
		remindWith("com.other.app");
		// The reminder is expected under notification id 1, and its content intent must target
		// BookShelfAcitvity.
		Notification reminder = shadowOf(notifications()).getNotification(1);
		Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
		assertEquals(BookShelfAcitvity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void noReminderWhileThisAppIsInFront() {
		remindWith(app.getPackageName());
		assertEquals(0, shadowOf(notifications()).size());
	}

	@Test
	public void pushMessageIsPostedUnlessBlank() {
		// A whitespace-only message posts nothing.
		PushManager.notificationMessage(app, "新书", "  ");
		assertEquals(0, shadowOf(notifications()).size());
		PushManager.notificationMessage(app, "新书", "《星河旅人》上架了");
		assertEquals(1, shadowOf(notifications()).size());
	}

	@Test
	public void pushBroadcastReachesTheShelfReceiver() throws Exception {
		Activity shelf = Host.launch();
		Intent push = new Intent(PushManager.MESSAGE_RECEIVED_ACTION)
				.putExtra(PushManager.KEY_MESSAGE, "你好").putExtra(PushManager.KEY_EXTRAS, "附加");
		// Host.console captures System.out while the broadcast is sent and the main looper runs
		// the receiver.
		String printed = Host.console(() -> {
			shelf.sendBroadcast(push);
			Host.idle();
		});
		// The receiver's output must carry both the message and the extras in this line format.
		assertTrue(printed.contains("message : 你好\nextras : 附加"));
	}
}
