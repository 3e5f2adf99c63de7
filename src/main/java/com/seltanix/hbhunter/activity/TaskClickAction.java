/*
 * Runs the action for a tapped offer task. When asked, it first shows a short "task not finished"
 * toast, then sends the task to one of two ad SDKs based on its platform. DL tasks go to
 * DevInit.download by app title; all others go to the offer-wall manager, which opens the
 * installed app or starts its download.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.belrovex.AdType;
import com.belrovex.DevInit;
import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.listener.ActionListener;
import com.seltanix.hbhunter.model.AdPlatform;
import com.seltanix.hbhunter.model.AppTaskWrapper;

import xm.w.ts.os.df.DiyOfferWallManager;

class TaskClickAction implements ActionListener {
    final DailyTaskActivityYm activity;
    private final boolean showNotFinished;
    private final String packageName;
    private final AppTaskWrapper appTask;

    TaskClickAction(DailyTaskActivityYm activity, boolean showNotFinished, String packageName, AppTaskWrapper appTask) {
        this.activity = activity;
        this.showNotFinished = showNotFinished;
        this.packageName = packageName;
        this.appTask = appTask;
    }

    @Override
    public void execute() {
        // The toast is only a notice; the platform action below runs whether or not it is shown.
        if (this.showNotFinished) {
            Toast.makeText(this.activity.context, R.string.earn_task_not_finish, 0).show();
            Log.v("Velmor", "mPackage:" + this.packageName);
        }

        // DL tasks use the app title from appInfo, while the other branch uses summaryObject, so
        // each wrapper must carry the field its branch reads.
        if (this.appTask.platform.equals(AdPlatform.DL)) {
            DevInit.download(MyApplication.getInstance(), appTask.appInfo.appTitle, AdType.ADLIST, DailyTaskActivityYm.getDailyTaskActivity());
        } else {
            // The activity is registered as the offer-wall listener before each open, so it
            // receives the result callbacks for this request.
            DiyOfferWallManager.getInstance(MyApplication.getInstance()).registerListener(DailyTaskActivityYm.getDailyTaskActivity());
            DiyOfferWallManager.getInstance(MyApplication.getInstance()).openOrDownloadApp((Activity) activity.context, appTask.summaryObject);
        }
    }
}
