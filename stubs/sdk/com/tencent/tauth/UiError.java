// Stand-in for the QQ open SDK's UiError (the SDK can't be had): the error a listener's onError gets.
package com.tencent.tauth;

public class UiError {

    public String errorDetail;

    public UiError(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
