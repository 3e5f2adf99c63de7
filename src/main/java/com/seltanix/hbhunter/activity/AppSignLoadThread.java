package com.seltanix.hbhunter.activity;

import com.seltanix.hbhunter.a.SignGroup;

import java.util.ArrayList;

/**
 * Loads the icons of AppSignActivity's sign-in tasks, then sends message 0 to its handler.
 */
class AppSignLoadThread extends AppSignDlLoadThread {

	AppSignLoadThread(AppSignActivity activity) {
		super(activity, allApps(activity.signGroups), activity.handler);
	}

	private static ArrayList allApps(ArrayList groups) {
		ArrayList apps = new ArrayList();
		for (Object group : groups) {
			apps.addAll(((SignGroup) group).apps);
		}
		return apps;
	}
}
