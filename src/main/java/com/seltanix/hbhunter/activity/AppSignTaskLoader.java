package com.seltanix.hbhunter.activity;

import com.belrovex.DevInit;
import com.belrovex.GetAdTaskListListener;
import com.seltanix.hbhunter.a.AppInfo;
import com.seltanix.hbhunter.a.SignGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads AppSignActivity's sign-in tasks: first the points-to-yuan rate, then the DL offer wall's
 * tasks, grouped by due day in the order the days first appear; then the icons are loaded. A
 * failed request leaves no groups.
 */
class AppSignTaskLoader implements Runnable, GetAdTaskListListener {

	final AppSignActivity activity;

	AppSignTaskLoader(AppSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new RemoteConfigFetchTask(activity).run();
		DevInit.getTaskAdList(activity, this);
	}

	@Override
	public void getAdListSucceeded(List list) {
		ArrayList groups = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			HashMap task = (HashMap) list.get(i);
			AppInfo app = TaskAdListListener.toAppInfo(task);
			app.testUrl = task.get("download_url").toString();
			app.signReward = TaskAdListListener.yuan(task);
			groupFor(groups, task.get("due_date").toString().replace("-", "")).apps.add(app);
		}
		activity.signGroups = groups;
		activity.startLoading();
	}

	private static SignGroup groupFor(ArrayList groups, String date) {
		for (Object group : groups) {
			if (((SignGroup) group).date.equals(date)) {
				return (SignGroup) group;
			}
		}
		SignGroup group = new SignGroup();
		group.date = date;
		groups.add(group);
		return group;
	}

	@Override
	public void getAdListFailed(String message) {
		activity.handler.sendEmptyMessage(0);
	}
}
