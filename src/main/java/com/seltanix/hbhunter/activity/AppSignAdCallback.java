package com.seltanix.hbhunter.activity;

import android.content.Context;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.AppInfo;

import java.text.DecimalFormat;

import xm.w.ts.os.df.AppSummaryDataInterface;
import xm.w.ts.os.df.AppSummaryObject;
import xm.w.ts.os.df.AppSummaryObjectList;

/**
 * The YM offer wall's sign-in tasks (type 6) for AppSignActivityYm: each becomes an AppInfo whose
 * reward is its points in yuan, then the icons are loaded. A failed request shows the list as it
 * was.
 */
class AppSignAdCallback implements AppSummaryDataInterface {

	final AppSignActivityYm activity;

	AppSignAdCallback(AppSignActivityYm activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList list) {
		AppSignActivityYm.mAppInfoListRaw = list;
		AppSignActivityYm.mAppInfoList.clear();
		DecimalFormat twoDecimal = new DecimalFormat("0.00");
		for (int i = 0; i < list.size(); i++) {
			AppSummaryObject ad = list.get(i);
			AppInfo app = new AppInfo();
			app.packageName = ad.getPackageName();
			app.title = ad.getAppName();
			app.description = ad.getTaskSteps();
			app.subtitle = ad.getAppSize();
			app.extra = ad.getIconUrl();
			app.reward = twoDecimal.format(ad.getPoints() * AppConfig.alpha / AppConfig.ratio);
			AppSignActivityYm.mAppInfoList.add(app);
		}
		activity.startRefreshThread();
	}

	@Override
	public void onLoadAppSumDataFailed() {
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onLoadAppSumDataFailedWithErrorCode(int code) {
		activity.handler.sendEmptyMessage(0);
	}
}
