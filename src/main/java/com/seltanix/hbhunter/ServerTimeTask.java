package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.ServerTimeInfo;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.TimeUtils;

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
     * Fields are assigned in order, so a missing key leaves it, the fields after it and userOpenId
     * at their old values. Boolean.valueOf is true only for "true", ignoring case. No message is
     * posted; refreshTimeData picks up the new time on its next call.
     */
    @Override
    public void run() {
        try {
            String urlContent = HttpUtil.httpGetWithToken(
                    "https://api.example/api_v2/users/server_time.json", AppConfig.addressText);
            Log.v("AppLog", "hb time passed, get server time urlContent:"
                    + urlContent);
            try {
                JSONObject jsonObject = new JSONObject(urlContent);
                ServerTimeInfo.serverTime = jsonObject.getString("server_time");
                ServerTimeInfo.hongbaoTime = jsonObject.getString("hongbao_time");
                ServerTimeInfo.blackoutMinutes = jsonObject.getString("blackout_minutes");
                ServerTimeInfo.canShare = Boolean.valueOf(jsonObject.getString("can_share"));
                ServerTimeInfo.shareTime = jsonObject.getString("share_time");
                AppConfig.userOpenId = TimeUtils.formatTimestamp(ServerTimeInfo.serverTime, "yyyyMMddHHmmss");
            } catch (JSONException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
