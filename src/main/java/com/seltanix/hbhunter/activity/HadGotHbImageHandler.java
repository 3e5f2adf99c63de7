/*
 * Handler that puts activity.avatarBitmap, stored by HbImageLoadThread, into activity.headImage
 * once message 0 arrives.
 */
package com.seltanix.hbhunter.activity;

import android.os.Handler;
import android.os.Message;

class HadGotHbImageHandler extends Handler{
	final HadGotHbActivity activity;

	HadGotHbImageHandler(HadGotHbActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 0 follows HbImageLoadThread storing avatarBitmap; other messages are ignored.
		if(msg.what == 0){
			activity.headImage.setImageBitmap(activity.avatarBitmap);
		}
	}
}
