/*
 * Takes the YM offer-wall result and merges it into the fragment's static taskList, appItems and
 * offerWallList. The two lists are cleared first unless paused is set, which AdListCallback does
 * when it lists a DL item, so DL items stay ahead of the YM ones. Entries with task status 1 get a
 * yuan reward and an optional extra-task bonus. Each is added unless 15 items are already listed,
 * its package is already present, or the channel filter excludes it. Success, an empty result and
 * both failure callbacks all end with sortTasks followed by startPolling.
 */
package com.seltanix.hbhunter;

import android.content.Context;
import android.util.Log;

import com.seltanix.hbhunter.model.AdPlatform;
import com.seltanix.hbhunter.util.AmountFormat;
import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.model.AppTaskWrapper;
import com.seltanix.hbhunter.common.AppConfig;

import java.text.DecimalFormat;

import xm.w.ts.os.df.AppExtraTaskObjectList;
import xm.w.ts.os.df.AppSummaryDataInterface;
import xm.w.ts.os.df.AppSummaryObjectList;

class AppSummaryCallback implements AppSummaryDataInterface {
    /**
     * 有米广告数据回调
     *
     */
    AppSummaryCallback(EarnTaskFragment fragment) {
        this.host = fragment;
    }

    final EarnTaskFragment host;

    @Override
    public void onLoadAppSumDataSuccess(Context context,
                                        AppSummaryObjectList optAppInfo) {

        // With paused set, the YM items are appended after the DL items and count toward the same
        // limit of 15.
        if (!EarnTaskFragment.paused) {
            EarnTaskFragment.taskList.clear();
            EarnTaskFragment.appItems.clear();
        }
        // Rebuilt on every success, and only entries that pass the status check below are added.
        EarnTaskFragment.offerWallList = new AppSummaryObjectList();

        DecimalFormat df = AmountFormat.twoDecimals();

        // A null or empty result skips parsing but still sorts and starts polling at the end.
        if (optAppInfo != null && !optAppInfo.isEmpty()) {
            final int installTimes = optAppInfo.getInstallTimes(); // 获取已安装次数
            final int limitTimes = optAppInfo.getInstallLimit(); // 获取安装限制次数
            Log.v("Hausen", "limitTimes:" + limitTimes);
            // A zero on either side never sets the flag. loadTaskList clears it.
            if (installTimes >= limitTimes && installTimes != 0
                    && limitTimes != 0) {
                EarnTaskFragment.dailyLimitReached = true;
            }

            Log.v("Hausen", "GerneralConst.mAlpha:" + AppConfig.alpha);
            Log.v("Hausen", "GerneralConst.mBigAlpha:" + AppConfig.bigAlpha);
            for (int i = 0; i < optAppInfo.size(); i++) {
                AppTaskInfo item = new AppTaskInfo();
                item.rewardValue = AppConfig.ratio;
                // The ad task status. Only entries with status 1 are filled in and listed.
                item.sortIndex = optAppInfo.get(i).getAdTaskStatus();
                item.platform = AdPlatform.YM;
                // Points become yuan at two decimals and are then scaled by bigAlpha or
                // alpha. For example, 200 points with ratio 100 give "2.00", and with
                // alpha 0.5 the result is "1.00".
                item.rewardYuan = String
                        .valueOf(df.format(Double.valueOf(optAppInfo.get(i).getPoints()).doubleValue()
                                / (item.rewardValue)));
                // busy records the branch for the current entry, and busy entries are listed only
                // when isBigPriceOn is set. For example, "6.00" against a bigPriceAmount of 5
                // takes this branch, and a bigAlpha of 0.8 gives "4.80".
                if (Double.valueOf(item.rewardYuan) >= AppConfig.bigPriceAmount) {
                    EarnTaskFragment.busy = true;
                    item.rewardYuan = String.valueOf(df
                            .format(Double.valueOf(item.rewardYuan)
                                    * AppConfig.bigAlpha));
                } else {
                    EarnTaskFragment.busy = false;
                    item.rewardYuan = String.valueOf(df
                            .format(Double.valueOf(item.rewardYuan)
                                    * AppConfig.alpha));
                }

                // Entries with any other status are skipped before the 15-item check, so they
                // never set loading.
                if (item.sortIndex == 1 && !"".equals(item.rewardYuan)) {
                    EarnTaskFragment.offerWallList.add(optAppInfo.get(i));
                    item.appTitle = optAppInfo.get(i).getAppName();
                    item.description = optAppInfo.get(i).getTaskSteps();
                    item.iconUrl = optAppInfo.get(i).getIconUrl();
                    // subText is assigned only when the SDK reports a size.
                    if (optAppInfo.get(i).getAppSize() != null) {
                        item.subText = optAppInfo.get(i).getAppSize();
                    }
                    item.packageName = optAppInfo.get(i).getPackageName();
                    // YM offers are identified by their numeric ad id as text, whereas DL offers
                    // use the app name.
                    item.appId = String.valueOf(optAppInfo.get(i).getAdId());

                    AppExtraTaskObjectList summaryTaskList = optAppInfo.get(i)
                            .getExtraTaskList();
                    double tempRatio = 0;
                    // Without extra tasks, extraText equals rewardYuan and rewardText is left
                    // unassigned.
                    if (summaryTaskList != null) {
                        int summaryTotal = 0;

                        for (int j = 0; j < summaryTaskList.size(); j++) {
                            int price = summaryTaskList.get(j).getPoints();
                            summaryTotal += price;
                        }
                        // Extra-task points are summed, scaled by signAlpha and alpha,
                        // and truncated to int before dividing by rewardValue. For example, a sum
                        // of 300, multiplier 1 and alpha 0.5 give 150, which divided by 100
                        // is 1.5, before the bigPriceMaxAmount cap.
                        tempRatio = (int) (Double
                                .valueOf((summaryTotal * AppConfig.signAlpha))
                                * AppConfig.alpha)
                                / (item.rewardValue);

                        // Caps the extra reward. For example, a computed 12 with a cap of 10
                        // becomes 10.
                        if (tempRatio > AppConfig.bigPriceMaxAmount) { // 奖励比例上限
                            tempRatio = AppConfig.bigPriceMaxAmount;
                        }
                        // Unlike the DL path, rewardText is formatted to two decimals before it is
                        // added. For example, "1.00" plus "1.50" gives an extraText of "2.50".
                        item.rewardText = df.format(tempRatio);
                        item.extraText = df.format(Double
                                .valueOf(item.rewardYuan)
                                + Double.valueOf(item.rewardText));

                    } else {
                        item.extraText = item.rewardYuan;
                    }
                    // Once 15 items are listed, loading is set and the loop ends, so later entries
                    // are not added to offerWallList either.
                    if (EarnTaskFragment.taskList.size() < 15) {
                        boolean flag = true;
                        // A linear scan by package name drops a YM entry whose package is already
                        // listed, including one listed by the DL callback.
                        for (int index = 0; index < EarnTaskFragment.taskList
                                .size(); index++) {
                            if (((AppTaskInfo) EarnTaskFragment.taskList.get(index)).packageName
                                    .equals(item.packageName)) {
                                flag = false;
                                break;
                            }
                        }
                        if (flag) {// 不含相同包名
                            if (!EarnTaskFragment.busy) {
                                AppTaskWrapper tempItem = new AppTaskWrapper();
                                // YM wrappers carry the SDK object instead of appInfo, and
                                // DownloadAction passes this object to openOrDownloadApp.
                                tempItem.summaryObject = optAppInfo.get(i);
                                tempItem.platform = AdPlatform.YM;

                                // These two packages are excluded only when the uppercased channel
                                // equals ITRYCEO, and every other channel keeps them.
                                boolean specialFlag = item.packageName
                                        .equals("com.happy.lock")
                                        || item.packageName
                                        .equals("com.rrh.jdb") ? true
                                        : false;

                                if (!AppConfig.channel.toUpperCase().equals(
                                        "ITRYCEO")
                                        || !specialFlag) {
                                    EarnTaskFragment.appItems.add(tempItem);
                                    EarnTaskFragment.taskList.add(item);
                                }
                            } else {
                                if (AppConfig.isBigPriceOn) {
                                    AppTaskWrapper summaryItem = new AppTaskWrapper();
                                    summaryItem.summaryObject = optAppInfo
                                            .get(i);
                                    summaryItem.platform = AdPlatform.YM;

                                    boolean specialFlag = item.packageName
                                            .equals("com.happy.lock")
                                            || item.packageName
                                            .equals("com.rrh.jdb") ? true
                                            : false;
                                    if (!AppConfig.channel.toUpperCase()
                                            .equals("ITRYCEO") || !specialFlag) {
                                        EarnTaskFragment.appItems
                                                .add(summaryItem);
                                        EarnTaskFragment.taskList.add(item);
                                    }
                                }
                            }
                        }
                    } else {
                        EarnTaskFragment.loading = true;
                        break;
                    }
                }
            }
        } else {
            Log.i("Hausen", "点乐当前没有广告哦~ 晚点再来吧");
        }
        // Sorting runs before polling starts, and every callback in this class keeps that order.
        host.sortTasks();
        host.startPolling();
    }

    /**
     * 请求失败
     */
    @Override
    public void onLoadAppSumDataFailed() {

        Log.v("Hausen", "请求有米APP失败");
        // taskList is not cleared on failure, so any DL items added earlier stay in it.
        host.sortTasks();
        host.startPolling();
        Log.e("Hausen", "请求失败，请检查网络");
    }

    @Override
    public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
        host.sortTasks();
        host.startPolling();

        Log.v("Hausen", "请求有米APP失败，错误号：" + errorCode);
        // Embeds the numeric code, for example code 7 gives " 7， 请联系客服".
        Log.e("Hausen",
                "请求错误，错误代码 ：" + String.format(" %d， 请联系客服", errorCode));

    }
}
