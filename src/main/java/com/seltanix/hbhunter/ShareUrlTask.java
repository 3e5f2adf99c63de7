/*
 * Requests the share URL on a background thread, stores the "data" string in fragment.shareUrl,
 * and then posts message 0 to resultHandler.
 */
package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享网址获取
 */
class ShareUrlTask implements Runnable {

    final HomeTabFragment fragment;

    ShareUrlTask(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String urlContent = HttpUtil.httpGetWithToken(AppConfig.serverUrl + "users/getShareURL.json",
                    AppConfig.token);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(urlContent);
                fragment.shareUrl = jsonObject.getString("data");
                Log.v("AppLog", "Get shareUrl:" + fragment.shareUrl);
            } catch (JSONException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also sent on failure, in which case shareUrl keeps its previous value, or null before
        // any success.
        fragment.resultHandler.sendEmptyMessage(0);
    }
}
