// Stand-in for the QQ open SDK's QQToken (the SDK can't be had): the access token of a session, null when signed out.
package com.tencent.connect.auth;

public class QQToken {

    String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
