/*
 * Runs the registration step off the main thread. It posts the user's photo, name, channel and
 * IMEI, stores the returned profile and token, and loads banners and configs. It then syncs server
 * time and rebuilds the hongbao round and the share countdowns. The result goes to the login
 * activity's handler as message 2 when the flow finishes, or 3 when an exception escapes the outer
 * block.
 */
package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.PreferenceHelper;
import com.seltanix.hbhunter.model.ShareRound;
import com.seltanix.hbhunter.model.HbRound;
import com.seltanix.hbhunter.model.UserProfile;
import com.seltanix.hbhunter.util.ConfigLoader;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.LoginParser;
import com.seltanix.hbhunter.util.TimeUtils;
import com.seltanix.hbhunter.model.HbSchedule;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask implements Runnable{
	final LoginActivity loginActivity;
	RegisterTask(LoginActivity act){
		loginActivity = act;
	}
	@Override
	public void run() {
		String urlText2;
		try {				
			Map<String, String> map=new HashMap<String, String>();
			map.put("photo", AppConfig.headImageUrl);
			map.put("name", AppConfig.nickname);
			// The channel is upper-cased before sending; a null AppConfig.channel throws here and
			// leads to message 3.
			map.put("channel", AppConfig.channel.toUpperCase());
			Log.v("Hausen", "输入头像url:" + AppConfig.headImageUrl);
			Log.v("Hausen", "输入注册的nickname:" + AppConfig.nickname);

			map.put("imei", AppConfig.imei);
			urlText2 = HttpUtil.postForm(AppConfig.serverUrl + "users/register.json", map);	
			// 响应中含有登录令牌，不写入日志
			Log.v("Hausen", "register urlContent received:" + (urlText2 != null));
			// With a null response the earlier AppConfig values are kept, and the flow still goes
			// on to load configs.
			if(urlText2!=null){
				UserProfile profile = LoginParser.parseLogin(urlText2);
				AppConfig.nickname = profile.name;
				AppConfig.headImageUrl = profile.photo;
				AppConfig.imei = profile.imei;
				AppConfig.token = profile.token;			
				PreferenceHelper preferenceHelper = new PreferenceHelper();
				// Persists the new token in preferences under "common", in addition to keeping it
				// in AppConfig.
				preferenceHelper.putString(loginActivity.context, "common", "common",  AppConfig.token, 0);
				AppConfig.shareUrl = profile.shareUrl;
				Log.v("Hausen", "rgister profile name:" + profile.name);
				Log.v("Hausen", "rgister profile IMEI:" + profile.imei);

			} 
			//获取必须获取的配置信息
			ConfigLoader.loadBanners();
			ConfigLoader.fetchConfigs(loginActivity.context);
			//获取用户专属服务器时间
			try {
				urlText2 = HttpUtil.httpGetWithToken(AppConfig.serverUrl + "users/server_time.json", AppConfig.token);
				Log.v("Hausen", "get server time urlContent:" + urlText2);
				try{
					JSONObject jObject = new JSONObject(urlText2);
					HbSchedule.serverTime = jObject.getString("server_time");
					HbSchedule.hongbaoTime = jObject.getString("hongbao_time");
					HbSchedule.blackoutMinutes = jObject.getString("blackout_minutes");
					// Boolean.valueOf yields true only for the text "true" in any letter case; any
					// other text gives false.
					HbSchedule.canShare = Boolean.valueOf(jObject.getString("can_share")) ;
					HbSchedule.shareTime = jObject.getString("share_time");
					AppConfig.serverTime = TimeUtils.formatTimestamp(HbSchedule.serverTime, "yyyyMMddHHmmss");
					AppConfig.hbRound = new HbRound();//先清除本地时间配置
					Log.v("Hausen", "Refresh ServerTime:"+ AppConfig.serverTime);
				}catch(JSONException e) {
					
				}		
			} catch (Exception e) {			
				e.printStackTrace();					
			}
			
			//刷新本地时间配置
			try {
				// Uses whichever serverTime is current, fresh or earlier; a ParseException is only
				// logged, so message 2 still follows.
				AppConfig.hbRound = TimeUtils.evaluateCurrentPeriod(AppConfig.hbSchedule, AppConfig.serverTime);
				AppConfig.shareRound = TimeUtils.evaluateNextPeriod(AppConfig.hbSchedule, AppConfig.serverTime);
				// The tomorrow flag is consumed here and reset, so the next refresh starts without
				// the prefix.
				if (AppConfig.isNextRoundTomorrow){
					AppConfig.nextRoundText = "明天" + HbRound.startHour + ":00开始";
					AppConfig.isNextRoundTomorrow = false;
				}
				else{
					AppConfig.nextRoundText = HbRound.startHour + ":00开始";
					Log.v("Hausen", "next hb time:" + AppConfig.nextRoundText);
				}
				//倒计时分享界面reset
				AppConfig.countdownHtml = TimeUtils.formatCountdownHtml("倒计时：", HbRound.secondsToStart);		
				AppConfig.shareCountdownHtml = TimeUtils.formatCountdownHtml("距离下次分享还有：", ShareRound.secondsToOpen);
				Log.v("Hausen", "countdown time:" + AppConfig.countdownHtml);
			} catch (ParseException e) {
				e.printStackTrace();	
				Log.v("Hausen", "刷新本地时间 exception...");
			}
			// Sent after all steps, even if some of them caught a failure along the way.
			loginActivity.handler.sendEmptyMessage(2);
		} catch (Exception e) {
			
			e.printStackTrace();
			loginActivity.handler.sendEmptyMessage(3);
		}
		
	}
	
}
