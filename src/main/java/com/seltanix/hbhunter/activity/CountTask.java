package com.seltanix.hbhunter.activity;

/**
 * Counts one second of the page being shown. Once the count reaches SECONDS the finish task runs;
 * a page left earlier stops counting and keeps its count for the next time it is opened.
 */
class CountTask implements Runnable {

	static final int SECONDS = 30;

	final WebViewWithTimeCount activity;

	CountTask(WebViewWithTimeCount activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		WebViewWithTimeCount.timeCount++;
		activity.timeHandler.post(activity.updateTimeTask);
		if (WebViewWithTimeCount.timeCount >= SECONDS) {
			new Thread(activity.finishTask).start();
		} else {
			activity.timeHandler.postDelayed(this, 1000);
		}
	}
}
