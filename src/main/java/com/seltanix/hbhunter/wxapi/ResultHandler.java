/*
 * Turns worker results into UI on the handler's thread: 0 (registration done) flags the newbie
 * reward and opens MainActivity as a new task unless AppConfig.isMaintenance is set, 1 (share
 * reported) toasts the share amount, and 2 (registration failed) shows the maintenance dialog.
 */
package com.seltanix.hbhunter.wxapi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.FileLogger;

class ResultHandler extends Handler {
	ResultHandler(WXEntryActivity wxEntryActivity) {
		this.activity = wxEntryActivity;
	}
	final WXEntryActivity activity;
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                AppConfig.isNewbieHongbao = true;
                FileLogger.log("AppLog", "JJJ");
                if ( AppConfig.isMaintenance ){
                    activity.showMaintenanceDialog();
                } else {
                    FileLogger.log("AppLog", "LLL");
                    ActivityLauncher.startActivityNewTask(activity.context,
                            "com.seltanix.hbhunter.MainActivity");
                }
                break;
            case 1:
                // Shows whatever amount ShareReportTask last stored; if its post failed, the
                // earlier value appears.
                Toast.makeText(activity.context, "恭喜您分享红包获得了"+WXEntryActivity.amount+"元", Toast.LENGTH_SHORT).show();

                break;
            case 2:
                activity.showMaintenanceDialog();
                break;
            default:
                break;
        }
    }
}
