package com.seltanix.hbhunter;

import android.util.Log;

import com.belrovex.GetAdListListener;
import com.seltanix.hbhunter.model.AdPlatform;
import com.seltanix.hbhunter.util.AmountFormat;
import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.model.AppTaskWrapper;
import com.seltanix.hbhunter.common.AppConfig;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 点乐广告列表回调
 */
class AdListCallback implements GetAdListListener {

	AdListCallback(EarnTaskFragment fragment) {
		this.host = fragment;
	}

	final EarnTaskFragment host;

	@Override
	public void getAdListSucceeded(List list) {
		// All three lists are cleared before the refill. taskList and appItems are static and
		// shared with AppSummaryCallback, which keeps their contents only while paused is true.
		host.pendingItems.clear();
		EarnTaskFragment.taskList.clear();
		EarnTaskFragment.appItems.clear();
		host.pendingItems.addAll(list);

		DecimalFormat df = AmountFormat.twoDecimals();
		for (int i = 0; i < host.pendingItems.size(); ++i) {
			AppTaskInfo item = new AppTaskInfo();

			item.appTitle = ((HashMap) host.pendingItems.get(i)).get("name")
					.toString();
			item.description = ((HashMap) host.pendingItems.get(i)).get(
					"setup_tips").toString();
			item.iconUrl = ((HashMap) host.pendingItems.get(i)).get("icon")
					.toString();
			item.subText = ((HashMap) host.pendingItems.get(i)).get("size")
					.toString();
			item.packageName = ((HashMap) host.pendingItems.get(i)).get(
					"pack_name").toString();
			item.appId = item.appTitle; // the DL wall knows its offers by name
			item.rewardValue = AppConfig.ratio;// 比例
			item.platform = AdPlatform.DL;

			double installP = Double
					.valueOf(((HashMap) host.pendingItems.get(i)).get("number")
							.toString());
			Log.v("Hausen", "installP:" + installP);
			double totalP = Double.valueOf(((HashMap) host.pendingItems.get(i))
					.get("total_number").toString());
			Log.v("Hausen", "totalP:" + totalP);
			// price is the part of total_number not yet covered by number, scaled by
			// signAlpha. For example, total 5, number 2 and a multiplier of 1 give 3.
			double price = AppConfig.signAlpha * (totalP - installP);

			// This first conversion only chooses the branch below. For example, 150 with
			// ratio 100 gives "1.50". Both branches then recompute rewardYuan from installP.
			item.rewardYuan = df.format((installP)
					/ (item.rewardValue));
			// busy holds the branch taken by the latest item. Busy items are listed only when
			// isBigPriceOn is set.
			if (Double.valueOf(item.rewardYuan) >= AppConfig.bigPriceAmount) {
				EarnTaskFragment.busy = true;
				item.rewardYuan = String.valueOf(df
						.format(((int) (((installP) * AppConfig.bigAlpha)))
								/ (item.rewardValue)));

			} else {
				EarnTaskFragment.busy = false;
				item.rewardYuan = df.format((installP)
						* AppConfig.alpha
						/ (item.rewardValue));
			}

			double tempRatio;
			tempRatio = (AppConfig.alpha) * (price) / (item.rewardValue);

			// tempRatio is capped at bigPriceMaxAmount. rewardText keeps the unformatted double, unlike
			// rewardYuan.
			if (tempRatio > AppConfig.bigPriceMaxAmount) { // 奖励比例上限
				tempRatio = AppConfig.bigPriceMaxAmount;
			}

			item.rewardText = String.valueOf(tempRatio);
			item.extraText = df.format(Double
					.valueOf(item.rewardYuan)
					+ Double.valueOf(item.rewardText));
			// At most 15 tasks are kept. Reaching the limit sets loading and stops the loop, which
			// then selects polling instead of the second source.
			if (EarnTaskFragment.taskList.size() < 15) {
				if (!EarnTaskFragment.busy) {
					AppTaskWrapper appItem = new AppTaskWrapper();
					appItem.appInfo = item;
					appItem.platform = AdPlatform.DL;

					// The two listed packages are skipped only when the uppercased channel
					// equals the given code.
					boolean specialFlag = item.packageName
							.equals("com.happy.lock")
							|| item.packageName.equals("com.rrh.jdb") ? true
							: false;
					if (!AppConfig.channel.toUpperCase().equals("ITRYCEO")
							|| !specialFlag) {
						EarnTaskFragment.appItems.add(appItem);
						EarnTaskFragment.taskList.add(item);
						// paused marks that this source added items, so AppSummaryCallback appends
						// to the lists instead of clearing them.
						EarnTaskFragment.paused = true;
					}
				} else {
					if (AppConfig.isBigPriceOn) {
						AppTaskWrapper appItem = new AppTaskWrapper();
						appItem.appInfo = item;
						appItem.platform = AdPlatform.DL;

						boolean specialFlag = item.packageName
								.equals("com.happy.lock")
								|| item.packageName.equals("com.rrh.jdb") ? true
								: false;
						if (!AppConfig.channel.toUpperCase().equals(
								"ITRYCEO")
								|| !specialFlag) {
							EarnTaskFragment.appItems.add(appItem);
							EarnTaskFragment.taskList.add(item);
							EarnTaskFragment.paused = true;
						}
					}
				}
			} else {
				EarnTaskFragment.loading = true;
				break;
			}

		}
		EarnTaskFragment.pageIndex = EarnTaskFragment.taskList.size();
		if (!EarnTaskFragment.loading) {
			Log.v("Hausen", "earntab:请求有米app....");
			host.loadOfferWallAds();
		} else {
			host.startPolling();
		}

	}

	@Override
	public void getAdListFailed(String message) {
		Log.v("Hausen", "请求点乐APP失败");
		host.loadOfferWallAds();
		host.pendingItems.clear();
	}

}
