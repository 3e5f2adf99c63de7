/*
 * Login listener that forwards the raw completion response to the login activity's handler as
 * message 0 and starts QqHeadImageThread to fetch the avatar. Errors are only logged and
 * cancellation is ignored.
 */
package com.seltanix.hbhunter;

import android.os.Message;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QqLoginListener implements IUiListener {
	
	final LoginActivity loginActivity;
	
	QqLoginListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onError(UiError arg0) {
		Log.v("Kestrel", "888");
	}

	@Override
	public void onComplete(Object response) {
		Message msg = new Message();
		msg.obj = response;
		msg.what = 0;
		loginActivity.handler.sendMessage(msg);
		// Message 0 is queued before the thread starts, so the handler receives it ahead of the
		// thread's message 1.
		new QqHeadImageThread(this, response).start();
	}

	@Override
	public void onCancel() {
	}
	
}
