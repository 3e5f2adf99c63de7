/*
 * Merges the second task source's summary list into AppSignActivityNew's shared static lists. For
 * each app summary it walks the extra tasks and keeps those whose status is 0 or 1. Each kept task
 * becomes an AppTaskInfo in mAppInfoList, and an AdPlatform.YM wrapper holding the raw summary
 * goes into mAppObjectListRaw. hasTask, which AdTaskListCallback sets, decides whether earlier
 * items survive. After any list, empty or not, it calls host.loadAdInBackground(); on failure it
 * only sends message 0 to host.handler.
 */
package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.AdPlatform;
import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.model.AppTaskWrapper;
import com.seltanix.hbhunter.util.TimeUtils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xm.w.ts.os.df.AppExtraTaskObject;
import xm.w.ts.os.df.AppExtraTaskObjectList;
import xm.w.ts.os.df.AppSummaryDataInterface;
import xm.w.ts.os.df.AppSummaryObject;
import xm.w.ts.os.df.AppSummaryObjectList;

class AppSummaryCallback
        implements AppSummaryDataInterface {

    final AppSignActivityNew host;

    AppSummaryCallback(AppSignActivityNew dialog) {
        host = dialog;
    }

    @Override
    public void onLoadAppSumDataSuccess(Context context, AppSummaryObjectList appSummaryList) {
        Log.i("HbHunter", "有米签到任务请求成功");
        // Items from the first source are kept only when hasTask is true; otherwise earlier
        // contents are dropped before merging.
        if (!AppSignActivityNew.hasTask)
            AppSignActivityNew.mAppInfoList.clear();
        DecimalFormat df = new DecimalFormat("0.00");
        Log.v("HbHunter", "Sign:mAppRatio：" + AppConfig.ratio);
        Log.v("HbHunter", "Sign:mSignAlpha：" + AppConfig.signAlpha);
        Log.v("HbHunter", "Sign:mAlpha：" + AppConfig.alpha);
        // A null or empty list goes to the else branch, which still starts the background load.
        if (appSummaryList != null && !appSummaryList.isEmpty()) {
            for (int i = 0; i < appSummaryList.size(); i++) {

                AppSummaryObject appSummaryObject = appSummaryList.get(i);

                AppExtraTaskObjectList extraTaskList = appSummaryObject.getExtraTaskList();
                // Each qualifying extra task becomes its own item, so one app can appear several
                // times, once per task, all sharing the same icon, package and download URL.
                for (int j = 0; j < extraTaskList.size(); j++) {
                    AppExtraTaskObject extraTaskObject = extraTaskList.get(j);
                    // Only statuses 0 and 1 are shown; any other value is skipped and adds neither
                    // an item nor a wrapper.
                    if (extraTaskObject.getStatus() == 0 || extraTaskObject.getStatus() == 1) {
                        AppTaskInfo appInfoItem = new AppTaskInfo();

                        // 应用的名称
                        appInfoItem.appTitle = appSummaryObject.getAppName();
                        // 推广任务的广告描述
                        appInfoItem.description = extraTaskList.get(j).getAdText();
                        // strip the day marker from the ad text
                        Pattern pattern = Pattern.compile(".*(第.*天).*", Pattern.MULTILINE);
                        // For example, "Open app 第3天" captures "第3天" and becomes "Open app ";
                        // replace removes every occurrence of that exact text, and text with no
                        // match stays unchanged.
                        Matcher matcher = pattern.matcher(appInfoItem.description);
                        if (matcher.find())
                            appInfoItem.description = appInfoItem.description.replace(matcher.group(1), "");
                        // 推广任务的开始时间
                        long startTime = extraTaskList.get(j).getStartTimeStamp();
                        long endTime = extraTaskList.get(j).getStartTimeStamp();
                        // The start timestamp is passed as a string; the yyyy-MM-dd date is the
                        // group key and the weekday name is the group title.
                        String startContactDate = TimeUtils.formatTimestamp(String.valueOf(startTime), "yyyy-MM-dd");
                        String startDayName = TimeUtils.getChineseWeekday(String.valueOf(startTime));
                        appInfoItem.groupName = startDayName;
                        Log.v("HbHunter", "taskid：" + j);
                        Log.v("HbHunter", "mName：" + appInfoItem.appTitle);
                        Log.v("HbHunter", "startTime：" + startTime);
                        Log.v("HbHunter", "endTime：" + endTime);
                        Log.v("HbHunter", "startDate：" + startContactDate);
                        appInfoItem.groupKey = startContactDate;
                        Log.v("HbHunter", "任务描述：" + appInfoItem.description);
                        Log.v("HbHunter", "积分：" + extraTaskList.get(j).getPoints());
                        // 应用的图标 URL
                        appInfoItem.iconUrl = appSummaryObject.getIconUrl();
                        appInfoItem.subText = appSummaryObject.getAppSize();
                        appInfoItem.packageName = appSummaryObject.getPackageName();
                        appInfoItem.downloadUrl = appSummaryObject.getApkDownloadUrl();
                        appInfoItem.rewardValue = AppConfig.ratio;
                        // Same reward formula as the first source: points × signAlpha ×
                        // alpha ÷ ratio, to two decimals.
                        appInfoItem.rewardYuan = df.format(Double.valueOf(extraTaskList.get(j)
                                .getPoints()).doubleValue()
                                * AppConfig.signAlpha
                                * AppConfig.alpha
                                / appInfoItem.rewardValue);

                        AppSignActivityNew.mAppInfoList.add(appInfoItem);
                        // The wrapper keeps the raw summary object because TaskOpenAction hands it
                        // to DiyOfferWallManager when this item is opened.
                        AppTaskWrapper wrapper = new AppTaskWrapper();
                        wrapper.platform = AdPlatform.YM;
                        wrapper.summaryObject = appSummaryObject;
                        AppSignActivityNew.mAppObjectListRaw.add(wrapper);
                    }
                }
            }
            host.loadAdInBackground();
        } else {
            host.loadAdInBackground();

            if (!AppSignActivityNew.hasTask) {
                // The toast appears only when neither source produced tasks; Looper.prepare()
                // gives the calling thread a message queue for the Toast, and Looper.loop() then
                // keeps the thread running that queue instead of returning.
                Looper.prepare();
                Toast.makeText(AppSignActivityNew.appContext, "当前没有广告哦~ 晚点再来吧", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }
    }

    @Override
    public void onLoadAppSumDataFailed() {
        // This is the same message 0 that the icon thread sends when it finishes, and no further
        // loading is started here.
        host.handler.sendEmptyMessage(0);
        Log.e("HbHunter", "请求失败，请检查网络");
    }

    @Override
    public void onLoadAppSumDataFailedWithErrorCode(int errorCode) {
        host.handler.sendEmptyMessage(0);
        Log.e("HbHunter", String.format("请求错误，错误代码 ： %d， 请联系客服", errorCode));
    }
}
