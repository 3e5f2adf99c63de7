/*
 * Click listener that finishes its WxGuanZhuNextActivity, closing that screen when the bound view
 * is tapped.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

class WxNextCloseListener
        implements android.view.View.OnClickListener {

    final WxGuanZhuNextActivity host;

    @Override
    public void onClick(View view) {
        host.finish();
    }

    WxNextCloseListener(WxGuanZhuNextActivity activity) {
        host = activity;
    }
}
