package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.seltanix.hbhunter.common.AppConfig;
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

    SummaryCallback(DailyTaskActivityYm paramDailyTaskActivityYm) {
        this.activity = paramDailyTaskActivityYm;
    }

    @Override
    public void onLoadAppSumDataSuccess(Context paramContext, AppSummaryObjectList paramAppSummaryObjectList) {
        // With isPaused set, earlier entries stay and the package check below stops them being
        // added twice. mAppInfoListRaw is replaced either way.
        if (!DailyTaskActivityYm.isPaused) {
            DailyTaskActivityYm.mAppInfoList.clear();
            DailyTaskActivityYm.mAppObjectListRaw.clear();
        }
        DailyTaskActivityYm.mAppInfoListRaw = new AppSummaryObjectList();
        DecimalFormat localDecimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        if ((paramAppSummaryObjectList != null) && (!paramAppSummaryObjectList.isEmpty())) {
            int installedTimes = paramAppSummaryObjectList.getInstallTimes();
            int limitTimes = paramAppSummaryObjectList.getInstallLimit();
            Log.v("Velmor", "limitTimes:" + String.valueOf(limitTimes));
            // loadAppList clears isLoaded. If either count is 0, no limit applies.
            if ((installedTimes >= limitTimes) && (installedTimes != 0) && (limitTimes != 0)) {
                DailyTaskActivityYm.isLoaded = true;
            }
            Log.v("Velmor", "GerneralConst.mAlpha:" + String.valueOf(AppConfig.alpha));
            Log.v("Velmor", "GerneralConst.mBigAlpha:" + String.valueOf(AppConfig.bigAlpha));
            for (int i = 0; i < paramAppSummaryObjectList.size(); i++) {
                AppTaskInfo localAppInfo = new AppTaskInfo();
                localAppInfo.rewardValue = AppConfig.ratio;
                localAppInfo.sortIndex = paramAppSummaryObjectList.get(i).getAdTaskStatus();
                localAppInfo.platform = AdPlatform.YM;
                // Points are divided by ratio and formatted to two decimals. For example,
                // 150 points with a factor of 100 gives "1.50".
                localAppInfo.rewardYuan = String.valueOf(localDecimalFormat.format(Double.valueOf(paramAppSummaryObjectList.get(i).getPoints()).doubleValue() / localAppInfo.rewardValue));
                // isBusy holds only the latest item's result, and it picks the branch that adds
                // that item further down.
                if (Double.valueOf(localAppInfo.rewardYuan).doubleValue() >= AppConfig.bigPriceAmount) {
                    DailyTaskActivityYm.isBusy = true;
                    localAppInfo.rewardYuan = String.valueOf(localDecimalFormat.format(Double.valueOf(localAppInfo.rewardYuan).doubleValue() * AppConfig.bigAlpha));
                } else {
                    DailyTaskActivityYm.isBusy = false;
                    localAppInfo.rewardYuan = String.valueOf(localDecimalFormat.format(Double.valueOf(localAppInfo.rewardYuan).doubleValue() * AppConfig.alpha));
                }
                // Only items with status 1 go on. mAppInfoListRaw gets each of them, even if the
                // item never reaches the visible list.
                if ((localAppInfo.sortIndex != 1) || ("".equals(localAppInfo.rewardYuan))) continue;
                DailyTaskActivityYm.mAppInfoListRaw.add(paramAppSummaryObjectList.get(i));
                localAppInfo.appTitle = paramAppSummaryObjectList.get(i).getAppName();
                localAppInfo.description = paramAppSummaryObjectList.get(i).getTaskSteps();
                localAppInfo.appName = paramAppSummaryObjectList.get(i).getIconUrl();
                if (paramAppSummaryObjectList.get(i).getAppSize() != null) {
                    localAppInfo.subText = paramAppSummaryObjectList.get(i).getAppSize();
                }
                localAppInfo.packageName = paramAppSummaryObjectList.get(i).getPackageName();
                localAppInfo.appId = String.valueOf(paramAppSummaryObjectList.get(i).getAdId());
                AppExtraTaskObjectList localAppExtraTaskObjectList = paramAppSummaryObjectList.get(i).getExtraTaskList();
                if (localAppExtraTaskObjectList != null) {
                    int tmp = 0;
                    for (int s = 0; s < localAppExtraTaskObjectList.size(); s++)
                        tmp += localAppExtraTaskObjectList.get(s).getPoints();
                    Double localDouble = Double.valueOf(AppConfig.signAlpha * tmp);
                    // The product is cut to an int before dividing, so fractional amounts are
                    // dropped. The extra reward is capped at bigPriceMaxAmount.
                    double tmpV = (int) (localDouble * AppConfig.alpha) / localAppInfo.rewardValue;
                    if (tmpV > AppConfig.bigPriceMaxAmount)
                        tmpV = AppConfig.bigPriceMaxAmount;
                    localAppInfo.rewardText = String.valueOf(localDecimalFormat.format(tmpV));
                    // The displayed total is the scaled base reward plus the capped extra reward.
                    localAppInfo.extraText = String.valueOf(localDecimalFormat.format(Double.valueOf(localAppInfo.rewardYuan) + Double.valueOf(localAppInfo.rewardText)));
                } else {
                    localAppInfo.extraText = localAppInfo.rewardYuan;
                }
                // The visible list holds at most five entries. The first qualifying item after
                // that sets isRefreshing and ends the loop.
                if (DailyTaskActivityYm.mAppInfoList.size() < 5) {
                    // only add apps whose package is not in the list yet
                    int j = 1;
                    for (int k1 = 0; k1 < DailyTaskActivityYm.mAppInfoList.size(); k1++) {
                        if (((AppTaskInfo) DailyTaskActivityYm.mAppInfoList.get(k1)).packageName.equals(localAppInfo.packageName)) {
                            j = 0;
                            break;
                        }
                    }
                    if (j != 0) {
                        if (!DailyTaskActivityYm.isBusy) {
                            AppTaskWrapper localAppScoreItemObject1 = new AppTaskWrapper();
                            localAppScoreItemObject1.summaryObject = paramAppSummaryObjectList.get(i);
                            localAppScoreItemObject1.platform = AdPlatform.YM;
                            int k = 0;
                            if ((localAppInfo.packageName.equals("com.happy.lock")) || (localAppInfo.packageName.equals("com.rrh.jdb")))
                                k = 1;
                            // these two packages are skipped for the ITRYCEO code
                            if ((AppConfig.channel.toUpperCase().equals("ITRYCEO")) && (k != 0))
                                continue;
                            // mAppObjectListRaw and mAppInfoList are appended together, so the
                            // same index refers to the same task in both.
                            DailyTaskActivityYm.mAppObjectListRaw.add(localAppScoreItemObject1);
                            DailyTaskActivityYm.mAppInfoList.add(localAppInfo);
                            continue;
                        }

                        // A high-ratio item is added only when isBigPriceOn is set. Otherwise it is
                        // dropped.
                        if (AppConfig.isBigPriceOn) {
                            AppTaskWrapper localAppScoreItemObject2 = new AppTaskWrapper();
                            localAppScoreItemObject2.summaryObject = paramAppSummaryObjectList.get(i);
                            localAppScoreItemObject2.platform = AdPlatform.YM;
                            int l = 0;
                            if ((localAppInfo.packageName.equals("com.happy.lock")) || (localAppInfo.packageName.equals("com.rrh.jdb")))
                                l = 1;
                            if ((AppConfig.channel.toUpperCase().equals("ITRYCEO")) && (l != 0))
                                continue;
                            DailyTaskActivityYm.mAppObjectListRaw.add(localAppScoreItemObject2);
                            DailyTaskActivityYm.mAppInfoList.add(localAppInfo);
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
