/*
 * Robolectric tests that drive the bookmark, more-books, settings and text-to-speech settings
 * screens through the Host helpers, then check what they show, start, or store in the database and
 * shared preferences. Each test builds its screen with start, acts on it with tap, choose,
 * seekAndPress or the more-books helpers, and calls Host.idle so that posted work finishes before
 * the asserts. Values in shared preferences and the static Utils.isAndroidMarket flag can carry
 * from one test to the next, so tests that change them restore them.
 */
package com.zenravik.book100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calrolix.book.model.BookMark;
import com.calrolix.book.model.DatabaseHelper;
import com.calrolix.book.util.SharedPreferencesTool;
import com.calrolix.book.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Runs before every test, so each one begins from the state Host.freshDatabase sets up.
	 */
	@Before
	public void freshDatabase() throws Exception {
		Host.freshDatabase();
	}

	private <T extends Activity> T start(Class<T> type) {
		return Host.start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/**
	 * Host.idle runs the work the click posts, such as showing a dialog, before the caller reads
	 * Host.dialog().
	 */
	private void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		Host.idle();
	}

	/**
	 * Clicks the given list item of the dialog Host.dialog() returns, as a user picking an option.
	 */
	private void choose(int item) {
		shadowOf(Host.dialog()).clickOnItem(item);
		Host.idle();
	}

	/**
	 * The progress is set on the dialog's seekBar before the button is pressed, so the button
	 * handler reads the new value.
	 */
	private void seekAndPress(int progress, int button) {
		((SeekBar) Host.dialog().findViewById(R.id.seekBar)).setProgress(progress);
		Host.press(button);
	}

	@Test
	public void bookmarksAreListedOpenedAndCleared() throws Exception {
		BookMark mark = new BookMark();
		mark.setBookName("山间小屋");
		mark.setPath("book1.txt");
		mark.setTitle("山间小屋");
		mark.setDate("2026-12-01 08:00:00");
		mark.setPos(321);
		mark.setMarkType(DatabaseHelper.USER_MARK);
		mark.setBookType(Utils.ASSETS_FILE);
		mark.setPersent("12.5%");
		// The mark is stored before the screen starts, so the list loads it as its only row, at
		// position 0.
		DatabaseHelper.getInstances().insertItem(mark);
		BookMarkActivity marks = start(BookMarkActivity.class);
		ListView list = (ListView) marks.findViewById(R.id.mainlistview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(mark.getMarkInfo(), ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertTrue(mark.getMarkInfo().contains("12.5%"));

		// Clicking the row starts the reader at the mark's saved offset of 321 in the same file.
		list.performItemClick(row, 0, 0);
		Intent read = shadowOf(marks).getNextStartedActivity();
		assertEquals(321, read.getIntExtra(ReadBook.KEY_POS, 0));
		assertEquals("book1.txt", read.getStringExtra(ReadBook.KEY_PATH));

		// A new screen is started because clicking the row may have finished the previous one.
		marks = start(BookMarkActivity.class);
		Menu menu = new RoboMenu(marks);
		marks.onCreateOptionsMenu(menu);
		((RoboMenuItem) menu.findItem(R.id.clear)).click();
		assertTrue(marks.isFinishing());
		// After clear the screen finishes and the database has no user marks left, so the lookup
		// returns null.
		assertEquals(null, DatabaseHelper.getInstances().getBookUserMark(DatabaseHelper.USER_MARK, null));
	}

	/**
	 * Shared by moreBooks, download and rowName; moreBooks must run first, because it sets this
	 * field.
	 */
	private MoreBookActivity more;

	private ListAdapter moreBooks() throws Exception {
		more = start(MoreBookActivity.class);
		// Row views can't be built until the screen has set its list adapter, so this polls until
		// the adapter exists.
		Host.waitFor(() -> more.getListAdapter() != null);
		return more.getListAdapter();
	}

	private void download(int position) throws Exception {
		ListView list = more.getListView();
		// Builds the row view for the position and clicks its download button, as if the user had
		// tapped it.
		list.getAdapter().getView(position, null, list).findViewById(R.id.downBtn).performClick();
		Host.idle();
	}

	private String rowName(ListAdapter books, int position) {
		View row = books.getView(position, null, more.getListView());
		return ((TextView) row.findViewById(R.id.appName)).getText().toString();
	}

	@Test
	public void moreBooksComeFromAssetsAndFreeOneDownloads() throws Exception {
		ListAdapter books = moreBooks();
		// With no online parameter set, the list holds two books. Row 1 is a paid book whose name
		// shows its price of 30 coins.
		assertEquals(2, books.getCount());
		assertEquals("长夜故事(30个金币)", rowName(books, 1));
		download(0);
		assertEquals("下载Url:http://example.com/books/101.txt", Host.dialogMessage());
		// The neutral button copies the download link shown in the message to the clipboard.
		Host.press(DialogInterface.BUTTON_NEUTRAL);
		ClipboardManager clipboard = (ClipboardManager) more.getSystemService(Activity.CLIPBOARD_SERVICE);
		assertEquals("http://example.com/books/101.txt", clipboard.getPrimaryClip().getItemAt(0).getText());
	}

	@Test
	public void moreBooksComeFromTheOnlineParameter() throws Exception {
		// An online book list saved under this key replaces the default list, so only its one book
		// is shown.
		SharedPreferencesTool.putString("LINE_BOOK_INFO1",
				"{\"book\":[{\"id\":\"7\",\"title\":\"线上书\",\"content\":\"简介\",\"fee\":0,\"url\":\"http://example.com/7\"}]}");
		ListAdapter books = moreBooks();
		assertEquals(1, books.getCount());
		assertEquals("线上书", rowName(books, 0));
	}

	@Test
	public void feeBookIsPaidWithEnoughCoinsElseCoinLack() throws Exception {
		moreBooks();
		download(1);
		// A new install does not have the 30 coins this book costs, so confirming shows the
		// not-enough-coins dialog.
		Host.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("金币不足", shadowOf(Host.dialog()).getTitle());

		// With 50 coins the purchase succeeds and leaves 50 - 30 = 20. The book's id 102 is saved
		// between # marks, and the download dialog opens.
		Utils.putCoinNum(50);
		download(1);
		Host.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		assertEquals(20, Utils.getCoinNum());
		assertEquals("#102#", SharedPreferencesTool.getString("PAY_SUCC_ONLINE_BOOKS", null));
		assertEquals("下载", shadowOf(Host.dialog()).getTitle());
		// When the list is built again, the bought book's name no longer shows its price.
		assertEquals("长夜故事", rowName(moreBooks(), 1));
	}

	@Test
	public void noBooksShowTheNoDataView() throws Exception {
		moreBooks();
		// Both the private list and the handler are reached by reflection. With the list empty,
		// message 1 makes the screen show its no-data view.
		Field data = MoreBookActivity.class.getDeclaredField("dataList");
		data.setAccessible(true);
		data.set(more, new ArrayList<Object>());
		Field handler = MoreBookActivity.class.getDeclaredField("mHandler");
		handler.setAccessible(true);
		((Handler) handler.get(more)).sendEmptyMessage(1);
		Host.idle();
		assertEquals(View.VISIBLE, more.findViewById(R.id.no_data).getVisibility());
	}

	@Test
	public void settingsKeepTheirChoices() {
		SetupActivity setup = start(SetupActivity.class);
		tap(setup, R.id.push_setup_layout);
		choose(3);
		// The chosen option's index, here 3, is saved under this key. The screen-orientation
		// choice below is saved the same way.
		assertEquals(3, SharedPreferencesTool.getInt("PUSH_SET_UP_INDEX", 0));
		tap(setup, R.id.screen_sutup_layout);
		choose(1);
		assertEquals(1, SharedPreferencesTool.getInt("SCREEN_ORIENTATION_INDEX", 0));
		tap(setup, R.id.about_layout);
		assertEquals("帮助/关于(V1.0)", shadowOf(Host.dialog()).getTitle());
		tap(setup, R.id.tts_setup_layout);
		assertEquals(TTSSetupActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

		// When this static flag is set, the push setting row is hidden. The finally block resets
		// the flag so that later tests see the normal layout.
		Utils.isAndroidMarket = true;
		try {
			assertEquals(View.GONE, start(SetupActivity.class).findViewById(R.id.push_setup_layout).getVisibility());
		} finally {
			Utils.isAndroidMarket = false;
		}
	}

	@Test
	public void ttsSettingsKeepTheirChoicesAndSeekBarsOnlyOnOk() {
		TTSSetupActivity tts = start(TTSSetupActivity.class);
		tap(tts, R.id.speaker_layout);
		choose(2);
		assertEquals(2, SharedPreferencesTool.getInt("TTS_SPEAKER_INDEX", 0));
		tap(tts, R.id.bgmusic_layout);
		choose(1);
		assertEquals(1, SharedPreferencesTool.getInt("TTS_BG_MUSIC_INDEX", 0));
		tap(tts, R.id.speed_layout);
		seekAndPress(70, DialogInterface.BUTTON_POSITIVE);
		assertEquals(70, SharedPreferencesTool.getInt("TTS_SPEAKER_SPEED", 0));
		tap(tts, R.id.vol_layout);
		// The negative button drops the value of 90, so nothing is saved and the default of -1
		// comes back.
		seekAndPress(90, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(-1, SharedPreferencesTool.getInt("TTS_VOL", -1));
	}
}
