/*
 * Keeps link navigation inside the same WebView. Each requested URL is loaded into the view, and
 * returning true tells WebView the app has handled the load itself.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// 调用网页页面的重递监听
class WebViewShareClient extends WebViewClient {
	//设置网页页面的点击动作，打开的页面只在当前页面即可
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
	
	/**
	 * 外部页面
	 */
	private final Activity activity;
	WebViewShareClient(Activity activity){
		this.activity = activity;
	}
}
