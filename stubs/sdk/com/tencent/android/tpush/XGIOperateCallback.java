package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's XGIOperateCallback: the result callback that
 * XGPushManager.registerPush reports to (see activity/PushRegisterCallback).
 */
public interface XGIOperateCallback {

    /** Called when the operation worked; data is the token, flag is 0. */
    void onSuccess(Object data, int flag);

    /** Called when the operation failed. */
    void onFail(Object data, int errCode, String msg);
}
