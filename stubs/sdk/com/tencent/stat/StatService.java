// Stand-in for the MTA statistics SDK's StatService (the SDK can't be had): starting statistics does
// nothing.
package com.tencent.stat;

import android.content.Context;

public class StatService {

    private StatService() {
    }

    /** No-op; declares MtaSDkException because the caller catches it. */
    public static void startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
    }
}
