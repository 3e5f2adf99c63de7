package com.seltanix.hbhunter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started before a keep-alive task opens another app, so the app's process keeps running while
 * that app is in front; it stays until the system stops it.
 */
public class MonitorService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
