package com.seltanix.hbhunter.activity;

import android.widget.Toast;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.listener.ActionListener;
import com.seltanix.hbhunter.util.AppInstallChecker;

import xm.w.ts.os.df.DiyOfferWallManager;

/**
 * The YM sign-in dialog's button: an installed app is told it is not finished yet; either way the
 * offer wall opens or downloads the task's app and tells the screen about the install.
 */
class AppSignDialogListener implements ActionListener {

	final AppSignActivityYm activity;
	private final boolean isInstalled;
	private final String packageName;

	AppSignDialogListener(AppSignActivityYm activity, boolean isInstalled, String packageName, AppInstallChecker checker) {
		this.activity = activity;
		this.isInstalled = isInstalled;
		this.packageName = packageName;
	}

	@Override
	public void execute() {
		if (isInstalled) {
			Toast.makeText(activity, R.string.earn_task_not_finish, Toast.LENGTH_SHORT).show();
		}
		for (int i = 0; i < AppSignActivityYm.mAppInfoListRaw.size(); i++) {
			if (packageName.equals(AppSignActivityYm.mAppInfoListRaw.get(i).getPackageName())) {
				DiyOfferWallManager.getInstance(activity).registerListener(activity);
				DiyOfferWallManager.getInstance(activity).openOrDownloadApp(activity, AppSignActivityYm.mAppInfoListRaw.get(i));
				return;
			}
		}
	}
}
