package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the Bugly SDK's CrashReport: crash reporting is not set up; init does nothing.
 */
public class CrashReport {

    private CrashReport() {
    }

    /** No-op. */
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
