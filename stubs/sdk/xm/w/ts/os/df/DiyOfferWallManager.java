// Stand-in for the "YM" offer-wall SDK's DiyOfferWallManager (the SDK can't be had): no server is contacted.
// loadOfferWallAdList answers on a new worker thread (some callers call Looper.prepare() in the callback, so
// it must not be the main thread) with a page of the offers data (offerwall.OfferData: entries ym.N and
// ym.N.task.M). openOrDownloadApp "installs" an app that is not installed at once and reports it to the
// registered DiyAppNotify.
package xm.w.ts.os.df;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import offerwall.OfferData;

public class DiyOfferWallManager {

    private static DiyOfferWallManager instance;

    private final Context appContext;
    private DiyAppNotify notify;
    private int installTimes;

    private DiyOfferWallManager(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static synchronized DiyOfferWallManager getInstance(Context context) {
        if (instance == null) {
            instance = new DiyOfferWallManager(context);
        }
        return instance;
    }

    public void onAppLaunch() {
    }

    public void onAppExit() {
    }

    /** The listener told about downloads and installs started by openOrDownloadApp. */
    public void registerListener(DiyAppNotify listener) {
        notify = listener;
    }

    /** Answers callback.onLoadAppSumDataSuccess with the list for (type, page, count). */
    public void loadOfferWallAdList(final int type, final int page, final int count,
            final AppSummaryDataInterface callback) {
        OfferData.answerLater(new Runnable() {
            @Override
            public void run() {
                callback.onLoadAppSumDataSuccess(appContext, buildAppList(type, page, count));
            }
        });
    }

    /** Launches the app if installed, otherwise downloads and installs it and reports so. */
    public void openOrDownloadApp(Activity activity, final AppSummaryObject app) {
        if (activity == null || app == null) {
            return;
        }
        Intent intent = null;
        if (app.getPackageName() != null) {
            intent = activity.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        if (intent != null) {
            activity.startActivity(intent);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (DiyOfferWallManager.this) {
                    installTimes++;
                }
                if (notify != null) {
                    notify.onDownloadStart(app.getAdId());
                    notify.onDownloadSuccess(app.getAdId());
                    notify.onInstallSuccess(app.getAdId());
                }
            }
        });
    }

    /** The offer-wall page: type 1 = every offer, 6 = the offers with follow-up tasks. */
    private AppSummaryObjectList buildAppList(int type, int page, int count) {
        java.util.List<AppSummaryObject> all = new java.util.ArrayList<AppSummaryObject>();
        for (int i = 1; OfferData.value("ym." + i) != null; i++) {
            String[] e = OfferData.value("ym." + i).split("\\|", -1);
            AppSummaryObject app = new AppSummaryObject();
            app.adId = Integer.parseInt(e[0]);
            app.appName = e[1];
            app.packageName = e[2];
            app.points = Integer.parseInt(e[3]);
            app.appSize = e[4];
            app.adTaskStatus = Integer.parseInt(e[5]);
            app.iconUrl = OfferData.url(e[6]);
            app.taskSteps = e[7];
            app.apkDownloadUrl = OfferData.url("download/" + e[2] + ".apk");
            for (String[] t : OfferData.entries("ym." + i + ".task")) {
                AppExtraTaskObject task = new AppExtraTaskObject();
                task.startTimeStamp = OfferData.day(Integer.parseInt(t[0])).getTimeInMillis() / 1000;
                task.points = Integer.parseInt(t[1]);
                task.status = Integer.parseInt(t[2]);
                task.adText = t[3];
                app.extraTaskList.add(task);
            }
            if (type != 6 || app.extraTaskList.size() > 0) {
                all.add(app);
            }
        }
        AppSummaryObjectList list = new AppSummaryObjectList();
        for (AppSummaryObject app : OfferData.page(all, page, count)) {
            list.add(app);
        }
        list.installLimit = Integer.parseInt(OfferData.value("ym.install_limit"));
        synchronized (this) {
            list.installTimes = installTimes;
        }
        return list;
    }
}
