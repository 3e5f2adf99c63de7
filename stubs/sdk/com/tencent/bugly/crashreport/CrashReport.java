// Stand-in for the Bugly SDK's CrashReport (the SDK can't be had): crash reporting is not set up; init does
// nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private CrashReport() {
    }

    /** No-op. */
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
