/*
 * Fetches the share counter and amount on a background thread, stores them in
 * AppConfig.inviteQuota, and then always posts message 1 to the fragment's resultHandler.
 */
package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分享次数与收益
 */
class ShareCounterTask implements Runnable {

    final HomeTabFragment fragment;

    ShareCounterTask(HomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            String urlContent = HttpUtil.httpGetWithToken(
                    AppConfig.serverUrl + "members/counter.json", AppConfig.token);
            Log.v("AppLog", "Get counter content:" + urlContent);
            try {
                JSONObject jsonObject = new JSONObject(urlContent);
                // count is set before value, so a bad "amount" leaves a new count beside the old
                // value. A missing key is ignored silently; a non-numeric value is printed by the
                // outer catch.
                AppConfig.inviteQuota.count = Integer.parseInt(jsonObject.getString("counter"));
                AppConfig.inviteQuota.value = Double.valueOf(jsonObject.getString("amount"));
                Log.v("AppLog", "Get GerneralConst.mShareInfo.mCounter:" + AppConfig.inviteQuota.count);
                Log.v("AppLog", "Get GerneralConst.mShareInfo.mAmount:" + AppConfig.inviteQuota.value);
            } catch (JSONException e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted after a failure as well, so the handler runs with whatever inviteQuota held
        // before.
        fragment.resultHandler.sendEmptyMessage(1);
    }
}
