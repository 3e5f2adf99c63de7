package com.seltanix.hbhunter.activity;

/**
 * A rejected task was grabbed again: the retry is over and the list is loaded again from the
 * server, so the task shows its new state.
 */
class DailyTaskRetryRunnable implements Runnable {

	final DailyTaskActivityHp activity;

	DailyTaskRetryRunnable(DailyTaskActivityHp activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DailyTaskActivityHp.canRetry = false;
		DailyTaskActivityHp.mAppInfoListTotalGet.clear();
		activity.loadListRunnable.run();
	}
}
