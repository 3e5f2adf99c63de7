/*
 * Lists the daily tasks. onCreate wraps the system DownloadManager in a DownloadHelper, starts a
 * DailyTaskListLoader thread and wires the back and WxGuanZhu views. setupList binds the static
 * mAppInfoList to an AppInfoListAdapter in multi-choice mode, with DailyTaskListItemClickListener
 * handling taps. startRefreshThread hands that list and the handler to AppInfoIconThread, and
 * showAppDialog opens a DialogHelper whose result goes to DailyTaskDialogListener. Static fields
 * such as mAppInfoList and instance are shared state that outlives any one activity.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.util.DownloadHelper;
import com.seltanix.hbhunter.util.AppInstallChecker;
import com.seltanix.hbhunter.util.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class DailyTaskActivity extends Activity {
	Context context;;

	private DownloadHelper downloader;

	static LayoutInflater inflater;
	/**
	 * Starts null and is not filled in this class; setupList and startRefreshThread use whatever
	 * it holds when they are called.
	 */
	public static ArrayList mAppInfoList = null;

	private AppInfoListAdapter listAdapter;

	private long lastDownloadId = 0;

	/** 下载ID的Key值 */
	public static final String KEY_NAME_DOWNLOAD_ID = "downloadId";
	
	/** 保存下载到本地的文件名  */
	public static String DOWNLOAD_FILE_NAME = "";

	/** 下载APK链接 */ 
	public static String APK_URL = "";
	
	/** 默认下载的目录  */
	public static final String DOWNLOAD_FOLDER_NAME = "Download";

	public static int list_flag = 0;

	public static Map isSelected = null;
	
	private ViewGroup backContainer;
	private ViewGroup wxAttentionView;
	
	// 保存当前ACTIVITY对象
	private static DailyTaskActivity instance = null;
	
	static AppInfoListAdapter taskAdapter;

	Handler handler = new DailyTaskListHandler(this);

	final Runnable loadRunnable = new DailyTaskListLoader(this);

	final Runnable refreshRunnable = new DailyTaskListLoader(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.daily_task);
		MyApplication.getInstance().addActivity(this);
		context = this;
		// downloadManager must be assigned before DownloadHelper is built, because the helper
		// receives it in its constructor; the field is declared further down.
		downloadManager = (DownloadManager) context
				.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
		downloader = new DownloadHelper(
				downloadManager);

		// Runs DailyTaskListLoader, which holds this activity, on a new thread, so onCreate does
		// not wait for it.
		startLoad();
		
		backContainer = (ViewGroup)findViewById(R.id.llBack);
		
		// instance keeps the most recently created activity; each later onCreate overwrites it.
		instance = this;
		
		wxAttentionView = (ViewGroup)findViewById(R.id.rlWxPayAttention);
		
		backContainer.setOnClickListener(new WebViewShareCloseListener(this));
		wxAttentionView.setOnClickListener(new WxGuanZhuClickListener(this));
	}

	/*********** Task链表 ************/

	/**
	 * 获取链表容器，填充item视图
	 *
	 */
	final void setupList(DailyTaskActivity context){
		// The parameter hides the context field; the adapter gets the passed one.
		listAdapter = new AppInfoListAdapter(context, mAppInfoList);
		ListView lv = (ListView) findViewById(R.id.lvAppList);
		lv.setAdapter(listAdapter);
		// Multi-choice mode lets the ListView keep a checked state for each row.
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		lv.setOnItemClickListener(new DailyTaskListItemClickListener(this));
	}

	/*********** 下载线程相关 ************/

	private DownloadManager downloadManager;

	private void startLoad() {
		new Thread(loadRunnable).start();
	}

	/**
	 * 安装应用的接口
	 *
	 */
	public static boolean install(Context context, String location) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		boolean flag = false;
		File file = new File(location);
		// Same rule as AppSignActivityYm.install: an existing, non-empty regular file starts the
		// installer and returns true, and anything else returns false.
		if (file != null && file.length() > 0 && file.exists() && file.isFile()) {
			intent.setDataAndType(Uri.parse("file://" + location),"application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			context.startActivity(intent);
			flag = true;
		}
		return flag;
	}

	final void startRefreshThread() {
		try {
			// A NullPointerException while creating or starting the thread is dropped, leaving the
			// list unrefreshed and the caller unaware.
			new AppInfoIconThread(this, mAppInfoList, handler).start();
		} catch (NullPointerException e) {
		}
	}
	
	/** 点击Item事件 **/

	/**
	 * 点击应用图标弹出窗口，以便于下载或者跳转
	 *
	 */
	final void showAppDialog(AppInstallChecker installChecker,
			final boolean isInstalled_Message, 
			final Bitmap icon,
			final String title, 
			final String descStr,
			final String subTitle, 
			final String btnStr,
			final String maincontent, 
			final String packageName) {
		final DialogHelper  adDialog = new DialogHelper(context, icon,
				title, descStr, subTitle, btnStr, false);
		// Besides the install state, package name and checker, the listener also gets the title.
		adDialog.showWithCallback(new DailyTaskDialogListener(this, isInstalled_Message, packageName,installChecker,title));
	}
}
