/*
 * Builds a menu dialog pinned to the bottom of the screen with four entries (font, dark mode,
 * jump, mark) and reports which entry was tapped to a ReadbookMenuDialogListener as one of the
 * TYPE_ constants. The constructor inflates and wires the views once. show() then displays the
 * dialog and refreshes the dark-mode entry from the stored "dark_mode" preference. Every tap
 * notifies the listener first and then closes the dialog.
 */
package cn.calrolix.book.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calrolix.book.util.SharedPreferencesTool;
import com.calrolix.book.util.Utils;
import com.zenravik.book100.R;

public class ReadBookMenuDialog implements View.OnClickListener {
	/**
	 * Menu codes passed to ReadbookMenuDialogListener.onClickMenu; onClick maps each one to one
	 * view id.
	 */
	public static final int TYPE_FONT=1;
	public static final int TYPE_DRAK=2;
	public static final int TYPE_JUMP=3;
	public static final int TYPE_MARK=4;
	private ReadbookMenuDialogListener listener=null;
	private Dialog dialog=null;
	private Activity activity=null;
	private TextView darkView=null;
    private TextView markView   = null;
    private View rootView = null;
	public ReadBookMenuDialog(Activity activity,ReadbookMenuDialogListener listener){
		this.activity=activity;
		this.listener=listener;
		builder();
	}
	private void builder(){
        rootView=LayoutInflater.from(activity).inflate(R.layout.readbook_menu_dialog,null);
		// Sets the content's minimum width to the full screen width so the dialog spans the bottom
		// edge.
		rootView.setMinimumWidth(Utils.SCREEN_WIDTH);
		dialog = new Dialog(activity, R.style.ListDialogIOSStyle);
        dialog.setContentView(rootView);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		View fontView=rootView.findViewById(R.id.fontView);
		darkView=(TextView)rootView.findViewById(R.id.darkView);
		View jumpView=rootView.findViewById(R.id.jumpView);
		markView =(TextView)rootView.findViewById(R.id.markView);
		fontView.setOnClickListener(this);
		darkView.setOnClickListener(this);
		jumpView.setOnClickListener(this);
		markView.setOnClickListener(this);
		Window dialogWindow = dialog.getWindow();
	    // Anchoring to bottom-left with zero x and y offsets pins the dialog to the lower edge
	    // instead of centering it.
	    dialogWindow.setGravity(Gravity.BOTTOM|Gravity.LEFT);
	    WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
	    lp.x = 0;
	    lp.y = 0;
	    dialogWindow.setAttributes(lp);
	}
	public boolean isShowing(){
		return dialog!=null?dialog.isShowing():false;
	}
	public void show(){
		if(dialog!=null){
			dialog.show();
		}
		// Runs after show() so the day/night entry matches the preference each time the menu
		// opens, even if the preference changed while the menu was hidden.
		update();
	}
	private void update(){
		if(darkView!=null){
			// Shows the current mode: when dark_mode is true the entry gets the night icon and
			// label, otherwise the day icon and label; a missing preference counts as day.
			if(SharedPreferencesTool.getBoolean("dark_mode", false)){
				darkView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_nightmode, 0, 0);
				darkView.setText("黑夜");
			}else{
				darkView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_daymode, 0, 0);
				darkView.setText("白天");
			}
		}
	}
	public void dismiss(){
		if(dialog!=null){
			dialog.dismiss();
		}
	}
	@Override
	public void onClick(View v) {
		// With a null listener or an unknown id no callback happens, but the dialog is still
		// dismissed below.
		if(listener!=null){
			switch(v.getId()){
			 case R.id.fontView:
				 listener.onClickMenu(TYPE_FONT);
				 break;
			 case R.id.darkView:
				 listener.onClickMenu(TYPE_DRAK);
				 break;
			 case R.id.jumpView:
				 listener.onClickMenu(TYPE_JUMP);
				 break;
             case R.id.markView:
                 listener.onClickMenu(TYPE_MARK);
                 break;
		    }
		}
		dismiss();
	}

}
