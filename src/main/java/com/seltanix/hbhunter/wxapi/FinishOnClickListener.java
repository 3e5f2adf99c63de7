/*
 * Dialog button listener that closes the WXEntryActivity it was built with; the maintenance dialog
 * uses it.
 */
package com.seltanix.hbhunter.wxapi;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	FinishOnClickListener(WXEntryActivity wxEntryActivity) {
        this.activity = wxEntryActivity;
    }
	
	final WXEntryActivity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	    activity.finish();
	    
	}

}
