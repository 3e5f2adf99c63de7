package com.seltanix.hbhunter.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belrovex.DevInit;
import com.belrovex.OnAddPointsListener;
import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.a.AppInfo;
import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AppInstallChecker;

import java.text.DecimalFormat;

/**
 * AppSignActivity's sign-in dialog button: an installed app is told it is not finished yet; then
 * the DL offer wall opens or downloads the app's task of today, and its points are shown on the
 * reward screen in yuan.
 */
class AppSignTaskDialogListener implements DialogInterface.OnClickListener, OnAddPointsListener {

	final AppSignActivity activity;
	private final String title;
	private final String testUrl;
	private final boolean isInstalled;
	private final String apkUrl;
	private final AppInstallChecker checker;

	AppSignTaskDialogListener(AppSignActivity activity, String title, String testUrl, boolean isInstalled,
			String apkUrl, AppInstallChecker checker) {
		this.activity = activity;
		this.title = title;
		this.testUrl = testUrl;
		this.isInstalled = isInstalled;
		this.apkUrl = apkUrl;
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (isInstalled) {
			Toast.makeText(activity, R.string.earn_task_not_finish, Toast.LENGTH_SHORT).show();
		}
		for (Object item : AppConfig.todayApps) {
			AppInfo app = (AppInfo) item;
			if (app.apkUrl.equals(apkUrl)) {
				DevInit.download(activity, app.taskId, AppSignDlDialogListener.TASK_TYPES[app.taskType], this);
				return;
			}
		}
	}

	@Override
	public void addPointsSucceeded(String taskName, String callbackString, int points) {
		String yuan = new DecimalFormat("0.0").format(points * AppConfig.minBalance / AppConfig.scaleFactor);
		ActivityLauncher.startActivityWithExtra(MyApplication.getInstance(), "com.seltanix.hbhunter.activity.RewardActivity",
				"TEXT_BODY", "签到任务完成：" + taskName + ",获得：" + yuan + "元");
	}

	@Override
	public void addPointsFailed(String message) {
	}
}
