package com.seltanix.hbhunter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.seltanix.hbhunter.common.AppConfig;

/**
 * Share-time alarm: only raises AppConfig.isShareTime; HbRound.isOpen is left as it is.
 */
public class AlarmReceiverSHB extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("Nadia", "分享红包时间到");

		AppConfig.isShareTime = true;
		 Toast.makeText(context, "红包时间结束", Toast.LENGTH_LONG).show();
	}
}
