package com.seltanix.hbhunter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound by the update screen; its binder does the download.
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new DownloadBinder(this);
	}
}
