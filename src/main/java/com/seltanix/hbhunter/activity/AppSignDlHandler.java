/*
 * Builds AppSignActivityDl's task list on the UI thread from its static mAppInfoList, reusing
 * AppInfoListAdapter with a row binding that reads a.AppInfo fields.
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.a.AppInfo;

/**
 * Message 0: the sign-in tasks and their icons are loaded. With none, the hint says so; otherwise
 * each task shows "送X元" and a tapped row opens its dialog.
 */
class AppSignDlHandler extends Handler {

	final AppSignActivityDl activity;

	AppSignDlHandler(AppSignActivityDl activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other message numbers are ignored, so only the load-finished signal rebuilds the list.
		if (msg.what != 0) {
			return;
		}
		// An empty list leaves the old adapter in place and only shows the hint.
		if (AppSignActivityDl.mAppInfoList.isEmpty()) {
			activity.emptyHint.setVisibility(View.VISIBLE);
			activity.emptyHint.setText(R.string.str_wx_no_info);
			return;
		}
		activity.emptyHint.setVisibility(View.GONE);
		// The override is required because the base bind casts to model.AppInfo and would throw
		// ClassCastException on these a.AppInfo tasks.
		activity.listView.setAdapter(new AppInfoListAdapter(activity, AppSignActivityDl.mAppInfoList) {
			@Override
			void bind(View row, Object item) {
				AppInfo app = (AppInfo) item;
				((TextView) row.findViewById(R.id.title)).setText(app.name);
				((TextView) row.findViewById(R.id.description)).setText("送" + app.installReward + "元 " + app.description);
				((ImageView) row.findViewById(R.id.img)).setImageBitmap(app.icon);
			}
		});
		activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				activity.onAppClick(position);
			}
		});
	}
}
