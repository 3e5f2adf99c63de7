/*
 * Thread started when the QQ login completes. It reads the figureurl_qq_2 URL from the response,
 * stores it in the login activity and AppConfig.headImageUrl, loads the bitmap through
 * ToastUtil.loadBitmap, and posts it as message 1 to the login activity's handler.
 */
package com.seltanix.hbhunter;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class QqHeadImageThread extends Thread{
	
	final QqLoginListener listener;
	
    private final Object response;
	
	QqHeadImageThread(QqLoginListener listener, Object response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		JSONObject obj = (JSONObject) response;
		
		// The message is sent only when the response has a figureurl key. If reading
		// figureurl_qq_2 throws JSONException, the message still goes out carrying a null bitmap.
		if (obj.has("figureurl")) {
			try {
				listener.loginActivity.headImageUrl = obj.getString("figureurl_qq_2");
				AppConfig.headImageUrl = listener.loginActivity.headImageUrl;
				Log.v("Kestrel", "QQ_HEAD_IMG_URL:" + AppConfig.headImageUrl);
				bitmap = ToastUtil.loadBitmap(listener.loginActivity.headImageUrl);
					
			} catch (JSONException e) {
			}
			
			Message msg  = new Message();
			msg.obj = bitmap;
			msg.what = 1;
			listener.loginActivity.handler.sendMessage(msg);
		}
	}
}
