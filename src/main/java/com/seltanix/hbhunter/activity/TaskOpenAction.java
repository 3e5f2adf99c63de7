/*
 * Opens one task wrapper when executed, dispatching on the wrapper's platform. DL items go to
 * DevInit.download with the stored task id (hint) and an AdType chosen from status, with
 * getEarnActivity() passed as the last argument. Every other platform goes to
 * DiyOfferWallManager.openOrDownloadApp with the raw summary object.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.widget.Toast;

import com.belrovex.AdType;
import com.belrovex.DevInit;
import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.listener.ActionListener;
import com.seltanix.hbhunter.model.AdPlatform;
import com.seltanix.hbhunter.model.AppTaskWrapper;

import xm.w.ts.os.df.DiyOfferWallManager;

class TaskOpenAction
        implements ActionListener {

    private final AppTaskWrapper item;

    @Override
    public void execute() {
        // Nothing opens unless signedToday is set; a toast explains why.
        if (!AppSignActivityNew.signedToday) {
            Toast.makeText(AppSignActivityNew.appContext, R.string.earn_task_not_start,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        if (item.platform.equals(AdPlatform.DL)) {
            int status = item.appInfo.status;
            String hint = item.appInfo.hint;
            // Status 0 uses ADSIGNTASKLIST with appContext, 1 uses ADTIMETASKLIST and 2 uses
            // ADINSTALLTASKLIST with the application instance; any other value only shows a toast.
            if (status == 0)
                DevInit
                        .download(AppSignActivityNew.appContext, hint, AdType.ADSIGNTASKLIST,
                                AppSignActivityNew.getEarnActivity());
            else if (1 == status)
                DevInit
                        .download(MyApplication.getInstance(), hint, AdType.ADTIMETASKLIST,
                                AppSignActivityNew.getEarnActivity());
            else if (2 == status)
                DevInit.download(MyApplication.getInstance(), hint, AdType.ADINSTALLTASKLIST,
                        AppSignActivityNew.getEarnActivity());
            else
                Toast.makeText(AppSignActivityNew.appContext, "此任务无效", Toast.LENGTH_SHORT).show();
        } else {
            // appContext is cast to Activity, so it must hold an Activity when a non-DL item is
            // opened, or the cast throws.
            DiyOfferWallManager.getInstance(MyApplication.getInstance())
                    .openOrDownloadApp((Activity) AppSignActivityNew.appContext,
                            item.summaryObject);
        }
    }

    TaskOpenAction(AppTaskWrapper appObjectItem) {
        item = appObjectItem;
    }
}
