package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltanix.hbhunter.R;

/**
 * Message 0: AppSignActivity's tasks and icons are loaded. With none, the hint says so; otherwise
 * the days and their tasks are listed and a tapped task goes to onAppClick.
 */
class AppSignListHandler extends Handler {

	final AppSignActivity activity;

	AppSignListHandler(AppSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		if (activity.signGroups.isEmpty()) {
			activity.emptyHint.setVisibility(View.VISIBLE);
			activity.emptyHint.setText(R.string.str_wx_no_info);
			return;
		}
		activity.emptyHint.setVisibility(View.GONE);
		activity.refreshSignList();
		activity.listView = (ListView) activity.findViewById(R.id.lvAppList);
		activity.tagAdapter = new SignTagAdapter(activity);
		activity.listView.setAdapter(activity.tagAdapter);
		activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				activity.onAppClick(position);
			}
		});
	}
}
