/*
 * Receives the result of push registration and only logs it under the TPush tag. On success it
 * logs the returned token; on failure it logs the token, error code and message. Neither path
 * changes any app state.
 */
package com.seltanix.hbhunter.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

//注册信鸽推送成功与否状态的记录
class PushRegisterCallback implements XGIOperateCallback {

	//注册成功
	@Override
	public void onSuccess(Object data, int flag) {
		
		Log.w("TPush", "+++ register push sucess. token:" + data);

	}

	//注册失败
	@Override
	public void onFail(Object data, int errCode, String msg) {
		
		Log.w("TPush", "+++ register push fail. token:" + data
				+ ", errCode:" + errCode + ",msg:" + msg);
	}

	/**
	 * 外部页面
	 */
	private final SplashActivity activity;

	////　构造函数
	PushRegisterCallback(SplashActivity activity) {
		this.activity = activity;
	}
}
