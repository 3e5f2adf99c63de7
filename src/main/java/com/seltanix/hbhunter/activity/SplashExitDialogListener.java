/*
 * On the exit button of the startup version-check dialog, sets AppConfig.isSplashClosing to true
 * first and then finishes the splash screen.
 */
package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;

import com.seltanix.hbhunter.common.AppConfig;

//一、应用启动阶段，版本检查的取消监听事件
class SplashExitDialogListener implements DialogInterface.OnClickListener {
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//-------标记以及完成更新判断----------
		AppConfig.isSplashClosing = true;
		//-------完成应用-----------
		activity.finish();
	}

	private final SplashActivity activity;
	
	SplashExitDialogListener(SplashActivity activity){
		this.activity = activity;
	}
}
