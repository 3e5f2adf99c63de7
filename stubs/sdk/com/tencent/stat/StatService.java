package com.tencent.stat;

import android.content.Context;

/**
 * Stand-in for the MTA statistics SDK's StatService: starting statistics does nothing.
 */
public class StatService {

    private StatService() {
    }

    /** No-op; declares MtaSDkException because the caller catches it. */
    public static void startStatService(Context context, String appKey, String sdkVersion)
            throws MtaSDkException {
    }
}
