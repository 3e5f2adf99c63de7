/*
 * Dialog button listener whose onClick does nothing, so a button using it leaves all handling to
 * the dialog itself.
 */
package com.seltanix.hbhunter;

import android.content.DialogInterface;

class NoopDialogClickListener implements DialogInterface.OnClickListener {
	
	final MainActivity mainActivity;
	
	NoopDialogClickListener(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
