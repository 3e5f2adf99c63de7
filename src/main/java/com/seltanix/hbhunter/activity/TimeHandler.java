/*
 * Receives FinishTask's message 1, picks the toast by the coin count in arg1 and then finishes the
 * timed page after any of the three outcomes.
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Message 1 (arg1 = coins): shows the result of the timed task and closes the page.
 */
class TimeHandler extends Handler {

	final WebViewWithTimeCount activity;

	TimeHandler(WebViewWithTimeCount activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		// arg1 is -1 after a failed request and 0 when nothing is granted; for example, 5 shows
		// "任务完成，获得5金币".
		if (msg.arg1 > 0) {
			Toast.makeText(activity, "任务完成，获得" + msg.arg1 + "金币", Toast.LENGTH_LONG).show();
		} else if (msg.arg1 == 0) {
			Toast.makeText(activity, "该任务已完成过", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "领取奖励失败，请检查网络", Toast.LENGTH_SHORT).show();
		}
		activity.finish();
	}
}
