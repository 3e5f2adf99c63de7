/*
 * Runs off the UI thread, does a blocking GET with the saved token, and parses the reply into
 * ServerTask objects.
 */
package com.seltanix.hbhunter.activity;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.dao.ServerTask;
import com.seltanix.hbhunter.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the user's keep-alive tasks into the activity's list, then sends message 0. A failed
 * request or reply leaves the list empty.
 */
class BringAliveLoadRunnable implements Runnable {

	final EarnBringAliveActivity activity;

	BringAliveLoadRunnable(EarnBringAliveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<ServerTask> list = new ArrayList<>();
		String result = HttpUtil.httpGetWithToken(AppConfig.serverUrl + "tasks/bring_alive.json", AppConfig.token);
		try {
			JSONArray tasks = new JSONObject(result).getJSONArray("tasks");
			for (int i = 0; i < tasks.length(); i++) {
				JSONObject task = tasks.getJSONObject(i);
				ServerTask app = new ServerTask();
				app.taskId = task.getString("task_id");
				app.appName = task.getString("name");
				app.packageName = task.getString("package");
				app.downloadUrl = task.getString("download_url");
				app.description = task.getString("description");
				list.add(app);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The static list is swapped in only once it is built, never filled in place.
		EarnBringAliveActivity.mBringAliveAppListDdhb = list;
		// Sent even when parsing failed, so the screen hears back either way.
		activity.handler.sendEmptyMessage(0);
	}
}
