/*
 * Uses the message code itself as the download percentage, e.g. what=42 shows 下载更新包中，进度 42% ...
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;

class NotificationUpdateHandler extends Handler{
    final NotificationUpdateActivity activity;

    NotificationUpdateHandler(NotificationUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.statusText.setText("下载更新包中，进度 " + msg.what + "% ...");
    }
};
