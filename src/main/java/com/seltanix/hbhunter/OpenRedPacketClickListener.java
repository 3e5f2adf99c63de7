package com.seltanix.hbhunter;

import android.view.View;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.Settings;

/**
 * 拆红包
 */
class OpenRedPacketClickListener implements View.OnClickListener {
    final HomeTabFragment fragment;

    OpenRedPacketClickListener(HomeTabFragment s1) {
        this.fragment = s1;
    }

    @Override
    public void onClick(View v) {
        // isHongbaoEnabled always opens the open page. Otherwise, when enabled, it opens only
        // while isNotificationOn is false. When not enabled it clears isNotificationOn and opens
        // the not-yet page, so the next enabled click goes through.
        if (AppConfig.isHongbaoEnabled) {
            ActivityLauncher.startActivitySingleTop(fragment.context, "com.seltanix.hbhunter.activity.ChaiHbActivity");
        } else {
            if (Settings.enabled) {
                if (!AppConfig.isNotificationOn) {
                    ActivityLauncher.startActivitySingleTop(fragment.context, "com.seltanix.hbhunter.activity.ChaiHbActivity");
                }
            } else {
                AppConfig.isNotificationOn = false;
                ActivityLauncher.startActivitySingleTop(fragment.context, "com.seltanix.hbhunter.activity.TimeNotToChaiHbActivity");
            }
        }

    }
}
