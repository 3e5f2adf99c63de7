/*
 * Finishes the splash screen when a button of the dialog it listens to is pressed; which button is
 * ignored.
 */
package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;

//关闭闪屏页面的通知提示
class SplashCancelDialogListener implements DialogInterface.OnClickListener {

	//关闭闪屏页面
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

	private final SplashActivity activity;
	
	SplashCancelDialogListener(SplashActivity activity){
		this.activity = activity;
	}
}
