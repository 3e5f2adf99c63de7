package com.seltanix.hbhunter.wxapi;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.PreferenceHelper;
import com.seltanix.hbhunter.model.RuntimeFlags;
import com.seltanix.hbhunter.model.Settings;
import com.seltanix.hbhunter.model.UserProfile;
import com.seltanix.hbhunter.util.ConfigLoader;
import com.seltanix.hbhunter.util.FileLogger;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.LoginParser;
import com.seltanix.hbhunter.util.TimeUtils;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask implements Runnable {

    final WXEntryActivity activity;
    
    RegisterTask(WXEntryActivity wxEntryActivity) {
        this.activity = wxEntryActivity;
    }
    @Override
    public void run() {
        try {
            Map<String,String> params = new HashMap<String,String>();
            params.put("photo",AppConfig.provinceName);
            params.put("name",AppConfig.cityName);
            params.put("channel", AppConfig.wxLoginCode.toUpperCase());
            
            Log.v("AppLog", "输入头像url:" + AppConfig.provinceName);
            Log.v("AppLog", "输入注册的nickname:" + AppConfig.cityName);
            params.put("imei",AppConfig.emailText);
            String urlContent = HttpUtil.postForm(AppConfig.serverUrl + "users/register.json", params);
            Log.v("AppLog", "urlContent:" + urlContent);
            
            FileLogger.log("AppLog", "register url:" + AppConfig.serverUrl + "users/register.json");
            FileLogger.log("AppLog", "register photo:" + AppConfig.provinceName);
            FileLogger.log("AppLog", "register name:" + AppConfig.cityName);
            FileLogger.log("AppLog", "register channel:" + AppConfig.wxLoginCode.toUpperCase());
            FileLogger.log("AppLog", "register urlContent:" + urlContent);
            
            if(urlContent!=null) {
               UserProfile userProfile = LoginParser.parseLogin(urlContent);
               AppConfig.cityName =  userProfile.name;
               AppConfig.provinceName =  userProfile.photo ;
               AppConfig.emailText = userProfile.imei;
               AppConfig.addressText = userProfile.token;
               PreferenceHelper prefHelper = new PreferenceHelper();
               prefHelper.putString(activity.context, "common", "common", AppConfig.addressText, 0);
               AppConfig.phoneText = userProfile.shareUrl;
               Log.v("AppLog", "rgister profile name:" + userProfile.name) ;
               Log.v("AppLog", "rgister profile IMEI:" + userProfile.imei) ;
           }

            FileLogger.log("AppLog", "EEE");        
            ConfigLoader.loadBanners();
            FileLogger.log("AppLog", "FFF");
            ConfigLoader.fetchConfigs( activity.context ); 
            FileLogger.log("AppLog", "GGG");
            try {
                final String shareUrl = AppConfig.serverUrl + "users/server_time.json";
                String urlContentShare = HttpUtil.httpGetWithToken(shareUrl, AppConfig.addressText);
                
                Log.v("AppLog", "get server time urlContent:" + urlContentShare);
                try {
                    JSONObject obj = new JSONObject(urlContentShare);
                    com.seltanix.hbhunter.model.AppConfig.today = obj.getString("server_time");
                    com.seltanix.hbhunter.model.AppConfig.userId = obj.getString("hongbao_time");
                    com.seltanix.hbhunter.model.AppConfig.token = obj.getString("blackout_minutes");
                    com.seltanix.hbhunter.model.AppConfig.loggedIn = Boolean.valueOf(obj.getString("can_share"));
                    com.seltanix.hbhunter.model.AppConfig.nickName = obj.getString("share_time");
                    new  TimeUtils();
                    AppConfig.userOpenId = TimeUtils.formatTimestamp(com.seltanix.hbhunter.model.AppConfig.today,"yyyyMMddHHmmss");
                    FileLogger.log("AppLog", "HHH:GerneralConst.mLocalUnixTime"+ AppConfig.userOpenId);
                    AppConfig.loanService = new   Settings();
                    Log.v("AppLog", "Refresh ServerTime:" + AppConfig.userOpenId);
                } catch (JSONException e1) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
           new TimeUtils();
           try {
            AppConfig.loanService = TimeUtils.evaluateCurrentPeriod(AppConfig.bankService, AppConfig.userOpenId);
            AppConfig.cardService = TimeUtils.evaluateNextPeriod(AppConfig.bankService, AppConfig.userOpenId);
            if(AppConfig.isLoggedIn){
                AppConfig.userAvatarUrl ="明天" + Settings.count + ":00开始";
                AppConfig.isLoggedIn = false;
            }
            else{
                AppConfig.userAvatarUrl = Settings.count + ":00开始";
                Log.v("AppLog", "next hb time:" + AppConfig.userAvatarUrl);
            }
            AppConfig.userToken = TimeUtils.formatCountdownHtml("倒计时：", Settings.lastTime);
            AppConfig.userPhone = TimeUtils.formatCountdownHtml("距离下次分享还有：",RuntimeFlags.elapsedTime);
            Log.v("AppLog", "countdown time:" + AppConfig.userToken);
            } catch (ParseException e) {
               e.printStackTrace();
               Log.v("AppLog", "刷新本地时间 exception...");
            }
          
            FileLogger.log("AppLog", "III");
            activity.resultHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            activity.resultHandler.sendEmptyMessage(2);
        }

    }

}
