/*
 * Click handler that passes the stored fragment's context and one fixed activity class name to
 * ActivityLauncher.startActivityNewTask.
 */
package com.seltanix.hbhunter;

import android.view.View;

import com.seltanix.hbhunter.common.ActivityLauncher;

class AppSignClickListener implements View.OnClickListener {

	final EarnTaskFragment activity;
	
	AppSignClickListener(EarnTaskFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.startActivityNewTask(activity.context, "com.seltanix.hbhunter.activity.AppSignActivityNew");
	}
}
