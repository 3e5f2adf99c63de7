/*
 * Runnable that ShareRunnable posts to the UI thread after the share file is created; its run does
 * nothing.
 */
package com.seltanix.hbhunter;

class ShareDoneRunnable implements Runnable {
	
	final ShareRunnable shareTask;
	
	ShareDoneRunnable(ShareRunnable shareTask) {
		this.shareTask = shareTask;
	}

	@Override
	public void run() {
	}
}
