package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;
import android.util.Log;

class GenderDialogListener implements DialogInterface.OnClickListener {
    final MyProfileActivity activity;
    private final String[] options;

    GenderDialogListener(MyProfileActivity mainActivity, String[] options){
        this.activity = mainActivity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingText = "gender";
        activity.qqText = options[which];

        if("男".equals(options[which])){
            activity.qqText = "1";
        }else{
            activity.qqText = "2";
        }

        Log.v("HbHunter", "选择了：" + options[which]);

        activity.startFetch();
        dialog.cancel();
    }
}
