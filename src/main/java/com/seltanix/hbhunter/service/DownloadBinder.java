/*
 * Runs one update download and mirrors its state in a single notification and a callback.
 * startDownload passes NetWorkClient the configured URL, a file under the app's external files
 * directory and this binder as the listener. onProgress and onFinished then update the
 * notification and call the callback, and the finish also clears the application's download flag.
 * setCallback must come before startDownload, since both listener methods call the callback
 * without a null check.
 */
package com.seltanix.hbhunter.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import cn.garmelin.android.net.DownloadListener;
import cn.garmelin.android.net.NetWorkClient;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.activity.ResultCallback;
import com.seltanix.hbhunter.common.AppConfig;

import java.io.File;

/**
 * Downloads the update package from AppConfig.updateUrl, reporting the percentage and then
 * "finish" to the callback, with the progress in a notification.
 */
public class DownloadBinder extends Binder implements DownloadListener {
	/**
	 * One ID, so each showNotification replaces the previous text and cancelNotification removes
	 * it.
	 */
	private static final int NOTIFY_ID = 1;
	private final Context context;
	private final NotificationManager notificationManager;
	private ResultCallback callback;

	DownloadBinder(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	public void startDownload() {
		File file = new File(context.getExternalFilesDir(null), "hbhunter_update.apk");
		NetWorkClient.download(context, AppConfig.updateUrl, file, this);
	}

	@Override
	public void onProgress(String... values) {
		// values[0] must be an integer string: "42" shows "…进度 42%" and sends 42 to the callback,
		// while anything else throws NumberFormatException.
		int percent = Integer.parseInt(values[0]);
		showNotification("下载更新包中，进度 " + percent + "%");
		callback.onResult(percent);
	}

	@Override
	public void onFinished(boolean result) {
		// Success and failure both end with "finish", so the callback learns the outcome only from
		// the notification text.
		showNotification(result ? "更新包下载完成" : "更新包下载失败");
		MyApplication.getInstance().setDownload(false);
		callback.onResult("finish");
	}

	public void cancelNotification() {
		notificationManager.cancel(NOTIFY_ID);
	}

	public void clearDownloadList() {
		MyApplication.getInstance().setDownload(false);
	}

	private void showNotification(String text) {
		Notification.Builder builder;
		// Notification channels exist from API 26 on; the low importance keeps each progress
		// update silent.
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel("update", "update",
					NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, "update");
		} else {
			builder = new Notification.Builder(context);
		}
		notificationManager.notify(NOTIFY_ID, builder.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle("大大红包").setContentText(text).build());
	}
}
