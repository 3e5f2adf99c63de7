/*
 * Passes share option 1 to FaHongbaoActivity.onOptionSelected when the view is clicked; that
 * method handles the rest.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//选择分享到微信朋友圈的监听器
class ShareOption1ClickListener implements View.OnClickListener{
	final FaHongbaoActivity activity;

	ShareOption1ClickListener(FaHongbaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onOptionSelected(1);
	}
}
