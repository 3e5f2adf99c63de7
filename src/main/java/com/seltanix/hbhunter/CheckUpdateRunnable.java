/*
 * Background update check for the profile screen. It joins the VersionName and VersionCode stored
 * in the "Update" preferences into a version string and posts it with AppConfig.channel to the
 * server. On a non-error reply it copies the values parsed by UpdateInfo into the fragment's
 * fields. It then sends message 2 to the fragment's ProfileHandler, which shows an update dialog
 * or a toast based on those fields.
 */
package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.PreferenceHelper;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.UpdateInfo;

import java.util.HashMap;
import java.util.Map;

class CheckUpdateRunnable implements Runnable {
    final ProfileFragment fragment;

    CheckUpdateRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            PreferenceHelper prefsHelper = new PreferenceHelper();
            String versionCode = prefsHelper.getString(fragment.context, "Update", "VersionCode");
            String versionName = prefsHelper.getString(fragment.context, "Update", "VersionName");
            Map<String, String> map = new HashMap<String, String>();
            // For example, VersionName "1.2" and VersionCode "5" give "1.2.5"; the same string is
            // also kept in AppConfig.versionFull.
            map.put("version", versionName + "." + versionCode);
            map.put("channel", AppConfig.channel);
            AppConfig.versionFull = versionName + "." + versionCode;
            Log.v("Marlow", "versionCode:" + versionCode);
            Log.v("Marlow", "versionName:" + versionName);

            String url = AppConfig.serverUrl + "versions/checkupdate.json";
            String checkResult = HttpUtil.postFormWithToken(url, map, AppConfig.token);
            Log.v("Marlow", "CheckResult:" + checkResult);
            // A reply starting with AppConfig.errorPrefix leaves needUpdate, downloadLink and
            // newVersionName untouched, so the handler acts on their earlier values; needUpdate
            // starts false.
            if (!checkResult.startsWith(AppConfig.errorPrefix)) {
                UpdateInfo info = new UpdateInfo();
                info.parse(checkResult);
                fragment.needUpdate = info.isUpdateRequired();
                fragment.downloadLink = info.getDownloadLink();
                fragment.newVersionName = info.getLatestVersion();

                Log.v("Marlow", "mNeedUpdate:" + fragment.needUpdate);
                Log.v("Marlow", "mDownloadLink:" + fragment.downloadLink);
                Log.v("Marlow", "mNewVersionName:" + fragment.newVersionName);
            }
            // This line is only reached if nothing above threw, so after an exception the handler
            // gets no message.
            fragment.handler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
