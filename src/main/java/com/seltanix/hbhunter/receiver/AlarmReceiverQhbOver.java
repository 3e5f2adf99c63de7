package com.seltanix.hbhunter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.Settings;

/**
 * End-of-window alarm, the counterpart of AlarmReceiver: sets Settings.enabled to false and raises
 * AppConfig.isUpdateChecking.
 */
public class AlarmReceiverQhbOver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("Nadia", "抢红包结束时间到");
		
		Settings.enabled = false;
		 AppConfig.isUpdateChecking = true;
		 Toast.makeText(context, "红包时间结束", Toast.LENGTH_LONG).show();
	}

}
