/*
 * Stores the typed text in activity.feedbackText, where FeedbackPostTask reads it, before the
 * checks run.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;
import android.widget.Toast;

//提交按钮点击事件
//检查反馈输入框是否为空和反馈内容长度是否合适
//如果合适，启动提交反馈的线程
class FeedbackSubmitClickListener implements View.OnClickListener{
	final FeedbackActivity activity;

	FeedbackSubmitClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.feedbackText = activity.contentEdit.getText().toString();
		if("".equals(activity.feedbackText)){
			Toast.makeText(activity.context, "反馈内容不能为空哦", Toast.LENGTH_SHORT).show();
		}else if(activity.feedbackText.length()<5){
			// Length counts chars: "abcd" (4) lands here, while "abcde" (5) goes on to the post.
			Toast.makeText(activity.context, "反馈内容要5个字以上，再想几个字吧", Toast.LENGTH_SHORT).show();
		}else{
			// Each accepted click starts a separate thread running the same submitTask.
			new Thread(activity.submitTask).start();
		}
	}
}
