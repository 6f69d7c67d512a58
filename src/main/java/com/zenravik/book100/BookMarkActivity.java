/*
 * Shows the user's saved bookmarks as a list and reopens the reader at the one chosen. onCreate
 * first loads bookmark records from the database helper into bookMarkList and builds a matching
 * list of one-key maps for a SimpleAdapter, then wires up the list view. Because both lists are
 * filled in the same order, a clicked row's position indexes straight into bookMarkList. The
 * options menu's clear item deletes the bookmarks and closes the screen, and each resume records
 * an analytics event.
 */
package com.zenravik.book100;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.calrolix.book.model.BookMark;
import com.calrolix.book.model.DatabaseHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class BookMarkActivity extends Activity implements AdapterView.OnItemClickListener,MenuItem.OnMenuItemClickListener {
	/**
	 * One map per bookmark, each holding only the "name" key that the adapter binds to R.id.name;
	 * rebuilt by loadBookMark.
	 */
	private ArrayList<HashMap<String, Object>> hadMap = null;
	private ArrayList<BookMark> bookMarkList = null;
	private TextView title = null;
	private ListView listview = null;
	private SimpleAdapter adapter = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarkpage);
		loadBookMark();
		init();
	}
	
	private void loadBookMark(){
		this.bookMarkList = DatabaseHelper.getInstances().getBookUserMark(DatabaseHelper.USER_MARK, null);
		// Created before the early return so init() gets a non-null list for the adapter even when
		// there are no bookmarks, which leaves the list blank.
		hadMap = new ArrayList<HashMap<String,Object>>();
		if(this.bookMarkList == null || this.bookMarkList.size() <= 0){
			return;
		}
		for (int i = 0; i < this.bookMarkList.size(); i++) {
			HashMap<String, Object> localHashMap = new HashMap<String, Object>();
			localHashMap.put("name", bookMarkList.get(i).getMarkInfo());
			hadMap.add(localHashMap);
		}
		
	}
	
	
	private void init(){
		listview = (ListView)this.findViewById(R.id.mainlistview);
		adapter = new SimpleAdapter(this,
				hadMap,
				R.layout.index_list_layout,
				new String[] { "name" },
				new int[] { R.id.name });
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position follows the same order as hadMap, so it indexes bookMarkList directly; this
		// screen then finishes and is dropped from the back stack.
		ReadBook.startActivity(this,bookMarkList.get(position).getBookName(), bookMarkList.get(position).getPath(),
				bookMarkList.get(position).getPos(),bookMarkList.get(position).getBookType());
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back closes the screen directly and returns false instead of passing the key to the
			// superclass.
			finish();
			return false;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "bookmark", getString(R.string.app_name));
	}

	public boolean onCreateOptionsMenu(Menu menu) {  
        MenuInflater inflater = getMenuInflater();  
        inflater.inflate(R.menu.markpagemenu, menu);
        MenuItem clear = menu.findItem(R.id.clear);
        clear.setOnMenuItemClickListener(this);
        return super.onCreateOptionsMenu(menu);  
    }

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.clear:
			// Deletes the stored bookmarks, then closes the screen rather than refreshing a list
			// that would now be stale.
			DatabaseHelper.getInstances().delBooKMark();
			finish();
			break;
		default:
			break;
		}
		return false; 
	}
	
}
