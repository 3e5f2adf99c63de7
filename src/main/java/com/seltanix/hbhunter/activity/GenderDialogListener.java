/*
 * Handles a choice in the gender dialog by turning the chosen label into a code, storing it as the
 * pending "gender" edit on MyProfileActivity and starting the save.
 */
package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;
import android.util.Log;

class GenderDialogListener implements DialogInterface.OnClickListener {
    final MyProfileActivity activity;
    private final String[] options;

    GenderDialogListener(MyProfileActivity activity, String[] options){
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.editedField = "gender";
        activity.editedValue = options[which];

        // Only the label 男 maps to "1"; every other option becomes "2", overwriting the raw label
        // stored just above.
        if("男".equals(options[which])){
            activity.editedValue = "1";
        }else{
            activity.editedValue = "2";
        }

        Log.v("HbHunter", "选择了：" + options[which]);

        activity.startFetch();
        dialog.cancel();
    }
}
