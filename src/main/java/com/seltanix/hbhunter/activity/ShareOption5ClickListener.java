/*
 * Passes share option 5 to FaHongbaoActivity.onOptionSelected when the view is clicked; that
 * method handles the rest.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//选择分享到新浪微博的监听器
class ShareOption5ClickListener implements View.OnClickListener{
	final FaHongbaoActivity activity;

	ShareOption5ClickListener(FaHongbaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onOptionSelected(5);
	}
}
