/*
 * Click listener that finishes its WxGuanZhuActivity, closing that screen when the bound view is
 * tapped.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

class CloseClickListener
        implements android.view.View.OnClickListener {

    final WxGuanZhuActivity host;

    @Override
    public void onClick(View view) {
        host.finish();
    }

    CloseClickListener(WxGuanZhuActivity dialog) {
        super();
        host = dialog;
    }
}
