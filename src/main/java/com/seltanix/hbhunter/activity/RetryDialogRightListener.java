package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;

/**
 * "再试一次" on a rejected task: grabs it again as a retry.
 */
class RetryDialogRightListener implements DialogInterface.OnClickListener {

	final DailyTaskActivityHp activity;

	RetryDialogRightListener(DailyTaskActivityHp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		DailyTaskActivityHp.canRetry = true;
		new Thread(activity.fallbackRunnable).start();
	}
}
