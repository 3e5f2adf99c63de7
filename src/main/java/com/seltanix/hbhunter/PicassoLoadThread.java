/*
 * Thread that walks EarnTaskFragment.taskList, loads each task's iconUrl synchronously through
 * Picasso, stores the bitmap in that task's icon field, and then sends message 0 to the fragment's
 * uiHandler.
 */
package com.seltanix.hbhunter;

import android.graphics.Bitmap;

import com.seltanix.hbhunter.model.AppTaskInfo;
import com.squareup.picasso.Picasso;

class PicassoLoadThread extends Thread {
	
	final EarnTaskFragment activity;
	
	PicassoLoadThread(EarnTaskFragment activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Bitmap bitmap;
		for (int i = 0; i < EarnTaskFragment.taskList.size(); i++) {
			// Each icon has its own try, so one failed load is printed and skipped without
			// stopping the rest; that task keeps its previous icon.
			try {
				bitmap = Picasso.with(activity.context).load(((AppTaskInfo) EarnTaskFragment.taskList.get(i)).iconUrl).get();
				((AppTaskInfo) EarnTaskFragment.taskList.get(i)).icon = bitmap;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Sent once, after every task has been tried, whether or not any icon loaded.
		activity.uiHandler.sendEmptyMessage(0);
	}
}
