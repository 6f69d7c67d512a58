/*
 * Runs the book shelf screen. On create it shows a progress dialog, and a worker thread pulls
 * online config values from MobclickAgent into preferences and static Utils fields, then builds
 * the book list from an encrypted asset plus books stored in the database. A handler then binds
 * the list to the grid on the main thread, runs the update check when due and sets a repeating
 * reminder alarm. A tap opens a book, or for a paid book first trades coins for it, and a long
 * press deletes an imported book. The file button imports local .txt files, and the options menu
 * reaches bookmarks, settings, update and exit.
 */
package com.zenravik.book100;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import cn.calrolix.book.push.PushManager;

import com.calrolix.book.model.BookInfo;
import com.calrolix.book.model.DatabaseHelper;
import com.calrolix.book.model.MyListAdapter;
import com.calrolix.book.util.EnAndDecryptionTool;
import com.calrolix.book.util.ParserBookShelfXML;
import com.calrolix.book.util.SharedPreferencesTool;
import com.calrolix.book.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 书架界面
 */
public class BookShelfAcitvity extends Activity implements
		MenuItem.OnMenuItemClickListener, View.OnClickListener, UmengUpdateListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	
	/**
	 * Assigned only in init, after the background load has finished, so it stays null while the
	 * progress dialog shows.
	 */
	private GridView gridView;

	// 是否强制更新
	private boolean isForcePush = false;
	// 自动定时更新间隔时间
	private int updateSpHour = 5;
	
	/**
	 * Its click leads to onClick, which opens the system file picker.
	 */
	private Button localFileBtn = null;
	
	/**
	 * Filled by loadBook on the worker thread and read on the main thread only after the handler
	 * message arrives. After that, taps, imports, deletions and purchases all change this same
	 * list, and each change is followed by notifyDataSetChanged.
	 */
	private ArrayList<BookInfo> bookList = null;
	
	private MyListAdapter adapter = null;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private PushManager pushManager = null;
	
	/**
	 * Created lazily on first use and reused for any later show.
	 */
	private ProgressDialog progressDialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookshelf);
		localFileBtn = (Button) findViewById(R.id.local_file);
		localFileBtn.setOnClickListener(this);
		
		displayMetrics();
		// Grid setup is not done here; it waits until the worker thread started by loading reports
		// that bookList is ready.
		loading();
		
		pushManager = new PushManager(this);
		pushManager.registerMessageReceiver();
		// Shows a stored push message right away, without waiting for the book load.
		showPushMessage();
	}
	
	private void loading(){
		showProgressDialog();
		// Config fetching and asset decryption run off the main thread so the progress dialog can
		// keep drawing.
		new Thread(new Runnable(){
			@Override
			public void run() {
				loadValueFromServer();
				loadBook();
				// Message 0 is sent only after both steps, so initActivity never sees a half-built
				// list. The Handler field is created with the activity on the main thread, so
				// handleMessage runs there.
				handler.sendEmptyMessage(0);
			}
		}).start();
	}
	
	private void loadValueFromServer(){
		// 友盟服务器统计设置
		MobclickAgent.setDebugMode(false); // 友盟设置调试模式
		MobclickAgent.setSessionContinueMillis(1000 * 30); // 友盟设置间隔时间
		MobclickAgent.onError(this); // 友盟错误日志收集
		MobclickAgent.setAutoLocation(false);
		MobclickAgent
				.setDefaultReportPolicy(this, 1);
		MobclickAgent.updateOnlineConfig(this); // 友盟在线参数
		MobclickAgent.onEvent(this, "appname",
				this.getString(R.string.app_name));
		
		
		// 从服务器上获得更新信息时间
		String timeStr = MobclickAgent.getConfigParams(
				MyApplication.getInstance(), "time");
		// The pattern allows at most nine digits, so parseInt cannot overflow. "999999999" fits in
		// an int, while "1234567890" or null is rejected and the default of 5 hours stays.
		if (timeStr != null && timeStr.matches("-?\\d{1,9}")) {
			updateSpHour = Integer.parseInt(timeStr);
		}
		// 获得是否强制更新
		String isForcePushStr = MobclickAgent.getConfigParams(
				MyApplication.getInstance(), "isForceUpdate");
		// Only the exact string "1" turns force mode on; null or any other value turns it off.
		if ("1".equals(isForcePushStr)) {
			isForcePush = true;
		} else {
			isForcePush = false;
		}

		System.out.println("*************************updateSp:" + updateSpHour
				+ ",timeStr:" + timeStr + ",isForcePush:" + isForcePush);

		// 设置底部广告参数
		String bottomAdRangServer = MobclickAgent.getConfigParams(
				MyApplication.getInstance(), "clickRang");
		// A server value is saved only when it is numeric. The next line reads it back with the
		// current static as the default, so the last good saved value survives an empty fetch.
		if (bottomAdRangServer != null && bottomAdRangServer.matches("-?\\d{1,9}")) {
			SharedPreferencesTool.putInt("BOTTOM_AD_RANG_NUM", Integer.valueOf(bottomAdRangServer));
		}
		
		Utils.bottomAdRangNum = SharedPreferencesTool.getInt("BOTTOM_AD_RANG_NUM", Utils.bottomAdRangNum);
		
		String topAdRangServer = MobclickAgent.getConfigParams(
				MyApplication.getInstance(), "topClickRang");
		if (topAdRangServer != null && topAdRangServer.matches("-?\\d{1,9}")) {
			SharedPreferencesTool.putInt("TOP_AD_RANG_NUM", Integer.valueOf(topAdRangServer));
		}
		
		Utils.topAdRangNum = SharedPreferencesTool.getInt("TOP_AD_RANG_NUM", Utils.topAdRangNum);
		System.out.println("********************bottomR:" + Utils.bottomAdRangNum + ",topR:" + Utils.topAdRangNum);
		
		// 设置普通广告显示逻辑
		System.out.println("******************state:" + MobclickAgent.getConfigParams(MyApplication.getInstance(), "normalAdState"));
		// Stored exactly as fetched, including null when the parameter is absent.
		SharedPreferencesTool.putString("SHOW_NORMAL_AD_STATE", MobclickAgent.getConfigParams(MyApplication.getInstance(), "normalAdState"));
		
		
		// 设置正版广告(顶部/底部)
		String topAdStr = SharedPreferencesTool.getString("top_adstr", null);
		System.out.println("*********************load top local adStr:" + topAdStr);
		
		String bottomAdStr = SharedPreferencesTool.getString("bottom_adstr", null);
		System.out.println("*********************load bottom local adStr:" + bottomAdStr);
		
		// Ad unit ID strings are copied into preferences without any check.
		SharedPreferencesTool.putString("ADWO_TOP_ID", MobclickAgent.getConfigParams(MyApplication.getInstance(), "topAdwoID"));
		
		SharedPreferencesTool.putString("ADWO_BOTTOM_ID", MobclickAgent.getConfigParams(MyApplication.getInstance(), "bottomAdwoID"));
		
		SharedPreferencesTool.putString("IS_SHOW_DIALOG_AD", MobclickAgent.getConfigParams(MyApplication.getInstance(), "isShowDialogAd"));
		
		// 设置兑换书籍所需金币
		String bookCoin = MobclickAgent.getConfigParams(MyApplication
				.getInstance(), "bookcoin");
		// The coin price is saved only when numeric, so a bad value keeps the earlier price.
		// Readers fall back to Utils.BOOK_PRICE when nothing was ever saved.
		if (bookCoin != null && bookCoin.matches("-?\\d{1,9}")) {
			SharedPreferencesTool.putInt("BOOK_COIN", Integer
					.parseInt(bookCoin));
		}
		
		// 第一次启动程序时赠送金币
		if(SharedPreferencesTool.getBoolean("APP_FIRST_START", true)){
			// The flag defaults to true when absent and is cleared before the grant, so the
			// default coins are given only on the first run.
			SharedPreferencesTool.putBoolean("APP_FIRST_START", false);
			Utils.putCoinNum(Utils.DEFAULT_COIN_NUM);
		}
		
		// 设置广告左右切换时间
		String addiff = MobclickAgent.getConfigParams(MyApplication.getInstance(), "addiff");
		if(addiff != null && addiff.matches("-?\\d{1,9}")){
			SharedPreferencesTool.putInt("AD_DIFF_TIME", Integer.parseInt(addiff));
		}
		
		// 设置MOGO广告ID
		SharedPreferencesTool.putString("MOGO_TOP_ID", MobclickAgent.getConfigParams(MyApplication.getInstance(), "mogoTopID"));
		SharedPreferencesTool.putString("MOGO_BOTTOM_ID", MobclickAgent.getConfigParams(MyApplication.getInstance(), "mogoBottomID"));
		// 设置点乐广告ID
		SharedPreferencesTool.putString("DIANLE_ID", MobclickAgent.getConfigParams(MyApplication.getInstance(), "dianleID"));
		
		// 设置线上书
		String onlineBookStr = MobclickAgent.getConfigParams(MyApplication.getInstance(), "onlineBooks1");
		// The new-books flag is raised only when a non-null fetch differs from the stored text.
		// The line below then stores the fetched value even when it is null, so the next non-null
		// fetch counts as new again.
		if(onlineBookStr != null && !onlineBookStr.equals(SharedPreferencesTool.getString("LINE_BOOK_INFO1", null) )){
			SharedPreferencesTool.putBoolean("IS_ONLINE_BOOK_NEW", true); // 是否有新的线上书
		}
		SharedPreferencesTool.putString("LINE_BOOK_INFO1", onlineBookStr);
		SharedPreferencesTool.putString("LINE_BOOK_INFO2", MobclickAgent.getConfigParams(MyApplication.getInstance(), "onlineBooks2"));
		SharedPreferencesTool.putString("LINE_BOOK_INFO3", MobclickAgent.getConfigParams(MyApplication.getInstance(), "onlineBooks3"));
		
		// 设置点击广告是在内置webkit打开还是在外部打开
		String adTouchType = MobclickAgent.getConfigParams(MyApplication.getInstance(), "ad_touch_type");
		// Saved only when numeric, like the other integer parameters.
		if(adTouchType != null && adTouchType.matches("-?\\d{1,9}")){
			SharedPreferencesTool.putInt("AD_TOUCH_TYPE", Integer.parseInt(adTouchType));
		}
	}

	/**
	 * Only message 0 is handled; it is the signal that the background load has finished.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initActivity();
				break;

			default:
				break;
			}
		};
	};
	
	private void initActivity(){
		// Closes the dialog before building the grid, because the list is ready at this point.
		closeProgressDialog();
		init();
		
		// 自动更新
		long lastTime = SharedPreferencesTool.getLong("update_last_time", 0);
		// Force mode uses the server interval updateSpHour; otherwise the interval is the user's
		// reminder setting from getPushTime. For example, 5 hours means 18,000,000 ms must pass
		// since the stored update_last_time.
		if (isForcePush) {
			System.out.println("************************* forcepush update diff time:"
							+ (System.currentTimeMillis() - lastTime)
							+ ",sp:"
							+ (updateSpHour * 60 * 60 * 1000)
							+ ",houre:" + updateSpHour);
			// The absolute difference means a stored time far enough in the future also counts as
			// due. A missing timestamp defaults to 0, so the very first launch always checks.
			if (Math.abs(System.currentTimeMillis() - lastTime) >= updateSpHour
					* 60 * 60 * 1000) {
				initUpdateEvent();
				// The timestamp is written only when a check is actually started, so the interval
				// counts from the last check.
				SharedPreferencesTool.putLong("update_last_time", System
						.currentTimeMillis());
			}
		} else {
			System.out.println("************************* no forcepush update diff time:"
							+ (System.currentTimeMillis() - lastTime)
							+ ",sp:"
							+ (getPushTime() * 60 * 60 * 1000)
							+ ",hour:" + getPushTime());
			if (Math.abs(System.currentTimeMillis() - lastTime) >= getPushTime()
					* 60 * 60 * 1000) {
				initUpdateEvent();
				SharedPreferencesTool.putLong("update_last_time", System
						.currentTimeMillis());
			}
		}
		
		// Session tracking starts here, once loading is done, and MobclickAgent.onPause is called
		// in the exit dialog.
		MobclickAgent.onResume(this);
		
		// 更新广告类型
		UpdateADService.getInstance().updateADType();
		
		// 按推送设置的间隔提醒阅读
		long pushSp = getPushTime() * 60 * 60 * 1000L;
		((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC, System.currentTimeMillis() + pushSp,
				pushSp, PendingIntent.getService(this, 0, new Intent(this, NotifictionService.class), 0));
	}
	
	/**
	 * Maps the stored setting index to hours: 0→5, 1→10, 2→24, 3→48, 4→72, 5→120. Any other index
	 * keeps 5.
	 */
	private int getPushTime() {
		int index = SharedPreferencesTool.getInt("PUSH_SET_UP_INDEX", 0);
		int hour = 5;
		switch (index) {
		case 0:
			hour = 5;
			break;
		case 1:
			hour = 10;
			break;
		case 2:
			hour = 24;
			break;
		case 3:
			hour = 48;
			break;
		case 4:
			hour = 72;
			break;
		case 5:
			hour = 120;
			break;

		default:
			break;
		}
		return hour;
	}
	
	private void showProgressDialog(){
		if(progressDialog == null){
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载书籍...");
		}
		progressDialog.show();
	}
	
	private void closeProgressDialog(){
		// A null check is needed because the dialog exists only after showProgressDialog has run.
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}
	
	/** 获取当前分辨率 */
	private void displayMetrics() {
		// Screen size is stored in static Utils fields for other screens to read; it is taken
		// once, at create time.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Utils.SCREEN_WIDTH = dm.widthPixels;
		Utils.SCREEN_HEIGHT = dm.heightPixels;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/** 加载本地书籍 */
	private void loadBook() {
		try {
			// The charset used to decode the decrypted bytes comes from Utils for the asset file.
			String fileCode = Utils.getFileCode("books.txt", Utils.ASSETS_FILE);
			ParserBookShelfXML parser = new ParserBookShelfXML();
			InputStream is = getAssets().open("books.txt");
			try {
				// The whole asset is read into one buffer sized by available().
				int len = is.available();
				byte[] b = new byte[len];
				is.read(b);
				byte[] res = EnAndDecryptionTool.getInstance().decrypt(b);
				// Order matters: the bytes are decrypted, then decoded with fileCode, then fed to
				// the SAX-style parser.
				Xml.parse(new String(res, fileCode), parser);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				is.close();
			}
			bookList = parser.getBooks();
			
			// Imported books are added after the built-in ones, so the built-in books come first
			// on the shelf.
			ArrayList<BookInfo> sdcardBooks = DatabaseHelper.getInstances().getSdcardBooks();
			if(sdcardBooks != null && sdcardBooks.size() > 0){
				for(int i = 0 ; i < sdcardBooks.size() ; i ++){
					bookList.add(sdcardBooks.get(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** 初始化GRIDVIEW */
	private void init() {
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		
		// bookList must already be loaded here; that is why init runs only from the handler.
		adapter = new MyListAdapter(this, bookList);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A paid book shows the exchange dialog only when the configured price is above zero. With
		// a price of 0 or less, paid books open directly.
		if(bookList.get(position).isFee() && SharedPreferencesTool.getInt("BOOK_COIN", Utils.BOOK_PRICE) > 0){
			// 兑换书籍
			showFeeDia(bookList.get(position));
		}else{
			onClickBook(bookList.get(position));
		}
	}
	
	/** 点击书的响应 */
	private void onClickBook(BookInfo tempBook) {
		// Special shelf entries are told apart by name: "coin" and "more" are actions, not books.
		if("coin".equals(tempBook.getBname())){ // 获取金币
			startGetCoinActivity();
			return;
		}
		if("more".equals(tempBook.getBname())){ // 更多线上书籍
			startActivity(new Intent(this, MoreBookActivity.class));
			// The new-books flag is cleared on the first visit, and the grid is redrawn so it
			// shows the flag off.
			if(SharedPreferencesTool.getBoolean("IS_ONLINE_BOOK_NEW", true)){
				SharedPreferencesTool.putBoolean("IS_ONLINE_BOOK_NEW", false);
				adapter.notifyDataSetChanged();
			}
			return;
		}
		
		// Only imported books are checked on disk, because the file may have been moved since
		// import. Built-in books skip the check.
		if(tempBook.getBookType() == Utils.SDCARD_FILE){
			File file = new File(tempBook.getPath());
			if(!file.exists()){
				Utils.displayToast("请确认书籍文件是否存在");
				return;
			}
		}
		// 跳转到阅读界面
		ReadBook.startActivity(this, tempBook.getBname(), tempBook.getPath(), SharedPreferencesTool.getInt("BOOK_READ_POS" + tempBook.getBname(), 0), tempBook.getBookType());
	}

	/** 按键响应 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		switch (keyCode) {
		// Back opens the exit confirmation instead of going to super, so the default back handling
		// does not run.
		case KeyEvent.KEYCODE_BACK:
			exitDialog();
			flag = false;
			break;
		// Volume keys leave flag true, so the event is consumed and super is not called.
		case KeyEvent.KEYCODE_VOLUME_UP:
			event.getRepeatCount();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			event.getRepeatCount();
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// The message receiver is unregistered before the process is ended on the next line.
		pushManager.ungisterMessageReceiver();  
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.shelfpagemenu, menu);
		
		// On a market build the update item is hidden and gets no listener.
		if(Utils.isAndroidMarket){
			menu.findItem(R.id.verUpdate).setVisible(false);
		}else{
			menu.findItem(R.id.verUpdate).setOnMenuItemClickListener(this);
		}
		menu.findItem(R.id.bookmark).setOnMenuItemClickListener(this);
		menu.findItem(R.id.setup).setOnMenuItemClickListener(this);
		menu.findItem(R.id.exit).setOnMenuItemClickListener(this);
		
		return super.onCreateOptionsMenu(menu);
	}

	/** 按钮响应 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch(item.getItemId()){
		case R.id.bookmark: // 书签
			Intent intent = new Intent(this, BookMarkActivity.class);
			startActivity(intent);
			break;
		case R.id.verUpdate: // 更新
			initUpdateEvent();
			MobclickAgent.onEvent(this, "update", this.getString(R.string.app_name));
			break;
		case R.id.setup:
			Intent intent1 = new Intent(this, SetupActivity.class);
			startActivity(intent1);
			break;
		case R.id.exit:
			exitDialog();
			break;
		}
		// Returns false for every item.
		return false;
	}
	
	/** 退出程序 */
	private void exitDialog() {
		new AlertDialog.Builder(this).setTitle("是否退出程序?").setPositiveButton(
				"是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// 友盟统计
							MobclickAgent.onPause(BookShelfAcitvity.this);
							BookShelfAcitvity.this.finish();
							break;
						default:
							break;
						}
					}
				}).setNegativeButton("否", null).create().show();
	}
	
	/** 显示删除书籍对话框 */
	private void showDelDialog(final BookInfo tempBook, final int index) {
		System.out.println("*****************long click title:"
						+ tempBook.getBname() + ",index:" + index);
		// Built-in asset books cannot be removed; only an information dialog is shown.
		if (tempBook.getBookType() == Utils.ASSETS_FILE) {
			new AlertDialog.Builder(this).setTitle("删除书籍").setMessage(
					"此书籍为程序内置书籍,请不要删除。").setPositiveButton("确定", null).create()
					.show();
			return;
		}

		new AlertDialog.Builder(this).setTitle("删除书籍").setMessage(
				"是否删除《" + tempBook.getBname() + "》?").setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// The database row is removed by name, and the list entry is removed
							// by the position captured at the long press.
							DatabaseHelper.getInstances().delBookInSdcard(tempBook.getBname());
							bookList.remove(index);
							adapter.setData(bookList);
							adapter.notifyDataSetChanged();
							break;
						default:
							break;
						}
					}
				}).setNegativeButton("取消", null).create().show();
	}
	
	@Override
	public void onClick(View v) {
		// The file button is the only view registered with this listener.
		loadLocalBook();
	}
	
	/** 选择本地txt文件 */
	private void loadLocalBook(){
		MobclickAgent.onEvent(this, "localFileMenu", this.getString(R.string.app_name));
		// Request code 1 is what onActivityResult checks to know the result came from this picker.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("text/plain");
		intent.putExtra("return-data", true);
		startActivityForResult(Intent.createChooser(intent, "请选择txt文件"), 1);  
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks and other request codes are ignored without a message.
		if(Activity.RESULT_OK == resultCode && requestCode == 1){
			if(data == null){
				Utils.displayToast("请选择正确的txt文件");
			}else{
				Uri uri = data.getData();
				if(uri == null){
					Utils.displayToast("请选择正确的txt文件");
				}else{
					// The raw Uri path is used as the file path and is later checked with
					// File.exists when the book is opened.
					String path = uri.getPath();
					if(path == null){
						Utils.displayToast("请选择正确的txt文件");
					}else{
						if(path.endsWith(".txt") || path.endsWith(".TXT")){
							// For the path "/books/story.txt" the name is "story", the text
							// between the last slash and the last dot.
							String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
							// Duplicates are found by file name, so two different folders with the
							// same name count as one book.
							if(DatabaseHelper.getInstances().isExistBookInSdcard(fileName)){
								Utils.displayToast("书架上已有这本书了");
							}else{
								MobclickAgent.onEvent(this, "localfile", fileName);
								
								// The book is saved to the database first and then added to the
								// live list with the same name, path and SDCARD_FILE type.
								DatabaseHelper.getInstances().insertSdcardBook(fileName, path);
								BookInfo book = new BookInfo();
								book.setBname(fileName);
								book.setPath(path);
								book.setTitle(fileName);
								book.setImg(null);
								book.setInfo(null);
								book.setBookType(Utils.SDCARD_FILE);
								bookList.add(book);
								adapter.notifyDataSetChanged();
							}
						}else{
							Utils.displayToast("请选择正确的txt文件");
						}
					}
				}
			}
		}
	}
	
	/** 初始化友盟更新监听器 */
	private void initUpdateEvent() {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// With auto popup off, onUpdateReturned decides what to show for each status.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(this);
		UmengUpdateAgent.setOnDownloadListener(new UmengDownloadListener() {
			@Override
			public void OnDownloadEnd(int result) {
				System.out.println("download result : " + result);
				Toast.makeText(BookShelfAcitvity.this, "安装包下载完成", Toast.LENGTH_SHORT)
						.show();
				MobclickAgent.onEvent(BookShelfAcitvity.this, "updateFileDownOver", BookShelfAcitvity.this.getString(R.string.app_name));
			}
		});

		// 自动更新
		UmengUpdateAgent.update(this);
	}

	/** 提示更新 */
	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Status 0 opens the update dialog; the other listed statuses show toasts.
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(this, updateInfo);
			MobclickAgent.onEvent(BookShelfAcitvity.this, "autoUpdateDia", this.getString(R.string.app_name));
			break;
		case 1: // has no update
			System.out.println("*******************没有更新");
			Toast.makeText(this, "没有更新", Toast.LENGTH_SHORT).show();
			break;
		case 2: // none wifi
			System.out.println("*******************没有wifi连接， 只在wifi下更新");
			Toast.makeText(this, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT)
					.show();
			break;
		case 3: // time out
			System.out.println("*******************没有wifi连接， 只在wifi下更新");
			Toast.makeText(this, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
	
	private void showFeeDia(final BookInfo book){
		new AlertDialog.Builder(this).setTitle("书籍兑换").setMessage("打开这本需要" + SharedPreferencesTool.getInt("BOOK_COIN", Utils.BOOK_PRICE) + "个金币(金币可以免费赚取)兑换，是否兑换？").setPositiveButton("兑换", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch(which){
				case DialogInterface.BUTTON_POSITIVE:
					// The price is read again when the button is pressed, so the check uses the
					// current configured value.
					if(Utils.getCoinNum() >= SharedPreferencesTool.getInt("BOOK_COIN", Utils.BOOK_PRICE)){ // 金币数够了
						Utils.displayToast("兑换成功");
						payBook(book);
						// The book is opened after payBook has cleared its fee flag, so
						// onClickBook treats it as free.
						onClickBook(book);
					}else{ // 金币数不够
						coinLack();
					}
					break;
				}
			}
		}).setNegativeButton("取消", null).create().show();
	}
	
	// 兑换书籍
	private void payBook(BookInfo book){
		// With 100 coins and a price of 30, the stored count becomes 70.
		Utils.putCoinNum(Utils.getCoinNum() - SharedPreferencesTool.getInt("BOOK_COIN", Utils.BOOK_PRICE));
		// Each purchased path is added with a '#' separator: "" becomes "#/a.txt", then
		// "#/a.txt#/b.txt".
		SharedPreferencesTool.putString("PAY_SUCC_BOOS", SharedPreferencesTool.getString("PAY_SUCC_BOOS", "") + "#" + book.getPath());
		for(int i = 0 ; i < bookList.size() ; i ++){
			// Only the first entry with a matching path loses its fee flag.
			if(bookList.get(i).getPath().equals(book.getPath())){
				bookList.get(i).setFee(false);
				break;
			}
		}
		adapter.notifyDataSetChanged();
		MobclickAgent.onEvent(this, "payBookName", book.getBname());
	}
	
	// 金币不足
	private void coinLack(){
		new AlertDialog.Builder(this).setTitle("金币不足").setMessage("金币不足，是否免费赚取？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startGetCoinActivity();
			}
		}).setNegativeButton("取消", null).create().show();
	}
	
	private void startGetCoinActivity(){
	}
	
	private void showPushMessage(){
		String message = SharedPreferencesTool.getString("PUSH_MESSAGE", null);
		if(message == null || message.trim().length() <= 0){
			return;
		}
		// The message is cleared before parsing, so it is shown at most once, and a malformed one
		// is dropped.
		SharedPreferencesTool.putString("PUSH_MESSAGE", null);
		// 类型|标题|描述1|描述2|点击打开的网址
		String[] msgArr = message.split("\\|");
		// split drops trailing empty fields, so a message whose last field is empty has only four
		// parts and is ignored.
		if(msgArr == null || msgArr.length < 5){
			return;
		}
		// Only types "1000" and "1001" show a dialog; any other type is discarded.
		if("1000".equals(msgArr[0])){ // 消息
			showPushMessageDia(msgArr[1], msgArr[3], null);
		}else if("1001".equals(msgArr[0])){ // 带下载网址的消息
			showPushMessageDia(msgArr[1], msgArr[3], msgArr[4]);
		}
	}
	
	private void showPushMessageDia(String title , String message , final String url){
		// A blank URL gives a dialog with just an OK button.
		if(url == null || url.trim().length() <= 0){
			new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("确定", null).create().show();
		}else{
			new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("下载", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch(which){
					case DialogInterface.BUTTON_POSITIVE:
						// The download button hands the URL to any app that handles ACTION_VIEW.
						Intent intent = new Intent("android.intent.action.VIEW");
						intent.setData(Uri.parse(url));
						startActivity(intent);
						break;
					}
				}
			}).setNegativeButton("取消", null).create().show();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning true consumes the long press, so the item click does not also fire.
		showDelDialog(bookList.get(position), position);
		return true;
	}
}
