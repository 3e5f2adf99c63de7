package com.seltanix.hbhunter.activity;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AlphaFetcher;

/**
 * Fetches minBalance (the points-to-yuan multiplier) off the UI thread for the older task
 * screens. On any exception the earlier value stays.
 */
class MinBalanceLoader implements Runnable {

	@Override
	public void run() {
		try {
			AppConfig.minBalance = AlphaFetcher.fetchAlpha();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
