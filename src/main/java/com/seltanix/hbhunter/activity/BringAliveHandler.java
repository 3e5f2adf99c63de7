package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0: the task list is loaded; the loading dialog goes and the list is shown.
 */
class BringAliveHandler extends Handler {

	final EarnBringAliveActivity activity;

	BringAliveHandler(EarnBringAliveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.hideLoading();
			activity.refreshList();
		}
	}
}
