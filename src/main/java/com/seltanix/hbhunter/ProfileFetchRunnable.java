/*
 * Background task that loads the user's profile into AppConfig.profile when none is cached, then
 * sends message 1, on which ProfileHandler opens the profile activity.
 */
package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.UserInfoParser;

class ProfileFetchRunnable implements Runnable {
    final ProfileFragment fragment;

    ProfileFetchRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // With a profile already cached, no request is made and the activity opens right away.
            // If parseUser returns null, the next tap requests again. If the request throws, no
            // message is sent.
            if (AppConfig.profile == null) {
                String url = AppConfig.serverUrl + "users/profile.json";
                String urlContentGetMyProfile = HttpUtil.httpGetWithToken(url, AppConfig.token);
                Log.v("Kestrel", "urlContentGetMyProfile:" + urlContentGetMyProfile);
                AppConfig.profile = UserInfoParser.parseUser(urlContentGetMyProfile);
            }
            fragment.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
