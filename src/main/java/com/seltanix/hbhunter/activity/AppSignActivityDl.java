/*
 * Screen listing download tasks, with the app list held in the static mAppInfoList that onAppClick
 * reads by position. onCreate starts RemoteConfigFetchTask on a background thread and requests the
 * task-ad list from DevInit, and onResume repeats that request. As an OnAddPointsListener it turns
 * a points result into a money amount and opens RewardActivity with a text extra.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrovex.DevInit;
import com.belrovex.OnAddPointsListener;
import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.a.AppInfo;
import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AppInstallChecker;
import com.seltanix.hbhunter.util.DialogHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class AppSignActivityDl extends Activity implements OnAddPointsListener {
	/**
	 * Static, so it is shared across instances. onAppClick indexes it directly, so positions must
	 * match the displayed list.
	 */
	public static ArrayList mAppInfoList=new ArrayList();
	Context context;
	ArrayList appInfos=new ArrayList();
	ListView listView=null;
	private ViewGroup backLayout;
	TextView emptyHint;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_task_dl);
        MyApplication.getInstance().addActivity(this);
        
        context=this;
        backLayout=(ViewGroup)findViewById(R.id.llBack);
        listView=(ListView)findViewById(R.id.lvAppList);
        emptyHint=(TextView)findViewById(R.id.tvNoTaskHint);
        new Thread(loadRunnable).start();
        // The ad-list request is made right after the background load is started, without waiting
        // for it.
        loadTaskAds();
        backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppSignActivityDl.this.finish();
			}
		});
	}
	Handler uiHandler=new AppSignDlHandler(this);
	
	private void loadTaskAds(){
		// Results arrive through a TaskAdListListener tied to this activity. Because onResume also
		// calls this, the list is requested twice on first creation.
		DevInit.getTaskAdList(this, new TaskAdListListener(this));
	}
	
	/***安装应用***/
	public static boolean install(Context context, String filePath)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		boolean result = false;
		File file = new File(filePath);
		// Same checks as in AppSignActivity.install: false unless the file exists, is non-empty
		// and is a regular file.
		if ((file != null) && (file.length() > 0) && (file.exists()) && (file.isFile()))
		{
			i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
			i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			context.startActivity(i);
			result = true;
		}		
		
		return result;
	}
	
	
	final Runnable loadRunnable=new RemoteConfigFetchTask(this);
	
	/**
	 * A NullPointerException while creating or starting AppSignDlLoadThread is ignored.
	 */
	final void startLoading() {
		try {
			new AppSignDlLoadThread(this).start();
		} catch (NullPointerException e) {
		}
	}
	
	/**
	 * Unlike the other sign screen, there is no canSign check here. The text passed as the dialog
	 * message wraps the install reward in a font tag and appends the raw size with no unit, while
	 * the app name becomes the dialog title.
	 */
	final void onAppClick(int idx) {
		final AppInstallChecker installChecker = new AppInstallChecker();
		final String apkUrl =((AppInfo)mAppInfoList.get(idx)).apkUrl;
		String title ="安装 <font color=blue>"+ ((AppInfo)mAppInfoList.get(idx)).installReward +"</font> 元  " + ((AppInfo)mAppInfoList.get(idx)).size;

		if (installChecker.isInstalled(context, ((AppInfo)mAppInfoList.get(idx)).apkUrl)) {
			showSignDialog(installChecker, true,((AppInfo)mAppInfoList.get(idx)).icon,((AppInfo)mAppInfoList.get(idx)).name,title,((AppInfo)mAppInfoList.get(idx)).description,"继续体验",((AppInfo)mAppInfoList.get(idx)).testUrl,apkUrl);
		}else{
			showSignDialog(installChecker, false,((AppInfo)mAppInfoList.get(idx)).icon,((AppInfo)mAppInfoList.get(idx)).name,title,((AppInfo)mAppInfoList.get(idx)).description,"下载",((AppInfo)mAppInfoList.get(idx)).testUrl,apkUrl);
		}
	}
	
	private void showSignDialog(final AppInstallChecker installChecker, final boolean isInstalled,final Bitmap icon, final String title, final String message, final String taskSlogen, final String buttonTxt, final String testUrl, final String apkUrl) {
		// The button action goes to AppSignDlDialogListener with install state, APK URL, checker
		// and the message text.
		new DialogHelper(context, icon, title, message, taskSlogen, buttonTxt, false).showWithCallback(new AppSignDlDialogListener(this,isInstalled,apkUrl,installChecker,title));
	}
	
	@Override
	public void addPointsFailed(String message) {
		// A failed points request is only logged, and nothing is shown to the user.
		Log.v("Velmor", "签到任务加分失败");
	}

	@Override
	public void addPointsSucceeded(String taskId, String taskName, int points) {
		showReward(taskId, taskName, points);
	}

	/** Also the reward notice of AppSignTaskDialogListener. */
	static void showReward(String taskId, String taskName, int points) {
		Log.v("Velmor", "签到任务加分成功:" + taskId + "," + taskName + ",获得积分:"
				+ points * AppConfig.alpha);
		// points is cast to double first, so the multiplication is done in floating point rather
		// than int.
		double money = (double) points * AppConfig.alpha / AppConfig.ratio;	//将分换成真实货币
		DecimalFormat df = new DecimalFormat("0.0");
		String status = df.format(money);

		ActivityLauncher.startActivityWithExtra(MyApplication.getInstance(), "com.seltanix.hbhunter.activity.RewardActivity",
				"TEXT_BODY", "签到任务完成："+taskId+",获得：" + status + "元");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here refreshes the task list whenever the screen returns to the foreground,
		// for example after an install.
		loadTaskAds();
	}
}
