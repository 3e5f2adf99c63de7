package com.seltanix.hbhunter.activity;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The page has been read for the whole count: reports it to the server and sends message 1 with
 * the coins granted (0 when the server grants none, -1 when the request failed).
 */
class FinishTask implements Runnable {

	final WebViewWithTimeCount activity;

	FinishTask(WebViewWithTimeCount activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int coins = -1;
		Map params = new HashMap();
		params.put("url", activity.getIntent().getStringExtra("URL"));
		params.put("seconds", String.valueOf(WebViewWithTimeCount.timeCount));
		String result = HttpUtil.postFormWithHeaderToken(AppConfig.serverUrl + "tasks/time_reward.json",
				AppConfig.token, params);
		try {
			coins = new JSONObject(result).getInt("coins");
			WebViewWithTimeCount.timeCount = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.timeHandler.obtainMessage(1, coins, 0).sendToTarget();
	}
}
