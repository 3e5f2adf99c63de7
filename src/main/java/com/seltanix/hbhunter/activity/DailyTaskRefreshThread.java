package com.seltanix.hbhunter.activity;

/**
 * Loads the high-price task list again on its own thread.
 */
class DailyTaskRefreshThread extends Thread {

	final DailyTaskActivityHp activity;

	DailyTaskRefreshThread(DailyTaskActivityHp activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DailyTaskActivityHp.mAppInfoListTotalGet.clear();
		activity.loadListRunnable.run();
	}
}
