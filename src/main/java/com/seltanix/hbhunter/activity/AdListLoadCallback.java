package com.seltanix.hbhunter.activity;

import android.util.Log;

import com.belrovex.GetAdListListener;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AmountFormat;
import com.seltanix.hbhunter.model.AdPlatform;
import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.model.AppTaskWrapper;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Turns the ad maps into AppTaskInfo entries and keeps at most five. It then shows the list, or
 * asks for more ads when fewer than five were kept.
 */
class AdListLoadCallback implements GetAdListListener {

	final DailyTaskActivityYm activity;

	AdListLoadCallback(DailyTaskActivityYm activity) {
		this.activity = activity;
	}

	@Override
	public void getAdListSucceeded(List list) {
		// All three lists are cleared first, so a repeated callback replaces the results instead
		// of appending.
		activity.pendingApps.clear();
		DailyTaskActivityYm.mAppInfoList.clear();
		DailyTaskActivityYm.mAppObjectListRaw.clear();
		activity.pendingApps.addAll(list);
		DecimalFormat decimalFormat = AmountFormat.twoDecimals();
		for (int num = 0; num < activity.pendingApps.size(); num++) {
			AppTaskInfo app = new AppTaskInfo();
			// Each map must contain every key read here; a missing key throws at toString.
			app.appTitle = ((HashMap) activity.pendingApps.get(num)).get("name").toString();
			app.description = ((HashMap) activity.pendingApps.get(num)).get("setup_tips")
					.toString();
			app.iconUrl = ((HashMap) activity.pendingApps.get(num)).get("icon").toString();
			app.subText = ((HashMap) activity.pendingApps.get(num)).get("size").toString();
			app.packageName = ((HashMap) activity.pendingApps.get(num)).get("pack_name")
					.toString();
			app.appId = app.appTitle; // the DL wall knows its offers by name

			Log.v("Marlow", "app.mName:" + app.appTitle);
			Log.v("Marlow", "app.mPackage:" + app.packageName);

			app.rewardValue = AppConfig.ratio;
			app.platform = AdPlatform.DL;

			double devScale = Double.valueOf(((HashMap) activity.pendingApps.get(num))
					.get("number").toString());

			// Example: number 3, total_number 10, signAlpha 2 gives (10 - 3) * 2 = 14.
			double devScale1 = (Double.valueOf(((HashMap) activity.pendingApps.get(num))
					.get("total_number").toString()) - devScale)
					* AppConfig.signAlpha;

			// This first value only serves the bigPriceAmount test; both branches replace it.
			app.rewardYuan = decimalFormat.format(devScale
					/ app.rewardValue);

			if (Double.valueOf(app.rewardYuan) >= AppConfig.bigPriceAmount) {
				DailyTaskActivityYm.isBusy = true;
				// The int cast truncates before dividing: devScale 3 times bigAlpha 1.5 gives
				// 4.
				app.rewardYuan = String
						.valueOf(decimalFormat
								.format((int) (devScale * AppConfig.bigAlpha)
										/ app.rewardValue));
			} else {
				DailyTaskActivityYm.isBusy = false;
				app.rewardYuan = decimalFormat.format(devScale
						* AppConfig.alpha / app.rewardValue);
			}

			double tmpTaobaoPrice = AppConfig.alpha * devScale1 / app.rewardValue;

			// Capped at bigPriceMaxAmount.
			if (tmpTaobaoPrice > AppConfig.bigPriceMaxAmount)
				tmpTaobaoPrice = AppConfig.bigPriceMaxAmount;

			// rewardText stays unformatted; extraText is the sum of both, formatted to two
			// decimals.
			app.rewardText = String.valueOf(tmpTaobaoPrice);
			app.extraText = String
					.valueOf(decimalFormat.format(Double
							.valueOf(app.rewardYuan)
							+ Double.valueOf(app.rewardText)));

			// Checked after building the entry but before adding it, so the sixth entry is
			// dropped. loadAppList clears isRefreshing.
			if (DailyTaskActivityYm.mAppInfoList.size() >= 5) {
				DailyTaskActivityYm.isRefreshing = true;
				break;
			}

			// isBusy reflects the current item only. Items at or above the threshold are
			// added only when isBigPriceOn is set.
			if (!DailyTaskActivityYm.isBusy) {
				AppTaskWrapper task = new AppTaskWrapper();
				task.appInfo = app;
				task.platform = AdPlatform.DL;

				boolean xuMiNeedFilter = false;
				if (app.packageName.equals("com.happy.lock")
						|| app.packageName.equals("com.rrh.jdb")) {
					xuMiNeedFilter = true;
				}

				// The two packages are excluded only when channel upper-cases to "ITRYCEO".
				if (!AppConfig.channel.toUpperCase().equals("ITRYCEO")
						|| !xuMiNeedFilter) {
					DailyTaskActivityYm.mAppObjectListRaw.add(task);
					DailyTaskActivityYm.mAppInfoList.add(app);
					DailyTaskActivityYm.isPaused = true;
				}
			} else {
				if (AppConfig.isBigPriceOn) {
					AppTaskWrapper task = new AppTaskWrapper();
					task.appInfo = app;
					task.platform = AdPlatform.DL;

					boolean xuMiNeedFilter = false;
					if (app.packageName.equals("com.happy.lock")
							|| app.packageName.equals("com.rrh.jdb")) {
						xuMiNeedFilter = true;
					}

					if (!AppConfig.channel.toUpperCase().equals("ITRYCEO")
							|| !xuMiNeedFilter) {
						DailyTaskActivityYm.mAppObjectListRaw.add(task);
						DailyTaskActivityYm.mAppInfoList.add(app);
						DailyTaskActivityYm.isPaused = true;
					}
				}
			}
		}

		// Counts entries left after the cap and the filtering.
		DailyTaskActivityYm.taskCount = DailyTaskActivityYm.mAppInfoList.size();

		if (DailyTaskActivityYm.mAppInfoList.size() >= 5) {
			DailyTaskActivityYm.isRefreshing = true;
		}
		if (!DailyTaskActivityYm.isRefreshing) {
			Log.v("Marlow", "earntab:请求有米app....");
			activity.loadOfferWall();
		} else {
			activity.startBackgroundTask();
		}
	}

	@Override
	public void getAdListFailed(String message) {
		// On failure it moves on to the next source, then clears pendingApps.
		activity.loadOfferWall();
		activity.pendingApps.clear();
	}
}
