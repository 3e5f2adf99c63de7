package com.seltanix.hbhunter;

import android.os.Message;

public class RefreshTimer implements Runnable {

	public RefreshTimer(EarnTaskFragment fragment) {
		host = fragment;
	}

	final EarnTaskFragment host;

	/**
	 * Sends message 1 to uiHandler every 3 seconds. Every exception, including an interrupt, is
	 * swallowed, so the loop never exits.
	 */
	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(3000);
				Message message = new Message();
				message.what = 1;
				host.uiHandler.sendMessage(message);
			} catch (Exception e) {
			}
		}
	}
}
