/*
 * Handles the alarm broadcast that closes the grabbing window by setting static flags, then logs
 * and shows a long toast.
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
 * End-of-window alarm, the counterpart of AlarmReceiver: sets HbRound.isOpen to false and raises
 * AppConfig.isRoundAlarmEnded.
 */
public class AlarmReceiverQhbOver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("Nadia", "抢红包结束时间到");
		
		// The start flag set by AlarmReceiver is left as it is; a separate ended flag records this
		// event.
		HbRound.isOpen = false;
		 AppConfig.isRoundAlarmEnded = true;
		 Toast.makeText(context, "红包时间结束", Toast.LENGTH_LONG).show();
	}

}
