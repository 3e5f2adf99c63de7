/*
 * Background task that fetches a value through AlphaFetcher.fetchAlpha and stores it in the shared
 * static AppConfig.alpha, where other code reads it.
 */
package com.seltanix.hbhunter;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AlphaFetcher;

class AlphaFetchRunnable implements Runnable {
	
	final EarnTaskFragment activity;
	
	AlphaFetchRunnable(EarnTaskFragment activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			AppConfig.alpha = AlphaFetcher.fetchAlpha();
			Log.v("Kestrel", "GerneralConst.mAlpha get:" + AppConfig.alpha);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
