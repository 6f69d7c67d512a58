/*
 * Displays a book as full-screen pages and turns them with a page-curl widget, driven by touches
 * or the volume keys. onCreate reads the book name, path, start offset and type from the extras
 * that startActivity packs. It then creates two screen-sized bitmaps and has BookPageFactory open
 * the book and paint the first page. Each page turn, and each font, dark-mode or jump change,
 * moves the factory's read window and paints the current and target pages into the two canvases.
 * Both bitmaps then go to PageWidget to draw. The offset held in begin is the shared reading
 * position: it feeds bookmarks, the jump percentage and a per-book preference entry.
 */
package com.zenravik.book100;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.calrolix.book.dialog.ReadBookMenuDialog;
import cn.calrolix.book.dialog.ReadbookMenuDialogListener;

import com.calrolix.book.model.BookMark;
import com.calrolix.book.model.DatabaseHelper;
import com.calrolix.book.util.DateUtil;
import com.calrolix.book.util.MLog;
import com.calrolix.book.util.SharedPreferencesTool;
import com.calrolix.book.util.Utils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * Passed to ReadBookMenuDialog as its listener, so menu choices come back through onClickMenu.
 */
public class ReadBook extends Activity implements ReadbookMenuDialogListener {
	public static final String KEY_TYPE = "type";
	public static final String KEY_POS = "pos";
	public static final String KEY_PATH = "path";
	public static final String KEY_NAME = "name";
	private static final int FONT_SIZE_MaX = 45;
	private static final int FONT_SIZE_MIN = 12;
	protected int jumpPage; // 跳到第几页
	private PageWidget mPageWidget;
	private Bitmap mCurPageBitmap, mNextPageBitmap;
	/**
	 * Static, so these canvases belong to the class; each onCreate replaces them with canvases
	 * over the new instance's bitmaps.
	 */
	private static Canvas mCurPageCanvas, mNextPageCanvas;
	private int DEFAULT_FONT_SIZE = 30;
	/**
	 * Current reading offset in the book. Because it is static, it keeps its last value between
	 * instances until onCreate reloads it from the intent.
	 */
	private static int begin = 0;
	private BookPageFactory pagefactory;
	protected long count = 1;
	protected int PAGE = 1;
	private int fontSize = DEFAULT_FONT_SIZE;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Touches that press below this height are ignored by pageAction; it is set to the full screen
	 * height.
	 */
	private int readHeight;//阅读的高度
	private String bookPath = null;
	private String bookName = null;
	private ReadBookMenuDialog menuDialog = null;

	/**
	 * Packs the four extras that onCreate reads. pos is the offset to open at, and type is passed
	 * to openbook and stored in bookmarks.
	 */
	public static void startActivity(Activity context, String bookName, String path, int pos, int type) {
		Intent intent = new Intent(context, ReadBook.class);
		intent.putExtra(KEY_NAME, bookName);
		intent.putExtra(KEY_PATH, path);
		intent.putExtra(KEY_POS, pos);
		intent.putExtra(KEY_TYPE, type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.readbook);
		setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		// 屏幕设置: 0 竖屏, 1 横屏
		setRequestedOrientation(SharedPreferencesTool.getInt(SharedPreferencesTool.SCREEN_ORIENTATION_INDEX, 0) == 1
				? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		bookPath = getIntent().getStringExtra(KEY_PATH);
		bookName = getIntent().getStringExtra(KEY_NAME);
		begin = getIntent().getIntExtra(KEY_POS, 0);
		menuDialog = new ReadBookMenuDialog(this, ReadBook.this);
		WindowManager manage = this.getWindowManager();
		Display display = manage.getDefaultDisplay();
		this.screenWidth = display.getWidth(); // 得到宽
		this.screenHeight = display.getHeight(); // 得到高
		this.readHeight = screenHeight;
		// Scales the default font with screen width, e.g. 720 px wide gives 720 * 20 / 320 = 45.
		// It is used only when no "font" preference is saved.
		DEFAULT_FONT_SIZE = screenWidth * 20 / 320;
		mCurPageBitmap = Bitmap.createBitmap(screenWidth, screenHeight,
				Bitmap.Config.ARGB_8888);
		mNextPageBitmap = Bitmap.createBitmap(screenWidth, screenHeight,
				Bitmap.Config.ARGB_8888);
		mCurPageCanvas = new Canvas(mCurPageBitmap);
		mNextPageCanvas = new Canvas(mNextPageBitmap);
		// The widget and the factory both get readHeight, so layout and touch area agree on the
		// page height.
		mPageWidget = new PageWidget(this, screenWidth, readHeight);
		RelativeLayout rlayout = (RelativeLayout) this
				.findViewById(R.id.readlayout);
		rlayout.addView(mPageWidget);
		mPageWidget.setBitmaps(mCurPageBitmap, mCurPageBitmap);
		mPageWidget.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// Only touches on the page widget reach pageAction.
				if (v == mPageWidget)
					return pageAction(e);
				return false;
			}
		});

		fontSize = SharedPreferencesTool.getInt("font", DEFAULT_FONT_SIZE);
		this.count = SharedPreferencesTool.getLong("BOOK_READ_COUNT"
				+ bookName, 1L);
		System.out.println("*****************count1:" + count);
		pagefactory = new BookPageFactory(screenWidth, readHeight);
		// Same colour and background pairs that setDarkMode switches between, so a saved mode is
		// restored on the next launch.
		if (SharedPreferencesTool.getBoolean("dark_mode", false)) {
			pagefactory.setBgBitmap(BitmapFactory.decodeResource(
					this.getResources(), R.drawable.main_bg)); // 背景
			pagefactory.setM_textColor(Color.rgb(128, 128, 128));
		} else {
			pagefactory.setBgBitmap(BitmapFactory.decodeResource(
					this.getResources(), R.drawable.bg)); // 背景
			pagefactory.setM_textColor(Color.rgb(28, 28, 28));

		}
		System.out.println("*****************begin0:" + begin);

		try {
			// Opens at offset begin. The type defaults to Utils.ASSETS_FILE when the extra is
			// absent. A failure here only logs and shows a toast.
			pagefactory.openbook(bookPath, begin,
					getIntent().getIntExtra(KEY_TYPE, Utils.ASSETS_FILE),bookName); // 打开文件
			pagefactory.setM_fontSize(fontSize);
			pagefactory.onDraw(mCurPageCanvas);
		} catch (Exception e1) {
			System.out.println("打开电子书失败" + e1);
			Toast.makeText(this, "打开电子书失败", Toast.LENGTH_SHORT).show();

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Each volume key synthesizes a press and release at mid-height: 10 px from the left edge
		// for volume up, 10 px from the right for volume down. This sends the key through the same
		// pageAction path as a tap on that side.
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			pageAction(MotionEvent.obtain(System.currentTimeMillis(),
					System.currentTimeMillis(), MotionEvent.ACTION_DOWN, 10f,
					screenHeight / 2, 1));
			pageAction(MotionEvent.obtain(System.currentTimeMillis(),
					System.currentTimeMillis(), MotionEvent.ACTION_UP, 10f,
					screenHeight / 2, 1));
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			pageAction(MotionEvent
					.obtain(System.currentTimeMillis(), System
							.currentTimeMillis(), MotionEvent.ACTION_DOWN,
							screenWidth - 10, screenHeight / 2, 1));
			pageAction(MotionEvent
					.obtain(System.currentTimeMillis(), System
							.currentTimeMillis(), MotionEvent.ACTION_UP,
							screenWidth - 10, screenHeight / 2, 1));
			break;
		// Other keys keep default handling, so the menu key still reaches onKeyUp.
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

	/**
	 * On a press, it stops any running curl and sets the drag corner from the touch point. It
	 * repaints the current page, then steps the factory one page back or forward according to the
	 * widget's direction and paints that page into the next canvas. At the first or last page it
	 * shows a toast and returns false, so the widget gets no events for that gesture. Move and
	 * release events skip straight to saving the position and forwarding to the widget.
	 */
	private boolean pageAction(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			if (e.getY() > readHeight) {
				return false;
			}
			mPageWidget.abortAnimation();
			mPageWidget.calcCornerXY(e.getX(), e.getY());
			// Painted before the window moves, so the current bitmap still holds the page being
			// left.
			pagefactory.onDraw(mCurPageCanvas);
			if (mPageWidget.DragToRight()) {
				try {
					pagefactory.prePage();
					begin = pagefactory.getM_mbBufBegin();
				} catch (IOException e1) {
					System.out.println("onTouch->prePage error" + e1);
				}
				// Checked after prePage has already run. The early return skips painting the next
				// canvas and swapping bitmaps.
				if (pagefactory.isfirstPage())
					{
						Toast.makeText(this, "当前是第一页", Toast.LENGTH_SHORT).show();

						return false;
					}

				pagefactory.onDraw(mNextPageCanvas);
			} else {
				try {
					pagefactory.nextPage();
					begin = pagefactory.getM_mbBufBegin();
				} catch (IOException e1) {
					System.out.println("onTouch->nextPage error" + e1);
				}
				if (pagefactory.islastPage())
					{
						Toast.makeText(this, "已经是最后一页了", Toast.LENGTH_SHORT).show();

						return false;
					}
				pagefactory.onDraw(mNextPageCanvas);
			}
			mPageWidget.setBitmaps(mCurPageBitmap, mNextPageBitmap);

		}
		// Runs for every forwarded event, including moves, saving begin under "BOOK_READ_POS" plus
		// the book name.
		SharedPreferencesTool.putInt("BOOK_READ_POS" + bookName, begin);

		mPageWidget.doTouchEvent(e);
		return true;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		pagefactory = null;
		mPageWidget = null;
		finish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The menu key toggles the dialog; the event is still passed on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (menuDialog != null) {
				if (menuDialog.isShowing()) {
					menuDialog.dismiss();
				} else {
					menuDialog.show();
				}
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Redraws in place after a caller has pinned the factory's window to begin. It recomputes the
	 * page with currentPage, refreshes begin from the factory and paints both canvases.
	 * postInvalidate schedules the redraw, so this may run from any thread.
	 */
	private void postInvalidateUI() {
		MLog.getInstance().d("*******************postInvalidateUI");
		mPageWidget.abortAnimation();
		pagefactory.onDraw(mCurPageCanvas);
		try {
			pagefactory.currentPage();
			begin = pagefactory.getM_mbBufBegin();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		pagefactory.onDraw(mNextPageCanvas);
		mPageWidget.setBitmaps(mCurPageBitmap, mNextPageBitmap);
		mPageWidget.postInvalidate();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClickMenu(int what) {
		// Codes come from ReadBookMenuDialog; any other value does nothing.
		switch (what) {
		case ReadBookMenuDialog.TYPE_FONT:// 字号设置
			onShowFontDialog();
			break;
		case ReadBookMenuDialog.TYPE_DRAK:
			setDarkMode();
			break;
		case ReadBookMenuDialog.TYPE_JUMP:
			onShowJumpDialog();
			break;
		case ReadBookMenuDialog.TYPE_MARK:
			onMark(DatabaseHelper.USER_MARK);
			break;
		}
	}

	private void onShowFontDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		final View dialogView = inflater.inflate(R.layout.jump_dialog, null);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("字号设置");
		dialog.setView(dialogView);
		final TextView indexTextView = (TextView) dialogView
				.findViewById(R.id.indexTextView);
		indexTextView.setText("字号：" + fontSize);
		SeekBar seekBar = (SeekBar) dialogView.findViewById(R.id.seekBar);
		// Progress runs 0 to 100, giving sizes 1 to 100.
		seekBar.setMax(100);
		seekBar.setProgress(fontSize);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Progress 0 maps to size 1, so the font size is never zero; it stops at 100.
				fontSize = Math.min(seekBar.getProgress() + 1, 100);
				indexTextView.setText("字号：" + fontSize);
				updateFontSize();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Fires on every step of a drag, so the book is re-laid at each intermediate size,
				// not just the final one.
				fontSize = seekBar.getProgress() + 1;
				if (fontSize >= 100) {
					fontSize = 100;
				}
				indexTextView.setText("字号：" + fontSize);
				updateFontSize();
			}
		});

		dialog.setPositiveButton("确定", null);
		dialog.show();
	}

	private void onShowJumpDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		final View dialogView = inflater.inflate(R.layout.jump_dialog, null);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("跳转");
		dialog.setView(dialogView);
		// Position as a fraction of the buffer length, e.g. offset 50000 of 200000 gives 0.25,
		// shown as "25%" with the bar at 25.
		float fPercent = (float) (begin * 1.0 / pagefactory.getM_mbBufLen());
		DecimalFormat df = new DecimalFormat("#0");
		String strPercent = df.format(fPercent * 100) + "%";
		final TextView indexTextView = (TextView) dialogView
				.findViewById(R.id.indexTextView);
		indexTextView.setText("" + strPercent);
		SeekBar seekBar = (SeekBar) dialogView.findViewById(R.id.seekBar);
		seekBar.setMax(100);
		seekBar.setProgress((int) (fPercent * 100));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The jump is applied both while dragging and on release. The label then shows the
				// raw progress number without the percent sign.
				jumpProgress(seekBar.getProgress());
				indexTextView.setText("" + seekBar.getProgress());

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				jumpProgress(progress);
				indexTextView.setText("" + seekBar.getProgress());
			}
		});

		dialog.setPositiveButton("确定", null);
		dialog.show();
	}

	private void setDarkMode() {

		// Flips the saved preference and swaps the colours and background. Setting both window
		// ends to begin makes postInvalidateUI re-lay the page from the same start offset.
		if (SharedPreferencesTool.getBoolean("dark_mode", false)) {
			SharedPreferencesTool.putBoolean("dark_mode", false);
			pagefactory.setM_textColor(Color.rgb(28, 28, 28));
			pagefactory.setBgBitmap(BitmapFactory.decodeResource(
					this.getResources(), R.drawable.bg));
		} else {
			SharedPreferencesTool.putBoolean("dark_mode", true);
			pagefactory.setM_textColor(Color.rgb(128, 128, 128));
			pagefactory.setBgBitmap(BitmapFactory.decodeResource(
					this.getResources(), R.drawable.main_bg));

		}
		pagefactory.setM_mbBufBegin(begin);
		pagefactory.setM_mbBufEnd(begin);
		postInvalidateUI();
	}

	/**
	 * Records the current offset with a timestamp and a one-decimal percentage, e.g. offset 1234
	 * of 10000 gives "12.3%". The menu path passes DatabaseHelper.USER_MARK.
	 */
	private void onMark(int type) {
		BookMark bookMark = new BookMark();
		bookMark.setBookName(bookName);
		bookMark.setPath(bookPath);
		bookMark.setTitle(bookName);
		bookMark.setBookType(getIntent().getIntExtra(KEY_TYPE, Utils.ASSETS_FILE));
		bookMark.setPos(begin);
		bookMark.setDate(DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss", new Date()));
		bookMark.setMarkType(type);
		float fPercent = (float) (begin * 1.0 / pagefactory.getM_mbBufLen());
		DecimalFormat df = new DecimalFormat("#0.0");
		String strPercent = df.format(fPercent * 100) + "%";
		bookMark.setPersent(strPercent);
		
		// type 1 is an automatic bookmark, anything else a normal one
		if(type == DatabaseHelper.AUTO_MARK){
			DatabaseHelper.getInstances().insertItemOfAutoMark(bookMark);
		}else{
			DatabaseHelper.getInstances().insertItem(bookMark);
		}
		Utils.displayToast("添加书签成功");
	}

	/**
	 * Saves the size and applies it, then pins the window to begin so the same text start is
	 * paginated again at the new size.
	 */
	private void updateFontSize() {
		SharedPreferencesTool.putInt("font", fontSize);
		pagefactory.setM_fontSize(fontSize);
		pagefactory.setM_mbBufBegin(begin);
		pagefactory.setM_mbBufEnd(begin);
		postInvalidateUI();
	}

	private void jumpProgress(int pos) {
		// Offset for a percentage, e.g. length 200000 at 50 gives 100000. The product is a long,
		// so a long book does not overflow it.
		begin = (int) ((long) pagefactory.getM_mbBufLen() * pos / 100);
		// Stored here as well, so the jump position is kept even without a later page turn.
		SharedPreferencesTool.putInt("BOOK_READ_POS" + bookName, begin);
		pagefactory.setM_mbBufBegin(begin);
		pagefactory.setM_mbBufEnd(begin);
		postInvalidateUI();
	}

	/**
	 * Restores the full-screen reading height and pushes it to both the factory and the widget
	 * before redrawing.
	 */
	private void resetBookState(){
		this.readHeight = screenHeight;
		pagefactory.setBookH(readHeight);
		mPageWidget.setScreen(screenWidth, readHeight);
		postInvalidateUI();
	}

}
