package com.syteria.signin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.PostSealReceiver;

/**
 * Sends and listens for one app-wide broadcast that a seal post succeeded, tied to one activity's
 * register/unregister calls.
 */
public class QZonePublishSealActivity$PostSealBroadcastControl {
	public static final String FINISH_ACTIVITY = "com.syteria.signin.ui.activity.QZonePublishSealActivity.POST_SEAL_SUCCEED";
	public Activity activity;
	PostSealReceiver receiver;
	
	public QZonePublishSealActivity$PostSealBroadcastControl(Activity activity){
		this.activity = activity;
	}
	
	public void registerReceiver(){
		receiver = new PostSealReceiver(this);
		IntentFilter filter = new IntentFilter(FINISH_ACTIVITY);
		// Each call makes a new receiver, so calling this twice loses the first one and only the
		// second is unregistered.
		activity.registerReceiver(receiver, filter);
	}
	
	public void broadcastPostSucceed(){
	    Intent broadcast=new Intent(FINISH_ACTIVITY);  
	    activity.sendBroadcast(broadcast);
	}
	
	public void unregisterReceiver(){
		// Unregistering something not registered throws IllegalArgumentException; the exception is
		// caught here so onDestroy can still finish.
		try{
			activity.unregisterReceiver(this.receiver);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
