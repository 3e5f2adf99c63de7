package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.model.AppInfo;

import java.util.List;

/**
 * Rows of offer-wall tasks (list_item_for_app), by default of model.AppInfo: icon, title and
 * "完成可获得 X元"; the row's button
 * does what tapping the row does.
 */
class AppInfoListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	List appList;

	AppInfoListAdapter(Context context, List appList) {
		this.inflater = LayoutInflater.from(context);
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
		bind(row, appList.get(position));
		row.findViewById(R.id.cb).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ListView) parent).performItemClick(row, position, position);
			}
		});
		return row;
	}

	/** Fills one row from a model.AppInfo; lists of other task types override this. */
	void bind(View row, Object item) {
		AppInfo app = (AppInfo) item;
		((TextView) row.findViewById(R.id.title)).setText(app.title);
		((TextView) row.findViewById(R.id.description)).setText("完成可获得 " + app.reward + "元 " + app.subtitle);
		((ImageView) row.findViewById(R.id.img)).setImageBitmap(app.icon);
	}
}
