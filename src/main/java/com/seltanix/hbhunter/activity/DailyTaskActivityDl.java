/*
 * Lists daily install tasks from DevInit. onCreate starts a RemoteConfigFetchTask thread, requests
 * the list with DailyTaskDlAdCallback and sets the back and WxGuanZhu click handlers, and onResume
 * requests the list again. Point callbacks go through showReward, which logs them and opens
 * RewardActivity with a two-decimal reward message. showTaskDialog builds a DialogHelper popup for
 * one entry of the static mAppInfoList, and startRefreshThread hands that list and the handler to
 * AppInfoIconThread.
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
import android.view.ViewGroup;
import android.widget.ListView;

import com.belrovex.DevInit;
import com.belrovex.OnAddPointsListener;
import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.AppInfo;
import com.seltanix.hbhunter.util.AppInstallChecker;
import com.seltanix.hbhunter.util.DialogHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 广告签到列表页面
 *
 */
public class DailyTaskActivityDl extends Activity implements OnAddPointsListener {
	/**
	 * Static, so entries stay across instances; showTaskDialog casts each one to AppInfo.
	 */
	public static ArrayList mAppInfoList = new ArrayList();

	Context context;
	ArrayList appList = new ArrayList();
	ListView appListView = null;
	private ViewGroup backContainer;
	private ViewGroup wxAttentionView;

	Handler handler = new DailyTaskDlHandler(this);
	final Runnable loadRunnable = new RemoteConfigFetchTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.daily_task);
		MyApplication.getInstance().addActivity(this);

		context = this;

		backContainer = (ViewGroup)findViewById(R.id.llBack);
		appListView = (ListView)findViewById(R.id.lvAppList);
		wxAttentionView = (ViewGroup)findViewById(R.id.rlWxPayAttention);

		// The config fetch and the list request run side by side and may finish in any order.
		new Thread(loadRunnable).start();

		/*** 加载任务列表 ***/
		loadTaskList();

		backContainer.setOnClickListener(new WebViewShareCloseListener(this));
		wxAttentionView.setOnClickListener(new WxGuanZhuClickListener(this));
	}

	private void loadTaskList(){
		// DailyTaskDlAdCallback receives the result together with this activity; the call is
		// repeated on each onResume.
		DevInit.getList(context, 1, 7, new DailyTaskDlAdCallback(this));
	}

	public static boolean install(Context context, String location) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		boolean flag = false;
		File file = new File(location);
		// Only an existing, non-empty regular file starts the installer; otherwise false is
		// returned and nothing opens.
		if (file != null && file.length() > 0 && file.exists() && file.isFile()) {
			intent.setDataAndType(Uri.parse("file://" + location),
					"application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			context.startActivity(intent);
			flag = true;
		}
		return flag;
	}

	/**
	 * 用户加分成功后回调此方法
	 * @param taskName 任务名称
	 * @param callbackString 回调字符串
	 * @param pointsToast 分值
	 */
	@Override
	public void addPointsSucceeded(String taskName, String callbackString,
			int pointsToast) {
		// Delegates so that the reward text is built in one place.
		showReward(taskName, callbackString, pointsToast);
	}

	/** Also the reward notice of DailyTaskDialogListener, for screens that do not listen themselves. */
	static void showReward(String taskName, String callbackString, int pointsToast) {
		// The log shows points times AppConfig.alpha only; the notice below also divides by
		// AppConfig.ratio.
		Log.v("TaskLog",
				String.format("加分成功:%s,%s,获得积分:%s", taskName, callbackString,
						pointsToast * AppConfig.alpha));
		// With pattern 0.00 and default half-even rounding, a quotient of 0.125 prints as 0.12 and
		// 2.5 as 2.50.
		DecimalFormat twoDecimal = new DecimalFormat("0.00");
		String mRewardStrF = twoDecimal.format(Double.valueOf(
				pointsToast).doubleValue() * AppConfig.alpha / AppConfig.ratio);
		// The notice starts from the application instance, so showReward works without any
		// activity reference.
		ActivityLauncher.startActivityWithExtra(MyApplication.getInstance(), "com.seltanix.hbhunter.activity.RewardActivity",
				"TEXT_BODY", "每日任务完成：" + taskName + ",获得：" + mRewardStrF
						+ "元");
	}

	/**
	 * 用户加分失败后回调此方法
	 * @param message 错误消息
	 */
	@Override
	public void addPointsFailed(String message) {
		// Only logged; message is dropped and no notice is shown.
		Log.v("TaskLog", "加分失败");
	}

	/**
	 * 启动列表状态刷新线程
	 *
	 */
	final void startRefreshThread() {
		// A NullPointerException while creating or starting the thread is swallowed, so no refresh
		// runs and no error reaches the caller.
		try {
			new AppInfoIconThread(this, mAppInfoList, handler).start();
		} catch (NullPointerException e) {
		}
	}

	/**
	 * 弹出任务提示框，区分已安装和未安装状态，表现不同的提示信息以及操作
	 * @param i 任务索引
	 */
	final void showTaskDialog(int i) {
		AppInstallChecker checker = new AppInstallChecker();
		// i must index an AppInfo entry in mAppInfoList, or get or the cast throws.
		String packageName = ((AppInfo) mAppInfoList.get(i)).packageName;
		// The wording here is 安装; for example, reward 1.0 and description d give 安装 <font
		// color=blue>1.0</font> 元  d.
		String descStr = "安装 <font color=blue>"
				+ ((AppInfo) mAppInfoList.get(i)).reward + "</font> 元  "
				+ ((AppInfo) mAppInfoList.get(i)).description;
		// Installed apps get the 继续体验 button and others get 下载; everything else in the two calls
		// is the same.
		if (checker.isInstalled(context, ((AppInfo) mAppInfoList.get(i)).packageName) == true) {
			showAppDialog(checker, true, ((AppInfo) mAppInfoList.get(i)).icon, /* icon */
					((AppInfo) mAppInfoList.get(i)).title, /* title */
					descStr, /* 描述：如： 安装 1.0 元 */
					((AppInfo) mAppInfoList.get(i)).subtitle, /* 子描述 */
					"继续体验", /* 按钮文字： 继续体验|下载 */
					((AppInfo) mAppInfoList.get(i)).extra, /* 附加消息 */
					packageName /* package name */
					);
		} else {
			showAppDialog(checker, false, ((AppInfo) mAppInfoList.get(i)).icon, /* icon */
					((AppInfo) mAppInfoList.get(i)).title, /* title */
					descStr, /* 描述：如： 安装 1.0 元 */
					((AppInfo) mAppInfoList.get(i)).subtitle, /* 子描述 */
					"下载", /* 按钮文字： 继续体验|下载 */
					((AppInfo) mAppInfoList.get(i)).extra, /* 附加消息 */
					packageName /* package name */
					);
		}
	}
	
	/**
	 * 弹出框提示去下载
	 * @param installChecker
	 * @param isInstalled_Message
	 * @param icon
	 * @param title
	 * @param descStr
	 * @param subTitle
	 * @param btnStr
	 * @param maincontent
	 * @param packageName
	 */
	private void showAppDialog(final AppInstallChecker installChecker,
			final boolean isInstalled_Message, final Bitmap icon,
			final String title, final String descStr, final String subTitle,
			final String btnStr, final String maincontent,
			final String packageName) {
		final DialogHelper adDialog = new DialogHelper(context,
				icon, title, descStr, subTitle, btnStr, false);
		// The listener receives the install state, the package name, the same checker and the
		// title.
		adDialog.showWithCallback(new DailyTaskDialogListener(this, isInstalled_Message, packageName, installChecker, title));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Android calls onResume right after onCreate too, so a fresh start sends two list
		// requests, and each later return to the screen sends one more.
		loadTaskList();
	}
}
