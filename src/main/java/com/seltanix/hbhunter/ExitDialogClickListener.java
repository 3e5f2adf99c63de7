/*
 * Dialog button listener that finishes the LoginActivity for whichever button it is attached to,
 * since the which argument is ignored.
 */
package com.seltanix.hbhunter;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
	final LoginActivity loginActivity;
	
	ExitDialogClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		loginActivity.finish();
	}
}
