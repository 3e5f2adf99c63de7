/*
 * Background thread that downloads the icon of each task in the shared mAppInfoList with Picasso's
 * blocking get() and stores the Bitmap on its AppTaskInfo, then sends message 0 to host.handler.
 * Because get() blocks, this work has to stay off the main thread.
 */
package com.seltanix.hbhunter.activity;

import android.graphics.Bitmap;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.seltanix.hbhunter.model.AppTaskInfo;

class AppLogoLoaderThread
        extends Thread {

    final AppSignActivityNew host;

    AppLogoLoaderThread(AppSignActivityNew dialog) {
        super();
        host = dialog;
    }

    @Override
    public void run() {
        for (int i = 0; i < AppSignActivityNew.mAppInfoList.size(); i++) {
            try {
                Bitmap bmp = Picasso.with(AppSignActivityNew.appContext)
                        .load(((AppTaskInfo) (AppSignActivityNew.mAppInfoList.get(i))).iconUrl).get();
                Log.v("HbHunter", "download mLogoUrl："
                        + ((AppTaskInfo) (AppSignActivityNew.mAppInfoList.get(i))).iconUrl);
                ((AppTaskInfo) (AppSignActivityNew.mAppInfoList.get(i))).icon = bmp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sent after the loop even if some or all downloads failed, so the host gets message 0
        // once per run; a failed item just keeps no icon.
        host.handler.sendEmptyMessage(0);
    }
}
