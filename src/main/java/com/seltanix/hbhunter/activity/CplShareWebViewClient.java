package com.seltanix.hbhunter.activity;

import android.webkit.WebView;

/**
 * Links stay in the page, except APK links, which leave for the browser to download.
 */
class CplShareWebViewClient extends WebViewShareClient {

	private final WebViewWithCplShareWx activity;

	CplShareWebViewClient(WebViewWithCplShareWx activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.endsWith(".apk")) {
			return super.shouldOverrideUrlLoading(view, url);
		}
		activity.openExternal(url);
		return true;
	}
}
