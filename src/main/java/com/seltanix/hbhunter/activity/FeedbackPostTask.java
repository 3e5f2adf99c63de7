/*
 * Runnable that posts activity.feedbackText as form field "content" to feedbacks/add.json with the
 * token. It reports message 0 on success or 1 on any failure to the activity's handler, which
 * FeedbackResultHandler turns into a toast.
 */
package com.seltanix.hbhunter.activity;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

//反馈提交
class FeedbackPostTask implements Runnable{
	final FeedbackActivity activity;

	FeedbackPostTask(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String urlPath = AppConfig.serverUrl + "feedbacks/add.json";
		 try {
             Map params = new HashMap();
             params.put("content", activity.feedbackText);
             String jsonContent = "";
             // A null reply would make contains throw, and the catch turns that into message 1.
             jsonContent = HttpUtil.postFormWithToken(urlPath, params, AppConfig.token);
 			 
             Log.v("HbHunter", "Post feedback content:"+jsonContent);
			 // Success means the word appears anywhere in the response; any other text, or an
			 // exception, sends message 1.
			 if(jsonContent.contains("success")){
				 activity.handler.sendEmptyMessage(0);
			 }else{
				 activity.handler.sendEmptyMessage(1);
			 }
         } catch (Exception e) {
             e.printStackTrace();
             activity.handler.sendEmptyMessage(1);
         }
	}

}
