/*
 * Runnable that fetches members/counter.json from AppConfig.serverUrl with the token and copies
 * its "counter" and "amount" string fields into AppConfig.inviteQuota as an int and a double. It
 * then posts message 7 to FaHongbaoActivity's handler, the code ShareResultHandler answers with
 * refreshTexts.
 */
package com.seltanix.hbhunter.activity;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

//刷新计数器的任务
class CounterRefreshTask implements Runnable{
	final FaHongbaoActivity activity;

	CounterRefreshTask(FaHongbaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String urlPath = AppConfig.serverUrl + "members/counter.json";
		try {
			String jsonContent = HttpUtil.httpGetWithToken(urlPath, AppConfig.token);
			Log.v("HbHunter", "refresh counter content:" + jsonContent);
			try{
				JSONObject joContent = new JSONObject(jsonContent);
				// A non-numeric counter throws NumberFormatException, which skips the JSON catch
				// and lands in the outer catch.
				AppConfig.inviteQuota.count = Integer.parseInt(joContent.getString("counter"));
				AppConfig.inviteQuota.value = Double.valueOf(joContent.getString("amount"));
				Log.v("HbHunter", "refresh GerneralConst.mShareInfo.mCounter:" + AppConfig.inviteQuota.count);
				Log.v("HbHunter", "refresh GerneralConst.mShareInfo.mAmount:" + AppConfig.inviteQuota.value);
			} catch (JSONException e) {
				
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even after a failed fetch or parse, so the page refreshes with whatever inviteQuota
		// held before.
		activity.handler.sendEmptyMessage(7);
	}

}
