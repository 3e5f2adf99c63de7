package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;

/**
 * "知道了" on the reward dialog: closes it and loads the task list again from the server.
 */
class RewardDialogListener implements DialogInterface.OnClickListener {

	final EarnBringAliveActivity activity;

	RewardDialogListener(EarnBringAliveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startLoadThread();
	}
}
