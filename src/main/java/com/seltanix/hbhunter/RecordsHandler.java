/*
 * Handler for EarnTaskFragment. On message 0 it hides the loading view and shows either the task
 * list or the empty text; on message 1 it writes AppConfig.balance into the balance label.
 */
package com.seltanix.hbhunter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.seltanix.hbhunter.common.AppConfig;

class RecordsHandler extends Handler {
	final EarnTaskFragment activity;
	
	RecordsHandler(EarnTaskFragment activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.hideLoading();
			if (EarnTaskFragment.taskList.size() > 0) {
				activity.emptyText.setVisibility(View.INVISIBLE);
				// A new AppListAdapter and item listener are attached on every message 0, so the
				// list shows taskList as it stands when the message is handled.
				activity.taskListView.setAdapter(new AppListAdapter(activity, activity.context, EarnTaskFragment.taskList));
				((BaseAdapter) activity.taskListView.getAdapter()).notifyDataSetInvalidated();
				activity.taskListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				activity.taskListView.setOnItemClickListener(new RecordItemClickListener(this));
			} else {
				activity.emptyText.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			activity.balanceText.setText("我的余额" + AppConfig.balance + "元");
			break;
		}
	}
	
}
