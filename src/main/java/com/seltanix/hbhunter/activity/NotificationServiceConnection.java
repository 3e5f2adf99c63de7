/*
 * Binds NotificationUpdateActivity to the download service: on connect it keeps the
 * DownloadBinder, marks the activity bound, registers the progress listener and starts
 * downloading; on disconnect it only clears the bound flag.
 */
package com.seltanix.hbhunter.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.seltanix.hbhunter.service.DownloadBinder;

class NotificationServiceConnection implements ServiceConnection{
    final NotificationUpdateActivity activity;
    NotificationServiceConnection(NotificationUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.bound = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.downloadBinder = (DownloadBinder) service;
        activity.bound = true;
        // Registered before startDownload so progress reports have a receiver from the start.
        activity.downloadBinder.setCallback(activity.progressListener);
        // 开始下载
        activity.downloadBinder.startDownload();
    }
};
