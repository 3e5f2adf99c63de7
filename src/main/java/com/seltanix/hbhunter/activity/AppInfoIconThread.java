package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.seltanix.hbhunter.model.AppInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Loads each task's icon (its URL is in extra) off the UI thread, then sends message 0 to the
 * screen's handler. A failed load leaves that icon unset.
 */
class AppInfoIconThread extends Thread {

	private final Context context;
	private final List appList;
	private final Handler handler;

	AppInfoIconThread(Context context, List appList, Handler handler) {
		this.context = context;
		this.appList = appList;
		this.handler = handler;
	}

	@Override
	public void run() {
		for (int i = 0; i < appList.size(); i++) {
			try {
				setIcon(appList.get(i), Picasso.with(context).load(iconUrl(appList.get(i))).get());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		handler.sendEmptyMessage(0);
	}

	/** A model.AppInfo keeps its icon's URL in extra; lists of other task types override these two. */
	String iconUrl(Object item) {
		return ((AppInfo) item).extra;
	}

	void setIcon(Object item, Bitmap icon) {
		((AppInfo) item).icon = icon;
	}
}
