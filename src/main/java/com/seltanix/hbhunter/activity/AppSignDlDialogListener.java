package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.widget.Toast;

import com.belrovex.AdType;
import com.belrovex.DevInit;
import com.belrovex.OnAddPointsListener;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.a.AppInfo;
import com.seltanix.hbhunter.util.AppInstallChecker;

import java.util.List;

/**
 * The sign-in dialog's button: an installed app is told it is not finished yet; then the DL offer
 * wall opens or downloads the app's task due today and reports the points to the screen. An app
 * with no task due today cannot be signed in yet.
 */
class AppSignDlDialogListener extends DailyTaskDialogListener {

	/** Ad type of each task_type: 0 sign-in, 1 timed, 2 install. */
	static final AdType[] TASK_TYPES = {AdType.ADSIGNTASKLIST, AdType.ADTIMETASKLIST, AdType.ADINSTALLTASKLIST};

	final AppSignActivityDl activity;

	AppSignDlDialogListener(AppSignActivityDl activity, boolean isInstalled, String packageName, AppInstallChecker checker,
			String title) {
		super(activity, isInstalled, packageName, checker, title);
		this.activity = activity;
	}

	@Override
	public void execute() {
		if (isInstalled) {
			Toast.makeText(activity, R.string.earn_task_not_finish, Toast.LENGTH_SHORT).show();
		}
		if (!download(activity, AppSignActivityDl.mAppInfoList, packageName, activity)) {
			Toast.makeText(activity, "这天的任务还不能签到哦", Toast.LENGTH_SHORT).show();
		}
	}

	/** Downloads the first task of apps that is due today and is for packageName; false if none is. */
	static boolean download(Activity activity, List apps, String packageName, OnAddPointsListener listener) {
		for (Object item : apps) {
			AppInfo app = (AppInfo) item;
			if (app.canSign && app.apkUrl.equals(packageName)) {
				DevInit.download(activity, app.taskId, TASK_TYPES[app.taskType], listener);
				return true;
			}
		}
		return false;
	}
}
