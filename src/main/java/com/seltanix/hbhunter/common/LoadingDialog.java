package com.seltanix.hbhunter.common;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A spinner with an optional message, shown while the user waits.
 */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Activity activity, String message) {
		super(activity);
		setMessage(message);
	}
}
