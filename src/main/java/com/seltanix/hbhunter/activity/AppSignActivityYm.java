/*
 * Shows the offer-wall sign-in tasks. onCreate starts a RemoteConfigFetchTask thread, shows a
 * loading dialog and asks DiyOfferWallManager for a page of ads, which AppSignAdCallback receives.
 * Two static lists hold the tasks: mAppInfoList holds entries read as AppInfo, and mAppInfoListRaw
 * holds the SDK's AppSummaryObject entries. Both are shared by every instance and by the helper
 * classes that are given this activity. startRefreshThread hands mAppInfoList and the handler to
 * an AppInfoIconThread, showTaskDialog turns one entry into a DialogHelper popup, and the point
 * and install callbacks open RewardActivity with a reward message.
 */
package com.seltanix.hbhunter.activity;

import xm.w.ts.os.df.AppSummaryObject;
import xm.w.ts.os.df.AppSummaryObjectList;
import xm.w.ts.os.df.DiyAppNotify;
import xm.w.ts.os.df.DiyOfferWallManager;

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
import android.widget.TextView;

import com.belrovex.OnAddPointsListener;
import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AppInstallChecker;
import com.seltanix.hbhunter.util.DialogHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class AppSignActivityYm extends Activity implements OnAddPointsListener, DiyAppNotify {
	/**
	 * showTaskDialog casts each element to com.seltanix.hbhunter.model.AppInfo; being static, the
	 * list outlives this activity and is the same list for every instance.
	 */
	public static ArrayList mAppInfoList = new ArrayList();
	/**
	 * onInstallSuccess searches this list by ad id, so an install leads to a reward notice only if
	 * its AppSummaryObject is in here.
	 */
	public static AppSummaryObjectList mAppInfoListRaw = new AppSummaryObjectList(); //签到正在进行的列表
	Context context;
	private ViewGroup backContainer;
	ArrayList appList = new ArrayList();
	ListView appListView = null;

	private DialogHelper loadingDialog = null;

	/**
	 * Page index given to loadOfferWallAdList; it starts at 1 and nothing in this class changes
	 * it, so every request here asks for page 1.
	 */
	private int pageNumber = 1;

	Handler handler = new AppSignYmHandler(this);
	final Runnable loadRunnable = new RemoteConfigFetchTask(this);
	TextView noTaskHint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_task_dl);

		MyApplication.getInstance().addActivity(this);

		context = this;

		backContainer = (ViewGroup)findViewById(R.id.llBack);
		appListView = (ListView)findViewById(R.id.lvAppList);
		noTaskHint = (TextView)findViewById(R.id.tvNoTaskHint);

		// The config fetch runs on its own thread while the ad request below is issued at once, so
		// the two can finish in either order; the loading dialog must exist before hideLoading is
		// called.
		new Thread(loadRunnable).start();
		showLoading();

		/*** 加载广告墙签到任务 ***/
		loadAdList();

		backContainer.setOnClickListener(new WebViewShareCloseListener(this));
	}

	/**
	 * 加载签到任务
	 */
	private void loadAdList(){
		// AppSignAdCallback holds this activity and receives the result; pageNumber is read at
		// call time.
		DiyOfferWallManager.getInstance(context).loadOfferWallAdList(6, pageNumber, 50, new AppSignAdCallback(this));
	}
	
	public static boolean install(Context context, String location) { 
        Intent intent = new Intent(Intent.ACTION_VIEW); 
        boolean flag=false;
        File file = new File(location);
        // Only an existing, non-empty regular file opens the installer and returns true; a
        // directory path, for example, fails isFile, starts nothing and returns false.
        if (file != null && file.length() > 0 && file.exists() && file.isFile()) { 
            intent.setDataAndType(Uri.parse("file://"+location), "application/vnd.android.package-archive"); 
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT); 
            context.startActivity(intent); 
            flag=true; 
        }
        return flag; 
	}	
	
	/**
	 * "加载中"转菊花对话框
	 */
	private void showLoading(){
		this.loadingDialog = new DialogHelper(this, "加载中，请稍后...");
		this.loadingDialog.show();
	}
	
	/**
	 * 隐藏"加载中"转菊花对话框
	 */
	final void hideLoading(){
		// Assumes showLoading has already run, since loadingDialog stays null until then.
		this.loadingDialog.dismiss();
	}
	
	@Override
	protected void onResume() {
		// Nothing is reloaded on resume, unlike DailyTaskActivityDl, so the list stays as first
		// loaded.
		super.onResume();
	}
	
	/* 签到广告状态刷新 */
	
	final void startRefreshThread() {
		// The thread gets the shared static list and this activity's handler; a
		// NullPointerException while building or starting it is swallowed, so no refresh runs and
		// the caller sees no error.
		try {
			new AppInfoIconThread(this, mAppInfoList, handler).start();
		} catch (NullPointerException e) {
		}
	}
	
	final void showTaskDialog(int i){
		AppInstallChecker checker = new AppInstallChecker();
		// i must be a valid index into mAppInfoList whose entry is an AppInfo, or get or the cast
		// throws.
		String packageName = ((com.seltanix.hbhunter.model.AppInfo)mAppInfoList.get(i)).packageName;
		// For example, reward 1.0 and description d give 完成任务 <font color=blue>1.0</font> 元  d.
		String descStr = "完成任务 <font color=blue>"+((com.seltanix.hbhunter.model.AppInfo)mAppInfoList.get(i)).reward+
				"</font> 元  "+((com.seltanix.hbhunter.model.AppInfo)mAppInfoList.get(i)).description;
	    // The two branches differ only in the installed flag and the button label; the flag
	    // reaches AppSignDialogListener together with the package name.
	    if(checker.isInstalled(context, ((com.seltanix.hbhunter.model.AppInfo)mAppInfoList.get(i)).packageName) == true){
	    	showAppDialog(checker,
	    		true, 							/* 是否已安装 */
	    		((com.seltanix.hbhunter.model.AppInfo)mAppInfoList.get(i)).icon,		/* icon */
	    		((com.seltanix.hbhunter.model.AppInfo)mAppInfoList.get(i)).title,		/* title */
	    		descStr,							/* 描述：如： 完成任务 1.0 元 */
	    		((com.seltanix.hbhunter.model.AppInfo)mAppInfoList.get(i)).subtitle,	/* 子描述 */
	    		"继续体验",							/* 按钮文字： 继续体验|下载 */
	    		((com.seltanix.hbhunter.model.AppInfo)mAppInfoList.get(i)).extra, 		/* 附加消息 */
	    		packageName							/* package name */
	    	);
	    } else {
			showAppDialog(checker,
		    		false, 							/* 是否已安装 */
		    		((com.seltanix.hbhunter.model.AppInfo)mAppInfoList.get(i)).icon,		/* icon */
		    		((com.seltanix.hbhunter.model.AppInfo)mAppInfoList.get(i)).title,		/* title */
		    		descStr,							/* 描述：如： 完成任务 1.0 元 */
		    		((com.seltanix.hbhunter.model.AppInfo)mAppInfoList.get(i)).subtitle,	/* 子描述 */
		    		"下载",							/* 按钮文字： 继续体验|下载 */
		    		((com.seltanix.hbhunter.model.AppInfo)mAppInfoList.get(i)).extra, 		/* 附加消息 */
		    		packageName							/* package name */
		    );
	    }
	}
	
	private void showAppDialog(AppInstallChecker checker,
			boolean isInstalled,
			Bitmap bitmap,
			String title,
			String descStr,
			String subtitle,
			String button,
			String extra,			
			String packageName){
		 // The dialog's result goes to AppSignDialogListener, built with the install state, the
		 // package name and the same checker used for the test above.
		 new DialogHelper(context,
				 bitmap,		
				 title,
				 descStr,
				 subtitle,
				 button,
				 false).showWithCallback(new AppSignDialogListener(this, isInstalled, packageName, checker));
	}

	/**
	 * 用户签到完成后回调此方法，加分成功
	 * @param taskName 任务名称
	 * @param callbackString 回调字符串
	 * @param pointsToast 分值
	 */
	@Override
	public void addPointsSucceeded(String taskName,
			String callbackString, int pointsToast) {
		Log.v("TaskLog", String.format("签到任务加分成功:%s,%s,获得积分:%s", taskName, callbackString, pointsToast * AppConfig.alpha));
		// Pattern 0.0 keeps one decimal place despite the variable name; with DecimalFormat's
		// default half-even rounding, a quotient of 0.25 prints as 0.2, while onInstallSuccess
		// uses 0.00.
		DecimalFormat twoDecimal = new DecimalFormat("0.0");
		String mRewardStrF = String.valueOf(
				twoDecimal.format(Double.valueOf(pointsToast).doubleValue() * AppConfig.alpha / AppConfig.ratio));
		// RewardActivity is started by class name from the application instance, with the message
		// in the TEXT_BODY extra.
		ActivityLauncher.startActivityWithExtra(MyApplication.getInstance(), "com.seltanix.hbhunter.activity.RewardActivity",
				"TEXT_BODY","签到任务完成："+taskName+",获得："+mRewardStrF+"元");
	}

	/**
	 * 用户签到完成后回调此方法，加分失败
	 * @param message 错误消息
	 */
	@Override
	public void addPointsFailed(String message) {
		// Only logs the failure; message is dropped and the user sees no notice.
		Log.v("TaskLog", "签到任务加分失败");
	}

	@Override
	public void onInstallSuccess(int arg0) {
		// Linear search by ad id. The break stops at the first match, so a duplicate id gives one
		// notice, and an id not in mAppInfoListRaw does nothing.
		for (int i = 0; i < mAppInfoListRaw.size(); i++){
			if (arg0 == mAppInfoListRaw.get(i).getAdId()){
				AppSummaryObject ado = mAppInfoListRaw.get(i);
				Log.v("TaskLog", String.format("赚钱任务加分成功:%s,%s,获得积分:%s", ado.getAppName(), ado.getPackageName(), ado.getPoints() * AppConfig.alpha));
				// Two decimals here, so a quotient of 2.5 prints as 2.50.
				DecimalFormat twoDecimal = new DecimalFormat("0.00");
				String mRewardStrF = String.valueOf(
						twoDecimal.format(Double.valueOf(ado.getPoints()).doubleValue() * AppConfig.alpha / AppConfig.ratio));
				ActivityLauncher.startActivityWithExtra(MyApplication.getInstance(), "com.seltanix.hbhunter.activity.RewardActivity",
						"TEXT_BODY","每日任务完成："+ado.getAppName()+",获得："+mRewardStrF+"元");
				break;
			}
		}
	}

	/**
	 * The DiyAppNotify download callbacks are left empty; only a finished install leads to a
	 * reward notice.
	 */
	@Override
	public void onDownloadFailed(int arg0) {
	}

	@Override
	public void onDownloadProgressUpdate(int arg0, long arg1, long arg2, int arg3,
			long arg4) {
	}

	@Override
	public void onDownloadStart(int arg0) {
	}

	@Override
	public void onDownloadSuccess(int arg0) {
	}
}
