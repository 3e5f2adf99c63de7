package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the XG push SDK's XGPushManager: registration does not contact any
 * server; it reports success at once with a token derived from the account.
 */
public class XGPushManager {

    private XGPushManager() {
    }

    /** Reports success to the callback: onSuccess(token, 0). */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (callback == null) {
            return;
        }
        String seed = account == null ? "" : account;
        String token = "xg-" + Integer.toHexString(seed.hashCode());
        callback.onSuccess(token, 0);
    }
}
