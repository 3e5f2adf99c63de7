package com.seltanix.hbhunter.activity;

import android.net.Uri;
import android.webkit.WebView;

/**
 * Links stay in the page, except APK links, which the page downloads and installs.
 */
class ShareWebViewClient extends WebViewShareClient {

	private final WebViewWithShareWxAndDownload activity;

	ShareWebViewClient(WebViewWithShareWxAndDownload activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.endsWith(".apk")) {
			return super.shouldOverrideUrlLoading(view, url);
		}
		WebViewWithShareWxAndDownload.APK_URL = url;
		WebViewWithShareWxAndDownload.DOWNLOAD_FILE_NAME = Uri.parse(url).getLastPathSegment();
		activity.refreshTask.run();
		return true;
	}
}
