/*
 * Adapts a list of chapters to list rows, showing each chapter's name and colouring the current
 * chapter green and every other row white. The current row is whatever index setCurrPos last
 * stored; it starts at -1, which matches no position, so nothing is highlighted until it is set.
 * Rows are recycled through a holder kept in each view's tag.
 */
package com.zenravik.book100;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.book.model.Chapter;

import java.util.ArrayList;

public class IndexUIListAdapter extends BaseAdapter {
	private Context context = null;
	private ArrayList<Chapter>  chapterList = null;
	private int currPos = -1;
	public IndexUIListAdapter(Context context,ArrayList<Chapter> chapterList) {
		this.context = context;
		this.chapterList = chapterList;
	}
	
	public void setCurrPos(int pos){
		this.currPos = pos;
	}

	@Override
	public int getCount() {
		return chapterList != null ? chapterList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return chapterList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChapterItemView chapterItemView = null;
		if (convertView != null) {
			chapterItemView = (ChapterItemView) convertView.getTag();
		}

		// A row is inflated only when none is recycled; its TextView is cached in the tag so reuse
		// skips findViewById.
		if (convertView == null) {
			chapterItemView = new ChapterItemView();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.index_list_layout, null);
			chapterItemView.title = (TextView) convertView
					.findViewById(R.id.name);
			convertView.setTag(chapterItemView);
		}
		chapterItemView.title.setText(chapterList.get(position).getName());
		// highlight the current chapter
		if(position == currPos){
			chapterItemView.title.setTextColor(Color.GREEN);
		}else{
			chapterItemView.title.setTextColor(Color.WHITE);
		}

		return convertView;
	}

	private class ChapterItemView {
		TextView title;
	}
}
