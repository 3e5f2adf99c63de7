package com.seltanix.hbhunter.activity;

import com.belrovex.GetAdTaskListListener;
import com.seltanix.hbhunter.a.AppInfo;
import com.seltanix.hbhunter.common.AppConfig;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The DL offer wall's sign-in tasks for AppSignActivityDl: each becomes an a.AppInfo whose reward
 * is its points in yuan, then the icons are loaded. A failed request shows the list as it was.
 */
class TaskAdListListener implements GetAdTaskListListener {

	final AppSignActivityDl activity;

	TaskAdListListener(AppSignActivityDl activity) {
		this.activity = activity;
	}

	@Override
	public void getAdListSucceeded(List list) {
		AppSignActivityDl.mAppInfoList.clear();
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		for (int i = 0; i < list.size(); i++) {
			HashMap task = (HashMap) list.get(i);
			AppInfo app = toAppInfo(task);
			app.canSign = today.equals(task.get("due_date").toString());
			app.installReward = yuan(task);
			AppSignActivityDl.mAppInfoList.add(app);
		}
		activity.startLoading();
	}

	/** One task of DevInit.getTaskAdList as an a.AppInfo, without its reward or sign-in state. */
	static AppInfo toAppInfo(HashMap task) {
		AppInfo app = new AppInfo();
		app.taskId = task.get("task_id").toString();
		app.taskType = Integer.parseInt(task.get("task_type").toString());
		app.name = task.get("name").toString();
		app.description = task.get("text").toString();
		app.iconUrl = task.get("icon").toString();
		app.size = task.get("size").toString();
		app.apkUrl = task.get("pack_name").toString();
		return app;
	}

	/** The task's points in yuan, to one decimal place. */
	static String yuan(HashMap task) {
		return new DecimalFormat("0.0").format(Double.valueOf(task.get("number").toString())
				* AppConfig.alpha / AppConfig.ratio);
	}

	@Override
	public void getAdListFailed(String message) {
		activity.uiHandler.sendEmptyMessage(0);
	}
}
