package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.dao.AppInfo2;

import java.util.ArrayList;

/**
 * Rows of server tasks (list_item_for_app): the app name and the task text; the row's button
 * does what tapping the row does.
 */
class BringAliveAdapter extends BaseAdapter {

	final Activity owner;
	private final LayoutInflater inflater;
	private ArrayList<AppInfo2> appList = new ArrayList<>();

	BringAliveAdapter(Activity owner, Context context) {
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);
	}

	void setAppList(ArrayList<AppInfo2> appList) {
		this.appList = appList;
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_for_app, parent, false);
		}
		final View row = convertView;
		((TextView) row.findViewById(R.id.title)).setText(appList.get(position).appName);
		((TextView) row.findViewById(R.id.description)).setText(appList.get(position).description);
		row.findViewById(R.id.cb).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ListView) parent).performItemClick(row, position, position);
			}
		});
		return row;
	}
}
