/*
 * Lists downloadable items. Each row shows a name, an info line and a download button, and a tap
 * on the button reports the row position to a DownListener. Rows are recycled through an ItemView
 * holder kept in the view's tag.
 */
package com.calrolix.book.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenravik.book100.DownListener;
import com.zenravik.book100.R;

import java.util.ArrayList;

public class OnlineBookAdapter extends BaseAdapter {
	private Context context=null;
	private DownListener listener=null;
	private ArrayList<OnlineBookInfo> list=null;
	public OnlineBookAdapter(Context context,ArrayList<OnlineBookInfo> list, DownListener listener) {
		super();
		this.context = context;
		this.listener=listener;
		this.list=list;
	}
    /**
     * Swaps the backing list without notifying the list view.
     */
    public void setList(ArrayList<OnlineBookInfo> list){
    	this.list=list;
    }
	@Override
	public int getCount() {
		return list!=null?list.size():0;
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position also serves as the item id.
		return pos;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		ItemView itemView=null;
		if(view==null){
			itemView=new ItemView();
			view=LayoutInflater.from(context).inflate(R.layout.recommend_app_list_item, null);
			itemView.content=(TextView)view.findViewById(R.id.appInfo);
			itemView.appName=(TextView)view.findViewById(R.id.appName);
			itemView.downBtn=(Button)view.findViewById(R.id.downBtn);
			view.setTag(itemView);
		}else{
			itemView=(ItemView)view.getTag();
		}
		
		System.out.println("*********************getView pos:"+pos+",fee:"+list.get(pos).getFee());
		// A positive fee is appended in coins, e.g. a fee of 5 adds "(5个金币)" after the name; a fee
		// of 0 or less shows the name alone.
		if(list.get(pos).getFee()>0){
		  itemView.appName.setText(list.get(pos).getAppName()+"("+list.get(pos).getFee()+"个金币)");
		}else{
		  itemView.appName.setText(list.get(pos).getAppName());
		}
		itemView.content.setText(list.get(pos).getAppInfo());
		// A new listener is set on every bind, so a recycled button reports its current row and
		// not the row it was first created for.
		itemView.downBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				listener.onDown(pos);
			}
		});
		return view;
	}
	private class ItemView{
	  TextView  appName;
	  TextView content;
	  Button downBtn;
	}
}
