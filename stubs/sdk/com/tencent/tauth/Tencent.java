// Stand-in for the QQ open SDK's Tencent entry point (the SDK can't be had): the app only creates it;
// its sign-in goes through QQAuth.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }
}
