// Stand-in for the XG push SDK's XGPushManager (the SDK can't be had): registration does not contact any
// server; it reports success at once with a token derived from the account.
package com.tencent.android.tpush;

import android.content.Context;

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
