/*
 * Turns a successful ad-task list into display items for AppSignActivityNew, then hands control to
 * the next loader. On success it replaces host.pendingItems with the received maps and builds one
 * AppTaskInfo per map. Each item is appended to the shared static mAppInfoList and also wrapped as
 * an AdPlatform.DL AppTaskWrapper in mAppObjectListRaw; then hasTask is set and
 * host.loadOfferWallAds() runs. On failure it only clears pendingItems and calls the same loader,
 * so the chain continues either way.
 */
package com.seltanix.hbhunter.activity;

import android.util.Log;

import com.belrovex.GetAdTaskListListener;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.AdPlatform;
import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.model.AppTaskWrapper;
import com.seltanix.hbhunter.util.TimeUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

class AdTaskListCallback
        implements GetAdTaskListListener {

    final AppSignActivityNew host;

    AdTaskListCallback(AppSignActivityNew dialog) {
        host = dialog;
    }

    @Override
    public void getAdListSucceeded(List arrayList1) {
        Log.v("HbHunter", "加载点乐深度任务成功");
        // Clearing pendingItems and mAppInfoList first makes this list replace, rather than
        // extend, the results of any earlier load.
        host.pendingItems.clear();
        AppSignActivityNew.mAppInfoList.clear();
        host.pendingItems.addAll(arrayList1);
        DecimalFormat df = new DecimalFormat("0.00");

        for (int i = 0; i < host.pendingItems.size(); i++) {
            Log.v("TASK", "arrayList.get(i):" + ((HashMap) host.pendingItems.get(i)).toString());
            AppTaskInfo appInfoItem = new AppTaskInfo();
            // Each element is read as a HashMap; a missing key makes get return null and toString
            // throw, which leaves the method before hasTask is set and before loadOfferWallAds is
            // called.
            appInfoItem.appTitle = ((HashMap) host.pendingItems.get(i)).get("name").toString();
            appInfoItem.description = ((HashMap) host.pendingItems.get(i)).get("text").toString();
            // task_type becomes status, which TaskOpenAction turns into a download type: 0, 1 and
            // 2 are accepted, and any other value shows a toast instead.
            appInfoItem.status = Integer.valueOf(((HashMap) host.pendingItems.get(i)).get("task_type").toString());
            appInfoItem.hint = ((HashMap) host.pendingItems.get(i)).get("task_id").toString();
            appInfoItem.groupKey = ((HashMap) host.pendingItems.get(i)).get("due_date").toString();
            appInfoItem.groupName = TimeUtils.getWeekdayName(appInfoItem.groupKey);
            Log.v("HbHunter", "startDateDl：" + appInfoItem.groupKey);
            appInfoItem.iconUrl = ((HashMap) host.pendingItems.get(i)).get("icon").toString();
            appInfoItem.subText = ((HashMap) host.pendingItems.get(i)).get("size").toString();
            appInfoItem.packageName = ((HashMap) host.pendingItems.get(i)).get("pack_name").toString();
            appInfoItem.downloadUrl = ((HashMap) host.pendingItems.get(i)).get("download_url").toString();

            appInfoItem.rewardValue = AppConfig.ratio;
            // number × signAlpha × alpha ÷ ratio, to two decimals. For example,
            // 100 × 0.5 × 2 ÷ 100 gives "1.00". A ratio of 0 gives Infinity, not an
            // exception.
            appInfoItem.rewardYuan = df.format(Double.valueOf(((HashMap) host.pendingItems.get(i)).get("number")
                    .toString()).doubleValue()
                    * AppConfig.signAlpha
                    * AppConfig.alpha
                    / appInfoItem.rewardValue);

            AppSignActivityNew.mAppInfoList.add(appInfoItem);

            AppTaskWrapper wrapper = new AppTaskWrapper();
            wrapper.platform = AdPlatform.DL;
            wrapper.appInfo = appInfoItem;
            AppSignActivityNew.mAppObjectListRaw.add(wrapper);
        }

        // Setting hasTask tells AppSummaryCallback to keep these items in mAppInfoList and add its
        // own after them.
        AppSignActivityNew.hasTask = true;

        host.loadOfferWallAds();
    }

    @Override
    public void getAdListFailed(String error) {
        Log.v("HbHunter", "加载点乐深度任务失败");
        host.pendingItems.clear();
        host.loadOfferWallAds();
    }
}
