/*
 * Background task that refreshes round timing from the server clock. It copies server time and
 * schedule fields into HbSchedule's static fields and formats the server time into
 * AppConfig.serverTime. It then uses TimeUtils to evaluate the current round and the next share
 * period and builds the next-start text and two countdown HTML strings in AppConfig. Message 0
 * goes to the MainActivity's uiHandler at the end unless the second block throws something other
 * than ParseException.
 */
package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.ShareRound;
import com.seltanix.hbhunter.model.HbRound;
import com.seltanix.hbhunter.util.TimeUtils;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.model.HbSchedule;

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
			String urlContent = HttpUtil.httpGetWithToken(url, AppConfig.token);
			Log.v("Kestrel", "get server time urlContent:" + urlContent);
			try {
				JSONObject obj = new JSONObject(urlContent);
				HbSchedule.serverTime = obj.getString("server_time");
				HbSchedule.hongbaoTime = obj.getString("hongbao_time");
				HbSchedule.blackoutMinutes = obj.getString("blackout_minutes");
				HbSchedule.canShare = Boolean.valueOf(obj.getString("can_share"));
				HbSchedule.shareTime = obj.getString("share_time");
				// Formatted with the pattern yyyyMMddHHmmss; the block below reads this field, so
				// after a failed request it works from the previous value.
				AppConfig.serverTime = TimeUtils.formatTimestamp(HbSchedule.serverTime, "yyyyMMddHHmmss");
				// Reset here, but evaluateCurrentPeriod replaces it again in the block below.
				AppConfig.hbRound = new HbRound();
				Log.v("Kestrel", "Refresh ServerTime:" + AppConfig.serverTime);

			} catch (JSONException e) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        
        // Runs even when the request failed, computing from whatever AppConfig.hbSchedule and
        // AppConfig.serverTime currently hold.
        try {
        	AppConfig.hbRound = TimeUtils.evaluateCurrentPeriod(AppConfig.hbSchedule, AppConfig.serverTime);
        	AppConfig.shareRound = TimeUtils.evaluateNextPeriod(AppConfig.hbSchedule, AppConfig.serverTime);
        	// The flag is cleared once used, so the tomorrow prefix appears only on the refresh
        	// that found it set. HbRound.startHour is not zero-padded, so a start hour of 9 gives
        	// "9:00".
        	if (AppConfig.isNextRoundTomorrow) {
        		AppConfig.nextRoundText = "明天" + HbRound.startHour + ":00" + "开始";
        		AppConfig.isNextRoundTomorrow = false;
        	} else {
        		AppConfig.nextRoundText = HbRound.startHour + ":00" + "开始";
        		Log.v("Kestrel", "next hb time:" + AppConfig.nextRoundText);
        	}
			
        	// Both countdowns read the static fields HbRound.secondsToStart and
        	// ShareRound.secondsToOpen, not the objects just returned.
        	AppConfig.countdownHtml = TimeUtils.formatCountdownHtml("倒计时：", HbRound.secondsToStart);
        	AppConfig.shareCountdownHtml = TimeUtils.formatCountdownHtml("距离下次分享还有：", ShareRound.secondsToOpen);
			Log.v("Kestrel", "countdown time:" + AppConfig.countdownHtml);
		} catch (ParseException e) {
			e.printStackTrace();
			Log.v("Kestrel", "刷新本地时间 exception...");
		}
        mainActivity.uiHandler.sendEmptyMessage(0);
	}
	
}
