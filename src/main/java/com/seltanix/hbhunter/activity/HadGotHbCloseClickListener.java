/*
 * Finishes HadGotHbActivity when the view this listener is attached to is clicked.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//关闭页面的点击事件
class HadGotHbCloseClickListener implements View.OnClickListener{
	final HadGotHbActivity activity;

	HadGotHbCloseClickListener(HadGotHbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
