/*
 * Moves the fragment's ViewPager to the page index given in each message's what field, then lets
 * the base Handler finish the message.
 */
package com.seltanix.hbhunter;

import android.os.Handler;
import android.os.Message;

/**
 * 切换 ViewPager 页面
 */
class PageHandler extends Handler {
        final HomeTabFragment fragment;
        PageHandler(HomeTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
                public void handleMessage(Message msg) {
                    fragment.viewPager.setCurrentItem(msg.what);
                    super.handleMessage(msg);
                }

}
