/*
 * Shows the outcome of FeedbackPostTask: 0 toasts success and finishes FeedbackActivity, 1 toasts
 * failure and leaves the page and typed text in place.
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

//处理反馈提交结果的handler
class FeedbackResultHandler extends Handler{
	final FeedbackActivity activity;

	FeedbackResultHandler(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case(0):
			Toast.makeText(activity.context, "您的反馈提交成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case(1):
			Toast.makeText(activity.context, "您的反馈提交失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
