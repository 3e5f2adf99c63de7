/*
 * On the dialog's confirm button, opens the app settings through the splash activity and then sets
 * AppConfig.isSplashClosing. The splash screen itself stays open.
 */
package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;

import com.seltanix.hbhunter.common.AppConfig;

//二、闪屏页面对话框的确认监听
class SplashRetryDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//-------打开设置对话框---------
		activity.openAppSettings();
		//-------标记更新判断----------
		AppConfig.isSplashClosing = true;
		
	}

	private final SplashActivity activity;
	
	SplashRetryDialogListener(SplashActivity activity){
		this.activity = activity;
	}
}
