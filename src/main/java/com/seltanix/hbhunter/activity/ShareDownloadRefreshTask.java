package com.seltanix.hbhunter.activity;

/**
 * Starts the download of the page's APK_URL as DOWNLOAD_FILE_NAME; the installer opens when it ends.
 */
class ShareDownloadRefreshTask implements Runnable {

	final WebViewWithShareWxAndDownload activity;

	ShareDownloadRefreshTask(WebViewWithShareWxAndDownload activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.downloadCallback = new DownloadCallback(activity.downloadManager);
		activity.downloadId = DownloadCallback.enqueue(activity, WebViewWithShareWxAndDownload.APK_URL,
				WebViewWithShareWxAndDownload.DOWNLOAD_FILE_NAME, activity.downloadCallback);
	}
}
