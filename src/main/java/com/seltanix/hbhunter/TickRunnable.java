/*
 * Every three seconds, sends a what 1 message to the home tab's tickHandler until interrupted or
 * replaced as HomeTabFragment.tick.
 */
package com.seltanix.hbhunter;

import android.os.Message;

public class TickRunnable implements Runnable{
	final HomeTabFragment owner;
	public TickRunnable(HomeTabFragment tab){
		owner = tab;
	}
	public void run() {
		while(true){
			try {
				// Any exception other than interruption is ignored, and the outer loop restarts
				// this one.
				while(true){
					Thread.sleep(3000);
					if (HomeTabFragment.tick != this) return; // a rebuilt home tab ticks on its own
					Message message = new Message();
					message.what = 1;
					owner.tickHandler.sendMessage(message);
				}
			} catch (InterruptedException e) {
				return;
			} catch (Exception e) {
			}
		}
	}
	
}
