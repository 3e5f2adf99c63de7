/*
 * Shows the daily task list on the UI thread when message 0 arrives. It hides the loading view,
 * then either binds mAppInfoList to a new adapter or, if that list is empty, shows the no-info
 * text. Other message codes are ignored.
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

class DailyTaskMessageHandler extends Handler {

	final DailyTaskActivityYm activity;

	DailyTaskMessageHandler(DailyTaskActivityYm activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			activity.hideLoading();

			if (DailyTaskActivityYm.mAppInfoList.size() > 0) {
				activity.noInfoText.setVisibility(View.INVISIBLE);
				// 新建适配器
				activity.appListView.setAdapter(new AppListAdapter(activity,
						activity.context, DailyTaskActivityYm.mAppInfoList));
				((BaseAdapter) (activity.appListView.getAdapter()))
						.notifyDataSetInvalidated();
				activity.appListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				// Each message sets a new item listener, replacing the previous one.
				activity.appListView
						.setOnItemClickListener(new DailyTaskItemClickListener(
								this));
			} else {
				activity.noInfoText.setVisibility(android.view.View.VISIBLE);
			}
			break;
		}
	}
}
