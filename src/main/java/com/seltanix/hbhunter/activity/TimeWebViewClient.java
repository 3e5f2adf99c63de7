package com.seltanix.hbhunter.activity;

import android.net.Uri;
import android.webkit.WebView;

/**
 * Starts the page's time count once the page has loaded. Links stay in the page, except APK
 * links, which the page downloads and installs.
 */
class TimeWebViewClient extends WebViewShareClient {

	private final WebViewWithTimeCount activity;

	TimeWebViewClient(WebViewWithTimeCount activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.timeHandler.removeCallbacks(activity.countTask);
		activity.timeHandler.postDelayed(activity.countTask, 1000);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.endsWith(".apk")) {
			return super.shouldOverrideUrlLoading(view, url);
		}
		WebViewWithTimeCount.APK_URL = url;
		WebViewWithTimeCount.DOWNLOAD_FILE_NAME = Uri.parse(url).getLastPathSegment();
		activity.timeCountCallback = new TimeCountCallback(activity.downloadManager);
		activity.downloadId = DownloadCallback.enqueue(activity, url, WebViewWithTimeCount.DOWNLOAD_FILE_NAME,
				activity.timeCountCallback);
		return true;
	}
}
