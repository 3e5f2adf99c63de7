/*
 * Calls the home tab's refreshTimeData for each what 1 message, on the thread that created the
 * handler.
 */
package com.seltanix.hbhunter;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler{
	final HomeTabFragment owner;
	TaskHandler(HomeTabFragment tab){
		super();
		owner = tab;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				//刷新界面
				owner.refreshTimeData();
		}
		super.handleMessage(msg);
	}
}
