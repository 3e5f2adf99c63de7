package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;

/**
 * "放弃任务" on a rejected task: the task leaves the shown list.
 */
class RetryDialogLeftListener implements DialogInterface.OnClickListener {

	final DailyTaskActivityHp activity;

	RetryDialogLeftListener(DailyTaskActivityHp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.refreshList();
	}
}
