/*
 * Background step after a share. It reports the share to the server with the token, stores the
 * returned amount in HomeTabFragment.shareRewardAmount, refreshes the server-time schedule, and
 * then sends message 4 to the fragment's resultHandler.
 */
package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.FileLogger;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.TimeUtils;
import com.seltanix.hbhunter.model.HbSchedule;

import org.json.JSONException;
import org.json.JSONObject;

class ShareRewardTask implements Runnable{
	final HomeTabFragment owner;
	ShareRewardTask(HomeTabFragment tab){
		owner = tab;
	}
	@Override
	public void run() {	
		String urlText;	
		try {
			urlText = HttpUtil.postWithToken(AppConfig.serverUrl + "users/shared.json", AppConfig.token);
			Log.v("Hausen", "post shared:" + urlText);
			FileLogger.log("Hausen", "分享红包结果post shared:" + urlText);
			JSONObject jObject = new JSONObject(urlText);	
			HomeTabFragment.shareRewardAmount = jObject.getString("amount");
			FileLogger.log("Hausen", "分享红包奖励金额:" + HomeTabFragment.shareRewardAmount);
		} catch (Exception e) {			
			e.printStackTrace();					
		}	
		urlText = HttpUtil.httpGetWithToken(AppConfig.serverUrl + "users/server_time.json", AppConfig.token);
		Log.v("Hausen", "share friends finished, get server time urlContent:" + urlText);
		// Only HbSchedule and serverTime are updated here; unlike RegisterTask, hbRound and the
		// countdown texts are left as they are.
		try{
			JSONObject jObject = new JSONObject(urlText);
			HbSchedule.serverTime = jObject.getString("server_time");
			HbSchedule.hongbaoTime = jObject.getString("hongbao_time");
			HbSchedule.blackoutMinutes = jObject.getString("blackout_minutes");
			HbSchedule.canShare = Boolean.valueOf(jObject.getString("can_share")) ;
			HbSchedule.shareTime = jObject.getString("share_time");
			
			AppConfig.serverTime = TimeUtils.formatTimestamp(HbSchedule.serverTime, "yyyyMMddHHmmss");
		}catch(JSONException e) {
			
		}
		
		// Sent whether or not the reward and time requests succeeded.
		owner.resultHandler.sendEmptyMessage(4);
	}
	
}
