package xm.w.ts.os.df;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the "YM" offer-wall SDK's DiyOfferWallManager: no server is contacted.
 * loadOfferWallAdList answers on a new worker thread (some callers call Looper.prepare()
 * in the callback, so it must not be the main thread) with what buildAppList returns
 * (for now always an empty list).
 */
public class DiyOfferWallManager {

    private static DiyOfferWallManager instance;

    private final Context appContext;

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

    /** Answers callback.onLoadAppSumDataSuccess with the list for (type, page, count). */
    public void loadOfferWallAdList(final int type, final int page, final int count,
            final AppSummaryDataInterface callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onLoadAppSumDataSuccess(appContext, buildAppList(type, page, count));
            }
        }, "offerwall-stub").start();
    }

    /** Launches the app if installed, otherwise opens its download URL if it has one. */
    public void openOrDownloadApp(Activity activity, AppSummaryObject app) {
        if (activity == null || app == null) {
            return;
        }
        Intent intent = null;
        if (app.getPackageName() != null) {
            intent = activity.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        if (intent == null && app.getApkDownloadUrl() != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getApkDownloadUrl()));
        }
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /** The offer-wall page: type 1 = install list, 6 = apps with follow-up tasks. Empty for now. */
    private AppSummaryObjectList buildAppList(int type, int page, int count) {
        return new AppSummaryObjectList();
    }
}
