package com.seltanix.hbhunter.activity;

import com.belrovex.GetAdListListener;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.AppInfo;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * The DL offer wall's task list: each entry becomes an AppInfo whose reward is its points in
 * yuan, then the icons are loaded. A failed request shows the list as it was.
 */
class DailyTaskDlAdCallback implements GetAdListListener {

	final DailyTaskActivityDl activity;

	DailyTaskDlAdCallback(DailyTaskActivityDl activity) {
		this.activity = activity;
	}

	@Override
	public void getAdListSucceeded(List list) {
		DailyTaskActivityDl.mAppInfoList.clear();
		for (int i = 0; i < list.size(); i++) {
			DailyTaskActivityDl.mAppInfoList.add(toAppInfo((HashMap) list.get(i)));
		}
		activity.startRefreshThread();
	}

	/** One entry of DevInit.getList as an AppInfo; the icon's URL goes to extra. */
	static AppInfo toAppInfo(HashMap ad) {
		AppInfo app = new AppInfo();
		app.title = ad.get("name").toString();
		app.description = ad.get("setup_tips").toString();
		app.extra = ad.get("icon").toString();
		app.subtitle = ad.get("size").toString();
		app.packageName = ad.get("pack_name").toString();
		app.reward = new DecimalFormat("0.00").format(Double.valueOf(ad.get("number").toString())
				* AppConfig.alpha / AppConfig.ratio);
		return app;
	}

	@Override
	public void getAdListFailed(String message) {
		activity.handler.sendEmptyMessage(0);
	}
}
