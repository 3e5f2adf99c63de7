package com.seltanix.hbhunter.activity;

import android.view.KeyEvent;
import android.view.View;

// 网页页面的按键监听
class WebViewShareKeyListener implements View.OnKeyListener{

	  @Override
	  public boolean onKey(View v, int keyCode, KeyEvent event) {
		  return false;
	  }
	  
	  /**
		 * 外部页面
		 */
		private final WebViewWithShareWx activity;
	  WebViewShareKeyListener(WebViewWithShareWx activity){
			this.activity = activity;
		}
 }
