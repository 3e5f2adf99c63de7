package com.seltanix.hbhunter.activity;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AlphaFetcher;

/**
 * Fetches alpha off the UI thread. On any exception the earlier value stays.
 */
class RemoteConfigFetchTask implements Runnable {

	final android.app.Activity activity;

	RemoteConfigFetchTask(android.app.Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			AppConfig.alpha = AlphaFetcher.fetchAlpha();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
