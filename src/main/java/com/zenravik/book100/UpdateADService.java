/*
 * Lazily created singleton that owns a background HandlerThread. updateADType starts a loop on
 * that thread. Each pass reads the "adValue" online config parameter through the analytics SDK,
 * prints it, and reposts itself after UPDATE_SP milliseconds.
 */
package com.zenravik.book100;

import android.os.Handler;
import android.os.HandlerThread;

import com.umeng.analytics.MobclickAgent;

public class UpdateADService {
	/**
	 * 1000*60*5 = 300000 ms, i.e. a five-minute polling interval.
	 */
	public static long UPDATE_SP=1000*60*5;
	private static UpdateADService instance=null;
	private UpdateADService(){
        HandlerThread handlerThread = new HandlerThread("mythread3");
        handlerThread.start();
        handler=new Handler(handlerThread.getLooper()); 		
	}
	public static UpdateADService getInstance(){
		if(instance==null){
			instance=new UpdateADService();
		}
		return instance;
	}
	private Handler handler=null;
	/**
	 * Rescheduling sits outside the try, so a failed read does not stop the loop.
	 */
	private Runnable runnable=new Runnable(){
		@Override
		public void run() {
			try{			
				String onValue=MobclickAgent.getConfigParams(MyApplication.getInstance(), "adValue");
				System.out.println("*********************online value:"+onValue);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			//自定义时间
			handler.postDelayed(runnable, UPDATE_SP);
		}};
		public void updateADType(){
			// Removing pending posts first keeps repeated calls from starting parallel chains; the
			// loop restarts with an immediate run.
			handler.removeCallbacks(runnable);
			handler.post(runnable);
	}
}
