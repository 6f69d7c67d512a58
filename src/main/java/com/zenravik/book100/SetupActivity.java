/*
 * Settings screen whose rows open dialogs or another activity. init binds the rows to this
 * activity as click listener, and onClick picks the action by view id. The single-choice dialogs
 * pre-select the int index stored in SharedPreferencesTool under a fixed key, defaulting to 0.
 * They save the newly tapped index under that same key. When Utils.isAndroidMarket is true the
 * push row is hidden and never gets a listener, so the push dialog cannot be opened.
 */
package com.zenravik.book100;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calrolix.book.util.SharedPreferencesTool;
import com.calrolix.book.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.UMFeedbackService;

public class SetupActivity extends Activity implements View.OnClickListener{
	/**
	 * Shown unchanged as the message body of the about dialog opened from the about row.
	 */
	private static final String ABOUT="帮助\n\n"
			+"1.智能语音阅读功能，在书籍阅读页面可以选择开启语音阅读，在设置页面可以设置阅读人、语速、音量、背景音乐。\n\n"
			+"2.自动书签功能，自动记录上一次阅读位置。可以手动添加书签，在书架页面点击选项按钮选择‘书签’进入书签页面。\n\n"
			+"3.随意设置字体大小。\n\n"
			+"4.自由切换全屏阅读，手势翻页。\n\n"
			+"5.自由设置屏幕亮度及横竖屏。\n\n"
			+"6.本软件可以添加本地的txt文件，支持不同编码，选择首页右上角的本地书籍按钮或打开选项菜单本地书籍菜单可以打文件浏览器，选择选中文件后请选择以文件方式打开便可添加书籍到书架里,长按书籍可以删除对应的电子书。\n\n"
			+"关于\n\n"+"所有资源均来自网络,如有侵权与本人联系,并马上删除。\n\n"+"QQ群："+"123456789"+"。\n\n"
			+"邮箱："+"reader@mail.example"+"。\n\n"+"问题:\n\n"
			+"1.若点击本地书籍不能打开文件系统，则请安装ES文件浏览器，就能正常加载本地书籍。\n\n"
			+"2.本地书籍的TXT文件请不要超过3M，否则不能打开TXT文件。";
	/**
	 * The stored "SCREEN_ORIENTATION_INDEX" is a position in this array, so reordering the entries
	 * changes what an already saved value means.
	 */
	public static final String SCREEN_ORI[]={"竖屏","横屏"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.setuplayout);
		init();
        
	}
	private void init(){
		// GONE hides the row and keeps it out of layout, and no listener is attached, so the push
		// branch of onClick is unreachable in this case.
		if(Utils.isAndroidMarket){
			findViewById(R.id.push_setup_layout).setVisibility(View.GONE);
		}
		else{
			findViewById(R.id.push_setup_layout).setOnClickListener(this);
		}
		findViewById(R.id.screen_sutup_layout).setOnClickListener(this);
		findViewById(R.id.tts_setup_layout).setOnClickListener(this);
		findViewById(R.id.feedback_layout).setOnClickListener(this);
		findViewById(R.id.about_layout).setOnClickListener(this);		
	}
	@Override
	public void onClick(View v) {
		// Ids that match none of the branches fall through and do nothing.
		if(v.getId()==R.id.push_setup_layout){
			showPushSetup();
		}
		else if(v.getId()==R.id.screen_sutup_layout){
			showScreenOritationDia();
		}
		else if(v.getId()==R.id.tts_setup_layout){
			Intent intent1 = new Intent(this,TTSSetupActivity.class);
			startActivity(intent1);
		}
		else if(v.getId()==R.id.feedback_layout){
			UMFeedbackService.openUmengFeedbackSDK(this);
		}
		else if(v.getId()==R.id.about_layout){
			showAboutDia();
		}
	}
	/**
	 * Tapping an item dismisses the dialog and saves the index at once, with no confirm step; "取消"
	 * closes it without writing, leaving the stored index as it was.
	 */
	private void showScreenOritationDia() {
		new AlertDialog.Builder(this)        
        .setTitle("屏幕设置")
        .setIcon(android.R.drawable.ic_dialog_info)                
        .setSingleChoiceItems(SCREEN_ORI, SharedPreferencesTool.getInt("SCREEN_ORIENTATION_INDEX", 0), 
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {            	
            	dialog.dismiss();
            	SharedPreferencesTool.putInt("SCREEN_ORIENTATION_INDEX", which);            	
            }
        }                
        )
        .setNegativeButton("取消", null)
        .show();
	}
	private void showAboutDia() {
		new AlertDialog.Builder(this)        
        .setTitle("帮助/关于(V"+Utils.getVersionName()+")")        
        .setMessage(ABOUT)
        .setPositiveButton("确定", null)        
        .show();
	}

	/**
	 * The stored "PUSH_SET_UP_INDEX" and the analytics label both come from the tapped position
	 * here, so index 0 corresponds to the first entry, which is also the default.
	 */
	private final static String PUSH_TIME_ARR[]={"5小时","10小时","24小时","2天","3天","5天"};
	private void showPushSetup() {
		new AlertDialog.Builder(this)        
        .setTitle("推送设置(默认是5小时推送一次)")
        .setIcon(android.R.drawable.ic_dialog_info)        
        .setSingleChoiceItems(PUSH_TIME_ARR, SharedPreferencesTool.getInt("PUSH_SET_UP_INDEX", 0), 
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {            	
            	dialog.dismiss();
            	SharedPreferencesTool.putInt("PUSH_SET_UP_INDEX", which);
            	// Logs the label text rather than the index, e.g. tapping position 2 sends "24小时".
            	MobclickAgent.onEvent(SetupActivity.this, "pushSel", PUSH_TIME_ARR[which]);
            }
        }
        )
        .setNegativeButton("取消", null)
        .show();
		
	}
}
