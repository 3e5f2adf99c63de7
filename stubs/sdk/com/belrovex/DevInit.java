// Stand-in for the "DL" offer-wall SDK's DevInit (the SDK can't be had): no server is contacted. The lists
// come from the offers data (offerwall.OfferData: entries dl.N and dltask.N); download "installs" the offer
// at once and reports its points with addPointsSucceeded, or addPointsFailed for a name or task id the data
// does not hold, one already paid on this device, or a sign-in task not due today. Answers are posted to the
// main thread after a network round trip's time (OfferData.LATENCY_MS), as the SDK would deliver them.
package com.belrovex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import offerwall.OfferData;

public class DevInit {

    private DevInit() {
    }

    public static void initGoogleContext(Context context, String id) {
    }

    public static void setCurrentUserID(Context context, String id) {
    }

    /** Answers listener.getAdListSucceeded with page {@code page} of up to {@code count} entries. */
    public static void getList(final Context context, final int page, final int count,
            final GetAdListListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.getAdListSucceeded(buildAdList(page, count));
            }
        });
    }

    /** Answers listener.getAdListSucceeded with the sign-in/deep task list. */
    public static void getTaskAdList(final Context context, final GetAdTaskListListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.getAdListSucceeded(buildTaskAdList());
            }
        });
    }

    /**
     * Starts the offer {@code name} (ADLIST) or the task of that id (the task types) and reports
     * its install: addPointsSucceeded(name, package, points), or addPointsFailed when unknown,
     * already paid on this device, or a task that is not due today.
     */
    public static void download(Context context, final String name, AdType type,
            final OnAddPointsListener listener) {
        if (listener == null) {
            return;
        }
        String[] found = null;
        String failure = "unknown offer: " + name;
        for (String[] e : OfferData.entries(type == AdType.ADLIST ? "dl" : "dltask")) {
            if (name != null && name.equals(e[0])) {
                found = type == AdType.ADLIST ? e : new String[] {e[1], e[6], e[5]};
                failure = type == AdType.ADLIST || Integer.parseInt(e[4]) == 0 ? null : "task not due today: " + name;
            }
        }
        // What this device has been paid for, kept with the app's data.
        SharedPreferences paid = context.getSharedPreferences("belrovex_paid", Context.MODE_PRIVATE);
        String key = (type == AdType.ADLIST ? "dl:" : "dltask:") + name;
        if (failure == null && paid.getBoolean(key, false)) {
            failure = "already paid: " + name;
        } else if (failure == null) {
            paid.edit().putBoolean(key, true).apply();
        }
        final String[] offer = failure == null ? found : null;
        final String reason = failure;
        post(new Runnable() {
            @Override
            public void run() {
                if (offer == null) {
                    listener.addPointsFailed(reason);
                } else {
                    listener.addPointsSucceeded(offer[0], offer[1], Integer.parseInt(offer[2]));
                }
            }
        });
    }

    /** Page {@code page} of the install offers: HashMaps keyed as GetAdListListener describes. */
    private static List<HashMap<String, Object>> buildAdList(int page, int count) {
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        for (String[] e : OfferData.page(OfferData.entries("dl"), page, count)) {
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("name", e[0]);
            m.put("pack_name", e[1]);
            m.put("number", e[2]);
            m.put("total_number", e[3]);
            m.put("size", e[4]);
            m.put("setup_tips", e[5]);
            m.put("icon", OfferData.url(e[6]));
            list.add(m);
        }
        return list;
    }

    /** The sign-in tasks: HashMaps keyed as GetAdTaskListListener describes. */
    private static List<HashMap<String, Object>> buildTaskAdList() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        for (String[] e : OfferData.entries("dltask")) {
            HashMap<String, Object> m = new HashMap<String, Object>();
            m.put("task_id", e[0]);
            m.put("name", e[1]);
            m.put("text", e[2]);
            m.put("task_type", e[3]);
            m.put("due_date", day.format(OfferData.day(Integer.parseInt(e[4])).getTime()));
            m.put("number", e[5]);
            m.put("pack_name", e[6]);
            m.put("size", e[7]);
            m.put("icon", OfferData.url(e[8]));
            m.put("download_url", OfferData.url("download/" + e[6] + ".apk"));
            list.add(m);
        }
        return list;
    }

    private static void post(final Runnable r) {
        OfferData.answerLater(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(r);
            }
        });
    }
}
