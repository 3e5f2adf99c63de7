package com.seltanix.hbhunter.activity;

import com.belrovex.DevInit;
import com.belrovex.GetAdListListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads DailyTaskActivity's list: first the points-to-yuan rate, then the DL offer wall's tasks,
 * whose icons are loaded next. A failed request leaves the list empty.
 */
class DailyTaskListLoader implements Runnable, GetAdListListener {

	final DailyTaskActivity activity;

	DailyTaskListLoader(DailyTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new RemoteConfigFetchTask(activity).run();
		DevInit.getList(activity, 1, 20, this);
	}

	@Override
	public void getAdListSucceeded(List list) {
		ArrayList apps = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			apps.add(DailyTaskDlAdCallback.toAppInfo((HashMap) list.get(i)));
		}
		DailyTaskActivity.mAppInfoList = apps;
		activity.startRefreshThread();
	}

	@Override
	public void getAdListFailed(String message) {
		DailyTaskActivity.mAppInfoList = new ArrayList();
		activity.handler.sendEmptyMessage(0);
	}
}
