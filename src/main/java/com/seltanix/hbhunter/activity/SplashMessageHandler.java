/*
 * Drives the splash startup from integer message codes. Code 0 follows the version check and shows
 * the update notice or goes on to SDK setup. Code 1 calls checkUpdate2. Code 2 follows a
 * successful registration check and opens MainActivity unless the server is under maintenance, and
 * code 3 reports a failed check. Any other code is ignored.
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.FileLogger;

//消息处理
class SplashMessageHandler extends Handler {
	/**
	 * 处理跳转消息
	 */
	@Override
	public void handleMessage(Message arg0) {
		new HashMap<String, String>();
		switch (arg0.what) {
		case 0:
			//查看是否需要升级
			if(activity.needUpdate){
				// Set before the dialog appears so the later-button listener knows to exit the app
				// rather than only close the splash screen.
				AppConfig.isUpdateNoticeShown = true;
				//查看是否需要更新客户端
				activity.showNoticeDialog();
			}else{
				//注册信鸽推送
				activity.initSdks();
			}

			break;
		case 1:
			//访问注册API
			activity.checkUpdate2();
			
			break;
		case 2:
			//验证版本更新的结果，获取页面跳转标识
			if(AppConfig.isMaintenance){
				FileLogger.log("Bruno", "Splash:服务器忙:");
				//显示服务器忙的通知
				activity.showMaintenanceDialog();
			}else{
				FileLogger.log("Bruno", "Splash:服务器不忙，跳转主页面:");
				//跳转至主页面
				ActivityLauncher.startActivityNewTask(activity,
						"com.seltanix.hbhunter.MainActivity");
			}
			
			break;
		case 3:
			//注册检查失败，显示服务器忙的通知
			activity.showMaintenanceDialog();
			break;

		default:
			break;
		}
	}

	/**
	 * 外部页面
	 */
	private final SplashActivity activity;

	////　构造函数
	SplashMessageHandler(SplashActivity activity) {
		this.activity = activity;
	}

	
}
