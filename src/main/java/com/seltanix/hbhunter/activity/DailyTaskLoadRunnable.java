/*
 * Fetches the high-price task list with the user's token, turns each entry of the reply's "tasks"
 * array into a ServerTask appended to the activity's static list, sorts that list, then signals
 * the activity's handler. Entries are appended, not replacing what is there, so callers wanting a
 * fresh list clear it first, as DailyTaskRefreshThread and DailyTaskRetryRunnable do before
 * calling run on this.
 */
package com.seltanix.hbhunter.activity;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.dao.ServerTask;
import com.seltanix.hbhunter.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the user's high-price tasks into mAppInfoListTotalGet, sorts them by status and sends
 * message 0. A failed request or reply leaves the list as it was.
 */
class DailyTaskLoadRunnable implements Runnable {

	final DailyTaskActivityHp activity;

	DailyTaskLoadRunnable(DailyTaskActivityHp activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String result = HttpUtil.httpGetWithToken(AppConfig.serverUrl + "tasks/high_price.json", AppConfig.token);
		try {
			// A reply that is not JSON or has no "tasks" array throws here, before anything is
			// added.
			JSONArray tasks = new JSONObject(result).getJSONArray("tasks");
			for (int i = 0; i < tasks.length(); i++) {
				JSONObject task = tasks.getJSONObject(i);
				ServerTask app = new ServerTask();
				app.taskId = DailyTaskActivityHp.getJsonStringStatic(activity, task, "task_id");
				app.appName = DailyTaskActivityHp.getJsonStringStatic(activity, task, "name");
				app.packageName = DailyTaskActivityHp.getJsonStringStatic(activity, task, "package");
				app.downloadUrl = DailyTaskActivityHp.getJsonStringStatic(activity, task, "download_url");
				// getInt throws when status is missing or not a number; entries added before that
				// one stay in the list, unsorted, because sortAppList is skipped.
				app.status = task.getInt("status");
				app.description = DailyTaskActivityHp.getJsonStringStatic(activity, task, "description");
				app.negativeText = DailyTaskActivityHp.getJsonStringStatic(activity, task, "cancel_text");
				app.positiveText = DailyTaskActivityHp.getJsonStringStatic(activity, task, "ok_text");
				DailyTaskActivityHp.mAppInfoListTotalGet.add(app);
			}
			activity.sortAppList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent after both a full parse and a caught failure, so the screen learns the load has
		// ended either way.
		activity.uiHandler.sendEmptyMessage(0);
	}
}
