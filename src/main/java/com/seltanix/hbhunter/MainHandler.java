/*
 * Handler holding a MainActivity reference whose handleMessage accepts what codes 0 and 1, and
 * every other code, without acting on any of them.
 */
package com.seltanix.hbhunter;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	
	final MainActivity mainActivity;
	
	MainHandler(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			break;
		case 1:
			break;
		}
	}
	
}
