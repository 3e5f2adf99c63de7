/*
 * Loads the "URL" extra into a configured WebView in the same way as the share screens, attaching
 * a TimeWebViewClient and a DownloadHelper over the system DownloadManager. A TimeHandler and
 * three runnables are created with this activity during construction, so all of them exist before
 * onCreate runs. timeCount and savedPath are static, which means every instance reads and writes
 * the same values. Static install checks that the APK path names a non-empty file, then starts the
 * package installer with a content URI from API 24 or a file URI below it.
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
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.util.DownloadHelper;

import java.io.File;

public class WebViewWithTimeCount extends Activity
{	
	private WebView webView;
	Context activityContext;
	private ViewGroup backLayout;
	DownloadManager downloadManager;
	DownloadHelper downloadHelper;
	ProgressBar progressBar;
	TimeCountCallback timeCountCallback;
	public static final String KEY_NAME_DOWNLOAD_ID = "downloadId";
	public static String DOWNLOAD_FILE_NAME = "";
	public static String APK_URL = "";
	long downloadId = 0;
	/**
	 * Created during field initialisation with this activity passed in, before any view exists.
	 */
	Handler timeHandler = new TimeHandler(this);
	/**
	 * Static counter starting at zero; a new instance of the activity does not reset it, and only
	 * code that writes it changes its value.
	 */
	static int timeCount = 0;
	
	private NotificationManager notificationManager = null;

	/**
	 * Static, so a path stored here outlives the instance that stored it for as long as the
	 * process runs.
	 */
	static String savedPath = "";

	/**
	 * countTask, updateTimeTask and finishTask each hold this activity; finishTask is final, so
	 * its reference cannot be replaced after construction.
	 */
	Runnable countTask = new CountTask(this);
	Runnable updateTimeTask = new UpdateTimeTask(this);
	final Runnable finishTask = new FinishTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_wx_webview);

		initViews();
	}

	@TargetApi(11)
	private void initViews()
	{
		activityContext = this;
		downloadManager = (DownloadManager) activityContext.getSystemService(Context.DOWNLOAD_SERVICE);
		// The helper's constructor takes the manager, so the manager has to be obtained on the
		// line before.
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
		// The launching intent must carry a "URL" extra, because the Bundle is used without a
		// check.
		String cplSearchUrl = extras.getString("URL");
		webView.loadUrl(cplSearchUrl);
		webView.setWebViewClient(new TimeWebViewClient(this));
		
		webView.setOnKeyListener(new WebViewShareKeyListener(this));
	}
	
	public static boolean install(Context context, String apkPath) {

		if (Build.VERSION.SDK_INT >= 24) {

			Intent intent = new Intent(Intent.ACTION_VIEW);

			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			File file = new File(apkPath);

			// A missing path, a directory or an empty file makes the method return false before
			// any intent is sent.
			if(file!=null&&file.length()>0&&file.exists()&&file.isFile()){

				// getUriForFile only resolves the path if this authority matches a provider the
				// app declares and the file lies under one of its paths.
				Uri uri = FileProvider.getUriForFile(context,

						"com.seltanix.hbhunter.fileprovider",

						new File(apkPath));
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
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
