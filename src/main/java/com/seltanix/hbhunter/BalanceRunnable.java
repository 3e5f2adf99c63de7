/*
 * Background task that downloads the user's balance figures and stores them in AppConfig as
 * strings formatted with the DecimalFormat from AmountFormat.twoDecimals. It then signals the
 * MainActivity's uiHandler with message 2. The request token is read from preferences under the
 * "common" file and "common" key, not from AppConfig.token.
 */
package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AmountFormat;
import com.seltanix.hbhunter.common.PreferenceHelper;
import com.seltanix.hbhunter.util.HttpUtil;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceRunnable implements Runnable {
	
	final MainActivity mainActivity;
	
	BalanceRunnable(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void run() {
		try {
			PreferenceHelper prefsHelper = new PreferenceHelper();
			String url = AppConfig.serverUrl + "users/getBalance.json";
			String urlContent = HttpUtil.httpGetWithToken(url, prefsHelper.getString(mainActivity.context, "common", "common"));
			Log.v("Kestrel", "Get balance content:" + urlContent);
			try {
				JSONObject obj = new JSONObject(urlContent);
				DecimalFormat df = AmountFormat.twoDecimals();
				// The activity's offset is added to the balance and the total earnings but not to
				// today's earnings. For example, a balance of 1.5 with an offset of 0.25 is
				// formatted from 1.75.
				AppConfig.balance = df.format(Double.valueOf(obj.getString("balance"))
						+ mainActivity.offset);
				AppConfig.todayEarn = df.format(Double.valueOf(obj.getString("earn_today")));
				AppConfig.totalEarn = df.format(Double.valueOf(obj.getString("total_earn"))
						+ mainActivity.offset);
				Log.v("Kestrel", "GerneralConst.mBalance:" + AppConfig.balance);
				Log.v("Kestrel", "GerneralConst.mTodayEarn:" + AppConfig.todayEarn);
				Log.v("Kestrel", "GerneralConst.mTotalEarn:" + AppConfig.totalEarn);
			} catch (JSONException e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This call sits outside both try blocks, so the UI is signalled even when the request or
		// parsing fails. Fields assigned before the failure keep their new values and the rest
		// keep their old ones.
		mainActivity.uiHandler.sendEmptyMessage(2);
	}
	
}
