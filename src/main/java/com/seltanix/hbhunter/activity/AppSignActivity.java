/*
 * Screen listing sign-in tasks grouped by date, where each group holds a date string and its
 * AppInfo entries. onCreate runs loadRunnable on a background thread, and a Handler built from
 * this activity is created with it. refreshSignList and getAppNames flatten the groups in the same
 * order, one header row per group followed by its apps. As a result, AppConfig.signApps shares its
 * row indexes with the shown names. onAppClick reads AppConfig.signApps by that index and opens a
 * dialog whose button action is delegated to AppSignTaskDialogListener.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.a.AppInfo;
import com.seltanix.hbhunter.a.SignGroup;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AppInstallChecker;
import com.seltanix.hbhunter.util.DownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppSignActivity extends Activity {
	 static LayoutInflater inflater;
	ListView listView;
	TextView emptyHint;

	static SignCache signCache;
	Context context;
	SignTagAdapter taskAdapter;
	SignTagAdapter tagAdapter;
	public List listTag = new ArrayList();
	ArrayList signGroups = new ArrayList();
	ArrayList titles = new ArrayList();
	ArrayList icons = new ArrayList();
	private ViewGroup backLayout;

	public static final String KEY_NAME_DOWNLOAD_ID = "downloadId";
	public static final String DOWNLOAD_FOLDER_NAME = "Download";
	public static String DOWNLOAD_FILE_NAME = "";
	public static String APK_URL = "";
	long pendingDownloadId=0;
	DownloadManager downloadManager;
	DownloadHelper downloadHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_task);
		MyApplication.getInstance().addActivity(this);
		context = this;
		backLayout=(ViewGroup)findViewById(R.id.llBack);
		downloadManager = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
		// DownloadHelper is built around the system DownloadManager fetched just above.
		downloadHelper = new DownloadHelper(downloadManager);
		emptyHint=(TextView)findViewById(R.id.tvNoTaskHint);
		backLayout.setOnClickListener(new View.OnClickListener() {	//返回按钮
			@Override
			public void onClick(View v) {
				AppSignActivity.this.finish();
			}
		});
		// Loading starts off the UI thread, so onCreate returns before any task data exists.
		new Thread(loadRunnable).start();
	}

	/**
	 * Any NullPointerException raised while creating or starting AppSignLoadThread is swallowed,
	 * so the caller never sees it.
	 */
	final void startLoading() {
		try {
			new AppSignLoadThread(this).start();
		} catch (NullPointerException e) {
		}
	}

	final Runnable loadRunnable = new AppSignTaskLoader(this);
	Handler handler = new AppSignListHandler(this);

	/**
	 * Builds the flattened row labels: each group's date, then the names of its apps. For example,
	 * groups with 2 and 1 apps give five rows: date1, a, b, date2, c. Each date is also appended
	 * to listTag, which is never cleared here.
	 */
	final List getAppNames() {
		List names = new ArrayList();
		for (int i = 0; i < this.signGroups.size(); i++) {
			String str = ((SignGroup) this.signGroups.get(i)).date;
			names.add(str);
			this.listTag.add(str);
			ArrayList apps = ((SignGroup) this.signGroups.get(i)).apps;
			for (int j = 0; j < apps.size(); j++)
				names.add(((AppInfo) apps.get(j)).name);
		}

		return names;
	}

	/**
	 * Rebuilds titles, icons and AppConfig.signApps as parallel lists in the same order as
	 * getAppNames, with null at each group header position. With groups of 2 and 1 apps, signApps
	 * becomes null, a, b, null, c, so a row index maps straight to its AppInfo.
	 */
	final void refreshSignList() {
		this.titles.clear();
		this.icons.clear();
		AppConfig.signApps.clear();
		AppConfig.todayApps.clear();
		AppConfig.serverTime.substring(0, 8);

		for (int i = 0; i < this.signGroups.size(); i++) {
			this.titles.add(null);
			this.icons.add(null);
			AppConfig.signApps.add(null);
			// A group counts as today's when the first eight characters of AppConfig.serverTime
			// end with its date. Only that group's apps get canSign set, and todayApps then refers
			// to that group's own list. If several groups match, the last one wins.
			if (AppConfig.serverTime.substring(0, 8).endsWith(((SignGroup) this.signGroups.get(i)).date)) {
				for (int k = 0; k < ((SignGroup) this.signGroups.get(i)).apps.size(); k++)
					((AppInfo) ((SignGroup) this.signGroups.get(i)).apps.get(k))
							.canSign = true;
				AppConfig.todayApps = ((SignGroup) this.signGroups.get(i)).apps;
			}
			ArrayList apps = ((SignGroup) this.signGroups.get(i)).apps;
			for (int j = 0; j < apps.size(); j++) {
				this.titles.add(((AppInfo) apps.get(j)).description);
				this.icons.add(((AppInfo) apps.get(j)).icon);
				Log.v("Velmor",
						"app sign status:"
								+ ((AppInfo) apps.get(j)).canSign);
				AppConfig.signApps.add((AppInfo) apps.get(j));
			}
		}
	}
	
	/**
	 * idx must be a row position from the flattened order above. Apps not marked canSign only get
	 * a toast. Otherwise the dialog button reads 下载 when the app is not installed and 继续体验 when it
	 * is, and the message lists install reward, sign reward and size in MB.
	 */
	final void onAppClick(int idx) {
		Log.v("Velmor", "点击了：" + idx);
		final AppInstallChecker installChecker = new AppInstallChecker();
		AppInfo app = (AppInfo) AppConfig.signApps.get(idx);
		if (!app.canSign) {
			Toast.makeText(context, "这天的任务还不能签到哦", Toast.LENGTH_SHORT).show();
		} else {
			final String apkUrl = app.apkUrl;
			if (!installChecker.isInstalled(context, app.apkUrl)) {
				showSignDialog(installChecker, false,app.icon,app.name,"安装 " + app.installReward + " 元 签到 " + app.signReward + " 元 "
						+ app.size + "MB",app.description,"下载",app.testUrl,apkUrl);
			} else {
				showSignDialog(installChecker, true,app.icon,app.name,"安装 " + app.installReward + " 元 签到 " + app.signReward + " 元 "
						+ app.size + "MB",app.description,"继续体验",app.testUrl,apkUrl);
			}
		}
	}
	
	private void showSignDialog(final AppInstallChecker installChecker, final boolean isInstalled,final Bitmap icon, final String title, final String message, final String taskSlogen, final String text, final String testUrl, final String apkUrl) {
		BitmapDrawable iconDrawable=new BitmapDrawable(icon);
		// The description arrives as taskSlogen and is shown after a how-to-earn line. The
		// positive button hands title, test URL, install state, APK URL and the checker to
		// AppSignTaskDialogListener.
		new AlertDialog.Builder(context, 3).setTitle(title)
				.setIcon(iconDrawable)
				.setMessage(message + "\n" + "如何赚钱:" + "\n"+taskSlogen)
				.setPositiveButton(text, new AppSignTaskDialogListener(this, title, testUrl, isInstalled, apkUrl, installChecker))
				.create().show();

	}

	public static boolean install(Context context, String filePath)
	{
		// false if failed
		Intent i = new Intent(Intent.ACTION_VIEW);
		boolean result = false;
		File file = new File(filePath);
		if ((file != null) && (file.length() > 0L) && (file.exists()) && (file.isFile()))
		{
			i.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
			i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			context.startActivity(i);
			result = true;
		}		
		
		return result;
	}
}
