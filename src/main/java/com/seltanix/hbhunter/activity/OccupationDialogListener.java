package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;
import android.util.Log;

class OccupationDialogListener implements DialogInterface.OnClickListener {
    final MyProfileActivity activity;
    private final String[] options;

    OccupationDialogListener(MyProfileActivity mainActivity, String[] options){
        this.activity = mainActivity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingText = "occupation";
        activity.qqText = options[which];
        Log.v("HbHunter", "选择了：" + options[which]);
        activity.startFetch();
        dialog.cancel();
    }
}
