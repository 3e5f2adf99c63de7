/*
 * Runs when a task is started: it optionally shows a not-finished toast, then hands the task to
 * the SDK that matches its platform. DL tasks are downloaded through DevInit by app title, with
 * the fragment singleton as the listener. YM tasks first register that singleton with
 * DiyOfferWallManager and then open or download the app from summaryObject.
 */
package com.seltanix.hbhunter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.belrovex.AdType;
import com.belrovex.DevInit;
import com.seltanix.hbhunter.model.AdPlatform;
import com.seltanix.hbhunter.model.AppTaskWrapper;
import com.seltanix.hbhunter.listener.ActionListener;

import xm.w.ts.os.df.DiyOfferWallManager;

class DownloadAction implements ActionListener {
	DownloadAction(EarnTaskFragment fragment, boolean showToast,
			String packageName, AppTaskWrapper task) {
		this.host = fragment;
		this.showToast = showToast;
		this.packageName = packageName;
		this.task = task;
	}

	final EarnTaskFragment host;
	private final boolean showToast;
	private final String packageName;
	private final AppTaskWrapper task;

	@Override
	public void execute() {
		if (showToast) {
			Toast.makeText(host.context, R.string.earn_task_not_finish,
					Toast.LENGTH_SHORT).show();
			Log.v("Hausen", "mPackage:" + packageName);
		}
		// The branch has to match how the wrapper was filled: DL wrappers set appInfo and YM
		// wrappers set summaryObject.
		if (task.platform.equals(AdPlatform.DL)) {
			DevInit.download(MyApplication.getInstance(), task.appInfo.appTitle,
					AdType.ADLIST,
					EarnTaskFragment.getInstance());
		} else {
			// Registering before openOrDownloadApp makes sure the fragment is already listening
			// for the SDK's callbacks.
			DiyOfferWallManager.getInstance(MyApplication.getInstance())
					.registerListener(EarnTaskFragment.getInstance());
			// host.context has to be an Activity for this cast to succeed.
			DiyOfferWallManager.getInstance(MyApplication.getInstance())
					.openOrDownloadApp(
							(Activity) host.context,
							task.summaryObject);
		}
	}

}
