package com.seltanix.hbhunter.activity;

import android.view.View;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.FileLogger;

/**
 * Starts the animation first, so it plays while hongbaoTask runs on a new thread. Every click
 * starts another thread.
 */
class StartChaiClickListener implements View.OnClickListener {

	final ChaiHbActivity activity;

	StartChaiClickListener(ChaiHbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		FileLogger.log("Marlow", "A:begin to chaihb,start animation...");

		AppConfig.isChaiStarted = true;

		activity.frameAnimation.start();

		new Thread(activity.hongbaoTask).start();
	}
}
