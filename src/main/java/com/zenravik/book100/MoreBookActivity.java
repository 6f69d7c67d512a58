/*
 * Lists online books for download, loads that list off the main thread, and handles paying for
 * priced books with coins. getListData shows a progress bar and starts a thread that fills
 * dataList from three stored JSON strings, falling back to a bundled asset, then posts LOAD_OVER.
 * mHandler, on the main thread, hides the progress bar and either installs an adapter or shows the
 * empty-state layout. Pressing a row's download calls onDown, which opens a fee dialog or the
 * download dialog; a confirmed purchase deducts coins, records the book id as paid and zeroes its
 * fee so it stays free on later parses.
 */
package com.zenravik.book100;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.calrolix.book.model.OnlineBookAdapter;
import com.calrolix.book.model.OnlineBookInfo;
import com.calrolix.book.util.SharedPreferencesTool;
import com.calrolix.book.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreBookActivity extends ListActivity implements DownListener {
	/**
	 * The what code the loader thread posts to mHandler once dataList is assigned.
	 */
	private final int LOAD_OVER = 1;
	private OnlineBookAdapter listAdapter = null;
	private ArrayList<OnlineBookInfo> dataList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_app_list);
		getListData();
		initTopBar();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void initTopBar() {
		Button backBtn = (Button) findViewById(R.id.sysback);
		if (backBtn != null) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views; the loader thread only signals it through LOAD_OVER.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_OVER:
				closeProgress();
				if (dataList != null && dataList.size() > 0) {
					listAdapter = new OnlineBookAdapter(MoreBookActivity.this,
							dataList,MoreBookActivity.this);
					setListAdapter(listAdapter);
				} else {
					// Null or empty result: reveal the list container and its no-data panel
					// instead of setting an adapter.
					LinearLayout listViewLayout = (LinearLayout) findViewById(R.id.listViewLayout);
					listViewLayout.setVisibility(View.VISIBLE);
					LinearLayout noData = (LinearLayout) findViewById(R.id.no_data);
					noData.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void getListData() {
		showProgress();
		new Thread() {
			@Override
			public void run() {
				loadDataList();
				// Sent only after loadDataList returns, so the handler reads the finished
				// dataList.
				mHandler.sendEmptyMessage(LOAD_OVER);
			}
		}.start();
	}

	private void loadDataList() {
		String str1 = SharedPreferencesTool.getString("LINE_BOOK_INFO1", null);
		String str2 = SharedPreferencesTool.getString("LINE_BOOK_INFO2", null);
		String str3 = SharedPreferencesTool.getString("LINE_BOOK_INFO3", null);

		ArrayList<OnlineBookInfo> list1 = parserBookInfo(str1);
		ArrayList<OnlineBookInfo> list2 = parserBookInfo(str2);
		ArrayList<OnlineBookInfo> list3 = parserBookInfo(str3);

		// Entries are appended in key order 1, 2, 3, and a null or empty parse adds nothing; if
		// key 1 yields 2 books and key 3 yields 1, dataList holds 3 with key 1's books first.
		dataList = new ArrayList<OnlineBookInfo>();
		if (list1 != null && list1.size() > 0) {
			dataList.addAll(list1);
		}

		if (list2 != null && list2.size() > 0) {
			dataList.addAll(list2);
		}
		
		if (list3 != null && list3.size() > 0) {
			dataList.addAll(list3);
		}
		
		// fall back to the list bundled in the assets
		if(dataList == null || dataList.size() <= 0){
			String fileCode = Utils.getFileCode("onlinebooks.txt", Utils.ASSETS_FILE);
			// This may also be null if the asset text does not parse, which the handler treats as
			// no data.
			dataList = parserBookInfo(Utils.readTextOfAsssets("onlinebooks.txt",fileCode));
		}
		
	}

	@Override
	public void onDown(int pos) {
		// pos indexes dataList directly, so it must come from the adapter built on this same list.
		final OnlineBookInfo book = dataList.get(pos);
		// A fee of 0 also covers books already paid for, since both parserBookInfo and payBook
		// reset their fee.
		if (book.getFee() > 0) {
			showFeeDia(book);
		} else {
			showDownDia(book);
		}
	}

	private void showProgress() {
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
	}

	private void closeProgress() {
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Returns null for blank input or a missing or null "book" key, and an empty list for an empty
	 * array. On a parse error it returns whatever was built so far, which is null if the failure
	 * came before the list was created.
	 */
	private ArrayList<OnlineBookInfo> parserBookInfo(String str) {
		if (str == null || str.trim().length() <= 0) {
			return null;
		}
		JSONObject mJson = null;
		ArrayList<OnlineBookInfo> list = null;
		try {
			mJson = new JSONObject(str);
			if (mJson.isNull("book")) {
				return null;
			}
			list = new ArrayList<OnlineBookInfo>();
			JSONArray mJsonArray = mJson.getJSONArray("book");
			// Paid ids are kept as one string of #id# tokens, so matching the delimited form
			// avoids partial hits: with "#12##7#" stored, id 2 does not match but id 7 does.
			String payStr = SharedPreferencesTool.getString("PAY_SUCC_ONLINE_BOOKS",null);
			if (mJsonArray != null && mJsonArray.length() > 0) {
				for (int i = 0; i < mJsonArray.length(); i++) {
					JSONObject jsonItem = mJsonArray.getJSONObject(i);
					OnlineBookInfo itemInfo = new OnlineBookInfo();
					if (jsonItem != null) {
						if (!jsonItem.isNull("id")) {
							itemInfo.setId(jsonItem.getString("id"));
						}
						if (!jsonItem.isNull("title")) {
							itemInfo.setAppName(jsonItem.getString("title"));
						}
						if (!jsonItem.isNull("content")) {
							itemInfo.setAppInfo(jsonItem.getString("content"));
						}
						// Relies on id having been read above; a missing fee key leaves whatever
						// fee OnlineBookInfo starts with.
						if (!jsonItem.isNull("fee")) {
							// books already paid for are free
							if(payStr != null && payStr.contains("#" + itemInfo.getId() + "#")){
								itemInfo.setFee(0);
							}else{
								itemInfo.setFee(jsonItem.getInt("fee"));
							}
						}
						if (!jsonItem.isNull("url")) {
							itemInfo.setDownUrl(jsonItem.getString("url"));
						}
					}
					// Items are added even with missing fields, so a row may lack an id or url.
					list.add(itemInfo);
				}
			}
		} catch (Exception e) {

		}
		return list;
	}

	private void showFeeDia(final OnlineBookInfo book) {
		new AlertDialog.Builder(this)
				.setTitle("书籍兑换")
				.setMessage(
						"下载需要花费" + book.getFee() + "个金币(金币可以免费赚取)，是否下载？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// Coins are checked at confirm time; with 30 coins and a fee of 50,
							// coinLack is shown and nothing is deducted.
							if (Utils.getCoinNum() >= book.getFee()) {
								Utils.displayToast("兑换成功");
								payBook(book);
								// Paying first means the book is already marked free by the time
								// its download dialog opens.
								showDownDia(book);
							} else {
								coinLack();
							}
							break;
						default:
							break;
						}
					}
				}).setNegativeButton("取消", null).create().show();
	}

	private void payBook(OnlineBookInfo book) {
		// With 120 coins and a fee of 50, 70 is stored; the id is then appended to the paid-id
		// string, starting from empty if none exists.
		Utils.putCoinNum(Utils.getCoinNum() - book.getFee());
		SharedPreferencesTool.putString("PAY_SUCC_ONLINE_BOOKS",
				SharedPreferencesTool.getString("PAY_SUCC_ONLINE_BOOKS", "")
						+ "#" + book.getId() + "#");
		// Stops at the first entry with the same id; the refresh below then shows that row as
		// free.
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).getId().equals(book.getId())) {
				dataList.get(i).setFee(0);
				break;
			}
		}
		listAdapter.notifyDataSetChanged();

		/**
		 * 统计 付费书籍下载数量
		 */
		MobclickAgent.onEvent(this, "payOnlinBookName", book.getAppName());
	}

	private void coinLack() {
		new AlertDialog.Builder(this)
				.setTitle("金币不足")
				.setMessage("金币不足，是否免费赚取？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startGetCoinActivity();
					}
				}).setNegativeButton("取消", null).create().show();
	}

	private void showDownDia(final OnlineBookInfo book) {
		new AlertDialog.Builder(this).setTitle("下载")
				.setMessage("下载Url:" + book.getDownUrl())
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						startUrl(book.getDownUrl());
					}
				}).setNeutralButton("复制链接", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						clipBoard(book.getDownUrl());
					}
				}).setNegativeButton("取消", null).create().show();
	}

	private void startGetCoinActivity() {
	}

	private void startUrl(String url) {
		// Hands the URL to whichever activity the system resolves for viewing that URI.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	private void clipBoard(String url) {
		// Copies the URL to the system clipboard as plain text.
		ClipData cd = ClipData.newPlainText("label", url);
		ClipboardManager clipboardManager = (ClipboardManager) this
				.getSystemService(CLIPBOARD_SERVICE);
		clipboardManager.setPrimaryClip(cd);
	}

}
