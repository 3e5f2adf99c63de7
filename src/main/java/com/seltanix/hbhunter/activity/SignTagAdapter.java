/*
 * Builds a two-type list from sources read by the same position. getAppNames supplies the count
 * and the tag text, and AppConfig.signApps decides each row's type, with null marking a tag. The
 * activity's titles and icons fill the task rows. These must therefore match in length and order.
 */
package com.seltanix.hbhunter.activity;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.a.AppInfo;
import com.seltanix.hbhunter.common.AppConfig;

import java.util.List;

/**
 * AppSignActivity's list: each day's tag (a groups row) followed by its tasks (list_item_for_app
 * rows with the task text, icon and "签到送X元"). Only task rows can be tapped.
 */
class SignTagAdapter extends BaseAdapter {

	final AppSignActivity activity;
	private final List names;

	SignTagAdapter(AppSignActivity activity) {
		this.activity = activity;
		this.names = activity.getAppNames();
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: signApps [null, app, app, null, app] gives types 0, 1, 1, 0, 1, which is a tag,
		// two tasks, a tag, one task.
		return AppConfig.signApps.get(position) == null ? 0 : 1;
	}

	@Override
	public boolean isEnabled(int position) {
		// Tag rows are disabled, so item clicks only arrive for task rows.
		return getItemViewType(position) == 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		if (getItemViewType(position) == 0) {
			// convertView is reused without a type check; ListView recycles a view only into rows
			// of the same type from getItemViewType, so a groups view never reaches a task row.
			View row = convertView != null ? convertView : inflater.inflate(R.layout.groups, parent, false);
			((TextView) row.findViewById(R.id.textGroup)).setText(names.get(position).toString());
			return row;
		}
		View row = convertView != null ? convertView : inflater.inflate(R.layout.list_item_for_app, parent, false);
		AppInfo app = (AppInfo) AppConfig.signApps.get(position);
		((TextView) row.findViewById(R.id.title)).setText(app.name);
		((TextView) row.findViewById(R.id.description)).setText(activity.titles.get(position) + " 签到送" + app.signReward + "元");
		((ImageView) row.findViewById(R.id.img)).setImageBitmap((Bitmap) activity.icons.get(position));
		// The shared app-row layout has a checkbox that this list hides.
		row.findViewById(R.id.cb).setVisibility(View.GONE);
		return row;
	}
}
