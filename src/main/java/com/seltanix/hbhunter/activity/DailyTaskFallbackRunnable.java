package com.seltanix.hbhunter.activity;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to grab the current task for the user; the reply's status (0 grabbed, 1 already
 * held, else failed) goes to grabStatus and message 1.
 */
class DailyTaskFallbackRunnable implements Runnable {

	final DailyTaskActivityHp activity;

	DailyTaskFallbackRunnable(DailyTaskActivityHp activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map params = new HashMap();
		params.put("task_id", AppConfig.currentTask.taskId);
		String result = HttpUtil.postFormWithHeaderToken(AppConfig.serverUrl + "tasks/high_price_grab.json",
				AppConfig.token, params);
		try {
			activity.grabStatus = new JSONObject(result).getInt("status");
		} catch (Exception e) {
			activity.grabStatus = -1;
		}
		activity.uiHandler.sendEmptyMessage(1);
	}
}
