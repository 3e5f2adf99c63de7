/*
 * Background registration and startup-sync job run after login. It posts the stored profile to
 * users/register.json, copies the parsed reply into AppConfig and saves the token, then loads
 * banners and configs, fetches server_time.json into HbSchedule and AppConfig.serverTime, and
 * derives the current and next rounds and the countdown texts. It ends by sending 0 to the
 * activity's resultHandler, or 2 if anything outside the inner catches throws, so the handler
 * either opens the main screen or shows the maintenance dialog.
 */
package com.seltanix.hbhunter.wxapi;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.PreferenceHelper;
import com.seltanix.hbhunter.model.ShareRound;
import com.seltanix.hbhunter.model.HbRound;
import com.seltanix.hbhunter.model.UserProfile;
import com.seltanix.hbhunter.util.ConfigLoader;
import com.seltanix.hbhunter.util.FileLogger;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.LoginParser;
import com.seltanix.hbhunter.util.TimeUtils;
import com.seltanix.hbhunter.model.HbSchedule;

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
            params.put("photo",AppConfig.headImageUrl);
            params.put("name",AppConfig.nickname);
            // toUpperCase throws if channel is null, which jumps to the outer catch and sends
            // message 2.
            params.put("channel", AppConfig.channel.toUpperCase());
            
            Log.v("AppLog", "输入头像url:" + AppConfig.headImageUrl);
            Log.v("AppLog", "输入注册的nickname:" + AppConfig.nickname);
            params.put("imei",AppConfig.imei);
            String urlContent = HttpUtil.postForm(AppConfig.serverUrl + "users/register.json", params);
            Log.v("AppLog", "urlContent:" + urlContent);
            
            FileLogger.log("AppLog", "register url:" + AppConfig.serverUrl + "users/register.json");
            FileLogger.log("AppLog", "register photo:" + AppConfig.headImageUrl);
            FileLogger.log("AppLog", "register name:" + AppConfig.nickname);
            FileLogger.log("AppLog", "register channel:" + AppConfig.channel.toUpperCase());
            FileLogger.log("AppLog", "register urlContent:" + urlContent);
            
            // A null reply skips the profile update, leaving AppConfig.token as it was for the
            // requests below.
            if(urlContent!=null) {
               UserProfile userProfile = LoginParser.parseLogin(urlContent);
               AppConfig.nickname =  userProfile.name;
               AppConfig.headImageUrl =  userProfile.photo ;
               AppConfig.imei = userProfile.imei;
               AppConfig.token = userProfile.token;
               PreferenceHelper prefHelper = new PreferenceHelper();
               prefHelper.putString(activity.context, "common", "common", AppConfig.token, 0);
               AppConfig.shareUrl = userProfile.shareUrl;
               Log.v("AppLog", "rgister profile name:" + userProfile.name) ;
               Log.v("AppLog", "rgister profile IMEI:" + userProfile.imei) ;
           }

            FileLogger.log("AppLog", "EEE");        
            // Both loaders run on this worker thread; an exception from either skips the time sync
            // and round evaluation and sends message 2.
            ConfigLoader.loadBanners();
            FileLogger.log("AppLog", "FFF");
            ConfigLoader.fetchConfigs( activity.context ); 
            FileLogger.log("AppLog", "GGG");
            // Time-sync failures stay inside this block, so the run goes on to compute rounds with
            // whatever serverTime is already set.
            try {
                final String shareUrl = AppConfig.serverUrl + "users/server_time.json";
                String urlContentShare = HttpUtil.httpGetWithToken(shareUrl, AppConfig.token);
                
                Log.v("AppLog", "get server time urlContent:" + urlContentShare);
                try {
                    // Keys are read in order, so a missing key ends the block but keeps the fields
                    // already assigned.
                    JSONObject obj = new JSONObject(urlContentShare);
                    HbSchedule.serverTime = obj.getString("server_time");
                    HbSchedule.hongbaoTime = obj.getString("hongbao_time");
                    HbSchedule.blackoutMinutes = obj.getString("blackout_minutes");
                    // Boolean.valueOf gives true only for "true" in any letter case; any other
                    // text gives false.
                    HbSchedule.canShare = Boolean.valueOf(obj.getString("can_share"));
                    HbSchedule.shareTime = obj.getString("share_time");
                    new  TimeUtils();
                    AppConfig.serverTime = TimeUtils.formatTimestamp(HbSchedule.serverTime,"yyyyMMddHHmmss");
                    FileLogger.log("AppLog", "HHH:GerneralConst.mLocalUnixTime"+ AppConfig.serverTime);
                    // This fresh round is replaced below when evaluateCurrentPeriod succeeds.
                    AppConfig.hbRound = new   HbRound();
                    Log.v("AppLog", "Refresh ServerTime:" + AppConfig.serverTime);
                } catch (JSONException e1) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
           try {
            // Uses AppConfig.serverTime even if the sync above failed, in which case the earlier
            // value is evaluated.
            AppConfig.hbRound = TimeUtils.evaluateCurrentPeriod(AppConfig.hbSchedule, AppConfig.serverTime);
            AppConfig.shareRound = TimeUtils.evaluateNextPeriod(AppConfig.hbSchedule, AppConfig.serverTime);
            // The tomorrow flag is one-shot: it is cleared after adding the day prefix, so the
            // next run without it set gives the plain text, e.g. startHour 20 gives "20:00开始".
            if(AppConfig.isNextRoundTomorrow){
                AppConfig.nextRoundText ="明天" + HbRound.startHour + ":00开始";
                AppConfig.isNextRoundTomorrow = false;
            }
            else{
                AppConfig.nextRoundText = HbRound.startHour + ":00开始";
                Log.v("AppLog", "next hb time:" + AppConfig.nextRoundText);
            }
            AppConfig.countdownHtml = TimeUtils.formatCountdownHtml("倒计时：", HbRound.secondsToStart);
            AppConfig.shareCountdownHtml = TimeUtils.formatCountdownHtml("距离下次分享还有：",ShareRound.secondsToOpen);
            Log.v("AppLog", "countdown time:" + AppConfig.countdownHtml);
            } catch (ParseException e) {
               e.printStackTrace();
               Log.v("AppLog", "刷新本地时间 exception...");
            }
          
            FileLogger.log("AppLog", "III");
            // Message 0 makes ResultHandler open the main screen, or the maintenance dialog when
            // AppConfig.isMaintenance is set.
            activity.resultHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            activity.resultHandler.sendEmptyMessage(2);
        }

    }

}
