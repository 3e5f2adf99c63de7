/*
 * Click handler that opens the daily-task activity in a new task, using the home tab's context.
 */
package com.seltanix.hbhunter;

import android.view.View;

import com.seltanix.hbhunter.common.ActivityLauncher;

class DailyTaskClickListener implements View.OnClickListener{
	final HomeTabFragment owner;
	DailyTaskClickListener(HomeTabFragment tab){
		owner = tab;
	}
	@Override
	public void onClick(View v) {
		ActivityLauncher.startActivityNewTask(owner.context, "com.seltanix.hbhunter.activity.DailyTaskActivityYm");
		
	}



}
