/*
 * Robolectric tests that drive the reader through the shelf: opening at a saved offset, page turns
 * by touch and volume keys, and the first- and last-page toasts. They also cover the menu's jump,
 * font, mark and day/night entries, screen orientation from the setup screen, and a missing file.
 * Offsets are read back from the BOOK_READ_POS preference, and pictures are compared with a fresh
 * reader opened at the same offset.
 */
package com.zenravik.book100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import com.calrolix.book.model.BookMark;
import com.calrolix.book.model.DatabaseHelper;
import com.calrolix.book.util.SharedPreferencesTool;

import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadBookTest {
	private static final String POS = "BOOK_READ_POS山间小屋";

	private ReadBook reader;
	private View page;

	@Before
	public void freshDatabase() throws Exception {
		// Each test gets a new Application, so the database singleton is reset before it runs.
		Host.freshDatabase();
	}

	/** Opens 山间小屋 from the shelf, at the offset stored for it. */
	private void open(int savedPos) throws Exception {
		SharedPreferencesTool.putInt(POS, savedPos);
		Activity shelf = Host.launch();
		GridView grid = Host.waitForShelf(shelf);
		// The test treats the first shelf item as 山间小屋, whose offset POS tracks.
		grid.performItemClick(null, 0, 0);
		reader = (ReadBook) Host.follow(shelf);
		page = ((ViewGroup) reader.findViewById(R.id.readlayout)).getChildAt(0);
	}

	private int pos() {
		return SharedPreferencesTool.getInt(POS, -1);
	}

	private void touch(float x) {
		// A tap at a single x: near the right edge turns forward and near the left turns back, as
		// the tests below rely on.
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 100, 0));
	}

	private void key(int keyCode) {
		reader.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	/** Opens the reader menu with the menu key and taps one of its entries. */
	private void menu(int entry) {
		reader.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		menu.findViewById(entry).performClick();
		Host.idle();
	}

	private SeekBar seekBar() {
		return (SeekBar) Host.dialog().findViewById(R.id.seekBar);
	}

	private ArrayList<BookMark> marks() {
		return DatabaseHelper.getInstances().getBookUserMark(DatabaseHelper.USER_MARK, null);
	}

	private int bookLength() throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("book1.txt")) {
			// Length in chars of the UTF-8 text, the unit the saved offsets are compared in.
			return new String(in.readAllBytes(), "UTF-8").length();
		}
	}

	/** What the page widget draws. */
	private static Bitmap shot(View page) {
		Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
		page.draw(new Canvas(shot));
		return shot;
	}

	private static int darkPixels(Bitmap shot) {
		int dark = 0;
		for (int x = 0; x < shot.getWidth(); x++) {
			for (int y = 0; y < shot.getHeight(); y++) {
				// Counts pixels whose red is below 100; dark text on a light page makes this a
				// rough measure of drawn text.
				dark += Color.red(shot.getPixel(x, y)) < 100 ? 1 : 0;
			}
		}
		return dark;
	}

	/** What a new reader shows when the book is opened at the given offset. */
	private Bitmap openedAt(int pos) {
		// A new reader started directly by intent, so its picture depends only on the offset and
		// the stored settings.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBook.class)
				.putExtra(ReadBook.KEY_NAME, "山间小屋").putExtra(ReadBook.KEY_PATH, "book1.txt")
				.putExtra(ReadBook.KEY_POS, pos);
		ReadBook fresh = Host.start(ReadBook.class, intent);
		return shot(((ViewGroup) fresh.findViewById(R.id.readlayout)).getChildAt(0));
	}

	@Test
	public void bookOpensAtSavedOffsetAndDrawsText() throws Exception {
		open(200);
		assertTrue(darkPixels(shot(page)) > 500);

		touch(10);
		// Turning back from offset 200 must land on an earlier, non-negative offset.
		assertTrue(pos() < 200 && pos() >= 0);
	}

	@Test
	public void touchesAndVolumeKeysTurnPagesAndSaveTheOffset() throws Exception {
		open(0);
		touch(page.getWidth() - 10);
		int second = pos();
		assertTrue(second > 0);
		key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertTrue(pos() > second);
		touch(10);
		// Going back after two forward turns must return exactly to the second page's offset.
		assertEquals(second, pos());
		key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(0, pos());
	}

	@Test
	public void firstAndLastPageSayTheyAreTheEnds() throws Exception {
		open(0);
		touch(10);
		assertEquals("当前是第一页", ShadowToast.getTextOfLatestToast());
		// A back tap on the first page keeps offset 0 and only shows the toast.
		assertEquals(0, pos());
		for (int i = 0; i < 50 && !"已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()); i++) {
			touch(page.getWidth() - 10);
		}
		assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
		// The last page starts inside the book, not at its length.
		assertTrue(pos() > 0 && pos() < bookLength());
	}

	@Test
	public void fontSizeChangeKeepsTheOffset() throws Exception {
		open(0);
		touch(page.getWidth() - 10);
		int offset = pos();
		menu(R.id.fontView);
		// Progress 29 must store font size 30.
		seekBar().setProgress(29);
		assertEquals(30, SharedPreferencesTool.getInt("font", 0));
		menu(R.id.markView);
		// The bookmark added after the change still holds the offset from before it.
		assertEquals(offset, marks().get(0).getPos());
	}

	@Test
	public void jumpAndFontChangeBeforeAnyTurnShowTheNewPage() throws Exception {
		open(0);
		menu(R.id.jumpView);
		seekBar().setProgress(50);
		// After a jump, the picture must equal a fresh reader opened at the saved offset.
		assertTrue(shot(page).sameAs(openedAt(pos())));

		open(0);
		menu(R.id.fontView);
		seekBar().setProgress(39);
		// The new font size is stored, so a fresh reader at 0 uses it too, and both pictures must
		// match.
		assertTrue(shot(page).sameAs(openedAt(0)));
	}

	@Test
	public void jumpToTheEndShowsTheLastPage() throws Exception {
		open(0);
		menu(R.id.jumpView);
		seekBar().setProgress(100);
		Bitmap end = shot(page);
		// Jumping to 100 must show the last page with text on it, not a blank page.
		assertTrue(darkPixels(end) > 500);
		touch(page.getWidth() - 10);
		assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
		assertTrue(end.sameAs(openedAt(pos())));
	}

	@Test
	public void screenSettingTurnsTheReader() throws Exception {
		open(0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
		SetupActivity setup = Host.start(SetupActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetupActivity.class));
		setup.findViewById(R.id.screen_sutup_layout).performClick();
		// Choosing item 1 in the screen dialog makes the next reader that opens request landscape.
		shadowOf(Host.dialog()).clickOnItem(1);
		open(0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
	}

	@Test
	public void dayNightSwitchFlipsDarkMode() throws Exception {
		open(0);
		menu(R.id.darkView);
		assertTrue(SharedPreferencesTool.getBoolean("dark_mode", false));
		menu(R.id.darkView);
		// A second tap switches dark mode back off.
		assertEquals(false, SharedPreferencesTool.getBoolean("dark_mode", true));
	}

	@Test
	public void jumpToHalfAndMarkIt() throws Exception {
		open(0);
		menu(R.id.jumpView);
		seekBar().setProgress(50);
		// Progress 50 maps to length*50/100, using integer division.
		assertEquals(bookLength() * 50 / 100, pos());

		menu(R.id.markView);
		assertEquals("添加书签成功", ShadowToast.getTextOfLatestToast());
		ArrayList<BookMark> marks = marks();
		assertEquals(1, marks.size());
		assertEquals(pos(), marks.get(0).getPos());
		// The mark must show 50.0% for this offset.
		assertEquals("50.0%", marks.get(0).getPersent());
	}

	@Test
	public void missingBookSaysItCannotOpen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadBook.class)
				.putExtra(ReadBook.KEY_NAME, "无").putExtra(ReadBook.KEY_PATH, "none.txt");
		Host.start(ReadBook.class, intent);
		// A path with no matching file must show the open-failed toast.
		assertEquals("打开电子书失败", ShadowToast.getTextOfLatestToast());
	}
}
