/*
 * Lets the WeChat access-token request run on whichever thread executes this runnable.
 */
package com.seltanix.hbhunter;

class LoginStepRunnable implements Runnable{
	final LoginActivity loginActivity;
    LoginStepRunnable(LoginActivity activity){
    	loginActivity = activity;
    }

	@Override
	public void run() {
		loginActivity.requestWechatAccessToken();
	}
}
