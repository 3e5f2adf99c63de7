// Stand-in for the XG push SDK's XGIOperateCallback (the SDK can't be had): the result callback that
// XGPushManager.registerPush reports to (see activity/PushRegisterCallback).
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    /** Called when the operation worked; data is the token, flag is 0. */
    void onSuccess(Object data, int flag);

    /** Called when the operation failed. */
    void onFail(Object data, int errCode, String msg);
}
