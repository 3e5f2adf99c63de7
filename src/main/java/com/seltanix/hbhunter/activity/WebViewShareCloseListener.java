/*
 * Closes the web page screen on a click by finishing the Activity given to the constructor.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.view.View;

//关闭网页页面的按钮
class WebViewShareCloseListener implements View.OnClickListener{

	//当前需要完成的事件
	@Override
	public void onClick(View v) {
		//-------关闭当前页面-----------
		activity.finish();
		
	}
	
	/**
	 * 外部页面
	 */
	private final Activity activity;
	WebViewShareCloseListener(Activity activity){
		this.activity = activity;
	}

}
