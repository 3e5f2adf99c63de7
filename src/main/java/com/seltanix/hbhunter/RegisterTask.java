package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.PreferenceHelper;
import com.seltanix.hbhunter.model.RuntimeFlags;
import com.seltanix.hbhunter.model.Settings;
import com.seltanix.hbhunter.model.UserProfile;
import com.seltanix.hbhunter.util.ConfigLoader;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.LoginParser;
import com.seltanix.hbhunter.util.TimeUtils;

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
			map.put("photo", AppConfig.provinceName);
			map.put("name", AppConfig.cityName);
			map.put("channel", AppConfig.wxLoginCode.toUpperCase());
			Log.v("Hausen", "输入头像url:" + AppConfig.provinceName);
			Log.v("Hausen", "输入注册的nickname:" + AppConfig.cityName);

			map.put("imei", AppConfig.emailText);
			urlText2 = HttpUtil.postForm(AppConfig.serverUrl + "users/register.json", map);	
			// 响应中含有登录令牌，不写入日志
			Log.v("Hausen", "register urlContent received:" + (urlText2 != null));
			if(urlText2!=null){
				UserProfile profile = LoginParser.parseLogin(urlText2);
				AppConfig.cityName = profile.name;
				AppConfig.provinceName = profile.photo;
				AppConfig.emailText = profile.imei;
				AppConfig.addressText = profile.token;			
				PreferenceHelper preferenceHelper = new PreferenceHelper();
				preferenceHelper.putString(loginActivity.context, "common", "common",  AppConfig.addressText, 0);
				AppConfig.phoneText = profile.shareUrl;
				Log.v("Hausen", "rgister profile name:" + profile.name);
				Log.v("Hausen", "rgister profile IMEI:" + profile.imei);

			} 
			//获取必须获取的配置信息
			ConfigLoader.loadBanners();
			ConfigLoader.fetchConfigs(loginActivity.context);
			//获取用户专属服务器时间
			try {
				urlText2 = HttpUtil.httpGetWithToken(AppConfig.serverUrl + "users/server_time.json", AppConfig.addressText);
				Log.v("Hausen", "get server time urlContent:" + urlText2);
				try{
					JSONObject jObject = new JSONObject(urlText2);
					com.seltanix.hbhunter.model.AppConfig.today = jObject.getString("server_time");
					com.seltanix.hbhunter.model.AppConfig.userId = jObject.getString("hongbao_time");
					com.seltanix.hbhunter.model.AppConfig.token = jObject.getString("blackout_minutes");
					com.seltanix.hbhunter.model.AppConfig.loggedIn = Boolean.valueOf(jObject.getString("can_share")) ;
					com.seltanix.hbhunter.model.AppConfig.nickName = jObject.getString("share_time");
					TimeUtils serverTimeUtils = new TimeUtils();
					AppConfig.userOpenId = TimeUtils.formatTimestamp(com.seltanix.hbhunter.model.AppConfig.today, "yyyyMMddHHmmss");
					AppConfig.loanService = new Settings();//先清除本地时间配置
					Log.v("Hausen", "Refresh ServerTime:"+ AppConfig.userOpenId);
				}catch(JSONException e) {
					
				}		
			} catch (Exception e) {			
				e.printStackTrace();					
			}
			
			//刷新本地时间配置
			TimeUtils timeUtils = new TimeUtils();	
			try {
				AppConfig.loanService = TimeUtils.evaluateCurrentPeriod(AppConfig.bankService, AppConfig.userOpenId);
				AppConfig.cardService = TimeUtils.evaluateNextPeriod(AppConfig.bankService, AppConfig.userOpenId);
				if (AppConfig.isLoggedIn){
					AppConfig.userAvatarUrl = "明天" + Settings.count + ":00开始";
					AppConfig.isLoggedIn = false;
				}
				else{
					AppConfig.userAvatarUrl = Settings.count + ":00开始";
					Log.v("Hausen", "next hb time:" + AppConfig.userAvatarUrl);
				}
				//倒计时分享界面reset
				AppConfig.userToken = TimeUtils.formatCountdownHtml("倒计时：", Settings.lastTime);		
				AppConfig.userPhone = TimeUtils.formatCountdownHtml("距离下次分享还有：", RuntimeFlags.elapsedTime);
				Log.v("Hausen", "countdown time:" + AppConfig.userToken);
			} catch (ParseException e) {
				e.printStackTrace();	
				Log.v("Hausen", "刷新本地时间 exception...");
			}
			loginActivity.handler.sendEmptyMessage(2);
		} catch (Exception e) {
			
			e.printStackTrace();
			loginActivity.handler.sendEmptyMessage(3);
		}
		
	}
	
}
