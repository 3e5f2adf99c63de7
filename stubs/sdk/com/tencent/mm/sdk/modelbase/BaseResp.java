// Stand-in for the WeChat SDK's BaseResp (the SDK can't be had): WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    /** The type of the request answered; 1 is an auth (login) request. */
    public abstract int getType();
}
