// Stand-in for the QQ open SDK's IUiListener (the SDK can't be had): what a login or API call reports to.
package com.tencent.tauth;

public interface IUiListener {

    /** The call worked; response is a JSONObject. */
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
