package com.seltanix.hbhunter.activity;

/**
 * Loads the task list again on its own thread.
 */
class BringAliveLoadThread extends Thread {

	final EarnBringAliveActivity activity;

	BringAliveLoadThread(EarnBringAliveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadRunnable.run();
	}
}
