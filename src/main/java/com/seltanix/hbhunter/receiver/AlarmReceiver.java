/*
 * Handles the alarm broadcast that opens a grabbing window by setting static flags, then logs and
 * shows a long toast.
 */
package com.seltanix.hbhunter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.HbRound;

/**
 * Start-of-window alarm: turns grabbing on through HbRound.isOpen and sets
 * AppConfig.isRoundAlarmStarted.
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("Nadia", "抢红包时间到");
		// A static field, so the value lasts only as long as the app process.
		HbRound.isOpen = true;
		
		 AppConfig.isRoundAlarmStarted = true;
		 Toast.makeText(context, "红包时间到", Toast.LENGTH_LONG).show();
	}

}
