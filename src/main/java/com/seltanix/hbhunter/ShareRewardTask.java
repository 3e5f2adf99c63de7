package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.FileLogger;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.TimeUtils;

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
			urlText = HttpUtil.postWithToken("http://api.example/api_v2/users/shared.json", AppConfig.addressText);
			Log.v("Hausen", "post shared:" + urlText);
			FileLogger.log("Hausen", "分享红包结果post shared:" + urlText);
			JSONObject jObject = new JSONObject(urlText);	
			HomeTabFragment.defaultText = jObject.getString("amount");
			FileLogger.log("Hausen", "分享红包奖励金额:" + HomeTabFragment.defaultText);
		} catch (Exception e) {			
			e.printStackTrace();					
		}	
		urlText = HttpUtil.httpGetWithToken("http://api.example/api_v2/users/server_time.json", AppConfig.addressText);
		Log.v("Hausen", "share friends finished, get server time urlContent:" + urlText);
		try{
			JSONObject jObject = new JSONObject(urlText);
			com.seltanix.hbhunter.model.ServerTimeInfo.today = jObject.getString("server_time");
			com.seltanix.hbhunter.model.ServerTimeInfo.userId = jObject.getString("hongbao_time");
			com.seltanix.hbhunter.model.ServerTimeInfo.token = jObject.getString("blackout_minutes");
			com.seltanix.hbhunter.model.ServerTimeInfo.loggedIn = Boolean.valueOf(jObject.getString("can_share")) ;
			com.seltanix.hbhunter.model.ServerTimeInfo.nickName = jObject.getString("share_time");
			TimeUtils timeUtils = new TimeUtils();
			
			AppConfig.userOpenId = TimeUtils.formatTimestamp(com.seltanix.hbhunter.model.ServerTimeInfo.today, "yyyyMMddHHmmss");
		}catch(JSONException e) {
			
		}
		
		owner.resultHandler.sendEmptyMessage(4);
	}
	
}
