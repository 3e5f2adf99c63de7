/*
 * Background job run after a hongbao share succeeds: it posts to users/shared.json with the token
 * and stores the reply's amount in WXEntryActivity.amount, then refreshes HbSchedule and
 * AppConfig.serverTime from server_time.json. It finishes by sending message 1, so ResultHandler
 * toasts the amount.
 */
package com.seltanix.hbhunter.wxapi;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.TimeUtils;
import com.seltanix.hbhunter.model.HbSchedule;

import org.json.JSONException;
import org.json.JSONObject;

class ShareReportTask implements Runnable {
    
    final WXEntryActivity activity;
    
    ShareReportTask(WXEntryActivity wxEntryActivity) {
        this.activity = wxEntryActivity;
    } 
    @Override
    public void run() {
        // A failed post or unparsable reply is printed and skipped; amount keeps its previous
        // value and the time refresh still runs.
        try {
            String urlContent1 = HttpUtil.postWithToken(AppConfig.serverUrl + "users/shared.json", AppConfig.token); 
            Log.v("AppLog", "post shared:" + urlContent1);
            JSONObject obj = new JSONObject(urlContent1);
            WXEntryActivity.amount = obj.getString("amount");
       } catch (Exception e) {
            e.printStackTrace();
       }

        // This request sits outside any try, so an unchecked exception from it ends the thread
        // before message 1 is sent.
        final String shareUrl = AppConfig.serverUrl + "users/server_time.json";
        String urlContentShare = HttpUtil.httpGetWithToken(shareUrl, AppConfig.token);

        Log.v("AppLog", "share friends finished, get server time urlContent:" + urlContentShare);
        // A JSONException stops at the first missing key, keeping the fields already assigned and
        // leaving AppConfig.serverTime unchanged.
        try {
            JSONObject obj = new JSONObject(urlContentShare);
            HbSchedule.serverTime = obj.getString("server_time");
            HbSchedule.hongbaoTime = obj.getString("hongbao_time");
            HbSchedule.blackoutMinutes = obj.getString("blackout_minutes");
            HbSchedule.canShare = Boolean.valueOf(obj.getString("can_share"));
            HbSchedule.shareTime = obj.getString("share_time");
            new  TimeUtils();
            AppConfig.serverTime = TimeUtils.formatTimestamp(HbSchedule.serverTime,"yyyyMMddHHmmss");
        } catch (JSONException e1) {
        }
       
        activity.resultHandler.sendEmptyMessage(1);        
    }
    
}
