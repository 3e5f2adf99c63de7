/*
 * DailyTaskMessageHandler installs this row listener, and it reaches the activity through that
 * handler's activity field.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the ListView row position straight to showAppTaskDialog.
 */
class DailyTaskItemClickListener implements AdapterView.OnItemClickListener {

	final DailyTaskMessageHandler handler;

	DailyTaskItemClickListener(DailyTaskMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions match indexes in mAppInfoList, the list the handler gave AppListAdapter.
		handler.activity.showAppTaskDialog(position);
	}

}
