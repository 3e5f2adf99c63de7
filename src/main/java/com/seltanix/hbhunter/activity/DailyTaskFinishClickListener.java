/*
 * Click listener that closes DailyTaskActivityYm on any tap of its view.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

class DailyTaskFinishClickListener implements View.OnClickListener {

	final DailyTaskActivityYm activity;

	DailyTaskFinishClickListener(DailyTaskActivityYm activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
