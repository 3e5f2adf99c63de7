/*
 * QQ login completion handler that dismisses the host activity's loading dialog and then asks it
 * to fetch the user's info. Errors and cancellation fall back to BaseUiListener's toasts.
 */
package com.seltanix.hbhunter;

import org.json.JSONObject;

class LoginQqSuccessListener extends BaseUiListener {
	
	final LoginActivity hostActivity;
	
	LoginQqSuccessListener(LoginActivity activity, LoginActivity hostActivity) {
		super(activity);
		this.hostActivity = hostActivity;
	}

	@Override
	protected void doComplete(JSONObject result) {
		hostActivity.dismissLoadingDialog();
		hostActivity.fetchQqUserInfo();
	}
}
