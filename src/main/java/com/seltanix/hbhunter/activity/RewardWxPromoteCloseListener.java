/*
 * Closes the red-packet screen on a click by finishing the RewardActivityWxPromote passed to the
 * constructor.
 */
package com.seltanix.hbhunter.activity;

import android.view.View;

//点击关闭红包页面
class RewardWxPromoteCloseListener implements View.OnClickListener {
	//获取当前action类
	private final RewardActivityWxPromote activity;
	
	//构造方法
	RewardWxPromoteCloseListener(RewardActivityWxPromote activity){
		this.activity = activity;
	}
	
   @Override
   public void onClick(View v) {
	 //-------------关闭当前页面----------------
	   activity.finish();
}
}
