package com.seltanix.hbhunter.activity;

import android.widget.Toast;

/**
 * Tells the user, every ten seconds of the count, how long the page must still be read.
 */
class UpdateTimeTask implements Runnable {

	final WebViewWithTimeCount activity;

	UpdateTimeTask(WebViewWithTimeCount activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int left = CountTask.SECONDS - WebViewWithTimeCount.timeCount;
		if (left > 0 && left % 10 == 0) {
			Toast.makeText(activity, "再浏览" + left + "秒可获得奖励", Toast.LENGTH_SHORT).show();
		}
	}
}
