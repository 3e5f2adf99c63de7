/*
 * Opens WxGuanZhuActivity by class name through ActivityLauncher.startActivityNewTask when
 * clicked, using the host activity as the context.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.view.View;

import com.seltanix.hbhunter.common.ActivityLauncher;

class WxGuanZhuClickListener implements View.OnClickListener {

	final Activity activity;

	WxGuanZhuClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityLauncher.startActivityNewTask(activity,
				"com.seltanix.hbhunter.activity.WxGuanZhuActivity");
	}
}
