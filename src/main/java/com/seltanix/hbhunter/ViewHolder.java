/*
 * Holds one row's title, description, icon and button views, and AppListAdapter.getView sets it as
 * the row's tag.
 */
package com.seltanix.hbhunter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * 自定义ViewHolder
 * 
 */
class ViewHolder {
	ViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	final AppListAdapter adapter;
	TextView title;
	TextView description;
	ImageView image;
	Button button;
}
