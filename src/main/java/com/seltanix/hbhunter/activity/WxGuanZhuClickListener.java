package com.seltanix.hbhunter.activity;

import android.view.View;

import com.seltanix.hbhunter.common.ActivityLauncher;

/**
 * Starts WxGuanZhuActivity by class name in a new task, so this string must match the class name
 * exactly.
 */
class WxGuanZhuClickListener implements View.OnClickListener {

	final DailyTaskActivityYm activity;

	WxGuanZhuClickListener(DailyTaskActivityYm activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityLauncher.startActivityNewTask(activity.context,
				"com.seltanix.hbhunter.activity.WxGuanZhuActivity");
	}
}
