/*
 * Background task that first calls ConfigLoader.loadBigAlpha and then fetches a ratio from the
 * server into AppConfig.ratio. It sends no message, so other code reads the ratio whenever it next
 * needs it.
 */
package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.ConfigLoader;
import com.seltanix.hbhunter.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RatioRunnable implements Runnable {
	
	final MainActivity mainActivity;
	
	RatioRunnable(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void run() {
		try {
			ConfigLoader.loadBigAlpha(mainActivity.context);
			String url = AppConfig.serverUrl + "configs/dianjoy.json";
			String urlContent = HttpUtil.httpGetWithToken(url, AppConfig.token);
			Log.v("Kestrel", "Get ratio content:" + urlContent);
			try {
				// A missing ratio key leaves AppConfig.ratio unchanged. A non-numeric value throws
				// NumberFormatException, which the outer catch prints.
				AppConfig.ratio = Double.valueOf(new JSONObject(urlContent).getString("ratio"));
			} catch (JSONException e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
