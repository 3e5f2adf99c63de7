package com.seltanix.hbhunter.activity;

import android.view.View;

//刷新分享内容按钮监听器
//点击后获取新的分享内容
class RefreshShareClickListener implements View.OnClickListener{
	final FaHongbaoActivity activity;

	RefreshShareClickListener(FaHongbaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// selectedOption is set before startSendTask; ShareUrlFetcher maps type 7 to message 6.
		activity.selectedOption = 7;
		activity.startSendTask();
	}
	
}
