/*
 * Finishes the splash screen when the dialog button it is attached to is pressed, ignoring the
 * which argument.
 */
package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;

//一、应用启动阶段，版本检查的监听事件
class SplashConfirmDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//关闭闪屏页面
		activity.finish();
	}

	private final SplashActivity activity;
	
	SplashConfirmDialogListener(SplashActivity activity){
		this.activity = activity;
	}
}
