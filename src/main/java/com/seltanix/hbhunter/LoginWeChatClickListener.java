/*
 * Click handler for the WeChat login button. It shows a short toast, sets the shared
 * AppConfig.isWxLoginPending flag to true, and only then calls loginWechat on the activity.
 */
package com.seltanix.hbhunter;

import android.view.View;
import android.widget.Toast;

import com.seltanix.hbhunter.common.AppConfig;

class LoginWeChatClickListener implements View.OnClickListener {
	
	final LoginActivity loginActivity;
	
	LoginWeChatClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(loginActivity.context, "调起微信中，请稍候...",
				Toast.LENGTH_SHORT).show();
		AppConfig.isWxLoginPending = true;
		loginActivity.loginWechat();
	}
	
}
