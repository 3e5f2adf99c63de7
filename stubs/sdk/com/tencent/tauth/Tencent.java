// Stand-in for the QQ open SDK's Tencent entry point (the SDK can't be had): it holds the QQAuth made
// last for the same app id.
package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.auth.QQAuth;

public class Tencent {

    private final QQAuth auth;

    private Tencent(QQAuth auth) {
        this.auth = auth;
    }

    public static Tencent createInstance(String appId, Context context) {
        QQAuth auth = QQAuth.latest(appId);
        return new Tencent(auth != null ? auth : QQAuth.createInstance(appId, context));
    }
}
