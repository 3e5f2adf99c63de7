/*
 * Background OAuth step: it exchanges WXEntryActivity.tokenRequestUrl for an access token and open
 * id, uses them to fetch the user's nickname and head image URL into AppConfig, saves both through
 * PreferenceHelper, then finishes the activity and starts RegisterTask. A reply missing the
 * expected keys finishes the activity and stops, so registration runs only after both replies
 * parse.
 */
package com.seltanix.hbhunter.wxapi;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.PreferenceHelper;
import com.seltanix.hbhunter.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoTask implements Runnable {
    UserInfoTask(WXEntryActivity wxEntryActivity) {
        this.activity = wxEntryActivity;
    }

    final WXEntryActivity activity;

    @Override
    public void run() {
        try {
            String urlContent = HttpUtil.httpGet(WXEntryActivity.tokenRequestUrl);
            try {
                JSONObject obj = new JSONObject(urlContent);
                WXEntryActivity.accessToken = obj.getString("access_token");
                WXEntryActivity.openId = obj.getString("openid");
            } catch (JSONException e1) {
                // No token (an error reply): no user info and no registration.
                activity.finish();
                return;
            }
            urlContent = HttpUtil.httpGet(WXEntryActivity.getUserInfo(
                    WXEntryActivity.accessToken, WXEntryActivity.openId));
            try {
                JSONObject obj = new JSONObject(urlContent);
                AppConfig.nickname = obj.getString("nickname");
                AppConfig.headImageUrl = obj.getString("headimgurl");
            } catch (JSONException e1) {
                activity.finish();
                return;
            }
            PreferenceHelper prefHelper = new PreferenceHelper();
            prefHelper.putString(activity.context, AppConfig.wxUserInfoKey, AppConfig.nicknameKey, AppConfig.nickname,
                    0);
            prefHelper.putString(activity.context, AppConfig.wxUserInfoKey, AppConfig.wxHeadUrlKey, AppConfig.headImageUrl,
                    0);
            // finish only asks the activity to close; RegisterTask still holds this instance and
            // uses its context and resultHandler afterwards.
            activity.finish();
            activity.startRegister();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
