package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.PreferenceHelper;
import com.seltanix.hbhunter.util.HttpUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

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
			String urlContent = HttpUtil.httpGetWithToken(url, prefsHelper.getString2(mainActivity.context, "common", "common"));
			Log.v("Kestrel", "Get balance content:" + urlContent);
			try {
				JSONObject obj = new JSONObject(urlContent);
				DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
				AppConfig.totalAmount = df.format(Double.valueOf(obj.getString("balance"))
						+ mainActivity.offset);
				AppConfig.todayAmount = df.format(Double.valueOf(obj.getString("earn_today")));
				AppConfig.balanceAmount = df.format(Double.valueOf(obj.getString("total_earn"))
						+ mainActivity.offset);
				Log.v("Kestrel", "GerneralConst.mBalance:" + AppConfig.totalAmount);
				Log.v("Kestrel", "GerneralConst.mTodayEarn:" + AppConfig.todayAmount);
				Log.v("Kestrel", "GerneralConst.mTotalEarn:" + AppConfig.balanceAmount);
			} catch (JSONException e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mainActivity.uiHandler.sendEmptyMessage(2);
	}
	
}
