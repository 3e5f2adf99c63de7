/*
 * Sends the stored app id as the form field app_id, together with the saved token, to the server's
 * addRecord endpoint. It then reports success or failure through the receiver's handler.
 */
package com.seltanix.hbhunter.receiver;

import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class UploadTask implements Runnable {
	final BootReceiver receiver;

	UploadTask(BootReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {

		try {
			Map<String, String> params = new HashMap<String, String>();
			Log.v("Orlan", "upload app_id:" + BootReceiver.appId);
			params.put("app_id", BootReceiver.appId);
			String urlContent = HttpUtil
					.postFormWithToken(
							AppConfig.serverUrl + "applications/addRecord.json",
							params, AppConfig.token);
			Log.v("Orlan", "upload url:"
					+ AppConfig.serverUrl + "applications/addRecord.json");
			Log.v("Orlan", "upload urlContent:" + urlContent);
			// Success is judged by substring: a reply such as {"ok":true} sends 0, and any reply
			// without the text true sends 1.
			if (urlContent.contains("true")) {
				receiver.resultHandler.sendEmptyMessage(0);
			} else {
				receiver.resultHandler.sendEmptyMessage(1);
			}

		} catch (Exception e) {

			// Any exception thrown above is only printed, so in that case the handler gets no
			// message.
			e.printStackTrace();
		}
	}
}
