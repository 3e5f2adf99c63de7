/*
 * Its run only starts one more thread for the activity's registerCheckTask and returns, so that
 * task never runs on this thread.
 */
package com.seltanix.hbhunter.activity;

//后台线程，启动初始化任务
class SplashBackgroundThread extends Thread {

	@Override
	public void run() {
		new Thread(activity.registerCheckTask).start();
	}

	/**
	 * 外部页面
	 */
	private final SplashActivity activity;

	////　构造函数
	SplashBackgroundThread(SplashActivity activity) {
		this.activity = activity;
	}
	
}
