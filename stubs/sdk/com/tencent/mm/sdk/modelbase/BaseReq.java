// Stand-in for the WeChat SDK's BaseReq (the SDK can't be had): a request the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** The request's type; 1 is an auth (login) request. */
    public abstract int getType();
}
