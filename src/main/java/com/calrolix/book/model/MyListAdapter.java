/*
 * Feeds a grid of book covers, filling each cell from a BookInfo with either an asset image or a
 * placeholder cover that shows the title. Cells are recycled through a ViewItem holder kept as the
 * view's tag. Paid books show a tag unless the stored BOOK_COIN value is 0. In the unpaid branch,
 * the entry named "more" shows a "new" image while the IS_ONLINE_BOOK_NEW flag is true.
 */
package com.calrolix.book.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.book.util.SharedPreferencesTool;
import com.calrolix.book.util.Utils;
import com.zenravik.book100.R;

import java.util.ArrayList;

public class MyListAdapter extends BaseAdapter {
	private Activity activity = null;
	private ArrayList<BookInfo> list = null;
	public MyListAdapter(Activity activity, ArrayList<BookInfo> books) {
		this.list = books;
		this.activity = activity;
	}
	/**
	 * Replaces the list without notifying; the grid only redraws after notifyDataSetChanged.
	 */
	public void setData(ArrayList<BookInfo> books){
		this.list = books;
	}
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int index) {
		return list == null ? null : list.get(index);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View currentView, ViewGroup parent) {
		ViewItem viewCatch=null;
		// Child views are inflated and looked up only for new cells; recycled cells reuse the
		// holder from their tag.
		if (currentView == null) {
			currentView = activity.getLayoutInflater().inflate(R.layout.gridview_item, null);
			viewCatch=new ViewItem();
			viewCatch.coverView=(ImageView)currentView.findViewById(R.id.coverView);
			viewCatch.titleView=(TextView)currentView.findViewById(R.id.titleView);
			viewCatch.tagView=currentView.findViewById(R.id.tagView);
			currentView.setTag(viewCatch);
		}else{
			viewCatch=(ViewItem)currentView.getTag();
		}
		BookInfo book = list.get(position);
		// A missing BOOK_COIN preference defaults to Utils.BOOK_PRICE; the tag shows only when the
		// book is paid and that value is nonzero.
		if (book.isFee()
				&& SharedPreferencesTool.getInt("BOOK_COIN", Utils.BOOK_PRICE) != 0) {
			viewCatch.tagView.setVisibility(View.VISIBLE);
			// An image of null or the text "null" falls back to the placeholder cover with the
			// book name on it. With a real image the title is cleared, so a recycled cell never
			// keeps an old name.
			if (book.getImg() != null&&!book.getImg().equals("null")) {
				viewCatch.coverView.setBackgroundDrawable(Utils.getDrawableFromAssetsFile(activity, book.getImg()));
				viewCatch.titleView.setText("");
			} else {
				viewCatch.coverView.setBackgroundResource(R.drawable.cover_txt);
				viewCatch.titleView.setText(book.getBname());
			}
		} else {
			viewCatch.tagView.setVisibility(View.GONE);
			if (book.getImg() != null&&!book.getImg().equals("null")) {
				viewCatch.titleView.setText("");
				if (book.getBname().equals("more")
						&& SharedPreferencesTool.getBoolean("IS_ONLINE_BOOK_NEW", true)) {
					viewCatch.coverView.setBackgroundDrawable(Utils.getDrawableFromAssetsFile(activity, "more_new.png"));
				} else {
					viewCatch.coverView.setBackgroundDrawable(Utils.getDrawableFromAssetsFile(activity, book.getImg()));
				}
			} else {
				viewCatch.titleView.setText(book.getBname());
				viewCatch.coverView.setBackgroundResource(R.drawable.cover_txt);
			}
		}
		return currentView;
	}
	private class ViewItem{
		ImageView coverView;
		TextView titleView;
		View tagView;
	}
}
