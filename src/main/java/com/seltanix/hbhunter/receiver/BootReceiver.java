/*
 * On an install broadcast, looks the package up in the pending install list and stores its app id
 * in a static field. It then starts a background thread; UploadTask reads that static and reports
 * through resultHandler.
 */
package com.seltanix.hbhunter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;

/**
 * Reacts to package added and removed broadcasts; only an install of a package listed in
 * AppConfig.installingTasks starts an upload.
 */
public class BootReceiver extends BroadcastReceiver {

	/**
	 * Written before startUpload runs, so the new thread reads the id of the package just matched.
	 */
	static String appId = "";
	final Runnable uploadTask = new UploadTask(this);
	Handler resultHandler = new UploadResultHandler(this); 

	@Override
	public void onReceive(Context context, Intent intent) {

		// 监听程序安装
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {// 安装
			// The data string has the form package:name, which is why the comparison adds the
			// package: prefix.
			String packageName = intent.getDataString();
			Log.v("Orlan", "已安装了" + packageName + "的应用程序");
			for (int i = 0; i < AppConfig.installingTasks.size(); i++) {
				Log.v("Orlan", "包名：" + AppConfig.installingTasks.get(i).packageName
						+ ",id：" + AppConfig.installingTasks.get(i).appId);
				if (packageName.equals("package:"
						+ AppConfig.installingTasks.get(i).packageName)) {
					appId = AppConfig.installingTasks.get(i).appId;
					Log.v("Orlan", "上传appid");
					startUpload();
					// Stops at the first match, so if a package is listed twice the earlier app id
					// is used.
					break;
				}
			}
		}

		// 卸载程序检测
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			String packageName = intent.getDataString();

			Log.v("Orlan", "已卸载了" + packageName + "的应用程序");
		}
	}

	private void startUpload() {
		// Keeps the network call off the receiving thread; each matched install starts a new
		// thread with the same Runnable.
		new Thread(uploadTask).start();
	}
}
