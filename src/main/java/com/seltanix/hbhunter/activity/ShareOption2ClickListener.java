/*
 * Passes share option 2 to FaHongbaoActivity.onOptionSelected when the view is clicked; that
 * method handles the rest.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//选择分享到微信好友的监听器
class ShareOption2ClickListener implements View.OnClickListener{
	final FaHongbaoActivity activity;

	ShareOption2ClickListener(FaHongbaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onOptionSelected(2);
	}
}
