/*
 * Logs the upload result that UploadTask posts: what 0 means success, 1 means failure, and any
 * other value is ignored.
 */
package com.seltanix.hbhunter.receiver;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class UploadResultHandler extends Handler {
	final BootReceiver receiver;

	UploadResultHandler(BootReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message pMsg) {
		switch (pMsg.what) {
			case 0:
				Log.v("Orlan", "upload sucess...:");
				break;
			case 1:
				Log.v("Orlan", "upload fail...:");
				break;
			default:
				break;
		}
	}
}
