/*
 * Robolectric tests for the bookshelf grid started by Host.launch. They cover bundled and local
 * books, buying paid books with coins, the first-start coin grant, the options menu and back key,
 * stored push messages, the reminder alarm and the polling of the ad parameter. The grid holds the
 * bundled books first, then a "more" entry at position 3, then local books from position 4 on.
 * Tests act through the grid adapter and its listeners, then check started intents, toasts,
 * dialogs, coins and stored data. startShelf must run before the other helpers, because it sets
 * the shelf and grid fields they use.
 */
package com.zenravik.book100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;

import com.calrolix.book.model.BookInfo;
import com.calrolix.book.model.DatabaseHelper;
import com.calrolix.book.util.ParserBookShelfXML;
import com.calrolix.book.util.SharedPreferencesTool;
import com.calrolix.book.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShelfTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Activity shelf;
	private GridView grid;

	@Before
	public void freshDatabase() throws Exception {
		Host.freshDatabase();
	}

	/**
	 * A test may call this again to build a new shelf and check that a change survived the
	 * restart.
	 */
	private void startShelf() throws Exception {
		shelf = Host.launch();
		grid = Host.waitForShelf(shelf);
	}

	private List<String> names() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((BookInfo) grid.getAdapter().getItem(i)).getBname());
		}
		return names;
	}

	private void tap(int position) {
		// A null view is passed, so the click handler must act only on the position.
		grid.performItemClick(null, position, 0);
		Host.idle();
	}

	private void longPress(int position) {
		// The long-click listener is called directly, with a null view, and then idle runs the
		// dialog it posts.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, 0);
		Host.idle();
	}

	/**
	 * Taps the local-file button and checks that the chooser asks for text/plain. It then returns
	 * the path as the picked file, through the screen's result callback.
	 */
	private void chooseFile(String path) {
		shelf.findViewById(R.id.local_file).performClick();
		Intent chooser = shadowOf(shelf).getNextStartedActivityForResult().intent;
		assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		shadowOf(shelf).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
	}

	@Test
	public void shelfListsBundledAndLocalBooksAndGivesCoinsOnFirstStart() throws Exception {
		DatabaseHelper.getInstances().insertSdcardBook("我的书", "/sdcard/我的书.txt");
		startShelf();
		assertEquals(List.of("山间小屋", "灯塔守望者", "星河旅人", "more", "我的书"), names());
		// On first start the user is given 40 coins. Position 2 is the paid bundled book, so its
		// fee tag is visible.
		assertEquals(40, Utils.getCoinNum());
		View paidTag = grid.getAdapter().getView(2, null, grid).findViewById(R.id.tagView);
		assertEquals(View.VISIBLE, paidTag.getVisibility());

		tap(3);
		assertEquals(MoreBookActivity.class.getName(), shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
		// Opening "more" clears the flag that marks new online books.
		assertFalse(SharedPreferencesTool.getBoolean("IS_ONLINE_BOOK_NEW", true));
	}

	@Test
	public void shelfXmlKeepsTextThatArrivesInChunks() throws Exception {
		// A book listed under this key counts as bought, so the parsed book is not marked as paid
		// even though its fee is 1.
		SharedPreferencesTool.putString(SharedPreferencesTool.PAY_SUCC_BOOKS, "#山&海.txt");
		ParserBookShelfXML parser = new ParserBookShelfXML();
		// SAX parsers may split character data around an entity such as &amp;, so the name and
		// path only match if the parser joins the chunks.
		Xml.parse("<books><title>书架</title><book><name>山&amp;海</name><path>山&amp;海.txt</path>"
				+ "<fee>1</fee></book></books>", parser);
		BookInfo book = parser.getBooks().get(0);
		assertEquals("山&海", book.getBname());
		assertEquals("山&海.txt", book.getPath());
		assertFalse(book.isFee());
	}

	@Test
	public void onlineNumberThatIsNoWholeNumberStillLetsTheShelfLoad() throws Exception {
		// Online parameters come from this static map. A time value that isn't a whole number must
		// not stop the shelf from loading, and the coin price is still saved. The map is cleared
		// in the finally block so that later tests get no parameters.
		MobclickAgent.PARAMS.put("time", "2.5");
		MobclickAgent.PARAMS.put("bookcoin", "30");
		try {
			startShelf();
		} finally {
			MobclickAgent.PARAMS.clear();
		}
		// Four entries is the three bundled books plus "more", since no local book was added.
		assertEquals(4, names().size());
		assertEquals(30, SharedPreferencesTool.getInt("BOOK_COIN", 50));
	}

	@Test
	public void freeBookOpensAtItsSavedOffset() throws Exception {
		// The saved read position is stored under this key plus the book name, and tapping the
		// book passes it to the reader.
		SharedPreferencesTool.putInt("BOOK_READ_POS山间小屋", 120);
		startShelf();
		tap(0);
		Intent read = shadowOf(shelf).getNextStartedActivity();
		assertEquals(ReadBook.class.getName(), read.getComponent().getClassName());
		assertEquals("book1.txt", read.getStringExtra(ReadBook.KEY_PATH));
		assertEquals(120, read.getIntExtra(ReadBook.KEY_POS, 0));
		assertEquals(Utils.ASSETS_FILE, read.getIntExtra(ReadBook.KEY_TYPE, 0));
	}

	@Test
	public void feeBookIsBoughtWithEnoughCoinsAndStaysFree() throws Exception {
		startShelf();
		// With 70 coins the book costs 50 and leaves 20. The purchase is stored, so after a
		// restart the book is no longer shown as paid.
		Utils.putCoinNum(70);
		tap(2);
		Host.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertEquals(20, Utils.getCoinNum());
		assertEquals("book3.txt", shadowOf(shelf).getNextStartedActivity().getStringExtra(ReadBook.KEY_PATH));

		startShelf();
		assertFalse(((BookInfo) grid.getAdapter().getItem(2)).isFee());
	}

	@Test
	public void feeBookWithTooFewCoinsShowsCoinLack() throws Exception {
		startShelf();
		tap(2);
		Host.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("金币不足", shadowOf(Host.dialog()).getTitle());
		// The 40 first-start coins are not enough, so none are spent and the reader is not
		// started.
		assertEquals(40, Utils.getCoinNum());
		assertEquals(null, shadowOf(shelf).getNextStartedActivity());
	}

	@Test
	public void localTxtIsAddedOnceAndOtherFilesRefused() throws Exception {
		String path = folder.newFile("夜航.txt").getPath();
		startShelf();
		chooseFile(path);
		// The new file is added at position 4, the first slot after "more", under its name without
		// .txt.
		assertEquals("夜航", names().get(4));
		assertTrue(DatabaseHelper.getInstances().isExistBookInSdcard("夜航"));

		// Choosing the same file a second time, or a file that isn't .txt, shows a toast and adds
		// nothing, so the shelf keeps five entries.
		chooseFile(path);
		assertEquals("书架上已有这本书了", ShadowToast.getTextOfLatestToast());
		chooseFile(folder.newFile("cover.png").getPath());
		assertEquals("请选择正确的txt文件", ShadowToast.getTextOfLatestToast());
		assertEquals(5, names().size());

		startShelf();
		assertEquals("夜航", names().get(4));
	}

	@Test
	public void localBookIsDeletedAndBundledBookRefused() throws Exception {
		DatabaseHelper.getInstances().insertSdcardBook("旧书", "/sdcard/旧书.txt");
		startShelf();
		longPress(0);
		// Bundled books at positions 0 to 2 can't be deleted; a long press only shows a warning.
		// The local book at position 4 is deleted once the user confirms.
		assertEquals("此书籍为程序内置书籍,请不要删除。", Host.dialogMessage());
		longPress(4);
		Host.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(4, names().size());
		assertFalse(DatabaseHelper.getInstances().isExistBookInSdcard("旧书"));
	}

	@Test
	public void menuItemsStartTheirScreensAndBackAsksToExit() throws Exception {
		startShelf();
		Menu menu = new RoboMenu(shelf);
		shelf.onCreateOptionsMenu(menu);
		((RoboMenuItem) menu.findItem(R.id.bookmark)).click();
		assertEquals(BookMarkActivity.class.getName(), shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
		((RoboMenuItem) menu.findItem(R.id.setup)).click();
		assertEquals(SetupActivity.class.getName(), shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
		// Reset so that the latest toast comes from the update check. UmengUpdateAgent.update
		// reports status 1 to its listener, and the shelf shows that as a no-update toast.
		ShadowToast.reset();
		((RoboMenuItem) menu.findItem(R.id.verUpdate)).click();
		assertEquals("没有更新", ShadowToast.getTextOfLatestToast());

		// The back key asks for confirmation, and the positive button finishes the shelf.
		shelf.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("是否退出程序?", shadowOf(Host.dialog()).getTitle());
		Host.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(shelf.isFinishing());
	}

	@Test
	public void storedPushMessageIsShownOnce() throws Exception {
		// The stored message has fields separated by |. The fourth field is shown as the dialog
		// text, and the fifth is opened as a link when the user confirms. The message is removed
		// once shown, so a second start finds none.
		SharedPreferencesTool.putString("PUSH_MESSAGE", "1001|新书上架|d1|快来看看|http://example.com/new");
		startShelf();
		assertEquals("快来看看", Host.dialogMessage());
		Host.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Uri.parse("http://example.com/new"), shadowOf(shelf).getNextStartedActivity().getData());

		startShelf();
		assertEquals(null, SharedPreferencesTool.getString("PUSH_MESSAGE", null));
	}

	@Test
	public void reminderAlarmFollowsThePushSetting() throws Exception {
		// With push option 2 stored, the shelf schedules a repeating alarm every 24 * 60 * 60 *
		// 1000 = 86,400,000 ms that starts NotifictionService.
		SharedPreferencesTool.putInt("PUSH_SET_UP_INDEX", 2);
		startShelf();
		AlarmManager alarms = (AlarmManager) shelf.getSystemService(Activity.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(24 * 60 * 60 * 1000L, alarm.interval);
		Intent service = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(NotifictionService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void adParameterIsPolledEveryFiveMinutes() throws Exception {
		startShelf();
		// The private handler of the ad service is read by reflection to get its looper. The first
		// idle runs pending work, so the four- and one-minute steps count from the start of
		// polling.
		Field handler = UpdateADService.class.getDeclaredField("handler");
		handler.setAccessible(true);
		Looper poller = ((Handler) handler.get(UpdateADService.getInstance())).getLooper();
		shadowOf(poller).idle();
		// After four minutes nothing mentioning the online value has been printed. At five minutes
		// the poll has run and printed it.
		assertFalse(Host.console(() -> shadowOf(poller).idleFor(Duration.ofMinutes(4))).contains("online value"));
		assertTrue(Host.console(() -> shadowOf(poller).idleFor(Duration.ofMinutes(1))).contains("online value"));
	}
}
