package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;

/**
 * The grab dialog's right button: grabs the current task.
 */
class GrabDialogRightListener implements DialogInterface.OnClickListener {

	final DailyTaskActivityHp activity;

	GrabDialogRightListener(DailyTaskActivityHp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new Thread(activity.fallbackRunnable).start();
	}
}
