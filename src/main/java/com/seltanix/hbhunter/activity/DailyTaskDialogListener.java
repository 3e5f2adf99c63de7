package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.widget.Toast;

import com.belrovex.AdType;
import com.belrovex.DevInit;
import com.belrovex.OnAddPointsListener;
import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.listener.ActionListener;
import com.seltanix.hbhunter.util.AppInstallChecker;

/**
 * The older daily-task screens' dialog button: an installed app is told it is not finished yet;
 * either way the DL offer wall opens or downloads the task. Its points go to the screen when it
 * listens for them, else they are shown here on the reward screen in yuan.
 */
class DailyTaskDialogListener implements ActionListener, OnAddPointsListener {

	final Activity activity;
	final boolean isInstalled;
	final String packageName;
	final String title;

	DailyTaskDialogListener(Activity activity, boolean isInstalled, String packageName, AppInstallChecker checker,
			String title) {
		this.activity = activity;
		this.isInstalled = isInstalled;
		this.packageName = packageName;
		this.title = title;
	}

	@Override
	public void execute() {
		if (isInstalled) {
			Toast.makeText(activity, R.string.earn_task_not_finish, Toast.LENGTH_SHORT).show();
		}
		DevInit.download(MyApplication.getInstance(), title, AdType.ADLIST,
				activity instanceof OnAddPointsListener ? (OnAddPointsListener) activity : this);
	}

	@Override
	public void addPointsSucceeded(String taskName, String callbackString, int points) {
		DailyTaskActivityDl.showReward(taskName, callbackString, points);
	}

	@Override
	public void addPointsFailed(String message) {
	}
}
