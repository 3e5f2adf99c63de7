/*
 * Main-thread handler for ProfileFragment that turns background results into UI actions by message
 * code. Code 0 shows the downloaded head bitmap, 1 opens the profile activity, 2 shows an update
 * dialog or an up-to-date toast, and 3 opens the withdrawal records screen or its empty variant.
 * Background tasks store their results in the fragment or AppConfig before sending a code, and
 * this handler only reads them.
 */
package com.seltanix.hbhunter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.UpdateManager;

import java.util.HashMap;

class ProfileHandler extends Handler {
    final ProfileFragment fragment;

    ProfileHandler(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        HashMap<String, String> hashMap = new HashMap<String, String>();

        switch (msg.what) {
            case 0:
                fragment.headImage.setImageBitmap(fragment.headBitmap);
                break;
            case 1:
                ActivityLauncher.startActivityNewTask(fragment.context, "com.seltanix.hbhunter.activity.MyProfileActivity");
                break;
            case 2:
                // needUpdate keeps its last value when a check's reply was an error, so this
                // choice rests on the most recent successful check or on the initial false.
                if (fragment.needUpdate) {
                    fragment.updateDialog = new UpdateManager(fragment.context, fragment.downloadLink, fragment.newVersionName);
                    fragment.updateDialog.showUpdateDialog();
                } else {
                    Toast.makeText(fragment.context, "已是最新版本", Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
            	// Any non-empty list opens the records screen; a list with zero entries opens the
            	// empty-state activity.
            	if (AppConfig.withdrawRecords.size() > 0)
            		ActivityLauncher.startActivityNewTask(fragment.context, "com.seltanix.hbhunter.activity.HbExRecordsActivity");
            	else
            		ActivityLauncher.startActivityNewTask(fragment.context, "com.seltanix.hbhunter.activity.HbExRecordsEmptyActivity");
            	break;
            default:
                break;
        }
    }
}
