package com.seltanix.hbhunter;

import android.os.Message;

public class RefreshTimer implements Runnable {

	public RefreshTimer(EarnTaskFragment fragment) {
		host = fragment;
	}

	final EarnTaskFragment host;

	/**
	 * Sends message 1 to uiHandler every 3 seconds until the thread is interrupted; any other
	 * exception is swallowed.
	 */
	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(3000);
				Message message = new Message();
				message.what = 1;
				host.uiHandler.sendMessage(message);
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
			}
		}
	}
}
