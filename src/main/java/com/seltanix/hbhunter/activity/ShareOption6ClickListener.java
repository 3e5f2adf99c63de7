/*
 * Passes share option 6 to FaHongbaoActivity.onOptionSelected when the view is clicked; that
 * method handles the rest.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//第6个分享选项的点击事件监听器
class ShareOption6ClickListener implements View.OnClickListener{
	final FaHongbaoActivity activity;

	ShareOption6ClickListener(FaHongbaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onOptionSelected(6);
	}
}
