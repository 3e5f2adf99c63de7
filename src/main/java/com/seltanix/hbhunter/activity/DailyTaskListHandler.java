package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0: DailyTaskActivity's tasks and their icons are loaded; the list is set up.
 */
class DailyTaskListHandler extends Handler {

	final DailyTaskActivity activity;

	DailyTaskListHandler(DailyTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.setupList(activity);
		}
	}
}
