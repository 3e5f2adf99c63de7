package com.seltanix.hbhunter.activity;

import android.content.Intent;
import android.view.View;

class LaunchWeChatClickListener
        implements android.view.View.OnClickListener {

    final WxGuanZhuNextActivity host;

    @Override
    public void onClick(View v) {
        // Uses the launch activity of package com.tencent.mm.
        Intent i = host.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        host.startActivity(i);
    }

    LaunchWeChatClickListener(WxGuanZhuNextActivity activity) {
        host = activity;
    }
}
