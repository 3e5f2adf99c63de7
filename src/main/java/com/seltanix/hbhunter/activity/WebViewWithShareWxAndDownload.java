/*
 * Loads the page named by the launching intent's "URL" extra into a configured WebView, as the
 * plain share screen does. It also gets the system DownloadManager and wraps it in a
 * DownloadHelper that the activity's other collaborators, such as ShareWebViewClient and the
 * refresh task, can reach through this instance. Static install passes an APK path to the package
 * installer, choosing a content URI or a file URI by platform level, and reports whether the
 * installer could be started. Releasing the back key finishes the activity.
 */
package com.seltanix.hbhunter.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.util.DownloadHelper;

import java.io.File;

public class WebViewWithShareWxAndDownload extends Activity
{
	private WebView webView;
	Context activityContext;
	private ViewGroup backLayout;
	DownloadManager downloadManager;
	DownloadHelper downloadHelper;
	ProgressBar progressBar;
	DownloadCallback downloadCallback;
	public static final String KEY_NAME_DOWNLOAD_ID = "downloadId";
	/**
	 * DOWNLOAD_FILE_NAME and APK_URL are static, so a value written by one instance is seen by
	 * every instance and lasts as long as the process.
	 */
	public static String DOWNLOAD_FILE_NAME = "";
	public static String APK_URL = "";
	long downloadId = 0;
	
	private NotificationManager notificationManager = null;

	/**
	 * Also static and shared by all instances, starting as an empty string.
	 */
	static String pendingText = "";

	/**
	 * Built during field initialisation with a reference to this activity, so it already exists
	 * before onCreate runs.
	 */
	final Runnable refreshTask = new ShareDownloadRefreshTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_wx_webview);
		MyApplication.getInstance().addActivity(this);

		initViews();
	}

	@TargetApi(11)
	private void initViews()
	{
		activityContext = this;
		// The DownloadManager has to be fetched before DownloadHelper is built, because the helper
		// takes it in its constructor.
		downloadManager = (DownloadManager) activityContext.getSystemService(Context.DOWNLOAD_SERVICE);
		downloadHelper = new DownloadHelper(downloadManager);
		
		backLayout = (ViewGroup) this.findViewById(R.id.llBack);
		backLayout.setOnClickListener(new WebViewShareCloseListener(this));

		webView = (WebView) this.findViewById(R.id.tvArticle);
		progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setBlockNetworkLoads(false);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setBlockNetworkImage(false);

		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebViewChromeClient(progressBar));
		if (Build.VERSION.SDK_INT >= 11)
		{
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}
		
		Bundle extras = getIntent().getExtras();
		// Like the other web screens, this reads the extras without a null check, so the caller
		// must supply a "URL" string.
		String cplSearchUrl = extras.getString("URL");
		webView.loadUrl(cplSearchUrl);
		webView.setWebViewClient(new ShareWebViewClient(this));
		
		webView.setOnKeyListener(new WebViewShareKeyListener(this));
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	public static boolean install(Context context, String apkPath) {

		if (Build.VERSION.SDK_INT >= 24) {

			Intent intent = new Intent(Intent.ACTION_VIEW);

			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			File file = new File(apkPath);

			// The installer is only offered a non-empty regular file; a zero-length download gives
			// length() 0, and the method returns false without starting anything.
			if(file!=null&&file.length()>0&&file.exists()&&file.isFile()){

				// The authority string must match a FileProvider declared by the app, and the file
				// must sit under one of its configured paths, for getUriForFile to produce a URI.
				Uri uri = FileProvider.getUriForFile(context,

						"com.seltanix.hbhunter.fileprovider",

						new File(apkPath));
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				// NEW_TASK lets the installer start even when the context passed in is not an
				// activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;

			}else{

				return false;

			}



		} else {

			Intent intent = new Intent(Intent.ACTION_VIEW);

			File file = new File(apkPath);

			if(file!=null&&file.length()>0&&file.exists()&&file.isFile()){

				Uri uri = Uri.parse("file://" + apkPath);

				intent.setDataAndType(uri, "application/vnd.android.package-archive");

				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

				context.startActivity(intent);
				return true;
			}else{

				return false;

			}


		}

	}
}
