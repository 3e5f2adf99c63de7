/*
 * Handles an occupation choice: the chosen label is stored unchanged as the pending "occupation"
 * edit on MyProfileActivity, then startFetch begins the save and the dialog is closed.
 */
package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;
import android.util.Log;

class OccupationDialogListener implements DialogInterface.OnClickListener {
    final MyProfileActivity activity;
    private final String[] options;

    OccupationDialogListener(MyProfileActivity activity, String[] options){
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike gender, no code mapping is applied; MyProfileSaveTask sends the label text
        // itself.
        activity.editedField = "occupation";
        activity.editedValue = options[which];
        Log.v("HbHunter", "选择了：" + options[which]);
        activity.startFetch();
        dialog.cancel();
    }
}
