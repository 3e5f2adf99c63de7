package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

/**
 * Message 0: the task list and its icons are loaded; the list is shown and a tapped row opens
 * its task dialog.
 */
class DailyTaskDlHandler extends Handler {

	final DailyTaskActivityDl activity;

	DailyTaskDlHandler(DailyTaskActivityDl activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		activity.appListView.setAdapter(new AppInfoListAdapter(activity, DailyTaskActivityDl.mAppInfoList));
		activity.appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				activity.showTaskDialog(position);
			}
		});
	}
}
