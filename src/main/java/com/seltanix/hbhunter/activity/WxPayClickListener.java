package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.view.View;

import com.seltanix.hbhunter.common.ActivityLauncher;

/**
 * The task screens' WeChat official-account entry: opens WxGuanZhuActivity.
 */
class WxPayClickListener implements View.OnClickListener {

	final Activity activity;

	WxPayClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityLauncher.startActivityNewTask(activity, "com.seltanix.hbhunter.activity.WxGuanZhuActivity");
	}
}
