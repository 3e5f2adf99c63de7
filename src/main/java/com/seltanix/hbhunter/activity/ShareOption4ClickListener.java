/*
 * Passes share option 4 to FaHongbaoActivity.onOptionSelected when the view is clicked; that
 * method handles the rest.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//选择分享到QQ空间的监听器
class ShareOption4ClickListener implements View.OnClickListener{
	final FaHongbaoActivity activity;

	ShareOption4ClickListener(FaHongbaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onOptionSelected(4);
	}
}
