/*
 * Base login listener: errors and cancellation show a toast on the LoginActivity and dismiss the
 * progress indicator, while completion casts the response to JSONObject and hands it to doComplete
 * for subclasses to override.
 */
package com.seltanix.hbhunter;

import com.seltanix.hbhunter.common.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class BaseUiListener implements IUiListener {
	
	final LoginActivity loginActivity;
	
	BaseUiListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
    public void onComplete(Object response) {
        // A response that is not a JSONObject makes this cast throw ClassCastException.
        doComplete((JSONObject)response);
    }

	/**
	 * Does nothing here; LoginQqSuccessListener overrides it to continue the login.
	 */
	protected void doComplete(JSONObject values) {

    }

	@Override
    public void onError(UiError e) {
        ToastUtil.show(loginActivity, "onError: " + e.errorDetail);
        ToastUtil.dismissProgress();
    }

	@Override
    public void onCancel() {
        ToastUtil.show(loginActivity, "onCancel: ");
        ToastUtil.dismissProgress();
    }
}
