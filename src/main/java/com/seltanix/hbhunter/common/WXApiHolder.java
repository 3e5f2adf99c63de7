/*
 * Lazily creates one IWXAPI for the process and registers the app id with WeChat once.
 */
package com.seltanix.hbhunter.common;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The app's WeChat handle, made and registered with WeChat once.
 */
public class WXApiHolder {
	private static WXApiHolder instance;

	private final IWXAPI api;

	private WXApiHolder(Context context) {
		// The application context is used so this static singleton does not keep the caller's
		// activity alive.
		api = WXAPIFactory.createWXAPI(context.getApplicationContext(), AppConfig.wxAppId, true);
		api.registerApp(AppConfig.wxAppId);
	}

	/**
	 * synchronized so two first calls cannot both create and register; later callers' contexts are
	 * ignored.
	 */
	public static synchronized WXApiHolder getInstance(Context context) {
		if (instance == null) {
			instance = new WXApiHolder(context);
		}
		return instance;
	}
}
