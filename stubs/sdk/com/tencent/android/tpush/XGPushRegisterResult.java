// Stand-in for the XG push SDK's XGPushRegisterResult (the SDK can't be had): the outcome of a registration,
// which the app's receiver overrides a method for.
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    /** Nothing creates one here (registration reports to XGIOperateCallback), so there is no token. */
    public String getToken() {
        return null;
    }
}
