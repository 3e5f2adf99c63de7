/*
 * Click listener that closes ChaiHbActivity when its view is tapped.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {

	final ChaiHbActivity activity;

	FinishActivityClickListener(ChaiHbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
