/*
 * Shows a list of server tasks, loading and refreshing them through runnables, threads and a
 * handler that each receive this activity. onCreate wires the list view to a BringAliveAdapter,
 * may place a banner ad, opens a loading dialog, clears the shared fetched list and starts the
 * load. Two static lists carry state between instances and the helper classes:
 * mAppInfoListTotalGet is cleared and regrouped by status code, while mAppInfoListTotalDisplay is
 * what updateListView hands to the adapter. AppConfig.taskListState decides on each resume whether
 * to reload the whole list or only drop the task named by AppConfig.currentTask.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.qq.e.ads.banner.BannerView;
import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.dao.ServerTask;
import com.seltanix.hbhunter.util.AppDialog;
import com.seltanix.hbhunter.util.BaiduBannerHelper;
import com.seltanix.hbhunter.util.BannerAdLoader;
import com.seltanix.hbhunter.util.DialogHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyTaskActivityHp extends Activity {
    Context context;
    /**
     * Static, so it outlives any one activity instance and the helper classes can reach it. It is
     * cleared before every reload and reordered in place by sortAppList.
     */
    public static ArrayList<ServerTask> mAppInfoListTotalGet = new ArrayList<>();

    /**
     * refreshList replaces this list with a filtered copy instead of changing it in place.
     */
    public static ArrayList<ServerTask> mAppInfoListTotalDisplay = new ArrayList<>();

    ArrayList<HashMap<String, Object>> hashMapList = new ArrayList<HashMap<String, Object>>();

    /**
     * Holds the most recently created instance, assigned in onCreate and returned by
     * getDailyTaskActivity.
     */
    private static DailyTaskActivityHp instance;
    InputStream inputStream;
    URL url;
    Bitmap iconBitmap;
    BringAliveAdapter appAdapter;
    ListView listView = null;
    private TextView noInfoText;
    private DialogHelper progressDialog = null;
    private AdView baiduAdView;
    private BannerView qqBannerView;
    private ViewGroup backLayout;
    private ViewGroup wxPayLayout;
    static int statusFlag = -1;
    static boolean canRetry = false;
    static boolean isRefreshing = false;
    LinearLayout parentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("Dorin", "Enter onCreate...");
        setContentView(R.layout.high_app_task);
        // Banner ads are attached to this container, so it must be looked up before showAd runs.
        parentLayout = (LinearLayout) findViewById(R.id.llParent);

        MyApplication.getInstance().addActivity(this);
        context = DailyTaskActivityHp.this;
        listView = (ListView) findViewById(R.id.lvAppList);
        appAdapter = new BringAliveAdapter(this, context);
        listView.setAdapter(appAdapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new HighPriceItemClickListener(this));
        instance = this;
        noInfoText = (TextView) findViewById(R.id.tvNoInfo);
        backLayout = (ViewGroup) findViewById(R.id.llBack);
        wxPayLayout = (ViewGroup) findViewById(R.id.rlWxPayAttention);
        if (!AppConfig.adFree) {
            showAd(AppConfig.baiduAdRatio, AppConfig.guangdianAdRatio);
        }
        new Thread(refreshRunnable).start();
        // Creates progressDialog, which hideLoading dismisses later, so hideLoading depends on
        // this having run first.
        showLoading();
        Log.v("Dorin", "on create,clear data...");
        // The list is static and may still hold entries from an earlier instance, so it is emptied
        // before the load thread starts.
        mAppInfoListTotalGet.clear();

        loadAppList();
        backLayout.setOnClickListener(new WebViewShareCloseListener(this));
        wxPayLayout.setOnClickListener(new WxGuanZhuClickListener(this));
    }

    public static DailyTaskActivityHp getDailyTaskActivity() {
        return instance;
    }

    /**
     * Negative ratios are clamped to zero. The Baidu share is the truncated percentage
     * ratioBaidu/(ratioBaidu+ratioGuangdian)*100; with ratios 1 and 3 it is 25. A random 0..99 of
     * at most 25 (26 of the 100 values) shows the Baidu banner, and any larger value shows the QQ
     * banner. When both ratios are zero, the QQ banner is always used.
     */
    private void showAd(double ratioBaidu, double ratioGuangdian) {
        if (ratioBaidu < 0.0) {
            ratioBaidu = 0.0;
        }
        if (ratioGuangdian < 0.0) {
            ratioGuangdian = 0.0;
        }
        if (ratioBaidu > 0.0 || ratioGuangdian > 0.0) {
            int baiduRat = 0;
            // Only reached when at least one ratio is positive, so the sum is never zero here.
            int baiduRatio = (int) (ratioBaidu / (ratioBaidu + ratioGuangdian) * 100);
            if (baiduRatio <= 100) {
                baiduRat = baiduRatio;
            } else {
                baiduRat = 100;
            }
            int randomNum = (int) (Math.random() * 100);
            if (randomNum <= baiduRat) {
                Log.v("SPLASH", "显示百度横幅广告...");
                baiduAdView = BaiduBannerHelper.loadBanner(context, parentLayout);
            } else {
                Log.v("SPLASH", "显示广点通横幅广告...");
                qqBannerView = BannerAdLoader.loadBanner(context, parentLayout);
            }
        } else {
            qqBannerView = BannerAdLoader.loadBanner(context, parentLayout);
        }
    }

    private void loadAppList() {
        new Thread(loadListRunnable).start();
    }

    final Runnable loadListRunnable = new DailyTaskLoadRunnable(this);

    // Lets the helper classes of this activity read the private JSON accessor.
    static String getJsonStringStatic(DailyTaskActivityHp thisObject, JSONObject jsonObject, String paramName)
            throws JSONException {
        return thisObject.getJsonString(jsonObject, paramName);
    }

    /**
     * A missing key gives an empty string instead of an exception, so callers can test the result
     * with "".equals.
     */
    private String getJsonString(JSONObject jsonObject, String paramName) throws JSONException {
        if (jsonObject.has(paramName)) {
            return jsonObject.getString(paramName);
        }
        return "";
    }

    Handler uiHandler = new DailyTaskHandler(this);

    public static boolean install(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        boolean hasValue = true;
        if ((file == null) || (file.length() <= 0) || !file.exists() || !file.isFile()) {
            hasValue = false;
        } else {
            intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(intent);
        }
        return hasValue;
    }

    final void startRefreshThread() {
        // A NullPointerException raised while creating or starting the thread is swallowed, and
        // the method returns quietly.
        try {
            new DailyTaskRefreshThread(this).start();
        } catch (NullPointerException e) {
        }
    }

    final Runnable retryRunnable = new DailyTaskRetryRunnable(this);

    /**
     * grabStatus 0 means success. If canRetry is set, the retry runnable runs on a new thread;
     * otherwise the task info activity opens with the extra "false" and a toast follows. 1 means
     * the task is already taken. Every other value, including the initial -1, shows the
     * network-failure toast. This method shows toasts, so it must run on a thread with a Looper,
     * such as the UI thread.
     */
    final void handleGrabResult() {
        if (grabStatus == 0) {
            if (canRetry) {
                new Thread(retryRunnable).start();
            } else {
                ActivityLauncher.startActivityWithExtra(context, "com.seltanix.hbhunter.activity.HighPriceTaskInfoActivity",
                        AppConfig.taskInfoExtraKey, "false");
                Toast.makeText(context, "恭喜您抢任务成功,请在1小时内完成", Toast.LENGTH_LONG).show();
            }
        } else if (1 == grabStatus) {
            Toast.makeText(context, "您已经抢到该任务", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "抢任务失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    final Runnable refreshRunnable = new DailyTaskRefreshRunnable(this);

    /**
     * When the list is empty, the adapter keeps whatever list it had before and only the no-info
     * text is shown.
     */
    final void updateListView() {
        if (mAppInfoListTotalDisplay.size() > 0) {
            noInfoText.setVisibility(View.INVISIBLE);
            appAdapter.setAppList(mAppInfoListTotalDisplay);
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        } else {
            noInfoText.setVisibility(View.VISIBLE);
            noInfoText.setText(R.string.str_wx_no_info);
        }
    }

    final Runnable fallbackRunnable = new DailyTaskFallbackRunnable(this);

    final void checkGrabStatus() {
        // AppConfig.currentTask must be non-null here. A non-empty description shows the grab
        // dialog, and an empty one runs the fallback runnable on a new thread.
        if (!"".equals(AppConfig.currentTask.description)) {
            showGrabDialog(AppConfig.currentTask.description, AppConfig.currentTask.negativeText,
                    AppConfig.currentTask.positiveText);
        } else {
            new Thread(fallbackRunnable).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on the first resume right after onCreate, so a first display starts two
        // refresh threads.
        new Thread(refreshRunnable).start();
        Log.v("RESUME", "DailyTaskActivityHp onResume...");
        // States 0 and 1 reset the state to -1 and reload the whole list.
        if (0 == AppConfig.taskListState || 1 == AppConfig.taskListState) {
            Log.v("Dorin", "从高额详情页返回，刷新列表");
            AppConfig.taskListState = -1;
            mAppInfoListTotalGet.clear();
            loadAppList();
        } else if (2 == AppConfig.taskListState) {
            Log.v("Dorin", "改变审核状态返回，刷新列表");
            // refreshList itself sets the state to 2, so the reset to -1 has to come after this
            // call; in the other order the state would stay 2.
            refreshList();
            AppConfig.taskListState = -1;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; the activity finishes and the event is still passed to
        // super.
        if (keyCode == 4) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showLoading() {
        progressDialog = new DialogHelper(context, "加载中，请稍后...");
        progressDialog.show();
    }

    private void showGrabDialog(String dialogMessage, String leftButtonText, String rightButtonText) {
        // The constructor takes the right button text before the left, so positiveText goes in
        // ahead of negativeText.
        AppDialog appDlg = new AppDialog(context,
                BitmapFactory.decodeResource(getResources(), R.drawable.icon_info),
                dialogMessage, rightButtonText, leftButtonText, false);
        appDlg.showWithButtons(new GrabDialogLeftListener(this), new GrabDialogRightListener(this));

    }

    final void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // showAd creates at most one of the two banners, and neither exists when AppConfig.adFree
        // is set, so each one is checked for null.
        if (null != baiduAdView) {
            baiduAdView.destroy();
        }
        if (null != qqBannerView) {
            qqBannerView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Gives the helper classes access to the private dialog method, the same way
     * getJsonStringStatic does.
     */
    static void showRetryDialogStatic(final DailyTaskActivityHp thisObject, final String appName, final String appDesc) {
        thisObject.showRetryDialog(appName, appDesc);
    }

    private void showRetryDialog(final String appName, final String appDesc) {
        AppDialog appDlg;
        // An empty appDesc leaves out the reason clause. Both variants offer retry and abandon
        // buttons.
        if ("".equals(appDesc)) {
            appDlg = new AppDialog(context,
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_info),
                    "高额任务" + appName + "审核未通过，做任务时请仔细阅读任务描述", "再试一次", "放弃任务", false);
        } else {
            appDlg = new AppDialog(context,
                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_info),
                    "高额任务" + appName + "审核未通过，原因：" + appDesc, "再试一次", "放弃任务", false);
        }
        appDlg.showWithButtons(new RetryDialogLeftListener(this), new RetryDialogRightListener(this));
    }

    /**
     * Starts at -1, which handleGrabResult treats as a failure if nothing sets it first.
     */
    int grabStatus = -1;

    /**
     * Regroups the shared list by status in the order 10, 20, 60, 30, 40, 50, keeping the original
     * order inside each group. A task with any other status is dropped; for statuses [50, 10, 99,
     * 20], the list becomes [10, 20, 50].
     */
    final void sortAppList() {
        ArrayList<ServerTask> userTaskList = filterByStatus(mAppInfoListTotalGet,10);
        ArrayList<ServerTask> waitGrabList = filterByStatus(mAppInfoListTotalGet,20);
        ArrayList<ServerTask> waitRetryGrabList = filterByStatus(mAppInfoListTotalGet,60);
        ArrayList<ServerTask> confirmingList = filterByStatus(mAppInfoListTotalGet,30);
        ArrayList<ServerTask> failedList = filterByStatus(mAppInfoListTotalGet,40);
        ArrayList<ServerTask> successList = filterByStatus(mAppInfoListTotalGet,50);
        mAppInfoListTotalGet.clear();
        for (int i = 0; i < userTaskList.size(); i++) {
            mAppInfoListTotalGet.add(userTaskList.get(i));
        }

        for (int i = 0; i < waitGrabList.size(); i++) {
            mAppInfoListTotalGet.add(waitGrabList.get(i));
        }

        for (int i = 0; i < waitRetryGrabList.size(); i++) {
            mAppInfoListTotalGet.add(waitRetryGrabList.get(i));
        }

        for (int i = 0; i < confirmingList.size(); i++) {
            mAppInfoListTotalGet.add(confirmingList.get(i));
        }

        for (int i = 0; i < failedList.size(); i++) {
            mAppInfoListTotalGet.add(failedList.get(i));
        }

        for (int i = 0; i < successList.size(); i++) {
            mAppInfoListTotalGet.add(successList.get(i));
        }
    }

    /**
     * Keeps matching items in their original relative order and returns a new list, leaving the
     * input unchanged.
     */
    private ArrayList<ServerTask> filterByStatus(ArrayList<ServerTask> list,int filterState) {
        ArrayList<ServerTask> targetAppList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (filterState == list.get(i).status) {
                targetAppList.add(list.get(i));
            }
        }
        return targetAppList;

    }


    /**
     * 展现任务状态更新后最新的列表
     */
    final void refreshList() {
        // Works on a copy, so the adapter and the static field switch to the new list together.
        ArrayList<ServerTask> tmpAppList = new ArrayList<>();
        tmpAppList.addAll(mAppInfoListTotalDisplay);
        if (tmpAppList.size() > 0) {
            for (int i = 0; i < tmpAppList.size(); i++) {
                if (tmpAppList.get(i).appName.equals(AppConfig.currentTask.appName)) {
                    Log.v("Dorin","本地缓存删除该项已确认审核状态的任务...");
                    // Only the first entry with a matching appName is removed, and the break
                    // prevents index shifting after the removal.
                    tmpAppList.remove(i);
                    break;
                }
            }
        }
        appAdapter.setAppList(tmpAppList);
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        mAppInfoListTotalDisplay = tmpAppList;
        // When the removal empties the list, the no-info text is shown.
        updateListView();
        // Setting 2 makes the next onResume call refreshList again and then reset the state to -1.
        AppConfig.taskListState = 2;
    }
}
