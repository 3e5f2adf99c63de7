package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Message 0: the fetched list is loaded and becomes the shown list. Message 1: a grab request
 * came back with the activity's grabStatus.
 */
class DailyTaskHandler extends Handler {

	final DailyTaskActivityHp activity;

	DailyTaskHandler(DailyTaskActivityHp activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.hideLoading();
			DailyTaskActivityHp.mAppInfoListTotalDisplay = new ArrayList<>(DailyTaskActivityHp.mAppInfoListTotalGet);
			activity.updateListView();
			break;
		case 1:
			activity.handleGrabResult();
			break;
		}
	}
}
