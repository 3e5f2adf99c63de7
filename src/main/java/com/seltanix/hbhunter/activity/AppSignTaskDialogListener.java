package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belrovex.OnAddPointsListener;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AppInstallChecker;

/**
 * AppSignActivity's sign-in dialog button: an installed app is told it is not finished yet; then
 * the DL offer wall opens or downloads the app's task of today, and its points are shown on the
 * reward screen in yuan.
 */
class AppSignTaskDialogListener implements DialogInterface.OnClickListener, OnAddPointsListener {

	final AppSignActivity activity;
	private final boolean isInstalled;
	private final String apkUrl;

	AppSignTaskDialogListener(AppSignActivity activity, String title, String testUrl, boolean isInstalled, String apkUrl,
			AppInstallChecker checker) {
		this.activity = activity;
		this.isInstalled = isInstalled;
		this.apkUrl = apkUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (isInstalled) {
			Toast.makeText(activity, R.string.earn_task_not_finish, Toast.LENGTH_SHORT).show();
		}
		// Every app of today's group has canSign set.
		AppSignDlDialogListener.download(activity, AppConfig.todayApps, apkUrl, this);
	}

	@Override
	public void addPointsSucceeded(String taskName, String callbackString, int points) {
		AppSignActivityDl.showReward(taskName, callbackString, points);
	}

	@Override
	public void addPointsFailed(String message) {
	}
}
