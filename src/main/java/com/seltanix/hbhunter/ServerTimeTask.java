package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.TimeUtils;
import com.seltanix.hbhunter.model.HbSchedule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 时间校正
 */
class ServerTimeTask implements Runnable {

    final HomeTabFragment fragment;

    ServerTimeTask(HomeTabFragment s1) {
        this.fragment = s1;
    }

    /**
     * Fields are assigned in order, so a missing key leaves it, the fields after it and serverTime
     * at their old values. Boolean.valueOf is true only for "true", ignoring case. No message is
     * posted; refreshTimeData picks up the new time on its next call.
     */
    @Override
    public void run() {
        try {
            String urlContent = HttpUtil.httpGetWithToken(
                    AppConfig.serverUrl + "users/server_time.json", AppConfig.token);
            Log.v("AppLog", "hb time passed, get server time urlContent:"
                    + urlContent);
            try {
                JSONObject jsonObject = new JSONObject(urlContent);
                HbSchedule.serverTime = jsonObject.getString("server_time");
                HbSchedule.hongbaoTime = jsonObject.getString("hongbao_time");
                HbSchedule.blackoutMinutes = jsonObject.getString("blackout_minutes");
                HbSchedule.canShare = Boolean.valueOf(jsonObject.getString("can_share"));
                HbSchedule.shareTime = jsonObject.getString("share_time");
                AppConfig.serverTime = TimeUtils.formatTimestamp(HbSchedule.serverTime, "yyyyMMddHHmmss");
            } catch (JSONException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
