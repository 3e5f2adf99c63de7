/*
 * Click listener tied to a WxGuanZhuNextActivity whose onClick does nothing, so tapping the bound
 * view has no effect.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

class WxNextEmptyClickListener
        implements android.view.View.OnClickListener {

    final WxGuanZhuNextActivity host;

    @Override
    public void onClick(View view) {
    }

    WxNextEmptyClickListener(WxGuanZhuNextActivity activity) {
        host = activity;
    }
}
