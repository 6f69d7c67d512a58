/*
 * Robolectric tests for the book utilities: the encryption round trip and tamper check, charset
 * detection, the ad-click time gate, and index XML parsing with the chapter adapter's highlight.
 * They also cover asset copying, the SD path, and the HTML and time text.
 */
package com.calrolix.book.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;
import android.os.Environment;
import android.util.Xml;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.book.model.Chapter;
import com.zenravik.book100.IndexUIListAdapter;
import com.zenravik.book100.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	/**
	 * Sample text with a heading line and a paragraph of multibyte characters for the charset
	 * tests.
	 */
	private static final String TEXT = "第一章 灯塔\n守塔人老陈在这里已经住了二十三年，每天傍晚点灯，每天清晨熄灯，从来没有误过一次。";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void encryptThenDecryptGivesTheDataBackAndBadCheckFails() throws Exception {
		EnAndDecryptionTool tool = EnAndDecryptionTool.getInstance();
		byte[] data = TEXT.getBytes("UTF-8");
		// Each key from 0 to 19 must decrypt back to the same bytes.
		for (short key = 0; key < 20; key++) {
			assertArrayEquals(data, tool.decrypt(tool.encrypt(key, data)));
		}
		byte[] sealed = tool.encrypt((short) 3, data);
		// Altering one byte of the sealed data must make decrypt throw with the check-failed
		// message.
		sealed[4]++;
		try {
			tool.decrypt(sealed);
			fail();
		} catch (Exception e) {
			assertEquals("数据校验失败", e.getMessage());
		}
	}

	private String fileCode(String charset) throws Exception {
		File file = folder.newFile(charset + ".txt");
		Files.write(file.toPath(), TEXT.getBytes(charset));
		// Writes TEXT in the given charset and asks getFileCode, with SDCARD_FILE, for the charset
		// name of that file.
		return Utils.getFileCode(file.getPath(), Utils.SDCARD_FILE);
	}

	@Test
	public void fileCodeNamesUtf8AndGbk() throws Exception {
		assertEquals("UTF-8", fileCode("UTF-8"));
		// For GBK only the decoding matters: any name whose decoder restores TEXT passes.
		assertEquals(TEXT, new String(TEXT.getBytes("GBK"), fileCode("GBK")));
	}

	@Test
	public void adIsShownAgainOnlyHoursAfterAClick() {
		assertTrue(Utils.isShowADFromDBOfDate(1));
		// Recording a click hides the ad for index 1 right away.
		Utils.putADDateToDB(1);
		assertFalse(Utils.isShowADFromDBOfDate(1));
		// Back-dating the stored click time under AD_CLICK_DATE1 to an old time brings the ad
		// back.
		SharedPreferencesTool.putString("AD_CLICK_DATE1", "2020-01-01 08:00:00");
		assertTrue(Utils.isShowADFromDBOfDate(1));
	}

	@Test
	public void indexXmlGivesChaptersAndCurrentOneIsHighlighted() throws Exception {
		ParserIndexPageXML parser = new ParserIndexPageXML();
		Xml.parse("<index><title>灯塔</title><chapter><name>第一章</name><path>c1.txt</path></chapter>"
				+ "<chapter><name>第二章&amp;尾声</name><path>c2.txt</path></chapter></index>", parser);
		ArrayList<Chapter> chapters = parser.getBooks();
		assertEquals(2, chapters.size());
		assertEquals("第二章&尾声", chapters.get(1).getName());

		IndexUIListAdapter adapter = new IndexUIListAdapter(RuntimeEnvironment.getApplication(), chapters);
		adapter.setCurrPos(1);
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		// getView returns the TextView itself, which findViewById matches by its own id; the
		// current row gets the highlight color.
		TextView current = (TextView) adapter.getView(1, null, parent).findViewById(R.id.name);
		assertEquals(0xff00ff00, current.getCurrentTextColor());
		// Passing the highlighted view back as convertView checks that a recycled row is rebound
		// with the new name and reset to white.
		TextView recycled = (TextView) adapter.getView(0, current, parent);
		assertEquals("第一章", recycled.getText().toString());
		assertEquals(Color.WHITE, recycled.getCurrentTextColor());
	}

	@Test
	public void assetIsCopiedOnceAndAnExistingFileKept() throws Exception {
		File copy = new File(folder.getRoot(), "book.txt");
		FileUtils.copyAssetsToAPPFileDir("book1.txt", copy.getPath());
		byte[] asset = RuntimeEnvironment.getApplication().getAssets().open("book1.txt").readAllBytes();
		assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));

		Files.write(copy.toPath(), new byte[] { 1 });
		// A second copy onto an existing file leaves its single byte in place.
		FileUtils.copyAssetsToAPPFileDir("book1.txt", copy.getPath());
		assertEquals(1, copy.length());

		File missing = new File(folder.getRoot(), "missing.txt");
		// A missing asset produces no file.
		FileUtils.copyAssetsToAPPFileDir("missing.txt", missing.getPath());
		assertFalse(missing.exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With storage mounted, the SD path is the external storage directory plus a slash.
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/", Utils.getSDCardPath());
	}

	@Test
	public void htmlAndTimeTextAreWellFormed() {
		// Escapes & < > " ', turns spaces into &nbsp; and newlines into <br/>, and starts each
		// paragraph with four &nbsp;.
		assertEquals("&nbsp;&nbsp;&nbsp;&nbsp;a&nbsp;&lt;b&gt;&amp;&quot;&apos;<br/>&nbsp;&nbsp;&nbsp;&nbsp;c",
				Utils.pressHtmlbook("a <b>&\"'\nc"));
		String month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
		// Calendar months count from 0, so 1 is added before comparing with the second field of
		// getTime.
		assertEquals(month, Utils.getTime().split("\ufffd")[1]);
	}
}
