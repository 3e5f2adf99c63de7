/*
 * Asks the server whether a newer version exists, sending the locally stored version and the
 * channel along with the user's token. The answer is stored on the splash activity as needUpdate,
 * downloadLink (also copied to AppConfig.updateUrl) and newVersionName. An error reply or any
 * exception leaves those fields unchanged. Message 0 is sent only after the fields are written, so
 * the handler reads the fresh needUpdate when it chooses between the update notice and SDK setup.
 */
package com.seltanix.hbhunter.activity;

import android.util.Log;

import java.util.HashMap;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.PreferenceHelper;
import com.seltanix.hbhunter.util.FileLogger;
import com.seltanix.hbhunter.util.HttpUtil;
import com.seltanix.hbhunter.util.UpdateInfo;

//四、检查版本更新
class SplashUpdateCheckRunnable implements Runnable {
	
	@Override
	public void run() {
		long updateStart = System.currentTimeMillis();
		HashMap<String, String> params;
		try {
			//读取本地版本配置信息
			PreferenceHelper pref = new PreferenceHelper();
			String versionCode = pref.getString(
					activity.context, "Update",
					"VersionCode");
			String versionName = pref.getString(
					activity.context, "Update",
					"VersionName");
			//检查版本更新
			params = new HashMap<String, String>();
			// Joins name and code; for example, VersionName 1.2 and VersionCode 15 give "1.2.15".
			params.put("version", versionName + "." + versionCode);
			params.put("channel", AppConfig.channel);
			Log.v("Alice", "versionCode:" + versionCode);
			Log.v("Alice", "versionName:" + versionName);
			FileLogger.log("Bruno", "Splash:Check update result:\n" + "");
			String result = HttpUtil.postFormWithToken(AppConfig.serverUrl + "versions/checkupdate.json",
					params, AppConfig.token);
			long checkupdateapitime = System.currentTimeMillis();
			Log.v("PERF","getIfRegisterRunable():  　request api checkupdate:"+(checkupdateapitime - updateStart));  
			Log.v("Alice", "CheckResult:" + result);
			//当前版本检查更新失败的情况
			if(result.startsWith(AppConfig.errorPrefix)){
			}else{
				//解析版本信息
				UpdateInfo updateInfo = new UpdateInfo();
				updateInfo.parse(result);
				activity.needUpdate = updateInfo.isUpdateRequired();
				activity.downloadLink = updateInfo.getDownloadLink();
				AppConfig.updateUrl = activity.downloadLink;
				activity.newVersionName = updateInfo.getLatestVersion();
				Log.v("PERF","getIfRegisterRunable():  　parser api checkupdate:"+(System.currentTimeMillis()-checkupdateapitime));
				Log.v("Alice", "mNeedUpdate:" + activity.needUpdate);
				Log.v("Alice", "mDownloadLink:" + activity.downloadLink);
				Log.v("Alice", "mNewVersionName:" + activity.newVersionName);
				FileLogger.log("Bruno", "Splash:Check update result:" + activity.needUpdate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed check goes on to registration, as "no update" does.
		activity.messageHandler.sendEmptyMessage(0);
		Log.v("PERF", "checkUpdateRunable():" + (System.currentTimeMillis() - updateStart));
	}

	/**
	 * 外部页面
	 */
	private final SplashActivity activity;

	////　构造函数
	SplashUpdateCheckRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	
}
