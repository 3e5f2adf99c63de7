package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;

/**
 * The grab dialog's left button: the user does not grab the task.
 */
class GrabDialogLeftListener implements DialogInterface.OnClickListener {

	final DailyTaskActivityHp activity;

	GrabDialogLeftListener(DailyTaskActivityHp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
