package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.dao.ServerTask;

import java.util.ArrayList;

/**
 * Rows of server tasks (list_item_for_app): the app name and the task text; the row's button
 * does what tapping the row does.
 */
class BringAliveAdapter extends AppInfoListAdapter {

	BringAliveAdapter(Context context, Context owner) {
		super(context, new ArrayList<ServerTask>());
	}

	void setAppList(ArrayList<ServerTask> appList) {
		this.appList = appList;
	}

	@Override
	void bind(View row, Object item) {
		((TextView) row.findViewById(R.id.title)).setText(((ServerTask) item).appName);
		((TextView) row.findViewById(R.id.description)).setText(((ServerTask) item).description);
	}
}
