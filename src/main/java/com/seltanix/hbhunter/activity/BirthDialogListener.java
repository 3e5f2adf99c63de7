/*
 * Handles the confirm button of the birth-date dialog: it formats the picker's date, records it as
 * the pending "dob" edit on MyProfileActivity, starts the save through startFetch and closes the
 * dialog.
 */
package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.DatePicker;

class BirthDialogListener implements DialogInterface.OnClickListener {
    final MyProfileActivity activity;
    private final DatePicker picker;
    BirthDialogListener(MyProfileActivity activity, DatePicker picker){
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StringBuffer sb = new StringBuffer();
        // DatePicker months start at zero, hence the +1; year 2015, month 2, day 5 becomes
        // 2015-03-05, with month and day padded to two digits.
        sb.append(String.format("%d-%02d-%02d",
                picker.getYear(),
                picker.getMonth() + 1,
                picker.getDayOfMonth()));

        Log.v("HbHunter", "选择了日期：" + sb.toString());
        // MyProfileSaveTask posts exactly this field/value pair, so both are set before
        // startFetch.
        activity.editedField = "dob";
        activity.editedValue = sb.toString();
        activity.startFetch();
        dialog.cancel();
    }
}
