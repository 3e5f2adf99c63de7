/*
 * On update-now, dismisses the dialog, opens NotificationUpdateActivity to download the package,
 * and marks the application as downloading via setDownload(true). The splash screen is not
 * finished here.
 */
package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;
import android.content.Intent;

//一、应用启动阶段，版本检查的更新监听事件
class SplashUpdateNowListener implements DialogInterface.OnClickListener {

	//跳转至下载更新文件页面
	@Override
	public void onClick(DialogInterface dialog, int which) {
			
			dialog.dismiss();
			// 下载安装包
			Intent intent = new Intent(activity, NotificationUpdateActivity.class);
			activity.startActivity(intent);
			//预先设置app
			activity.app.setDownload(true);
	}
	
	private final SplashActivity activity;
	
	SplashUpdateNowListener(SplashActivity activity){
		this.activity = activity;
	}

}
