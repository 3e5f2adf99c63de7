/*
 * Shows a list of promoted apps as daily tasks and opens a reward screen when an ad SDK reports
 * points or an install. onCreate starts RemoteConfigFetchTask on a new thread, shows a loading
 * dialog and asks DevInit for the task list; loadOfferWall fetches offer wall pages through
 * DiyOfferWallManager. The static lists mAppInfoList and mAppObjectListRaw are read at the same
 * position in showAppTaskDialog, so they must stay index-aligned. Both reward callbacks turn
 * points into yuan with AppConfig.alpha and AppConfig.ratio and start RewardActivity with the
 * message.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrovex.DevInit;
import com.belrovex.OnAddPointsListener;
import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.AdPlatform;
import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.model.AppTaskWrapper;
import com.seltanix.hbhunter.util.AppInstallChecker;
import com.seltanix.hbhunter.util.DialogHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import xm.w.ts.os.df.AppSummaryObject;
import xm.w.ts.os.df.AppSummaryObjectList;
import xm.w.ts.os.df.DiyAppNotify;
import xm.w.ts.os.df.DiyOfferWallManager;

/**
 * 每日任务
 */
public class DailyTaskActivityYm extends Activity implements OnAddPointsListener, DiyAppNotify {
    Context context;
    // 保存所有应用信息的列表
    public static ArrayList mAppInfoList = new ArrayList();
    /**
     * Offer wall summary objects; onInstallSuccess searches this list by ad id to find the app
     * that was installed.
     */
    public static AppSummaryObjectList mAppInfoListRaw = new AppSummaryObjectList();
    /**
     * Read at the same index as mAppInfoList in showAppTaskDialog, so entry i here must wrap the
     * same task as entry i there.
     */
    public static ArrayList mAppObjectListRaw = new ArrayList();
    TextView noInfoText;
    private ViewGroup backLayout;
    private ViewGroup wxPayAttentionLayout;
    ArrayList pendingApps = new ArrayList();
    ListView appListView = null;
    private DialogHelper loadingDialog = null;
    static boolean isBusy = false;
    /**
     * Page number passed to loadOfferWall; it starts at 1 and is not changed in this class.
     */
    private int pageIndex = 1;
    /**
     * loadAppList resets isRefreshing, isPaused and isLoaded to false. Because these flags are
     * static, their values outlive any single activity instance.
     */
    static boolean isLoaded = false;
    static boolean isRefreshing = false;
    static boolean isPaused = false;
    static int taskCount = 0;
    // 静态变量，指向本Activity实例
    private static DailyTaskActivityYm instance;

    // UI事件处理器
    Handler handler = new DailyTaskMessageHandler(this);

    /**
     * Started on its own thread in onCreate, so it never blocks the main thread.
     */
    final Runnable loadTask = new RemoteConfigFetchTask(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.daily_task);
        MyApplication.getInstance().addActivity(this);
        context = this;

        // Assigned before the loader thread starts and the list request is made, so anything that
        // calls getDailyTaskActivity during that work gets this instance.
        instance = this;

        noInfoText = (TextView) findViewById(R.id.tvNoInfo);
        backLayout = (ViewGroup) findViewById(R.id.llBack);
        appListView = (ListView) findViewById(R.id.lvAppList);
        wxPayAttentionLayout = (ViewGroup) findViewById(R.id.rlWxPayAttention);

        new Thread(loadTask).start();

        // Creates loadingDialog. hideLoading dereferences that field, so it must not run before
        // this call.
        showLoading();

        // 加载应用推广列表
        loadAppList();

        backLayout.setOnClickListener(new DailyTaskFinishClickListener(this));

        wxPayAttentionLayout.setOnClickListener(new WxGuanZhuClickListener(this));
    }

    /**
     * Returns the instance most recently created, or null if onCreate has never run; nothing here
     * clears it when the activity finishes.
     */
    public static DailyTaskActivityYm getDailyTaskActivity() {
        return instance;
    }

    /**
     * 加载应用推广列表
     */
    private void loadAppList() {
        isRefreshing = isPaused = isLoaded = false;
        // Requests page 1 with up to 50 entries and passes this activity to AdListLoadCallback so
        // the callback can fill the lists.
        DevInit.getList(context, 1, 50, new AdListLoadCallback(this));
    }

    final void loadOfferWall() {
        // Requests the page given by pageIndex with 20 entries per page; SummaryCallback receives
        // the result.
        DiyOfferWallManager.getInstance(context).loadOfferWallAdList(1, pageIndex, 20, new SummaryCallback(this));
    }


    /**
     * 安装应用
     */
    public static boolean install(Context context, String filePath) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        // The installer is started only for an existing, non-empty regular file; in any other case
        // nothing is launched and the method returns false.
        if ((file != null) && file.length() > 0 && file.exists() && file.isFile()) {
            i.setDataAndType(Uri.parse("file://" + filePath),
                    "application/vnd.android.package-archive");
            i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(i);
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void addPointsSucceeded(String packageName, String title, int points) {
        // The logged value is points times alpha, before the division by ratio that gives the
        // amount shown to the user.
        Log.v("Hausen", "加分成功:" + packageName + "," + title + ",获得积分:" + points * AppConfig.alpha);

        // Casting points to double keeps the division from truncating. For example, if points is
        // 10, alpha is 100 and ratio is 1000, the result is 1.0, shown as "1.00".
        double scaledYuan = (double) points * AppConfig.alpha / AppConfig.ratio;
        // The pattern always gives two decimals, so 1.234 is shown as "1.23" and 2 as "2.00".
        DecimalFormat df = new DecimalFormat("0.00");
        String amount = df.format(scaledYuan);
        // 跳转到恭喜获得红包页面
        ActivityLauncher.startActivityWithExtra(
                MyApplication.getInstance(),
                "com.seltanix.hbhunter.activity.RewardActivity",
                "TEXT_BODY",
                "每日任务完成：" + packageName + ",获得：" + amount + "元"
        );
    }

    @Override
    public void addPointsFailed(String message) {
        // The failure is only logged; the message is not used and nothing is shown to the user.
        Log.v("Hausen", "加分失败");
    }

    /**
     * 启动后台加载线程
     */
    final void startBackgroundTask() {
        // A NullPointerException thrown while creating or starting the thread is caught and
        // ignored, so the thread just does not run and nothing is reported.
        try {
            IconLoaderThread loaderThread = new IconLoaderThread(this);
            loaderThread.start();
        } catch (NullPointerException ex) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the event is then still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击列表中的应用
     */
    final void showAppTaskDialog(int position) {
        AppInstallChecker checker = new AppInstallChecker();
        // The task is added on every tap, before the dialog opens, whatever the user picks in the
        // dialog afterwards.
        AppConfig.installingTasks.add((AppTaskInfo) mAppInfoList.get(position)); // BootReceiver records its install
        String appTag = ((AppTaskInfo) mAppInfoList.get(position)).packageName;
        String linkText = null;
        // Only an empty rewardText skips the sign-in part; a null rewardText also takes this
        // branch.
        if (!"".equals(((AppTaskInfo) mAppInfoList.get(position)).rewardText)) {
            linkText = "安装 <font color=blue>" + ((AppTaskInfo) mAppInfoList.get(position)).rewardYuan + "</font> 元  " +
                    "签到 <font color=blue>" + ((AppTaskInfo) mAppInfoList.get(position)).rewardText + "</font> 元  "
                    + ((AppTaskInfo) mAppInfoList.get(position)).subText;
        } else {
            linkText = "安装 <font color=blue>" + ((AppTaskInfo) mAppInfoList.get(position)).rewardYuan + "</font> 元  " + ((AppTaskInfo) mAppInfoList.get(position)).subText;
        }
        // Installed apps get the "继续体验" button and isInstalled true; other apps get "下载", and the
        // flag reaches TaskClickAction through showTaskDialog.
        if (checker.isInstalled(context, ((AppTaskInfo) mAppInfoList.get(position)).packageName)) {
            // 已安装
            Toast.makeText(context, "您已经安装该应用，先删除再做该任务会更容易获取奖励哦", Toast.LENGTH_LONG).show();

            // 显示任务对话框
            showTaskDialog(checker,
                    true,
                    ((AppTaskInfo) mAppInfoList.get(position)).icon, (AppTaskWrapper) mAppObjectListRaw.get(position),
                    linkText,
                    ((AppTaskInfo) mAppInfoList.get(position)).description,
                    "继续体验",
                    ((AppTaskInfo) mAppInfoList.get(position)).downloadUrl,
                    appTag);
        } else {
            // 显示任务对话框
            showTaskDialog(checker,
                    false,
                    ((AppTaskInfo) mAppInfoList.get(position)).icon, (AppTaskWrapper) mAppObjectListRaw.get(position),
                    linkText,
                    ((AppTaskInfo) mAppInfoList.get(position)).description,
                    "下载",
                    ((AppTaskInfo) mAppInfoList.get(position)).downloadUrl,
                    appTag);
        }
    }

    /**
     * 显示加载中对话框
     */
    private void showLoading() {
        loadingDialog = new DialogHelper(context, "加载中，请稍后...");
        loadingDialog.show();
    }

    final void hideLoading() {
        loadingDialog.dismiss();
    }

    private void showTaskDialog(AppInstallChecker checker, boolean isInstalled, Bitmap icon, AppTaskWrapper sObj, String linkText,
                                String description, String action, String url, String appTag) {
        DialogHelper dialogHelper = null;
        // DL entries take their title from appInfo and all other platforms take it from
        // summaryObject, so each wrapper must have the field its platform reads.
        if (sObj.platform.equals(AdPlatform.DL)) {
            dialogHelper = new DialogHelper(
                    context,
                    icon,
                    sObj.appInfo.appTitle,
                    linkText,
                    description,
                    action,
                    false);
        } else {
            dialogHelper = new DialogHelper(
                    context,
                    icon,
                    sObj.summaryObject.getAppName(),
                    linkText,
                    description,
                    action,
                    false);
        }
        // TaskClickAction gets the install state, package name and wrapper it needs to act on the
        // button press.
        dialogHelper.showWithCallback(new TaskClickAction(this, isInstalled, appTag, sObj));
    }


    //--------------应用下载安装回调--------------

    @Override
    public void onDownloadStart(int adId) {

    }

    /**
     * The download callbacks are empty; onInstallSuccess is the only DiyAppNotify method that does
     * anything.
     */
    @Override
    public void onDownloadProgressUpdate(int adId, long currentSize, long totalSize, int progress, long fileSize) {

    }

    @Override
    public void onDownloadFailed(int adId) {

    }

    @Override
    public void onDownloadSuccess(int adId) {

    }

    @Override
    public void onInstallSuccess(int adId) {
        // Linear search by ad id; break stops at the first match, and an ad id with no match does
        // nothing.
        for (int i = 0; i < mAppInfoListRaw.size(); i++) {
            if (adId == mAppInfoListRaw.get(i).getAdId()) {
                AppSummaryObject appInfo = mAppInfoListRaw.get(i);
                Log.v("Hausen", "赚钱任务加分成功:" + appInfo.getAppName() + "," + appInfo.getPackageName() + ",获得积分:" + appInfo.getPoints() * AppConfig.alpha);

                // Same formula as addPointsSucceeded: with 10 points, alpha 100 and ratio 1000 the
                // amount is "1.00".
                double scaledYuan = (double) appInfo.getPoints() * AppConfig.alpha / AppConfig.ratio;
                DecimalFormat df = new DecimalFormat("0.00");
                String amount = df.format(scaledYuan);
                // 跳转到恭喜获得红包页面
                ActivityLauncher.startActivityWithExtra(
                        MyApplication.getInstance(),
                        "com.seltanix.hbhunter.activity.RewardActivity",
                        "TEXT_BODY",
                        "每日任务完成：" + appInfo.getAppName() + ",获得：" + amount + "元"
                );
                break;
            }
        }
    }

}
