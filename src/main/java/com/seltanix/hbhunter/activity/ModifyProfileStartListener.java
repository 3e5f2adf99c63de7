package com.seltanix.hbhunter.activity;

import android.view.View;

class ModifyProfileStartListener implements View.OnClickListener {

    final ModifyProfileActivity activity;
    ModifyProfileStartListener(ModifyProfileActivity mainActivity){
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        new Thread(activity.pendingRunnable).start();
    }
}
