package com.seltanix.hbhunter.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceChecker {

	/**
	 * True when a service of that class name is among the first maxCount running services.
	 */
	public static boolean isServiceRunning(Context context, String className, int maxCount) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(maxCount);
		for (ActivityManager.RunningServiceInfo service : services) {
			if (className.equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
