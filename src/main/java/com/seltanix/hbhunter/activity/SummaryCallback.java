package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.util.Log;

import java.text.DecimalFormat;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AmountFormat;
import com.seltanix.hbhunter.model.AdPlatform;
import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.model.AppTaskWrapper;

import xm.w.ts.os.df.AppExtraTaskObjectList;
import xm.w.ts.os.df.AppSummaryDataInterface;
import xm.w.ts.os.df.AppSummaryObjectList;

/**
 * Turns the offer-wall summary into the static lists on DailyTaskActivityYm. Success, empty and
 * failure paths all end in startBackgroundTask().
 */
class SummaryCallback implements AppSummaryDataInterface {
    final DailyTaskActivityYm activity;

    SummaryCallback(DailyTaskActivityYm activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList summaryList) {
        // With isPaused set, earlier entries stay and the package check below stops them being
        // added twice. mAppInfoListRaw is replaced either way.
        if (!DailyTaskActivityYm.isPaused) {
            DailyTaskActivityYm.mAppInfoList.clear();
            DailyTaskActivityYm.mAppObjectListRaw.clear();
        }
        DailyTaskActivityYm.mAppInfoListRaw = new AppSummaryObjectList();
        DecimalFormat decimalFormat = AmountFormat.twoDecimals();
        if ((summaryList != null) && (!summaryList.isEmpty())) {
            int installedTimes = summaryList.getInstallTimes();
            int limitTimes = summaryList.getInstallLimit();
            Log.v("Velmor", "limitTimes:" + String.valueOf(limitTimes));
            // loadAppList clears isLoaded. If either count is 0, no limit applies.
            if ((installedTimes >= limitTimes) && (installedTimes != 0) && (limitTimes != 0)) {
                DailyTaskActivityYm.isLoaded = true;
            }
            Log.v("Velmor", "GerneralConst.mAlpha:" + String.valueOf(AppConfig.alpha));
            Log.v("Velmor", "GerneralConst.mBigAlpha:" + String.valueOf(AppConfig.bigAlpha));
            for (int i = 0; i < summaryList.size(); i++) {
                AppTaskInfo appInfo = new AppTaskInfo();
                appInfo.rewardValue = AppConfig.ratio;
                appInfo.sortIndex = summaryList.get(i).getAdTaskStatus();
                appInfo.platform = AdPlatform.YM;
                // Points are divided by ratio and formatted to two decimals. For example,
                // 150 points with a factor of 100 gives "1.50".
                appInfo.rewardYuan = decimalFormat.format(Double.valueOf(summaryList.get(i).getPoints()).doubleValue() / appInfo.rewardValue);
                // isBusy holds only the latest item's result, and it picks the branch that adds
                // that item further down.
                if (Double.valueOf(appInfo.rewardYuan).doubleValue() >= AppConfig.bigPriceAmount) {
                    DailyTaskActivityYm.isBusy = true;
                    appInfo.rewardYuan = decimalFormat.format(Double.valueOf(appInfo.rewardYuan).doubleValue() * AppConfig.bigAlpha);
                } else {
                    DailyTaskActivityYm.isBusy = false;
                    appInfo.rewardYuan = decimalFormat.format(Double.valueOf(appInfo.rewardYuan).doubleValue() * AppConfig.alpha);
                }
                // Only items with status 1 go on. mAppInfoListRaw gets each of them, even if the
                // item never reaches the visible list.
                if ((appInfo.sortIndex != 1) || ("".equals(appInfo.rewardYuan))) continue;
                DailyTaskActivityYm.mAppInfoListRaw.add(summaryList.get(i));
                appInfo.appTitle = summaryList.get(i).getAppName();
                appInfo.description = summaryList.get(i).getTaskSteps();
                appInfo.iconUrl = summaryList.get(i).getIconUrl();
                if (summaryList.get(i).getAppSize() != null) {
                    appInfo.subText = summaryList.get(i).getAppSize();
                }
                appInfo.packageName = summaryList.get(i).getPackageName();
                appInfo.appId = String.valueOf(summaryList.get(i).getAdId());
                AppExtraTaskObjectList extraTasks = summaryList.get(i).getExtraTaskList();
                if (extraTasks != null) {
                    int tmp = 0;
                    for (int s = 0; s < extraTasks.size(); s++)
                        tmp += extraTasks.get(s).getPoints();
                    Double extraPoints = Double.valueOf(AppConfig.signAlpha * tmp);
                    // The product is cut to an int before dividing, so fractional amounts are
                    // dropped. The extra reward is capped at bigPriceMaxAmount.
                    double tmpV = (int) (extraPoints * AppConfig.alpha) / appInfo.rewardValue;
                    if (tmpV > AppConfig.bigPriceMaxAmount)
                        tmpV = AppConfig.bigPriceMaxAmount;
                    appInfo.rewardText = decimalFormat.format(tmpV);
                    // The displayed total is the scaled base reward plus the capped extra reward.
                    appInfo.extraText = decimalFormat.format(Double.valueOf(appInfo.rewardYuan) + Double.valueOf(appInfo.rewardText));
                } else {
                    appInfo.extraText = appInfo.rewardYuan;
                }
                // The visible list holds at most five entries. The first qualifying item after
                // that sets isRefreshing and ends the loop.
                if (DailyTaskActivityYm.mAppInfoList.size() < 5) {
                    // only add apps whose package is not in the list yet
                    int j = 1;
                    for (int k1 = 0; k1 < DailyTaskActivityYm.mAppInfoList.size(); k1++) {
                        if (((AppTaskInfo) DailyTaskActivityYm.mAppInfoList.get(k1)).packageName.equals(appInfo.packageName)) {
                            j = 0;
                            break;
                        }
                    }
                    if (j != 0) {
                        if (!DailyTaskActivityYm.isBusy) {
                            AppTaskWrapper task = new AppTaskWrapper();
                            task.summaryObject = summaryList.get(i);
                            task.platform = AdPlatform.YM;
                            int k = 0;
                            if ((appInfo.packageName.equals("com.happy.lock")) || (appInfo.packageName.equals("com.rrh.jdb")))
                                k = 1;
                            // these two packages are skipped for the ITRYCEO code
                            if ((AppConfig.channel.toUpperCase().equals("ITRYCEO")) && (k != 0))
                                continue;
                            // mAppObjectListRaw and mAppInfoList are appended together, so the
                            // same index refers to the same task in both.
                            DailyTaskActivityYm.mAppObjectListRaw.add(task);
                            DailyTaskActivityYm.mAppInfoList.add(appInfo);
                            continue;
                        }

                        // A high-ratio item is added only when isBigPriceOn is set. Otherwise it is
                        // dropped.
                        if (AppConfig.isBigPriceOn) {
                            AppTaskWrapper task = new AppTaskWrapper();
                            task.summaryObject = summaryList.get(i);
                            task.platform = AdPlatform.YM;
                            int l = 0;
                            if ((appInfo.packageName.equals("com.happy.lock")) || (appInfo.packageName.equals("com.rrh.jdb")))
                                l = 1;
                            if ((AppConfig.channel.toUpperCase().equals("ITRYCEO")) && (l != 0))
                                continue;
                            DailyTaskActivityYm.mAppObjectListRaw.add(task);
                            DailyTaskActivityYm.mAppInfoList.add(appInfo);
                        }
                    }
                    continue;
                }
                DailyTaskActivityYm.isRefreshing = true;
                break;
            }
            this.activity.startBackgroundTask();
            return;
        }
        // An empty or null summary still redraws the list, with whatever isPaused left in it.
        activity.startBackgroundTask();
        Log.i("Velmor", "点乐当前没有广告哦~ 晚点再来吧");
    }

    @Override
    public void onLoadAppSumDataFailed() {
        activity.startBackgroundTask();
        Log.e("Velmor", "请求失败，请检查网络");
    }

    @Override
    public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
        activity.startBackgroundTask();
        Log.e("Velmor", String.format("请求错误，错误代码 ： %d， 请联系客服", new Object[]{Integer.valueOf(errorCode)}));
    }
}
