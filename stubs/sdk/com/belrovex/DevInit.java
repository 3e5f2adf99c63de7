package com.belrovex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the "DL" offer-wall SDK's DevInit: no server is contacted. The list calls
 * answer with what buildAdList / buildTaskAdList return (for now always empty lists) and
 * download answers addPointsFailed. Answers are posted to the main thread, as a network
 * SDK would deliver them later rather than inside the call.
 */
public class DevInit {

    private static Context appContext;
    private static String appId;
    private static String userId;

    private DevInit() {
    }

    public static void initGoogleContext(Context context, String id) {
        appContext = context == null ? null : context.getApplicationContext();
        appId = id;
    }

    public static void setCurrentUserID(Context context, String id) {
        userId = id;
    }

    /** Answers listener.getAdListSucceeded with page {@code page} of up to {@code count} entries. */
    public static void getList(final Context context, final int page, final int count,
            final GetAdListListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.getAdListSucceeded(buildAdList(context, page, count));
            }
        });
    }

    /** Answers listener.getAdListSucceeded with the sign-in/deep task list. */
    public static void getTaskAdList(final Context context, final GetAdTaskListListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.getAdListSucceeded(buildTaskAdList(context));
            }
        });
    }

    /** Starts the task {@code name}; the stand-in has nothing to download and reports failure. */
    public static void download(Context context, final String name, AdType type,
            final OnAddPointsListener listener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.addPointsFailed("no offer wall available for task: " + name);
            }
        });
    }

    /** The install-task list: HashMaps keyed as described in GetAdListListener. Empty for now. */
    private static List<HashMap<String, Object>> buildAdList(Context context, int page, int count) {
        return new ArrayList<HashMap<String, Object>>();
    }

    /** The sign-in task list: HashMaps keyed as described in GetAdTaskListListener. Empty for now. */
    private static List<HashMap<String, Object>> buildTaskAdList(Context context) {
        return new ArrayList<HashMap<String, Object>>();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
