package com.seltanix.hbhunter.common;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Starts an activity of this app by its class name; callers may pass the application or a
 * receiver context, so every start opens a new task when needed.
 */
public class ActivityLauncher {

	public static void startActivityNewTask(Context context, String className) {
		context.startActivity(intentFor(context, className));
	}

	public static void startActivitySingleTop(Context context, String className) {
		Intent intent = intentFor(context, className);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	public static void startActivityWithExtra(Context context, String className, String key, String value) {
		Intent intent = intentFor(context, className);
		intent.putExtra(key, value);
		context.startActivity(intent);
	}

	public static void startActivityWithExtras(Context context, String className, Map<String, String> extras) {
		Intent intent = intentFor(context, className);
		for (Map.Entry<String, String> extra : extras.entrySet()) {
			intent.putExtra(extra.getKey(), extra.getValue());
		}
		context.startActivity(intent);
	}

	private static Intent intentFor(Context context, String className) {
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), className);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
