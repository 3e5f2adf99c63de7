/*
 * Dialog button listener that calls exitApp on the MainActivity for whichever button it is
 * attached to.
 */
package com.seltanix.hbhunter;

import android.content.DialogInterface;

class MainDialogClickListener implements DialogInterface.OnClickListener {
	
	final MainActivity mainActivity;
	
	MainDialogClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		mainActivity.exitApp();
	}
	
}
