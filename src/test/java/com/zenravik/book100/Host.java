package com.zenravik.book100;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.calrolix.book.model.DatabaseHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app as Robolectric hosts it: the launcher start, the shelf's load, dialog taps. */
class Host {

	/** Starts the launcher activity that the manifest names. */
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Starts the activity that the given one asked for last. */
	static Activity follow(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** Lets a loading thread finish, running what it posts to the main looper, until loaded. */
	static void waitFor(BooleanSupplier loaded) throws Exception {
		for (int i = 0; i < 500 && !loaded.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
	}

	static GridView waitForShelf(Activity shelf) throws Exception {
		GridView grid = (GridView) shelf.findViewById(R.id.gridView);
		waitFor(() -> grid.getAdapter() != null);
		return grid;
	}

	/**
	 * DatabaseHelper keeps the Application of the test that first used it; Robolectric gives each
	 * test a new one, so the next test starts from a new helper on its own Application.
	 */
	static void freshDatabase() throws Exception {
		Field instance = DatabaseHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the action prints to the console. */
	static String console(Runnable action) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			action.run();
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static CharSequence dialogMessage() {
		return shadowOf(dialog()).getMessage();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}
}
