package com.seltanix.hbhunter.common;

import android.content.Intent;

import com.seltanix.hbhunter.MyApplication;

/**
 * Starts the services that watch the apps opened by the keep-alive tasks.
 */
public class ServiceStarter {

	public static void startMonitorService() {
		start("com.seltanix.hbhunter.service.MonitorService");
	}

	public static void startDetectionService() {
		start("com.mdad.sdk.mdsdk.monitor.DetectionService");
	}

	private static void start(String className) {
		MyApplication app = MyApplication.getInstance();
		Intent intent = new Intent();
		intent.setClassName(app.getPackageName(), className);
		app.startService(intent);
	}
}
