/*
 * Text-to-speech settings screen with four rows dispatched by view id. Speaker and background
 * music use single-choice dialogs that save the tapped index immediately. Speed and volume share
 * one seek-bar dialog layout (jump_dialog): the slider value is tracked in setupCurrPos and
 * written to preferences only when the positive button is pressed. Every value is kept as an int
 * in SharedPreferencesTool under a fixed key.
 */
package com.zenravik.book100;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calrolix.book.util.SharedPreferencesTool;

public class TTSSetupActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Default speed used when "TTS_SPEAKER_SPEED" has never been saved; it lies within the seek
	 * bar's 0..100 range.
	 */
	public static final int TTS_SPEED=50;
	/**
	 * Default volume used when "TTS_VOL" has never been saved; also within 0..100.
	 */
	public static final int TTS_VOL=50;
	/**
	 * Display names for the speaker dialog; "TTS_SPEAKER_INDEX" stores a position in this list,
	 * default 0.
	 */
	public  static final String SPEAKER_NAME[]={"晓燕", "晓宇", "小研", "小琪", "小峰", "小梅","小莉", "小蓉", "小芸", "小坤", "小强 ","小莹","小新","楠楠","老孙"};
	/**
	 * Has the same 15 entries as SPEAKER_NAME, so any stored speaker index from 0 to 14 is a valid
	 * position in both arrays.
	 */
	public static final String SPEAKER_STRING[]={"xiaoyan","xiaoyu","vixy","vixq", "vixf", "vixm","vixl","vixr","vixyun", "vixk", "vixqa", "vixying", "vixx", "vinn", "vils"};
	/**
	 * Position 0 is the off entry, so the default index 0 leaves background music off until the
	 * user chooses otherwise.
	 */
	public static final String BG_MUSIC[]={"关闭背景音乐","开启背景音乐"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.ttssetuplayout);
		init();
        
	}
	private void init(){
		findViewById(R.id.speaker_layout).setOnClickListener(this);
		findViewById(R.id.speed_layout).setOnClickListener(this);
		findViewById(R.id.vol_layout).setOnClickListener(this);
		findViewById(R.id.bgmusic_layout).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.speaker_layout){
			showSpeakerSetup();
		}
		else if(v.getId()==R.id.speed_layout){
			speedSetup();
		}
		else if(v.getId()==R.id.vol_layout){
			volSetup();
		}
		else if(v.getId()==R.id.bgmusic_layout){
			showBgMusicDia();
		}
	}
	/**
	 * Pre-selects the stored "TTS_BG_MUSIC_INDEX"; tapping saves and dismisses at once, and cancel
	 * writes nothing.
	 */
	private void showBgMusicDia() {
		new AlertDialog.Builder(this)        
        .setTitle("背景音乐")
        .setIcon(android.R.drawable.ic_dialog_info)                
        .setSingleChoiceItems(BG_MUSIC, SharedPreferencesTool.getInt("TTS_BG_MUSIC_INDEX", 0), 
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {            	
            	dialog.dismiss();
            	SharedPreferencesTool.putInt("TTS_BG_MUSIC_INDEX", which);            	
            }
        }                
        )
        .setNegativeButton("取消", null)
        .show();
	}
	/**
	 * Same single-choice pattern as the music dialog, keyed by "TTS_SPEAKER_INDEX".
	 */
	private void showSpeakerSetup() {
		new AlertDialog.Builder(this)        
        .setTitle("发音人")
        .setIcon(android.R.drawable.ic_dialog_info)                
        .setSingleChoiceItems(SPEAKER_NAME, SharedPreferencesTool.getInt("TTS_SPEAKER_INDEX", 0), 
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {            	
            	dialog.dismiss();
            	SharedPreferencesTool.putInt("TTS_SPEAKER_INDEX", which);            	
            }
        }                
        )
        .setNegativeButton("取消", null)
        .show();
	}
	/**
	 * Shared by the speed and volume dialogs; each one reloads it from its own key first, so the
	 * OK button never saves a value left over from the other dialog.
	 */
	private int setupCurrPos=0;
	private void speedSetup() {
		// Seeding from preferences matters: if the user presses OK without touching the slider,
		// this value (e.g. 50 when nothing is stored) is what gets saved.
		setupCurrPos=SharedPreferencesTool.getInt("TTS_SPEAKER_SPEED", TTS_SPEED);
		View view = LayoutInflater.from(this).inflate(R.layout.jump_dialog, null);		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);			
		dialog.setTitle("语速");
		dialog.setView(view);

		final TextView indexTextView = (TextView) view.findViewById(R.id.indexTextView);		
		indexTextView.setText(SharedPreferencesTool.getInt("TTS_SPEAKER_SPEED", TTS_SPEED)+"");
		SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar);
		// Caps progress at 100, so saved speeds range from 0 to 100.
		seekBar.setMax(100);
		seekBar.setProgress(SharedPreferencesTool.getInt("TTS_SPEAKER_SPEED", TTS_SPEED));	
		// The listener is attached after setProgress, so the initial value set above does not go
		// through these callbacks.
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// Writes the final value again on release; same effect as the last progress change.
			public void onStopTrackingTouch(SeekBar seekBar) {				
				TTSSetupActivity.this.setupCurrPos = seekBar.getProgress();	
				indexTextView.setText(seekBar.getProgress()+"");				
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// Fires on every thumb move, so the label and setupCurrPos follow the slider
			// continuously.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {	
				TTSSetupActivity.this.setupCurrPos = seekBar.getProgress();
				indexTextView.setText(seekBar.getProgress()+"");
				
			}
		});				
		dialog.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button persists; "取消" discards all slider movement made in
				// this dialog.
				SharedPreferencesTool.putInt("TTS_SPEAKER_SPEED", setupCurrPos);
			}
		});
		dialog.setNegativeButton("取消",null);        
		dialog.show();
	}
	/**
	 * Same flow as speedSetup but with key "TTS_VOL" and default TTS_VOL.
	 */
	private void volSetup() {
		setupCurrPos=SharedPreferencesTool.getInt("TTS_VOL", TTS_VOL);
		View view = LayoutInflater.from(this).inflate(R.layout.jump_dialog, null);		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);			
		dialog.setTitle("音量");
		dialog.setView(view);

		final TextView indexTextView = (TextView) view.findViewById(R.id.indexTextView);		
		indexTextView.setText(SharedPreferencesTool.getInt("TTS_VOL", TTS_VOL)+"");
		SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar);
		// Same 0..100 range as the speed slider.
		seekBar.setMax(100);
		seekBar.setProgress(SharedPreferencesTool.getInt("TTS_VOL", TTS_VOL));	
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {				
				TTSSetupActivity.this.setupCurrPos = seekBar.getProgress();	
				indexTextView.setText(seekBar.getProgress()+"");				
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {	
				TTSSetupActivity.this.setupCurrPos = seekBar.getProgress();
				indexTextView.setText(seekBar.getProgress()+"");
				
			}
		});				
		dialog.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Persists the tracked slider value, or the value reloaded at open if the slider
				// was not moved.
				SharedPreferencesTool.putInt("TTS_VOL", setupCurrPos);
			}
		});
		dialog.setNegativeButton("取消",null);        
		dialog.show();
	}
}
