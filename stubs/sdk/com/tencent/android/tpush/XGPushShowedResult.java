// Stand-in for the XG push SDK's XGPushShowedResult (the SDK can't be had): a notification that was shown.
// Nothing shows one here; the app only prints it.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
