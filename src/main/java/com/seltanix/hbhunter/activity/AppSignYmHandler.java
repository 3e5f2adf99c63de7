package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.seltanix.hbhunter.R;

/**
 * Message 0: the sign-in tasks and their icons are loaded; the loading dialog goes. With none,
 * the hint says so; otherwise a tapped row opens the task's dialog.
 */
class AppSignYmHandler extends Handler {

	final AppSignActivityYm activity;

	AppSignYmHandler(AppSignActivityYm activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		activity.hideLoading();
		if (AppSignActivityYm.mAppInfoList.isEmpty()) {
			activity.noTaskHint.setVisibility(View.VISIBLE);
			activity.noTaskHint.setText(R.string.str_wx_no_info);
			return;
		}
		activity.noTaskHint.setVisibility(View.GONE);
		activity.appListView.setAdapter(new AppInfoListAdapter(activity, AppSignActivityYm.mAppInfoList));
		activity.appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				activity.showTaskDialog(position);
			}
		});
	}
}
