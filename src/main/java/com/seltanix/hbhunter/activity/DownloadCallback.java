/*
 * Pairs a DownloadManager enqueue with a one-shot broadcast receiver. enqueue stores the new
 * download id in the callback and registers it for download-complete broadcasts. onReceive ignores
 * other ids, unregisters itself on the matching one and, if the download succeeded, passes the
 * local file path to install. Subclasses such as TimeCountCallback override install to use another
 * page's installer.
 */
package com.seltanix.hbhunter.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

/**
 * Hears the end of one APK download started by a task page and opens the installer for the file.
 */
class DownloadCallback extends BroadcastReceiver {

	final DownloadManager downloadManager;
	long downloadId = -1;

	DownloadCallback(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	/**
	 * Downloads url into the app's download folder as fileName; callback is told when it ends.
	 */
	static long enqueue(Context context, String url, String fileName, DownloadCallback callback) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
		// The id is stored before registering, so the first completion broadcast can already be
		// matched.
		callback.downloadId = callback.downloadManager.enqueue(request);
		IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// Registration flags exist from API 33; RECEIVER_EXPORTED lets broadcasts sent by the
		// system download provider reach this receiver.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(callback, filter, Context.RECEIVER_EXPORTED);
		} else {
			context.registerReceiver(callback, filter);
		}
		return callback.downloadId;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Completion broadcasts come for every download in the system; only this callback's id
		// passes.
		if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
			return;
		}
		// Unregistered on the first matching broadcast, whether the download succeeded or not.
		context.unregisterReceiver(this);
		Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
		if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
				== DownloadManager.STATUS_SUCCESSFUL) {
			// COLUMN_LOCAL_URI holds a file URI, so getPath yields the file system path that
			// install expects.
			install(context, Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
		}
		cursor.close();
	}

	boolean install(Context context, String path) {
		return WebViewWithShareWxAndDownload.install(context, path);
	}
}
