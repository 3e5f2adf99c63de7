/*
 * Sends taps on EarnBringAliveActivity's list to openApp by row position; the view and id are not
 * used.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped row's position to openApp.
 */
class BringAliveItemClickListener implements AdapterView.OnItemClickListener {

	final EarnBringAliveActivity activity;

	BringAliveItemClickListener(EarnBringAliveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openApp(position);
	}
}
