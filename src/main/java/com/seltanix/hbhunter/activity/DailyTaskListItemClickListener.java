package com.seltanix.hbhunter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seltanix.hbhunter.model.AppInfo;
import com.seltanix.hbhunter.util.AppInstallChecker;

/**
 * A tapped task of DailyTaskActivity opens its dialog, with "继续体验" when the app is installed
 * and "下载" when not.
 */
class DailyTaskListItemClickListener implements AdapterView.OnItemClickListener {

	final DailyTaskActivity activity;

	DailyTaskListItemClickListener(DailyTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppInfo app = (AppInfo) DailyTaskActivity.mAppInfoList.get(position);
		AppInstallChecker checker = new AppInstallChecker();
		boolean installed = checker.isInstalled(activity, app.packageName);
		activity.showAppDialog(checker, installed, app.icon, app.title,
				"安装 <font color=blue>" + app.reward + "</font> 元  " + app.description, app.subtitle,
				installed ? "继续体验" : "下载", app.extra, app.packageName);
	}
}
