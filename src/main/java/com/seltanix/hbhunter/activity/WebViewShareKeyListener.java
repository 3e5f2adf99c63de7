/*
 * Returns false for every key event, so none is consumed and each one goes on to the view's normal
 * key handling.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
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
		private final Activity activity;
	  WebViewShareKeyListener(Activity activity){
			this.activity = activity;
		}
 }
