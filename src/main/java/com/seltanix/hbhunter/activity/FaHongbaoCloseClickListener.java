/*
 * Finishes FaHongbaoActivity when the view this listener is attached to is clicked.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//关闭页面的点击事件
class FaHongbaoCloseClickListener implements View.OnClickListener{
	final FaHongbaoActivity activity;

	FaHongbaoCloseClickListener(FaHongbaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
