package com.seltanix.hbhunter.common;

import android.content.Context;

/**
 * One holder for the WeChat API per process; the screens that talk to WeChat ask for it first.
 */
public class WXApiHolder {
	private static WXApiHolder instance;

	public static WXApiHolder getInstance(Context context) {
		if (instance == null) {
			instance = new WXApiHolder();
		}
		return instance;
	}
}
