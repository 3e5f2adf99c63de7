// Stand-in for the QQ open SDK's QQAuth (the SDK can't be had). login plays the QQ app's sign-in page,
// where the user of connect.UserInfo's account agrees: on the main thread it opens a session (a fresh
// access token) and reports it to the listener. A login while one is pending is dropped: one sign-in
// page at a time.
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuth {

    private final QQToken token = new QQToken();
    private boolean pending;

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth();
    }

    public boolean isSessionValid() {
        return token.accessToken != null;
    }

    public QQToken getQQToken() {
        return token;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        if (pending) {
            return;
        }
        pending = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pending = false;
                token.accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                JSONObject reply = new JSONObject();
                try {
                    reply.put("ret", 0);
                    reply.put("access_token", token.accessToken);
                    reply.put("expires_in", 7776000);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(reply);
            }
        });
    }

    public void logout(Context context) {
        token.accessToken = null;
    }
}
