package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.RuntimeFlags;
import com.seltanix.hbhunter.model.Settings;
import com.seltanix.hbhunter.util.TimeUtils;
import com.seltanix.hbhunter.util.HttpUtil;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

class ServerTimeRunnable implements Runnable {
	
	final MainActivity mainActivity;
	
	ServerTimeRunnable(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void run() {
		try {
			String url = AppConfig.serverUrl + "users/server_time.json";
			String urlContent = HttpUtil.httpGetWithToken(url, AppConfig.addressText);
			Log.v("Kestrel", "get server time urlContent:" + urlContent);
			try {
				JSONObject obj = new JSONObject(urlContent);
				com.seltanix.hbhunter.model.AppConfig.today = obj.getString("server_time");
				com.seltanix.hbhunter.model.AppConfig.userId = obj.getString("hongbao_time");
				com.seltanix.hbhunter.model.AppConfig.token = obj.getString("blackout_minutes");
				com.seltanix.hbhunter.model.AppConfig.loggedIn = Boolean.valueOf(obj.getString("can_share"));
				com.seltanix.hbhunter.model.AppConfig.nickName = obj.getString("share_time");
				AppConfig.userOpenId = TimeUtils.formatTimestamp(com.seltanix.hbhunter.model.AppConfig.today, "yyyyMMddHHmmss");
				AppConfig.loanService = new Settings();
				Log.v("Kestrel", "Refresh ServerTime:" + AppConfig.userOpenId);

			} catch (JSONException e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        new TimeUtils();
        
        try {
        	AppConfig.loanService = TimeUtils.evaluateCurrentPeriod(AppConfig.bankService, AppConfig.userOpenId);
        	AppConfig.cardService = TimeUtils.evaluateNextPeriod(AppConfig.bankService, AppConfig.userOpenId);
        	if (AppConfig.isLoggedIn) {
        		AppConfig.userAvatarUrl = "明天" + Settings.count + ":00" + "开始";
        		AppConfig.isLoggedIn = false;
        	} else {
        		AppConfig.userAvatarUrl = Settings.count + ":00" + "开始";
        		Log.v("Kestrel", "next hb time:" + AppConfig.userAvatarUrl);
        	}
			
        	AppConfig.userToken = TimeUtils.formatCountdownHtml("倒计时：", Settings.lastTime);
        	AppConfig.userPhone = TimeUtils.formatCountdownHtml("距离下次分享还有：", RuntimeFlags.elapsedTime);
			Log.v("Kestrel", "countdown time:" + AppConfig.userToken);
		} catch (ParseException e) {
			e.printStackTrace();
			Log.v("Kestrel", "刷新本地时间 exception...");
		}
        mainActivity.uiHandler.sendEmptyMessage(0);
	}
	
}
