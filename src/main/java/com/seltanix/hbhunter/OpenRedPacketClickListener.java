package com.seltanix.hbhunter;

import android.view.View;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.HbRound;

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
        // isNewbieHongbao always opens the open page. Otherwise, when enabled, it opens only
        // while isHongbaoGrabbed is false. When not enabled it clears isHongbaoGrabbed and opens
        // the not-yet page, so the next enabled click goes through.
        if (AppConfig.isNewbieHongbao) {
            ActivityLauncher.startActivitySingleTop(fragment.context, "com.seltanix.hbhunter.activity.ChaiHbActivity");
        } else {
            if (HbRound.isOpen) {
                if (!AppConfig.isHongbaoGrabbed) {
                    ActivityLauncher.startActivitySingleTop(fragment.context, "com.seltanix.hbhunter.activity.ChaiHbActivity");
                }
            } else {
                AppConfig.isHongbaoGrabbed = false;
                ActivityLauncher.startActivitySingleTop(fragment.context, "com.seltanix.hbhunter.activity.TimeNotToChaiHbActivity");
            }
        }

    }
}
