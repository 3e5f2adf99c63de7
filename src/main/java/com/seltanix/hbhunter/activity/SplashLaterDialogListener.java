/*
 * Handles the update-later button by dismissing the dialog and finishing the splash screen. If
 * AppConfig.isUpdateNoticeShown is set, it also clears that flag and exits the whole app; the
 * message handler sets the flag just before it shows the update notice.
 */
package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.common.AppConfig;

//一、应用启动阶段，版本检查的稍后更新监听事件
class SplashLaterDialogListener implements DialogInterface.OnClickListener {
	//关闭弹出的对话框
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//关闭dialog
		dialog.dismiss();
		//关闭闪屏页面
		activity.finish();
		//需要退出时退出应用
		if (AppConfig.isUpdateNoticeShown) {
			AppConfig.isUpdateNoticeShown = false;
			MyApplication.getInstance().AppExit();
		}
	}

	private final SplashActivity activity;
	
	SplashLaterDialogListener(SplashActivity activity){
		this.activity = activity;
	}
}
