/*
 * Downloads each entry's icon from iconUrl on a background thread and stores the bitmap on that
 * AppTaskInfo. When the last entry is done, it posts message 0 to the activity's handler.
 */
package com.seltanix.hbhunter.activity;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.seltanix.hbhunter.model.AppTaskInfo;

class IconLoaderThread extends Thread {
    final DailyTaskActivityYm owner;

    IconLoaderThread(DailyTaskActivityYm activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        for (int i = 0; ; i += 1) {
            // The size is read again on every pass, so entries added or removed meanwhile change
            // where the loop stops.
            if (i >= DailyTaskActivityYm.mAppInfoList.size()) {
                this.owner.handler.sendEmptyMessage(0);
                return;
            }

            try {
                // The Picasso get() call blocks until the image arrives; on failure the trace is
                // printed, the old icon is kept and the next entry is tried.
                Bitmap icon = Picasso.with(this.owner.context).load(((AppTaskInfo) DailyTaskActivityYm.mAppInfoList.get(i)).iconUrl).get();
                ((AppTaskInfo) DailyTaskActivityYm.mAppInfoList.get(i)).icon = icon;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
