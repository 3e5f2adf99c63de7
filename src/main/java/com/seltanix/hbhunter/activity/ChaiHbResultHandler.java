/*
 * Handles the two outcomes that HongbaoRequestTask posts after a grab attempt. Message 0 stops the
 * animation and opens the result page with the amount, message 1 stops it and shows a toast, and
 * both finish the activity.
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.FileLogger;

class ChaiHbResultHandler extends Handler {

	final ChaiHbActivity activity;

	ChaiHbResultHandler(ChaiHbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.frameAnimation.stop();
			FileLogger.log("Marlow", "A:stop animation, jump to display page...");
			AppConfig.isNewbieHongbao = false;
			// Drops the first entry, whose values were already copied into rewardText and
			// balance. The size check guards an empty list.
			if (AppConfig.hongbaoRecords.size() > 0)
				AppConfig.hongbaoRecords.remove(0);

			// Passes the result page's class name and rewardText under the EARN_AMOUNT key, so
			// that page gets the amount HongbaoRequestTask stored.
			ActivityLauncher.startActivityWithExtra(activity.context,
					"com.seltanix.hbhunter.activity.HadGotHbActivity",
					"EARN_AMOUNT", activity.rewardText);
			
			activity.finish();
			break;
		case 1:
			activity.frameAnimation.stop();
			FileLogger.log("Marlow", "A:stop animation, get hb fails...");
			Toast.makeText(activity.context, "您已经抢过红包了", Toast.LENGTH_SHORT)
					.show();

			activity.finish();
			break;
		default:
			break;
		}
	}
}
