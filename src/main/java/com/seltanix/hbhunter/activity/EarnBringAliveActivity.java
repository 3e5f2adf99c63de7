/*
 * Lists tasks held in the static mBringAliveAppListDdhb, loaded on a background thread behind a
 * loading dialog and pushed into a BringAliveAdapter by refreshList. openApp takes a list
 * position; on Lollipop and newer without the granted permission it opens a guide activity, and
 * otherwise it makes sure two services are running, stores the chosen task in AppConfig and
 * launches it if its package is installed. On each resume, AppConfig.removedTaskId and
 * AppConfig.rewardCoins are consumed and reset: the first drops one task from the list, and the
 * second shows a reward dialog.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.qq.e.ads.banner.BannerView;
import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.ServiceStarter;
import com.seltanix.hbhunter.dao.ServerTask;
import com.seltanix.hbhunter.util.AppInstallChecker;
import com.seltanix.hbhunter.util.AppDialog;
import com.seltanix.hbhunter.util.BaiduBannerHelper;
import com.seltanix.hbhunter.util.BannerAdLoader;
import com.seltanix.hbhunter.util.BringAliveLauncher;
import com.seltanix.hbhunter.util.DialogHelper;
import com.seltanix.hbhunter.util.PermissionChecker;
import com.seltanix.hbhunter.util.ServiceChecker;

import java.util.ArrayList;
import java.util.Map;

public class EarnBringAliveActivity extends Activity {

    Context context;
    private LinearLayout parentLayout;
    /**
     * Static and shared with the helper classes. onResume replaces it with a filtered copy.
     */
    public static ArrayList<ServerTask> mBringAliveAppListDdhb = new ArrayList<>();

    public static Map<Integer, Boolean> isSelected;
    BringAliveAdapter bringAliveAdapter;

    private ViewGroup backLayout;

    ListView listView = null;

    TextView noInfoText;

    private TextView titleText;

    static int bringAliveState = 0;

    public static int list_flag = 0;
    private static String selectedDownloadUrl = "";
    public static String DOWNLOAD_FILE_NAME = "";
    static String bringAliveText = "";

    private AdView baiduAdView;
    private BannerView qqBannerView;

    private DialogHelper loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bring_alive);

        MyApplication.getInstance().addActivity(this);
        context = EarnBringAliveActivity.this;
        parentLayout = (LinearLayout) findViewById(R.id.llParent);

        if (!AppConfig.adFree) {
            showAd(AppConfig.baiduAdRatio, AppConfig.guangdianAdRatio);
        }
        noInfoText = (TextView) findViewById(R.id.tvNoInfo);
        listView = (ListView) findViewById(R.id.lvAppList);
        titleText = (TextView) findViewById(R.id.tvPageTitle);
        titleText.setText("打开赚");

        bringAliveAdapter = new BringAliveAdapter(EarnBringAliveActivity.this, EarnBringAliveActivity.this);
        listView.setAdapter(bringAliveAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new BringAliveItemClickListener(this));
        // The dialog is created before the load thread starts, so loadingDialog exists when
        // hideLoading dismisses it.
        showLoading();
        new Thread(loadRunnable).start();
        backLayout = (ViewGroup) findViewById(R.id.llBack);
        backLayout.setOnClickListener(new WebViewShareCloseListener(this));
    }


    Handler handler = new BringAliveHandler(this);

    final Runnable loadRunnable = new BringAliveLoadRunnable(this);

    final void refreshList() {
        // An empty list leaves the adapter's previous list in place and only shows the no-info
        // text.
        if (mBringAliveAppListDdhb.size() > 0) {
            noInfoText.setVisibility(View.INVISIBLE);
            bringAliveAdapter.setAppList(mBringAliveAppListDdhb);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        } else {
            noInfoText.setVisibility(View.VISIBLE);
            noInfoText.setText(R.string.str_wx_no_info);
        }
    }

    final void openApp(int position) {
        // position must be a valid index into the shared list. An entry with an empty package name
        // does nothing.
        Log.v("Dorin", "mBringAliveAppListDdhb.get(position).mPackage:" + mBringAliveAppListDdhb.get(position).packageName);
        if (!"".equals(mBringAliveAppListDdhb.get(position).packageName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!PermissionChecker.isGranted(context)) {
                    ActivityLauncher.startActivityNewTask(context, "com.seltanix.hbhunter.activity.FzdjGuideActivity");
                } else {
                    startBringAlive(position);
                }
            } else {
                startBringAlive(position);
            }
        }
    }

    private void startBringAlive(int position) {
        Log.v("Dorin", "启动MonitorService....");
        // Each service is started only when the check, called with 30 as its third argument,
        // reports it is not running.
        if (!ServiceChecker.isServiceRunning(context, "com.seltanix.hbhunter.service.MonitorService", 30)) {
            ServiceStarter.startMonitorService();
        }
        if (!ServiceChecker.isServiceRunning(context, "com.mdad.sdk.mdsdk.monitor.DetectionService", 30)) {
            ServiceStarter.startDetectionService();
        }
        AppConfig.currentBringAliveApp = mBringAliveAppListDdhb.get(position);
        selectedDownloadUrl = mBringAliveAppListDdhb.get(position).downloadUrl;
        // For an app named Foo, the file name becomes "Foo.apk".
        DOWNLOAD_FILE_NAME = AppConfig.currentBringAliveApp.appName + ".apk";
        boolean isInstalled = new AppInstallChecker().isInstalled(context, mBringAliveAppListDdhb.get(position).packageName);
        // Apps that are not installed are only recorded in the fields above, with nothing
        // launched.
        if (isInstalled) {
            BringAliveLauncher.launch(context, mBringAliveAppListDdhb.get(position).taskId);
        }
    }

    final void startLoadThread() {
        // A NullPointerException while creating or starting the thread is swallowed.
        try {
            new BringAliveLoadThread(this).start();
        } catch (NullPointerException e) {
        }
    }

    private void showLoading() {
        loadingDialog = new DialogHelper(context, "加载中，请稍后...");
        loadingDialog.show();
    }

    final void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int taskStatus = -1;
        // An empty removedTaskId skips the removal entirely.
        if ("".equals(AppConfig.removedTaskId)) {
        } else {
            ArrayList<ServerTask> tmpList = new ArrayList<>();
            tmpList.addAll(mBringAliveAppListDdhb);
            for (int i = 0; i < tmpList.size(); i++) {
                // Only the first task with a matching id is removed. The id is cleared only when a
                // match is found, so an unmatched id is retried on the next resume.
                if (tmpList.get(i).taskId.equals(AppConfig.removedTaskId)){
                    tmpList.remove(i);
                    AppConfig.removedTaskId = "";
                    taskStatus = 0;
                    break;
                }
            }
            // The adapter receives the copy even when nothing was removed.
            bringAliveAdapter.setAppList(tmpList);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
            mBringAliveAppListDdhb = tmpList;
        }
        if (taskStatus == 0) {
            refreshList();
        }
        // The message carries HTML font markup around the coin count. The count is reset to 0 so
        // the dialog appears once per reward.
        if (AppConfig.rewardCoins > 0) {
            String msg = "恭喜您！获得了 <font color=red>" + AppConfig.rewardCoins + "</font> 金币,已存入您的金币余额";
            AppDialog lotteryDialog = new AppDialog(context,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.lottery_dlg), msg,
                    "知道了", false);
            lotteryDialog.showWithButton(new RewardDialogListener(this));
            AppConfig.rewardCoins = 0;
        }
    }

    private void showAd(double ratioBaidu, double ratioGuangdian) {
        if (ratioBaidu < 0.0) {
            ratioBaidu = 0.0;
        }
        if (ratioGuangdian < 0.0) {
            ratioGuangdian = 0.0;
        }
        if (ratioBaidu > 0.0 || ratioGuangdian > 0.0) {
            int baiduRat = 0;
            int baiduRatio = (int) (ratioBaidu / (ratioBaidu + ratioGuangdian) * 100);
            if (baiduRatio <= 100) {
                baiduRat = baiduRatio;
            } else {
                baiduRat = 100;
            }
            int randomNum = (int) (Math.random() * 100);
            // Uses a strict comparison, so with ratios 1 and 3 (share 25), the Baidu banner
            // appears for random values 0..24, 25 of the 100.
            if (randomNum < baiduRat) {
                baiduAdView = BaiduBannerHelper.loadBanner(context, parentLayout);
            } else {
                qqBannerView = BannerAdLoader.loadBanner(context, parentLayout);
            }
        } else {
            qqBannerView = BannerAdLoader.loadBanner(context, parentLayout);
        }
    }


}
