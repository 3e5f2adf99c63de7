package com.seltanix.hbhunter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.dao.ServerTask;

/**
 * A tapped high-price task becomes the current task: one waiting to be grabbed (20, 60) is
 * grabbed, a rejected one (40) offers a retry, the others open the task's info screen.
 */
class HighPriceItemClickListener implements AdapterView.OnItemClickListener {

	final DailyTaskActivityHp activity;

	HighPriceItemClickListener(DailyTaskActivityHp activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ServerTask task = DailyTaskActivityHp.mAppInfoListTotalDisplay.get(position);
		AppConfig.currentTask = task;
		if (task.status == 20 || task.status == 60) {
			activity.checkGrabStatus();
		} else if (task.status == 40) {
			DailyTaskActivityHp.showRetryDialogStatic(activity, task.appName, task.description);
		} else {
			ActivityLauncher.startActivityWithExtra(activity, "com.seltanix.hbhunter.activity.HighPriceTaskInfoActivity",
					AppConfig.taskInfoExtraKey, "true");
		}
	}
}
