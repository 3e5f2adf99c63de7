package com.seltanix.hbhunter.activity;

import android.app.DownloadManager;
import android.content.Context;

/**
 * The timed page's download end: installs through that page's installer.
 */
class TimeCountCallback extends DownloadCallback {

	TimeCountCallback(DownloadManager downloadManager) {
		super(downloadManager);
	}

	@Override
	boolean install(Context context, String path) {
		WebViewWithTimeCount.savedPath = path;
		return WebViewWithTimeCount.install(context, path);
	}
}
