/*
 * Row button listener that passes the position fixed at construction to the fragment's clickTask
 * through the adapter.
 */
package com.seltanix.hbhunter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	ItemClickListener(AppListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final AppListAdapter adapter;
	private final int position;

	@Override
	public void onClick(View v) {
		adapter.host.clickTask(position);
	}

}
