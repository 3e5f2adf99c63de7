// Stand-in for the QQ open SDK's UserInfo (the SDK can't be had). It holds the QQ account signed in on
// this device (nickname and head image URL; a run or test may set them, or -Dqq.nickname / -Dqq.headurl)
// and answers getUserInfo for a valid session on the caller's main thread with them.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    /** The signed-in QQ account. */
    public static String nickname = System.getProperty("qq.nickname", "QQ用户");
    public static String headImageUrl = System.getProperty("qq.headurl", "");

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final boolean valid = token.getAccessToken() != null;
        final String name = nickname, head = headImageUrl;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!valid) {
                    listener.onError(new UiError("not signed in"));
                    return;
                }
                JSONObject info = new JSONObject();
                try {
                    info.put("ret", 0);
                    info.put("nickname", name);
                    info.put("figureurl", head);
                    info.put("figureurl_qq_2", head);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(info);
            }
        });
    }
}
