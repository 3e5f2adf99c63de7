package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.seltanix.hbhunter.a.AppInfo;

import java.util.List;

/**
 * Loads the icons of a list of sign-in tasks (a.AppInfo; by default AppSignActivityDl's), then
 * sends message 0 to the screen's handler.
 */
class AppSignDlLoadThread extends AppInfoIconThread {

	AppSignDlLoadThread(AppSignActivityDl activity) {
		this(activity, AppSignActivityDl.mAppInfoList, activity.uiHandler);
	}

	AppSignDlLoadThread(Context context, List apps, Handler handler) {
		super(context, apps, handler);
	}

	@Override
	String iconUrl(Object item) {
		return ((AppInfo) item).iconUrl;
	}

	@Override
	void setIcon(Object item, Bitmap icon) {
		((AppInfo) item).icon = icon;
	}
}
