package com.seltanix.hbhunter.activity;

import android.content.Intent;
import android.view.View;

class LaunchWeChatClickListener
        implements android.view.View.OnClickListener {

    final WxGuanZhuNextActivity host;

    @Override
    public void onClick(View v) {
        // Uses the launch activity of package com.tencent.mm; without WeChat there is none.
        Intent i = host.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (i != null) {
            host.startActivity(i);
        }
    }

    LaunchWeChatClickListener(WxGuanZhuNextActivity activity) {
        host = activity;
    }
}
