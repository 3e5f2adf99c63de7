package com.seltanix.hbhunter.activity;

/**
 * Redraws the shown high-price list on the UI thread, e.g. when the screen comes back.
 */
class DailyTaskRefreshRunnable implements Runnable {

	final DailyTaskActivityHp activity;

	DailyTaskRefreshRunnable(DailyTaskActivityHp activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				activity.updateListView();
			}
		});
	}
}
